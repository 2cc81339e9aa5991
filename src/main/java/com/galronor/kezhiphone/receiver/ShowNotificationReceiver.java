/*
 * Turns a broadcast's "extra_bean" bundle into a system notification showing its title, text and
 * ticker. The flag and data are repacked in the same bundle shape and wrapped in a PendingIntent
 * aimed at NotificationReceiver, so tapping the notification delivers them there.
 */
package com.galronor.kezhiphone.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.galronor.kezhiphone.R;

/**
 * 显示通知
 */
public class ShowNotificationReceiver extends BroadcastReceiver {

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
            String title = bundle.getString("extra_title");
            String text = bundle.getString("extra_text");
            String tickerText = bundle.getString("extra_ticker");

            // Naming the receiver class sends the tap broadcast only to NotificationReceiver.
            Intent tempIntent = new Intent(context, NotificationReceiver.class);
            Bundle argsBundle = new Bundle();
            argsBundle.putString("extra_flag", flag);
            argsBundle.putString("extra_data", data);
            tempIntent.putExtra("extra_bean", argsBundle);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
            // overwrite its extras, so a tap carries the flag and data of the most recent call.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, tempIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // 构建一个NotificationBuilder
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

            builder.setContentTitle(title)
                    .setContentText(text)
                    .setContentIntent(pendingIntent)
                    .setTicker(tickerText)
                    .setWhen(System.currentTimeMillis())
                    //设置为默认优先级
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    //设置为点击后cancel
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setDefaults(2)
                    .setSmallIcon(R.drawable.ic_launcher_round);

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed notification id makes each call replace the notification already shown
            // instead of adding another.
            manager.notify(2, builder.build());

        } catch (Exception e) {
            String error = "data error";
            String message = error + e.getMessage();
        }
    }
}
