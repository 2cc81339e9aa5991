/*
 * Reports whether an intent is non-null and carries a data URI.
 */
package com.galronor.kezhiphone.utils;

import android.content.Intent;
import android.net.Uri;

public class IntentUtils {
    public static boolean hasIntentData(Intent intent) {
        if (intent == null) {
            return false;
        }
        Uri data = intent.getData();
        if (data != null) {
            return true;
        }
        return false;
    }
}
