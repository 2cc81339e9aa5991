// Stand-in for the EPUB text engine (not served; the reader screens call it): the host's hook that fetches a book image the
// engine does not hold locally.
package org.geometerplus.zlibrary.ui.android.image;

public interface ZLCacheImageFileEvent {
    void downloadInnerImage(String longName, String cachePath, String imgName);
}
