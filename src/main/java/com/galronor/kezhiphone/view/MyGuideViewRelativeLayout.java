/*
 * A RelativeLayout that intercepts every touch passing through it, except touches landing strictly
 * inside guideView's bounds, which are left for the children. While guideView is null, every event
 * is intercepted.
 */
package com.galronor.kezhiphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class MyGuideViewRelativeLayout extends RelativeLayout {
    private View guideView;
    private int[] location = new int[2];

    public MyGuideViewRelativeLayout(Context context) {
        super(context);
    }

    public MyGuideViewRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGuideViewRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (guideView != null) {
            // Window coordinates are compared with raw screen coordinates, so the two agree only
            // when the window's origin is at the screen's origin.
            guideView.getLocationInWindow(location);
            float left = location[0];
            float top = location[1];
            float right = left + guideView.getWidth();
            float bottom = top + guideView.getHeight();
            float downX = ev.getRawX();//屏幕左上角为原点
            float downY = ev.getRawY();

            // The comparisons are strict, so a touch exactly on an edge counts as outside and is
            // intercepted.
            boolean  isWithinX = downX > left && downX < right;
            boolean  isWithinY = downY > top && downY < bottom;
            if (isWithinX && isWithinY) {
                return false;
            }
        }
        return true;
    }
}
