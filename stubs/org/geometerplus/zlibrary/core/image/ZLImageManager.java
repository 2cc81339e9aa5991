// Stand-in for the EPUB text engine (not served; the reader screens call it): turns book images into drawable image data.
package org.geometerplus.zlibrary.core.image;

import org.geometerplus.zlibrary.ui.android.image.ZLAndroidImageData;

public class ZLImageManager {
    private static final ZLImageManager INSTANCE = new ZLImageManager();

    public static ZLImageManager Instance() {
        return INSTANCE;
    }

    public Object getImageData(ZLFileImage image) {
        return image == null ? null : new ZLAndroidImageData(image);
    }
}
