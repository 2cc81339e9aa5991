/*
 * Draws a rounded track, an orange fill up to the thumb's centre and a white pill-shaped thumb
 * that carries the time text, all from the shared percent, currentTime and totalTime fields. The
 * player pushes positions through setTimeAndPercent, while onTouchEvent rewrites percent from the
 * finger's x and sets touching. Once an onScrollLeave call has been handled, the caller must call
 * setSeekbarTouching(false), or later player updates stay ignored.
 */
package com.galronor.kezhiphone.ui.read.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 音频播放进度条：滑块上显示 "当前时间/总时长"。
 *
 * The position is a 0..1 fraction. Dragging moves the thumb and marks the bar as touching, so
 * setTimeAndPercent from the player does not move it; on release the ScrollLeaveListener gets the
 * fraction. The bar reacts to touch only after setCanTouch(true).
 */
public class MySeekBar extends View {

    public interface ScrollLeaveListener {
        /**
         * @param position the released position, 0..1
         */
        void onScrollLeave(float position);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private float percent;
    private String currentTime = "0:00:00";
    private String totalTime = "0:00:00";
    private int max;
    private boolean touching;
    private boolean canTouch;
    private ScrollLeaveListener scrollLeaveListener;

    public MySeekBar(Context context) {
        this(context, null);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.parseColor("#DDDDDD"));
        progressPaint.setColor(Color.parseColor("#F65515"));
        thumbPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setScrollLeaveListener(ScrollLeaveListener listener) {
        this.scrollLeaveListener = listener;
    }

    /**
     * Shows the player's position. Ignored while the user drags the thumb.
     */
    public void setTimeAndPercent(float percent, String currentTime, String totalTime, int max) {
        // max and totalTime are stored even during a drag, so ACTION_MOVE formats the dragged time
        // against the latest duration.
        this.max = max;
        this.totalTime = totalTime;
        if (touching) {
            return;
        }
        this.percent = clamp(percent);
        this.currentTime = currentTime;
        invalidate();
    }

    public void setSeekbarTouching(boolean touching) {
        this.touching = touching;
    }

    public boolean isTouching() {
        return touching;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    /**
     * NaN and negatives become 0 and values above 1 become 1, so 1.3 is drawn as a full bar.
     */
    private static float clamp(float p) {
        if (Float.isNaN(p) || p < 0) {
            return 0f;
        }
        return Math.min(p, 1f);
    }

    private String thumbText() {
        return currentTime + "/" + totalTime;
    }

    private float thumbWidth() {
        // The thumb is the text width plus 0.6 of the view height as side padding, so its width
        // changes with the time text.
        return textPaint.measureText(thumbText()) + getHeight() * 0.6f;
    }

    private float positionAt(float x) {
        // The finger is taken as the thumb's centre, hence the half-width shift: with width 300,
        // no padding and a 60 px thumb, usable is 240 and x = 150 gives (150 - 30) / 240 = 0.5.
        float usable = getWidth() - getPaddingLeft() - getPaddingRight() - thumbWidth();
        // A thumb as wide as the view or wider leaves no travel, so every touch maps to 0.
        if (usable <= 0) {
            return 0f;
        }
        return clamp((x - getPaddingLeft() - thumbWidth() / 2) / usable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 22 dp plus vertical padding; resolveSize lets an exact or at-most parent spec
        // override it.
        int desired = (int) (22 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desired + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float cy = (top + bottom) / 2;
        // The track's half-thickness is a twelfth of the content height, never under 1 px; a 66 px
        // content height gives 5.5.
        float trackHalf = Math.max(1, (bottom - top) / 12);
        float tw = thumbWidth();
        // The thumb's left edge travels from left to right minus tw, so at percent 1 its right
        // edge meets the track's end.
        float thumbLeft = left + (right - left - tw) * percent;

        rect.set(left, cy - trackHalf, right, cy + trackHalf);
        canvas.drawRoundRect(rect, trackHalf, trackHalf, trackPaint);
        rect.set(left, cy - trackHalf, thumbLeft + tw / 2, cy + trackHalf);
        canvas.drawRoundRect(rect, trackHalf, trackHalf, progressPaint);

        float r = (bottom - top) / 2;
        rect.set(thumbLeft, top, thumbLeft + tw, bottom);
        canvas.drawRoundRect(rect, r, r, thumbPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent centres the text vertically on the
        // thumb.
        canvas.drawText(thumbText(), thumbLeft + tw / 2, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch || !isEnabled()) {
            // Returning false refuses ACTION_DOWN, so the rest of that gesture does not reach this
            // view.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Keeps a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                percent = positionAt(event.getX());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                percent = positionAt(event.getX());
                // max is read as milliseconds: percent 0.5 with max 3600000 shows "0:30:00".
                if (max > 0) {
                    currentTime = formatGap((long) (percent * max));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                percent = positionAt(event.getX());
                invalidate();
                if (scrollLeaveListener != null) {
                    // touching stays set until the caller clears it (after the seek completes).
                    scrollLeaveListener.onScrollLeave(percent);
                } else {
                    // With no listener nobody would clear touching, so it is cleared here and
                    // player updates resume.
                    touching = false;
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // percent keeps the last dragged spot until the next setTimeAndPercent call
                // redraws it.
                touching = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** "h:mm:ss", as the player screen shows times. */
    private static String formatGap(long ms) {
        // Negative input shows as "0:00:00"; 3725000 ms gives 3725 s, shown as "1:02:05".
        long s = Math.max(0, ms) / 1000;
        return String.format(java.util.Locale.US, "%d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }
}
