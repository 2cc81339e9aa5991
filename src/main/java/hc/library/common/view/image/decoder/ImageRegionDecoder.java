package hc.library.common.view.image.decoder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import java.io.IOException;

/**
 * Interface for classes that decode regions of an image.
 */
public interface ImageRegionDecoder {

    /**
     * Initialise the decoder.
     * @param context Application context.
     * @param uri URI of the image.
     * @return dimensions of the full size image.
     */
    Point init(Context context, Uri uri) throws PackageManager.NameNotFoundException, IOException;

    /**
     * Decode a region of the image with the given sample size.
     *
     * @param sRect the region to be loaded.
     * @param sampleSize the sample size to load the region at.
     * @return decoded region as a bitmap.
     */
    Bitmap decodeRegion(Rect sRect, int sampleSize);

    /**
     * Releases the resources held by the decoder.
     */
    void recycle();

    /**
     * Indicates whether the decoder is ready to be used.
     * @return  true if the decoder is ready to be used, otherwise false.
     */
    boolean isReady();

}
