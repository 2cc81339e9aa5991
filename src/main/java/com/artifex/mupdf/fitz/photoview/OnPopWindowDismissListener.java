/*
 * Callback declaring one no-argument method, onDismiss, with no result.
 */
package com.artifex.mupdf.fitz.photoview;

public interface OnPopWindowDismissListener {
    void onDismiss();
}
