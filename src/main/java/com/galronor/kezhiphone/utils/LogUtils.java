/*
 * Static logging facade. Every debug, error and info call ends in log, which does nothing unless
 * enabled is set. When enabled, log prints through Logger under the given tag if the message type
 * passes logLevel, and if file output is on it queues an append to one text file per day.
 * Overloads without a tag use defaultTag, and those without a Throwable pass null. All settings
 * live in static fields shared by every caller.
 */
package com.galronor.kezhiphone.utils;

import android.util.Log;

import com.galronor.kezhiphone.app.StoragePaths;
import com.orhanobut.logger.Logger;

import hc.library.common.async.LocalAsyncTask;
import hc.library.common.utils.CloseUtils;
import hc.library.common.utils.FileUtils;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtils {
    /**
     * Throwing here blocks instantiation even through reflection, leaving only the static methods.
     */
    private LogUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
    // 是否输出日志
    private static boolean enabled = false;
    private static boolean writeToFileEnabled = false;

    private static char logLevel = 'v';
    private static String defaultTag = "x";

    public static void debug(final Object msg) {
        debug(defaultTag, msg);
    }

    public static void debug(final String tag, final Object msg) {
        debug(tag, msg, null);
    }

    public static void debug(final String tag, final Object msg, Throwable tr) {
        // msg must be non-null, because toString is called on it.
        log(tag, msg.toString(), tr, 'd');
    }

    public static void error(final Object msg) {
        error(defaultTag, msg);
    }

    public static void error(final String tag, final Object msg) {
        error(tag, msg, null);
    }

    public static void error(final String tag, final Object msg, Throwable tr) {
        log(tag, msg.toString(), tr, 'e');
    }

    public static void info(final String tag, final Object msg) {
        info(tag, msg, null);
    }

    public static void info(final String tag, final Object msg, Throwable tr) {
        log(tag, msg.toString(), tr, 'i');
    }

    private static String logDir = StoragePaths.logDir;

    private static void log(String tag, String msg, Throwable tr, final char type) {
        if (!enabled) return;
        // Level 'v' lets every type through. Otherwise a type prints only when logLevel equals it,
        // except that info prints when logLevel is 'd'. For example, with logLevel 'e' only error
        // calls reach Logger.
        if ('e' == type && ('e' == logLevel || 'v' == logLevel)) {
            Logger.t(tag).e(msg);
        } else if ('w' == type && ('w' == logLevel || 'v' == logLevel)) {
            Logger.t(tag).w(msg);
        } else if ('d' == type && ('d' == logLevel || 'v' == logLevel)) {
            Logger.t(tag).d(msg);
        } else if ('i' == type && ('d' == logLevel || 'v' == logLevel)) {
            Logger.t(tag).i(msg);
        }

        if (writeToFileEnabled) {
            LocalAsyncTask.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // The task captures tag, msg and tr. Log.getStackTraceString returns an empty
                    // string for a null Throwable, so such an entry is the message followed by a
                    // newline.
                    writeToFile(type, tag, msg + "\n" + Log.getStackTraceString(tr));
                }
            });
        }

    }

    /**
     * Synchronized, so writes posted from concurrent tasks append whole entries one at a time.
     * Each entry is "MM-dd HH:mm:ss.SSS:type:tag:msg" plus a newline. It is appended to logDir +
     * "MM-dd" + ".txt", so all entries of one day share a file. The path is built by plain
     * concatenation, so logDir must end with a separator.
     */
    private synchronized static void writeToFile(char type, String tag, String msg) {
        if (msg == null) return;
        Date nowtime = new Date();
        String needWriteFiel = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(nowtime);
        String needWriteMessage = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(nowtime) + ":" + type + ":" + tag + ":" + msg + "\n";
        String fullPath = logDir + needWriteFiel + ".txt";
        if (!FileUtils.createOrExistsFile(fullPath)) return;
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(fullPath, true));
            bw.write(needWriteMessage);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally covers both the success path and the IOException path.
            CloseUtils.closeIO(bw);
        }
    }
}
