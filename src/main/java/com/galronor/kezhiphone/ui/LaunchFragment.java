/*
 * Splash screen that settles privacy consent first. When both the shown and allowed flags are set,
 * it goes straight to the countdown; otherwise a privacy dialog appears, and agreeing initializes
 * vibration, crash reporting, analytics and the speech service. The countdown text is an
 * observable field read by data binding, updated once a second on the main thread.
 */
package com.galronor.kezhiphone.ui;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.binding.ItemTitleBinding;
import com.galronor.kezhiphone.base.events.NavigateToMainEvent;
import com.galronor.kezhiphone.ui.dialogs.PrivacyDialog;
import com.tencent.bugly.crashreport.CrashReport;

import hc.library.common.base.BaseFragment;
import hc.library.common.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import galronor.netsdk.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Splash screen. A countdown or a tap on valueText leads to navigateToMain, which posts
 * NavigateToMainEvent at most once. Touches are consumed so they never reach views below.
 */
public class LaunchFragment extends BaseFragment implements View.OnTouchListener {
    /**
     * Static, so the value is shared across instances; startCountdown reads it as the tick count,
     * and each tick lowers it by one. From 3 the ticks show "2s", "1s" and "0s", and the third
     * tick navigates.
     */
    public static int countdown = 3;
    /**
     * The layout reads this through getCountdownText; it starts at "3s" to match countdown.
     */
    private final ObservableField<String> countdownText = new ObservableField<>("3s");

    private ItemTitleBinding binding;
    /**
     * Set in onCreateView; navigateToMain posts only when this is non-null.
     */
    private WeakReference<LaunchFragment> weakSelf;
    /**
     * When a tap and the last tick both fire, this makes only the first one navigate.
     */
    private boolean jumped;

    public LaunchFragment() {
        jumped = false;
    }

    public static LaunchFragment newInstance() {
        LaunchFragment fragment = new LaunchFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void startCountdown() {
        // take(countdown) limits the stream to the value countdown holds at subscription, so
        // countdown stops at exactly 0.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(countdown)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        countdown--;

                        countdownText.set(countdown + "s");
                        if (countdown == 0) {
                            navigateToMain();
                        }
                    }
                });
    }

    private void enterMain() {
        // The tap handler is attached before the countdown starts, so either one can navigate.
        getFilterClickEvent(binding.valueText)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        navigateToMain();
                    }
                });

        startCountdown();
    }

    private void navigateToMain() {
        if (!jumped) {
            jumped = true;

            if (weakSelf != null) {
                EventBus.getDefault().post(new NavigateToMainEvent());
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reduces to show && allow, because the inner !show is false whenever the outer show
        // holds. Example: show true and allow false opens the dialog again; show false always
        // opens it.
        if (SPUtils.getBoolean(getContext(), PrivacyDialog.showPrivacyKey, false) &&
                (!SPUtils.getBoolean(getContext(), PrivacyDialog.showPrivacyKey, false) || SPUtils.getBoolean(getContext(), PrivacyDialog.allowPrivacyKey, false))) {
            enterMain();
        } else {
            String s = "LaunchFragment--->" + (SPUtils.getBoolean(getContext(), PrivacyDialog.showPrivacyKey, false));
            PrivacyDialog dialog = new PrivacyDialog(getCurrentActivity(), R.style.customDialogStyle);
            dialog.setCallback(new PrivacyDialog.PrivacyCallback() {
                @Override
                public void onResult(boolean agree) {
                    // Services start only on agreement, but enterMain runs either way, so refusing
                    // still reaches the main screen.
                    if (agree) {
                        AppContext.instance.initVibrator();
                        CrashReport.initCrashReport(AppContext.instance, "YOUR_BUGLY_APP_ID", false);
                        AppContext.instance.initUmeng(false);
                        SpeechUtility.createUtility(AppContext.instance, "appid=" + getString(R.string.app_id));
                        Setting.setShowLog(true);
                    }

                    enterMain();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        weakSelf = new WeakReference<>(this);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_launch, container, false);
        // Makes this fragment the layout item so the layout can read getCountdownText.
        // executePendingBindings applies the binding before the root is returned.
        binding.setItem(this);
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setOnTouchListener(this);
    }

    public ObservableField<String> getCountdownText() {
        return countdownText;
    }

    // Consume all touches so they don't reach the views underneath
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
