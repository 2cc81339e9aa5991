package com.artifex.mupdf.fitz;

/**
 * What the host screen may ask of the sample PDF reader: lock the top and bottom menu bars (they stay
 * hidden), unlock them again, and refresh its own views.
 */
public interface SampleApi {
    void banShowMenuLayout();

    void relieveShowMenuLayout();

    void refreshView();
}
