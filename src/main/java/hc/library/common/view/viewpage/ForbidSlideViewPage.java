/*
 * A ViewPager that, while noScroll is true (the default), refuses all touch gestures, so pages
 * change only from code. setNoScroll(false) restores normal swiping.
 */
package hc.library.common.view.viewpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁止滑动的viewPage
 */
public class ForbidSlideViewPage extends ViewPager {

    boolean noScroll = true;

    public ForbidSlideViewPage(Context context) {
        super(context);
    }

    public ForbidSlideViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false keeps the pager from intercepting touches meant for its children while
        // scrolling is off.
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here declines the gesture as well, so no drag begins and the event goes
        // back to the parent view.
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    /**
     * 设置是否禁止滚动
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
