/*
 * Hosts SettingFragment under an "account settings" title. The isContentDetail extra, false when
 * absent, becomes the fragment's auto-finish flag. Activity results other than RESULT_CANCELED are
 * passed on to the fragment. The activity closes itself when a FinishSettingEvent arrives on
 * EventBus, which it joins in onCreate and leaves in onDestroy.
 */
package com.galronor.kezhiphone.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galronor.kezhiphone.app.TitleBar1Activity;
import com.galronor.kezhiphone.ui.user.model.FinishSettingEvent;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.utils.ActivityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账户设置页面
 */
public class SettingActivity extends TitleBar1Activity {

    private SettingFragment fragment;

    public static void start(Activity activity){
        // Plain start is the same as startWithDetail with false.
        startWithDetail(activity, false);
    }

    public static void startWithDetail(Activity activity, boolean isContentDetail){
        Intent intent = new Intent(activity, SettingActivity.class);
        intent.putExtra("isContentDetail", isContentDetail);
        ActivityUtils.start(activity, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are only logged, so the fragment never sees them.
        if (resultCode == RESULT_CANCELED) {
            LogUtils.info("SettingActivity", "onActivityResult:resultCode:" + resultCode);
        }else{

            if (null !=  fragment){
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (null ==  fragment){
            fragment = new SettingFragment();
        }

        boolean isContentDetail = getIntent().getBooleanExtra("isContentDetail", false);
        // Read after the fragment exists so the flag is set before switchFragment shows it.
        fragment.setAutoFinish(isContentDetail);

        switchFragment(fragment, galronor.netsdk.R.id.fcContent);
        setTitle("账户设置");
        showDefaultBack();
    }

    /**
     * This layout id is the same one UserInfoSetActivity returns.
     */
    @Override
    public int getContentViewID() {
        return 2131427372;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs this on whichever thread posted the event. Any non-null FinishSettingEvent
     * finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(FinishSettingEvent eventBean) {
        if (eventBean!= null){
            finish();
        }
    }
}
