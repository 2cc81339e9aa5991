// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media, not served), under the
// shrunk name the app's player code imports: the prepared listener.
package com.aliyun.vodplayer.media;

public interface r_2 {
    void onPrepared();
}
