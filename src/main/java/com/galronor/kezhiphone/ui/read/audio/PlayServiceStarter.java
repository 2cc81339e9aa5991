/*
 * Two static helpers start the given service class with an Intent whose extras hold one
 * empty-valued key; the two differ only in that key. Both take the same path:
 * startForegroundService on API 26 and above, startService below.
 */
package com.galronor.kezhiphone.ui.read.audio;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

public class PlayServiceStarter {

    public static void startPlayService(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        Bundle bundle = new Bundle();
        bundle.putString("com.galronor.kezhiphone.ui.read.audio.PlayService.STARTSOTP_WINDWO",
               "");
        intent.putExtras(bundle);
        // startForegroundService exists only from Android O (API 26), so older devices fall back
        // to startService.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent);
        } else {
            activity.startService(intent);
        }
    }

    public static void dismissPlayService(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        Bundle bundle = new Bundle();
        bundle.putString("com.galronor.kezhiphone.ui.read.audio.PlayService.DELETE_WINDWO",
                "");
        intent.putExtras(bundle);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent);
        } else {
            activity.startService(intent);
        }
    }
}
