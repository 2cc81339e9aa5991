/*
 * Scale callback: each step gets factor and focus; the end gets start and end Matrix.
 */
package com.artifex.mupdf.fitz.photoview;

import android.graphics.Matrix;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
    void onScaleEnd(Matrix startMatrix, Matrix endMatrix);
}
