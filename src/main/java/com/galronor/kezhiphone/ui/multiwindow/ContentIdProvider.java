/*
 * Lets any implementer report one long content identifier to callers.
 */
package com.galronor.kezhiphone.ui.multiwindow;

public interface ContentIdProvider {
    long getContentId();
}
