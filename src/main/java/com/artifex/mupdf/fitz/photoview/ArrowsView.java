/*
 * Draws and drags two handles on a host canvas: the front handle is a box above a tip at the front
 * point, and the behind handle is a mirrored box below a tip at the behind point. The class is not
 * itself a View, so the host must forward its onDraw and onTouchEvent calls. refreshData places
 * the points from two fitz Rects and records them as the drag baseline. On touch down,
 * judgeWhereClicked picks a handle; each move repositions that handle relative to the baseline and
 * invalidates the ImageView; touch up stores the new baseline. Both points at (0,0) mean hidden.
 */
package com.artifex.mupdf.fitz.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.artifex.mupdf.fitz.R;

public class ArrowsView {
    /**
     * Hit results from judgeWhereClicked; the last one is kept in currentScope and decides which
     * handle a move gesture drags.
     */
    public static final int WHERR_CLICKED_FRONTVIEW = 1;
    public static final int WHERR_CLICKED_BEHINDVIEW = 2;
    public static final int WHERR_CLICKED_OUTSIDE = 3;

    private Context mContext;
    private String TAG = "MySeekBar";

    /**
     * Handle geometry in pixels: box width, box height, tip height and extra touch slop; viewWidth
     * / 2 is integer 25, and the full handle height is 70 + 25 = 95.
     */
    private int viewWidth = 50;
    private int rectHeigth = 70;
    private int triangleHeigth = 25;
    private int IdentifyAreaOffsets = 10;
    // 是否展示
    private boolean isShowing;

    Paint areaPaint;
    Paint linePaint;
    Paint paint;
    private ImageView mImageView;


    /**
     * 起始点
     */
    private PointF front;
    private PointF behind;

    private Path mpath;
    private Path areaPath;

    /**
     * Drag baseline: each move sets a point to baseline minus finger offset, so the baseline must
     * only change on ACTION_UP, refreshData or the setters, never during a move.
     */
    private float initFrontX;
    private float initFrontY;

    private float initBehindX;
    private float initBehindY;
    private int currentScope;


    /**
     * The AttributeSet and defStyle arguments are ignored; this constructor leaves mImageView
     * null, so drags move the points but never trigger a repaint.
     */
    public ArrowsView(Context context, @Nullable AttributeSet set) {
        super();
        init(context);
        currentScope = WHERR_CLICKED_OUTSIDE;
    }

    public ArrowsView(Context context, @Nullable AttributeSet set, int defStyle) {
        super();
        init(context);
        currentScope = WHERR_CLICKED_OUTSIDE;
    }

    /**
     * The only constructor that sets mImageView, which onTouchEvent invalidates while a handle is
     * dragged.
     */
    public ArrowsView(ImageView view) {
        super();
        init(view.getContext());
        this.mImageView = view;
        currentScope = WHERR_CLICKED_OUTSIDE;

    }

    public int getArrowsViewHeight() {
        return rectHeigth + triangleHeigth;
    }

    public PointF getBehind() {
        return behind;
    }

    public int getCurrentScope() {
        return currentScope;
    }      //看看现在处于哪一个区域（正面的还是反面的）


    /**
     * Difference of magnitudes, not of values: for (-7, 3) it gives |7 - 3| = 4.
     */
    public int getDifferenceSbs(int firstNum, int secondNum) {
        int result;
        int abs1 = Math.abs(firstNum);
        int abs2 = Math.abs(secondNum);
        result = Math.abs(abs1 - abs2);
        return result;
    }

    public PointF getFront() {
        return front;
    }

    /**
     * 初始化方法
     */
    public void init(Context context) {
        this.mContext = context;
        //添加画笔
        this.paint = new Paint();
        this.areaPaint = new Paint();
        this.linePaint = new Paint();

        paint.setColor(mContext.getResources().getColor(R.color.gray));
        areaPaint.setColor(mContext.getResources().getColor(R.color.white));
        areaPaint.setStyle(Paint.Style.FILL);

        linePaint.setColor(mContext.getResources().getColor(R.color.gray));
        linePaint.setStyle(Paint.Style.FILL);


        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        mpath = new Path();
        areaPath = new Path();

        //初始化起始点
        front = new PointF();
        behind = new PointF();

    }

    public boolean isShowing() {
        String message = "isShowing1  mFront = " + front + "   mBehind = " + behind;
        // Both points at the origin are the hidden sentinel that resetState produces, so handles
        // genuinely placed at (0,0) also read as hidden.
        if (front.x == 0 && front.y == 0 && behind.x == 0 && behind.y == 0) {
            isShowing = false;
        } else {
            isShowing = true;
        }
        return isShowing;
    }

    public int judgeWhereClicked(float x, float y) {
        int tag = WHERR_CLICKED_OUTSIDE;

        // Front hit box spans x front.x ± 35 and y from front.y - 105 to front.y + 10; for front
        // (100,200) that is x 65..135, y 95..210.
        if (x >= front.x - viewWidth / 2 - IdentifyAreaOffsets && x <= front.x + viewWidth / 2 + IdentifyAreaOffsets && y >= front.y - rectHeigth - triangleHeigth - IdentifyAreaOffsets && y <= front.y + IdentifyAreaOffsets) {
            tag = WHERR_CLICKED_FRONTVIEW;
        } else {
            tag = WHERR_CLICKED_OUTSIDE;
        }

        // Tested after the front check, so where both boxes overlap the behind handle wins.
        if (x >= behind.x - viewWidth / 2 - IdentifyAreaOffsets && x <= behind.x + viewWidth / 2 + IdentifyAreaOffsets && y >= behind.y - IdentifyAreaOffsets && y <= behind.y + rectHeigth + triangleHeigth + IdentifyAreaOffsets) {
            tag = WHERR_CLICKED_BEHINDVIEW;
        }

        String message = "judgeWhereClicked  x = " + x + " y  = " + y + "   front.x - viewWidth / 2 = " + (front.x - viewWidth / 2) + "    front.x + - viewWidth / 2 = " + front.x + -viewWidth / 2 + "   front.y - rectHeigth - triangleHeigth = " + (front.y - rectHeigth - triangleHeigth) + "    front.y = " + front.y + "  tag = " + tag;

        return tag;
    }

    protected void onDraw(Canvas canvas) {
        // Both paths are reused fields, so they are cleared before each frame is built.
        mpath.reset();
        areaPath.reset();
        //画正面的区域
        float fx = front.x;
        float fy = front.y;
        // Each handle is drawn as white fill (box plus tip triangle), then three gray grip lines,
        // then the gray outline stroked on top.
        canvas.drawRect(fx - viewWidth / 2, fy - triangleHeigth - rectHeigth, fx + viewWidth / 2, fy - triangleHeigth, areaPaint);

        areaPath.moveTo(fx, fy);
        areaPath.lineTo(fx - viewWidth / 2, fy - triangleHeigth);
        areaPath.lineTo(fx + viewWidth / 2, fy - triangleHeigth);
        areaPath.close();
        canvas.drawPath(areaPath, areaPaint);

        // Grip lines are inset 8 px from each side, at (25 + 70) / 2 = 47 px above the tip and
        // then 10 and 20 px higher.
        canvas.drawLine(fx - viewWidth / 2 + 8, fy - (triangleHeigth + rectHeigth) / 2, fx + viewWidth / 2 - 8, fy - (triangleHeigth + rectHeigth) / 2, linePaint);
        canvas.drawLine(fx - viewWidth / 2 + 8, fy - (triangleHeigth + rectHeigth) / 2 - 10, fx + viewWidth / 2 - 8, fy - (triangleHeigth + rectHeigth) / 2 - 10, linePaint);
        canvas.drawLine(fx - viewWidth / 2 + 8, fy - (triangleHeigth + rectHeigth) / 2 - 20, fx + viewWidth / 2 - 8, fy - (triangleHeigth + rectHeigth) / 2 - 20, linePaint);


        mpath.moveTo(fx, fy);
        mpath.lineTo(fx - viewWidth / 2, fy - triangleHeigth);//往左上一条线。
        mpath.lineTo(fx - viewWidth / 2, fy - triangleHeigth - rectHeigth);//往上一条线
        mpath.lineTo(fx + viewWidth / 2, fy - triangleHeigth - rectHeigth);
        mpath.lineTo(fx + viewWidth / 2, fy - triangleHeigth);//往下一条线。
        mpath.lineTo(fx, fy);
        canvas.drawPath(mpath, paint);

        //画背面的区域
        float bx = behind.x, by = behind.y;
        // Only areaPath is cleared here; mpath keeps the front outline, so the next stroke draws
        // it together with the behind outline.
        areaPath.reset();

        // Mirror of the front handle: the box sits below the tip at the behind point.
        canvas.drawRect(bx - viewWidth / 2, by + triangleHeigth, bx + viewWidth / 2, by + triangleHeigth + rectHeigth, areaPaint);
        areaPath.moveTo(bx, by);
        areaPath.lineTo(bx - viewWidth / 2, by + triangleHeigth);
        areaPath.lineTo(bx + viewWidth / 2, by + triangleHeigth);
        areaPath.close();

        canvas.drawPath(areaPath, areaPaint);

        // Grip lines at 47, 57 and 67 px below the behind tip.
        canvas.drawLine(bx - viewWidth / 2 + 8, by + (triangleHeigth + rectHeigth) / 2, bx + viewWidth / 2 - 8, by + (triangleHeigth + rectHeigth) / 2, linePaint);
        canvas.drawLine(bx - viewWidth / 2 + 8, by + (triangleHeigth + rectHeigth) / 2 + 10, bx + viewWidth / 2 - 8, by + (triangleHeigth + rectHeigth) / 2 + 10, linePaint);
        canvas.drawLine(bx - viewWidth / 2 + 8, by + (triangleHeigth + rectHeigth) / 2 + 20, bx + viewWidth / 2 - 8, by + (triangleHeigth + rectHeigth) / 2 + 20, linePaint);


        mpath.moveTo(bx, by);
        mpath.lineTo(bx - viewWidth / 2, by + triangleHeigth);
        mpath.lineTo(bx - viewWidth / 2, by + triangleHeigth + rectHeigth);
        mpath.lineTo(bx + viewWidth / 2, by + triangleHeigth + rectHeigth);
        mpath.lineTo(bx + viewWidth / 2, by + triangleHeigth);
        mpath.lineTo(bx, by);
        canvas.drawPath(mpath, paint);
    }

    /**
     * 处理点击事件
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down only records the anchor and picks which handle the gesture owns; nothing
                // moves yet.
                downX = event.getX();
                downY = event.getY();
                currentScope = judgeWhereClicked(downX, downY);
                break;
            case MotionEvent.ACTION_UP:
                // Commits the current positions as the baseline for the next gesture.
                initFrontX = front.x;
                initFrontY = front.y;

                initBehindX = behind.x;
                initBehindY = behind.y;
                break;

            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // Offset is down minus current, so baseline minus offset equals baseline plus
                // finger travel: baseline (100,200), down (105,190), finger (125,220) gives offset
                // (-20,-30) and front (120,230).
                offsetX = downX - x;
                offsetY = downY - y;
                String message = "MainActivity onTouchEvent ACTION_MOVE  downX = " + downX + "   downY  = " + downY + "   x = " + x + " y =  " + y + "  offsetX =  " + offsetX + "  offsetY =  " + offsetY + "   withinScope = ";
                // Travel under 10 px on both axes is ignored so a tap does not nudge a handle;
                // returning inside this zone leaves the handle where the last larger move put it.
                if (Math.abs(offsetX) < 10 && Math.abs(offsetY) < 10) {
                } else {
                    if (currentScope == WHERR_CLICKED_FRONTVIEW) {  //移动的是画面文字开始的位置
                        // Repaint area is the union of the handle's bounds before and after the
                        // move, so the old image is erased and the new one drawn.
                        Rect rectOriFront = new Rect((int) front.x - viewWidth / 2, (int) front.y - triangleHeigth - rectHeigth, (int) front.x + viewWidth / 2, (int) front.y);
                        front.set(initFrontX - offsetX, initFrontY - offsetY);
                        Rect rectLastFront = new Rect((int) front.x - viewWidth / 2, (int) front.y - triangleHeigth - rectHeigth, (int) front.x + viewWidth / 2, (int) front.y);
                        rectOriFront.union(rectLastFront);
                        if (mImageView != null)
                            mImageView.invalidate(rectOriFront);
                    }
                    if (currentScope == WHERR_CLICKED_BEHINDVIEW) {  //移动的是尾巴
                        Rect rectOriBehind = new Rect((int) behind.x - viewWidth / 2, (int) behind.y, (int) behind.x + viewWidth / 2, (int) behind.y + triangleHeigth + rectHeigth);
                        behind.set(initBehindX - offsetX, initBehindY - offsetY);
                        Rect rectLastBehind = new Rect((int) behind.x - viewWidth / 2, (int) behind.y, (int) behind.x + viewWidth / 2, (int) behind.y + triangleHeigth + rectHeigth);
                        rectOriBehind.union(rectLastBehind);
                        if (mImageView != null)
                            mImageView.invalidate(rectOriBehind);
                    }
                }
                break;
            default:
                break;

        }
        // Every event is reported as consumed, whether or not it hit a handle.
        return true;
    }

    float downX, downY, offsetX, offsetY;

    /**
     * Front takes the top-left corner (x0,y0) of the first rect and behind the bottom-right corner
     * (x1,y1) of the second; the baseline is reset so the next drag starts from these positions.
     */
    public void refreshData(com.artifex.mupdf.fitz.Rect mFrontRect, com.artifex.mupdf.fitz.Rect mBehindRect) {
        front.x = mFrontRect.x0;
        front.y = mFrontRect.y0;
        behind.x = mBehindRect.x1;
        behind.y = mBehindRect.y1;
        String message = "refreshData1  mFront = " + mFrontRect + "   mBehind = " + mBehindRect;
        initFrontX = front.x;
        initFrontY = front.y;

        initBehindX = behind.x;
        initBehindY = behind.y;
    }

    /**
     * 重置状态
     */
    public void resetState() {
        // Zeroing both points makes isShowing return false and makes onDraw draw both handles
        // around the origin.
        String message = "resetState1  mFront = " + front + "   mBehind = " + behind;
        //重置
        if (front != null)
            this.front.set(0, 0);
        if (behind != null)
            this.behind.set(0, 0);

    }


    public void setBehind(PointF behind) {
        // The caller's PointF is kept, not copied, so later drags change that object through
        // behind.set.
        this.behind = behind;
        initBehindX = behind.x;
        initBehindY = behind.y;
    }

    public void setCurrentScope(int currentScope) {
        this.currentScope = currentScope;
    }

    public void setFront(PointF front) {
        this.front = front;
        initFrontX = front.x;
        initFrontY = front.y;
    }

    public void setShowing(boolean showing) {
        // The stored flag is overwritten by the next isShowing call, which recomputes it from the
        // points.
        isShowing = showing;
    }
}
