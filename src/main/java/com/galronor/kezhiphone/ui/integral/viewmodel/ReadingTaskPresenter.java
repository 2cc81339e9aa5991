/*
 * Loads task statistics and the user's task list for the home fragment and exposes the results as
 * bindable fields. statisticFunction fills the score and read-time fields, listTasksFunction scans
 * the task list to set taskIncomplete, and notifyTaskListFunction hands the list to the fragment
 * on the main thread. loadStatus runs only the statistic step, while refresh runs statistic, then
 * list, then notify. createTask sends one creation request and passes its result to the caller's
 * consumer. Each chain starts on an io thread and is bound to the fragment's lifecycle.
 */
package com.galronor.kezhiphone.ui.integral.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.galronor.kezhiphone.ui.integral.fragment.IntegralHomeFragment;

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
import galronor.netsdk.model.UserTask;

public class ReadingTaskPresenter {
    public final ObservableField<String> totalScore = new ObservableField<>("");
    public final ObservableField<String> todayReadTime = new ObservableField<>("");
    public final ObservableField<String> totalReadTime = new ObservableField<>("");
    /**
     * Starts false, so no incomplete state shows before the first task list arrives. It becomes
     * true after a successful list load unless both readDone and shareDone are set.
     */
    public final ObservableBoolean taskIncomplete = new ObservableBoolean(false);

    public ObservableField<String> getTotalScore3() {
        return totalScore;
    }

    public ObservableBoolean getTaskIncomplete() {
        return taskIncomplete;
    }

    public ObservableField<String> getTotalReadTime2() {
        return totalReadTime;
    }

    public ObservableField<String> getTodayReadTime2() {
        return todayReadTime;
    }

    private WeakReference<IntegralHomeFragment> viewRef = null;
    /**
     * Kept across calls and only ever set to true, so once a matching task has been seen, later
     * refreshes keep counting it as done even if the new list lacks it.
     */
    private boolean readDone = false;
    private boolean shareDone = false;

    public ReadingTaskPresenter(IntegralHomeFragment view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * Returns the UserTask on success, the server description on failure, or a fixed message when
     * there is no response. The three values are written into the fields by plain string
     * concatenation.
     */
    private Function<Serializable, Serializable> statisticFunction(){
        Function<Serializable, Serializable> function  = new Function<Serializable, Serializable>() {

            @Override
            public Serializable apply(Serializable serializable) {
                @SuppressWarnings("unchecked")
                BaseResponse resp = UserTask.statistic(viewRef.get(), null);
                if (resp != null) {
                    if (resp.isSuccess() && resp.getData() != null) {
                        totalScore.set("" + ((UserTask)resp.getData()).getTotalScore());
                        todayReadTime.set("" + ((UserTask)resp.getData()).getTodayReadTime());
                        totalReadTime.set("" + ((UserTask)resp.getData()).getTotalReadTime());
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
     * Sends a create request for the task type carried in the stream, so the input must be an
     * Integer. On success the same Integer is passed on; otherwise the description or the fixed
     * message is.
     */
    private Function<Serializable, Serializable> createTaskFunction(){
        Function<Serializable, Serializable> function  = new Function<Serializable, Serializable>() {

            @Override
            public Serializable apply(Serializable serializable) {
                @SuppressWarnings("unchecked")
                BaseResponse resp = UserTask.create(viewRef.get(), (Integer) serializable, null);
                if (resp != null) {
                    if (resp.isSuccess()) {
                        return serializable;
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
                // This stage ignores its input, so in refresh it still runs when the statistic
                // stage has returned an error string.
                BaseResponse<DataList<UserTask>> resp = UserTask.list(viewRef.get(), null);

                if (resp != null) {
                    // Example: a list holding (type 1, state 2) and (type 2, state 2) sets both
                    // flags and clears taskIncomplete. If only the type-1 item has state 2,
                    // taskIncomplete becomes true.
                    if (resp.isSuccess() && resp.getData() != null && resp.getData().getItemList() != null) {
                        for(int i = 0 ; i < resp.getData().getItemList().size() ; i++){
                            UserTask task = resp.getData().getItemList().get(i);
                            if(task.getTaskType() == 1 && task.getState() == 2){
                                readDone = true;
                            }else if(task.getTaskType() == 2 && task.getState() == 2){
                                shareDone = true;
                            }
                        }
                        if(readDone && shareDone){
                            taskIncomplete.set(false);
                        }else{
                            taskIncomplete.set(true);
                        }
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
                // Only a list reaches the fragment. Error strings stop here and go on to a
                // subscribe that ignores them.
                if (viewRef.get() != null && serializable instanceof ArrayList) {
                    viewRef.get().onTasksReceived(serializable);
                }
                return serializable;
            }
        };
        return function;
    }

    public void loadStatus() {
        Observable.just(0).map(statisticFunction())
                .compose(viewRef.get().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * consumer receives, on the main thread, either the taskType Integer on success or a String on
     * failure, so it has to check the type before using the value.
     */
    public void createTask(int taskType, Consumer consumer){
        Observable.just(taskType).map(createTaskFunction())
                .compose(viewRef.get().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public void refresh() {
        Observable.just(0).map(statisticFunction())
                .map(listTasksFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .map(notifyTaskListFunction())
                .compose(viewRef.get().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }
}
