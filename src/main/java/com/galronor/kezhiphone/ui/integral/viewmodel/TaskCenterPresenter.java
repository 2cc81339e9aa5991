/*
 * Loads the data for the detail fragment in one sequential chain and publishes totals as bindable
 * fields. loadAll sends the score request, the statistics request, the check-in record request and
 * the task list request, in that order. Each request runs on an io thread, and after each of the
 * last three the chain switches to the main thread to notify the fragment. Every request stage
 * ignores its input, so one failing stage does not stop the later ones. createTask is a separate
 * one-shot request whose result goes to the caller's consumer.
 */
package com.galronor.kezhiphone.ui.integral.viewmodel;

import android.databinding.ObservableField;

import com.galronor.kezhiphone.ui.integral.CheckDetailFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.model.History;
import galronor.netsdk.model.UserTask;

public class TaskCenterPresenter {
    private WeakReference<CheckDetailFragment> viewRef = null;
    public final ObservableField<String> totalScore = new ObservableField<>("");
    public final ObservableField<String> continuousDays = new ObservableField<>("");
    /**
     * Both are set by scoreFunction with a leading plus sign; for example, an exp of 10 shows
     * "+10".
     */
    public final ObservableField<String> bonusScore = new ObservableField<>("");
    public final ObservableField<String> bonusExp = new ObservableField<>("");

    public ObservableField<String> getContinuousDays2() {
        return continuousDays;
    }


    public ObservableField<String> getTotalScore2() {
        return totalScore;
    }


    public ObservableField<String> getBonusExp() {
        return bonusExp;
    }

    public ObservableField<String> getBonusScore() {
        return bonusScore;
    }

    public TaskCenterPresenter(CheckDetailFragment view) {
        viewRef = new WeakReference<>(view);
    }

    private Function<Serializable, Serializable> statisticFunction(){
        Function<Serializable, Serializable> function  = new Function<Serializable, Serializable>() {

            @Override
            public Serializable apply(Serializable serializable) {
                @SuppressWarnings("unchecked")
                BaseResponse resp = UserTask.statistic(viewRef.get(), null);
                if (resp != null) {
                    if (resp.isSuccess() && resp.getData() != null) {
                        totalScore.set("" + ((UserTask)resp.getData()).getTotalScore());
                        return (Serializable) resp.getData();
                    }else{
                        return resp.getDescription();
                    }
                }else{
                    return "当前网络不稳定，请稍后再试";
                }
            }
        };
        return function;
    }

    private Function<Serializable, Serializable> checkInFunction(){
        Function<Serializable, Serializable> function  = new Function<Serializable, Serializable>() {

            @Override
            public Serializable apply(Serializable alerady) {
                @SuppressWarnings("unchecked")
                BaseResponse<DataList<History>> resp = History.checkInRecord(viewRef.get(), null);
                if (resp != null) {
                    if (resp.isSuccess() && resp.getData() != null) {
                        // The whole DataList is returned, so onHistoryLoaded receives the full
                        // record, not just the day count.
                        continuousDays.set(resp.getData().getContinuousDays());
                        return resp.getData();
                    }else{
                        return resp.getDescription();
                    }
                }else{
                    return "当前网络不稳定，请稍后再试";
                }
            }
        };
        return function;
    }

    /**
     * Sends the score request with the fixed arguments 6 and "true" and ignores its input. Its
     * result is also ignored by the statistic stage that follows, so it carries forward only
     * through the bonus fields.
     */
    private Function<Integer, Serializable> scoreFunction(){
        Function<Integer, Serializable> function  = new Function<Integer, Serializable>() {

            @Override
            public Serializable apply(Integer serializable) {
                @SuppressWarnings("unchecked")
                BaseResponse resp = UserTask.getScore(viewRef.get(), 6, "true", null);
                if (resp != null) {
                    if (resp.isSuccess() && resp.getData() != null) {
                        bonusExp.set("+" + ((UserTask)resp.getData()).getExp());
                        bonusScore.set("+" + ((UserTask)resp.getData()).getScore());
                        return (Serializable) resp.getData();
                    }else{
                        return resp.getDescription();
                    }
                }else{
                    return "当前网络不稳定，请稍后再试";
                }
            }
        };
        return function;
    }

    /**
     * On success the consumer receives the Integer 1, whatever task type was sent. On failure it
     * receives the description or the fixed message.
     */
    private Function<Serializable, Serializable> createTaskFunction(){
        Function<Serializable, Serializable> function  = new Function<Serializable, Serializable>() {

            @Override
            public Serializable apply(Serializable serializable) {
                @SuppressWarnings("unchecked")
                BaseResponse resp = UserTask.create(viewRef.get(), (Integer) serializable, null);
                if (resp != null) {
                    if (resp.isSuccess()) {
                        return 1;
                    }else{
                        return resp.getDescription();
                    }
                }else{
                    return "当前网络不稳定，请稍后再试";
                }
            }
        };
        return function;
    }

    private Function<Serializable, Serializable> listTasksFunction() {
        Function<Serializable, Serializable> function = new Function<Serializable, Serializable>() {

            @Override
            public Serializable apply(Serializable serializable) {
                BaseResponse<DataList<UserTask>> resp = UserTask.list(viewRef.get(), null);

                if (resp != null) {
                    if (resp.isSuccess() && resp.getData() != null && resp.getData().getItemList() != null) {
                        return resp.getData().getItemList();
                    } else {
                        return resp.getDescription();
                    }
                } else {
                    return "当前网络不稳定，请稍后再试";
                }
            }
        };
        return function;
    }

    private Function<Serializable, Serializable> notifyTaskListFunction() {
        Function<Serializable, Serializable> function = new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable serializable) {
                // The task list is forwarded only when it is an ArrayList, and error strings from
                // the list stage are dropped here.
                if (viewRef.get() != null && serializable instanceof ArrayList) {
                    viewRef.get().onTaskListLoaded(serializable);
                }
                return serializable;
            }
        };
        return function;
    }

    /**
     * Shows whatever statisticFunction produced, so showMessage receives the UserTask on success
     * and a String otherwise.
     */
    private Function<Serializable, Serializable> notifyStatisticFunction() {
        Function<Serializable, Serializable> function = new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable serializable) {
                if (viewRef.get() != null){
                    viewRef.get().showMessage(serializable);
                }
                return serializable;
            }
        };
        return function;
    }

    /**
     * There is no type check here, so onHistoryLoaded may receive either the DataList or an error
     * String.
     */
    private Function<Serializable, Serializable> notifyCheckInFunction() {
        Function<Serializable, Serializable> function = new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable serializable) {
                if (viewRef.get() != null){
                    viewRef.get().onHistoryLoaded(serializable);
                }
                return serializable;
            }
        };
        return function;
    }

    /**
     * Runs the creation on an io thread and delivers the result to consumer on the main thread,
     * within the fragment's lifecycle.
     */
    public void createTask(int taskType, Consumer consumer){
        Observable.just(taskType).map(createTaskFunction())
                .compose(viewRef.get().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * scoreFunction and statisticFunction run on the io thread chosen by subscribeOn. After that,
     * each observeOn alternates between main for a notifier and io for the next request, so every
     * network call runs off the main thread and every fragment callback runs on it. subscribe
     * takes no consumer, so the final value is discarded once notifyTaskListFunction has run.
     */
    public void loadAll() {
        Observable.just(0).map(scoreFunction()).map(statisticFunction())
                .observeOn(AndroidSchedulers.mainThread()).map(notifyStatisticFunction())
                .observeOn(Schedulers.io()).map(checkInFunction())
                .observeOn(AndroidSchedulers.mainThread()).map(notifyCheckInFunction())
                .observeOn(Schedulers.io()).map(listTasksFunction())
                .observeOn(AndroidSchedulers.mainThread()).map(notifyTaskListFunction())
                .compose(viewRef.get().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }
}
