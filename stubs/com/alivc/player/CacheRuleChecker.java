// Stand-in for the Aliyun player's play-cache rule (com.alivc.player.CacheRuleChecker): a media is
// cached only into a usable directory, when it is no longer than the allowed duration and no
// larger than the allowed size.
package com.alivc.player;

import java.io.File;

public class CacheRuleChecker {

    private final String dir;
    private final int maxDurationSec;
    private final long maxSizeMB;

    public CacheRuleChecker(String dir, int maxDurationSec, long maxSizeMB) {
        this.dir = dir;
        this.maxDurationSec = maxDurationSec;
        this.maxSizeMB = maxSizeMB;
    }

    /**
     * @param durationSec media duration in seconds
     * @param sizeBytes   size of the chosen rendition in bytes
     */
    public boolean canCache(long durationSec, long sizeBytes) {
        if (dir == null || dir.length() == 0) {
            return false;
        }
        File d = new File(dir);
        if (!d.exists() && !d.mkdirs()) {
            return false;
        }
        if (!d.canWrite()) {
            return false;
        }
        if (durationSec > maxDurationSec) {
            return false;
        }
        return sizeBytes <= maxSizeMB * 1024L * 1024L;
    }
}
