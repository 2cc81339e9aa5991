// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served; a cloud speech engine that is not rebuilt): the SDK log switch.
package com.iflytek.cloud;

public class Setting {
    private static boolean showLog;

    public static void setShowLog(boolean show) {
        showLog = show;
    }

    public static boolean isShowLog() {
        return showLog;
    }
}
