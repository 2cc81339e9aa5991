/*
 * Receiver told which back-aware fragment is currently selected.
 */
package hc.library.common.callback;

import hc.library.common.base.BackBaseFragment;

public interface IFragmentBackPressedCallback {
    void setSelectedFragment(BackBaseFragment selectedFragment);
}
