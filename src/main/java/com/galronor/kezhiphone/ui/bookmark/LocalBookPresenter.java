/*
 * Read presenter for a local file. It reuses the ReadItem it was given and does no authorization:
 * loading only shows the item's path as a message, and only when a bookmark view is set.
 */
package com.galronor.kezhiphone.ui.bookmark;

import com.galronor.kezhiphone.ui.multiwindow.ReadItem;

public class LocalBookPresenter extends ReadPresenter {
    public LocalBookPresenter(ReadItem readItem, MultiPdfFragment mupdfViewerFragment) {
        super(readItem, mupdfViewerFragment);
    }

    @Override
    void resetView() {

    }

    @Override
    ReadItem createReadItem() {
        return readItem;
    }

    @Override
    void loadContent() {
        if (bookmarkView != null) {
            bookmarkView.showMessage(readItem.getPath());
        }
    }
}
