/*
 * Logs whether a replay succeeded, followed by the config's key=value fields.
 */
package app.stats;

import android.util.Log;

import app.config.PlayerConfig;

/**
 * 重播结果的统计
 */
public class ReplayStats {

    private static final String TAG = "ReplayStats";

    public static void onReplayResult(PlayerConfig config, boolean success) {
        Log.i(TAG, "replay " + (success ? "success" : "fail") + " " + config);
    }
}
