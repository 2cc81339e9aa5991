// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media, not served), under the
// shrunk name the app's player code imports: the player state.
package com.aliyun.vodplayer.media;

public enum a0 {
    Idle, Prepared, Started, Paused, Stopped, Completed, Error, Replay, ChangeQuality, SeekLive, Released
}
