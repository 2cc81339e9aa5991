package com.artifex.mupdf.fitz;

import android.graphics.Bitmap;

import com.artifex.mupdf.fitz.photoview.PhotoView;

/**
 * Binding adapters of the PDF page layouts.
 */
public class BindingAdapterConfig {

    /**
     * Shows a rendered page. A null bitmap clears the view, so a recycled page never shows the
     * previous page while the next one loads.
     */
    public static void setPhotoViewPdf(PhotoView view, Bitmap bitmap) {
        if (view == null) return;
        if (bitmap == null || bitmap.isRecycled()) {
            view.setImageDrawable(null);
        } else {
            view.setImageBitmap(bitmap);
        }
    }
}
