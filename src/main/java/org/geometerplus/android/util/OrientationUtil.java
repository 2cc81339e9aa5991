package org.geometerplus.android.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts a screen from the reader, handing on the reader's screen orientation.
 */
public class OrientationUtil {
    private static final String KEY = "fbreader.orientation";

    public static void startActivity(Activity current, Intent intent) {
        intent.putExtra(KEY, current.getRequestedOrientation());
        current.startActivity(intent);
    }
}
