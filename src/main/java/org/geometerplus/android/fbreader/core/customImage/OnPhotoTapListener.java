package org.geometerplus.android.fbreader.core.customImage;

import android.widget.ImageView;

/**
 * Interface definition for a callback to be invoked when the
 * Photo is tapped with a single tap.
 */
public interface OnPhotoTapListener {

    /**
     * A callback to receive when a tap occurs over the photo.
     *
     * @param view             - View the user tapped.
     * @param x - where the user tapped from the left of the Drawable, as percentage of the Drawable width.
     * @param y - where the user tapped from the top of the Drawable, as percentage of the Drawable height.
     */
    void onPhotoTap(ImageView view, float x, float y);
}
