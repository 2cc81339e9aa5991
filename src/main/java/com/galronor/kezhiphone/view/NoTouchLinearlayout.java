/*
 * A LinearLayout that consumes every touch reaching its onTouchEvent and feeds it to a
 * GestureDetector. The detector's listener reports confirmed single taps to the SingleTapListener
 * registered through setSingleTapListener.
 */
package com.galronor.kezhiphone.view;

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
        setupGestureDetector();
    }

    public NoTouchLinearlayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupGestureDetector();
    }

    public NoTouchLinearlayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupGestureDetector();
    }

    private GestureDetector gestureDetector;

    private void setupGestureDetector() {
        // Every constructor calls this, so the detector exists before any touch arrives.
        gestureDetector = new GestureDetector(new TapGestureListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Always returning true consumes the ACTION_DOWN, so the rest of the gesture keeps
        // arriving here; the detector needs those events to confirm a tap, and the parent's
        // onTouchEvent never sees them.
        return true;
    }

    class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Log.e("NoTouchLinearlayout", "onSingleTapConfirmed");
            // Runs only after the double-tap timeout passes with no second tap; with no listener
            // set, the tap is only logged.
            if (listener != null)
                listener.singleTapListener();
            return super.onSingleTapConfirmed(e);
        }
    }

    private SingleTapListener listener;

    public void setSingleTapListener(SingleTapListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface SingleTapListener {
        void singleTapListener();
    }
}
