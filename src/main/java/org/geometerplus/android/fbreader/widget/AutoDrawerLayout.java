/*
 * A drawer layout that is locked closed and filters touches. While the left drawer is closed and
 * no intercept view is showing, a gesture reaches the drawer and its children only if its
 * ACTION_DOWN point fell inside the on-screen bounds of a view registered through bindClickView.
 * Registered views and their direct children are kept in a list, and each dispatch recomputes
 * their screen rectangles, so views that moved or resized are judged by where they are now.
 */
package org.geometerplus.android.fbreader.widget;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class AutoDrawerLayout extends DrawerLayout {

    /**
     * View set by setInterceptView. While it is shown, every touch passes through unfiltered.
     */
    private View jumpView;

    private List<View> views;
    private static final int OFFEST = 15;

    /**
     * Raw screen coordinates of the last ACTION_DOWN. Later events of the same gesture are tested
     * against this point, not against their own position.
     */
    float x, y;
    /**
     * Reused for every getLocationOnScreen call during dispatch.
     */
    private int[] location = new int[2];

    public AutoDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In this lock mode a swipe cannot open the drawer; it opens only through code.
        setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        init();
    }

    public AutoDrawerLayout(Context context) {
        super(context);
        setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        init();
    }

    private void init() {
        views = new ArrayList<>();
    }

    public void bindClickView(View clickView) {
        if (clickView == null)
            return;
        boolean isHad = false;
        for (View view : views) {
            // A view counts as already bound when its hashCode equals that of a listed view, so
            // binding the same view twice adds it once.
            if (clickView.hashCode() == view.hashCode()) {
                isHad = true;
            }
        }
        if (!isHad) {
            views.add(clickView);
        }

        // Only direct children are added, not deeper descendants. A grandchild is covered only
        // through its parent's bounds.
        if (clickView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) clickView;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View v = viewGroup.getChildAt(i);
                boolean isExit = false;
                for (View view : views) {
                    if (v.hashCode() == view.hashCode()) {
                        isExit = true;
                    }
                }
                if (!isExit) {
                    views.add(v);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isIntercept = isDrawerOpen(Gravity.LEFT);
        if (isIntercept) {
            return super.dispatchTouchEvent(ev);
        }
        if (null != jumpView && jumpView.isShown()) {
            return super.dispatchTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            x = ev.getRawX();
            y = ev.getRawY();
        }
        // only let touches through that started inside one of the bound views
        for (View view : views) {
            if (view == null || !view.isShown()) {
                continue;
            }
            // For a view at screen (100, 200) sized 50 by 40, the accepted area is x 100 to 150
            // and y 200 to 240, with both ends inclusive. A down at (150, 240) passes and one at
            // (151, 240) does not.
            view.getLocationOnScreen(location);
            int clickX = location[0];
            int clickY = location[1];
            int clickHeight = view.getHeight();
            int clickWidth = view.getWidth();
            int xScopeRight = clickX + clickWidth;
            int yScopeLeft = clickY + clickHeight;
            boolean isXOk = x >= clickX && x <= xScopeRight;
            boolean isYOk = y >= clickY && y <= yScopeLeft;
            if (isXOk && isYOk) {
                return super.dispatchTouchEvent(ev);
            }
        }


        if (isIntercept) {
            return super.dispatchTouchEvent(ev);
        } else {
            // No child gets the event. When this happens on ACTION_DOWN, the parent stops sending
            // the rest of the gesture to this layout.
            return false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isIntercept = super.onTouchEvent(event);
        String log = "---->isIntercept111 = " + isIntercept;

        return isIntercept;
    }

    /**
     * Passing null turns the filtering back on.
     */
    public void setInterceptView(View jumpView) {
        this.jumpView = jumpView;
    }
}
