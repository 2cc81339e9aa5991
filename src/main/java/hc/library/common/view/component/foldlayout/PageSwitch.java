/*
 * Draws a pager control on a canvas: a left arrow button, a "current/total" label and a right
 * arrow button, laid out side by side. Call init first so the dp sizes become px and the label
 * width is measured, then layoutSelf to place the three rectangles from an origin point. draw and
 * onClick both read those rectangles, so they only line up with the screen after layoutSelf has
 * run. onClick moves currentPage between 1 and totalPage and returns an event code that tells the
 * caller whether to redraw.
 */
package hc.library.common.view.component.foldlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class PageSwitch {

    int currentPage = 5;
    int totalPage = 10;

    //sizes in dp, converted to px in init
    float switchBoundWidth = 42;
    float switchBoundHeight = 32;
    float textHorizMargin = 5;


    float textWidth;

    float fontSize = 15;
    float roundCornerSize = 5;

    float marginVertical = 10;


    /**
     * NOT_HIT means the point lies outside both arrow buttons, NO_ACTION means an arrow was hit
     * while already at that end, and ACTION means currentPage changed and the view should be
     * redrawn.
     */
    public static final int EVENT_NOT_HIT           = 0;
    public static final int EVENT_NO_ACTION           = 1;
    public static final int EVENT_ACTION            = 2;

    RectF leftSwitchBound = new RectF();
    RectF rightSwitchBound = new RectF();
    RectF textBound = new RectF();

    public PageSwitch(int totalPageP, int currentPageP) {
        this.currentPage = currentPageP;
        this.totalPage = totalPageP;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }


    private final int COLOR_TEXT                = 0xff656565;
    private final int COLOR_NOT_ENABLE          = 0xffadadad;

    /**
     * The left arrow is greyed only on page 1, the lowest page onClick will step down to.
     */
    private int getLeftSwitchColor() {

        if (currentPage == 1) {
            return COLOR_NOT_ENABLE;
        } else {
            return COLOR_TEXT;
        }
    }

    private int getRightSwitchColor() {

        if (currentPage == totalPage) {
            return COLOR_NOT_ENABLE;
        } else {
            return COLOR_TEXT;
        }
    }


    /**
     * dp not work in canvas, convert the sizes to px
     * @param ctxP
     */
    private void unitTransform(Context ctxP) {
        this.switchBoundWidth = DrawUtil.dp2px(ctxP,switchBoundWidth);
        this.switchBoundHeight = DrawUtil.dp2px(ctxP,switchBoundHeight);
        this.textHorizMargin = DrawUtil.dp2px(ctxP,textHorizMargin);
        this.fontSize = DrawUtil.dp2px(ctxP,fontSize);
        this.roundCornerSize = DrawUtil.dp2px(ctxP,roundCornerSize);
        this.marginVertical = DrawUtil.dp2px(ctxP, marginVertical);
    }

    /**
     * calculate the switch view height, the value is relative one
     * @return
     */
    public float calcHeight(){
        // Button height plus a margin above and below, in px after init; with the default dp
        // values that is 32 + 10 * 2 = 52 dp.
        return switchBoundHeight+marginVertical*2;
    }

    public void draw(Canvas canvas, Paint paint, Path path) {
        //draw the left part

        paint.setColor(getLeftSwitchColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(leftSwitchBound, roundCornerSize, roundCornerSize, paint);

        //draw the left arrow

        float centerX = leftSwitchBound.centerX();
        float centerY = leftSwitchBound.centerY();
        // The arrow is a triangle a third of the button wide and half as high, centred in it; for
        // a 42 x 32 px button it spans centerX - 7 to centerX + 7 and centerY - 8 to centerY + 8.
        float arrowPartWidth = leftSwitchBound.width() / 3;
        float arrowPartHeight = leftSwitchBound.height() / 2;

        float widthStep = arrowPartWidth/2;
        float heightStep = arrowPartHeight/2;

        float xLeft = centerX - widthStep;
        float xRight = centerX + widthStep;

        float yTop = centerY - heightStep;
        float yBottom = centerY + heightStep;

        path.reset();
        // Tip at the left middle and base on the right edge, so the arrow points left.
        path.moveTo(xLeft, centerY);
        path.lineTo(xRight, yTop);
        path.lineTo(xRight, yBottom);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        // The paint is shared with the arrows, so the label color, style and size are set again
        // here; otherwise the label would take the grey of a disabled left arrow.
        paint.setColor(COLOR_TEXT);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setTextSize(fontSize);
        paint.setTextAlign(Paint.Align.CENTER);

        DrawUtil.drawCenterStr(canvas, currentPage + "/" + totalPage, textBound.centerX(), textBound.centerY(), paint);



        paint.setColor(getRightSwitchColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(rightSwitchBound, roundCornerSize, roundCornerSize, paint);

        //draw the right arrow

        centerX = rightSwitchBound.centerX();
        centerY = rightSwitchBound.centerY();
        arrowPartWidth = rightSwitchBound.width() / 3;
        arrowPartHeight = rightSwitchBound.height() / 2;

        widthStep = arrowPartWidth/2;
        heightStep = arrowPartHeight/2;

        xLeft = centerX - widthStep;
        xRight = centerX + widthStep;

        yTop = centerY - heightStep;
        yBottom = centerY + heightStep;

        path.reset();
        // Mirror of the left arrow: the tip is on the right middle and the base on the left edge.
        path.moveTo(xRight, centerY);
        path.lineTo(xLeft, yTop);
        path.lineTo(xLeft, yBottom);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

    }




    public void init(Context ctxP, Paint textPaintP) {
        unitTransform(ctxP);
        textPaintP.setTextSize(fontSize);
        // The label box width is fixed by the measured width of "10/10" at the converted font
        // size, not by the current label text.
        textWidth =   textPaintP.measureText("10/10");


    }


    /**
     * When isRightAlign is false, originXP is the right edge of the whole control; otherwise it is
     * the left edge. Example with 42 px buttons, a 5 px margin and a 40 px label: the total width
     * is 42 * 2 + 5 * 2 + 40 = 134, so an origin of 200 gives a left button at 66–108, the label
     * at 108–158 and a right button at 158–200.
     */
    public void layoutSelf(float originXP, float originYP, boolean isRightAlign){
        float top = originYP+marginVertical;
        float bottom = top+switchBoundHeight;


        float left;


        if(isRightAlign == false){
            left = originXP - switchBoundWidth*2 - textHorizMargin*2 -textWidth;
        }else{
            left = originXP;
        }

        //the left switch
        float right = left+switchBoundWidth;

        leftSwitchBound.set(left, top, right, bottom);

        //the text view bound
        float textLeft = leftSwitchBound.right ;

        float textRight = textLeft+textHorizMargin*2+textWidth;



        textBound.set(textLeft, top, textRight, bottom);

        //the right switch
        float rightSwitchLeft = textBound.right;
        float rightswitchRight = rightSwitchLeft+switchBoundWidth;
        rightSwitchBound.set(rightSwitchLeft, top, rightswitchRight, bottom);


    }




    /**
     * The left button is tested first, and pages are clamped to the range 1..totalPage. For
     * example, tapping the right button on page 10 of 10 returns EVENT_NO_ACTION and leaves the
     * page unchanged.
     */
    public int onClick(float xP, float yP) {

        //left button
        int ret = EVENT_NOT_HIT;

        if (leftSwitchBound.contains(xP, yP)) {
            if (currentPage > 1) {
                currentPage--;
                return EVENT_ACTION;
            }else{
                return EVENT_NO_ACTION;
            }
        }

        //right button
        if(rightSwitchBound.contains(xP, yP)){
            if (currentPage < totalPage) {
                currentPage++;
                return EVENT_ACTION;
            }else{
                ret = EVENT_NO_ACTION;
            }
        }

        return ret;
    }
}
