/*
 * Reads and writes one-time flags kept through SPUtils under fixed key strings. Each getter
 * returns false for a key that was never written, and each mark method sets its key to true; no
 * method here sets a flag back to false.
 */
package com.galronor.kezhiphone.module.bean;

import android.app.Activity;

import hc.library.common.utils.SPUtils;

public class ReadFlags {

    public static boolean isEpubIdeaGuideShown(Activity activity) {
        return SPUtils.getBoolean(activity, "GUIDE_EPUB_IDEA_LIST", false);
    }

    /**
     * isLocalReadClicked and markLocalReadClicked share the "LOCAL_READ_CLICK" key, so both
     * strings must stay identical.
     */
    public static boolean isLocalReadClicked(Activity activity) {
        return SPUtils.getBoolean(activity, "LOCAL_READ_CLICK", false);
    }

    public static void markPdfLandClicked(Activity activity) {
        SPUtils.putBoolean(activity, "CLICK_PDF_LAND", true);
    }

    public static void markLocalReadClicked(Activity activity) {
        SPUtils.putBoolean(activity, "LOCAL_READ_CLICK", true);
    }
}
