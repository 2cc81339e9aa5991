/*
 * Callbacks for taps on a reader's top-bar and bottom-bar menu items, some receiving the tapped
 * view.
 */
package com.artifex.mupdf.fitz.standardinterface;

import android.view.View;

public interface MenuClickListener {
    // top
    void onBookmarkClick();

    void onMoreClick(View view);

    void onSettingClick(View view);

    void onReadBackClick();

    void onScreenSwitchClick();

    void onCatalogClick();

    //bottom
    void onPreviousClick();

    void onNextClick();
}
