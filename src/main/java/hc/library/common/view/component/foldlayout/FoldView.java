package hc.library.common.view.component.foldlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.List;

/**
 * foldview for android
 *
 */
public class FoldView extends View {

    Context con;
    List<FoldNode> dataNodeList;
    FoldNode rootNode;

    Paint paint;
    Path path;

    int cavasCenterX;
    int cavasCenterY;

    int viewWidth;
    int viewHeight;

    private float tapX;
    private float tapY;

    //max movement in px for a touch to still count as a tap
    private final float TAP_THRESHOLD = 10f;


    private ScaleGestureDetector mScaleDetector;
    private float mScaleFactor = 1.f;
    private float mLastTouchX;
    private float mLastTouchY;
    private float mPanRemainderX;
    private float mPanRemainderY;
    private static final int INVALID_POINTER_ID = -1;

    private int mActivePointerId = INVALID_POINTER_ID;

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The scale is cumulative across gesture callbacks and is clamped to 0.1..5.0. A 1.2
            // step from 4.5 gives 5.4, which is stored as 5.0.
            mScaleFactor *= detector.getScaleFactor();

            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 5.0f));

            invalidate();
            return true;
        }
    }


    public interface FoldEventListener {
        void onClick(FoldNode nodeSrc);

        void onSwitchClick(FoldNode nodeSrc);
    }

    private FoldEventListener listener;

    /**
     * a util function to draw text center
     * @param canvas
     * @param str
     * @param centerX
     * @param centerY
     * @param textPaint
     */
    public static void drawCenterStr(Canvas canvas, String str, float centerX, float centerY, Paint textPaint) {

        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // FontMetrics top is negative and bottom positive, so half their sum shifts the baseline
        // to center the glyphs vertically. With top -20 and bottom 6 the baseline sits 7 px below
        // centerY. The sum is halved with integer division.
        float baseLine = centerY - (fontMetricsInt.bottom + fontMetricsInt.top) / 2;
        canvas.drawText(str, centerX, baseLine, textPaint);
    }

    private void init() {
        mScaleDetector = new ScaleGestureDetector(con, new ScaleListener());

        paint = new Paint();
        path = new Path();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);

    }




    /**
     * force update the node data list and refresh the view
     *
     * @param nodeList
     */
    public void foceUpdateDataSrc(List<FoldNode> nodeList) {
        if (nodeList == null) {
            return;
        }

        this.dataNodeList = nodeList;
        // An empty list is still stored, so onDraw draws nothing even if a root from an earlier
        // list remains.
        if (dataNodeList.size() == 0) {
            return;
        }


        //set the data root
        rootNode = dataNodeList.get(0);


        // Cleared first so that repeated calls do not add the same children to a side twice.
        rootNode.getLeftChilds().clear();
        rootNode.getRightChilds().clear();

        //the default child hierachy structure, need be still dispatch the sub hierachy
        int rootChildCount = rootNode.getChildList().size();

        //distribute the root children alternately to the right (2) and left (1) side
        for (int i = 0; i < rootChildCount; i++) {
            FoldNode nodeTemp = rootNode.getChildList().get(i);
            // Even indices go right and odd indices go left, so five children give three right and
            // two left.
            if (i % 2 == 0) {
                rootNode.getRightChilds().add(nodeTemp);
                nodeTemp.setDirection(2);
            } else {
                rootNode.getLeftChilds().add(nodeTemp);
                nodeTemp.setDirection(1);
            }
        }

        for(FoldNode node : dataNodeList){
            // set it to be uninitialized
            node.isInit = false;
            node.init(getContext(), paint);
        }

        rootNode.setVisible(true);
        rootNode.setChilidVisible(true);


        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (dataNodeList == null || dataNodeList.size() == 0) {
            return;
        }

        if (rootNode == null) {
            return;
        }
        // Layout runs on every draw, so changes to node visibility show on the next invalidate.
        rootNode.layout();

        canvas.save();
        // Nodes are drawn relative to the pan center and scaled around it. onClick in onTouchEvent
        // reverses this mapping.
        canvas.translate(cavasCenterX, cavasCenterY);
        canvas.scale(mScaleFactor,mScaleFactor);
        rootNode.draw(canvas, paint, path);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.viewWidth = w;
        this.viewHeight = h;
        // A size change re-centers the canvas and drops any pan offset.
        this.cavasCenterX = viewWidth / 2;
        this.cavasCenterY = viewHeight / 2;
    }

    public FoldView(Context context) {
        super(context);
        this.con = context;
        init();
    }

    public FoldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.con = context;
        init();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the scale detector first, so pinches are tracked alongside dragging.
        mScaleDetector.onTouchEvent(event);
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {

                final float x = event.getX();
                final float y = event.getY();
                tapX = x;
                tapY = y;

                mLastTouchX = x;
                mLastTouchY = y;
                mActivePointerId = event.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = event.findPointerIndex(mActivePointerId);
                final float x = event.getX(pointerIndex);
                final float y = event.getY(pointerIndex);
                // Panning is skipped during a pinch, but the last position is still updated so the
                // view does not jump when the pinch ends.
                if (!mScaleDetector.isInProgress()) {
                    final float dx = x - mLastTouchX;
                    final float dy = y - mLastTouchY;
                    // Dividing and then multiplying by the scale leaves dx, so panning follows the
                    // finger in screen pixels at any zoom. Whole pixels are applied and the
                    // fractional rest is carried into the next move.
                    final float panX = (dx/mScaleFactor)*mScaleFactor + mPanRemainderX;
                    final float panY = (dy/mScaleFactor)*mScaleFactor + mPanRemainderY;
                    cavasCenterX += (int) panX;
                    cavasCenterY += (int) panY;
                    mPanRemainderX = panX - (int) panX;
                    mPanRemainderY = panY - (int) panY;
                    invalidate();
                }
                mLastTouchX = x;
                mLastTouchY = y;
                break;
            }

            case MotionEvent.ACTION_UP: {
                mActivePointerId = INVALID_POINTER_ID;
                float xDistance = event.getX() - tapX;
                float yDistance = event.getY() - tapY;
                // A tap is judged only on the distance between the down and up points, each axis
                // under 10 px.
                if(Math.abs(xDistance) < TAP_THRESHOLD && Math.abs(yDistance) < TAP_THRESHOLD){
                    //tap event, find the correponding node
                    if (rootNode != null) {
                        // Screen to node space: subtract the pan center, then divide by the scale.
                        // A tap at x 600 with center 500 at scale 2 maps to 50.
                        boolean isRefresh = rootNode.onClick((tapX- cavasCenterX)/mScaleFactor, (tapY - cavasCenterY)/mScaleFactor, listener);

                        if(isRefresh){
                            invalidate();
                        }
                    }
                }

                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                mActivePointerId = INVALID_POINTER_ID;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == mActivePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1: 0;
                    mLastTouchX = event.getX(newPointerIndex);
                    mLastTouchY = event.getY(newPointerIndex);
                    mActivePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }
        }
        // The event is always consumed so that MOVE and UP keep arriving after DOWN.
        return true;
    }



    public void setEventListner(FoldEventListener listener) {
        this.listener = listener;
    }


    /**
     * update the node data list and refresh the view
     *
     * @param nodeList
     */
    public void updateDataSrc(List<FoldNode> nodeList) {
        if (nodeList == null) {
            return;
        }

        //same list already set, nothing to update
        if (this.dataNodeList == nodeList) {
            return;
        }

        this.dataNodeList = nodeList;
        if (dataNodeList.size() == 0) {
            return;
        }


        //set the data root
        rootNode = dataNodeList.get(0);


        rootNode.getLeftChilds().clear();
        rootNode.getRightChilds().clear();

        //the default child hierachy structure, need be still dispatch the sub hierachy
        int rootChildCount = rootNode.getChildList().size();

        //distribute the root children alternately to the right (2) and left (1) side
        for (int i = 0; i < rootChildCount; i++) {
            FoldNode nodeTemp = rootNode.getChildList().get(i);
            if (i % 2 == 0) {
                rootNode.getRightChilds().add(nodeTemp);
                nodeTemp.setDirection(2);
            } else {
                rootNode.getLeftChilds().add(nodeTemp);
                nodeTemp.setDirection(1);
            }

        }

        for(FoldNode node : dataNodeList){
            node.init(getContext(), paint);
        }

        rootNode.setVisible(true);
        rootNode.setChilidVisible(true);

        invalidate();

    }
}
