// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media, not served), under the
// shrunk name the app's player code imports: the circle-start listener.
package com.aliyun.vodplayer.media;

public interface k_2 {
    void onCircleStart();
}
