/*
 * Lists the current category's unfinished downloads, built from the local download manager instead
 * of the server, and starts that category's downloads after every load. onResume calls onRefresh,
 * which reaches loadData; loadData wraps the manager's tasks in a successful BaseResponse so they
 * follow the usual response path. When a download finishes, the finished-downloads list set
 * through setHasDownFragment is refreshed and a download history entry is written in the
 * background.
 */
package com.galronor.kezhiphone.ui.user.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.module.bean.ContentConverter;
import com.galronor.kezhiphone.utils.HistoryRecorder;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadService;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.model.RelatedObject;

public class DowningFragment extends ResourceListFragment {
    private HasDownFragment hasDownFragment;

    /**
     * 记录下载历史
     */


    private void recordHistory(final DownloadInfo downloadTask) {
        // Records the task with its description as the path and its file name, plus the fixed
        // codes 104 and 7; the callback ignores its argument, and nothing runs on the UI thread
        // afterwards.
        Log.e("AutoRefreshProgressBar", "onFinish-  recordHistory");
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<ArrayList<Object>>() {
            @Override
            public ArrayList<Object> doInBackground() {
                HistoryRecorder.recordHistoryByPath(getContext(), downloadTask.getDescription(), 104, 7, downloadTask.getFileName(), "",
                        0L, 0.0, "资源下载", "","",0L, new Consumer() {
                    @Override
                    public void accept(Object o) {
                    }
                });
                return null;
            }

            @Override
            public void onPostExecute(ArrayList<Object> outListItems) {

            }
        });
    }

    /**
     * page and defaultPageSize are not used, so the whole matching list comes back at once. The
     * manager is queried with the selected category id minus 100; for example, 105 gives 5.
     */
    @Override
    protected void loadData(final String keyword, final int page, final int defaultPageSize) {

        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<ArrayList<Object>>() {
            @Override
            public ArrayList<Object> doInBackground() {
                ArrayList<RelatedObject> itemList = ContentConverter.downloadInfosToItems(DownloadService.getDownloadManager()
                        .getUserDowningTask(GlobalState.selectedCategoryId - 100L, keyword));
                BaseResponse response = null;
                // A null or empty task list leaves response null, so the method returns null and
                // items keeps its old contents.
                if (itemList != null && !itemList.isEmpty()) {
                    response = new BaseResponse();
                    DataList data = new DataList();
                    data.setItemList(itemList);
                    response.setSuccess(true);
                    response.setData(data);
                }

                if (response != null) {
                    if (response.isSuccess()) {
                        DataList dataList = (DataList) response.getData();
                        if (dataList != null) {
                            items = dataList.getItemList();
                        } else {
                            items.clear();
                        }
                        return items;
                    } else {
                        ToastUtil.showShortToastSafe(getCurrentActivity(), response.Description);
                    }

                }
                return null;
            }

            @Override
            public void onPostExecute(ArrayList<Object> result) {
                // startDownload runs after every load, whatever showData received.
                showData(result);
                DownloadService.getDownloadManager().startDownload(GlobalState.selectedCategoryId - 100L);

            }
        });
    }

    /**
     * Refreshes the finished list first, then records history; if no HasDownFragment is set, only
     * the history is written.
     */
    @Override
    public void onDownloadFinished(DownloadInfo downloadTask) {
        if (hasDownFragment != null) {
            hasDownFragment.onRefresh();
        }
        //下载完成后再记录下载历史
        recordHistory(downloadTask);

    }

    public void setHasDownFragment(HasDownFragment hasDownFragment) {
        this.hasDownFragment = hasDownFragment;
    }

    /**
     * Puts the shared list into downloading mode before its view exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDownloadedMode(false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Reloads the list on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("DowningFragment", "onResume");
        this.onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("DowningFragment", "onPause");

    }


}
