/*
 * A HorizontalScrollView that snaps between scroll offset 0 and one screen width: when the finger
 * lifts, it smooth-scrolls to 0 after a rightward drag and to the screen width after a leftward
 * one. onInterceptTouchEvent and onTouchEvent share lastMotionX and activePointerId, both set on
 * ACTION_DOWN, to measure the drag. At offset 0 a rightward drag is not intercepted, so children
 * keep it, and moves are never intercepted while the view from setView is GONE. The scroll
 * listener is called on each move while the offset is below one screen width.
 */
package com.galronor.kezhiphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

import hc.library.common.utils.ScreenUtil;

public class MyHorizontalScrollView extends HorizontalScrollView {
    /**
     * X of the last ACTION_DOWN; moves never update it, so a drag is always measured from where
     * the touch started.
     */
    private int lastMotionX;
    private VelocityTracker velocityTracker;
    /**
     * Stays -1 until the first ACTION_DOWN; findPointerIndex then returns -1, which the move and
     * up paths check for.
     */
    private int activePointerId = -1;
    private View view;
    private Context context;
    private OnScrollListener scrollListener;

    public MyHorizontalScrollView(Context context) {
        super(context);
        this.context = context;
        initViewConfiguration();
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViewConfiguration();
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViewConfiguration();
    }

    private void initViewConfiguration() {
        ViewConfiguration configuration = ViewConfiguration.get(this.context);
        configuration.getScaledMinimumFlingVelocity();  //最小滑动速度
        configuration.getScaledMaximumFlingVelocity();  //最大滑动速度

    }

    /**
     * Created lazily; recycleVelocityTracker releases it and nulls the field, so the next
     * intercept obtains a fresh one.
     */
    private void obtainVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * 回收VelocityTracker
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        obtainVelocityTracker();
        velocityTracker.addMovement(ev);
        if (action == MotionEvent.ACTION_DOWN) {
            activePointerId = ev.getPointerId(0);
            lastMotionX = (int) ev.getX();
        }
        if (action == MotionEvent.ACTION_MOVE) {
            Log.e("MyHorizontalScrollView", "ACTION_MOVE:" + "getScrollX: " + getScrollX());
            // While the view from setView is GONE, moves are never intercepted and stay with the
            // children.
            if (view != null && view.getVisibility() == GONE) {
                recycleVelocityTracker();
                return false;
            }
            // At exactly one screen width of scroll, the default interception applies.
            if (getScrollX() == ScreenUtil.getScreenWidth(context)) {
                recycleVelocityTracker();
                return super.onInterceptTouchEvent(ev);
            }
            // At offset 0 a drag of dx >= 0 is left to the children, and a leftward drag gets the
            // default. Example: down at x 400 and a move to 450 gives 50, which is not
            // intercepted.
            if (getScrollX() == 0) {
                final int activePointerIndex = ev.findPointerIndex(activePointerId);
                // An unknown pointer id, for example with no ACTION_DOWN seen, falls back to the
                // default.
                if (activePointerIndex == -1) {
                    return super.onInterceptTouchEvent(ev);
                }
                int x = (int) ev.getX(activePointerIndex);
                Log.e("MyHorizontalScrollView", "ACTION_MOVE:" + "getScrollX: " + getScrollX() + "mLastMotionX: " + lastMotionX + " x: " + x);
                if (x - lastMotionX >= 0) {
                    return false;
                }
                if (x - lastMotionX < 0) {
                    return super.onInterceptTouchEvent(ev);
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            activePointerId = event.getPointerId(0);
            lastMotionX = (int) event.getX();
        } else if (action == MotionEvent.ACTION_UP) {

            // On lift the drag since ACTION_DOWN picks the target: dx 50 scrolls to 0, dx -50
            // scrolls to the screen width, and dx 0 starts no scroll.
            final int activePointerIndex = event.findPointerIndex(activePointerId);
            if (activePointerIndex != -1) {
                int x = (int) event.getX(activePointerIndex);

                Log.e("MyHorizontalScrollView", "ACTION_UP:" + "getScrollX: " + getScrollX() + "mLastMotionX: " + lastMotionX + " x: " + x);
                if (x - lastMotionX > 0) {
                    smoothScrollTo(0, 0);
                }
                if (x - lastMotionX < 0) {
                    smoothScrollTo(ScreenUtil.getScreenWidth(context), 0);
                }
                // Returning true skips super for this lift, so the base class does not handle it
                // and the snap is the only motion; a pointer that cannot be found falls through to
                // super.
                return true;
            }

        }else if (action == MotionEvent.ACTION_MOVE){
            // Called on every move while scrollX is below the screen width, including moves at
            // offset 0.
            if (scrollListener!=null) {
                if (getScrollX() < ScreenUtil.getScreenWidth(context))
                    scrollListener.onScroll();
            }
        }
        return super.onTouchEvent(event);
    }
    /**
     * Callback invoked from onTouchEvent moves made before the far snap position is reached.
     */
    public interface OnScrollListener {
        void onScroll();
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setView(View view) {
        this.view = view;
    }
}
