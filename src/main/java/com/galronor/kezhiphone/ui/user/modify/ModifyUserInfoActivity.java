/*
 * Hosts one profile-editing screen at a time: the ApiResult passed through the intent carries a
 * code that picks both the fragment placed in R.id.container and the title-bar text. Editing
 * fragments receive the title bar's tvSave view and use it as their save button. While alive the
 * activity is registered on the default EventBus, so a TabItem event can replace the current
 * screen with a NewAccountFragment for binding a phone or email. The back key posts
 * ModifyCancelEvent before finishing.
 */
package com.galronor.kezhiphone.ui.user.modify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.galronor.kezhiphone.app.TitleBar1Activity;
import com.galronor.kezhiphone.ui.user.booklist.CheckUpdatesFragment;
import com.galronor.kezhiphone.ui.user.edit.ApiResult;
import com.galronor.kezhiphone.ui.user.event.ModifyCancelEvent;
import com.galronor.kezhiphone.ui.user.model.TabItem;

import hc.library.common.base.BaseFragment;
import hc.library.common.base.LoadStatusFragment;
import hc.library.common.utils.ActivityUtils;

import galronor.netsdk.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ModifyUserInfoActivity extends TitleBar1Activity {

    /**
     * Its code selects the screen; message and detail are forwarded only to the bind-phone (5) and
     * bind-email (6) screens.
     */
    private ApiResult userInfoArgs;
    private TextView saveView;

    /**
     * Returns null when no arguments arrived or when the code matches no case; an unmatched code
     * also sets an empty title. Example: code 12 yields ModifyTimeFragment("12", saveView) and the
     * title 入学时间.
     */
    private BaseFragment createFragment(int type) {
        if (userInfoArgs == null) return null;
        LoadStatusFragment result = null;
        String title = "";
        switch (type) {
            case 1:
                title = "修改昵称";
                // The type strings repeat the case codes; ModifyUserInfoTextFragment uses the same
                // codes to decide which field it edits.
                result = new ModifyUserInfoTextFragment("1", saveView);
                break;
            case 3:
                title = "修改性别";
                result = new UserAttributeFragment("3", saveView);
                break;
            case 0:
                title = "修改年龄";
                result = new ModifyTimeFragment("0", saveView);
                break;
            case 4:
                title = "修改密码";
                // The password, account and update screens are not given the save view.
                result = ResetPasswordFragment.newInstance(4);
                break;
            case 9:
                title = "忘记密码";
                result = ResetPasswordFragment.newInstance(9);
                break;
            case 5:
                title = "绑定手机";
                result = NewAccountFragment.newInstance(5, userInfoArgs.getMessage(), userInfoArgs.getDetail());
                break;
            case 6:
                title = "绑定邮箱";
                result = NewAccountFragment.newInstance(6, userInfoArgs.getMessage(), userInfoArgs.getDetail());
                break;
            case 7:
                title = "修改绑定手机";
                result = OldAccountFragment.newInstance(7);
                break;
            case 8:
                title = "修改绑定邮箱";
                result = OldAccountFragment.newInstance(8);
                break;
            case 15:
                title = "检查更新";
                result = CheckUpdatesFragment.newInstance("", "");
                break;
            case 10:
                title = "身份";
                result = new UserAttributeFragment("10", saveView);
                break;
            case 11:
                title = "院/系名称";
                result = new ModifyUserInfoTextFragment("11", saveView);
                break;
            case 12:
                title = "入学时间";
                result = new ModifyTimeFragment("12", saveView);
                break;
            case 13:
                title = "学历";
                result = new ModifyUserInfoTextFragment("13", saveView);
                break;
            case 14:
                title = "学号";
                result = new ModifyUserInfoTextFragment("14", saveView);
                break;
            case 16:
                title = "工号";
                result = new ModifyUserInfoTextFragment("16", saveView);
                break;
            case 17:
                title = "班级";
                result = new ModifyUserInfoTextFragment("17", saveView);
                break;
            case 18:
                title = "姓名";
                result = new ModifyUserInfoTextFragment("18", saveView);
                break;
            case 2:
                title = "机构认证";
                result = new ModifyOrgAuthFragment("", saveView);

                break;
        }
        setTitle(title);
        return result;
    }

    public static void start(Activity context, ApiResult userInfoArgs) {
        Intent starter = new Intent(context, ModifyUserInfoActivity.class);
        // onCreate reads this extra back with getSerializableExtra under the same key.
        starter.putExtra("ModifyUserInfoType", userInfoArgs);
        ActivityUtils.start(context, starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so TabItem events reach the activity only
        // during that span.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();

        // Looked up before createFragment runs, because the fragments capture this view in their
        // constructors.
        saveView = (TextView) findViewById(R.id.tvSave);
        if (intent != null) {
            userInfoArgs = (ApiResult) intent.getSerializableExtra("ModifyUserInfoType");
            switchFragment(createFragment(userInfoArgs.getCode()), R.id.container);
        }
        showDefaultBack();
        showRightText();

    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_modify_userinfo;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Type 8 gives the email title and any other type gives the phone title. The item's title and
     * url fill the two string slots that createFragment fills from message and detail. With
     * EventBus's default thread mode, this handler runs on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(TabItem tab) {
        if (tab != null) {
            String title = "";
            if (tab.getType() == 8)
                title = "修改绑定邮箱";
            else
                title = "修改绑定手机";
            switchFragment(NewAccountFragment.newInstance(tab.getType(), tab.getTitle(), tab.getUrl()), R.id.container);
            setTitle(title);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, back included, returns false, and super.onKeyDown is never called. For the
        // back key, the cancel event is posted before finish, so subscribers receive it while the
        // activity is still running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new ModifyCancelEvent());
            finish();
        }
        return false;
    }
}
