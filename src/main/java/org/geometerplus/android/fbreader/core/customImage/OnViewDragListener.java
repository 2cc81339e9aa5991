package org.geometerplus.android.fbreader.core.customImage;

/**
 * Interface definition for a callback to be invoked when the attached ImageView is dragged.
 */
public interface OnViewDragListener {

    /**
     * Callback for when the Drag motion occurs.
     *
     * @param dx - change in x position
     * @param dy - change in y position
     */
    void onDrag(float dx, float dy);
}
