/*
 * Loads the user's task statistics off the main thread and publishes score, experience and level
 * state as observable fields for data binding. refresh is the entry point: it runs
 * statisticFunction on an io thread, which fills the fields and calls updateLevel, then moves to
 * the main thread, where notifyViewFunction asks the fragment to update its check icon. The
 * fragment is held weakly, and the chain is bound to its lifecycle through bindToLifecycle. This
 * class only ever sets the ten level flags to true, never back to false.
 */
package com.galronor.kezhiphone.ui.integral.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.galronor.kezhiphone.ui.integral.fragment.IntegralFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.UserTask;

public class LevelViewModel {
    /**
     * Held weakly so this model does not keep the fragment alive; every use reads it again through
     * get().
     */
    private WeakReference<IntegralFragment> viewRef = null;
    /**
     * score and exp hold the raw totals as strings, written by statisticFunction; they stay empty
     * until the first successful refresh.
     */
    public final ObservableField<String> score = new ObservableField<>("");
    public final ObservableField<String> exp = new ObservableField<>("");
    public final ObservableField<String> level = new ObservableField<>("");
    public final ObservableField<String> nextLevelHint = new ObservableField<>("");
    /**
     * One flag per level, set by updateLevel for every level whose threshold the exp reaches.
     * Nothing here resets them, so if a later refresh reports a lower exp, the higher flags from
     * earlier stay true.
     */
    public final ObservableBoolean lv1Reached = new ObservableBoolean(false);
    public final ObservableBoolean lv2Reached = new ObservableBoolean(false);
    public final ObservableBoolean lv3Reached = new ObservableBoolean(false);
    public final ObservableBoolean lv4Reached = new ObservableBoolean(false);
    public final ObservableBoolean lv5Reached = new ObservableBoolean(false);
    public final ObservableBoolean lv6Reached = new ObservableBoolean(false);
    public final ObservableBoolean lv7Reached = new ObservableBoolean(false);
    public final ObservableBoolean lv8Reached = new ObservableBoolean(false);
    public final ObservableBoolean lv9Reached = new ObservableBoolean(false);
    public final ObservableBoolean lv10Reached = new ObservableBoolean(false);

    public ObservableBoolean getLv1Reached() {
        return lv1Reached;
    }

    public ObservableBoolean getLv2Reached() {
        return lv2Reached;
    }

    public ObservableBoolean getLv3Reached() {
        return lv3Reached;
    }

    public ObservableBoolean getLv4Reached() {
        return lv4Reached;
    }

    public ObservableBoolean getLv5Reached() {
        return lv5Reached;
    }

    public ObservableBoolean getLv6Reached() {
        return lv6Reached;
    }

    public ObservableBoolean getLv7Reached() {
        return lv7Reached;
    }

    public ObservableBoolean getLv8Reached() {
        return lv8Reached;
    }

    public ObservableBoolean getLv9Reached() {
        return lv9Reached;
    }

    public ObservableBoolean getLv10Reached() {
        return lv10Reached;
    }

    public ObservableField<String> getExp() {
        return exp;
    }

    public ObservableField<String> getLevel() {
        return level;
    }

    public ObservableField<String> getNextLevelHint() {
        return nextLevelHint;
    }

    public LevelViewModel(IntegralFragment view) {
        viewRef = new WeakReference<>(view);
    }

    // Every 500 exp is one level; each reached level is flagged and the highest one sets the texts.
    private void updateLevel(UserTask userTask){
        int exp = userTask.getTotalExp();
        // Checks run in ascending order with no else, so the last matching branch sets the texts.
        // Example: exp 1200 passes the 0, 500 and 1000 checks, sets lv1–lv3, shows LV3 and a hint
        // of 1500-1200 = 300. The bounds are inclusive, so exactly 500 shows LV2 with a hint of 500. A
        // negative exp matches nothing and leaves every field as it was.
        if(exp >= 0){
            lv1Reached.set(true);
            level.set("LV1");
            nextLevelHint.set("还需要" + (500-exp) + "经验值即可成为游学四方LV2");
        }
        if(exp >= 500){
            lv2Reached.set(true);
            level.set("LV2");
            nextLevelHint.set("还需要" + (1000-exp) + "经验值即可成为有学而志LV3");
        }
        if(exp >= 1000){
            lv3Reached.set(true);
            level.set("LV3");
            nextLevelHint.set("还需要" + (1500-exp) + "经验值即可成为初为人师LV4");
        }
        if(exp >= 1500){
            lv4Reached.set(true);
            level.set("LV4");
            nextLevelHint.set("还需要" + (2000-exp) + "经验值即可成为师者解惑LV5");
        }
        if(exp >= 2000){
            lv5Reached.set(true);
            level.set("LV5");
            nextLevelHint.set("还需要" + (2500-exp) + "经验值即可成为有智之士LV6");
        }
        if(exp >= 2500){
            lv6Reached.set(true);
            level.set("LV6");
            nextLevelHint.set("还需要" + (3000-exp) + "经验值即可成为仁者无惑LV7");
        }
        if(exp >= 3000){
            lv7Reached.set(true);
            level.set("LV7");
            nextLevelHint.set("还需要" + (3500-exp) + "经验值即可成为仁者无敌LV8");
        }
        if(exp >= 3500){
            lv8Reached.set(true);
            level.set("LV8");
            nextLevelHint.set("还需要" + (4000-exp) + "经验值即可成为大智若愚LV9");
        }
        if(exp >= 4000){
            lv9Reached.set(true);
            level.set("LV9");
            nextLevelHint.set("还需要" + (4500-exp) + "经验值即可成为千古圣人LV10");
        }
        // From 4500 on the hint no longer carries a remaining amount.
        if(exp >= 4500){
            lv10Reached.set(true);
            level.set("LV10");
            nextLevelHint.set("恭喜你已成为千古圣人LV10");
        }
    }

    /**
     * Builds the mapper that fetches statistics. It ignores its input and returns one of three
     * values: the UserTask on success, the server's description when the call fails, or a fixed
     * message when no response comes back. Downstream stages can receive any of the three.
     */
    private Function<Serializable, Serializable> statisticFunction(){
        Function<Serializable, Serializable> function  = new Function<Serializable, Serializable>() {

            @Override
            public Serializable apply(Serializable serializable) {
                @SuppressWarnings("unchecked")
                BaseResponse resp = UserTask.statistic(viewRef.get(), null);
                // The bindable fields are set here, on whatever thread this stage runs on (the io
                // scheduler in refresh), before the value reaches the main thread.
                if (resp != null) {
                    if (resp.isSuccess() && resp.getData() != null) {
                        score.set("" + ((UserTask)resp.getData()).getTotalScore());
                        exp.set("" + ((UserTask) resp.getData()).getTotalExp());
                        // updateLevel reads the same UserTask as the exp field, so the number and
                        // the level texts always come from one response.
                        updateLevel((UserTask) resp.getData());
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
     * Passes its input through unchanged after asking the fragment to update its check icon. It
     * runs for any result, including an error string, and skips the call once the fragment has
     * been collected.
     */
    private Function<Serializable, Serializable> notifyViewFunction(){
        Function<Serializable, Serializable> function = new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable o) throws Exception {
                if (viewRef.get() != null) {
                    viewRef.get().updateCheckIcon();
                }
                return o;
            }
        };
        return function;
    }

    /**
     * subscribeOn(io) puts the just and the statistic mapping on an io thread, and the first
     * observeOn moves the view update to the main thread. The result is discarded because
     * subscribe takes no consumer. The fragment must still be reachable when this is called, since
     * viewRef.get() is dereferenced directly for bindToLifecycle.
     */
    public void refresh(){
        Observable.just(0).map(statisticFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .map(notifyViewFunction())
                .compose(viewRef.get().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }
}
