/*
 * Callbacks a view implements to show and hide items on its first opening.
 */
package org.geometerplus.fbreader.util;

public interface FirstViewShowController {
    //第一次打开视图，需要显示的操作
    void showFirst();

    //第一次打开视图，需要隐藏的操作
    void hideFirst();
}
