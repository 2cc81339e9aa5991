package hc.library.common.utils;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class PxDpUtils {

    private PxDpUtils() {
    }

    /**
     * dp 转 px（四舍五入）
     */
    public static int dipToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dipToPx(context, dp);
    }

    public static int pxOf10Dp(Context context) {
        return dipToPx(context, 10);
    }
}
