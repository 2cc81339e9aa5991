/*
 * Handles incoming push messages by parsing the intent's JSON body into a UMessage and, for
 * go_custom messages, choosing a path from the extra custom_type. A changewindow message opens
 * DialogChangeWindowActivity when AppUtils.isAppAlive reports the package, and otherwise goes
 * through showCustomNotification. Any other custom type is shown only when
 * StoragePaths.isReceiveMessage() is true. showCustomNotification hands the message fields to
 * ShowNotificationReceiver through an alarm that fires at once. After dispatch the click is
 * tracked and the topic from custom is logged, and any exception along the way is caught and
 * logged.
 */
package com.galronor.kezhiphone.base;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.galronor.kezhiphone.app.StoragePaths;
import com.galronor.kezhiphone.receiver.ShowNotificationReceiver;
import com.galronor.kezhiphone.ui.DialogChangeWindowActivity;
import com.galronor.kezhiphone.utils.LogUtils;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import hc.library.common.utils.AppUtils;
import hc.library.common.utils.ToastUtil;

import java.util.Map;

import galronor.netsdk.ParseUtils;

import org.json.JSONObject;

public class MyPushIntentService extends UmengMessageService {

    private static final String TAG = MyPushIntentService.class.getName();

    @Override
    public void onMessage(final Context context, Intent intent) {
        try {
            LogUtils.info(TAG, "---->:我进来了 ");
            // The body extra holds the raw message JSON; a null or malformed body makes the
            // JSONObject constructor throw, which ends in the catch at the bottom.
            String message = intent.getStringExtra("body");

            UMessage msg = new UMessage(new JSONObject(message));
            // Only after_open equal to go_custom is dispatched; any other value skips straight to
            // the tracking below.
            if (!TextUtils.isEmpty(msg.after_open) && msg.after_open.equals("go_custom")) {

                if (msg.extra != null
                        && "changewindow".equals(msg.extra.get("custom_type"))) {

                    // The running-app check decides between opening the dialog now and posting a
                    // notification instead.
                    if (AppUtils.isAppAlive(context, "com.galronor.kezhiphone")) {
                        if(!TextUtils.isEmpty(msg.custom)) {
                            ChangeWindowParam changeWindowParam = ParseUtils.fromJson(msg.custom, new TypeToken<ChangeWindowParam>() {}.getType());
                            // If parsing yields null, the method toasts and returns, so the click
                            // tracking below is skipped for this message.
                            if (changeWindowParam == null) {
                                ToastUtil.showShortToast(getApplicationContext(), "参数传递错误");
                                return;
                            }

                            Intent dialogIntent = DialogChangeWindowActivity.createIntent(context, changeWindowParam);
                            // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from
                            // a non-Activity context such as this service.
                            dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            context.startActivity(dialogIntent);
                        } else {
                            ToastUtil.showShortToast(getApplicationContext(), "参数传递错误");
                        }
                    } else {
                        showCustomNotification(msg);
                    }

                } else {
                    if (StoragePaths.isReceiveMessage()) {
                        showCustomNotification(msg);
                    }
                }
            }
            // Reached by every message that did not return early, whether or not it was go_custom.
            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
            // If custom is empty, not a JSON object, or has no topic key, this throws and the
            // catch only logs it.
            JSONObject custom = new JSONObject(msg.custom);
            String topic = custom.getString("topic");
            LogUtils.debug(TAG, "topic=" + topic);
        } catch (Exception e) {
            LogUtils.error(TAG, e.getMessage());
        }
    }

    /**
     * Maps extra custom_type to a flag, changewindow, reply or comment, with anything else or a
     * null extra becoming system_message, then posts the fields as a Bundle under extra_bean.
     */
    private void showCustomNotification(UMessage msg) {
        String data = msg.custom;
        String custom_type = "comment";
        if (msg.extra != null
                && "changewindow".equals(msg.extra.get("custom_type"))) {
            custom_type = "changewindow";
        } else if (msg.extra != null
                && "reply".equals(msg.extra.get("custom_type"))) {
            custom_type = "reply";
        } else if (msg.extra != null
                && "comment".equals(msg.extra.get("custom_type"))) {
            custom_type = "comment";
        } else {
            if (msg.extra != null) {
                "system_message".equals(msg.extra.get("custom_type"));
            }
            custom_type = "system_message";
        }

        try {
            AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            //设置下次出现的时间
            long firstime = SystemClock.elapsedRealtime();
            Intent intent = new Intent(this, ShowNotificationReceiver.class);   //创建Intent
            Bundle bundle = new Bundle();
            bundle.putString("extra_flag", custom_type);
            bundle.putString("extra_data", data);
            bundle.putString("extra_title", msg.title);
            bundle.putString("extra_text", msg.text);
            bundle.putString("extra_ticker", msg.ticker);
            intent.putExtra("extra_bean", bundle);
            // Request code 0 and one receiver class make every call reuse the same PendingIntent;
            // FLAG_UPDATE_CURRENT replaces its extras with the newest message.
            PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // set() with an equal PendingIntent replaces any alarm from this method that has not
            // fired yet.
            am.set(AlarmManager.ELAPSED_REALTIME, firstime, sender);
        } catch (Exception e) {
            String error = "data error" + e.getMessage();
        }
    }

}
