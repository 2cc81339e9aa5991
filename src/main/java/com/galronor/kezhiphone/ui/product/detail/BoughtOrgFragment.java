/*
 * Lists, in a grid, the organizations that bought one content item. loadData shows a loading view
 * and runs a one-item RxJava chain. The fetch step asks Organization.getBoughtOrg for the
 * organizations and parks the result in fetchedOrgs. The update step then runs on the main thread,
 * hides the loader, swaps the parked list into boughtOrgs, shows the empty view if nothing is
 * there and notifies the adapter. contentId must be read in onCreate before onViewCreated starts
 * the load.
 */
package com.galronor.kezhiphone.ui.product.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.R;

import hc.library.common.base.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.model.BoughtOrg;
import galronor.netsdk.model.Organization;

/**
 * 购买该作品机构列表页面
 */
public class BoughtOrgFragment extends BaseFragment {
    /* 要显示的列表的内容id */
    private long contentId;
    private GridView gridView;

    private RelativeLayout loadingLayout;
    private RelativeLayout emptyLayout;
    private ImageView loadingImage;
    private BoughtOrgAdapter adapter;
    /**
     * Starts empty, so the adapter reports zero rows until a fetch succeeds. It is replaced as a
     * whole, never appended to.
     */
    private List<BoughtOrg> boughtOrgs = new ArrayList<BoughtOrg>();
    /**
     * Written on the io thread by the fetch step and read and cleared on the main thread by the
     * update step. It acts as the hand-off between the two steps.
     */
    private List<BoughtOrg> fetchedOrgs;
    /**
     * Holds the record count from the last response that carried an item list.
     */
    private int recordCount;


    public static BoughtOrgFragment newInstance(long contentId) {
        BoughtOrgFragment fragment = new BoughtOrgFragment();
        Bundle args = new Bundle();
        args.putLong("contentId", contentId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When contentId is 0, no request is made. A null response, a failed one, or one without an
     * item list leaves fetchedOrgs untouched, so the update step keeps the previous list.
     */
    private Function<Long, Serializable> createFetchFunction() {
        return new Function<Long, Serializable>() {
            @Override
            public Serializable apply(Long pageIndex) {
                if (contentId != 0) {
                    BaseResponse<DataList<BoughtOrg>> res = null;
                    res = Organization.getBoughtOrg(getCurrentActivity(), "", contentId, null);
                    if (res != null) {
                        if (res.isSuccess()) {
                            if (res.getData() != null && res.getData().getItemList() != null) {
                                // The update step swaps this in as the list the adapter reads on
                                // the main thread; it does not add to it.
                                fetchedOrgs = res.getData().getItemList();
                                recordCount = res.getData().getRecordCount();

                            }
                        }
                    }
                }
                // The id is boxed to a Long so the chain has a non-null value to pass on to the
                // update step.
                return contentId;
            }
        };
    }

    /**
     * Runs on the main thread because loadData applies observeOn before this map, which is needed
     * since it touches views.
     */
    private Function<Serializable, Serializable> createUpdateFunction() {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable res) {
                if (loadingLayout != null && loadingImage != null) {
                    loadingLayout.setVisibility(View.GONE);
                    stopAnimation(loadingImage);
                }
                // Clearing the parked list after the swap means a later run whose fetch fails will
                // not apply the same list again.
                if (fetchedOrgs != null) {
                    boughtOrgs = fetchedOrgs;
                    fetchedOrgs = null;
                }
                // The empty view is only ever made visible here and is never hidden again by this
                // class.
                if (boughtOrgs.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                return res;
            }
        };
    }

    private void initView(View view) {
        gridView = (GridView) view.findViewById(R.id.grid_view);
        loadingLayout = view.findViewById(R.id.bought_org_loading_layout);
        TextView emptyTv = view.findViewById(R.id.bough_org_empty_tv);
        emptyLayout = view.findViewById(R.id.bough_org_empty_layout);
        // The loading image id comes from the network SDK's resources, not from this app's R.
        loadingImage = view.findViewById(galronor.netsdk.R.id.loading_img);
        adapter = new BoughtOrgAdapter();
        gridView.setAdapter(adapter);
    }

    private void loadData() {
        if (loadingLayout != null && loadingImage != null) {
            loadingLayout.setVisibility(View.VISIBLE);
            startAnimation(loadingImage);
        }
        // subscribeOn(io) makes both just and the fetch map run on an io thread, and the first
        // observeOn moves the update map to the main thread. bindToLifecycle ties the chain to the
        // hosting activity, so the chain can be disposed before the update touches views.
        Observable.just(0l).map(createFetchFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .map(createUpdateFunction())
                .compose(getBaseActivity().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contentId = getArguments().getLong("contentId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bought_org_layout, null);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only once the view exists, because the update step writes to the views
        // found in initView.
        loadData();
    }

    /**
     * The adapter reads the boughtOrgs field directly, so its count follows whichever list the
     * update step assigned last.
     */
    class BoughtOrgAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return boughtOrgs.size();
        }

        @Override
        public Object getItem(int i) {
            return boughtOrgs.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            View v = View.inflate(getContext(), R.layout.bought_org_item_layout, null);
            TextView textView = v.findViewById(R.id.orgNametv);
            // Reads the field at bind time, so the rows follow the latest list that the update
            // step swapped in.
            BoughtOrg item = boughtOrgs.get(position);
            textView.setText(item.getTitle());
            return v;
        }
    }
}
