/*
 * Lists the thoughts of one notebook in a RecyclerView through NotebookNoteAdapter, with an
 * empty-state icon and hint chosen by selectionMode. It loads the same way as NoteFragment.
 * Loading happens only while GlobalState.isRunning is true, on every onResume, and on
 * setNotebookId once the view exists. queryThoughts runs on an io thread and showThoughts runs on
 * the main thread, with the stream composed with BaseFragment's bindToLifecycle. A row click
 * passes the adapter's ListItem to the ThoughtClickListener.
 */
package com.galronor.kezhiphone.ui.sidebar;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.ui.user.list.note.NotebookNoteAdapter;

import hc.library.common.base.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.Notebook;

public class ThoughtFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private NotebookNoteAdapter adapter;

    private ImageView emptyImage;
    private TextView emptyText;

    private long notebookId;

    /**
     * Read only in initView, so setSelectionMode must be called before the view is created to
     * change the empty-state hint.
     */
    private boolean selectionMode = false;
    private ThoughtClickListener listener;

    private void initView(View view){
        recyclerView = view.findViewById(R.id.thought_recycler);
        emptyView = view.findViewById(com.artifex.mupdf.fitz.R.id.no_data);

        emptyImage = view.findViewById(org.geometerplus.zlibrary.ui.android.R.id.no_data_image);
        emptyText = view.findViewById(R.id.tv_no_data);

        // In selection mode the text icon is shown, with a hint to long-press and select text
        // while reading to add a thought. Otherwise the paragraph icon is shown, with a hint to
        // tap the thought icon while reading.
        if(selectionMode){
            emptyImage.setImageResource(R.drawable.text_empty_icon);
            emptyText.setText("阅读时长按选中文字添加想法");
        }else{
            emptyImage.setImageResource(R.drawable.paragraph_empty_icon);
            emptyText.setText("阅读时点击想法图标可添加想法");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is attached before its click listener is set; a click on a row forwards the
        // item only when a listener exists.
        adapter = new NotebookNoteAdapter(getContext());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new NotebookNoteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(NotebookNoteAdapter.ListItem item, LinearLayout linearLayout) {
                if(listener != null){
                    listener.onThoughtClicked(item);
                }
            }
        });
    }

    private void loadIfLoggedIn(){
        if (GlobalState.isRunning){
            loadThoughts();
        }
    }

    /**
     * Same request as NoteFragment's query, except the sixth argument is 0 instead of 1. It
     * fetches every entry as page 1 with page size Integer.MAX_VALUE. It returns an empty list on
     * a null or failed response or missing chapters.
     */
    private ArrayList queryThoughts(Integer n) {
        ArrayList thoughts = new ArrayList<>();
        BaseResponse<Notebook> notebookListResponse = Notebook.list(getCurrentActivity(), notebookId, 1, Integer.MAX_VALUE, null, 0,null);
        if(notebookListResponse != null && notebookListResponse.isSuccess()) {
            if (notebookListResponse.getData() != null && notebookListResponse.getData().getChapters() != null) {
                thoughts = notebookListResponse.getData().getChapters();
            }
        }

        return thoughts;
    }

    private void showThoughts(ArrayList items){

        // The items are updated before the count check, so the empty view reflects the new result;
        // emptyView is set because this runs only after initView.
        if(adapter != null){
            adapter.updateItems(items);
        }

        if(adapter == null || adapter.getItemCount() <= 0){
            emptyView.setVisibility(View.VISIBLE);
        }else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("CheckResult")
    private void loadThoughts() {
        // Observable.just(0) only triggers the chain. The query in map runs on an io thread, and
        // showThoughts runs on the main thread.
        Observable.just(0)
                .map(integer -> queryThoughts(integer))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notes -> {
                    showThoughts(notes);
                });
    }

    /**
     * Only stores the flag; the view changes at the next initView.
     */
    public void setSelectionMode(boolean enable){
        selectionMode = enable;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.thought_list_view, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume so the list reflects the current server data.
        loadIfLoggedIn();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public void setOnThoughtClickListener(ThoughtClickListener listener){
        this.listener = listener;
    }

    public interface ThoughtClickListener {
        void onThoughtClicked(NotebookNoteAdapter.ListItem item);
    }

    /**
     * Before the view exists only the id is stored, and the first load waits for onResume.
     * Afterwards, while logged in, it reloads at once.
     */
    public void setNotebookId(long notebookId) {
        this.notebookId = notebookId;
        if(adapter != null && GlobalState.isRunning)
            loadThoughts();
    }
}
