// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media, not served), under the
// shrunk name the app's player code imports: the replay-success listener.
package com.aliyun.vodplayer.media;

public interface s_2 {
    void a();
}
