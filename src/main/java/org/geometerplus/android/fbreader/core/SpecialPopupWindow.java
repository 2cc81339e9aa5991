/*
 * PopupWindow that records when it was last dismissed so that callers can ask whether it counts as
 * hidden. Every constructor installs an internal dismiss listener on the base class. The
 * overridden setOnDismissListener only stores the caller's listener, which the internal one calls
 * after recording the time. isHide looks only at the time since the last dismiss, not at whether
 * the window is showing.
 */
package org.geometerplus.android.fbreader.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

/**
 *
 * 对已有的<code>PopupWindow</code>进行扩展
 * 对外提供额外的了解<code>PopupWindow</code>隐藏状态的接口
 */

public class SpecialPopupWindow extends PopupWindow {

    private SpecialPopupWindowListener specialPopupWindowListener;
    /**
     * This is the caller's listener, which is called from the internal one rather than registered
     * with the base class.
     */
    private OnDismissListener onDismissListener;

    public SpecialPopupWindow(Context context) {
        super(context);
        initDismissListener();
    }

    /**
     * 注册内部的dismiss监听，记录隐藏时间并转发给外部设置的监听
     */
    private void initDismissListener() {
        specialPopupWindowListener = new SpecialPopupWindowListener();
        // This must call super, because this class's own setter only stores the listener and would
        // leave nothing registered.
        super.setOnDismissListener(specialPopupWindowListener);
    }

    /**
     * 判断当前PopupWindow是否被隐藏
     * @return true 如果隐藏
     */
    public boolean isHide() {
        return specialPopupWindowListener.isHide();
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        // The listener is not passed to super, so the internal timing listener stays the one the
        // base class calls.
        this.onDismissListener = onDismissListener;
    }


    class SpecialPopupWindowListener implements OnDismissListener {

        private long DISSMISS_THRESHHOLD = 300;

        /**
         * It starts at 0, so isHide returns true from construction until the first dismiss.
         */
        long lastDissmissTimeCatlog = 0;

        public boolean isHide(){
            // Example: after a dismiss at t=1000 ms, a call at 1200 gives 200 > 300, which is
            // false. A call at 1400 gives 400, which is true.
            return System.currentTimeMillis() - lastDissmissTimeCatlog > DISSMISS_THRESHHOLD;
        }

        @Override
        public void onDismiss() {
            // The time is recorded before the caller's listener runs, so isHide called from that
            // listener returns false.
            lastDissmissTimeCatlog = System.currentTimeMillis();
            if(onDismissListener != null){
                onDismissListener.onDismiss();
            }
        }
    }

    public SpecialPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDismissListener();
    }

    public SpecialPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDismissListener();
    }

    public SpecialPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDismissListener();
    }

    public SpecialPopupWindow() {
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

    public SpecialPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        initDismissListener();
    }
}
