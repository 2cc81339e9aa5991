/*
 * Logs the start and end of a quality change with the config's fields; the caller measures the
 * cost and passes it in milliseconds.
 */
package app.stats;

import android.util.Log;

import app.config.PlayerConfig;

/**
 * 清晰度切换的统计
 */
public class QualityStats {

    private static final String TAG = "QualityStats";

    public static void onChangeStart(PlayerConfig config) {
        Log.i(TAG, "change quality start " + config);
    }

    public static void onChangeEnd(PlayerConfig config, String from, String to, long costMs) {
        Log.i(TAG, "change quality " + from + " -> " + to + " cost=" + costMs + "ms " + config);
    }
}
