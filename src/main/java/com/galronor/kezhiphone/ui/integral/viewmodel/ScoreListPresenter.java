/*
 * Fetches one list of score records for the score fragment and delivers it on the main thread.
 * loadScores feeds already into scoreListFunction, which sends the score list request on an io
 * thread. notifyListFunction then hands a list result to the fragment, and error strings end the
 * chain without reaching it.
 */
package com.galronor.kezhiphone.ui.integral.viewmodel;

import com.galronor.kezhiphone.ui.integral.fragment.ScoreFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.model.UserScore;

public class ScoreListPresenter {
    private WeakReference<ScoreFragment> viewRef = null;

    public ScoreListPresenter(ScoreFragment fragment) {
        viewRef = new WeakReference<>(fragment);
    }

    /**
     * scoreType is captured for the request, and the stream value chooses the chargeSource
     * argument: 6 sends the string "6", and any other value sends null. The value must not be
     * null, since comparing it with 6 unboxes it. The last two numeric arguments are fixed at 20
     * and 0 for every call.
     */
    private Function<Integer, Serializable> scoreListFunction(final int scoreType) {
        Function<Integer, Serializable> function = new Function<Integer, Serializable>() {

            @Override
            public Serializable apply(Integer alerady) {
                String chargeSource = null;

                if (alerady == 6) {
                    chargeSource = "" + 6;
                }

                BaseResponse<DataList<UserScore>> resp = UserScore.list(viewRef.get(),
                        chargeSource, scoreType, 20, 0, null);

                if (resp != null) {
                    if (resp.isSuccess() && resp.getData() != null && resp.getData().getItemList() != null) {
                        return resp.getData().getItemList();
                    } else {
                        return resp.getDescription();
                    }
                } else {
                    return "服务器罢工了，喝杯茶休息一下吧！";
                }
            }
        };
        return function;
    }

    private Function<Serializable, Serializable> notifyListFunction() {
        Function<Serializable, Serializable> function = new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable serializable) {
                // Forwards only an ArrayList result, and only while the fragment is still
                // reachable.
                if (viewRef.get() != null && serializable instanceof ArrayList) {
                    viewRef.get().onDataLoaded(serializable);
                }
                return serializable;
            }
        };
        return function;
    }

    public void loadScores(Integer already, int scoreType) {
        Observable.just(already).map(scoreListFunction(scoreType))
                .observeOn(AndroidSchedulers.mainThread())
                .map(notifyListFunction())
                .compose(viewRef.get().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }
}
