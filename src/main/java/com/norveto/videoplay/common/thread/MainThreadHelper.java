package com.norveto.videoplay.common.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程执行任务
 */
public class MainThreadHelper {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs the task on the main thread: at once when called there, otherwise posted.
     */
    public static void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
