/*
 * Base for readers that learn the outcome of authorization through the three abstract callbacks.
 * It can also hold a listener for download progress and completion.
 */
package com.lzy.okserver;

import com.lzy.okserver.bean.AuthorizeCert;

public abstract class ReadFactory {

    protected ReadDownloadListener readDownloadListener;

    public abstract void onAuthorizeSucceed();

    public abstract void onAuthorizeError(int errorCode, String errorMsg);

    public abstract void onAuthorizeSucceed(AuthorizeCert authorizeCert);

    public interface ReadDownloadListener {
        void onProgress();

        void onFinish();
    }

    private void setReadDownloadListener(ReadDownloadListener readDownloadListener) {
        this.readDownloadListener = readDownloadListener;
    }
}
