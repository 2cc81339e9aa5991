/*
 * Decides whether text entries are skipped inside links whose URL is a leveled tag, split by '#'
 * into flag, level, id, name and sub-id segments. processKcTag starts skipping when a tag's level
 * is above kcTagSetting. isNeedSkipEntry answers for each entry, and endKcTag closes the link so
 * that one more isNeedSkipEntry call still returns true. The static helpers read single segments
 * of such a URL.
 */
package org.geometerplus.zlibrary.text.model;

import android.text.TextUtils;

public class KcTagControl {
    private static final String KC_TAG_FLAG = "http://zhishutag";
    public static final int MAX_LEVEL = 3;
    public static final int DEFAULT = 0;
    private static final int FLAG_INDEX = 0;//http://zhishutag
    private static final int LEVEL_INDEX = 1;
    private static final int ID_INDEX = 2;
    private static final int NAME_INDEX = 3;
    private static final int SUB_ID_INDEX = 4;
    private static final int SEG_NUM = 4;

    private static final String SPLIT_CHAR = "#";
    /**
     * Highest tag level that is kept; a tag with a greater level starts skipping.
     */
    private int kcTagSetting = 0;



    //status
    private final int KC_TAG_STATUS_NORMAL = 0;
    private final int KC_TAG_STATUS_LINK = 1;
    private final int KC_TAG_STATUS_ENDLINK = 2;

    /**
     * NORMAL goes to LINK through processKcTag, LINK to ENDLINK through endKcTag, and ENDLINK back
     * to NORMAL on the next isNeedSkipEntry.
     */
    private int kcTagStatus = KC_TAG_STATUS_NORMAL;

    public KcTagControl(int kcTagSetting) {
        this.kcTagSetting = kcTagSetting;
    }

    public void setKcTagSetting(int kcTagSetting) {
        this.kcTagSetting = kcTagSetting;
    }

    public boolean processKcTag(String url) {
        boolean isKcTag=false;
        if (!isKcTag(url)) {
            return false;
        }
        isKcTag=true;
        // Example: setting 1 with level 2 switches to link status; level 1 leaves the status
        // unchanged.
        if (getTagLevel(url) > kcTagSetting) {
            kcTagStatus = KC_TAG_STATUS_LINK;
        }
        return isKcTag;
    }

    //return true,表示需要跳过
    public boolean isNeedSkipEntry() {
        if (kcTagStatus == KC_TAG_STATUS_NORMAL) {
            return false;
        }
        // After endKcTag this call still skips, then returns to normal so the following entry is
        // kept.
        if (kcTagStatus == KC_TAG_STATUS_ENDLINK) {
            kcTagStatus = KC_TAG_STATUS_NORMAL;
        }
        return true;
    }

    public void endKcTag() {
        // Ending a tag that never reached link status just resets to normal.
        if (kcTagStatus == KC_TAG_STATUS_LINK) {
            kcTagStatus = KC_TAG_STATUS_ENDLINK;
        } else {
            kcTagStatus = KC_TAG_STATUS_NORMAL;
        }
    }

    //标签识别已关闭，始终返回false
    public static boolean isKcTag(String str) {
        if (str == null) {
            return false;
        }
        // Only this local copy is lowercased, so the prefix match ignores case while the helpers
        // split the original string.
        str = str.toLowerCase();

        if (str.startsWith(KC_TAG_FLAG)) {
        }
        return false;
    }


    //<a href="http://zhishutag#ti#2#575
    // http://zhishutag#wz#2#dw02#wz_dw02_01
    public static int getTagLevel(String tag) {
        String sub = getTagValueByIndex(tag, LEVEL_INDEX);
        // A missing segment gives level 0; a non-numeric one makes Integer.valueOf throw
        // NumberFormatException.
        return TextUtils.isEmpty(sub) ? 0 : Integer.valueOf(sub);
    }

    public static String getTagId(String tag) {
        return getTagValueByIndex(tag, ID_INDEX);
    }

    public static String getTagName(String tag) {
        return getTagValueByIndex(tag, NAME_INDEX);
    }

    public static String getTagSubId(String tag) {
        return getTagValueByIndex(tag, SUB_ID_INDEX);
    }

    public static String getTagValueByIndex(String tag, int index) {
        if (!isKcTag(tag)) {
            return null;
        }
        // Splits the original string on '#'. An index past the last segment gives null, as does a
        // string that fails isKcTag.
        String[] segs = tag.split(SPLIT_CHAR);
        if (segs != null && index < segs.length) {
            return segs[index];
        }
        return null;
    }
}
