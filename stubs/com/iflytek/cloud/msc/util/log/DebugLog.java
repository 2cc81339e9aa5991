// Stand-in for the iFlytek SDK's debug log (com.iflytek.cloud.msc.util.log.DebugLog, not served):
// writes to android.util.Log while the SDK log switch (Setting.setShowLog) is on.
package com.iflytek.cloud.msc.util.log;

import android.util.Log;

import com.iflytek.cloud.Setting;

public class DebugLog {
    public static void LogS(String msg) {
        if (Setting.isShowLog()) {
            Log.d("MscDebugLog", String.valueOf(msg));
        }
    }
}
