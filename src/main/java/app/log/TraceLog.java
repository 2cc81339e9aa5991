/*
 * Keeps a static, insertion-ordered map from each key to its last recorded value plus the current
 * epoch milliseconds, and records only while the enabled flag is set.
 */
package app.log;

import android.text.TextUtils;

import com.iflytek.cloud.msc.util.log.DebugLog;

import java.util.LinkedHashMap;

/**
 * 带时间戳的信息记录
 */
public class TraceLog {
    /** 记录的信息 */
    public static LinkedHashMap<String, String> infos = new LinkedHashMap<String, String>();
    /** 时间分隔符 */
    private static String separator = ":";
    /** 是否启用 */
    private static boolean enabled = false;

    /**
     * 追加信息，值后附加当前时间
     */
    public static synchronized void appendInfo(String key, String value) {
        if (!enabled) {
            return;
        }
        DebugLog.LogS("appendInfo:" + key + "," + value);
        // A non-empty value becomes value, then ":", then millis. A null or empty value becomes
        // just the millis. Repeating a key overwrites its entry but keeps its first position.
        if (!TextUtils.isEmpty(value)) {
            value += separator;
        } else {
            value = "";
        }
        infos.put(key, value + System.currentTimeMillis());
    }
}
