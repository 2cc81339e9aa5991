// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media, not served), under the
// shrunk name the app's player code imports: the mirror mode.
package com.aliyun.vodplayer.media;

public enum b0 {
    VIDEO_MIRROR_MODE_NONE, VIDEO_MIRROR_MODE_HORIZONTAL, VIDEO_MIRROR_MODE_VERTICAL
}
