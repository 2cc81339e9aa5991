/*
 * A LinearLayout that measures its children through super.onMeasure and then replaces its own
 * size. AT_MOST gives the suggested minimum, EXACTLY gives the spec size, and UNSPECIFIED gives
 * the larger of the two. A resulting zero width becomes the screen width and a zero height becomes
 * the real screen height, both read from ScreenUtil through the stored context.
 */
package com.galronor.kezhiphone.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import hc.library.common.utils.ScreenUtil;

public class MyOnMesureLinearLayout extends LinearLayout {
    Context context;

    public MyOnMesureLinearLayout(Context context) {
        super(context);
        this.context = context;
    }

    public MyOnMesureLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyOnMesureLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Example: a minimum of 0 under AT_MOST 600 returns 0, and UNSPECIFIED with size 0 and a
     * minimum of 48 returns 48.
     */
    private int measureHeight(int defaultHeight, int heightMeasureSpec) {

        int heightSize = defaultHeight;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpeSize = MeasureSpec.getSize(heightMeasureSpec);
        Log.e("YViewHeight", "---speSize = " + heightSpeSize);

        if (heightMode == MeasureSpec.AT_MOST) {
            Log.e("YViewHeight", "---speMode = AT_MOST");
            heightSize = defaultHeight;
        } else if (heightMode == MeasureSpec.EXACTLY) {
            Log.e("YViewHeight", "---speSize = EXACTLY");
            heightSize = heightSpeSize;
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            // Uses max here, while MyFirstOnMesureRelativeLayout uses min for the same mode.
            heightSize = Math.max(defaultHeight, heightSpeSize);
            Log.e("YViewHeight", "---speSize = UNSPECIFIED");
        }
        return heightSize;

    }

    private int measureWidth(int defaultWidth, int widthMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpeSize = MeasureSpec.getSize(widthMeasureSpec);
        Log.e("YViewWidth", "---speSize = " + widthSpeSize);

        int widthSize = defaultWidth;
        if (widthMode == MeasureSpec.AT_MOST) {
            Log.e("YViewWidth", "---speMode = AT_MOST");
            widthSize = defaultWidth;
        } else if (widthMode == MeasureSpec.EXACTLY) {
            Log.e("YViewWidth", "---speMode = EXACTLY");
            widthSize = widthSpeSize;
        } else if (widthMode == MeasureSpec.UNSPECIFIED) {
            Log.e("YViewWidth", "---speMode = UNSPECIFIED");
            widthSize = Math.max(defaultWidth, widthSpeSize);
        }

        return widthSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured by super against the original specs, so they are not refitted to
        // the size set afterwards.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int defaultWidth = getSuggestedMinimumWidth();
        int defaultHeight = getSuggestedMinimumHeight();
        Log.e("YView", "---minimumWidth = " + defaultWidth);
        Log.e("YView", "---minimumHeight = " + defaultHeight);
        int width = measureWidth(defaultWidth, widthMeasureSpec);
        int height = measureHeight(defaultHeight, heightMeasureSpec);

        // Only an exact zero triggers the fallback; a nonzero minimum wins, so a minimum height of
        // 100 under AT_MOST gives 100.
        setMeasuredDimension(width==0?ScreenUtil.getScreenWidth(context):width, height==0?ScreenUtil.getRealScreenHeight(context):height);
    }
}
