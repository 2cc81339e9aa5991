/*
 * Filters touches for a DrawerLayout whose drawer starts locked closed. Every event passes through
 * unchanged when the left drawer is open or any bound overlay view is shown. Otherwise an event
 * reaches the children only inside the bound click view, inside the top or bottom bar bands, or
 * inside whichever bound menu is shown. All other touches are swallowed. Views are bound through
 * setters after construction and read on every event, and an unbound view is simply skipped.
 */
package com.galronor.kezhiphone.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import hc.library.common.utils.ScreenUtil;
import hc.library.common.utils.ScreenUtils;

import galronor.netsdk.R;

public class AutoDrawerLayout extends DrawerLayout {

    private View clickView;
    /**
     * A reusable buffer for getLocationInWindow, overwritten by each area check in turn.
     */
    private int[] location = new int[2];
    private View ideaMenu;
    private View addNoteMenu;
    private View ideaGuideView;
    private View menuGuideView;
    private View jumpLayout;
    private View voiceSetLayout;
    Context context;

    public AutoDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // In this lock mode a swipe gesture cannot open the drawer.
        setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public AutoDrawerLayout(Context context) {
        super(context);
        this.context = context;
        setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the drawer is open, every touch goes through so the drawer stays usable.
        boolean isOpen = isDrawerOpen(Gravity.LEFT);
        if (isOpen) {
            return super.dispatchTouchEvent(event);
        }
        // Each overlay check comes before any area test, so a visible overlay lets every touch
        // through.
        if (voiceSetLayout != null && voiceSetLayout.isShown()) {
            return super.dispatchTouchEvent(event);
        }
        if (ideaGuideView != null && ideaGuideView.isShown()) {
            return super.dispatchTouchEvent(event);
        }
        if (menuGuideView != null && menuGuideView.isShown()) {
            return super.dispatchTouchEvent(event);
        }
        if (jumpLayout != null && jumpLayout.isShown()) {
            return super.dispatchTouchEvent(event);
        }
        boolean yAxis = false, xAxis = false;
        float x = event.getRawX();
        float y = event.getRawY();
        // The click view area and the bar bands are tested only while this view is shown.
        if (clickView != null && clickView.isShown()) {
            clickView.getLocationInWindow(location);
            float x1 = location[0];
            float y1 = location[1];
            float x2 = x1 + clickView.getWidth();
            float y2 = y1 + clickView.getHeight();
            xAxis = x >= x1 && x <= x2;
            yAxis = y >= y1 && y <= y2;
            if (xAxis && yAxis) {
                return super.dispatchTouchEvent(event);
            }
            // Touches in the top bar area or the matching bottom area are passed through
            float top = ScreenUtil.getStatusBarHeight(context) + getResources().getDimension(R.dimen.action_bar_height);
            if (y >= ScreenUtils.getScreenHeight(this.getContext()) - top - 15 || y <= top + 15) {
                return super.dispatchTouchEvent(event);
            }
        }
        // When shown, this menu alone decides the outcome, so ideaMenu is never tested. It uses
        // the measured size rather than the laid-out size.
        if (addNoteMenu != null && addNoteMenu.isShown()) {
            addNoteMenu.getLocationInWindow(location);
            float x1 = location[0];
            float y1 = location[1];
            float x2 = x1 + addNoteMenu.getMeasuredWidth();
            float y2 = y1 + addNoteMenu.getMeasuredHeight();
            xAxis = x >= x1 && x <= x2;
            yAxis = y >= y1 && y <= y2;
            if (xAxis && yAxis) {
                return super.dispatchTouchEvent(event);
            } else {
                return false;
            }
        }
        // Only inside this menu's bounds does a touch reach the children. Every other touch is
        // dropped.
        if (ideaMenu != null && ideaMenu.isShown()) {
            ideaMenu.getLocationInWindow(location);
            float x1 = location[0];
            float y1 = location[1];
            float x2 = x1 + ideaMenu.getWidth();
            float y2 = y1 + ideaMenu.getHeight();
            xAxis = x >= x1 && x <= x2;
            yAxis = y >= y1 && y <= y2;
            Log.e("ideaView", "y: " + y + " x:" + x + " x1:" + x1 + " y1:" + y1 + " x2:" + x2 + " y2:" + y2);
            if (xAxis && yAxis) {
                return super.dispatchTouchEvent(event);
            } else {
                return false;
            }
        }
        if (isOpen) {
            return super.dispatchTouchEvent(event);
        }
        // Returning false without calling super keeps the event from both the children and the
        // drawer.
        return false;
    }

    /**
     * Passing null turns this area check off. Binding can happen at any time because the field is
     * read on each event.
     */
    public void bindClickView(View clickView) {
        this.clickView = clickView;
    }

    public void bindIdeaMenu(View ideaMenu) {
        this.ideaMenu = ideaMenu;
    }

    public void bindAddNoteMenu(View addNoteMenu) {
        this.addNoteMenu = addNoteMenu;
    }

    public void setIdeaGuideView(View ideaGuideView) {
        this.ideaGuideView = ideaGuideView;
    }

    public void setMenuGuideView(View menuGuideView) {
        this.menuGuideView = menuGuideView;
    }

    public void setJumpLayout(View jumpLayout) {
        this.jumpLayout = jumpLayout;
    }

    public void setVoiceSetLayout(View voiceSetLayout) {
        this.voiceSetLayout = voiceSetLayout;
    }
}
