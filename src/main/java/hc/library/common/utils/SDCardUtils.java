package hc.library.common.utils;

import android.os.Environment;

/**
 * SD 卡状态
 */
public class SDCardUtils {

    private SDCardUtils() {
    }

    /**
     * 外部存储已挂载（可读写）
     */
    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
