// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media, not served), under the
// shrunk name the app's player code imports: the STS source (a video id and the
// quality asked for).
package com.aliyun.vodplayer.media;

public class d_2 {
    private String vid;
    private String quality;
    private boolean forceQuality;

    public String getVid() {
        return vid;
    }

    public String getQuality() {
        return quality;
    }

    public boolean isForceQuality() {
        return forceQuality;
    }
}
