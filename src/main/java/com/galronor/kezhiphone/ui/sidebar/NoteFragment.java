/*
 * Lists the chapter notes of one notebook in a RecyclerView through ChapterNoteAdapter, with an
 * empty-state layout when there are none. Loading happens only while GlobalState.isRunning is
 * true, on every onResume, and when setNotebookId is called after the view exists. loadNotes runs
 * the blocking queryNotebooks on an io thread, then hands the result to showNotes on the main
 * thread. The stream is composed with BaseFragment's bindToLifecycle. A row click passes the
 * adapter's ListItem to the NoteClickListener.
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
import com.galronor.kezhiphone.ui.user.list.note.ChapterNoteAdapter;

import hc.library.common.base.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.Notebook;

public class NoteFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private ChapterNoteAdapter adapter;

    /**
     * Notebook whose notes are queried; it is 0 until setNotebookId is called.
     */
    private long notebookId;

    private NoteClickListener listener;

    private void initView(View view){
        recyclerView = view.findViewById(R.id.chapter_note_recycler);
        emptyView = view.findViewById(com.artifex.mupdf.fitz.R.id.no_data);

        ImageView emptyImage = view.findViewById(org.geometerplus.zlibrary.ui.android.R.id.no_data_image);
        TextView emptyText = view.findViewById(R.id.tv_no_data);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new ChapterNoteAdapter(getContext());
        adapter.setOnItemClickListener(new ChapterNoteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ChapterNoteAdapter.ListItem item, LinearLayout linearLayout) {
                if(listener != null){
                    listener.onNoteClicked(item);
                }
            }
        });
        recyclerView.setAdapter(adapter);

    }

    private void loadIfLoggedIn(){
        if (GlobalState.isRunning){
            loadNotes();
        }
    }

    /**
     * Fetches every note in one request, as page 1 with page size Integer.MAX_VALUE. The sixth
     * argument is 1 here, where ThoughtFragment passes 0. It returns an empty list on a null or
     * failed response or missing chapters, so showNotes then shows the empty view. This is a
     * blocking call and runs on the io scheduler.
     */
    private ArrayList queryNotebooks(Integer n) {
        ArrayList notes = new ArrayList<>();
        BaseResponse<Notebook> notebookListResponse = Notebook.list(getCurrentActivity(), notebookId, 1, Integer.MAX_VALUE, null, 1,null);
        if(notebookListResponse != null && notebookListResponse.isSuccess()) {
            if (notebookListResponse.getData() != null && notebookListResponse.getData().getChapters() != null) {
                notes = notebookListResponse.getData().getChapters();
            }
        }

        return notes;

    }

    private void showNotes(ArrayList items){

        // The items are updated before the count check, so emptiness reflects the new result.
        if(adapter != null){
            adapter.updateItems(items);
        }

        // This is only reached after initView, through onResume or setNotebookId, so emptyView is
        // already set.
        if(adapter == null || adapter.getItemCount() <= 0){
            emptyView.setVisibility(View.VISIBLE);
        }else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("CheckResult")
    private void loadNotes() {
        // Observable.just(0) only triggers the chain. subscribeOn moves the map, and so the
        // network query, to an io thread, and observeOn brings showNotes back to the main thread.
        Observable.just(0)
                .map(integer -> queryNotebooks(integer))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notes -> {
                    showNotes(notes);
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.note_list_view, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume, not once in onViewCreated, so the list is fetched again each time
        // the fragment returns to the foreground.
        loadIfLoggedIn();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public void setOnNoteClickListener(NoteClickListener listener){
        this.listener = listener;
    }

    public interface NoteClickListener {
        void onNoteClicked(ChapterNoteAdapter.ListItem item);
    }

    /**
     * Before the view exists only the id is stored, and the first load waits for onResume.
     * Afterwards, while logged in, it reloads at once.
     */
    public void setNotebookId(long notebookId){
        this.notebookId = notebookId;
        if(adapter != null && GlobalState.isRunning)
            loadNotes();
    }

}
