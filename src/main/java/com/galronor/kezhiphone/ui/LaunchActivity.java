/*
 * Splash screen whose countdown text reaches the layout through getCountdownText. A one-second
 * interval decrements countdown and updates the text. When it hits zero, or when the subtitle is
 * tapped, jumpToMain starts MainActivity and finishes. The jumped flag keeps the jump to a single
 * run when both triggers fire.
 */
package com.galronor.kezhiphone.ui;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;

import com.galronor.kezhiphone.binding.LaunchBinding;

import hc.library.common.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import galronor.netsdk.R;

public class LaunchActivity extends BaseActivity {

    private LaunchBinding binding;
    private WeakReference<LaunchActivity> weakActivity;

    private final ObservableField<String> countdownText = new ObservableField<>("3s");
    private int countdown = 3;

    private boolean jumped = false;

    private void startCountdown() {
        // take(countdown) reads the field once, when the chain is built, so exactly 3 ticks
        // arrive: 3 to 2 ("2s"), 2 to 1 ("1s"), then 1 to 0 ("0s"), which triggers the jump. Ticks
        // are produced on the io scheduler but delivered on the main thread, so the text updates
        // run on the UI thread.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(countdown)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        --countdown;
                        countdownText.set(String.valueOf(countdown) + "s");
                        if (countdown == 0) {
                            jumpToMain();
                        }
                    }
                });
    }

    private void setupListeners() {
        // A tap on the subtitle skips the rest of the countdown.
        getFilterClickEvent(binding.subtitleText)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        jumpToMain();
                    }
                });

        startCountdown();
    }

    private void jumpToMain() {
        // Prevents a second MainActivity start when a tap and the last tick both arrive.
        if (!jumped) {
            jumped = true;

            if (weakActivity != null) {
                MainActivity.start(weakActivity.get());
            }

            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before setupListeners starts the countdown.
        weakActivity = new WeakReference<>(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_launch);

        // Giving the binding this activity lets the layout read getCountdownText. Because it is an
        // ObservableField, each set() shows up in the view.
        binding.setActivity(this);
        binding.executePendingBindings();

        setupListeners();
    }

    public ObservableField<String> getCountdownText() {
        return countdownText;
    }
}
