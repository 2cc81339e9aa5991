/*
 * Main screen. Once the signature check passes, it inflates the main layout, opens a content
 * detail screen when a deep link carries a numeric "contenId", and layers a LaunchFragment over a
 * HomeFragment2 in main_content. The launch fragment is hidden, with a back-stack entry, when a
 * NavigateToMainEvent arrives or when onStart finds LaunchFragment.countdown at zero or below.
 * Back presses post ToggleEvent(false) and, unless a ReadFlag event set exitOnBack, go through a
 * two-press exit.
 */
package com.galronor.kezhiphone.ui;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.WindowInsets;

import com.google.zxing.integration.android.IntentIntegrator;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.base.events.NavigateToMainEvent;
import com.galronor.kezhiphone.base.events.ReadFlag;
import com.galronor.kezhiphone.base.events.ToggleEvent;
import com.galronor.kezhiphone.binding.ContainerBinding;
import com.galronor.kezhiphone.ui.dialogs.PrivacyDialog;
import com.galronor.kezhiphone.ui.product.ContentDetailActivity;
import com.galronor.kezhiphone.utils.SignatureChecker;
import com.lzy.okserver.download.DownloadService;

import hc.library.common.app.AppManager;
import hc.library.common.base.BaseActivity;
import hc.library.common.base.BaseFragment;
import hc.library.common.utils.ActivityUtils;
import hc.library.common.utils.SPUtils;
import hc.library.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import galronor.netsdk.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    private FragmentManager fragmentManager;
    private DisplayCutout cutout = null;
    /**
     * Holds the intent read in onCreate; exitApp later passes it to stopService.
     */
    Intent intent;

    /**
     * Index 0 holds the launch fragment on both the fresh-start and the restored path, and
     * hideCurrentFragment hides only that entry.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Walks the list from the end, so HomeFragment2 is added first and the launch fragment last,
     * which places the launch fragment on top in the container.
     */
    private void initFragments() {
        HomeFragment2 fragment1 = HomeFragment2.newInstance();
        LaunchFragment launch = LaunchFragment.newInstance();
        fragments.add(launch);
        fragments.add(fragment1);

        if (fragmentManager.getFragments() != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = fragments.size() - 1; i >= 0; i--) {
                BaseFragment fragment = fragments.get(i);
                if (!fragment.isAdded())
                    transaction.add(R.id.main_content, fragment, fragment.getClass().getSimpleName())
                            .show(fragment);
            }
            transaction.show(fragments.get(0)).commit();
        }
    }

    public static void start(Activity ctx) {
        Intent intent = new Intent(ctx, MainActivity.class);
        ActivityUtils.start(ctx, intent);
    }

    private void hideCurrentFragment() {
        // The hide goes onto the back stack. commitAllowingStateLoss lets it commit even after the
        // state has been saved, where a plain commit would throw.
        if (fragments != null && fragments.size() > 0) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(fragments.get(0));
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 退出应用
     */
    public void exitApp() {
        // A press more than 2000 ms after the previous one only shows a toast and records the
        // time. A press within 2000 ms stops playback, the service given by intent and all
        // downloads, then exits through AppManager. Example: presses at t=0 and t=1500 ms exit;
        // presses at t=0 and t=2500 ms only repeat the toast.
        if (getCurrentActivity() != null) {
            // 判断2次点击事件时间
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtil.showShortToastSafe(getCurrentActivity(), "再按一次后退键退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                AppContext.instance.stopPlayService();
                if (intent != null) {
                    getCurrentActivity().stopService(intent);
                }
                DownloadService.getDownloadManager().pauseAllTask();
                AppManager.getInstance().AppExit(getCurrentActivity());
            }
        }
    }

    /**
     * Starts at 0, so the first press is always more than 2000 ms away and only shows the toast.
     */
    private long lastBackPressTime = 0;
    /**
     * Set from ReadFlag events. While it is true, onKeyDown consumes the back key and
     * onBackPressed only posts the ToggleEvent.
     */
    boolean exitOnBack = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results that IntentIntegrator recognises as scan results are consumed here; any other
        // result goes to the base class.
        if (IntentIntegrator.parseActivityResult(requestCode, resultCode, intent) == null) {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // getDisplayCutout needs API 28. Any exception while reading the insets is swallowed, and
        // only a non-null cutout sets GlobalState.isFirstLaunch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WindowInsets dis = getWindow().getDecorView().getRootWindowInsets();
                if (dis != null) {
                    cutout = dis.getDisplayCutout();
                }
            } catch (Exception e) {
            }
            if (cutout != null) {
                GlobalState.isFirstLaunch = true;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // ToggleEvent(false) is posted on every back press, before the exit check.
        EventBus.getDefault().post(new ToggleEvent(false));
        if (!exitOnBack) {
            exitApp();
            return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SignatureChecker checker = new SignatureChecker(AppContext.instance, getString(R.string.signature));
        // On a failed check, a non-cancellable warning is shown and onCreate returns before the
        // layout, EventBus registration and fragments are set up.
        if (!checker.checkSignature()) {
            /**
             * 创建提示框
             */
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.security_warning));
            builder.setTitle("警告");

            builder.setCancelable(false);

            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return;
        }
        final ContainerBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        intent = getIntent();
        Uri data = intent.getData();
        // The detail screen is launched from the deep link while this activity goes on setting
        // itself up underneath.
        if (data != null) {
            // The query key is spelled "contenId". A non-numeric value is ignored.
            String queryGroupId = data.getQueryParameter("contenId");
            if (!TextUtils.isEmpty(queryGroupId)) {
                try {
                    ContentDetailActivity.launch(this, Integer.parseInt(queryGroupId));
                } catch (NumberFormatException e) {
                }
            }
        }
        fragmentManager = getSupportFragmentManager();
        EventBus.getDefault().register(this);
        boolean isPrivacy = SPUtils.getBoolean(this, PrivacyDialog.allowPrivacyKey, false);
        // Fragments are added only on a fresh start. After recreation the restored launch
        // fragment is put back at index 0 of the fragments list.
        if (bundle == null) {
            initFragments();
        } else {
            BaseFragment launch = (BaseFragment) fragmentManager.findFragmentByTag(LaunchFragment.class.getSimpleName());
            if (launch != null) {
                fragments.add(launch);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any non-null NavigateToMainEvent hides the launch fragment, running on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NavigateToMainEvent model) {
        if (model != null) {
            hideCurrentFragment();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        EventBus.getDefault().post(new ToggleEvent(false));
        // While exitOnBack is true, returning true consumes the back key before the default back
        // handling, so exitApp is never reached.
        if (keyCode == KeyEvent.KEYCODE_BACK && exitOnBack) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // LaunchFragment.countdown is read as a static field. Once it is 0 or less, each return to
        // the foreground hides the launch fragment again.
        if (LaunchFragment.countdown <= 0) {
            hideCurrentFragment();
        }
    }

    /**
     * No thread mode is given here, so EventBus delivers this event on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(ReadFlag event) {
        if (event != null) {
            exitOnBack = event.read;
        }
    }
}
