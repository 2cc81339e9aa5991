/*
 * Holds a tab's type, title and url. The constructor sets them and only getters expose them, so
 * they cannot change afterward.
 */
package com.galronor.kezhiphone.ui.user.model;

public class TabItem {
    public TabItem(int type, String title, String url) {
        this.type = type;
        this.title = title;
        this.url = url;
    }

    private int type = 1;
    private String title;
    private String url;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
