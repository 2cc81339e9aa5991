package com.artifex.mupdf.fitz.photoview;

import android.view.View;

/**
 * A callback to be invoked when the View is tapped with a single
 * tap.
 */
public interface OnViewTapListener {
    /**
     *
     * @param view 当前点击的View
     * @param x
     * @param y
     */
    void onViewTap(View view, float x, float y);
}
