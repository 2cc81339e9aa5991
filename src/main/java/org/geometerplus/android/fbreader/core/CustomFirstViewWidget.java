/*
 * Mutable holder that pairs a tag string with a FirstViewCustomListener and a Rect, letting
 * several custom first-load views be told apart. The fields are public and have plain accessors.
 * Nothing checks for null, and the Rect is stored as given, without a copy.
 */
package org.geometerplus.android.fbreader.core;

import android.graphics.Rect;

import org.geometerplus.android.fbreader.comtominterface.FirstViewCustomListener;

//用于区别用户添加的不同的首次加载的试图布局
public class CustomFirstViewWidget {
    public String viewTag;
    public FirstViewCustomListener firstViewCustomListener;
    public Rect viewRect;

    public FirstViewCustomListener getFirstViewCustomListener() {
        return firstViewCustomListener;
    }

    public Rect getViewRect() {
        return viewRect;
    }

    public String getViewTag() {
        return viewTag;
    }

    public void setFirstViewCustomListener(FirstViewCustomListener firstViewCustomListener) {
        this.firstViewCustomListener = firstViewCustomListener;
    }

    public void setViewRect(Rect viewRect) {
        this.viewRect = viewRect;
    }

    public void setViewTag(String viewTag) {
        this.viewTag = viewTag;
    }
}
