// Stand-in for stetho's com.facebook.stetho.common.LogUtil (not served): debug logging to
// android.util.Log under the tag "stetho".
package com.facebook.stetho.common;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "stetho";

    public static void d(String label, String message) {
        Log.d(TAG, label + " " + message);
    }

    public static void d(String message, Throwable t) {
        Log.d(TAG, message, t);
    }
}
