package org.geometerplus.android.fbreader.network;

import android.net.Uri;

/**
 * Link helpers of the reader's network part.
 */
public class Util {

    /** A link without a scheme is taken as a web link. */
    public static Uri rewriteUri(Uri uri) {
        if (uri == null || uri.getScheme() != null) return uri;
        return Uri.parse("http://" + uri.toString());
    }
}
