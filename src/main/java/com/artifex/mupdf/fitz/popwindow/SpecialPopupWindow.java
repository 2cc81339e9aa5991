/*
 * A PopupWindow that records the time of each dismissal so callers can ask whether it closed more
 * than 300 ms ago. Every constructor installs an internal dismiss listener on the base class. The
 * public setOnDismissListener only stores the caller's listener, and the internal one forwards to
 * it after stamping the time.
 */
package com.artifex.mupdf.fitz.popwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow that remembers when it was last dismissed, so isHide() can tell
 * whether it was dismissed longer ago than a short threshold.
 */

public class SpecialPopupWindow extends PopupWindow {
    /**
     * Caller's listener, reached only through the internal listener's onDismiss.
     */
    private OnDismissListener onDismissListener;
    private SpecialPopupWindowListener specialPopupWindowListener;

    public SpecialPopupWindow(Context context) {
        super(context);
        this.initDismissListener();
    }

    /**
     * Must run in every constructor; without it specialPopupWindowListener stays null and isHide()
     * throws.
     */
    private void initDismissListener() {
        specialPopupWindowListener = new SpecialPopupWindowListener();
        // Calls super because the overridden setter below would only store the listener and never
        // register it.
        super.setOnDismissListener(specialPopupWindowListener);
    }

    public boolean isHide() {
        return specialPopupWindowListener.isHide();
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    class SpecialPopupWindowListener implements OnDismissListener {
        /**
         * Threshold in milliseconds. A dismissal at t gives false for isHide() at t+100 and true
         * at t+301.
         */
        private long DISSMISS_THRESHHOLD = 300;
        /**
         * Starts at 0, so isHide() returns true before the first dismissal.
         */
        long lastDissmissTimeCatlog = 0;

        public boolean isHide() {
            long now = System.currentTimeMillis();
            return now - lastDissmissTimeCatlog > DISSMISS_THRESHHOLD;
        }

        @Override
        public void onDismiss() {
            // The time is stamped before forwarding, so a caller's listener that calls isHide()
            // already sees false.
            lastDissmissTimeCatlog = System.currentTimeMillis();
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        }
    }

    public SpecialPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initDismissListener();
    }

    public SpecialPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initDismissListener();
    }

    public SpecialPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initDismissListener();
    }

    public SpecialPopupWindow() {
        this.initDismissListener();
    }

    public SpecialPopupWindow(View contentView) {
        super(contentView);
        this.initDismissListener();
    }

    public SpecialPopupWindow(int width, int height) {
        super(width, height);
        this.initDismissListener();
    }

    public SpecialPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        this.initDismissListener();
    }

    public SpecialPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        this.initDismissListener();
    }

}
