/*
 * Draws five star images in a row and fills them from one score. setStar clamps the score, then
 * gives each star a fill between 0 and 1, which starDrawable turns into an empty, full or partly
 * clipped star. When the bar is clickable and enabled, a touch maps the finger's x position to a
 * whole-star score, and lifting the finger fires a click so listeners can read starStep.
 */
package hc.library.common.view.ratingbar;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 五星评分条：setStar 显示分数（可为半星等小数），可点击时点/滑动选择整星，当前分数在 starStep。
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    /**
     * 当前分数，0 ~ 5
     */
    public float starStep;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setAdjustViewBounds(true);
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Runs after the five children exist, because setStar reads each of them with getChildAt.
        setStar(0);
    }

    /**
     * 显示分数，超出 0~5 时取边界值
     */
    public void setStar(float star) {
        starStep = Math.max(0, Math.min(STAR_COUNT, star));
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView view = (ImageView) getChildAt(i);
            // Each star takes the part of the score above its index: a score of 2.5 gives stars 0
            // and 1 a fill of 1, star 2 a fill of 0.5 and the rest 0.
            float fill = Math.max(0, Math.min(1, starStep - i));
            view.setImageDrawable(starDrawable(fill));
        }
    }

    /**
     * 空心星上叠加按比例裁剪的实心星
     */
    private Drawable starDrawable(float fill) {
        Drawable empty = getResources().getDrawable(android.R.drawable.btn_star_big_off);
        Drawable full = getResources().getDrawable(android.R.drawable.btn_star_big_on);
        if (fill >= 1f) {
            return full;
        }
        if (fill <= 0f) {
            return empty;
        }
        ClipDrawable clip = new ClipDrawable(full, Gravity.START, ClipDrawable.HORIZONTAL);
        // Clip levels run from 0 to 10000, so a fill of 0.5 shows the left half of the full star
        // over the empty one.
        clip.setLevel((int) (fill * 10000));
        return new LayerDrawable(new Drawable[]{empty, clip});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int width = getWidth() - getPaddingLeft() - getPaddingRight();
                if (width > 0) {
                    float x = event.getX() - getPaddingLeft();
                    // Rounds up to the star under the finger: width 500 and x 130 give 1.3, so 2
                    // stars; a touch at or left of the padding gives 0 or less, which setStar
                    // clamps to 0.
                    setStar((float) Math.ceil(x / width * STAR_COUNT));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
