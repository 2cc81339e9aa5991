// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media, not served), under the
// shrunk name the app's player code imports: the change-quality listener,
// a(quality) on success and b(code, message) on failure, with the ids of its two failure messages.
package com.aliyun.vodplayer.media;

import com.galronor.kezhiphone.R;

public interface j_2 {
    /** Message id: no player core yet. */
    int a = R.string.alivc_change_quality_no_player;
    /** Message id: the player cannot change quality in its current state. */
    int b = R.string.alivc_change_quality_bad_state;

    void a(String quality);

    void b(int code, String msg);
}
