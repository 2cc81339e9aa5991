/*
 * Holds the zoom and pan of one page view as two matrices: the base matrix fits the drawable into
 * the view, and the supplementary matrix carries the user's gestures. Every change goes through
 * apply(), which joins the two, sets the result as the image matrix, reports the display rect and
 * redraws. PhotoView.onTouchEvent feeds touch events in; the scale detector handles pinches, and
 * the gesture detector handles pans, double taps and the taps and long presses it passes back to
 * the view. getScale reads only the supplementary matrix, so every scale limit is relative to the
 * fitted page, where 1 means fitted.
 */
package com.artifex.mupdf.fitz.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Zoom and pan of one PDF page view. The displayed matrix is the base matrix (the page fitted into
 * the view) followed by the supplementary matrix (the user's zoom and pan). Also holds the page
 * view's reading state: horizontal layout, scroll direction, which neighbour the page is (next) and
 * whether text selection is on.
 */
public class PhotoViewAttacher {
    private final PhotoView view;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch array, reused by each getScale call.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    /**
     * Scale levels are relative to the fitted page; setScaleLevels replaces them.
     */
    private float minScale = 1.0f;
    private float midScale = 1.75f;
    private float maxScale = 3.0f;
    private boolean horizontal = true;
    private boolean directionSroll = true;
    private int next = 1;
    /**
     * Selection mode: while true, PhotoView sends drags that start on a handle to the handles.
     * PhotoView.resetState clears it.
     */
    private boolean select = false;
    /**
     * True from onScaleBegin to onScaleEnd; it blocks pans so a pinch does not also scroll.
     */
    private boolean scaling = false;

    private OnScaleChangedListener scaleChangeListener;
    private OnMatrixChangedListener matrixChangeListener;

    PhotoViewAttacher(PhotoView photoView) {
        this.view = photoView;
        view.setScaleType(ImageView.ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                scaling = true;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Zooming in is allowed only below maxScale, and zooming out only above minScale.
                if ((scale < maxScale || factor < 1f) && (scale > minScale || factor > 1f)) {
                    // Clamps the step so the result stays within the limits. For example, scale
                    // 2.8 with max 3 and factor 1.2 gives 3 / 2.8 ≈ 1.071, which ends at exactly
                    // 3.
                    factor = Math.max(minScale / scale, Math.min(maxScale / scale, factor));
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    // On reaching the minimum, the matrix becomes a pure minScale scale, which
                    // drops any pan. For example, scale 1.2, min 1 and factor 0.5 clamps to 0.833
                    // and then resets to scale 1.
                    if (factor <= minScale / scale) suppMatrix.setScale(minScale, minScale);
                    if (scaleChangeListener != null) {
                        scaleChangeListener.onScaleChange(factor, detector.getFocusX(), detector.getFocusY());
                    }
                    apply();
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                scaling = false;
                if (scaleChangeListener != null) {
                    // The listener gets copies, so it can keep them after later gestures change
                    // the matrices.
                    scaleChangeListener.onScaleEnd(new Matrix(baseMatrix), new Matrix(suppMatrix));
                }
            }
        });
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                view.onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                view.onLongPress(e.getX(), e.getY());
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between two zoom levels: below midScale it zooms to midScale, otherwise
                // back to minScale. For example, scale 1 with mid 1.75 scales by 1.75 around the
                // tap, and scale 2.5 scales by 0.4.
                float target = getScale() < midScale ? midScale : minScale;
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                apply();
                if (scaleChangeListener != null) {
                    scaleChangeListener.onScaleChange(factor, e.getX(), e.getY());
                    scaleChangeListener.onScaleEnd(new Matrix(baseMatrix), new Matrix(suppMatrix));
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // No pan happens during a pinch or at or below minScale; at those times the drag
                // is left to others.
                if (scaling || getScale() <= minScale) return false;
                // The scroll distance is old position minus new, so it is negated to move the page
                // with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }
        });
    }

    boolean onTouch(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Only a zoomed, one-finger touch decides whether the parent may intercept.
        if (getScale() > minScale && event.getPointerCount() == 1 && view.getParent() != null) {
            // a zoomed page keeps its drags; at 1x the list may take them to turn the page
            view.getParent().requestDisallowInterceptTouchEvent(!canScrollOut());
        }
        return true;
    }

    private boolean canScrollOut() {
        RectF rect = getDisplayRect();
        // True when the page's left or right edge is already inside the view, for example
        // rect.left ≥ 0 after panning fully right. The parent may then take the drag; a missing
        // drawable also counts as true.
        return rect == null || rect.left >= 0 || rect.right <= view.getWidth();
    }

    /** Fits the drawable into the view (centre inside). */
    void updateBaseMatrix() {
        Drawable d = view.getDrawable();
        baseMatrix.reset();
        // With no usable drawable or no size yet, the base stays identity, and apply still runs so
        // the view gets a consistent matrix.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0
                || view.getWidth() == 0 || view.getHeight() == 0) {
            apply();
            return;
        }
        float vw = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        float vh = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        // For example, content 1000 × 1600 and drawable 2000 × 2000 give s = min(0.5, 0.8) = 0.5,
        // then translates of 0 and 300 to centre the 1000 × 1000 result.
        float s = Math.min(vw / d.getIntrinsicWidth(), vh / d.getIntrinsicHeight());
        baseMatrix.postScale(s, s);
        baseMatrix.postTranslate((vw - d.getIntrinsicWidth() * s) / 2f, (vh - d.getIntrinsicHeight() * s) / 2f);
        apply();
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        // The supplementary matrix is applied after the base, so gestures act in view pixels on
        // the already fitted page.
        drawMatrix.postConcat(suppMatrix);
        view.setImageMatrix(drawMatrix);
        if (matrixChangeListener != null) {
            RectF rect = getDisplayRect();
            if (rect != null) matrixChangeListener.onMatrixChanged(rect);
        }
        view.invalidate();
    }

    public void getDisplayMatrix(Matrix matrix) {
        matrix.set(baseMatrix);
        matrix.postConcat(suppMatrix);
    }

    RectF getDisplayRect() {
        Drawable d = view.getDrawable();
        if (d == null) return null;
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        Matrix m = new Matrix();
        getDisplayMatrix(m);
        m.mapRect(rect);
        return rect;
    }

    public float getScale() {
        suppMatrix.getValues(values);
        // The length of the first column gives the scale even under rotation; for a pure scale it
        // equals MSCALE_X.
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    void setScaleLevels(float min, float mid, float max) {
        // The three levels must rise strictly, or the call throws and nothing changes.
        if (!(min < mid && mid < max)) throw new IllegalArgumentException("scale levels must rise: " + min + " " + mid + " " + max);
        minScale = min;
        midScale = mid;
        maxScale = max;
    }

    /** Applies a saved zoom (the base matrix is recomputed for this view's size). */
    void setInitMatrix(Matrix base, Matrix supp) {
        // The base argument is not used, and a null supp keeps the current zoom.
        if (supp != null) suppMatrix.set(supp);
        apply();
    }

    void resetSuppMatrix() {
        suppMatrix.reset();
        apply();
    }

    void setOnScaleChangeListener(OnScaleChangedListener listener) {
        scaleChangeListener = listener;
    }

    void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        matrixChangeListener = listener;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public void setDirectionSroll(boolean directionSroll) {
        this.directionSroll = directionSroll;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
