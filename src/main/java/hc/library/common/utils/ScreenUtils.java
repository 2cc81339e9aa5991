/*
 * Static helpers for screen size, navigation bar height, requested orientation and brightness. The
 * size queries hand off to ScreenUtil. The navigation bar height compares the real height with the
 * usable height before it looks up the system dimension. Brightness is either read from the system
 * settings or written into the current window's attributes.
 */
package hc.library.common.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

/**
 * 屏幕尺寸、方向、亮度
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtil.getScreenHeight(context);
    }

    /**
     * Gives the same result as getScreenHeight, because it only forwards to it.
     */
    public static int getSceenHeight(Context context) {
        return getScreenHeight(context);
    }

    public static int getRealScreenHeight(Context context) {
        return ScreenUtil.getRealScreenHeight(context);
    }

    /**
     * 导航栏高度；没有导航栏（真实高度等于可用高度）时为 0
     */
    public static int getNavigationBarHeight(Context context) {
        // When the real height is not larger than the usable height, no space is reserved for a
        // bar, so the system dimension is never looked up.
        if (getRealScreenHeight(context) <= getScreenHeight(context)) {
            return 0;
        }
        int resId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, and that case is also
        // reported as 0.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Activity 当前设置的方向，例如 ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
     */
    public static int getRequestedOrientation(Activity activity) {
        return activity.getRequestedOrientation();
    }

    /**
     * 亮度值：传入值小于 0 时读取系统亮度（0~255），读不到为 0；否则原样返回
     */
    public static int getCurrentBrilliance(Context context, int currentBrilliance) {
        int brilliance = currentBrilliance;
        if (brilliance < 0) {
            ContentResolver resolver = context.getContentResolver();
            try {
                brilliance = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
            } catch (Settings.SettingNotFoundException e) {
                brilliance = 0;
            }
        }
        return brilliance;
    }

    /**
     * 设置当前窗口亮度：跟随系统时交还系统控制，否则按 0~255 换算到 0~1
     */
    public static void changeCurrentBrightness(Activity activity, int brightValue, boolean followSystem) {
        if (activity == null) {
            return;
        }
        // The value is clamped to 0..255 before the division. For example, 300 becomes 255 and
        // gives 1.0f, 128 gives about 0.502f, and any negative value gives 0f.
        int value = brightValue < 0 ? 0 : Math.min(brightValue, 255);
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE removes the window override so the system setting applies
        // again; in that case the clamped value is ignored.
        lp.screenBrightness = followSystem ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : value / 255f;
        window.setAttributes(lp);
    }
}
