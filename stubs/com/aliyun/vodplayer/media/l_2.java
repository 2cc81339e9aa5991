// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media, not served), under the
// shrunk name the app's player code imports: the completion listener.
package com.aliyun.vodplayer.media;

public interface l_2 {
    void a();
}
