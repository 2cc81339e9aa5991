/*
 * Shows an FBReader TOCTree as a list through the chapter TocAdapter, marks a current entry, and
 * shows an empty layout when there are no items. setTocTree stores the tree and current entry.
 * View creation calls refreshTocTree, which builds a fresh adapter and loads those stored values.
 * Each click reports to the OnTocSelectedListener with type 2 and the clicked tree. For an
 * isBought click, a logged-in user first gets a type-3 call with a null tree, while a user who is
 * not logged in is sent to LoginActivity with no callback.
 */
package com.galronor.kezhiphone.ui.sidebar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.ui.read.chapter.TocAdapter;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;

import hc.library.common.base.BaseFragment;

import org.geometerplus.fbreader.bookmodel.TOCTree;

/**
 * Takes a Context, and also has a no-argument constructor so the framework can recreate
 * this fragment from saved state. The ValidFragment lint check is suppressed for the Context constructor.
 */
@SuppressLint("ValidFragment")
public class TocTreeFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private TocAdapter adapter;
    private LinearLayout emptyView;

    private TOCTree tocTree;
    /**
     * The entry from the latest click; set just before it is reported with type 2.
     */
    private TOCTree selectedTree;

    private OnTocSelectedListener listener;

    /**
     * Held from the constructor, or taken from the view when recreated, and used for the adapter and layout manager instead of
     * getContext().
     */
    private Context context;

    /**
     * The current entry passed to updateCurrentItem, kept so refreshTocTree can apply it again
     * after the view is created.
     */
    private TOCTree currentTree;
    private int currentIndex;

    public TocTreeFragment() {
    }

    @SuppressLint("ValidFragment")
    public TocTreeFragment(Context context) {
        this.context = context;
    }

    private void initView(View view){
        if (context == null) context = view.getContext();
        recyclerView = (RecyclerView) view.findViewById(R.id.toc_tree_list);
        emptyView = (LinearLayout) view.findViewById(R.id.ll_no_data);

        refreshTocTree();

    }

    /**
     * Builds a new adapter and layout manager on each call, so the list is rebuilt entirely from
     * tocTree, currentTree and currentIndex.
     */
    private void refreshTocTree() {
        adapter = new TocAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        if(recyclerView != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);

            adapter.setClickListener(new TocAdapter.ChapterClickListener() {
                @Override
                public void onClick(int position, boolean isBought) {
                    // For example, an isBought click while logged in calls the listener twice:
                    // onClicked(null, 3), then onClicked(tree, 2). When not logged in it only
                    // starts login and returns.
                    if(isBought){
                        if(!GlobalState.isRunning){
                            LoginActivity.start3(getCurrentActivity());
                            return;
                        }else{
                            if(listener != null){
                                listener.onClicked(null, 3);
                            }
                        }
                    }
                    // The adapter's item at the clicked position is cast to TOCTree before it is
                    // reported.
                    selectedTree = (TOCTree) adapter.getItem(position);
                    if(listener != null)
                        listener.onClicked(selectedTree, 2);
                }
            });

            adapter.refreshData(tocTree);
            // The current entry is applied after refreshData, so it is marked within the newly
            // loaded tree.
            adapter.updateCurrentItem(currentTree, currentIndex);

            if (adapter != null) {
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.toc_tree_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Stores all three values for the next refreshTocTree. An adapter that already exists
     * receives the new tree and the new current entry.
     */
    public void setTocTree(TOCTree tocTree, TOCTree current, int position){
        this.tocTree = tocTree;
        this.currentTree = current;
        this.currentIndex = position;

        if(adapter != null) {
            adapter.refreshData(tocTree);
            adapter.updateCurrentItem(current, position);
            // The adapter exists only after initView, so emptyView is already assigned here.
            if (adapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    public void setOnTocSelectedListener(OnTocSelectedListener listener){
        this.listener = listener;
    }

    /**
     * In this file, type is 2 for an entry click carrying the clicked tree. It is 3, with a null
     * tree, when sent first for an isBought click by a logged-in user.
     */
    public interface OnTocSelectedListener {
        void onClicked(TOCTree tree, int type);
    }
}
