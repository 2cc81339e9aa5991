/*
 * Static, mutable reader settings: whether brightness follows the system, a brightness value, and
 * a key string.
 */
package org.geometerplus.android.fbreader.core;

public class AppConstant {

    public static boolean followSystem = false;// 是否已经跟随系统亮度
    public static String TYPE_COUNT = "TYPE_COUNT";

    public static int readBrilliance = -2;

}
