// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media, not served), under the
// shrunk name the app's player code imports: the info listener.
package com.aliyun.vodplayer.media;

public interface o_2 {
    void onInfo(int what, int extra);
}
