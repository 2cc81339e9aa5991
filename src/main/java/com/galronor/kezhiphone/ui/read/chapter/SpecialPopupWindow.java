package com.galronor.kezhiphone.ui.read.chapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

/** A PopupWindow that remembers when it was last dismissed and still
 *  forwards dismiss events to the listener set by the caller.
 */
public class SpecialPopupWindow extends PopupWindow{

    public SpecialPopupWindow() {
        super ();
        // Every constructor ends with installGuard, so guard is never null when isDismissAllowed
        // runs.
        installGuard ();
    }

    /** Records the time of each dismiss before passing it on to the
     *  caller's listener.
     */
    class DismissTimer implements OnDismissListener {
        /**
         * Dismisses closer together than 300 ms count as too soon.
         */
        private long minIntervalMS = 300;
        long lastDismissTime = 0;

        /** True if more than minIntervalMS has passed since the last dismiss. */
        public boolean isIntervalElapsed() {
            // lastDismissTime starts at 0, so this is true before the first dismiss.
            if (System.currentTimeMillis() - lastDismissTime > minIntervalMS)
                return (true);
            else
                return (false);
        }

        @Override
        public void onDismiss() {
            // The time is stored before the caller's listener runs, so that listener already sees
            // the new dismiss time.
            lastDismissTime = System.currentTimeMillis();
            if (userListener != null)
                userListener.onDismiss();
        }
    }

    private DismissTimer guard;
    private OnDismissListener userListener;

    /**
     * Only stores the listener; passing it to super would replace the guard and stop recording
     * dismiss times.
     */
    @Override
    public void setOnDismissListener(OnDismissListener l) {
        userListener = l;
    }

    /** Installs the guard as the real dismiss listener; the caller's
     *  listener is called from it. */
    private void installGuard() {
        super.setOnDismissListener (guard = new DismissTimer ());
    }

    /** True once enough time has passed since the last dismiss. */
    public boolean isDismissAllowed() {
        return (guard.isIntervalElapsed());
    }

    public SpecialPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        installGuard();
    }

    public SpecialPopupWindow(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        installGuard();
    }

    public SpecialPopupWindow(int width, int height) {
        super(width, height);
        installGuard();
    }
}
