/*
 * Loads one page of comments for a resource in the background and hands the result to a
 * CommentView on the main thread. loadComments runs Comment.resourceCommentList on a new thread
 * and turns a null body into an error. Both result consumers first check isViewAlive, so nothing
 * reaches the view after its activity has gone; the activity is held only weakly.
 */
package com.galronor.kezhiphone.ui.product.detail;

import android.app.Activity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.model.Comment;

public class CommentLoader {
    public interface CommentView {
        void showEmpty();

        void showComments(List<Comment> records);
    }
    CommentLoader.CommentView callback;
    private WeakReference<Activity> activityRef = null;

    public CommentLoader(CommentView callback, Activity activity) {
        this.callback = callback;
        activityRef = new WeakReference<>(activity);
    }

    /**
     * The arguments go straight to the request in the order type, page, id, replyId; no range
     * checks are made here.
     */
    public void loadComments(final long id, final int type, final int page, final long replyId) {
        Observable.create(new ObservableOnSubscribe<BaseResponse<DataList<Comment>>>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResponse<DataList<Comment>>> emitter) {
                BaseResponse<DataList<Comment>> body = Comment.resourceCommentList(activityRef,type,
                        page, id, replyId, null);
                if (body != null) {
                    emitter.onNext(body);
                } else {
                    emitter.onError(new Exception());
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<DataList<Comment>>>() {
                    @Override
                    public void accept(BaseResponse<DataList<Comment>> response) {
                        // A result that arrives after the user has left the screen is dropped
                        // instead of touching views of a finished activity.
                        if (!isViewAlive()) {
                            return;
                        }
                        // An empty but non-null item list still goes to showComments; only a
                        // missing data object or a missing item list gives showEmpty.
                        if (response.getData() != null && response.getData().getItemList() != null) {
                            callback.showComments(response.getData().getItemList());
                        } else {
                            callback.showEmpty();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (!isViewAlive()) {
                            return;
                        }
                        callback.showEmpty();
                    }
                });
    }

    /**
     * False when the weak reference has been cleared, or when the activity is finishing or already
     * destroyed; Activity.isDestroyed needs API level 17.
     */
    private boolean isViewAlive() {
        Activity activity = activityRef.get();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
