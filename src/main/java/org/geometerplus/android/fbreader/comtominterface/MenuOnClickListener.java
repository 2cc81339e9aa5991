/*
 * Declares the callbacks for reader menu actions: paging, closing, search, catalog and bookmark.
 * The text actions on a selection (cross, copy, refer) take a ZLTextView.UnderlineRegion.
 * makeCrossClick also takes the source View and an int type. The remaining methods take no
 * arguments.
 */
package org.geometerplus.android.fbreader.comtominterface;

import android.view.View;

import org.geometerplus.zlibrary.text.view.ZLTextView;

public interface MenuOnClickListener {
    /**
     * 上一页
     */
    void prePage();

    /**
     * 下一页
     */
    void nextPage();

    /**
     * 关闭阅读
     */
    void closeReadClick();

    /**
     * 菜单按钮
     */
    void setMenuClick();

    /**
     * 加入校读区
     */
    void makeCrossClick(ZLTextView.UnderlineRegion underlineRegion, View view, int type);

    /**
     * 复制
     */
    void copyTextClick(ZLTextView.UnderlineRegion underlineRegion);

    /**
     * 引用
     */
    void referClick(ZLTextView.UnderlineRegion underlineRegion);

    /**
     * 后退
     */
    void goForwardClick();

    /**
     * 前进
     */
    void goFollowingClick();

    /**
     * 搜索
     */
    void goSearchClick();

    /**
     * 关闭搜索
     */
    void closeSearchClick();

    /**
     * 进入查找
     */
    void searchInnerClick();

    /**
     * 点击左侧的目录icon
     */
    void catalogClick();

    void onBookmarkClick();
}
