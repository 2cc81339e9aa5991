// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media, not served), under the
// shrunk name the app's player code imports: the seek-complete listener.
package com.aliyun.vodplayer.media;

public interface t_2 {
    void a();
}
