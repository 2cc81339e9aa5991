/*
 * Adapts DownloadListener to callbacks that carry an added-flag and a list position. Errors are
 * forwarded with the position given at construction, which is 0 by default. The first finish event
 * fires both onFinish variants with isAdd true, and later finish events are ignored.
 */
package com.lzy.okserver;

import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.listener.DownloadListener;

public abstract class IDownLoadCallBack extends DownloadListener {
    private int position = 0;
    private boolean isFirstFinish = true;

    public IDownLoadCallBack() {
        super();
    }

    public IDownLoadCallBack(int position) {
        this.position = position;
    }

    public abstract void onFinish(DownloadInfo downloadInfo, boolean isAdd);

    public abstract void onFinish(DownloadInfo downloadInfo, int position, boolean isAdd);

    public abstract void onError(DownloadInfo downloadInfo, String errorMsg, Exception e, int position);

    @Override
    public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {
        onError(downloadInfo, errorMsg, e, position);
    }

    @Override
    public void onFinish(DownloadInfo downloadInfo) {
        // isFirstFinish is cleared only after both calls, so an exception in either leaves it set
        // and a later finish fires them again.
        if (!this.isFirstFinish) {
            return;
        }
        onFinish(downloadInfo, true);
        onFinish(downloadInfo, position, true);
        isFirstFinish = false;
    }
}
