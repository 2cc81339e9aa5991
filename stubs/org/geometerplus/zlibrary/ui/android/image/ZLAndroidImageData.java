// Stand-in for the EPUB text engine (not served; the reader screens call it): the decoded bitmap of a book image.
package org.geometerplus.zlibrary.ui.android.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.geometerplus.zlibrary.core.image.ZLFileImage;

import java.io.IOException;

public class ZLAndroidImageData {
    private final ZLFileImage image;

    public ZLAndroidImageData(ZLFileImage image) {
        this.image = image;
    }

    /** The image at its own size; null when it cannot be read or decoded. */
    public Bitmap getFullSizeBitmap() {
        try {
            byte[] data = image.getBytes();
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IOException e) {
            return null;
        }
    }
}
