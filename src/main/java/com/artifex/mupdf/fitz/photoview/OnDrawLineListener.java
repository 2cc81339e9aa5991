/*
 * Callback declaring one method receiving a type code plus two PdfLineDataBean lists: selected and
 * dashed.
 */
package com.artifex.mupdf.fitz.photoview;

import com.artifex.mupdf.fitz.bean.PdfLineDataBean;

import java.util.List;

public interface OnDrawLineListener {
    void onDrawLineCompeteListener(int type, List<PdfLineDataBean> mSelected, List<PdfLineDataBean> mDottedlines);
}
