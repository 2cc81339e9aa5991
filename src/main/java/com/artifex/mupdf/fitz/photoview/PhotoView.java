/*
 * Draws one rendered PDF page with three overlays: search hits, the user's marks and a text
 * selection with two handles. Touch events go to the selection handles only when a drag starts on
 * one of them. All other touch events go to the attacher, whose gesture detectors call back onTap
 * and onLongPress. Overlays are held in page units and mapped to view pixels through transform(),
 * which reads the attacher's current display matrix and the crop rect on each call; toPage inverts
 * that mapping for touches. Every text query goes through pageText(), so search, selection and
 * stored marks stay empty until a core is set. drawLine does not change this view's marks; it
 * hands a bean to listeners, and the view shows what setLineData and setDottedLineData later pass
 * in.
 */
package com.artifex.mupdf.fitz.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.artifex.mupdf.fitz.Configuration;
import com.artifex.mupdf.fitz.MuPDFCore;
import com.artifex.mupdf.fitz.Point;
import com.artifex.mupdf.fitz.Rect;
import com.artifex.mupdf.fitz.StructuredText;
import com.artifex.mupdf.fitz.bean.PdfLineDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One rendered PDF page: zoom and pan (through its PhotoViewAttacher), search hits, text selection
 * with two drag handles (ArrowsView), and the user's marks (DrawLineView). Marks and selections are
 * kept in page units; a rendered page bitmap is page units x Configuration.PDF_INIT_SCALE pixels,
 * cut by the crop rect, and shown through the display matrix.
 */
public class PhotoView extends AppCompatImageView {
    private PhotoViewAttacher attacher;
    private MuPDFCore mCore;
    /**
     * Page index of this view: stored in each new mark's pdfPage, and used as the core page unless
     * the core has exactly one page.
     */
    private int position = 0;
    private List<PdfLineDataBean> lines = new ArrayList<>();
    private List<PdfLineDataBean> dottedLines = new ArrayList<>();
    /**
     * Hit boxes in page units for searchKey; null when the keyword is blank or the page text could
     * not be read.
     */
    private Rect[] searchBoxes;
    /**
     * Kept so setMuPDFCore can run the search again once a core is present.
     */
    private String searchKey;
    /**
     * Offset in rendered-bitmap pixels of the part being shown; null is read as an offset of 0, 0.
     */
    private android.graphics.Rect cropRect;
    /**
     * -1 means no mark was tapped, -2 a dotted line, and any other value an index into lines.
     * onTap sets it before performClick, so click listeners read the current tap.
     */
    private int drawCilckIndex = -1;

    private ArrowsView arrowsView;
    private DrawLineView drawLineView;
    private final Paint searchPaint = new Paint();
    private final Paint selectPaint = new Paint();
    /** The selection's ends in page units, null when nothing is selected. */
    private Point selectStart;
    private Point selectEnd;
    /**
     * True from an ACTION_DOWN on a handle until the matching ACTION_UP; while true, the attacher
     * gets no events.
     */
    private boolean draggingHandle;

    private MyOnTouchEventListener myOnTouchEventListener;
    private MyDispatchTouchEvent myDispatchTouchEvent;
    private OnPopWindowDismissListener onPopWindowDismissListener;
    private OnDrawLineListener onDrawLineListener;
    private OnDrawDottedLineListener onDrawDottedLineListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        attacher = new PhotoViewAttacher(this);
        arrowsView = new ArrowsView(this);
        drawLineView = new DrawLineView(this);
        // Both fills are partly transparent (alpha 90 and 70 of 255) so the page text stays
        // readable under them.
        searchPaint.setColor(Color.argb(90, 255, 200, 0));
        searchPaint.setStyle(Paint.Style.FILL);
        selectPaint.setColor(Color.argb(70, 37, 114, 172));
        selectPaint.setStyle(Paint.Style.FILL);
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // the attacher draws through the image matrix; other scale types are kept by fitting
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor can call setImageDrawable before the attacher is assigned, so
        // null is checked here.
        if (attacher != null) attacher.updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The base fit depends on the view's size, so it is recomputed on every size change.
        attacher.updateBaseMatrix();
    }

    public void setScaleLevels(float minimumScale, float mediumScale, float maximumScale) {
        attacher.setScaleLevels(minimumScale, mediumScale, maximumScale);
    }

    public void getDisplayMatrix(Matrix matrix) {
        attacher.getDisplayMatrix(matrix);
    }

    public void setInitMatrix(Matrix baseMatrix, Matrix suppMatrix) {
        attacher.setInitMatrix(baseMatrix, suppMatrix);
    }

    public void resetSuppMatrixCopy() {
        attacher.resetSuppMatrix();
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        attacher.setOnScaleChangeListener(listener);
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        attacher.setOnMatrixChangeListener(listener);
    }

    public void setMuPDFCore(MuPDFCore core) {
        this.mCore = core;
        // Runs the pending search again, now that the page text can be read.
        if (searchKey != null) setSearchBoxes(searchKey);
    }

    public MuPDFCore getmCore() {
        return mCore;
    }

    public void setCropRect(android.graphics.Rect cropRect) {
        this.cropRect = cropRect;
    }

    public void setCurrentScope(int scope) {
        arrowsView.setCurrentScope(scope);
    }

    /** Where the last touch began: ArrowsView's front handle (1), back handle (2) or elsewhere (3). */
    public int getPointerLocation() {
        return arrowsView.getCurrentScope();
    }

    public int getDrawCilckIndex() {
        return drawCilckIndex;
    }

    public void setDrawCilckIndex(int drawCilckIndex) {
        this.drawCilckIndex = drawCilckIndex;
    }

    public void setLineData(int position, List<PdfLineDataBean> lines) {
        this.position = position;
        // A null list is replaced by an empty one so onDraw and onTap can iterate without checks.
        // The caller's list itself is kept, so fillRects writes boxes into the caller's beans.
        this.lines = lines == null ? new ArrayList<PdfLineDataBean>() : lines;
        invalidate();
    }

    public void setDottedLineData(int position, List<PdfLineDataBean> dottedLines) {
        this.position = position;
        this.dottedLines = dottedLines == null ? new ArrayList<PdfLineDataBean>() : dottedLines;
        invalidate();
    }

    public void setMyOnTouchEventListener(MyOnTouchEventListener listener) {
        this.myOnTouchEventListener = listener;
    }

    public void setMyDispatchTouchEvent(MyDispatchTouchEvent listener) {
        this.myDispatchTouchEvent = listener;
    }

    public void setOnPopWindowDismiss(OnPopWindowDismissListener listener) {
        this.onPopWindowDismissListener = listener;
    }

    public void setOnDrawLineListener(OnDrawLineListener listener) {
        this.onDrawLineListener = listener;
    }

    public void setOnDrawDottedLineListener(OnDrawDottedLineListener listener) {
        this.onDrawDottedLineListener = listener;
    }

    /** The page of the core this view shows: a one-page core (one split file) is always page 0. */
    private int corePage() {
        return mCore != null && mCore.countPages() == 1 ? 0 : position;
    }

    private StructuredText pageText() {
        if (mCore == null) return null;
        try {
            // Any RuntimeException from the core becomes null, and every caller treats null as "no
            // text".
            return mCore.getStructuredText(corePage());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Marks every occurrence of the keyword on this page; an empty keyword clears the marks. */
    public void setSearchBoxes(String keyword) {
        searchKey = keyword;
        // Cleared first, so a blank keyword or a failed text lookup leaves no boxes from the
        // previous search.
        searchBoxes = null;
        if (keyword != null && !keyword.trim().isEmpty()) {
            StructuredText text = pageText();
            if (text != null) searchBoxes = text.search(keyword);
        }
        invalidate();
    }

    // ---- coordinates: page units <-> view pixels ----

    private float[] transform() {
        // Returns {translateX, translateY, cropLeft, cropTop, scaleX}. The Y axis reuses MSCALE_X;
        // the attacher's own gestures always scale both axes by the same factor.
        Matrix m = new Matrix();
        getDisplayMatrix(m);
        float[] v = new float[9];
        m.getValues(v);
        float cropLeft = cropRect == null ? 0 : cropRect.left;
        float cropTop = cropRect == null ? 0 : cropRect.top;
        return new float[]{v[Matrix.MTRANS_X], v[Matrix.MTRANS_Y], cropLeft, cropTop, v[Matrix.MSCALE_X]};
    }

    private float toViewX(float pageX, float[] t) {
        // Page unit, then bitmap pixel, minus crop, times zoom, plus pan. For example, with a
        // render factor of 2, crop left 100, scale 0.5 and translate 10, page x 300 maps to (600 −
        // 100) · 0.5 + 10 = 260.
        return (float) ((pageX * Configuration.PDF_INIT_SCALE - t[2]) * t[4] + t[0]);
    }

    private float toViewY(float pageY, float[] t) {
        return (float) ((pageY * Configuration.PDF_INIT_SCALE - t[3]) * t[4] + t[1]);
    }

    private Point toPage(float viewX, float viewY) {
        float[] t = transform();
        // A zero scale would divide by zero, so 1 is used in its place.
        float s = t[4] == 0 ? 1 : t[4];
        // Inverse of toViewX/toViewY: remove the pan, divide by the zoom, add the crop back, then
        // divide by the render factor.
        return new Point((float) (((viewX - t[0]) / s + t[2]) / Configuration.PDF_INIT_SCALE),
                (float) (((viewY - t[1]) / s + t[3]) / Configuration.PDF_INIT_SCALE));
    }

    private Rect toView(Rect r, float[] t) {
        return new Rect(toViewX(r.x0, t), toViewY(r.y0, t), toViewX(r.x1, t), toViewY(r.y1, t));
    }

    // ---- gestures ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Notifies the listener for every event reaching this view, before normal dispatch.
        if (myDispatchTouchEvent != null) myDispatchTouchEvent.onDispatchEvent();
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener sees every event first, including those the handles then consume.
        if (myOnTouchEventListener != null) myOnTouchEventListener.myOnTouch(this, event);
        // Handles are live only while selection mode is on and a selection exists.
        if (attacher.isSelect() && selectStart != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                arrowsView.onTouchEvent(event);
                // A gesture belongs to the handles only if its down event landed on the front or
                // back handle (scope 1 or 2).
                draggingHandle = arrowsView.getCurrentScope() != ArrowsView.WHERR_CLICKED_OUTSIDE;
            } else if (draggingHandle) {
                arrowsView.onTouchEvent(event);
                // The dragged handle positions become the new selection ends in page units;
                // highlight() turns them back into boxes on the next draw.
                selectStart = toPage(arrowsView.getFront().x, arrowsView.getFront().y + 1);
                selectEnd = toPage(arrowsView.getBehind().x, arrowsView.getBehind().y - 1);
                invalidate();
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                // The flag is cleared first so later gestures reach the attacher. updateHandles
                // then moves both handles onto the first and last box of the new selection.
                boolean wasDragging = draggingHandle;
                draggingHandle = false;
                if (wasDragging) {
                    updateHandles();
                    if (myOnTouchEventListener != null) {
                        // After a handle drag the three-argument overload is used with -1; a plain
                        // tap-up below uses the two-argument one.
                        myOnTouchEventListener.myUpListener(event.getX(), event.getY(), -1);
                    }
                    return true;
                }
            }
            // Moves during a handle drag are consumed here, so the page neither pans nor zooms.
            if (draggingHandle) return true;
        }
        // The attacher always returns true, so this view keeps receiving the rest of the gesture.
        boolean handled = attacher.onTouch(event);
        // An up event outside a handle drag, while a selection is shown, also reports its position
        // to the listener.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && attacher.isSelect() && selectStart != null
                && myOnTouchEventListener != null) {
            myOnTouchEventListener.myUpListener(event.getX(), event.getY());
        }
        return handled;
    }

    /** A tap: on a mark it records the mark's index (-2 for a note's dotted line), then clicks. */
    void onTap(float x, float y) {
        if (attacher.isSelect()) {
            // A tap during selection mode first ends it and dismisses the popup, then tests for
            // marks.
            resetState();
        }
        drawCilckIndex = -1;
        Point p = toPage(x, y);
        // Solid marks are tested before dotted ones, so where both cover the point the solid
        // mark's index wins; the lowest matching index is taken.
        for (int i = 0; i < lines.size(); i++) {
            if (hits(lines.get(i), p)) {
                drawCilckIndex = i;
                break;
            }
        }
        if (drawCilckIndex == -1) {
            for (PdfLineDataBean bean : dottedLines) {
                if (hits(bean, p)) {
                    drawCilckIndex = -2;
                    break;
                }
            }
        }
        // Fires the OnClickListener, which reads drawCilckIndex to learn what was tapped.
        performClick();
    }

    private boolean hits(PdfLineDataBean bean, Point p) {
        if (bean == null || bean.getFandeyipi() == null) return false;
        for (Rect r : bean.getFandeyipi()) {
            // Edges count as inside, and the bottom is widened by 4 page units. For example, a box
            // spanning y 100 to 112 accepts taps down to y 116.
            if (r != null && p.x >= r.x0 && p.x <= r.x1 && p.y >= r.y0 && p.y <= r.y1 + 4) return true;
        }
        return false;
    }

    /** A long press selects the line of text under the finger; the handles then adjust it. */
    void onLongPress(float x, float y) {
        // No text or no line under the point leaves the state unchanged. The first line in block
        // order whose box contains the point is taken.
        StructuredText text = pageText();
        if (text == null) return;
        Point p = toPage(x, y);
        StructuredText.TextLine hit = null;
        for (StructuredText.TextBlock block : text.getBlocks()) {
            for (StructuredText.TextLine line : block.lines) {
                if (p.y >= line.bbox.y0 && p.y <= line.bbox.y1 && p.x >= line.bbox.x0 && p.x <= line.bbox.x1) {
                    hit = line;
                    break;
                }
            }
            if (hit != null) break;
        }
        if (hit == null) return;
        // Putting both ends on the line's vertical middle makes highlight() cover that single line
        // from its left edge to its right edge.
        float midY = (hit.bbox.y0 + hit.bbox.y1) / 2;
        selectStart = new Point(hit.bbox.x0, midY);
        selectEnd = new Point(hit.bbox.x1, midY);
        updateHandles();
        performLongClick();
        if (myOnTouchEventListener != null) {
            float[] t = transform();
            // The popup is anchored at the finger's x and the top of the selected line in view
            // pixels.
            myOnTouchEventListener.myUpListener(x, toViewY(hit.bbox.y0, t), -1);
        }
    }

    private Rect[] selectionRects() {
        StructuredText text = pageText();
        if (text == null || selectStart == null || selectEnd == null) return new Rect[0];
        // Boxes in page units; an empty array when there is no text or no selection.
        return text.highlight(selectStart, selectEnd);
    }

    private void updateHandles() {
        Rect[] rects = selectionRects();
        // An empty selection hides the handles instead of placing them.
        if (rects.length == 0) {
            arrowsView.resetState();
            return;
        }
        float[] t = transform();
        // The front handle goes on the first box and the behind handle on the last, both in view
        // pixels.
        arrowsView.refreshData(toView(rects[0], t), toView(rects[rects.length - 1], t));
        invalidate();
    }

    /** The selected text. */
    public String getCopyTest() {
        StructuredText text = pageText();
        // Returns "" when there is no text or no selection.
        if (text == null || selectStart == null || selectEnd == null) return "";
        return text.copy(selectStart, selectEnd);
    }

    /** Ends selection mode and clears the handles. */
    public void resetState() {
        selectStart = null;
        selectEnd = null;
        draggingHandle = false;
        arrowsView.resetState();
        arrowsView.setCurrentScope(ArrowsView.WHERR_CLICKED_OUTSIDE);
        attacher.setSelect(false);
        // The dismiss listener is called on every reset, even when nothing was selected.
        if (onPopWindowDismissListener != null) onPopWindowDismissListener.onDismiss();
        invalidate();
    }

    /** Marks the selection as a dotted line (type 4, a note) and hands it to the note listener. */
    public void drawLine(int type) {
        drawLine(type, null);
    }

    /**
     * Marks the selection: type 1 underline (in color), 2 highlight, 3 wavy, 4 dotted (a note).
     * The marks of this page that the new one overlaps are handed on with it, as they are replaced.
     */
    public void drawLine(int type, String color) {
        Rect[] rects = selectionRects();
        // With nothing selected the call does nothing; in that case the selection mode is also
        // left on.
        if (rects.length == 0) return;
        PdfLineDataBean bean = new PdfLineDataBean();
        ArrayList<Rect> list = new ArrayList<>();
        // Each box is copied into a new Rect for the bean.
        for (Rect r : rects) list.add(new Rect(r));
        bean.setFandeyipi(list);
        bean.setLineTge(type);
        bean.setColor(color);
        bean.setPdfPage(position);
        bean.setStartX(rects[0].x0);
        bean.setStartY(rects[0].y0);
        bean.setEndX(rects[rects.length - 1].x1);
        bean.setEndY(rects[rects.length - 1].y1);
        // The text is read before resetState below clears the selection.
        bean.setText(getCopyTest());
        // A note (type 4) hands on only the new bean; the existing solid marks are left alone.
        if (type == 4) {
            if (onDrawDottedLineListener != null) {
                onDrawDottedLineListener.onDrawLineCompeteListener(position, bean, bean.getText());
            }
        } else {
            // Splits the existing marks into those the new one overlaps and those kept, then
            // appends the new bean to the kept list. This view's lines stay unchanged until
            // setLineData is called.
            List<PdfLineDataBean> replaced = new ArrayList<>();
            List<PdfLineDataBean> all = new ArrayList<>();
            for (PdfLineDataBean old : lines) {
                if (overlaps(old, list)) replaced.add(old);
                else all.add(old);
            }
            all.add(bean);
            if (onDrawLineListener != null) {
                onDrawLineListener.onDrawLineCompeteListener(position, all, replaced);
            }
        }
        // Runs on both branches, after the listeners have been given the bean.
        resetState();
    }

    private boolean overlaps(PdfLineDataBean bean, List<Rect> rects) {
        if (bean == null || bean.getFandeyipi() == null) return false;
        for (Rect a : bean.getFandeyipi()) {
            for (Rect b : rects) {
                // Overlap uses strict comparisons, so boxes that only touch do not count. For
                // example, x 0..10 and x 10..20 do not overlap.
                if (a != null && a.x0 < b.x1 && b.x0 < a.x1 && a.y0 < b.y1 && b.y0 < a.y1) return true;
            }
        }
        return false;
    }

    /**
     * Marks loaded from storage carry only their start and end points; their boxes are found again
     * in the page's text (once the page's core is there).
     */
    private void fillRects(List<PdfLineDataBean> beans) {
        StructuredText text = null;
        for (PdfLineDataBean bean : beans) {
            // Only beans with no boxes yet and non-negative start and end x are rebuilt, so each
            // bean is filled at most once.
            if (bean == null || !bean.getFandeyipi().isEmpty() || bean.getStartX() < 0 || bean.getEndX() < 0) continue;
            // The page text is looked up only when some bean needs it, and at most once per call.
            if (text == null) text = pageText();
            // Without text, the loop stops and the beans keep their empty box lists; the next draw
            // tries again.
            if (text == null) return;
            Rect[] rects = text.highlight(new Point(bean.getStartX(), bean.getStartY()), new Point(bean.getEndX(), bean.getEndY()));
            ArrayList<Rect> list = new ArrayList<>();
            for (Rect r : rects) list.add(r);
            bean.setFandeyipi(list);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a bitmap no overlays are drawn.
        if (getDrawable() == null) return;
        // Stored marks get their boxes here, so they appear on the first draw after a core is set.
        fillRects(lines);
        fillRects(dottedLines);
        float[] t = transform();
        if (searchBoxes != null) {
            for (Rect r : searchBoxes) {
                Rect v = toView(r, t);
                canvas.drawRect(v.x0, v.y0, v.x1, v.y1, searchPaint);
            }
        }
        // Draw order is search hits, then marks, then the selection and its handles, each above
        // the one before.
        drawLineView.update(lines, t[0], t[1], t[2], t[3], t[4]);
        drawLineView.updateDottedlines(dottedLines, t[0], t[1], t[2], t[3], t[4]);
        drawLineView.setDrawDottedLine(false);
        drawLineView.onDraw(canvas);
        if (attacher.isSelect() && selectStart != null) {
            for (Rect r : selectionRects()) {
                Rect v = toView(r, t);
                canvas.drawRect(v.x0, v.y0, v.x1, v.y1, selectPaint);
            }
            // The handles are drawn last so they sit on top of the selection fill.
            arrowsView.onDraw(canvas);
        }
    }
}
