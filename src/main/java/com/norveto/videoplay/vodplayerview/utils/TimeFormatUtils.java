package com.norveto.videoplay.vodplayerview.utils;

import java.util.Locale;

/**
 * 播放时间格式化
 */
public class TimeFormatUtils {

    /**
     * Milliseconds as "mm:ss", or "hh:mm:ss" from one hour on; 75000 gives "01:15" and 3725000
     * gives "01:02:05". Negative values count as 0.
     */
    public static String formatTime(long ms) {
        long totalSec = Math.max(0, ms) / 1000;
        long h = totalSec / 3600;
        long m = totalSec % 3600 / 60;
        long s = totalSec % 60;
        if (h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }
}
