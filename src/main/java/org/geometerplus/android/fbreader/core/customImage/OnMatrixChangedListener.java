package org.geometerplus.android.fbreader.core.customImage;

import android.graphics.RectF;

/**
 * Interface definition for a callback to be invoked when the Matrix displayed by this View has been changed.
 */
public interface OnMatrixChangedListener {

    /**
     * Callback for when the Matrix displayed by this View has been changed.
     *
     * @param rect - Rectangle displaying the updated Matrix bounds
     */
    void onMatrixChanged(RectF rect);
}
