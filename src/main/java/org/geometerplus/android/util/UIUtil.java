/*
 * Creates executors that run each action on one shared background thread. Each optional follow-up
 * is then posted to the main thread. The follow-up is skipped if the activity has started
 * finishing by then.
 */
package org.geometerplus.android.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.geometerplus.zlibrary.core.application.ZLApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the engine's long tasks (such as opening a book) off the main thread and their follow-up on
 * it, as long as the activity lives.
 */
public class UIUtil {
    /**
     * A single thread, shared by every executor, runs the actions one at a time in the order they
     * were submitted.
     */
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    public static ZLApplication.SynchronousExecutor createExecutor(final Activity activity, final String key) {
        return new ZLApplication.SynchronousExecutor() {
            @Override
            public void execute(final Runnable action, final Runnable uiPostAction) {
                final Handler main = new Handler(Looper.getMainLooper());
                BACKGROUND.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The follow-up is posted only after the action returns. If the action
                        // throws, no follow-up is posted.
                        action.run();
                        if (uiPostAction == null) return;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                // A null activity does not block the follow-up. Only a finishing
                                // one does.
                                if (activity == null || !activity.isFinishing()) uiPostAction.run();
                            }
                        });
                    }
                });
            }
        };
    }
}
