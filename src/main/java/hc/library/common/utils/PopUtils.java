/*
 * Builds arrow-rotation and slide animations for popups, and places PopupWindows relative to an
 * anchor view. Every placing method returns without effect when the window or anchor is null or
 * the window is already showing. They then derive screen coordinates from the anchor's
 * getLocationOnScreen result and the popup's width or height. The two arrow animations mirror each
 * other: show turns 0 to 180 degrees and dismiss turns 180 back to 0, each in 450 ms about the
 * view's centre and held at its end, and startAnima applies either one to an ImageView.
 */
package hc.library.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;

import hc.library.R;

/**
 * PopupWindow 动画等
 */
public class PopUtils {

    public static RotateAnimation buildDismissArrowAnima() {
        // Pivot values of 0.5 RELATIVE_TO_SELF put the rotation centre at the middle of the view.
        RotateAnimation dismissAnima = new RotateAnimation(180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        dismissAnima.setDuration(450);
        dismissAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        // Fill-after keeps the end angle, so the arrow stays at 0 degrees instead of snapping back
        // to 180.
        dismissAnima.setFillAfter(true);
        return dismissAnima;
    }

    public static RotateAnimation buildShowArrowAnima() {

        RotateAnimation showAnima = new RotateAnimation(0, 180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        showAnima.setDuration(450);
        showAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        // The arrow stays turned 180 degrees after the animation ends, until the dismiss animation
        // turns it back.
        showAnima.setFillAfter(true);
        return showAnima;
    }

    /**关闭弹出框*/
    public static void closePopup(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public static Animation getSlideInBottomAnimation(Context context) {
        // Each call loads a new Animation instance from the library's own anim resources.
        return  AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
    }

    public static Animation getSlideOutBottomAnimation(Context context) {
        return AnimationUtils.loadAnimation(context,R.anim.slide_out_bottom);
    }

    /**
     * 平移动画
     * @param fromY 开始Y坐标（相对于自身）
     * @param toY 结束Y坐标（相对于自身）
     * @param duration 动画执行时间
     * @return 一个Y轴平移动画
     */
    public static Animation getTranslateAnimation(int fromY,int toY,int duration) {
        // The float constructor treats the deltas as pixels from the view's current position; the
        // X delta is 0, so the view moves only vertically.
        Animation animation = new TranslateAnimation(0.0f,0.0f,fromY,toY);
        animation.setDuration(duration);
        animation.setFillEnabled(true);
        // Fill-after, with fill enabled, leaves the view at toY after the animation ends instead
        // of returning it to its start.
        animation.setFillAfter(true);
        return animation;
    }



    /**显示弹出框*/
    public static void showAsDropDown(PopupWindow popupWindow, View anchor,
                                      int xOff, int yOff) {
        if (popupWindow != null) {
            if (anchor != null && !popupWindow.isShowing()) {
                // Placed below the anchor, shifted by xOff and yOff.
                popupWindow.showAsDropDown(anchor, xOff, yOff);
            }
        }
    }

    public static void showDown(PopupWindow popupWindow, View anchor) {
        if (popupWindow != null) {
            if (anchor != null && !popupWindow.isShowing()) {
                int[] location = new int[2];
                // location receives the anchor's top-left corner in screen coordinates as [x, y].
                anchor.getLocationOnScreen(location);
                // Example: an anchor 100 wide and 40 high with its top at y=300, and a popup 120
                // wide, gives x = 150 - 120 = 30 and y = 340; both are offsets for Gravity.BOTTOM
                // placement.
                popupWindow.showAtLocation(anchor, Gravity.BOTTOM, anchor.getWidth() * 3 / 2 - popupWindow.getWidth(),
                        location[1] + anchor.getHeight());
            }
        }
    }

    public static void showDown(PopupWindow popupWindow, View anchor, int offX, int offY) {
        if (popupWindow != null) {
            if (anchor != null && !popupWindow.isShowing()) {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // The position comes only from offX and offY under Gravity.BOTTOM.
                popupWindow.showAtLocation(anchor, Gravity.BOTTOM,
                        offX,
                        offY
                );
            }
        }
    }

    public static void showLeft(PopupWindow popupWindow, View anchor, int offY) {
        if (popupWindow != null) {
            if (anchor != null && !popupWindow.isShowing()) {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // With NO_GRAVITY, x and y are the screen coordinates of the popup's top-left
                // corner. Example: an anchor at (400, 200), a popup 150 wide and offY 10 put the
                // popup at (250, 210), so its right edge touches the anchor's left edge.
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                        location[0] - popupWindow.getWidth(),
                        location[1] + offY);
            }
        }
    }

    public static void showLeft(PopupWindow popupWindow, View anchor, int offX, int offY) {
        if (popupWindow != null) {
            if (anchor != null && !popupWindow.isShowing()) {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                        location[0] - popupWindow.getWidth() + offX,
                        location[1] + offY);
            }
        }
    }

    public static void showRight(PopupWindow popupWindow, View anchor, int offY) {
        if (popupWindow != null) {
            if (anchor != null && !popupWindow.isShowing()) {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // The popup starts at the anchor's right edge: an anchor at x=400 that is 80 wide
                // gives x=480.
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                        location[0] + anchor.getWidth(),
                        location[1] + offY);
            }
        }
    }

    public static void showUp(PopupWindow popupWindow, View anchor) {
        if (popupWindow != null) {
            if (anchor != null && !popupWindow.isShowing()) {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // The popup's bottom edge lines up with the anchor's top: an anchor at y=500 and a
                // popup 200 high give y=300.
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                        location[0],
                        location[1] - popupWindow.getHeight());
            }
        }
    }

    public static void showUp(PopupWindow popupWindow, View anchor, int offX, int offY) {
        if (popupWindow != null) {
            if (anchor != null && !popupWindow.isShowing()) {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // This is the above-anchor placement shifted by offX and offY; with offY -10, an
                // anchor at y=500 and a popup 200 high give y=290.
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                        location[0] + offX,
                        location[1] - popupWindow.getHeight() + offY);
            }
        }
    }

    public static void startAnima(ImageView indicator, RotateAnimation rotate) {
        if (indicator == null) {
            return;
        }
        // Any running animation is cleared first, so the new rotation starts from its own starting
        // angle.
        indicator.clearAnimation();
        indicator.startAnimation(rotate);
    }
}
