/*
 * A RelativeLayout that swaps its own measured size for a value taken from the measure spec and
 * falls back to screen dimensions when that value is zero. After that it remeasures one view
 * tagged "fill_remaining" so it gets the height left over by the visible direct children. The end
 * flag from setEnd picks between half the real screen height and the full screen height for that
 * fallback. A press in the middle third of the width calls the listener set through
 * setOnEndClicked, whose type is declared by MyOnMesureRelativeLayout.
 */
package com.galronor.kezhiphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import hc.library.common.utils.ScreenUtil;

public class MyFirstOnMesureRelativeLayout extends RelativeLayout {
    /**
     * Context kept from the constructor for the ScreenUtil lookups in onMeasure.
     */
    Context context;
    /**
     * Read only in onMeasure, where it picks the zero-height fallback; false unless setEnd(true)
     * is called.
     */
    private boolean end = false;
    private MyOnMesureRelativeLayout.OnEndClickedListener endClickedListener;

    public MyFirstOnMesureRelativeLayout(Context context) {
        super(context);
        this.context = context;
    }

    public MyFirstOnMesureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyFirstOnMesureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * AT_MOST ignores the limit and returns the default, EXACTLY returns the spec size, and
     * UNSPECIFIED returns the smaller of the two. Example: a minimum of 0 under AT_MOST 800 gives
     * 0, which onMeasure then replaces with a screen-based height.
     */
    private int measureHeight(int defaultHeight, int heightMeasureSpec) {

        int heightSize = defaultHeight;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpeSize = MeasureSpec.getSize(heightMeasureSpec);
        Log.e("YViewHeight", "---speSize = " + heightSpeSize + " defaultHeight: " + defaultHeight);

        if (heightMode == MeasureSpec.AT_MOST) {
            Log.e("YViewHeight", "---speMode = AT_MOST");
            heightSize = defaultHeight;
        } else if (heightMode == MeasureSpec.EXACTLY) {
            Log.e("YViewHeight", "---speSize = EXACTLY");
            heightSize = heightSpeSize;
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            // If the spec size is 0, min gives 0 whatever the default is, and that sends onMeasure
            // into its screen fallback.
            heightSize = Math.min(defaultHeight, heightSpeSize);
            Log.e("YViewHeight", "---speSize = UNSPECIFIED");
        }
        return heightSize;

    }

    /**
     * Follows the same rule as measureHeight, applied to the width spec and the suggested minimum
     * width.
     */
    private int measureWidth(int defaultWidth, int widthMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpeSize = MeasureSpec.getSize(widthMeasureSpec);
        Log.e("YViewWidth", "---speSize = " + widthSpeSize + " defaultWidth: " + defaultWidth);

        int widthSize = defaultWidth;
        if (widthMode == MeasureSpec.AT_MOST) {
            Log.e("YViewWidth", "---speMode = AT_MOST");
            widthSize = defaultWidth;
        } else if (widthMode == MeasureSpec.EXACTLY) {
            Log.e("YViewWidth", "---speMode = EXACTLY");
            widthSize = widthSpeSize;
        } else if (widthMode == MeasureSpec.UNSPECIFIED) {
            Log.e("YViewWidth", "---speMode = UNSPECIFIED");
            widthSize = Math.min(defaultWidth, widthSpeSize);
        }

        return widthSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so every child has a measured height for the fill_remaining
        // loop below; the size that super records for this layout is then overwritten by
        // setMeasuredDimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int defaultWidth = getSuggestedMinimumWidth();
        int defaultHeight = getSuggestedMinimumHeight();
        Log.e("YView", "---minimumWidth = " + defaultWidth);
        Log.e("YView", "---minimumHeight = " + defaultHeight);
        int width = measureWidth(defaultWidth, widthMeasureSpec);
        int height = measureHeight(defaultHeight, heightMeasureSpec);
        // A zero width, for example AT_MOST with no minimum width, becomes the full screen width.
        if (width == 0) {
            width = ScreenUtil.getScreenWidth(context);
        }
        if (height == 0) {
            // With end true a zero height becomes half the real screen height (2400 gives 1200);
            // otherwise getScreenHeight is used.
            if (end) {
                height = ScreenUtil.getRealScreenHeight(context) / 2;
            } else {
                height = ScreenUtil.getScreenHeight(context);
            }
        }
        Log.e("YViewHeight-YViewWidth", "---width = " + width + "  height: " + height);

        setMeasuredDimension(width, height);


        // findViewWithTag can match a view nested below the direct children, while the loop below
        // only sums the direct children.
        View fillRemainingView = findViewWithTag("fill_remaining");
        if (fillRemainingView != null) {
            // 计算所有同级 view 的高度和(fillRemainingView 除外)
            int usedHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // GONE children take no space and are skipped; INVISIBLE children still count.
                if (child != fillRemainingView && (child.getVisibility() != GONE)) {
                    usedHeight += child.getMeasuredHeight();
                }
            }
            // Example: measured height 1200, siblings of 300 and 200, and padding of 20 top and
            // bottom give 1200 - 500 - 40 = 660.
            int remainingHeight = getMeasuredHeight() - usedHeight - getPaddingTop() - getPaddingBottom();
            // Clamped so that siblings taller than the layout give the fill view 0 instead of a
            // negative size in its spec.
            remainingHeight = Math.max(0, remainingHeight);
            Log.e("MyFirstOnLinearLayout", "---remainingHeight = " + remainingHeight);
            // 将剩余的高度设置给 fillRemainingView 的 heightMeasureSpec
            int widthSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingEnd()), MeasureSpec.EXACTLY);
            // Both specs are EXACTLY, so the fill view gets exactly the inner width (measured
            // width minus left and end padding) and exactly the remaining height.
            int heightSpec = MeasureSpec.makeMeasureSpec(
                    remainingHeight, MeasureSpec.EXACTLY);

            // Runs after setMeasuredDimension so the remaining height is based on this layout's
            // final height; it replaces the size super.onMeasure gave this child.
            fillRemainingView.measure(widthSpec, heightSpec);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action is not masked, so only a single-pointer ACTION_DOWN matches the case; a
        // second finger's down carries a pointer index in its upper bits and falls through.
        int action = event.getAction();  //得到动作
        int locationOnScreenX = (int) event.getX();
        switch (action) {    //根据得到的不同的动作，来得到相对应的动作
            case MotionEvent.ACTION_DOWN:  //如果得到的动作为按下
                // Integer thirds of the width, both ends inclusive, with x relative to this view:
                // a width of 900 accepts 300 through 600.
                if (locationOnScreenX >= getMeasuredWidth() / 3 && locationOnScreenX <= 2 * (getMeasuredWidth() / 3)) {
                    if (endClickedListener != null)
                        endClickedListener.onEndClicked();
                }
                break;
        }
        // Calling the listener does not consume the event; super decides the return value.
        return super.onTouchEvent(event);
    }

    /**
     * Only onMeasure reads this, so the new fallback height applies from the next measure pass.
     */
    public void setEnd(boolean end){
        this.end = end;
    }

    public void setOnEndClicked(MyOnMesureRelativeLayout.OnEndClickedListener endClickedListener){
        this.endClickedListener = endClickedListener;
    }
}
