// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media, not served), under the
// shrunk name the app's player code imports: the PCM data listener.
package com.aliyun.vodplayer.media;

public interface q_2 {
    void onPcmData(byte[] data, int size);
}
