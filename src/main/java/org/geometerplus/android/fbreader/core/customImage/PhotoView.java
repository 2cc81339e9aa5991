/*
 * Shows a drawable through one image matrix built from two parts: base fits the drawable into the
 * view and supp carries the user's zoom, pan and rotation. fit rebuilds base whenever the drawable
 * or view size changes, and a new drawable also clears supp. Pinch, drag and double tap only
 * change supp, and apply combines the two after each change. scale() reads the current zoom from
 * supp, so the levels are measured against the fitted image.
 */
package org.geometerplus.android.fbreader.core.customImage;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An image of the book shown full size: fitted into the view, pinch to zoom within the scale levels,
 * drag while zoomed, double tap to zoom to the middle level or back.
 */
public class PhotoView extends AppCompatImageView {
    private float minScale = 1f;
    private float midScale = 2f;
    private float maxScale = 3f;
    private final Matrix base = new Matrix();
    private final Matrix supp = new Matrix();
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The image matrix only takes effect in MATRIX mode, which the setScaleType override below
        // keeps fixed.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Clamps the factor so the resulting zoom stays between minScale and maxScale: at
                // zoom 2.5 with maxScale 3, a factor of 1.5 becomes 3 / 2.5 = 1.2.
                float f = Math.max(minScale / scale(), Math.min(maxScale / scale(), d.getScaleFactor()));
                supp.postScale(f, f, d.getFocusX(), d.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Dragging moves the image only while it is zoomed in past the fitted size.
                if (scale() <= minScale) return false;
                // The scroll distances are the previous position minus the current one, so they
                // are negated to move the image with the finger.
                supp.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // At or past the middle level, the reset returns to the fitted image and also
                // drops any rotation. Otherwise the image zooms to exactly midScale around the
                // tap: from zoom 1, the factor is 2.
                if (scale() >= midScale) supp.reset();
                else supp.postScale(midScale / scale(), midScale / scale(), e.getX(), e.getY());
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires click listeners only for a tap that did not become a double tap.
                return performClick();
            }
        });
    }

    private float scale() {
        supp.getValues(values);
        // The hypotenuse of the scale and skew entries gives the zoom even after rotation. With
        // zoom k and angle θ, these entries are k·cosθ and k·sinθ.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor can reach this override before the field initializers have
        // run, so the matrices may still be null.
        if (supp == null || base == null) return;
        supp.reset();
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        base.reset();
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            // Takes the smaller ratio so the whole image fits and is then centred. For a 1080×1920
            // view and a 540×1200 image, s = min(2, 1.6) = 1.6 and x is shifted by (1080 − 864) /
            // 2 = 108.
            float s = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
            base.postScale(s, s);
            base.postTranslate((getWidth() - d.getIntrinsicWidth() * s) / 2f, (getHeight() - d.getIntrinsicHeight() * s) / 2f);
        }
        // With no drawable or no size yet, base stays the identity matrix.
        apply();
    }

    private void apply() {
        if (base == null || supp == null) return;
        // Applies supp after base, so zoom focus points and the rotation centre are in view
        // coordinates.
        Matrix m = new Matrix(base);
        m.postConcat(supp);
        setImageMatrix(m);
    }

    /** The zoom range and the double-tap zoom. */
    public void setScaleLevels(float minimumScale, float mediumScale, float maximumScale) {
        // Takes effect on the next gesture; the current zoom is not adjusted.
        minScale = minimumScale;
        midScale = mediumScale;
        maxScale = maximumScale;
    }

    /** Turns the image by the given degrees about the view's centre. */
    public void setRotationBy(float degrees) {
        supp.postRotate(degrees, getWidth() / 2f, getHeight() / 2f);
        apply();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
