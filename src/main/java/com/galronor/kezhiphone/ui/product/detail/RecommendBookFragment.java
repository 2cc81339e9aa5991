/*
 * Shows up to six recommended Content items in a three-column grid under a title, loading them
 * through RecommendPresenter only while the list is still empty. onCreate reads the arguments
 * packed by newInstance and builds the adapter and presenter. baseInitView looks up the views and
 * sets up the grids, and onActivityCreated attaches the adapter and may start the load. The
 * presenter answers through onLoaded or onFailed, which toggle the title and fill the adapter.
 * onHiddenChanged repeats the load when the fragment is shown again with nothing loaded.
 */
package com.galronor.kezhiphone.ui.product.detail;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.product.adapter.ContentListAdapter;
import com.lzy.okserver.R;

import hc.library.common.base.BaseFragment;
import hc.library.common.utils.PxDpUtils;

import java.util.ArrayList;

import galronor.netsdk.model.Content;

public class RecommendBookFragment extends BaseFragment implements RecommendPresenter.RecommendCallback{
    private RecyclerView recommendList;
    private RecyclerView hotList;
    private RecyclerView groupList;
    private TextView titleView;
    /**
     * These fields are filled from the arguments in onCreate; they stay 0 or null when the
     * fragment has no arguments.
     */
    private long recommendId;
    private String keyWords;
    private long lastContentId;
    private long groupId;
    private int objectType;

    /**
     * The adapter is created only when arguments exist, so it stays null otherwise; the load
     * guards in onActivityCreated and onHiddenChanged test for that.
     */
    private ContentListAdapter adapter;

    private RecommendPresenter presenter;

    /**
     * Packs the values under the same keys onCreate reads back, so both places must agree on the
     * key strings. type becomes objectType, and only 104 starts a load in onActivityCreated.
     */
    public static RecommendBookFragment newInstance(long id, String keyWords, long lastContentId, long groupId,int type) {
        RecommendBookFragment fragment = new RecommendBookFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("RecommandBookFragment", id);
        bundle.putString("keyWords", keyWords);
        bundle.putLong("lastContentId", lastContentId);
        bundle.putLong("GroupId", groupId);
        bundle.putInt("ObjectType",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void baseInitView(View rootView) {
        super.baseInitView(rootView);
        titleView = (TextView)rootView.findViewById(R.id.title);
        recommendList =(RecyclerView)rootView.findViewById(R.id.recycler);
        groupList = (RecyclerView)rootView.findViewById(R.id.recycler_Group);
        hotList = (RecyclerView)rootView.findViewById(R.id.recycler_hot);
        TextView recmmendText = (TextView) rootView.findViewById(2131230920);
        TextView sameGroup = (TextView)rootView.findViewById(R.id.store_group);
        TextView typeGroup = (TextView)rootView.findViewById(R.id.type_group);
        TextView extraTitle = (TextView)rootView.findViewById(2131231758);



        // Sets up a three-column vertical grid for the recommendation list. setHasFixedSize tells
        // RecyclerView that adapter changes do not change the list's own size.
        LinearLayoutManager layoutManagerCategory = new GridLayoutManager(getCurrentActivity(),3);
        layoutManagerCategory.setOrientation(LinearLayoutManager.VERTICAL);
        recommendList.setLayoutManager(layoutManagerCategory);
        recommendList.setHasFixedSize(true);

        GridLayoutManager layoutManagerGroup = new GridLayoutManager(getCurrentActivity(),2);
        layoutManagerCategory.setOrientation(LinearLayoutManager.VERTICAL);
        groupList.setLayoutManager(layoutManagerGroup);
        groupList.setHasFixedSize(true);
        // Every cell in the two-column group grid gets a 10dp right gap and a 30dp bottom gap,
        // converted to pixels for the current context.
        groupList.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                outRect.right = PxDpUtils.dipToPx(getContext(), 10);
                outRect.bottom = PxDpUtils.dipToPx(getContext(),30);
            }
        });

        GridLayoutManager layoutManagerHot = new GridLayoutManager(getCurrentActivity(),3);
        layoutManagerCategory.setOrientation(LinearLayoutManager.VERTICAL);
        hotList.setLayoutManager(layoutManagerHot);
        hotList.setHasFixedSize(true);
    }

    @Override
    public void onLoaded(ArrayList<Content> contentList,int type){
        // Holds the first six items when the list has six or more. A list of 9 becomes items 0 to
        // 5, while a list of 4 is used as is.
        ArrayList<Content> contentArrayList = new ArrayList<>();
        // A null list leaves every view unchanged. Any non-null list, even an empty one or one of
        // another type, makes the title visible.
        if (contentList!=null) {
            titleView.setVisibility(View.VISIBLE);
            if (contentList.size() >=6){
                for(int i=0;i<6;i++){
                    contentArrayList.add(contentList.get(i));
                }
                contentList = contentArrayList;
            }
            // Only type 104, the type both loads here request, fills the adapter and shows the
            // list; other types stop after the title is shown.
            if (type ==104) {
                titleView.setVisibility(View.VISIBLE);
                recommendList.setVisibility(View.VISIBLE);
                adapter.updateItems(contentList);
            }
        }
    }

    @Override
    public void onFailed() {
        // Only the title is hidden; the list and adapter keep whatever they already show.
        titleView.setVisibility(View.GONE);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This needs recommendList from baseInitView and the adapter from onCreate; with no
        // arguments, a null adapter is set here.
        recommendList.setAdapter(adapter);
        if (objectType ==104) {
            // Loading only while the adapter is empty keeps a re-created view from fetching again
            // once items are in.
            if (presenter != null && adapter != null && adapter.getItemCount() == 0) {
                presenter.loadRecommend(recommendId, keyWords,104);
            }
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            recommendId = getArguments().getLong("RecommandBookFragment");
            keyWords = getArguments().getString("keyWords");
            lastContentId = getArguments().getLong("lastContentId");
            groupId = getArguments().getLong("GroupId");
            objectType = getArguments().getInt("ObjectType");
            adapter = new ContentListAdapter(getActivity(), false,groupId);
        }
        // The presenter is built even without arguments, using a lastContentId of 0 in that case.
        presenter = new RecommendPresenter(this,getCurrentActivity(),lastContentId);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_recommand_book, container, false);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("RecommandBookFragment","onHiddenChanged :"+hidden);
        if (!hidden){
            // Uses the same empty-adapter guard as onActivityCreated, but the request here always
            // uses type 104, whatever objectType was given.
            if (presenter!=null&&adapter!=null&&adapter.getItemCount()==0){
                presenter.loadRecommend(recommendId, keyWords,104);
            }
        }
    }


}
