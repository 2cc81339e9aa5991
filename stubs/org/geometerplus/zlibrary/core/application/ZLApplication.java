// Stand-in for the EPUB text engine (not served; the reader screens call it): the application: the window it runs in and
// its actions, run by id.
package org.geometerplus.zlibrary.core.application;

import org.geometerplus.zlibrary.core.view.ZLViewWidget;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps action ids to actions and holds the window; runAction gives false for an unknown id or a
 * disabled action, and otherwise runs the action.
 */
public abstract class ZLApplication {

    public interface SynchronousExecutor {
        void execute(Runnable action, Runnable uiPostAction);
    }

    public static abstract class ZLAction {
        protected boolean isVisible() {
            return true;
        }

        public boolean isEnabled() {
            return isVisible();
        }

        public final boolean checkAndRun(Object... params) {
            if (isEnabled()) {
                run(params);
                return true;
            }
            return false;
        }

        protected abstract void run(Object... params);
    }

    private ZLApplicationWindow window;
    private final Map<String, ZLAction> actions = new HashMap<>();

    public final void setWindow(ZLApplicationWindow window) {
        this.window = window;
    }

    public final ZLApplicationWindow getWindow() {
        return window;
    }

    public final ZLViewWidget getViewWidget() {
        return window != null ? window.getViewWidget() : null;
    }

    public final void addAction(String actionId, ZLAction action) {
        actions.put(actionId, action);
    }

    public final boolean runAction(String actionId, Object... params) {
        ZLAction action = actions.get(actionId);
        return action != null && action.checkAndRun(params);
    }
}
