/*
 * A RelativeLayout that measures its children through super and then sets its own size from the
 * spec. When a dimension comes out zero, it falls back to the screen width and to the real screen
 * height, or half of that height after setEnd(true). A press in the middle third of its width
 * calls the OnEndClickedListener declared here, an interface that MyFirstOnMesureRelativeLayout
 * also uses.
 */
package com.galronor.kezhiphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import hc.library.common.utils.ScreenUtil;

public class MyOnMesureRelativeLayout extends RelativeLayout {
    Context context;
    /**
     * Read only in onMeasure to halve the zero-height fallback.
     */
    private boolean end = false;
    private OnEndClickedListener endClickedListener;

    public MyOnMesureRelativeLayout(Context context) {
        super(context);
        this.context = context;
    }

    public MyOnMesureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyOnMesureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * AT_MOST returns the default, EXACTLY returns the spec size, and UNSPECIFIED returns the
     * larger of the default and the spec size.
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
            // Example: UNSPECIFIED with size 0 and a minimum of 0 gives 0, which onMeasure turns
            // into a full or half screen height.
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
        // Runs first so the children are measured against the incoming specs; its size for this
        // layout is overwritten below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int defaultWidth = getSuggestedMinimumWidth();
        int defaultHeight = getSuggestedMinimumHeight();
        Log.e("YView", "---minimumWidth = " + defaultWidth);
        Log.e("YView", "---minimumHeight = " + defaultHeight);
        int width = measureWidth(defaultWidth, widthMeasureSpec);
        int height = measureHeight(defaultHeight, heightMeasureSpec);
        if (width == 0) {
            width = ScreenUtil.getScreenWidth(context);
        }
        // Example: a real screen height of 2400 gives 1200 with end true and 2400 otherwise;
        // unlike MyFirstOnMesureRelativeLayout, both cases use getRealScreenHeight.
        if (height == 0) {
            if (end) {
                height = ScreenUtil.getRealScreenHeight(context) / 2;
            } else {
                height = ScreenUtil.getRealScreenHeight(context);
            }
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action is unmasked, so only a single-pointer ACTION_DOWN reaches the case below.
        int action = event.getAction();  //得到动作
        int locationOnScreenX = (int) event.getX();
        switch (action) {    //根据得到的不同的动作，来得到相对应的动作
            case MotionEvent.ACTION_DOWN:  //如果得到的动作为按下
                // Integer thirds, bounds inclusive: a width of 1000 accepts x from 333 through
                // 666, measured from this view's left edge.
                if (locationOnScreenX >= getMeasuredWidth() / 3 && locationOnScreenX <= 2 * (getMeasuredWidth() / 3)) {
                    if (endClickedListener != null)
                        endClickedListener.onEndClicked();
                }
                break;
        }
        // Calling the listener does not consume the press; super decides whether later events
        // arrive.
        return super.onTouchEvent(event);
    }
    public void setEnd(boolean end){
        this.end = end;
    }

    /**
     * Called once for each qualifying ACTION_DOWN, with no argument describing the press.
     */
    public interface OnEndClickedListener {
        void onEndClicked();
    }

    public void setOnEndClicked(OnEndClickedListener endClickedListener){
        this.endClickedListener = endClickedListener;
    }
}
