/*
 * Reads and writes reader settings (font size, reading mode, brightness, and page-turn style for
 * EPUB and for PDF) through SPUtils. Each setting is one static getter and setter pair sharing a
 * private key. Getters supply a default when nothing is stored, and setters overwrite the value
 * with no range check.
 */
package org.geometerplus.android.fbreader.core;

import android.content.Context;

import hc.library.common.utils.ScreenUtils;

public class ReaderHelper {

    private static final String SP_CONF_READ_FONTSIZE = "sp_conf_read_fontsize";
    private static final String SP_CONF_READ_MODE = "sp_conf_read_mode";
    private static final String SP_CONF_READ_LIGHT = "sp_conf_read_light";
    /**
     * EPUB and PDF turn styles use separate keys, so changing one leaves the other alone; both
     * default to 1.
     */
    private static final String SP_EPUB_CONF_READ_TURNSTYLE = "sp_epub_conf_read_turnstyle";
    private static final String SP_PDF_CONF_READ_TURNSTYLE = "sp_pdf_conf_read_turnstyle";

    public static int getFontSize(Context context) {
        // Returns 0 when no font size has been stored.
        return SPUtils.getInt(context, SP_CONF_READ_FONTSIZE, 0);
    }

    public static void setFontSize(Context context, int fontSize) {
        SPUtils.putInt(context, SP_CONF_READ_FONTSIZE, fontSize);
    }

    public static int getReadMode(Context context) {
        // The default is EpubHelper.MODE_DAY, not a ReadSettingConfig constant.
        return SPUtils.getInt(context, SP_CONF_READ_MODE, EpubHelper.MODE_DAY);
    }

    public static void setReadMode(Context context, int mode) {
        SPUtils.putInt(context, SP_CONF_READ_MODE, mode);
    }

    public static int getReadLight(Context context) {
        // The default is worked out on every call from the current screen brilliance with
        // AppConstant.readBrilliance, even when a stored value will be returned instead.
        int defaultBritness = ScreenUtils.getCurrentBrilliance(context, AppConstant.readBrilliance);
        return SPUtils.getInt(context, SP_CONF_READ_LIGHT, defaultBritness);
    }

    public static void setReadLight(Context context, int light) {
        SPUtils.putInt(context, SP_CONF_READ_LIGHT, light);
    }

    public static int getTurnStyle(Context context) {
        return SPUtils.getInt(context, SP_EPUB_CONF_READ_TURNSTYLE, 1);
    }

    public static void setTurnStyle(Context context, int turnStyle) {
        SPUtils.putInt(context, SP_EPUB_CONF_READ_TURNSTYLE, turnStyle);
    }

    public static int getPdfTurnStyle(Context context) {
        return SPUtils.getInt(context, SP_PDF_CONF_READ_TURNSTYLE, 1);
    }

    public static void setPdfTurnStyle(Context context, int pdfTurnStyle) {
        SPUtils.putInt(context, SP_PDF_CONF_READ_TURNSTYLE, pdfTurnStyle);
    }
}
