package org.geometerplus.android.fbreader.core.customImage;

import android.view.View;

/**
 * Interface definition for a callback to be invoked when the
 * ImageView is tapped with a single tap.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive when a single tap has occurred
     *
     * @param view - View the event occurred on
     * @param x    - where tapped from the left of the View
     * @param y    - where tapped from the top of the View
     */
    void onViewTap(View view, float x, float y);
}
