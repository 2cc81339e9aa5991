/*
 * Contract for a navigation bar: two title setters, two back-button setups, two button adders, and
 * getView, which returns the view to place in a layout.
 */
package hc.library.common.base;

import android.view.View;

import java.util.List;

public interface INavigationBar {
    void setTitle(CharSequence title);
    void setTitle(List list, int defaultTitle, IItemClickedCallback callback);

    View getView();
    void showBack(CharSequence text, boolean showIcon, View.OnClickListener listener);
    void showBack(CharSequence text, int resId, View.OnClickListener listener);
    void addButton(CharSequence title, View.OnClickListener listener);
    void addButton(int resId, View.OnClickListener listener);
}
