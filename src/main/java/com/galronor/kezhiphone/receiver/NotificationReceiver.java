/*
 * Handles a tapped notification whose broadcast carries an "extra_bean" bundle with a flag and a
 * data string. If the app's process is alive, a "changewindow" flag has its data parsed from JSON
 * into a ChangeWindowParam, which opens DialogChangeWindowActivity; other flags do nothing. If the
 * app is not alive, the same flag and data are repacked under the same keys and handed to the
 * app's launch activity, so the app can act on them after it starts.
 */
package com.galronor.kezhiphone.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.galronor.kezhiphone.base.ChangeWindowParam;
import com.galronor.kezhiphone.ui.DialogChangeWindowActivity;

import hc.library.common.utils.AppUtils;
import hc.library.common.utils.ToastUtil;

import galronor.netsdk.ParseUtils;

/**
 *  使用广播接受通知消息
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getBundleExtra("extra_bean");
        if (bundle == null) {
            return;
        }

        try {
            String flag = bundle.getString("extra_flag");
            String data = bundle.getString("extra_data");
            if (AppUtils.isAppAlive(context, "com.galronor.kezhiphone")) {
                //弹出悬浮界面并更新数据
                if (TextUtils.isEmpty(flag) || TextUtils.isEmpty(data)) {
                    ToastUtil.showShort("参数传递错误");
                    return;
                }
                /***===========================切换窗口==============================***/
                if (flag.equals("changewindow")) {
                    ChangeWindowParam changeWindowParam = null;
                    try {
                        // A parse exception leaves changeWindowParam null, so the check below also
                        // runs, shows the toast again and returns.
                        changeWindowParam = ParseUtils.fromJson(data, new TypeToken<ChangeWindowParam>() {
                        }.getType());
                    } catch (Exception e) {
                        ToastUtil.showShort("参数传递错误");
                    }
                    if (changeWindowParam == null) {
                        ToastUtil.showShort("参数传递错误");
                        return;
                    }

                    //显示模式对话框
                    Intent tempIntent = DialogChangeWindowActivity.createIntent(context, changeWindowParam);
                    // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                    // activity and cannot start one into an existing task.
                    tempIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(tempIntent);
                }
            } else {
                //启动app并传参
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.galronor.kezhiphone");
                // getLaunchIntentForPackage returns null when the package has no launcher
                // activity, and in that case the broadcast is dropped.
                if (launchIntent == null) {
                    return;
                }
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                Bundle argsBundle = new Bundle();
                argsBundle.putString("extra_flag", flag);
                argsBundle.putString("extra_data", data);
                launchIntent.putExtra("extra_bean", argsBundle);
                context.startActivity(launchIntent);
            }
        } catch (Exception e) {
            String error = "data error";
            String message = error + e.getMessage();
        }

    }
}
