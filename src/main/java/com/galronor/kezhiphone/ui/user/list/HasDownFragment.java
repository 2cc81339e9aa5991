/*
 * Lists the current category's finished downloads from the local download manager, following the
 * same path as the downloading list. loadData wraps the manager's tasks in a successful
 * BaseResponse and passes the result to showData. onCreate sets downloaded mode, and onResume
 * refreshes on each return. DowningFragment calls onRefresh here whenever one of its downloads
 * completes.
 */
package com.galronor.kezhiphone.ui.user.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.module.bean.ContentConverter;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadService;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.utils.ToastUtil;

import java.util.ArrayList;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.model.RelatedObject;

public class HasDownFragment extends ResourceListFragment {

    /**
     * Ignores page and size and queries with the selected category id minus 100, so 105 gives 5. A
     * null or empty task list returns null and leaves items as it was.
     */
    @Override
    protected void loadData(final String keyword, final int page, final int defaultPageSize) {
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<ArrayList<Object>>() {
            @Override
            public ArrayList<Object> doInBackground() {

                ArrayList<RelatedObject> itemList = ContentConverter.downloadInfosToItems(DownloadService.getDownloadManager()
                        .getUserHasDownTask(GlobalState.selectedCategoryId - 100L, keyword));
                BaseResponse response = null;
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
                showData(result);

            }
        });
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDownloadedMode(true);
    }
    /**
     * Does nothing here; this list is refreshed by DowningFragment instead.
     */
    @Override
    void onDownloadFinished(DownloadInfo downloadTask) {

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("HasDownFragment", "onPause");

    }

    /**
     * Reloads the list on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("HasDownFragment", "onResume");
        onRefresh();
    }


}
