/*
 * Lists the current user's downloads from the download manager, converted to RelatedObject rows,
 * with an edit mode for selecting and deleting them. Every onResume clears the adapter and reloads
 * the whole task list at once, so onLoadMore only ends the indicator. Each row binds an
 * AutoRefreshProgressBar to the content's external id. Its callbacks open a finished file or start
 * a download through ResourceDownloader, and the delete button removes the task. Tapping a row
 * outside edit mode runs openContent, which asks the server whether the content is on the shelf
 * before opening its detail page or showing a SimpleDialog.
 */
package com.galronor.kezhiphone.ui.user.list;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.module.bean.ContentConverter;
import com.galronor.kezhiphone.module.bean.DownloadItem;
import com.galronor.kezhiphone.ui.dialogs.SimpleDialog;
import com.galronor.kezhiphone.ui.product.ContentDetailActivity;
import com.galronor.kezhiphone.ui.user.list.common.BaseEditableListFragment;
import com.galronor.kezhiphone.ui.user.list.common.EditAdapter;
import com.galronor.kezhiphone.utils.ContentReader;
import com.galronor.kezhiphone.utils.LogUtils;
import com.galronor.kezhiphone.utils.ResourceDownloader;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadService;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.AbstractActivity;
import hc.library.common.base.QuickAdapter;
import hc.library.common.utils.LoadingDialogUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.progress.AutoRefreshProgressBar;

import java.util.ArrayList;
import java.util.List;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.R;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.RelatedObject;

/**
 * 我的下载列表
 */
public class MyDownFragment extends BaseEditableListFragment implements View.OnClickListener {

    /**
     * Created lazily by getAdapter; refresh and post-load updates are skipped while it is null.
     */
    private DownloadListAdapter adapter;

    /**
     * Holds the last converted download list, reassigned on the background thread.
     */
    private ArrayList<Object> items = new ArrayList<>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // No load starts here; onResume triggers it, so the list is rebuilt whenever the fragment
        // comes back to the foreground.
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();

        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The local copy shadows the field. Rows are removed before loading because onPostExecute
        // never updates on an empty result, so stale downloads would otherwise remain.
        QuickAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.removeAllItems();
        }
        // loadDownloads ignores the page number, since it always fetches every task.
        currentPage = 1;

        loadDownloads();

        recyclerView.scrollToTop();
    }

    @Override
    public void onLoadMore() {
        // All downloads are loaded in a single pass, so a load-more request only ends the
        // indicator.
        if (recyclerView != null)
            recyclerView.setPullLoadMoreCompleted();
    }

    private void loadDownloads() {
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<ArrayList<Object>>() {
            @Override
            public ArrayList<Object> doInBackground() {// execute at the background thread
                BaseResponse normalResponse = null;

                //download items
                ArrayList<RelatedObject> downItems = ContentConverter.downloadInfosToItems(
                        DownloadService.getDownloadManager().getUserAllTask(GlobalState.selectedCategoryId - 100));

                // Wraps the converted items in a successful BaseResponse so they follow the same
                // handling as a network list. With no tasks, the response stays null and the
                // method returns null.
                if (downItems != null && !downItems.isEmpty()) {
                    normalResponse = new BaseResponse<>();

                    DataList dataList = new DataList<>();
                    dataList.setItemList(downItems);

                    normalResponse.setSuccess(true);
                    normalResponse.setData(dataList);
                }

                if (normalResponse != null) {
                    if (normalResponse.isSuccess()) {
                            DataList<Object> dataList = (DataList<Object>) normalResponse.getData();
                            if (dataList != null)
                                items = dataList.getItemList();
                            else
                                items.clear();

                        return items;
                    } else {
                        ToastUtil.showShortToastSafe(getCurrentActivity(), normalResponse.Description);
                    }
                }

                return null;
            }

            @Override
            public void onPostExecute(ArrayList<Object> objects) {// execute at the main UI thread
                if (recyclerView != null)
                    recyclerView.setPullLoadMoreCompleted();

                // Null or empty results leave the adapter as onRefresh cleared it, so an empty
                // download list shows as empty.
                if (objects != null && !objects.isEmpty()) {
                    if (adapter != null) {
                            adapter.updateItems(objects);
                    }
                }

                // The loading animation stops and the empty state updates after every load.
                stopAnimation(loadingImage);
                updateEmptyState();
            }
        });
    }

    //下载列表适配器
    class DownloadListAdapter extends EditAdapter {

        public DownloadListAdapter(Context context, List<Object> list) {
            super(context, list);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.adapter_download;
        }

        @Override
        public void convert(final QuickAdapter.VH holder, final Object data, final int position) {
            // Prefers the layout position, falling back to the adapter position when it is
            // negative, and reads the row's item from list at that index.
            int pos = holder.getLayoutPosition();
            if (pos < 0)
                pos = holder.getAdapterPosition();
            final int index = pos;
            final Object item = list.get(index);
            final RelatedObject object = ((RelatedObject) item);

            final Content content = object.getContent();
            final LinearLayout container = (LinearLayout) holder.getView(galronor.netsdk.R.id.containerLayout);
            final ImageView checkBox = (ImageView) holder.getView(galronor.netsdk.R.id.checkbox);
            final ImageView cover = (ImageView) holder.getView(galronor.netsdk.R.id.offPurchase);
            final TextView titleView = (TextView) holder.getView(R.id.tvTitle);
            final TextView formateView = (TextView) holder.getView(R.id.tvFormate);
            final TextView authorView = (TextView) holder.getView(galronor.netsdk.R.id.sectionView);
            final TextView timeView = (TextView) holder.getView(galronor.netsdk.R.id.sectionDate);
            final AutoRefreshProgressBar progressBar = (AutoRefreshProgressBar) holder.getView(R.id.current_progress);
            progressBar.setClickable(true);
            // Binds the bar to this content's external id under the same user key that was used to
            // fetch the tasks.
            progressBar.update(content.getExternalId(), GlobalState.selectedCategoryId - 100, holder);
            final TextView deleteView = (TextView) holder.getView(R.id.tvDelete);

            titleView.setText("图书名称：" + StringUtils.valueOfString(content.getTitle(), ""));
            authorView.setText("作者：" + StringUtils.valueOfString(content.getAuthor(), ""));
            // Only the exact extension ".pdf" is labeled PDF; any other value, including null, is
            // labeled EPUB.
            if(".pdf".equals(content.getDefaultFileExtension()))
                formateView.setText("资源格式：PDF");
            else
                formateView.setText("资源格式：EPUB");

            timeView.setText("•  " + content.getCreateTime());


            progressBar.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.VISIBLE);
            if (editMode) {
                checkBox.setVisibility(View.VISIBLE);
                // Selection is keyed by the object id as a string.
                String grade = object.getObjectId() + "";
                checkBox.setSelected(isChecked(grade));
            } else {
                checkBox.setVisibility(View.GONE);
            }
            MyDownFragment.this.updateSelectAll(selectedMap.size(), list.size());
            MyDownFragment.this.updateBatchButtons(selectedMap);

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editMode) {
                        checkBox.setSelected(!checkBox.isSelected());
                        setItemSelected(item, checkBox.isSelected());
                        MyDownFragment.this.updateSelectAll(selectedMap.size(), list.size());
                        MyDownFragment.this.updateBatchButtons(selectedMap);
                    } else {
                        // Passing null downloadInfo makes openContent open the detail page when
                        // the content is on the shelf.
                        openContent(content.getId(), null);
                    }
                }
            });
            container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!editMode && editButton != null)
                        editButton.performClick();
                    LogUtils.info("MyDownFragment", "onLongClick: " + position);
                    return false;
                }
            });

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.getView(galronor.netsdk.R.id.containerLayout).performClick();
                }
            });

            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editMode)
                        holder.getView(galronor.netsdk.R.id.containerLayout).performClick();
                    else {
                        // The download manager is fetched on first use. The task is then removed
                        // by object id with the flag true.
                        if (downloadManager == null)
                            downloadManager = DownloadService.getDownloadManager();
                        downloadManager.removeTask(object.getObjectId(), true);

                        // After removal the bar is reset and then clicked, so it handles a click
                        // from its reset state.
                        progressBar.reset();
                        progressBar.performClick();
                    }
                }
            });

            if (progressBar != null) {
                // Progress is refreshed using the external id from the data argument, while the
                // rest of the row uses the item at index.
                updateProgress(progressBar, ((RelatedObject) data).getContent().getExternalId(), holder);

                progressBar.setCallBack(new AutoRefreshProgressBar.ClickActionCallBack() {
                    // open the resource when the book is downloaded
                    @Override
                    public void openResource(DownloadInfo downloadInfo) {
                        // In edit mode both callbacks forward to the container click, so pressing
                        // the bar toggles selection instead of opening or downloading.
                        if (editMode)
                            holder.getView(galronor.netsdk.R.id.containerLayout).performClick();
                        else
                            ContentReader.openById(getCurrentActivity(), downloadInfo.getExternalId());
                    }

                    @Override
                    public void startDownload() {
                        if (editMode)
                            holder.getView(galronor.netsdk.R.id.containerLayout).performClick();
                        else {
                            // The DownloadItem carries this row's progress bar, so download
                            // progress is shown on it; the object type is passed in two positions.
                            DownloadItem downloadItem = new DownloadItem(getCurrentActivity(), progressBar, "", content.getTitle(),
                                    content.getDefaultFileExtension(), content.getId(), content.getObjectType(), content.getObjectType(),
                                    content.getExternalId(), "", content.getAuthor(), getCurrentActivity());
                            ResourceDownloader.startDownload((AbstractActivity) getCurrentActivity(), downloadItem);
                        }
                    }
                });
            }
        }

        @Override
        public void reset() {
            super.reset();

            deleteByIds(getSelectedKeys());
        }

        public void openContent(final long id, final DownloadInfo downloadInfo) {
            // Without initialized global state no request is made, and a network error toast is
            // shown instead.
            if (GlobalState.isInitialized) {
                LoadingDialogUtils.showDetailLoading();

                NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Boolean>() {
                    @Override
                    public Boolean doInBackground() {
                        // Asks the server for the content's shelf status. A null or failed
                        // response yields false, which is treated like an off-shelf item.
                        BaseResponse<Content> normalResponse = Content.shelf(MyDownFragment.this, id, null);

                        if (normalResponse != null) {
                            if (normalResponse.isSuccess()) {
                                Content content = normalResponse.getData();

                                return content.getIsOnShelf();
                            }
                        }

                        return false;
                    }

                    @Override
                    public void onPostExecute(Boolean result) {// execute at the main UI thread
                        LoadingDialogUtils.cancel();

                        // An on-shelf item opens the detail page when no DownloadInfo was given,
                        // or else the file by its external id. Otherwise a SimpleDialog is shown.
                        if (result) {
                            if (downloadInfo == null)
                                ContentDetailActivity.launch(getCurrentActivity(), id);
                            else
                                ContentReader.openById(getCurrentActivity(), downloadInfo.getExternalId());
                        } else {
                            Dialog d = new SimpleDialog(getBaseActivity());
                            if (!d.isShowing()) {
                                d.show();
                            }
                        }
                    }
                });
            } else {
                ToastUtil.showNetworkError();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void clearData() {
        // Rows are emptied only when the selected category differs from the one last recorded
        // here, and then the new one is recorded.
        if (lastOrgId != GlobalState.selectedCategoryId) {
            getAdapter().removeAllItems();
        }
        lastOrgId = GlobalState.selectedCategoryId;
    }

    @Override
    public void performAction(int action) {
        LogUtils.info("MyDownFragment", "onEditButtonClicked: " + action);
        // 1 asks for delete confirmation, 2 calls updateEditMode and 3 toggles select-all; any
        // other code is ignored.
        switch (action) {
            case 1:
                confirmDelete("下载内容");
                break;
            case 2:
                updateEditMode();
                break;
            case 3:
                toggleSelectAll();
                break;
            default:
                break;
        }
    }

    /**
     * 获取下载列表Adapter
     */
    @Override
    public DownloadListAdapter getAdapter() {
        // The first call creates the adapter with a null list, and later calls return that same
        // instance.
        if (adapter == null)
            adapter = new DownloadListAdapter(getContext(), null);
        return adapter;
    }
}
