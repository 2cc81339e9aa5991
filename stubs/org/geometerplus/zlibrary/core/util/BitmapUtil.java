// Stand-in for the EPUB text engine (not served; the reader screens call it): bitmaps of images inside books.
package org.geometerplus.zlibrary.core.util;

import android.graphics.Bitmap;

import org.geometerplus.zlibrary.core.image.ZLFileImage;
import org.geometerplus.zlibrary.ui.android.image.ZLAndroidImageData;

public class BitmapUtil {

    /** The bitmap of an "imagefile://" URL inside a book; null for other URLs or a missing image. */
    public static Bitmap getEpubInnerBitmap(String url) {
        if (url == null || !url.startsWith("imagefile://")) return null;
        ZLFileImage image = ZLFileImage.byUrlPath(url.substring(12));
        return image == null ? null : new ZLAndroidImageData(image).getFullSizeBitmap();
    }
}
