/*
 * Declares the toolbar operations a screen exposes: adding a button, setting the title, getting
 * the Toolbar and showing a back icon.
 */
package hc.library.common.base.actionbar;

import android.support.v7.widget.Toolbar;
import android.view.View;

public interface IActionBar {
    /**
     * 添加按钮
     */
    void addButton(CharSequence text, int imgId, View.OnClickListener listener);

    /**
     * 设置标题
     */
    void setTitle(CharSequence title);

    Toolbar getToolbar();

    void showBack(CharSequence title, int exitImage, View.OnClickListener listener);
}
