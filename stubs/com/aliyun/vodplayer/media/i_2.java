// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media, not served), under the
// shrunk name the app's player code imports: the playback callback, which carries no calls.
package com.aliyun.vodplayer.media;

public interface i_2 {
}
