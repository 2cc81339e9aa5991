/*
 * Fetches the attachment files of one item off the main thread and reports the outcome to an
 * AttachmentView. loadAttachments runs DataFile.getAttachment on a new thread, switches to the
 * main thread and then calls exactly one of showFiles or showEmpty. The activity is held only
 * through a weak reference, which is what the fetch receives.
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
import java.util.ArrayList;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.DataFile;

public class AttachmentLoader {
    /**
     * Receiver of the load result; both methods are called on the main thread.
     */
    public interface AttachmentView {
        void showEmpty();

        void showFiles(ArrayList<DataFile> records);
    }

    AttachmentLoader.AttachmentView callback;
    private WeakReference<Activity> activityRef = null;

    public AttachmentLoader(AttachmentView callback, Activity activity) {
        this.callback = callback;
        activityRef = new WeakReference<>(activity);
    }

    public void loadAttachments(final long id) {
        Observable.create(new ObservableOnSubscribe<BaseResponse<ArrayList<DataFile>>>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResponse<ArrayList<DataFile>>> emitter) {
                BaseResponse<ArrayList<DataFile>> body = DataFile.getAttachment(activityRef, id, null);
                // A null body is turned into an error so that the error consumer, not the data
                // consumer, handles it.
                if (body != null) {
                    emitter.onNext(body);
                } else {
                    emitter.onError(new Exception());
                }
                // After onError this completion is ignored because the stream has already ended,
                // so only one consumer runs per call.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<ArrayList<DataFile>>>() {
                    @Override
                    public void accept(BaseResponse<ArrayList<DataFile>> response) {
                        // A null list and an empty list both end in showEmpty; only a list with at
                        // least one file reaches showFiles.
                        if (response.getData() != null && response.getData().size() > 0) {
                            callback.showFiles(response.getData());
                        } else {
                            callback.showEmpty();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Reached for a null body and also for any exception thrown inside
                        // getAttachment, which Observable.create forwards as an error.
                        callback.showEmpty();
                    }
                });
    }
}
