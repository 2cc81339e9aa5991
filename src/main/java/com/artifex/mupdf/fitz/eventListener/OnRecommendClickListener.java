/*
 * Callback interface that hands the triggering View to its onRecommend method.
 */
package com.artifex.mupdf.fitz.eventListener;

import android.view.View;

public interface OnRecommendClickListener {
    void onRecommend(View view);
}
