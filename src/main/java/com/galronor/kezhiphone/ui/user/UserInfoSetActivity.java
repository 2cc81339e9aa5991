/*
 * Hosts UserInfoSetFragment under a "personal settings" title with back and more buttons. The more
 * button toggles one ActionMenuPopup that is reused across presses. Activity results other than
 * RESULT_CANCELED are passed on to the fragment.
 */
package com.galronor.kezhiphone.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.galronor.kezhiphone.app.TitleBar1Activity;
import com.galronor.kezhiphone.ui.user.menu.ActionMenuPopup;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.utils.ActivityUtils;

/**
 * 个人设置页面
 */
public class UserInfoSetActivity extends TitleBar1Activity {

    /**
     * Created in onCreate and receives the forwarded activity results.
     */
    private Fragment fragment;
    /**
     * Lazily created on the first more press, then kept for later toggles.
     */
    private ActionMenuPopup popupWindow;

    public static void start(Activity activity){
        ActivityUtils.start(activity, new Intent(activity,UserInfoSetActivity.class));
    }

    @Override
    public int getContentViewID() {
        return 2131427372;
    }

    /**
     * The first call builds the popup with its animation style and shows it at v. Later calls show
     * it again if isHide() reports it hidden, and dismiss it otherwise.
     */
    public void creatLibraryPopupWindow(View v) {
        if (null == popupWindow) {
            popupWindow = new ActionMenuPopup(getCurrentActivity());
            popupWindow.setAnimationStyle(galronor.netsdk.R.style.popmenu_animation);
            popupWindow.showAt(v);
        } else {
            if (popupWindow.isHide()) {
                popupWindow.showAt(v);
            } else {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Handed to showMoreButton in onCreate, so each press goes through creatLibraryPopupWindow.
     */
    public TitleBar1Activity.MoreListener moreListener = new MoreListener() {
        @Override
        public void more(final View v) {
            creatLibraryPopupWindow(v);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are only logged and not forwarded.
        if (resultCode == RESULT_CANCELED) {
            LogUtils.info("UserInfoSetActivity", "onActivityResult:resultCode:" + resultCode);
        }else{

            if (null !=  fragment){
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null ==  fragment){
            fragment = new UserInfoSetFragment();
        }

        switchFragment(fragment, galronor.netsdk.R.id.fcContent);
        setTitle("个人设置");
        showDefaultBack();
        showMoreButton(moreListener);
    }
}
