/*
 * Operations a bookmark screen offers: showing messages, changing page, providing a context,
 * closing drawers and giving access to the viewer.
 */
package com.galronor.kezhiphone.ui.bookmark;

import android.content.Context;

public interface BookmarkView {
    void showMessage(String message);
    void updatePage(int page);
    Context getContext();
    void closeDrawers();
    MultiPdfFragment getBookViewer();

}
