/*
 * Names the reader's menu areas and actions that EpubCustomUi can show or hide.
 */
package org.geometerplus.android.fbreader.comtominterface;

public enum EPUBMenuFunction {

    /**
     * 搜索功能
     */
    Search,

    LEFTMENU,

    PREVIOUS,

    NEXT,

    SETTING,

    BACK,

    DrawLine,

    LeftBookMark,

    TOPBookMark

}
