/*
 * Callback with one no-argument method, stored in CustomFirstViewWidget next to a tag and a Rect.
 */
package org.geometerplus.android.fbreader.comtominterface;

//用于监听打开书籍时的自定义视图的占位view的事件监听
public interface FirstViewCustomListener {
    void onClickListener();
}
