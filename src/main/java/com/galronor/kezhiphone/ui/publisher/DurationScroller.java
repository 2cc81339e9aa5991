/*
 * Scroller whose two startScroll overloads both pass the stored duration to the base class, so a
 * caller's duration argument is ignored; setDuration only affects scrolls started afterwards.
 */
package com.galronor.kezhiphone.ui.publisher;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

//滚动时总是使用设置的时长
public class DurationScroller extends Scroller {
    /**
     * In milliseconds, 1000 until setDuration is called.
     */
    private int duration = 1000;

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy,this.duration);
    }
}
