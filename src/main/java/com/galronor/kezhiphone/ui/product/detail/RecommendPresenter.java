/*
 * Runs one recommendation request per loadRecommend call and turns its outcome into at most one
 * onLoaded or onFailed call on the callback. The type given to loadRecommend is sent with the
 * request as text. It is then passed back unchanged to onLoaded, so the caller can tell results of
 * different types apart.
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
import galronor.netsdk.model.Content;

/**
 * Fetches recommendations off the main thread and hands them to the callback on the main thread.
 * The activity is held weakly, and a result is not handed to the callback once the activity is
 * finishing or destroyed.
 */
public class RecommendPresenter {
    private WeakReference<Activity> activityRef = null;
    private long lastContentId;
    /**
     * The callback is package-private and held strongly, so the callback object stays reachable as
     * long as this presenter is.
     */
    RecommendCallback callback;

    public interface RecommendCallback {
        void onLoaded(ArrayList<Content> contentList,int type);
        void onFailed();

    }

    public RecommendPresenter(RecommendCallback callback, Activity activity, long lastContentId){
        this.callback = callback;
        activityRef = new WeakReference<Activity>(activity);
        this.lastContentId = lastContentId;
    }

    /**
     * Returns false once the activity has been collected, is finishing or is destroyed; both
     * result consumers check it before touching the callback.
     */
    private boolean isActivityAlive() {
        Activity activity = activityRef.get();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }


    public void loadRecommend(long objectId, String objectType ,int type){
        // Each call starts a new thread and keeps no Disposable, so earlier requests are not
        // cancelled and may deliver in any order.
        Observable.create(new ObservableOnSubscribe<ArrayList<Content>>() {


            @Override
            public void subscribe(ObservableEmitter<ArrayList<Content>> e) throws Exception {
                BaseResponse<ArrayList<Content>> response = Content.recommandlist(activityRef.get(), objectId,objectType,"",""+type,
                        9, lastContentId == 0 ? "" : "" + lastContentId, null);
                // A null response or null data is reported as a plain Exception. Exceptions thrown
                // by the request also reach the error consumer, since Observable.create routes
                // them to onError.
                if (response != null && response.getData() != null) {
                    ArrayList<Content> contentList = response.getData();
                    e.onNext(contentList);
                } else {
                    e.onError(new Exception());
                }
            }
        }).subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<ArrayList<Content>>() {
              @Override public void accept(ArrayList<Content> contentArrayList) throws Exception {
                  if (callback !=null && isActivityAlive()){
                      callback.onLoaded(contentArrayList,type);
                  }
              }
          }, new Consumer<Throwable>() {
              @Override public void accept(Throwable throwable) throws Exception {
                  if (callback !=null && isActivityAlive()){
                      callback.onFailed();
                  }
              }
          });

    }
}
