/*
 * The same popup animation helpers as in PopUtils, except that the show-arrow animation spins
 * without end: a full 0 to 360 degree turn every `time` milliseconds at constant speed, repeated
 * indefinitely about the view's centre. The dismiss animation turns 180 back to 0 in 450 ms.
 * startAnima clears any running animation before it starts the new one.
 */
package hc.library.common.utils;

import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;

import hc.library.R;

public class PopupUtils {
    /**
     * 使箭头旋转
     */
    public static RotateAnimation buildShowArrowAnima(long time) {
        // time is the duration of one full turn, in milliseconds; with 1000, the arrow makes one
        // revolution per second.
        RotateAnimation showAnima = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        showAnima.setDuration(time);
        // A linear interpolator keeps the speed constant, so each repeat joins the next without
        // slowing down.
        showAnima.setInterpolator(new LinearInterpolator());
        showAnima.setFillAfter(true);
        // An INFINITE repeat never ends on its own; clearAnimation on the view stops it, as
        // startAnima does before it applies another animation.
        showAnima.setRepeatCount(Animation.INFINITE);
        return showAnima;
    }

    public static RotateAnimation buildDismissArrowAnima() {
        RotateAnimation dismissAnima = new RotateAnimation(180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        dismissAnima.setDuration(450);
        dismissAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissAnima.setFillAfter(true);
        return dismissAnima;
    }

    public static void startAnima(ImageView indicator, RotateAnimation rotate) {
        if (indicator == null) {
            return;
        }
        indicator.clearAnimation();
        indicator.startAnimation(rotate);
    }
    /**关闭弹出框*/
    public static void closePopup(PopupWindow popupWindow) {
        // A popup that is null or already dismissed is left alone.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public static Animation getSlideInBottomAnimation(Context context) {
        return  AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
    }

    public static Animation getSlideOutBottomAnimation(Context context) {
        return AnimationUtils.loadAnimation(context,R.anim.slide_out_bottom);
    }

    public static Animation getTranslateAnimation(int fromY,int toY,int duration) {
        // The deltas are pixels from the view's current position, and the X delta is 0; the fill
        // settings keep the view at toY after the animation ends.
        Animation animation = new TranslateAnimation(0.0f,0.0f,fromY,toY);
        animation.setDuration(duration);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        return animation;
    }
}
