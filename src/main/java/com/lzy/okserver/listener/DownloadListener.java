package com.lzy.okserver.listener;

import com.lzy.okserver.download.DownloadInfo;

/**
 * Callbacks of one download task. DownloadManager calls them on the main thread: onProgress on
 * every state change and while bytes arrive, onFinish once the file is complete, onError when the
 * request or the write fails. The user tag is free for the caller (a view, a position).
 */
public abstract class DownloadListener {

    private Object userTag;

    public abstract void onProgress(DownloadInfo downloadInfo);

    public abstract void onFinish(DownloadInfo downloadInfo);

    public abstract void onError(DownloadInfo downloadInfo, String errorMsg, Exception e);

    public Object getUserTag() {
        return userTag;
    }

    public void setUserTag(Object userTag) {
        this.userTag = userTag;
    }
}
