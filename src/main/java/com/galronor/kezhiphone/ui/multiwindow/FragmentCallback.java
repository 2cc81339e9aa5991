/*
 * Callbacks for when a fragment attaches and when a ReadItem is selected.
 */
package com.galronor.kezhiphone.ui.multiwindow;

import android.support.v4.app.Fragment;

public interface FragmentCallback {
    void onFragmentAttached(Fragment fragment);
    void onItemSelected(ReadItem item);
}
