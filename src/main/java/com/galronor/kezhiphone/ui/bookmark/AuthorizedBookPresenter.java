/*
 * Opens the book through the view with an authorization request and acts on the result. On success
 * it marks the presenter ready and checks whether reading can resume. Error codes 34 and -1 clear
 * readiness and make the view ask for a new login. Any other code starts an exit countdown that
 * shows the returned message. Nothing happens when there is no view.
 */
package com.galronor.kezhiphone.ui.bookmark;

import android.annotation.SuppressLint;

import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.lzy.okserver.listener.AuthorizeListener;

public class AuthorizedBookPresenter extends ReadPresenter {

    public AuthorizedBookPresenter(ReadItem readItem, MultiPdfFragment mupdfViewerFragment) {
        super(readItem, mupdfViewerFragment);
    }

    @Override
    void resetView() {

    }

    @Override
    ReadItem createReadItem() {
        return readItem;
    }

    @SuppressLint("CheckResult")
    @Override
    void loadContent() {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().openBook(buildAuthorizeRequest(), new AuthorizeListener() {
                @Override
                public void authorError(int i, String s) {
                    // 错误码 34 或 -1 时退出阅读器，其余情况提示错误
                    if (i == 34 || i == -1) {
                        ready = false;
                        // The view is checked again inside the callback instead of relying on the
                        // check made before the request.
                        if (viewRef != null && viewRef.get() != null) {
                            viewRef.get().relogin();
                        }
                    } else {
                        startExitCountdown(s);
                    }
                }

                @Override
                public void authorSuccess() {
                    ready = true;
                    checkResumeReading();
                }
            });
        }
    }
}
