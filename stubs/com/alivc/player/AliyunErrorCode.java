// Stand-in for the Aliyun player's error code table (com.alivc.player.AliyunErrorCode): the codes
// the app's player and the AliVcMediaPlayer stand-in report, each with a readable description.
package com.alivc.player;

import android.content.Context;

public enum AliyunErrorCode {
    ALIVC_SUCCESS(0, "success"),
    ALIVC_ERROR_NO_INPUTFILE(4001, "no input file or play address"),
    ALIVC_ERROR_READ_DATA_FAILED(4002, "the media could not be read"),
    ALIVC_ERROR_UNSUPPORTED_FORMAT(4003, "unsupported media format"),
    ALIVC_ERROR_REQUEST_FAILED(4004, "the play information request failed"),
    ALIVC_ERR_AUTH_EXPIRED(4005, "the play authorisation has expired");

    private final int code;
    private final String description;

    AliyunErrorCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription(Context context) {
        return description;
    }
}
