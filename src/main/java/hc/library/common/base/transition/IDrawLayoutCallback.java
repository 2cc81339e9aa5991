/*
 * Host contract to open or close drawers and set a right-side fragment.
 */
package hc.library.common.base.transition;

import hc.library.common.base.BaseFragment;

public interface IDrawLayoutCallback {
    boolean openDrawers();

    boolean closeDrawers();

    void setRightFragment(BaseFragment fragment);
}
