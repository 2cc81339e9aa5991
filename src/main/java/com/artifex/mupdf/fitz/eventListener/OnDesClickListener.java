/*
 * Callback interface that hands the clicked View to its single onClick method.
 */
package com.artifex.mupdf.fitz.eventListener;

import android.view.View;

public interface OnDesClickListener {
    public void onClick(View view);
}
