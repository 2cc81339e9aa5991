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
        if (fileS < 1024) {
            return df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            return df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            return df.format((double) fileS / 1048576) + "MB";
        } else {
            return df.format((double) fileS / 1073741824) + "GB";
        }
    }
}
