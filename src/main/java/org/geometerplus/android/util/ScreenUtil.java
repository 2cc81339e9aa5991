package org.geometerplus.android.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Screen sizes for the EPUB reader: the sizes are hc.library's; the notch check is the reader's own.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return hc.library.common.utils.ScreenUtil.getScreenWidth(context);
    }

    public static int getRealScreenHeight(Context context) {
        return hc.library.common.utils.ScreenUtil.getRealScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return hc.library.common.utils.ScreenUtil.getStatusBarHeight(context);
    }

    /** Whether the display has a cutout (notch) at its top. */
    public static boolean hasNotchInScreen(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false;
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
