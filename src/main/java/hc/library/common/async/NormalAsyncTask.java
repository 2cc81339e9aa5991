/*
 * Runs work on the shared AsyncTask thread pool and returns a TaskContainer that can cancel it. A
 * plain Runnable is submitted directly and cancelled through its Future. An InBackgroundCallback
 * is wrapped in SimpleAsyncTask, whose doInBackground runs on the pool and whose onPostExecute
 * passes the result back on the main thread.
 */
package hc.library.common.async;

import android.os.AsyncTask;

import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

public class NormalAsyncTask {

    private static final String Tag = "NormalAsyncTask";
    public interface TaskContainer {
        void cancelRequest();
    }

    public interface InBackgroundCallback<T> {
        T doInBackground();
        void onPostExecute(T result);
    }

    public static TaskContainer execute(Runnable runnable) {
        // Referencing THREAD_POOL_EXECUTOR_EXT initializes SimpleAsyncTask first, so the custom
        // rejection handler is installed before this submit.
        final Future future = SimpleAsyncTask.THREAD_POOL_EXECUTOR_EXT.submit(runnable);
        return new TaskContainer() {
            @Override
            public void cancelRequest() {
                // Passing true interrupts the worker if the Runnable is already running, and a
                // task still in the queue never starts.
                future.cancel(true);
            }
        };
    }

    /**
     * Shows the calling sequence: start the work, keep the returned container, then cancel through
     * it.
     */
    public static void main(String[] args) {
        TaskContainer taskContainer = NormalAsyncTask.execute(new InBackgroundCallback<String>() {
            @Override
            public String doInBackground() {
                return null;
            }

            @Override
            public void onPostExecute(String s) {

            }
        });
        taskContainer.cancelRequest();
    }

    public static <T> TaskContainer execute(InBackgroundCallback<T> backgroundCallback) {
        SimpleAsyncTask<T> task = new SimpleAsyncTask<>(backgroundCallback);
        task.executeOnExecutor(SimpleAsyncTask.THREAD_POOL_EXECUTOR_EXT, (Void)null);
        return task;
    }

    public static class SimpleAsyncTask<Result> extends AsyncTask<Void, Void, Result> implements TaskContainer {
        /**
         * This is the same executor object that AsyncTask shares across the process, so the
         * handler below changes rejection behaviour for every AsyncTask that uses it.
         */
        public static final ThreadPoolExecutor THREAD_POOL_EXECUTOR_EXT = (ThreadPoolExecutor) THREAD_POOL_EXECUTOR;
        static {
            // rejected tasks run on their own new thread
            THREAD_POOL_EXECUTOR_EXT.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardOldestPolicy() {
                // Unlike the parent policy, no queued task is evicted and no exception reaches the
                // submitter.
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                    new Thread(r).start();
                }
            });
        }

        private InBackgroundCallback<Result> callback;
        public SimpleAsyncTask(InBackgroundCallback<Result> result) {
            callback = result;
        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);
            if (callback != null) {
                callback.onPostExecute(result);
            }
        }

        @Override
        protected Result doInBackground(Void... params) {
            return callback == null ? null : callback.doInBackground();
        }

        @Override
        public void cancelRequest() {
            // After a cancel, AsyncTask calls onCancelled instead of onPostExecute, so the
            // callback's onPostExecute is not invoked.
            this.cancel(true);
        }
    }
}
