/*
 * Runs work off the calling thread on Android's shared AsyncTask thread pool and returns a
 * TaskContainer handle for cancelling it. A callback is wrapped in a SimpleAsyncTask: its
 * doInBackground runs on a pool thread, and its result goes to onPostExecute, which AsyncTask
 * delivers on the main thread. A plain Runnable is submitted to the same pool, and its handle
 * cancels the returned Future. Loading SimpleAsyncTask also replaces the pool's rejection handler,
 * so overflow work runs on a fresh thread instead of failing.
 */
package com.lzy.okserver.async;

import android.os.AsyncTask;

import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

public class NormalAsyncTask {
    private static final String Tag = NormalAsyncTask.class.getSimpleName();

    public interface InBackgroundCallback<T>{

        void onPostExecute(T tResult);

        /**
         * 在后台线程中执行.
         *
         * @return 需要放在主线程里面更新UI的数据，会在onPostExecute()方法的参数里面接收.
         */
        T doInBackground();
    }

    public interface TaskContainer {
        /**
         * 取消请求.
         */
        void cancelRequest();
    }

    /**
     * Returns the task itself as the handle. Cancelling it makes AsyncTask skip onPostExecute, so
     * the callback's onPostExecute is not called once cancellation wins.
     */
    public static <T> TaskContainer execute(final InBackgroundCallback<T> inBackgroundCallback) {
            SimpleAsyncTask<T> async = new SimpleAsyncTask<>(inBackgroundCallback);
            // The (Void) cast passes a one-element array holding null rather than a null array;
            // doInBackground ignores the params anyway.
            async.executeOnExecutor(SimpleAsyncTask.THREAD_POOL_EXECUTOR_EXT, (Void)null);
            return async;
    }

    /**
     * A Runnable has no result step. cancel(true) stops it from starting if it is still queued, or
     * interrupts its thread if it is running.
     */
    public static TaskContainer execute(final Runnable runnable) {
        final Future<?> future = SimpleAsyncTask.THREAD_POOL_EXECUTOR_EXT.submit(runnable);
        return new TaskContainer() {

            @Override
            public void cancelRequest() {
                future.cancel(true);
            }
        };
    }

    /**
     * Starts a task whose callbacks do nothing and at once asks to cancel it, which exercises both
     * calls.
     */
    public static void main(String[] args) {
        execute(new InBackgroundCallback<Void>() {
            @Override
            public void onPostExecute(Void aVoid) {

            }

            @Override
            public Void doInBackground() {
                return null;
            }
        }).cancelRequest();
    }

    /**
     * The callback may be null: doInBackground then returns null and onPostExecute does nothing
     * more.
     */
    public static class SimpleAsyncTask<Result> extends AsyncTask<Void, Void, Result> implements TaskContainer {
        public static final ThreadPoolExecutor THREAD_POOL_EXECUTOR_EXT;
        private InBackgroundCallback<Result> callback;

        static {
            // The cast relies on the platform pool being a ThreadPoolExecutor. The handler set
            // below applies to every AsyncTask in the process that uses this shared pool.
            THREAD_POOL_EXECUTOR_EXT = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
            // 队列已满时在新线程中运行被拒绝的任务
            THREAD_POOL_EXECUTOR_EXT.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardOldestPolicy() {
                // Queued tasks stay untouched. The rejected task runs on its own new thread,
                // and the caller of execute gets no exception.
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                    new Thread(r).start();
                }
            });
        }

        @Override
        public void cancelRequest() {
            // cancel(true) also interrupts the worker thread if doInBackground is already running.
            cancel(true);

        }
        public SimpleAsyncTask(InBackgroundCallback<Result> callback){
            this.callback = callback;
        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);
            if(null != callback){
                callback.onPostExecute(result);
            }
        }

        @Override
        protected Result doInBackground(Void... params) {
            if(callback != null){
                return callback.doInBackground();
            }
            return null;
        }
    }
}
