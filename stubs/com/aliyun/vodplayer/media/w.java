// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media, not served), under the
// shrunk name the app's player code imports: the auth-expired listener.
package com.aliyun.vodplayer.media;

public interface w {
    void a();
}
