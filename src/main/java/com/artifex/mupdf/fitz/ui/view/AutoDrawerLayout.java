package com.artifex.mupdf.fitz.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The PDF reader's side drawer: the same drawer as the EPUB reader's, which closes when its bound
 * view is tapped.
 */
public class AutoDrawerLayout extends org.geometerplus.android.fbreader.widget.AutoDrawerLayout {

    public AutoDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoDrawerLayout(Context context) {
        super(context);
    }
}
