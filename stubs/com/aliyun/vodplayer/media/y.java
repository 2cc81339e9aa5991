// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media, not served), under the
// shrunk name the app's player code imports: the quality listener: a(vid, quality).
package com.aliyun.vodplayer.media;

public interface y {
    void a(String vid, String quality);
}
