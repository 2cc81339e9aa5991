/*
 * Shows MediaRecord items in a ListView through BookListAdapter, with an empty-state layout when
 * the adapter reports no items. setItems stores the list and pushes it only once initView has
 * created the adapter. onViewCreated creates the adapter and then pushes whatever is stored. A row
 * click gives the ClickListener the item's status as type and the constant 1 as variant.
 */
package com.galronor.kezhiphone.ui.sidebar;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.entity.MediaRecord;
import com.galronor.kezhiphone.ui.read.chapter.BookListAdapter;

import hc.library.common.base.BaseFragment;

import java.util.ArrayList;

public class WordListFragment extends BaseFragment {

    private ListView listView;
    private LinearLayout emptyView;
    private BookListAdapter adapter;

    /**
     * Null until setItems is called, and handed to the adapter as is.
     */
    private ArrayList<MediaRecord> items;
    private ClickListener listener;

    /**
     * Pushes the items before counting, so the empty check sees them. adapter and emptyView are
     * used directly, so initView must run first.
     */
    private void initDate() {

        adapter.setBooks(items);

        if(adapter == null || adapter.getCount() <= 0){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
    }

    private void initView(View view) {
        listView = (ListView)view.findViewById(R.id.book_listview);
        emptyView = view.findViewById(com.artifex.mupdf.fitz.R.id.no_data);

        adapter = new BookListAdapter(getBaseActivity());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                if(listener != null){
                    // The item at the clicked position is cast to BookItem; its getStatus value
                    // becomes the first argument.
                    BookListAdapter.BookItem item = (BookListAdapter.BookItem) adapter.getItem(position);
                    listener.onClicked(item.getStatus(), 1);
                }
            }
        });


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.word_list_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initDate();
    }

    /**
     * Stored by reference; if the view already exists, the adapter is refreshed at once.
     */
    public void setItems(ArrayList<MediaRecord> items){
        this.items = items;
        if(adapter != null)
            initDate();
    }

    public void setOnItemClickListener(ClickListener listener){
        this.listener = listener;
    }

    public interface ClickListener{
        void onClicked(int type, int variant);
    }
}
