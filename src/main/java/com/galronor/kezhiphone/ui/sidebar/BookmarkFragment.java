/*
 * Shows a vertical list of Bookmark objects in a RecyclerView through BookmarkAdapter, with an
 * empty-state layout shown when the adapter holds no items. The list can be handed in before or
 * after the view exists. setBookmarks stores it, and pushes it to the adapter only once initView
 * has created one. onViewCreated builds the view and then pushes whatever list is stored. A row
 * click goes from the adapter's listener to the host's ItemClickListener as a row position.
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
import android.widget.LinearLayout;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.ui.bookmark.BookmarkAdapter;

import hc.library.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import galronor.netsdk.model.Bookmark;

public class BookmarkFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private BookmarkAdapter adapter;
    public List<Bookmark> bookmarks = new ArrayList<>();

    private LinearLayout emptyView;

    private ItemClickListener listener;

    /**
     * Hands the stored list to the adapter first, so the empty check below counts the new items.
     * It calls adapter and emptyView directly, so initView must have run before it.
     */
    private void initDate() {

        adapter.refreshDate(bookmarks);

        if(adapter == null || adapter.getItemCount() <= 0){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
    }

    private void initView(View view) {
        recyclerView = (RecyclerView)view.findViewById(R.id.bookmark_list);
        emptyView = view.findViewById(com.artifex.mupdf.fitz.R.id.no_data);

        adapter = new BookmarkAdapter(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setListener(new BookmarkAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

                // With no listener set, a click does nothing; the adapter position is passed on
                // unchanged.
                if(listener != null)
                    listener.onClick(position);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bookmark_list_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first, because initDate uses the adapter and empty view it creates.
        initView(view);
        initDate();
    }

    /**
     * Before the view exists the adapter is null, so only the reference is kept and onViewCreated
     * shows it later. The list is kept by reference, not copied, so later changes by the caller
     * reach the next refresh.
     */
    public void setBookmarks(ArrayList<Bookmark> bookmarks){
        this.bookmarks = bookmarks;
        if(adapter != null)
            initDate();
    }

    public void setOnItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onClick(int itemPosition);
    }

}
