// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media, not served), under the
// shrunk name the app's player code imports: the picture rotation; a() gives the degrees.
package com.aliyun.vodplayer.media;

public enum c0 {
    b(0), c(90), d(180), e(270);

    private final int degrees;

    c0(int degrees) {
        this.degrees = degrees;
    }

    public int a() {
        return degrees;
    }
}
