package org.geometerplus.android.fbreader.core.customImage;

import android.widget.ImageView;

/**
 * Interface definition for callback to be invoked when the
 * ImageView is tapped with a single tap outside the displayed bitmap.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback to receive when the outside photo tap event has occurred.
     * @param imageView The View the tap occurred on.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
