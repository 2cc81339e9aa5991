/*
 * Wraps PopupWindow so that every dismissal is timestamped by an internal listener before any
 * listener set by the caller runs. Each constructor installs that internal listener right after
 * the superclass is built. setOnDismissListener only stores the caller's listener, so the internal
 * one stays registered. isHide reports whether more than 300 ms have passed since the last
 * dismissal.
 */
package hc.library.common.view.pulldownmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class SpecialPopupWindow extends PopupWindow {
    private PopupWindow.OnDismissListener onDismissListener;
    private SpecialPopupWindowListener specialPopupWindowListener;

    class SpecialPopupWindowListener implements PopupWindow.OnDismissListener {
        private long DISSMISS_THRESHHOLD = 300;
        long lastDissmissTimeCatlog = 0;

        /**
         * This is true before any dismissal, since the stamp starts at 0. After a dismissal at
         * t=1000 ms it is false at 1200 and true at 1400.
         */
        public boolean isHide() {
            return System.currentTimeMillis() - lastDissmissTimeCatlog > DISSMISS_THRESHHOLD;
        }

        @Override
        public void onDismiss() {
            // The time is stamped before the caller's listener runs, so that listener already sees
            // isHide() as false.
            lastDissmissTimeCatlog = System.currentTimeMillis();
            if (SpecialPopupWindow.this.onDismissListener != null) {
                SpecialPopupWindow.this.onDismissListener.onDismiss();
            }
        }
    }

    public boolean isHide() {
        return specialPopupWindowListener.isHide();
    }

    private void initDismissListener() {
        specialPopupWindowListener = new SpecialPopupWindowListener();
        // This calls super directly because the overridden setOnDismissListener would only store
        // the listener.
        super.setOnDismissListener(specialPopupWindowListener);
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public SpecialPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDismissListener();
    }

    public SpecialPopupWindow(Context context) {
        super(context);
        initDismissListener();
    }

    public SpecialPopupWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDismissListener();
    }

    public SpecialPopupWindow(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initDismissListener();
    }

    public SpecialPopupWindow() {
        super();
        initDismissListener();
    }

    public SpecialPopupWindow(View contentView) {
        super(contentView);
        initDismissListener();
    }

    public SpecialPopupWindow(int width, int height) {
        super(width, height);
        initDismissListener();
    }

    public SpecialPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        initDismissListener();
    }

    public SpecialPopupWindow(View contentView, int width, int height,
                              boolean focusable) {
        super(contentView, width, height, focusable);
        initDismissListener();
    }
}
