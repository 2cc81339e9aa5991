/*
 * A LinearLayout that, once setOwnView has been given a view, sends a touch through normal
 * dispatch only when the raw touch point lies inside that view's window bounds, edges included.
 * Every other touch is reported as handled. With no view set, dispatch is unchanged.
 */
package com.galronor.kezhiphone.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class OwnLinearLayout extends LinearLayout {
    private View ownView;
    private int[] location = new int[2];

    public OwnLinearLayout(Context context) {
        super(context);
    }

    public OwnLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OwnLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获取相对于屏幕左上角的 x，y 坐标点（注意：这里都是针对屏幕的坐标系）
        float x = ev.getRawX();
        float y = ev.getRawY();
        // 判断 点击区域 是否在 自己的区域内
        if (ownView != null) {
            // Window coordinates are compared with raw screen coordinates, so they line up only
            // when the window's origin is at the screen's origin.
            ownView.getLocationInWindow(location);
            float left = location[0];
            float top = location[1];
            float right = left + ownView.getWidth();
            float bottom = top + ownView.getHeight();

            boolean isWithinX = x >= left && x <= right;
            boolean isWithinY = y >= top && y <= bottom;
            if (isWithinY && isWithinX) {
                return super.dispatchTouchEvent(ev);
            } else {
                // Returning true marks the event handled without delivering it to any child.
                return true; // 屏蔽其他区域的点击事件
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOwnView(View ownView) {
        this.ownView = ownView;
    }

}
