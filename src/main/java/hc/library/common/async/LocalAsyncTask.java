/*
 * Runs posted Runnables one at a time, in queue order, on a single background-priority
 * HandlerThread. The thread belongs to a lazily built singleton, and each post method forwards to
 * the Handler bound to that thread's looper.
 */
package hc.library.common.async;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

/**
 * description: 本地单线程后台异步请求操作类（用于串行）
 */
public class LocalAsyncTask {

    private static final String Tag = "LocalAsyncTask";
    private Handler mHandler        = null;
    private HandlerThread handlerThread;

    public static LocalAsyncTask getInstance() {
        return LocalAsyncTask.SingleInstanceHolder.sInstance;
    }

    public void post(Runnable r) {
        mHandler.post(r);
    }

    public void postAtFrontOfQueue(Runnable r) {
        mHandler.postAtFrontOfQueue(r);
    }

    public void postAtTime(Runnable r, long uptimeMillis) {
        mHandler.postAtTime(r, uptimeMillis);
    }

    public void postDelayed(Runnable r, long delayMillis) {
        mHandler.postDelayed(r, delayMillis);
    }

    /**
     * Quitting is final, because the holder never builds a second instance, so work posted
     * afterwards does not run.
     */
    public void quit() {
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    private LocalAsyncTask() {
        handlerThread = new HandlerThread(Tag, Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
    }

    private static class SingleInstanceHolder {

        /**
         * Built on the first getInstance call; class initialization makes this thread-safe without
         * locking.
         */
        private static LocalAsyncTask sInstance = new LocalAsyncTask();
    }
}
