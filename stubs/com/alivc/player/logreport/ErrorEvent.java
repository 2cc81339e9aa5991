// Stand-in for the Aliyun player's error report (com.alivc.player.logreport.ErrorEvent). The
// reporting service is not rebuilt: the event is written to the log with the player's session.
package com.alivc.player.logreport;

import android.util.Log;

import app.config.PlayerConfig;

public class ErrorEvent {

    public static class ErrorEventArgs {
        public int error_code;
        public String error_msg;
        public String servier_requestID;
        public long videoTimeStampMs;
    }

    public static void sendEvent(ErrorEventArgs args, PlayerConfig config) {
        Log.w("ErrorEvent", "error code=" + args.error_code + " msg=" + args.error_msg
                + " requestId=" + args.servier_requestID + " ts=" + args.videoTimeStampMs
                + " session=" + (config != null ? config.getSessionId() : null));
    }
}
