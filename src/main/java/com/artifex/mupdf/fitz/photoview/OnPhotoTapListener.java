package com.artifex.mupdf.fitz.photoview;

import android.widget.ImageView;

/**
 * A callback to be invoked when the Photo is tapped with a single
 * tap.
 */
public interface OnPhotoTapListener {

    /**
     * Receives the tapped view together with the tap's x and y.
     */
    void onPhotoTap(ImageView view, float x, float y);
}
