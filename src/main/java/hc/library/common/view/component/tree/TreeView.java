/*
 * Draws a tree of TreeNode objects on a canvas that can be dragged and pinch-zoomed, and turns
 * short taps into node clicks. updateDataSrc installs a root, initializes it with the view's paint
 * and requests a redraw. onDraw then lays the root out again on every frame and draws it after
 * moving to the root location and applying the zoom. onTouchEvent passes every event to a
 * ScaleGestureDetector, moves the root location while a finger drags, and on a near-stationary
 * release maps the press point back into tree coordinates for rootNode.onClick. The root sits at
 * the horizontal center, 90% down the view, unless setRootLocation fixed it.
 */
package hc.library.common.view.component.tree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class TreeView extends View {
    Context con;
    /**
     * These three are static, so every TreeView and any other caller share one value each; the
     * instance methods setHideTop and setShowLevel write these shared statics.
     */
    public static volatile boolean isHideTop = false;
    public static int showLevel = 2;
    public static TreeNode selectedNode = null;

    TreeNode rootNode;
    Paint paint;
    Path path;
    int viewWidth;
    int viewHeight;
    /**
     * Screen position of the tree root: onDraw translates to it, drags move it, and taps subtract
     * it to get tree coordinates.
     */
    int cavasCenterX;
    int cavasCenterY;
    /**
     * Set by setRootLocation so that later onSizeChanged calls keep the chosen position instead of
     * re-centering.
     */
    private boolean isAssignLocation;// 是否自行指定点击位置
    private FoldEventListener listener;// 点击回调接口

    public interface FoldEventListener {
        void onClick(TreeNode node); // 点击回调
    }

    // 测试用的树示例
    public static TreeNode test() {
        // Builds the chain root, n8, n7, n6, n5, n4, n3, where n8 to n5 each also hold one leaf,
        // n4 holds eight more leaves besides n3, and n3 holds two.
        TreeNode n9 = new TreeNode("0", "曹操");
        n9.setParams(0, -1, 0);

        TreeNode n8 = new TreeNode("1", "政权");
        n8.setParams(1, 0, 1);
        TreeNode n81 = new TreeNode("11", "魏国");
        n81.setParams(2, 1, 1);

        TreeNode n7 = new TreeNode("2", "民族");
        n7.setParams(1, 0, 2);
        TreeNode n71 = new TreeNode("21", "汉族");
        n71.setParams(2, 2, 2);

        TreeNode n6 = new TreeNode("3", "地区");
        n6.setParams(1, 0, 1);
        TreeNode n61 = new TreeNode("31", "洛阳");
        n61.setParams(2, 1, 1);

        TreeNode n5 = new TreeNode("4", "时间");
        n5.setParams(1, 0, 2);
        TreeNode n51 = new TreeNode("41", "155年－220年3月15日");
        n51.setParams(2, 2, 2);

        TreeNode n4 = new TreeNode("5", "人物");
        n4.setParams(1, 0, 1);

        TreeNode n3 = new TreeNode("6", "事件");
        n3.setParams(1, 0, 2);

        TreeNode n21 = new TreeNode("51", "袁绍");
        n21.setParams(2, 1, 1);
        TreeNode n22 = new TreeNode("52", "公孙瓒");
        n22.setParams(2, 1, 1);
        TreeNode n23 = new TreeNode("53", "刘备");
        n23.setParams(2, 1, 1);
        TreeNode n25 = new TreeNode("55", "孙权");
        n25.setParams(2, 1, 1);
        TreeNode n26 = new TreeNode("56", "诸葛亮");
        n26.setParams(2, 1, 1);
        TreeNode n27 = new TreeNode("57", "曹丕");
        n27.setParams(2, 1, 1);
        TreeNode n29 = new TreeNode("59", "曹冲");
        n29.setParams(2, 1, 1);
        TreeNode n210 = new TreeNode("510", "曹植");
        n210.setParams(2, 1, 1);

        TreeNode n31 = new TreeNode("61", "曹魏征乌桓");
        n31.setParams(2, 2, 2);
        TreeNode n32 = new TreeNode("62", "诸葛亮征南中");
        n32.setParams(2, 2, 2);

        n9.addChild(n8);
        n8.addChild(n7);
        n8.addChild(n81);
        n7.addChild(n6);
        n7.addChild(n71);
        n6.addChild(n5);
        n6.addChild(n61);
        n5.addChild(n4);
        n5.addChild(n51);
        n4.addChild(n3);
        n4.addChild(n21);
        n4.addChild(n22);
        n4.addChild(n23);
        n4.addChild(n25);
        n4.addChild(n26);
        n4.addChild(n27);
        n4.addChild(n29);
        n4.addChild(n210);
        n3.addChild(n31);
        n3.addChild(n32);
        return n9;
    }

    // 测试对话事件
    public static TreeNode testEvent() {
        // Builds a root with six direct children, of which only n7 has children; the node with id
        // "11" is also stored in the static selectedNode, so calling this replaces the shared
        // selection.
        TreeNode n9 = new TreeNode("0", "三国");
        n9.setParams(0, -1, 0);

        TreeNode n8 = new TreeNode("1", "三顾茅庐");
        n8.setParams(1, 2, 2);

        TreeNode n7 = new TreeNode("2", "赤壁之战");
        n7.setParams(1, 1, 1);
        TreeNode n71 = new TreeNode("21", "赤壁之战-上");
        TreeNode n72 = new TreeNode("22", "赤壁之战-下");
        n71.setParams(2, 1, 1);
        n72.setParams(2, 1, 1);
        n7.addChild(n71);
        n7.addChild(n72);

        TreeNode n6 = new TreeNode("3", "火烧连营");
        n6.setParams(1, 1, 1);

        TreeNode n5 = new TreeNode("4", "七擒孟获");
        n5.setParams(1, 1, 1);

        selectedNode = new TreeNode("11", "曹魏征乌桓");
        TreeNode n42 = new TreeNode("12", "诸葛亮征南中");
        selectedNode.setParams(1, 2, 2);
        n42.setParams(1, 2, 2);

        n9.addChild(n7);
        n9.addChild(n5);
        n9.addChild(selectedNode);
        n9.addChild(n42);
        n9.addChild(n8);
        n9.addChild(n6);
        return n9;
    }

    // 路不转人转，路不动人动
    private float mLastTouchX;
    /**
     * Pointer position at the previous move; each move pans by the difference from it and then
     * overwrites it.
     */
    private float mLastTouchY;

    // 多点触摸控制
    private ScaleGestureDetector mScaleDetector;
    /**
     * Zoom factor, where 1 means no zoom; ScaleListener keeps it between 0.1 and 5.0.
     */
    private float mScaleFactor = 1.f;
    private static final int INVALID_POINTER_ID = -1;
    private int mActivePointerId = INVALID_POINTER_ID;

    // 点击事件处理点
    private float tapX;
    /**
     * Press position, compared with the release position to tell a tap from a drag.
     */
    private float tapY;
    private final float TAP_THRESHOLD = 10.0f;

    public TreeView(Context context) {
        super(context);
        con = context;
        init();
    }

    public TreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        con = context;
        init();
    }

    private void init() {
        mScaleDetector = new ScaleGestureDetector(con, new ScaleListener());
        paint = new Paint();
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This paint is the one passed to rootNode.init and rootNode.draw, so its white color and
        // centered alignment are what the nodes receive.
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 绘制文字中心
     *
     * @param canvas
     * @param text
     * @param x
     * @param y
     * @param paint
     */
    public static void drawCenterStr(Canvas canvas, String text, float x, float y, Paint paint) {
        // Font top is negative and bottom positive, so subtracting their integer half-sum moves
        // the baseline down to center the text on y; top -30 and bottom 8 give (8 - 30) / 2 = -11,
        // so the baseline is y + 11.
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        float baseline = y - (fontMetrics.bottom + fontMetrics.top) / 2;
        canvas.drawText(text, x, baseline, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rootNode == null) {
            return;
        }
        // Layout is redone on every frame before drawing, not once when the data is set.
        rootNode.layout();

        canvas.save(); // 1、保存坐标系統
        // Translating before scaling makes the zoom pivot on the root location: a tree point p
        // appears at center + p * scale, the mapping the tap handler undoes.
        canvas.translate(cavasCenterX, cavasCenterY); // 2、以中心点开始
        canvas.scale(mScaleFactor, mScaleFactor); // 3、处理缩放
        rootNode.draw(canvas, paint, path); // 4、绘制树
        canvas.restore(); // 5、恢复坐标系統
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh); // 初始化时居中显示
        viewWidth = w;
        viewHeight = h;
        if (!isAssignLocation) {
            // For a 1080x1920 view this puts the root at (540, 1728).
            cavasCenterX = w/2;cavasCenterY = 9*h/10;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector sees each event first so isInProgress is current when the move case checks
        // it.
        mScaleDetector.onTouchEvent(ev);
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            /** 手指按下 */
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX();
                final float y = ev.getY();
                // 先记录按下位置
                tapX = x;
                tapY = y;
                // 记录按下位置，准备下一次移动
                mLastTouchX = x;
                mLastTouchY = y;
                mActivePointerId = ev.getPointerId(0);
                break;
            }
            /** 滑动移动 */
            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = ev.findPointerIndex(mActivePointerId);
                final float x = ev.getX(pointerIndex);
                final float y = ev.getY(pointerIndex);

                // Only move if the ScaleGestureDetector isn't processing a gesture.
                if (!mScaleDetector.isInProgress()) {
                    final float dx = x - mLastTouchX;
                    final float dy = (y - mLastTouchY) / mScaleFactor;

                    // The division by the zoom and the multiplication by it cancel, so the root
                    // moves by the raw finger delta; a 30 px drag right shifts the center by 30 px
                    // at any zoom.
                    cavasCenterX = (int) (cavasCenterX + dx / mScaleFactor * mScaleFactor);
                    cavasCenterY = (int) (cavasCenterY + dy * mScaleFactor);
                    invalidate();
                }
                // 更新参数
                mLastTouchX = x;
                mLastTouchY = y;
                break;
            }
            /** 手指抬起 */
            case MotionEvent.ACTION_UP: {
                mActivePointerId = INVALID_POINTER_ID;
                // 判断点击移动距离不超过TAP_THRESHOLD
                float tapDeltaX = ev.getX() - tapX;
                float tapDeltaY = ev.getY() - tapY;
                // A tap needs each axis to move strictly less than 10 px between press and
                // release; otherwise the release only ends a drag.
                if (Math.abs(tapDeltaX) < TAP_THRESHOLD && Math.abs(tapDeltaY) < TAP_THRESHOLD) {
                    // click event
                    if (rootNode != null) {
                        // With center (540, 1728) and zoom 2, a press at (600, 1700) becomes tree
                        // point (30, -14); the press position, not the release position, is used.
                        rootNode.onClick((tapX - cavasCenterX)/mScaleFactor, (tapY - cavasCenterY)/mScaleFactor, listener); //根据原始来点击
                    }
                }
                break;
            }
            /** 取消事件 */
            case MotionEvent.ACTION_CANCEL: {
                mActivePointerId = INVALID_POINTER_ID;
                break;
            }
            /** 多点触摸 */
            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == mActivePointerId) {
                    // This was our active pointer going up. Choose a new active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    mLastTouchX = ev.getX(newPointerIndex);
                    mLastTouchY = ev.getY(newPointerIndex);
                    mActivePointerId = ev.getPointerId(newPointerIndex);
                }
                break;
            }
        }
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Zoom accumulates by multiplication and is then clamped; 4.0 times a 1.5 step gives
            // 6.0, stored as 5.0.
            mScaleFactor *= detector.getScaleFactor();
            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 5.0f));
            invalidate();
            return true;
        }
    }

    // 对外接口
    public void setEventListner(FoldEventListener listener) {
        this.listener = listener;
    }

    // 重新设置根节点位置
    public void setRootLocation(int x, int y) {
        // Marks the location as chosen so onSizeChanged no longer overrides it; no redraw is
        // requested here.
        isAssignLocation = true;
        cavasCenterX = x;
        cavasCenterY = y;
    }

    // 更新数据源
    public void updateDataSrc(TreeNode rootNode) {
        // A null root is ignored and the current tree stays; otherwise the node is initialized
        // with this view's paint and set visible along with its children before the redraw.
        if (rootNode != null) {
            this.rootNode = rootNode;
            rootNode.init(getContext(), paint);
            rootNode.setVisible(true);
            rootNode.setChilidVisible(true);
            invalidate();
        }
    }

    public void setShowLevel(int showLevel){
        this.showLevel = showLevel;
        invalidate();
    }

    public void setHideTop(boolean b){
        // Changes the shared flag without a redraw; the two-argument overload redraws when refresh
        // is true.
        this.isHideTop = b;
    }

    public void setHideTop(boolean b, boolean refresh){
        this.isHideTop = b;
        if(refresh)
            invalidate();
    }
}
