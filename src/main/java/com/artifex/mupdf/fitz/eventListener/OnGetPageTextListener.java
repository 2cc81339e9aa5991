/*
 * Callback interface that delivers one String through its single onText method.
 */
package com.artifex.mupdf.fitz.eventListener;

public interface OnGetPageTextListener {
    void onText(String s);
}
