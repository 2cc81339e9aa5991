package hc.library.common.utils;

import java.text.DecimalFormat;

/**
 * 文件大小显示
 */
public class FileSizeUtil {

    private FileSizeUtil() {
    }

    /**
     * 按大小选单位，保留两位小数，例如 1536 -> "1.50KB"，0 -> "0B"
     */
    public static String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (fileS == 0) {
            return "0B";
        }
        if (fileS < ConstUtils.KB) {
            return df.format((double) fileS) + "B";
        } else if (fileS < ConstUtils.MB) {
            return df.format((double) fileS / ConstUtils.KB) + "KB";
        } else if (fileS < ConstUtils.GB) {
            return df.format((double) fileS / ConstUtils.MB) + "MB";
        } else {
            return df.format((double) fileS / ConstUtils.GB) + "GB";
        }
    }
}
