package hc.library.common.utils;

import java.util.Locale;

/**
 * 存储大小换算
 */
public class ConvertUtils {

    private ConvertUtils() {
    }

    /**
     * 字节数换算为指定单位，例如 1572864 字节按 MB 为 1.5
     */
    public static double byte2Size(long byteNum, ConstUtils.MemoryUnit unit) {
        if (byteNum < 0) {
            return -1;
        }
        switch (unit) {
            case KB:
                return (double) byteNum / ConstUtils.KB;
            case MB:
                return (double) byteNum / ConstUtils.MB;
            case GB:
                return (double) byteNum / ConstUtils.GB;
            case BYTE:
            default:
                return (double) byteNum;
        }
    }

    /**
     * 按大小选单位，保留 precision 位小数，例如 (1572864, 2) -> "1.50MB"
     */
    public static String byte2FitSize(long byteNum, int precision) {
        if (byteNum < 0) {
            return "shouldn't be less than zero!";
        }
        String format = "%." + Math.max(precision, 0) + "f";
        if (byteNum < ConstUtils.KB) {
            return String.format(Locale.getDefault(), format + "B", (double) byteNum);
        } else if (byteNum < ConstUtils.MB) {
            return String.format(Locale.getDefault(), format + "KB", (double) byteNum / ConstUtils.KB);
        } else if (byteNum < ConstUtils.GB) {
            return String.format(Locale.getDefault(), format + "MB", (double) byteNum / ConstUtils.MB);
        } else {
            return String.format(Locale.getDefault(), format + "GB", (double) byteNum / ConstUtils.GB);
        }
    }

    /**
     * 保留两位小数，例如 1.5 -> "1.50"
     */
    public static String double2Length(double value) {
        return String.format(Locale.getDefault(), "%.2f", value);
    }
}
