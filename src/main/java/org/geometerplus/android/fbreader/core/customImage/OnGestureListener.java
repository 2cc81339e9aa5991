package org.geometerplus.android.fbreader.core.customImage;

/**
 * Callbacks for drag, fling and scale gestures.
 */
interface OnGestureListener {

    /**
     * Package-private; only classes in this package implement or call it.
     */
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
    		     float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
