package com.galronor.kezhiphone.app;

import com.orhanobut.logger.Logger;

public class LoggerHelper {
    // 确保存储路径在使用前已初始化
    static {
        String logDir = StoragePaths.logDir;
    }

    /**
     * Hides thread info in log output; the returned LogSettings holds no state.
     */
    public static LogSettings createLogger(){
        Logger.init().hideThreadInfo();
        return new LogSettings();
    }

    public static class LogSettings
    {
    }

}
