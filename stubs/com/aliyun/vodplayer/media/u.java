// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media, not served), under the
// shrunk name the app's player code imports: the live-seek listener: a(position).
package com.aliyun.vodplayer.media;

public interface u {
    void a(long position);
}
