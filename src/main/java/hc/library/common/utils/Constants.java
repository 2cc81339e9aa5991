/*
 * Shared preferences file name and playback-position key, a music site address, and success or
 * failure result codes.
 */
package hc.library.common.utils;

public class Constants {
    public static final String SP_NAME = "liteplayer";
    public static final String PLAY_POS = "playing_position";
    public static final String MUSIC_URL = "http://music.baidu.com";

    public static final int SUCCESS = 1;
    public static final int FAILED = 2;
}
