// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served; a cloud speech engine that is not rebuilt): result codes of the stand-in synthesizer.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** startSpeaking was given no text. */
    public static final int ERROR_EMPTY_UTTERANCE = 20009;
    /** The synthesizer was destroyed. */
    public static final int ERROR_ENGINE_DESTROYED = 20010;
}
