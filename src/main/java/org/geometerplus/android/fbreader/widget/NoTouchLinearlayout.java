/*
 * A LinearLayout that consumes every touch reaching its own onTouchEvent, so touches on its empty
 * area do not fall through to views beneath it. Each event is also fed to a GestureDetector, which
 * reports confirmed single taps to an optional listener.
 */
package org.geometerplus.android.fbreader.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class NoTouchLinearlayout extends LinearLayout {

    public NoTouchLinearlayout(Context context) {
        super(context);
        initGestureDetector();
    }

    /**
     * Every constructor creates it before any event can arrive, so onTouchEvent uses it without a
     * null check.
     */
    private GestureDetector gd;
    private void initGestureDetector() {
        gd = new GestureDetector(new MyGesture());
    }

    private SingleTapListener singleTapListener;

    public void setSingleTapListener(SingleTapListener singleTapListener) {
        this.singleTapListener = singleTapListener;
    }

    public NoTouchLinearlayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();

    }

    public NoTouchLinearlayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestureDetector();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gd.onTouchEvent(event);
        // Returning true for ACTION_DOWN keeps the rest of the gesture coming here, which the
        // detector needs in order to confirm a tap.
        return true;
    }

    class MyGesture extends  GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Log.e("NoTouchLinearlayout","onSingleTapConfirmed");
            // With no listener set, the tap is still consumed but not reported.
            if (singleTapListener != null){
                singleTapListener.singleTapListener();
            }
            return super.onSingleTapConfirmed(e);
        }
    }
    interface SingleTapListener{
        void singleTapListener();
    }
}
