/*
 * Reports whether a TextView's laid-out text was cut short with an ellipsis, by scanning every
 * line of its Layout.
 */
package hc.library.common.utils;

import android.text.Layout;
import android.widget.TextView;

/**
 * TextView 辅助
 */
public class TextViewUtils {

    private TextViewUtils() {
    }

    /**
     * 文字是否被省略（任一行有省略号）；尚未布局时为 false
     */
    public static boolean hasEllipsis(TextView textView) {
        if (textView == null) {
            return false;
        }
        // getLayout is null until the view has been laid out, so this check is only meaningful
        // after layout.
        Layout layout = textView.getLayout();
        if (layout == null) {
            return false;
        }
        for (int i = 0; i < layout.getLineCount(); i++) {
            if (layout.getEllipsisCount(i) > 0) {
                return true;
            }
        }
        return false;
    }
}
