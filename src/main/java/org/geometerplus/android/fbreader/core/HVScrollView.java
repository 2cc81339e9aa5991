/*
 * Scrolls its content along one axis chosen by scrollOrientation. It takes a drag over from its
 * children once the finger has moved past the touch slop along that axis, and then scrolls by the
 * distance of each move. Every offset, whether it comes from a touch, searchScroll or a direct
 * scrollTo, is clamped between 0 and the largest child edge minus the view's size.
 */
package org.geometerplus.android.fbreader.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds the reader's pages (first page, book, end page) and scrolls them sideways (orientation 1) or
 * downwards (orientation 2); orientation 0 does not scroll by touch. Scroll changes reach the
 * listener set with setOnScrollChangeListener.
 */
public class HVScrollView extends FrameLayout {
    public static final int SCROLL_NONE = 0;
    public static final int SCROLL_HORIZONTAL = 1;
    public static final int SCROLL_VERTICAL = 2;

    private int scrollOrientation = SCROLL_NONE;
    private float lastX;
    private float lastY;

    public HVScrollView(Context context) {
        super(context);
    }

    public HVScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HVScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getScrollOrientation() {
        return scrollOrientation;
    }

    public void setScrollOrientation(int scrollOrientation) {
        this.scrollOrientation = scrollOrientation;
    }

    /** Scrolls to the place a search result needs, as scrollTo does. */
    public void searchScroll(int x, int y) {
        scrollTo(x, y);
    }

    /** As a scroll view does, keeps the offset within the pages (scrollToStart asks for minus one screen). */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(Math.max(0, Math.min(maxScrollX(), x)), Math.max(0, Math.min(maxScrollY(), y)));
    }

    private int maxScrollX() {
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            width = Math.max(width, c.getRight());
        }
        // Children reaching x 3000 in a 1080-wide view give a maximum of 1920; content narrower
        // than the view gives 0.
        return Math.max(0, width - getWidth());
    }

    private int maxScrollY() {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            height = Math.max(height, c.getBottom());
        }
        return Math.max(0, height - getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollOrientation == SCROLL_NONE) return false;
        // Slop is measured from the down point, so small jitters still reach the children as taps.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            lastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // Only movement along the chosen axis counts; a vertical drag in horizontal mode is
            // left to the children.
            float d = scrollOrientation == SCROLL_HORIZONTAL ? ev.getX() - lastX : ev.getY() - lastY;
            // lastX and lastY still hold the down point here, so the first move handled by
            // onTouchEvent scrolls by the whole distance since the down event.
            return Math.abs(d) > slop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollOrientation == SCROLL_NONE) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                // Returning true on down keeps the following moves coming here when no child takes
                // the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Offsets are the last position minus the current one, so dragging the finger left
                // or up raises the scroll offset and reveals later content.
                int dx = (int) (lastX - ev.getX());
                int dy = (int) (lastY - ev.getY());
                lastX = ev.getX();
                lastY = ev.getY();
                if (scrollOrientation == SCROLL_HORIZONTAL) {
                    scrollTo(Math.max(0, Math.min(maxScrollX(), getScrollX() + dx)), getScrollY());
                } else {
                    scrollTo(getScrollX(), Math.max(0, Math.min(maxScrollY(), getScrollY() + dy)));
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
