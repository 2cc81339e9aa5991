package org.geometerplus.android.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows the engine's messages to the reader, from any thread.
 */
public class UIMessageUtil {
    public static void showMessageText(final Activity activity, final String text) {
        if (activity == null || text == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
