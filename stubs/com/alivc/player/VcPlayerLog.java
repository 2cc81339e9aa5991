// Stand-in for the Aliyun player's log helper (com.alivc.player.VcPlayerLog): writes to
// android.util.Log; debug and info lines only after enableLog().
package com.alivc.player;

import android.util.Log;

public class VcPlayerLog {

    private static boolean enabled = false;

    public static void enableLog() {
        enabled = true;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
