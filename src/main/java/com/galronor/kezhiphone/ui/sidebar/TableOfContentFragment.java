/*
 * Shows TableOfContent entries in a RecyclerView through TocAdapter, passing the reading progress,
 * total pages and current page along with the list. setTocData stores all four values and calls
 * refreshList, which does nothing until initView has created the adapter. onViewCreated then
 * refreshes with whatever was stored. When the adapter has no items, the empty layout replaces the
 * list. A click forwards the row position to the ItemClickListener.
 */
package com.galronor.kezhiphone.ui.sidebar;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.ui.bookmark.TocAdapter;

import hc.library.common.base.BaseFragment;

import java.util.ArrayList;

import galronor.netsdk.model.TableOfContent;

public class TableOfContentFragment extends BaseFragment {

    private RecyclerView recyclerView;

    private TocAdapter adapter;

    /**
     * Null until setTocData is called; it is passed to the adapter as is.
     */
    public ArrayList<TableOfContent> tableOfContents;

    /**
     * These are kept together with the list, so a refresh after view creation applies the latest
     * values.
     */
    private double progress;
    private int totalPages;
    private int currentPage;

    private ItemClickListener listener;

    private void initView(View view) {

        recyclerView = (RecyclerView) view.findViewById(R.id.toc_list);
        emptyView = (RelativeLayout) view.findViewById(R.id.rl_no_data);

        adapter = new TocAdapter(this);
        adapter.setClickListener(new TocAdapter.ClickListener() {
            @Override
            public void onClick(int position) {
                if(listener != null)
                    listener.onItemClick(position);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Every view field is null-checked, so a call before onViewCreated does nothing and
     * onViewCreated applies the data later.
     */
    private void refreshList() {
        if(adapter != null){
            adapter.setTocData(tableOfContents, progress, totalPages, currentPage);
            // The empty layout and the list are toggled together: zero items hides the list and
            // shows the empty layout, and any items do the reverse.
            if(adapter.getItemCount() == 0 && emptyView != null && recyclerView != null){
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else if(emptyView != null && recyclerView != null){
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_list_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        refreshList();
    }

    public void setOnTocClickListener(ItemClickListener listener){
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int itemPosition);
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setTocData(ArrayList<TableOfContent> tocList, double progress, int totalPages, int currentPage){
        this.tableOfContents = tocList;

        this.progress = progress;
        this.totalPages = totalPages;
        this.currentPage = currentPage;

        refreshList();
    }

    /**
     * Assigned in initView; it is null before that, which refreshList checks for.
     */
    private RelativeLayout emptyView;
}
