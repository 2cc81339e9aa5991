/*
 * A RelativeLayout that limits touch delivery to the bounds of one view: firstView when it is set,
 * otherwise secondView. Touches outside those bounds are consumed without reaching the children.
 * With neither view set, dispatch is unchanged.
 */
package com.galronor.kezhiphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class OwnRelativeLayout extends RelativeLayout {
    private View firstView;
    private View secondView;
    private int[] location = new int[2];

    public OwnRelativeLayout(Context context) {
        super(context);
    }

    public OwnRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OwnRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFirstView(View firstView) {
        this.firstView = firstView;
    }

    public void setSecondView(View secondView) {
        this.secondView = secondView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获取相对于屏幕左上角的 x，y 坐标点（注意：这里都是针对屏幕的坐标系）
        float x = ev.getRawX();
        float y = ev.getRawY();
        // 判断 点击区域 是否在 自己的区域内
        if (firstView != null) {
            firstView.getLocationInWindow(location);
            float left = location[0];
            float top = location[1];
            float right = left + firstView.getWidth();
            float bottom = top + firstView.getHeight();

            // Edges are inclusive: a view at left 100 with width 200 accepts x from 100 through
            // 300.
            boolean isWithinX = x >= left && x <= right;
            boolean isWithinY = y >= top && y <= bottom;
            if (isWithinY && isWithinX) {
                return super.dispatchTouchEvent(ev);
            } else {
                return true; // 屏蔽其他区域的点击事件
            }
        } else if (secondView != null) {
            secondView.getLocationInWindow(location);
            float left = location[0];
            float top = location[1];
            float right = left + secondView.getWidth();
            float bottom = top + secondView.getHeight();

            boolean isWithinX = x >= left && x <= right;
            boolean isWithinY = y >= top && y <= bottom;
            if (isWithinY && isWithinX) {
                return super.dispatchTouchEvent(ev);
            } else {
                return true; // 屏蔽其他区域的点击事件
            }
        }
        // With neither view set, touches are dispatched normally.
        return super.dispatchTouchEvent(ev);
    }
}
