/*
 * Logs the start and outcome of a request for each session and times the request with uptime
 * milliseconds, keyed by the config's session id.
 */
package app.stats;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import app.config.PlayerConfig;

/**
 * 播放信息请求的统计：记录每个会话请求的开始和结果（耗时）
 */
public class PlayStats {

    private static final String TAG = "PlayStats";

    /**
     * Shared by all configs. An entry is removed when its result is logged, so a start without a
     * result stays in the map.
     */
    private static final Map<String, Long> requestStarts = new HashMap<>();

    public static synchronized void onRequestStart(PlayerConfig config, String ownerIdentity, boolean isMts) {
        requestStarts.put(config.getSessionId(), SystemClock.uptimeMillis());
        Log.i(TAG, "request start " + config + "&owner=" + ownerIdentity + "&mts=" + isMts);
    }

    public static synchronized void onRequestResult(PlayerConfig config, boolean success) {
        Long start = requestStarts.remove(config.getSessionId());
        // -1 when no start is recorded for the id, e.g. a second result for the same session.
        long cost = start == null ? -1 : SystemClock.uptimeMillis() - start;
        Log.i(TAG, "request " + (success ? "success" : "fail") + " cost=" + cost + "ms " + config);
    }
}
