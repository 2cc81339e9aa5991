/*
 * Callback through which a ready Fragment is handed to a listener via onFragmentReady.
 */
package com.galronor.kezhiphone.ui.sidebar;

import android.support.v4.app.Fragment;

public interface FragmentCallback {
    void onFragmentReady(Fragment fragment);
}
