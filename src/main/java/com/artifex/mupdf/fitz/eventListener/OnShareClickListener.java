/*
 * Callback interface that hands the triggering View to its goShare method.
 */
package com.artifex.mupdf.fitz.eventListener;

import android.view.View;

public interface OnShareClickListener {
    void goShare(View v);
}
