/*
 * Fling callback receiving both MotionEvents and velocities and returning a boolean.
 */
package com.artifex.mupdf.fitz.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
