// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media, not served), under the
// shrunk name the app's player code imports: the media info of the source being
// played: g() its video id, b() its duration in seconds, e(quality) the size in bytes of that rendition.
package com.aliyun.vodplayer.media;

import java.util.HashMap;
import java.util.Map;

public class c_2 {
    private final String vid;
    private final long durationSec;
    private final Map<String, Long> sizeByQuality = new HashMap<>();

    public c_2(String vid, long durationSec) {
        this.vid = vid;
        this.durationSec = durationSec;
    }

    public void putSize(String quality, long sizeBytes) {
        sizeByQuality.put(quality, sizeBytes);
    }

    public String g() {
        return vid;
    }

    public long b() {
        return durationSec;
    }

    public long e(String quality) {
        Long size = sizeByQuality.get(quality);
        return size == null ? 0L : size;
    }
}
