/*
 * Unit constants for time in milliseconds and storage in bytes, each a fixed multiple of the next
 * smaller unit, plus enums naming the same units. The class cannot be instantiated.
 */
package hc.library.common.utils;

public class ConstUtils {
    /*                         milliSecond   second  minute    hour day*/
    public static final int MSEC =          1;
    public static final int SEC = 1000;
    public static final int MIN = 60000;
    /**
     * HOUR = 60 × MIN = 60 × 60000 ms; DAY = 24 × HOUR.
     */
    public static final int HOUR =3600000;
    public static final int DAY = 86400000;
    /**
     * 存储单位常量
     */
    /*                     byte kilobyte  megabyte  gigabyte*/
    public static final int BYTE =   1;
    public static final int KB   =1024;
    public static final int MB   =1048576;
    /**
     * GB = 1024³ = 1073741824, still below Integer.MAX_VALUE; doubling it in int arithmetic would
     * overflow, so widen to long first.
     */
    public static final int GB   =1073741824;


    private ConstUtils() {
        // Throwing here also stops creation through reflection, not just through ordinary code.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 时间单位
     */
    public enum TimeUnit {
        /**
         * 毫秒
         */
        MSEC,
        /**
         * 秒
         */
        SEC,
        /**
         * 分
         */
        MIN,
        /**
         * 小时
         */
        HOUR,
        /**
         * 天
         */
        DAY
    }

    /**
     * 存储单位
     */
    public enum MemoryUnit {
        /**
         * 字节
         */
        BYTE,
        /**
         * KB
         */
        KB,
        /**
         * MB
         */
        MB,
        /**
         * GB
         */
        GB
    }
}
