package com.galronor.kezhiphone.ui.sidebar;

import android.support.v4.app.Fragment;

/**
 * Implemented by the reader host: each reader fragment hands itself over when it starts, so the
 * host can route back keys and activity results to it.
 */
public interface SidebarCallback {
    void setCurrentFragment(Fragment f);
}
