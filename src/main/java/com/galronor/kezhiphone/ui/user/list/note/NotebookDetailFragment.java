/*
 * Shows one notebook's header details and its chapters of notes, loading the full notebook from
 * the server in the background. onViewCreated reads the starting Notebook from the host activity's
 * intent, builds the views and adapter, then calls loadData. loadData fetches the notebook and
 * replaces the notebook and chapters fields. Back on the main thread, it binds the header, hands
 * the chapters to NotebookNoteAdapter and updates the overlays. Reloads also come from activity
 * results and NotebookState events, and a refresh that finds no chapters closes the screen.
 * EventBus registration in onViewCreated is paired with unregistration in onDestroyView.
 */
package com.galronor.kezhiphone.ui.user.list.note;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.base.events.NotebookState;
import com.galronor.kezhiphone.ui.dialogs.SimpleDialog;
import com.galronor.kezhiphone.ui.product.ContentDetailActivity;
import com.galronor.kezhiphone.utils.ImageUtils2;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.AbstractFragment;
import hc.library.common.base.LoadStatusFragment;
import hc.library.common.utils.ToastUtil;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.R;
import galronor.netsdk.model.Chapters;
import galronor.netsdk.model.Notebook;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotebookDetailFragment extends LoadStatusFragment implements View.OnClickListener {
    public RelativeLayout emptyView;
    /**
     * Page index passed to the list request; nothing in this class changes it from 1.
     */
    protected int pageIndex = 1;
    public ImageView loadingImage;
    private View actionButton;
    private View shelfButton;
    private ImageView coverImage;
    private TextView titleText;
    private TextView authorText;
    private TextView countText;
    private TextView mediaTypeText;
    private RecyclerView chaptersList;
    private RelativeLayout noDataLayout;
    private RelativeLayout loadingLayout;
    /**
     * Starts as the intent extra and is replaced by the server copy after each successful load.
     * loadData reads its id, so it must be set before any load.
     */
    private Notebook notebook;
    private NotebookNoteAdapter adapter;
    private ImageView orderedIcon;
    /**
     * Chapters shown in the list. loadData replaces it with a new empty list before each request,
     * so a failed request leaves it empty.
     */
    private ArrayList<Chapters> chapters = new ArrayList<>();

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_notebook_detail;
    }

    /**
     * Must run before setupRecycler and loadData, which use the views it looks up.
     */
    private void initView(View v) {
        actionButton = v.findViewById(R.id.button_edit);
        shelfButton = v.findViewById(R.id.btnOnShelf);
        coverImage = (ImageView) v.findViewById(R.id.imgCover);
        titleText = (TextView) v.findViewById(R.id.tvTitle);
        authorText = (TextView) v.findViewById(R.id.NameText);
        countText = (TextView) v.findViewById(R.id.NumText);
        mediaTypeText = (TextView) v.findViewById(R.id.media_type);
        chaptersList = (RecyclerView) v.findViewById(R.id.chapters_list);
        emptyView = (RelativeLayout) v.findViewById(R.id.empty_layout);
        noDataLayout = (RelativeLayout) v.findViewById(R.id.no_data_layout);
        loadingLayout = (RelativeLayout) v.findViewById(R.id.loading_layout);
        loadingImage = (ImageView) v.findViewById(R.id.loading_img);

        orderedIcon = (ImageView) v.findViewById(R.id.ordered_icon);

        // Opens the content detail screen only for a notebook that is on the shelf; otherwise
        // shows a SimpleDialog. Does nothing while notebook is null.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notebook != null) {
                    if (notebook.getIsOnShelf()) {
                        ContentDetailActivity.launch(getActivity(), notebook.getId());
                    } else {
                        Dialog dialog = new SimpleDialog(getBaseActivity());
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                }
            }
        });

        // Both overlays start hidden. showLoadingOverlay shows the loading one and showLoaded hides
        // it again.
        noDataLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * isRefresh is true for reloads from onActivityResult and from event position 3. In that mode
     * an empty result closes the screen instead of showing an empty list.
     */
    private void loadData(final boolean isRefresh) {

        showLoadingOverlay();

        chapters = new ArrayList<>();

        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<ArrayList<Chapters>>() {
            @Override
            public ArrayList<Chapters> doInBackground() {
                // Runs on a background thread and requests the notebook by its id and pageIndex,
                // with the other arguments passed as given.
                BaseResponse<Notebook> response = Notebook.list(getCurrentActivity(), notebook.getId(), pageIndex, 40000, null, 0, null);
                // A null response only shows a request error toast and falls through to return
                // null, which leaves chapters as the empty list set above.
                if (response == null) {
                    ToastUtil.showRequestError();
                } else {
                    if (response.getData() != null) {

                        chapters.clear();
                        notebook = response.getData();
                        // If getChapters returns null, chapters becomes null. bindData then skips
                        // the adapter update, and the list keeps its previous rows.
                        chapters = notebook.getChapters();
                        return chapters;

                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(ArrayList<Chapters> value) {
                if (isRefresh && (chapters == null || chapters.isEmpty())) {
                    getCurrentActivityNotEmpt().onBackPressed();
                    return;
                }

                // Order matters here. bindData fills the adapter before updateEmptyState reads its
                // item count, and showLoaded hides the loading overlay shown by
                // showLoadingOverlay.
                bindData();
                showLoaded();
                updateEmptyState();
            }
        });
    }

    /**
     * Binds the header only when notebook is set. mediaTypeText is made visible only for PDF or
     * EPUB (compared case-insensitively); for any other type it keeps its current visibility.
     */
    private void bindData() {
        if (notebook != null) {
            loadCover(coverImage, notebook.getCoverUrl(), 0);
            titleText.setText(notebook.getTitle());
            authorText.setText(notebook.getAuthor());
            countText.setText(notebook.getNotebookTotal() + "个想法");
            if ("PDF".equalsIgnoreCase(notebook.getMediaType())) {
                mediaTypeText.setText("PDF");
                mediaTypeText.setVisibility(View.VISIBLE);
            }
            if ("EPUB".equalsIgnoreCase(notebook.getMediaType())) {
                mediaTypeText.setText("EPUB");
                mediaTypeText.setVisibility(View.VISIBLE);
            }

            // When the IsOrdered extra exists, its value is cast to String and compared with
            // "true" after lowercasing. An ordered notebook shows the ordered icon and hides the
            // shelf button. In the other branches, the shelf button shows only when the notebook
            // is not on the shelf.
            if (notebook.getExtendData() != null  && notebook.getExtendData().containsKey("IsOrdered")) {
                String isOrdered = (String) notebook.getExtendData().get("IsOrdered");
                if("true".equals(isOrdered.toLowerCase())){
                    orderedIcon.setVisibility(View.VISIBLE);
                    shelfButton.setVisibility(View.GONE);
                }else {
                    orderedIcon.setVisibility(View.GONE);
                    if (notebook.getIsOnShelf()) {
                        shelfButton.setVisibility(View.GONE);
                    } else {
                        shelfButton.setVisibility(View.VISIBLE);
                    }
                }
            }else {
                orderedIcon.setVisibility(View.GONE);
                if (notebook.getIsOnShelf()) {
                    shelfButton.setVisibility(View.GONE);
                } else {
                    shelfButton.setVisibility(View.VISIBLE);
                }
            }
        }
        // The click listener is set again on every bind. Tapping a note row opens
        // MyReadNoteInfoActivity with that row's Notebook; the cast holds because only note rows
        // register a click listener.
        if (chapters != null) {
            if (adapter != null) {
                adapter.updateItems(chapters);
                adapter.setOnItemClickListener(new NotebookNoteAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(NotebookNoteAdapter.ListItem item, LinearLayout container) {
                        Notebook data = (Notebook) item.getData();
                        MyReadNoteInfoActivity.start(getCurrentActivity(), data);
                    }
                });
            }
        }
    }

    /**
     * Creates the adapter that bindData feeds. bindData leaves the list untouched while adapter is
     * null, so this must run before the first load completes.
     */
    public void setupRecycler() {
        adapter = new NotebookNoteAdapter(getContext());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //RecyclerView设置布局管理器
        chaptersList.setLayoutManager(layoutManager);
        //RecyclerView设置适配器
        chaptersList.setAdapter(adapter);
    }


    /**
     * Stops the loading animation and hides the loading overlay. The no-data layout is shown only
     * when no notebook is available.
     */
    public void showLoaded() {
        showSuccess();
        AbstractFragment.stopAnimation(loadingImage);
        if (notebook != null) {
            noDataLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The item count includes chapter header rows, so a chapter with no notes still makes the list
     * visible. Nothing changes while adapter is null.
     */
    public void updateEmptyState() {
        if (adapter != null) {
            if (adapter.getItemCount() > 0) {
                chaptersList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                chaptersList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only the loading overlay is shown here; the no-data layout keeps whatever state the last
     * showLoaded gave it.
     */
    public void showLoadingOverlay() {
        showSuccess();
        startAnimation(loadingImage);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads as a refresh only when both the request code and the result code are 16, so an
        // empty result then closes the screen.
        if (requestCode == 16) {
            if (resultCode == 16) {
                loadData(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final NotebookState eventBean) {
        LogUtils.info("onEventMainThread", "onEventMainThread: eventBean.success:" + eventBean.saved);
        if (eventBean != null && eventBean.saved) {
            switch (eventBean.position) {
                case 1:
                    loadData(false);
                    break;
                case 3:
                    loadData(true);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);

        // The activity must supply the Notebook under the "notebook" extra, since loadData reads
        // its id.
        notebook = (Notebook) getActivity().getIntent().getSerializableExtra("notebook");

        initView(view);
        // setupRecycler follows initView because it needs chaptersList, and precedes loadData so
        // bindData finds the adapter.
        setupRecycler();
        loadData(false);


    }
    /**
     * Skips loading when the fragment has no current activity or url is null. ic_default is passed
     * as the placeholder, and radius sets the corner rounding; the 0 used in bindData gives square
     * corners.
     */
    public void loadCover(ImageView image, String url, int radius) {
        if (getCurrentActivity() != null && url != null) {
            ImageUtils2.loadImage(getCurrentActivity(), url, R.mipmap.ic_default, image, new RoundedCornersTransformation(radius, 0), null, null, null);
        }
    }
}
