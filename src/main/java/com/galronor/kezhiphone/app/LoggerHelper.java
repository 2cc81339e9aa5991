/*
 * Installs a pretty-printing Android log adapter that omits thread info, and returns an empty
 * settings holder.
 */
package com.galronor.kezhiphone.app;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class LoggerHelper {
    // 确保存储路径在使用前已初始化
    static {
        String logDir = StoragePaths.logDir;
    }

    public static LogSettings createLogger(){
        Logger.addLogAdapter(new AndroidLogAdapter(PrettyFormatStrategy.newBuilder().showThreadInfo(false).build()));
        return new LogSettings();
    }

    public static class LogSettings
    {
    }

}
