/*
 * A RecyclerView that tracks an isIntercept flag while passing every touch event to the standard
 * handling. The flag starts true. A down with two or more pointers, any move, or an up clears it,
 * and only setIntercept sets it again. Other code reads it through isIntercept().
 */
package com.artifex.mupdf.fitz.ui.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyPdfRecycleView extends RecyclerView {
    boolean isIntercept = true;

    public boolean isIntercept() {
        return isIntercept;
    }

    public MyPdfRecycleView(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int pointerCount = e.getPointerCount();
        // Compares getAction() with plain constants, so pointer-down and cancel events match no
        // case and leave the flag unchanged.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (pointerCount >= 2)
                    isIntercept = false;
                break;
            case MotionEvent.ACTION_MOVE:
                isIntercept = false;
                break;
            case MotionEvent.ACTION_UP:
                isIntercept = false;
                break;
        }
        // The event always reaches RecyclerView, so scrolling keeps working whatever the flag
        // holds.
        return super.onTouchEvent(e);
    }

    public void setIntercept(boolean intercept) {
        isIntercept = intercept;
    }

    public MyPdfRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPdfRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
