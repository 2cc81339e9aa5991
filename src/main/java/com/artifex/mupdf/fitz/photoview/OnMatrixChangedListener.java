package com.artifex.mupdf.fitz.photoview;

import android.graphics.RectF;

/**
 * A callback to be invoked when the Matrix has changed for this View.
 */
public interface OnMatrixChangedListener {
    /**
     * The new state is passed as a RectF, not the Matrix.
     */
    void onMatrixChanged(RectF rect);
}
