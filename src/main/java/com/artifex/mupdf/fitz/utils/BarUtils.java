package com.artifex.mupdf.fitz.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * System bar sizes for placing the reader's popups.
 */
public class BarUtils {

    /** The status bar's height in pixels, 0 when the system does not say. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
