// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media, not served), under the
// shrunk name the app's player code imports: the error listener: a(code, extra, message).
package com.aliyun.vodplayer.media;

public interface m_2 {
    void a(int code, int extra, String msg);
}
