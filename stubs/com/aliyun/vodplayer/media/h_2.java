// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media, not served), under the
// shrunk name the app's player code imports: the play-start listener (auto play began).
package com.aliyun.vodplayer.media;

public interface h_2 {
    void a();
}
