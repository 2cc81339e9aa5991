package org.geometerplus.android.fbreader.core.customImage;

import android.view.MotionEvent;

/**
 * Callback for a single fling between two motion events; returning true reports the fling as
 * handled.
 */
public interface OnSingleFlingListener {
    /**
     * @param e1    The first down motion event that started the fling.
     * @param e2    The move motion event that triggered the current onFling.
     * @param velocityX The velocity of this fling measured in pixels per second along the x axis.
     * @param velocityY The velocity of this fling measured in pixels per second along the y axis.
     * @return whether the fling was handled
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
