// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media, not served), under the
// shrunk name the app's player code imports: the scaling mode.
package com.aliyun.vodplayer.media;

public enum d0 {
    VIDEO_SCALING_MODE_SCALE_TO_FIT, VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
}
