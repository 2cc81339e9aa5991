/*
 * Zooms and pans the whole list by transforming the canvas in dispatchDraw(), while RecyclerView's
 * own layout and scrolling stay at 1x. When zoom is enabled, touches first reach a
 * ScaleGestureDetector and a GestureDetector, which update scale, transX and transY.
 * clampTranslation() keeps the scaled content covering the view, and a double tap returns to 1x.
 */
package com.artifex.mupdf.fitz.customui;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * The page list of the PDF reader. In continuous (vertical) reading the whole list can be pinched
 * between 1x and MAX_SCALE and panned while zoomed; in page-by-page reading each page zooms itself,
 * so list zoom is switched off (setEnableScale(false)) and the list is drawn at 1x.
 */
public class ZoomRecyclerView extends RecyclerView {
    private static final float MAX_SCALE = 3.0f;

    /**
     * Off by default, so pinching does nothing until setEnableScale(true).
     */
    private boolean enableScale = false;
    private float scale = 1f;
    /**
     * Canvas offsets in pixels; after clamping they lie between the negative overflow and 0.
     */
    private float transX = 0f;
    private float transY = 0f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomRecyclerView(Context context) {
        this(context, null);
    }

    public ZoomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The product is clamped, e.g. scale 2.5 × 1.5 = 3.75 is capped to 3.0. factor is
                // then 1.2, the step actually applied.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = newScale / scale;
                // keep the focus point where it is on screen
                transX = detector.getFocusX() - (detector.getFocusX() - transX) * factor;
                // Same rule on y, e.g. focusY 100, transY 0, factor 2 gives -100. The content
                // point that was under the finger is then drawn at -100 + 100×2 = 100, still under
                // it.
                transY = detector.getFocusY() - (detector.getFocusY() - transY) * factor;
                scale = newScale;
                clampTranslation();
                invalidate();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Whatever this returns, onTouchEvent still hands the event to RecyclerView unless
                // a pinch is in progress, so the list keeps scrolling while zoomed.
                if (scale <= 1f) return false;
                transX -= distanceX;
                clampTranslation();
                invalidate();
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap only resets; at 1x it returns false and does not zoom in.
                if (scale > 1f) {
                    scale = 1f;
                    transX = transY = 0f;
                    invalidate();
                    return true;
                }
                return false;
            }
        });
    }

    public void setEnableScale(boolean enableScale) {
        this.enableScale = enableScale;
        // Disabling also resets to 1x, so a list left zoomed is not drawn transformed once zoom is
        // off.
        if (!enableScale) {
            scale = 1f;
            transX = transY = 0f;
            invalidate();
        }
    }

    private void clampTranslation() {
        // Width 1000 at scale 2 gives minX = -1000, so transX stays within [-1000, 0]. At scale 1
        // both bounds are 0. The current size is used, so it is 0 before layout.
        float minX = getWidth() - getWidth() * scale;
        float minY = getHeight() - getHeight() * scale;
        transX = Math.min(0f, Math.max(minX, transX));
        transY = Math.min(0f, Math.max(minY, transY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (enableScale) {
            scaleDetector.onTouchEvent(e);
            gestureDetector.onTouchEvent(e);
            // A pinch in progress consumes the event, so the list does not scroll during it.
            if (scaleDetector.isInProgress()) return true;
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // At 1x the clamping forces both offsets to 0, so skipping the transform draws the same
        // picture.
        if (scale == 1f) {
            super.dispatchDraw(canvas);
            return;
        }
        // save/restore keeps the transform from leaking into later drawing; only drawing is
        // transformed, not the touch coordinates that reach the children.
        canvas.save();
        canvas.translate(transX, transY);
        canvas.scale(scale, scale);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
