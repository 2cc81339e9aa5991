package com.artifex.mupdf.fitz.photoview;

/**
 * A callback to be invoked when the ImageView is dragged by the user in a single
 * drag event.
 */
public interface OnViewDragListener {

    /**
     * Same signature as OnGestureListener.onDrag, so one can forward to the other.
     */
    void onDrag(float dx, float dy);
}
