/*
 * Pairs a menu title with a mipmap resource id; getMenuItems builds a fixed list of ten such
 * entries, creating a new list on each call so callers can change it freely.
 */
package com.galronor.kezhiphone.module.bean;

import com.galronor.kezhiphone.R;

import java.util.ArrayList;
import java.util.List;

public class MenuItem2 {

    private String title;

    private int iconRes;

    public MenuItem2(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    /**
     * Adding, removing or reordering entries changes the index of every later entry, which matters
     * to any code that reads the items by position.
     */
    public static List<MenuItem2> getMenuItems() {
        List<MenuItem2> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem2("阅读书籍", R.mipmap.ic_read));
        menuItems.add(new MenuItem2("我的书架", R.mipmap.ic_bookshelf_menu));
        menuItems.add(new MenuItem2("我的书签", R.mipmap.ic_bookmark));
        menuItems.add(new MenuItem2("我的想法", R.mipmap.ic_idea));
        menuItems.add(new MenuItem2("我的荐购", R.mipmap.ic_recommend_buy));
        menuItems.add(new MenuItem2("已购资源", R.mipmap.ic_buy_resource));
        menuItems.add(new MenuItem2("我的下载", R.mipmap.ic_download));
        menuItems.add(new MenuItem2("我的评论", R.mipmap.ic_commet));
        menuItems.add(new MenuItem2("浏览足迹", R.mipmap.ic_history));
        menuItems.add(new MenuItem2("我的关注", R.mipmap.ic_follow));
        return menuItems;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
