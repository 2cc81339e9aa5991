// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media, not served), under the
// shrunk name the app's player code imports: the video size listener.
package com.aliyun.vodplayer.media;

public interface z {
    void a(int width, int height);
}
