/*
 * Returns the ShareUrl entry of the given map, or null when the map is null or has no such key.
 */
package com.galronor.kezhiphone.utils;

import java.util.HashMap;

public class ShareUrlExtractor {
    public static String getShareUrl(HashMap<String, String> extendData) {
        String shareUrl = null;
        if (extendData != null && extendData.containsKey("ShareUrl")) {
            shareUrl = extendData.get("ShareUrl");
        }
        return shareUrl;
    }
}
