/*
 * Package-private gesture callback covering drag deltas, fling start and velocity, two scale
 * methods taking factor and focus, and scale end.
 */
package com.artifex.mupdf.fitz.photoview;

interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onMyScale(float scaleFactor, float focusX, float focusY);

    void onScaleEnd();

}
