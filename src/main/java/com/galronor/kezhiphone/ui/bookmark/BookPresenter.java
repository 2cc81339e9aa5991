/*
 * An authorized book presenter whose constructor clears the inherited isTemporary flag; it behaves
 * the same otherwise.
 */
package com.galronor.kezhiphone.ui.bookmark;

import com.galronor.kezhiphone.ui.multiwindow.ReadItem;

public class BookPresenter extends AuthorizedBookPresenter {
    public BookPresenter(ReadItem readItem, MultiPdfFragment mupdfViewerFragment) {
        super(readItem, mupdfViewerFragment);
        isTemporary = false;
    }
}
