/*
 * Callback receiving the ImageView when a tap lands outside the photo.
 */
package com.artifex.mupdf.fitz.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
