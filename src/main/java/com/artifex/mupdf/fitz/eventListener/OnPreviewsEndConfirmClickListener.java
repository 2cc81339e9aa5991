/*
 * Callback interface that hands the triggering View to its confirm method.
 */
package com.artifex.mupdf.fitz.eventListener;

import android.view.View;

public interface OnPreviewsEndConfirmClickListener {
    void confirm(View view);
}
