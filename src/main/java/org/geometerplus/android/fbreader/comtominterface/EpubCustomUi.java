/*
 * Declares the hooks a host uses to put its own views into the reader screen. Setter methods hand
 * in top, bottom, left, first-load, loading and text-selection views, while getter methods return
 * views the reader holds. showTopBottomBar and hideTopBottomBar switch the top and bottom bars
 * together. showMenuView and hideMenuView act on a single area picked by an EPUBMenuFunction
 * value.
 */
package org.geometerplus.android.fbreader.comtominterface;

import android.support.v4.app.Fragment;
import android.view.View;

public interface EpubCustomUi {

    /**
     * 设置顶部菜单
     *
     * @param view 设置给顶部的试图
     */
    void setTopMenu(View view);

    /**
     * 设置左侧的菜单
     */
    void setLeftMenuView(Fragment fragment, String title);

    /**
     * 设置底部菜单
     *
     * @param view
     */
    void setBottomMenu(View view);

    /**
     * 展示顶部和底部
     */
    void showTopBottomBar();

    /**
     * 隐藏顶部和底部
     */
    void hideTopBottomBar();

    /**
     * 设置自定义首次加载的视图
     *
     * @param view
     */
    void setCustomView(View view);

    /**
     * 获取一个自定义加载的view
     */
    View getCustomFirstView();

    /**
     * 获取左侧的view
     */
    View getLeftLayout();

    View getTopLayout();

    View getBottomLayout();

    /**
     * 显示加载样式
     */
    void showLoading();

    /**
     * 加载完成
     */
    void hideLoading();

    /**
     * 获取加载的视图
     */
    View getLoadingView();

    /**
     * 设置选中文字的浮动菜单
     */
    void setSelectPopupMenu(View menuCustomView);

    /**
     * 隐藏指定菜单
     */
    void hideMenuView(EPUBMenuFunction function);


    /**
     * 显示指定菜单（左侧目录、顶部、底部等）
     */
    void showMenuView(EPUBMenuFunction function);

    /**
     * 刷新第一页
     */
    void refreshFirstView();

    View getSearchNavigationMenu();
}
