/*
 * Callback declaring one method receiving a type code, one PdfLineDataBean and a String.
 */
package com.artifex.mupdf.fitz.photoview;

import com.artifex.mupdf.fitz.bean.PdfLineDataBean;

public interface OnDrawDottedLineListener {
    void onDrawLineCompeteListener(int type, PdfLineDataBean mSelected, String canvasBitmap);
}
