package hc.library.common.view.image.decoder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;

/**
 * Interface for classes that decode a whole image into a bitmap.
 */
public interface ImageDecoder {

    /**
     * Decode an image.
     * @param context Application context.
     * @param uri URI of the image.
     * @return Bitmap containing the image.
     */
    Bitmap decode(Context context, Uri uri) throws PackageManager.NameNotFoundException, IOException;

}
