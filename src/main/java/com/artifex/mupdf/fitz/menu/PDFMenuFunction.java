package com.artifex.mupdf.fitz.menu;

/**
 * 功能点枚举
 */
public enum PDFMenuFunction {
    BOOKSHELF,    //书架
    BOOKMARK,    //收藏

    COLLECTION,//合集

    SHARE,  //分享
    COMMENT,  //评论
    IDEAS,    //笔记
    DETAIL,   //详情
    SCREENSWUTH,        //屏幕中间点击
    LEFTMENU,     //左侧点击
    BOOKMARK_TAB,   //书签栏

    /**
     * Catalog tab, alongside BOOKMARK_TAB.
     */
    CATALOG_TAB,


    MORE,     //更多

    PREVIOUS,      //上一页
    /**
     * Next page, the counterpart of PREVIOUS.
     */
    NEXT,
    SETTING,         //设置
    BACK

}
