/*
 * Slides a top and a bottom bar into or out of view together and offers small view lookup helpers.
 * The slide distance is the top bar's natural height, measured once and cached statically for both
 * bars. Only one slide runs at a time: the static AnimatorSet is non-null while it plays and is
 * cleared when it ends.
 */
package hc.library.common.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

public class ViewUtils {

    private static AnimatorSet animatorSet;
    /**
     * Measured on the first showView call and reused for every later call, even with other views.
     */
    private static int height;

    /**
     * Returns null when the ID is not found, and only passes views that were found to ImageUtils.
     */
    public static TextView getTextView(View parent, int viewId) {
        TextView tv = parent.findViewById(viewId);
        if (tv != null) {
            ImageUtils.updateCompoundDrawablesLeft(tv);
        }
        return tv;
    }

    /**
     * Unchecked cast; a wrong T fails with ClassCastException where the caller assigns the result.
     */
    public static <T extends View> T getView(View parent, int viewId) {
        return (T) parent.findViewById(viewId);
    }

    /**
     * Measuring with UNSPECIFIED specs gives the height the view wants with no parent limit, so it
     * works before layout.
     */
    public static int getViewHeight(final View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * isKeyPad true slides the bars in; false slides them out and then hides them.
     */
    public static void showView(final View topBar, final View bottomBar, final boolean isKeyPad) {

        // A call made during a running slide is dropped rather than reversing it.
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }

        if (height <= 0) {
            height = getViewHeight(topBar);
        }

        ObjectAnimator animator;
        ObjectAnimator animator2;
        if (isKeyPad) {
            topBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            // Example: a top bar measuring 120 px moves from -120 to 0 while the bottom bar moves
            // from 120 to 0.
            animator = ObjectAnimator.ofFloat(topBar, "translationY", new float[]{-height, 0});
            animator2 = ObjectAnimator.ofFloat(bottomBar, "translationY", new float[]{height, 0});
        } else {
            animator = ObjectAnimator.ofFloat(topBar, "translationY", new float[]{0, -height});
            animator2 = ObjectAnimator.ofFloat(bottomBar, "translationY", new float[]{0, height});
        }
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the field only if it still holds this set, so a newer set is not lost.
                if (animatorSet == animation) {
                    animatorSet = null;
                }
                // GONE takes the slid-out bars out of layout once they are off screen.
                if (!isKeyPad) {
                    topBar.setVisibility(View.GONE);
                    bottomBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.playTogether(animator, animator2);
        animatorSet.start();
    }
}
