// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media, not served), under the
// shrunk name the app's player code imports: the live progress listener: a(current, total, duration).
package com.aliyun.vodplayer.media;

public interface x {
    void a(long current, long total, long duration);
}
