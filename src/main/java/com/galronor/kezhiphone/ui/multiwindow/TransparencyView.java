/*
 * A touch view that resizes two RelativeLayout panels: a horizontal drag widens one panel and
 * narrows the other by the same offset, and on release this view also shifts by that offset.
 * setLeftView and setRightView must be called before the first touch, and both panels and this
 * view need RelativeLayout.LayoutParams. A static currentView lets only one instance drag at a
 * time.
 */
package com.galronor.kezhiphone.ui.multiwindow;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import hc.library.common.utils.PxDpUtils;

public class TransparencyView extends View {
    RelativeLayout leftView;

    RelativeLayout rightView;

    /**
     * These baselines are captured on ACTION_DOWN, and each move computes its offset from them
     * rather than from the previous move.
     */
    float touchStartX = 0;

    int leftWidth = 0;

    int rightWidth = 0;

    int rightStartMargin = 0;

    int contentStartMargin = 0;

    /**
     * The constructor replaces this value. Ten times it is the smallest width a drag can leave
     * either panel, unless the panel started narrower.
     */
    int minDistance = 20;

    public TransparencyView(Context context) {
        super(context);
        minDistance = PxDpUtils.pxOf10Dp(context);
    }

    /**
     * 1 while this instance owns the gesture; 0 when another instance already held currentView at
     * ACTION_DOWN.
     */
    int touchState = 1;

    /**
     * The left panel grows by the offset while the right panel shrinks and its margin moves by the
     * same amount, so the right panel's right edge and the sum of the two widths stay fixed.
     */
    private void moveViews(int disX) {
        disX = clampOffset(disX);
        leftView.getLayoutParams().width = leftWidth + disX;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) (rightView.getLayoutParams());
        lp.width = rightWidth - disX;
        lp.leftMargin = rightStartMargin + disX;
        rightView.requestLayout();
    }

    /**
     * Example with rightWidth 400, leftWidth 500 and minDistance 20: the limits are 200 and 300,
     * so 250 becomes 200 and -350 becomes -300. A panel narrower than ten times minDistance gets a
     * limit of 0, which blocks any drag that would shrink it.
     */
    private int clampOffset(int disX) {
        // 限制移动范围
        int leftDeltaMax = rightWidth - minDistance * 10;
        int rightDeltaMax = leftWidth - minDistance * 10;
        leftDeltaMax = leftDeltaMax > 0 ? leftDeltaMax : 0;
        rightDeltaMax = rightDeltaMax > 0 ? rightDeltaMax : 0;

        if (disX > 0) {// 左侧扩大
            if (disX > leftDeltaMax) {
                disX = leftDeltaMax;
            }
        } else if (0-disX > rightDeltaMax){
            disX = 0-rightDeltaMax;
        }
        return disX;
    }

    private void moveContent(int disX) {
        disX = clampOffset(disX);// 限制移动范围
        ((RelativeLayout.LayoutParams) getLayoutParams()).leftMargin = contentStartMargin + disX;
        this.requestLayout(); // 提示父视图需要更新其布局
    }

    /**
     * Static, so it is shared by every instance. It is claimed on ACTION_DOWN and released on
     * ACTION_UP or ACTION_CANCEL.
     */
    private static TransparencyView currentView;

    public static void setCurrentView(TransparencyView v){
        currentView = v;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
            if (currentView != null && currentView != this){
                touchState = 0;
                return true;
            }
            touchState = 1;// 可以移动
            currentView = this;
            touchStartX = x;
            leftWidth = leftView.getWidth();// 左侧初始宽度
            rightWidth = rightView.getWidth();// 右侧初始宽度
            int currentMargin = ((RelativeLayout.LayoutParams) (leftView.getLayoutParams())).leftMargin;
            rightStartMargin = ((RelativeLayout.LayoutParams) (rightView.getLayoutParams())).leftMargin;
            // 初始边距
            contentStartMargin = ((RelativeLayout.LayoutParams) (this.getLayoutParams())).leftMargin;
        }
            break;
        case MotionEvent.ACTION_MOVE:
        {
            if (touchState != 1){
                return true;
            }
            // This view is repositioned only on release, so getX during the drag is measured from
            // a fixed origin.
            int dx = (int) ((x - touchStartX));
            int absDx = dx > 0 ? dx : 0-dx;

            // 移动View
            moveViews(dx);
            int rest = absDx % 5;
        }
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            // Cancel is handled like release: the last offset is applied to both panels and to
            // this view, and then ownership is released.
            if (touchState == 1){
                int dx = (int) (x - touchStartX);
                moveViews(dx);// 放手时移动左右视图
                moveContent(dx);// 放手时移动整体视图
                touchStartX = 0;
                currentView = null;
            }

            break;
        default:
            break;
        }
        return true;
    }

    public void setLeftView(RelativeLayout left) {
        leftView = left;
    }

    public void setRightView(RelativeLayout right) {
        rightView = right;
    }

}
