/*
 * Shows a list of BookMark records in a RecyclerView and switches an empty-state view on or off.
 * Bookmarks can arrive through setData before or after the view exists. They are kept in dataList
 * and handed to the adapter either when the view is created or at once if the adapter already
 * exists. A tap on a row is passed on to the registered OnClickedBookMarkListener.
 */
package org.geometerplus.android.fbreader.core.mark;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lzy.okserver.networkbean.BookMark;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.zlibrary.ui.android.R;

public class ReadBookMarkFragment extends Fragment {
    private RecyclerView listView;
    private ReadBookmarkListAdapter readBookmarkListAdapter;
    private LinearLayout no_data;
    private OnClickedBookMarkListener onClickedBookMarkListener;
    /**
     * Holds the last non-null list given to setData. It stays null until then.
     */
    private ArrayList<BookMark> dataList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_read_book_mark, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Must run after initView, because it uses the adapter and the no_data view that initView
        // looks up.
        initDate();
    }

    /**
     * Replaces the adapter's rows with dataList, where null or empty clears them. It then shows
     * no_data only when the adapter ends up with zero rows.
     */
    private void initDate() {
        readBookmarkListAdapter.refreshBookmark(dataList);
        if (readBookmarkListAdapter != null && readBookmarkListAdapter.getItemCount() > 0) {
            no_data.setVisibility(View.GONE);
        } else {
            no_data.setVisibility(View.VISIBLE);
        }
    }

    private void initView(View view) {
        listView = (RecyclerView) view.findViewById(R.id.bookMarkList);
        no_data = (LinearLayout) view.findViewById(R.id.no_data);
        // The adapter inflates its rows with this activity as context.
        readBookmarkListAdapter = new ReadBookmarkListAdapter(getActivity());
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(readBookmarkListAdapter);
        readBookmarkListAdapter.setReadBookmarkListClickListener(new ReadBookmarkListAdapter.ReadBookmarkListClickListener() {
            @Override
            public void onClicked(ReadBookmarkListAdapter.BookmarkInfo info) {
                // Sends the bookmark's position value as the index and a fixed 1 as the second
                // argument. Nothing is sent when no listener is set.
                if (onClickedBookMarkListener != null)
                    onClickedBookMarkListener.onClicked(info.getIndex(), 1);
            }
        });
    }

    public interface OnClickedBookMarkListener {
        void onClicked(int index, int position);
    }

    public void setData(List<BookMark> bookMarks) {
        // A null list is ignored, so the rows already shown stay.
        if (bookMarks == null)
            return;
        // The caller's list object itself is kept, not a copy, so changes made to it later show up
        // at the next refresh.
        this.dataList = (ArrayList<BookMark>) bookMarks;
        // Before onViewCreated the adapter is still null, so the data is only stored and is shown
        // later from onViewCreated.
        if (readBookmarkListAdapter != null)
            initDate();
    }

    public void setOnClickedBookMarkListener(OnClickedBookMarkListener onClickedBookMarkListener) {
        this.onClickedBookMarkListener = onClickedBookMarkListener;
    }
}
