/*
 * Draws a force-directed graph supplied through updateDataSrc, advancing the FDGAlgorithm one
 * layout step per frame until it reports stable. onDraw keeps the animation going by calling
 * invalidate while the layout is unstable. Nodes live in graph coordinates; every frame the canvas
 * is translated by (mPosX, mPosY) and scaled by mScaleFactor, and touch handling applies the same
 * mapping in reverse. A single finger drags whichever node was hit on ACTION_DOWN, or pans the
 * view when no node was hit. A pinch changes the scale. Releasing a node near where it was pressed
 * reports a click to the registered FDGEventListener.
 */
package hc.library.common.view.component.fdglayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;

public class FDGView extends View {

	private static final int INVALID_POINTER_ID = -1;
	/**
	 * Id of the pointer whose movement drives dragging and panning; it is INVALID_POINTER_ID when
	 * no pointer is down.
	 */
	private int mActivePointerId = INVALID_POINTER_ID;
	/**
	 * Screen position of the graph origin. It is reset to the view centre on a size change and on
	 * new data.
	 */
	private float mPosX;
	private float mPosY;

	private float mLastTouchX;
	private float mLastTouchY;

	private ScaleGestureDetector mScaleDetector;
	private float mScaleFactor = 1.f;

	private FDGAlgorithm algorithm;
	/**
	 * Set to true on any touch and reset to false on a size change or new data.
	 */
	private boolean humamInterrupt = false;

	/**
	 * Index into algorithm.getNodeList() of the node being dragged, or INVALID_POINTER_ID (-1)
	 * when none.
	 */
	private int mNodeSelected;
	
	/**
	 * Fill colours indexed by node level; levels past the end of the array use index 0.
	 * nodeColorEdge below follows the same rule for the ring colour.
	 */
	private int[] nodeColor={-38294,-15026191,-8402974,-4929586};
	private int[] nodeColorEdge={-1626835,-16606768,-11164479,-8216148};

	private Paint mCirclePaint;
	private Paint textPaint;

	private float radius;

	private int drawCount = 0;

	private int viewWidth;
	private int viewHeight;

	/**
	 * A release counts as a tap only if the finger moved less than this many pixels along each
	 * axis since ACTION_DOWN.
	 */
	private final float TAP_THRESHOLD = 10;
	/**
	 * Width of the coloured ring drawn outside each node. Edges end at radius + STROKE_SIZE so
	 * their arrowheads meet the ring.
	 */
	private final int STROKE_SIZE = 5;
	private int textSizeName;
	private int textSizeRelation;
	private float textPadding;
	private int arrowLen = 18;
	private Path  arrowPath ;

	private float tapX;
	private float tapY;

	private Context con;

	public FDGView(Context context) {
		this(context, null, 0);
	}

	private int dp2px(int dp) {
		// Adds 0.5 before truncating, which rounds to the nearest pixel: 35 dp at density 1.5 is
		// 52.5 + 0.5 = 53 px.
		return (int) (dp * con.getResources().getDisplayMetrics().density + 0.5f);
	}

	private void optimizeCenter() {
		// 此时的 GraphCenter是原始点，没有跟随缩放发生变化，需要 乘以ScaleFactor
		float gcx = (float) algorithm.getGraphCenterX();
		float gcy = (float) algorithm.getGraphCenterY();
		// Integer division happens before widening to float, so a width of 1081 gives a centre of
		// 540.
		float viewCenterX = viewWidth / 2;
		float viewCenterY = viewHeight / 2;

		// 此时的centerPx/y是跟随缩放发生变化的点，确定了在屏幕的坐标。因此在和view的中心位置比对时，就是ok的
		float centerPx = (gcx * mScaleFactor+ viewCenterX);
		float centerPy = gcy * mScaleFactor + viewCenterY;
		// dx is the gap between the current origin and the on-screen graph centre, and the origin
		// is then shifted by that gap.
		float dx = mPosX - centerPx;
		float dy = mPosY - centerPy;
		float dv = (float) Math.sqrt(dx * dx + dy * dy);
		mPosX += dx;
		mPosY += dy;
		Log.e("tt", "graphcenter:" + gcx * mScaleFactor + "," + gcy * mScaleFactor);
		Log.e("tt", "dx,dy:" + dx + "," + dy);

		Log.e("tt", "dV:" + dv);
		Log.e("tt", "p:" + mPosX + "," + mPosY);
		Log.e("tt", "view center:" + viewWidth / 2 + "," + viewHeight / 2);

	}

	private void optimizeScale() {
		double scalex = algorithm.getGraphWidth() * mScaleFactor;
		double scaley = algorithm.getGraphHeight() * mScaleFactor;
		if (scalex == 0 || scaley == 0) {
			return;
		}

		// 图超出 view 的 80% 时缩小，每次最多缩小到原来的 0.95
		double x = viewWidth * 0.8;
		double y = viewHeight * 0.8;
		// The scale needed to fit the graph in 80% of the view. For a 1000-unit-wide graph at
		// scale 1 in a 1000×1000 view, ds = 800/1000 = 0.8, clamped to 0.95, so each call shrinks
		// the graph by at most 5%.
		double ds = Math.min(x / scalex, y / scaley);

		if (ds < 1) {
			double ds2 = Math.max(0.95, ds);

			mScaleFactor = (float) ds2 * mScaleFactor;
		}

	}

	private void init() {
		mScaleDetector = new ScaleGestureDetector(con, new ScaleListener());
		mNodeSelected = INVALID_POINTER_ID;

		// All sizes are in dp converted to pixels. The algorithm receives the full node diameter
		// so it can space nodes by it.
		radius = dp2px(35);
		textSizeName = dp2px(12);
		textSizeRelation = dp2px(10);
		arrowLen = dp2px(15);
		textPadding = dp2px(8);
		
		
		mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePaint.setColor(Color.BLACK);
		mCirclePaint.setTextAlign(Align.CENTER);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.RED);
		textPaint.setTextAlign(Align.CENTER);

		algorithm = new FDGAlgorithm();
		algorithm.setDiameter(radius * 2);

		arrowPath = new Path();

	}

	public FDGView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public FDGView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		con = context;
		init();
	}

	private static boolean inCircle(float x, float y, float circle_x, float circle_y, float radius) {
		// Uses a strict comparison, so a point exactly on the circle's edge does not count as a
		// hit.
		return (Math.pow(x - circle_x, 2) + Math.pow(y - circle_y, 2)) < Math.pow(radius, 2);
	}

	private void resetSetting() {
	}

	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// The gesture's factor compounds onto the current scale, which is then clamped to the
			// range [0.1, 5].
			mScaleFactor *= detector.getScaleFactor();

			// Don't let the object get too small or too large.
			mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 5.0f));

			invalidate();
			return true;
		}
	}

	/**
	 * Both getNodePaint and getNodeStrokePaint recolour the same mCirclePaint, so each returned
	 * paint must be used before the next call; onDraw calls one directly inside each drawCircle.
	 */
	private Paint getNodePaint(FDGNode node) {
		if (node.getLevel() >= nodeColor.length) {
			mCirclePaint.setColor(nodeColor[0]);
			return mCirclePaint;
		} else {
			mCirclePaint.setColor(nodeColor[node.getLevel()]);
			return mCirclePaint;
		}
	}

	private Paint getNodeStrokePaint(FDGNode node) {
		if (node.getLevel() >= nodeColorEdge.length) {
			mCirclePaint.setColor(nodeColorEdge[0]);
			return mCirclePaint;
		} else {
			mCirclePaint.setColor(nodeColorEdge[node.getLevel()]);
			return mCirclePaint;
		}
	}

	/**
	 * getRelationPaint and getNamePaint also share one Paint and reset its size and colour on
	 * every call.
	 */
	private Paint getRelationPaint() {
		textPaint.setTextSize(textSizeRelation);
		textPaint.setColor(Color.BLUE);
		return textPaint;
	}

	private Paint getNamePaint() {
		textPaint.setTextSize(textSizeName);
		textPaint.setColor(Color.BLACK);
		return textPaint;
	}

	/**
	 * 画一条边及其关系名称。id 为 "0" 的节点上的边不画；双向边从中点向两端各画一个箭头。
	 * 
	 * @param canvas
	 * @param e
	 * @param line2paint
	 */
	public void drawEdge(Canvas canvas, FDGEdge e, Paint line2paint) {
		// Nodes with id "0" are excluded everywhere in this view: their edges, their circles and
		// hit testing.
		if(e.getN1().getId().equals("0")||e.getN2().getId().equals("0")) {return;}
		
		
		if (e.isBidirection()) {
			FDGNode n1 = e.getN1();
			FDGNode n2 = e.getN2();

			// Draws two arrows from the midpoint out to each node's ring and labels each half at
			// its own midpoint. With n1 at (0,0), n2 at (200,0) and radius + stroke = 75, the unit
			// vector is (-1,0), so the arrows run from 100 to 125 and from 100 to 75, with labels
			// at 112.5 and 87.5.
			double cx = (n1.getX() + n2.getX()) / 2;
			double cy = (n1.getY() + n2.getY()) / 2;
			
			double vx_i = n1.x - n2.x;
			double vy_i = n1.y - n2.y;
			double norm = Math.sqrt(vx_i * vx_i + vy_i * vy_i);
			vx_i /= norm;
			vy_i /= norm;
			double n2EdgeX = n2.x + (radius + STROKE_SIZE) * vx_i;
			double n2EdgeY = n2.y + (radius + STROKE_SIZE) * vy_i;
			
			line2paint.setColor(Color.GRAY);
			drawLineWithArrow(canvas, cx, cy, n2EdgeX, n2EdgeY, arrowLen, 0.4, line2paint, arrowPath);

			double mx = (cx +n2EdgeX)/2;
			double my = (cy +n2EdgeY)/2;
			canvas.drawText(e.getName(), (float) mx, (float) my, getRelationPaint());
			
			
			
			double n1EdgeX = n1.x - vx_i * (radius+STROKE_SIZE);
			double n1EdgeY = n1.y - vy_i * (radius+STROKE_SIZE);
			line2paint.setColor(Color.GRAY);
			drawLineWithArrow(canvas, cx, cy, n1EdgeX, n1EdgeY, arrowLen, 0.4, line2paint, arrowPath);
			
			 mx = (cx +n1EdgeX)/2;
			 my = (cy +n1EdgeY)/2;
			canvas.drawText(e.getRevertName(), (float) mx, (float) my, getRelationPaint());

		} else {
			drawNormalEdge(canvas,e,line2paint);
		}

	}
	
	/**
	 * The line starts at n1's centre and stops at n2's ring. The start is hidden because nodes are
	 * drawn after edges. The label sits at the midpoint between the two centres.
	 */
	private void drawNormalEdge(Canvas canvas,FDGEdge e,Paint linepaint) {
		FDGNode n1 = e.n1;
		double n1x = n1.x;
		double n1y = n1.y;

		FDGNode n2 = e.n2;
		double n2x = n2.x;
		double n2y = n2.y;
		

		// ---------------------------------------------------
		double vx_i = n1x - n2x;
		double vy_i = n1y - n2y;
		double norm = Math.sqrt(vx_i * vx_i + vy_i * vy_i);
		
		double n2EdgeX = e.n2.x + (radius+STROKE_SIZE) * vx_i / norm;
		double n2EdgeY = e.n2.y + (radius+STROKE_SIZE) * vy_i / norm;
		
		linepaint.setColor(Color.GRAY);
		drawLineWithArrow(canvas, n1x, n1y, n2EdgeX, n2EdgeY, arrowLen, 0.4, linepaint, arrowPath);
		
		double mx = (e.n1.getX() + e.n2.getX()) / 2;
		double my = (e.n1.getY() + e.n2.getY()) / 2;
		canvas.drawText(e.getName(), (float) mx, (float) my, getRelationPaint());
		
	}
	
	

	/**
	 * Draw a line with an arrow at the end - meaning: means a one-directional
	 * edge
	 * 
	 * @param canvas
	 * @param x_a
	 *            start point x-coordinate of the line
	 * @param y_a
	 *            start point y-coordinate of the line
	 * @param x_b
	 *            end point x-coordinate of the line
	 * @param y_b
	 *            end point y-coordinate of the line
	 * @param arrowLength
	 *            arrow length at the end of the line
	 * @param arrowAngle
	 *            try [0.4]
	 * @param line2paint
	 * @param path
	 *            reused path for the arrow head
	 */
	public void drawLineWithArrow(Canvas canvas, double x_a, double y_a, double x_b, double y_b, int arrowLength,
			double arrowAngle, Paint line2paint, Path path) {
		// (x_c, y_c) points from start to tip. It is rotated by +arrowAngle and -arrowAngle
		// radians and normalised, then each barb is placed arrowLength back from the tip along one
		// rotated direction. With 0.4 rad, each barb opens about 23° from the line.
		double x_c = x_b - x_a, y_c = y_b - y_a;
		double decom_a, decom_b;
		double a1x_c, a1y_c, a2x_c, a2y_c;
		double cos_a = Math.cos(arrowAngle), sin_a = Math.sin(arrowAngle);
		double cos_ma = Math.cos(-arrowAngle), sin_ma = Math.sin(-arrowAngle);
		decom_a = (a1x_c = x_c * cos_a - y_c * sin_a);
		decom_b = (a1y_c = x_c * sin_a + y_c * cos_a);
		a1x_c /= Math.sqrt(decom_a * decom_a + decom_b * decom_b);
		a1y_c /= Math.sqrt(decom_a * decom_a + decom_b * decom_b);
		decom_a = (a2x_c = x_c * cos_ma - y_c * sin_ma);
		decom_b = (a2y_c = x_c * sin_ma + y_c * cos_ma);
		a2x_c /= Math.sqrt(decom_a * decom_a + decom_b * decom_b);
		a2y_c /= Math.sqrt(decom_a * decom_a + decom_b * decom_b);
		canvas.drawLine((float) x_a, (float) y_a, (float) x_b, (float) y_b, line2paint);
		// The caller's Path is cleared and reused for each arrowhead. It is closed into a triangle
		// and drawn with the line's paint.
		path.reset();
		path.moveTo((float) x_b, (float) y_b);
		path.lineTo((float) (x_b - a1x_c * arrowLength), (float) (y_b - a1y_c * arrowLength));
		path.lineTo((float) (x_b - a2x_c * arrowLength), (float) (y_b - a2y_c * arrowLength));
		path.close();
		canvas.drawPath(path, line2paint);

	}

	private void drawName(Canvas canvas, Paint paint, FDGNode node) {
		// The text width allowed is the diameter minus textPadding. Because getNameArray keeps its
		// first result, the split is fixed by the first paint and width it receives.
		String[] s = node.getNameArray(paint, radius*2-textPadding);
		if(s.length>1) {
			FontMetrics fontMetrics = paint.getFontMetrics();
			float y = fontMetrics.bottom-fontMetrics.top;
			// For two rows, the first baseline sits a little above the centre (height / 3.5) and
			// the second sits 0.8 × line height below it.
			float row1Y = (float) (node.getY() - y/ 3.5f); 
			float row2Y = (float) (node.getY() + y * 0.8); 
			canvas.drawText(s[0], (float)node.getX(), row1Y, paint);
			canvas.drawText(s[1],(float) node.getX(), row2Y, paint);
		}else {
			// A single row is shifted down by half the text size so that it sits roughly centred
			// vertically on the node.
			canvas.drawText(s[0], (float)node.getX(),(float) (node.getY() + textSizeName / 2), paint);
		}
		
		
	}

	@Override
	public void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		drawCount++;

		// One layout step runs per frame, so the layout progresses at the drawing rate.
		if (!algorithm.isStable()) {
			algorithm.layout();
		}

		canvas.save();
		// Translate comes before scale, so a node at graph point (x, y) lands on screen at (mPosX
		// + x·s, mPosY + y·s). ACTION_DOWN hit testing uses the same formula.
		canvas.translate(mPosX, mPosY);
		canvas.scale(mScaleFactor, mScaleFactor);


		// ------phrase1. draw background-------
		{
			// draw white background
			setBackgroundColor(Color.WHITE);
		}
		
		// ------phrase2. draw edges-------
		{
			mCirclePaint.setColor(Color.GRAY);
			// Edges are drawn before nodes so that the circles cover line ends and the starts of
			// normal edges.
			for (FDGEdge e : algorithm.getEdgeList()) {
				drawEdge(canvas, e, mCirclePaint);
			}

		}
		// ------phrase3. draw nodes-------
		{
			for (FDGNode n : algorithm.getNodeList()) {
				if(n.getId().equals("0")) {continue;}
				
				// draw stroke around node
				canvas.drawCircle((float) n.getX(), (float) n.getY(), radius + STROKE_SIZE,
						getNodeStrokePaint(n));

				canvas.drawCircle((float) n.getX(), (float) n.getY(), radius, getNodePaint(n));
		
				
				drawName(canvas, getNamePaint(), n);

			}

		}

		canvas.restore();

		// Requesting another frame while unstable is what keeps the animation running; once the
		// layout settles, drawing stops until something else invalidates.
		if (!algorithm.isStable()) {
			invalidate();
		}

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		humamInterrupt = false;

		mPosX = (viewWidth / 2);
		mPosY = (viewHeight / 2);
		// The origin is recentred and the algorithm is told the new size; any pinch scale is kept.
		algorithm.updateViewSize(w, h);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		


		// Let the ScaleGestureDetector inspect all events.
		mScaleDetector.onTouchEvent(ev);

		humamInterrupt = true;

		final int action = ev.getAction() & MotionEvent.ACTION_MASK;
		
		int pointerIndex;
		switch (action) {

		case MotionEvent.ACTION_DOWN: {
			
			final float x = ev.getX();
			final float y = ev.getY();
			tapX = x;
			tapY=y;
			
			// Picks the first node in list order whose scaled circle contains the touch. For
			// origin (540,960), node (100,0) and scale 2, the hit circle is centred at (740,960)
			// with radius 2 × radius.
			for (int i = 0; i < algorithm.getNodeList().size(); i++) {
				FDGNode n = algorithm.getNodeList().get(i);
				if (n.getId().equals("0")) {
					continue;
				}
				float xx = mPosX + (float) n.getX() * mScaleFactor;
				float yy = mPosY + (float) n.getY() * mScaleFactor;

				if (inCircle(x, y, xx, yy, radius * mScaleFactor)) {
					mNodeSelected = i;
					n.setDragged(true);
					break;
				}
			}

			mLastTouchX = x;
			mLastTouchY = y;
			mActivePointerId = ev.getPointerId(0);
			break;
		}

		case MotionEvent.ACTION_MOVE: {
			// Find the index of the active pointer and fetch its position
			pointerIndex = ev.findPointerIndex(mActivePointerId);

			final float x = ev.getX(pointerIndex);
			final float y = ev.getY(pointerIndex);

			// Only move if the ScaleGestureDetector isn't processing a
			// gesture.
			if (!mScaleDetector.isInProgress()) {
				final float dx = x - mLastTouchX;
				final float dy = y - mLastTouchY;

				// Screen deltas are divided by the scale to get graph units. At scale 2, a 20 px
				// finger move shifts a node 10 units, which is 20 px on screen, so the node tracks
				// the finger. Panning multiplies back, so the origin moves by the raw screen
				// delta.
				float dtx = dx / mScaleFactor;
				float dty = dy / mScaleFactor;
				if (mNodeSelected > INVALID_POINTER_ID) {
					FDGNode n = algorithm.getNodeList().get(mNodeSelected);
					n.setX(n.getX() + dtx);
					n.setY(n.getY() + dty);

				} else {
					mPosX += dtx * mScaleFactor;
					mPosY += dty * mScaleFactor;
				}

				invalidate();
			}

			
			
			// ----------------------
			mLastTouchX = x;
			mLastTouchY = y;

			break;
		}

		case MotionEvent.ACTION_UP: {
			mActivePointerId = INVALID_POINTER_ID;
	
			if (mNodeSelected != INVALID_POINTER_ID) {
				FDGNode durNode = algorithm.getNodeList().get(mNodeSelected);
				durNode.setDragged(false);
				
//				分析一下，点击事件
				float dx = ev.getX() - tapX;
				float dy = ev.getY() - tapY;
				
				if(Math.abs(dx)<TAP_THRESHOLD&&Math.abs(dy)<TAP_THRESHOLD) {
					if(fdgEventListener!=null) {
						fdgEventListener.onClick(durNode);
					}
				}
				
				
				
			}
			mNodeSelected = INVALID_POINTER_ID;
			break;

		}

		case MotionEvent.ACTION_CANCEL: {
			mActivePointerId = INVALID_POINTER_ID;
			if (mNodeSelected != INVALID_POINTER_ID) {
				algorithm.getNodeList().get(mNodeSelected).setDragged(false);
			}
			mNodeSelected = INVALID_POINTER_ID;

			break;
		}

		case MotionEvent.ACTION_POINTER_UP: {
			
			// Lifting any secondary finger ends a node drag.
			if (mNodeSelected != INVALID_POINTER_ID) {
				algorithm.getNodeList().get(mNodeSelected).setDragged(false);
			}
			mNodeSelected = INVALID_POINTER_ID;
			pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
					>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

			// Extract the index of the pointer that left the touch sensor
			final int pointerId = ev.getPointerId(pointerIndex);
			if (pointerId == mActivePointerId) {
				// This was our active pointer going up. Choose a new
				// active pointer and adjust accordingly.
				final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
				mLastTouchX = ev.getX(newPointerIndex);
				mLastTouchY = ev.getY(newPointerIndex);
				mActivePointerId = ev.getPointerId(newPointerIndex);
			}
			
			break;
		}
		}
		// Every event is consumed, so the view keeps receiving the rest of each gesture.
		return true;
	}

	// ---------------
	
	
	
	private FDGEventListener fdgEventListener;
	/**
	 * Receives the node that was tapped; it is registered through setGetRelationWordCallBack.
	 */
	public interface FDGEventListener{
		public void onClick(FDGNode node);
	}
	

	public void setGetRelationWordCallBack(FDGEventListener callBack) {
		// Passing null removes the listener, because tap handling checks for null before calling
		// it.
		fdgEventListener = callBack;
	}
	
	
	// ---------------
	public void updateDataSrc(ArrayList<FDGNode> nodeList, ArrayList<FDGEdge> edgeList) {
		
//zoom to normal
		mScaleFactor=1.0f;
		humamInterrupt = false;
		
		mPosX = (viewWidth / 2);
		mPosY = (viewHeight / 2);
		
		algorithm.updateDataSrc(nodeList, edgeList);
		invalidate();
	}

}
