/*
 * Declares one no-argument, no-result callback, onDispatchEvent, for implementers.
 */
package com.artifex.mupdf.fitz.photoview;

public interface MyDispatchTouchEvent {
    /**
     * 当有手指触碰屏幕时调用
     */
    void onDispatchEvent();
}
