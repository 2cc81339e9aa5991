// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media, not served), under the
// shrunk name the app's player code imports: the buffering listener: a(percent), b() end, c() start.
package com.aliyun.vodplayer.media;

public interface p_2 {
    void a(int percent);

    void b();

    void c();
}
