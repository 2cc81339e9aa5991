/*
 * Defines integer codes 0 to 4 for the day, night and three background reading modes, plus an
 * annotation type for parameters that take them.
 */
package org.geometerplus.android.fbreader.core;

public class ReadSettingConfig {
    public static final int MODE_DAY = 0;
    public static final int MODE_NIGHT = 1;
    public static final int MODE_BG_1 = 2;
    public static final int MODE_BG_2 = 3;
    public static final int MODE_BG_3 = 4;

    public static void setReadBackgroundMode(@ReadBackgroundMode int mode) {
    }

    static @interface ReadBackgroundMode {
    }
}
