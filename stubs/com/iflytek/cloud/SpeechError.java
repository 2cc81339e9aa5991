// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served; a cloud speech engine that is not rebuilt): an error reported when synthesis ends abnormally.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }
}
