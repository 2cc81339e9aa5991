/*
 * Draws text marks over a rendered PDF page onto a Canvas supplied by the caller: highlighted
 * rectangles, and solid, wavy and grey dashed underlines. update and updateDottedlines copy the
 * mark lists and store one shared offset, crop and scale. Every draw method uses that transform to
 * map a Rect from page units to canvas pixels. onDraw paints the dashed list first. Then, unless
 * updateDottedlines has set the skip flag, it walks each bean's rects, whitens each bottom edge
 * and dispatches on getLineTge(). All methods share one Paint and Path, and each sets colour,
 * style, alpha and path effect itself before drawing.
 */
package com.artifex.mupdf.fitz.photoview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.ImageView;

import com.artifex.mupdf.fitz.Configuration;
import com.artifex.mupdf.fitz.Rect;
import com.artifex.mupdf.fitz.bean.PdfLineDataBean;
import hc.library.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DrawLineView {


    /**
     * Matched against PdfLineDataBean.getLineTge() in onDraw. Tag 4 has no constant and draws the
     * dashed line; any other unmatched value falls back to the default solid underline.
     */
    public static final int TYPE_UNDERLINE = 1;
    public static final int TYPE_COVERLINE = 2;
    public static final int TYPE_WAVYLINE = 3;
    int lineTag = 1;
    /**
     * Each draw method overwrites this with the colour it has just applied, so after drawing it
     * holds the last colour used; only init reads it.
     */
    public int paintColor = 0x332572AC;

    private ImageView mImageView;
    private Paint linePaint;
    private Path linePath;

    private List<PdfLineDataBean> mlines;
    private List<PdfLineDataBean> mDottedlines;
    /**
     * Shared by every draw method and overwritten by whichever of update or updateDottedlines ran
     * last, so both lists are drawn with the same transform. scale starts at 0 and x / scale would
     * be infinite, so an update call must come before drawing.
     */
    float x, y, cropLeft, cropTop, scale;
    private boolean isDrawDottedLine = false;// 如果是画虚线，不在画实线


    public DrawLineView(ImageView mImageView) {
        this.mImageView = mImageView;
        init();
    }

    private void init() {
        linePaint = new Paint();
        // No other method changes the width, so every mark and every white cover stroke is 2 px
        // wide.
        linePaint.setStrokeWidth(2);
        linePaint.setAntiAlias(true);
        linePaint.setColor(paintColor);
        linePath = new Path();
    }

    /**
     *   是否是画虚线
     */

    public boolean isDrawDottedLine() {
        return isDrawDottedLine;
    }

    /**
     * 覆盖层背景白色
     *
     * @param canvas
     * @param rect
     */
    public void onCoverBackground(Canvas canvas, Rect rect) {
        //白色画笔 用于覆盖背景
        paintColor = Color.parseColor("#FFFFFF");
        linePaint.setColor(paintColor);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setAlpha(255);
        linePaint.setPathEffect(null);//去掉虚线特效
        linePath.reset();
        // Each coordinate maps as (v * PDF_INIT_SCALE - crop + offset / scale) * scale, which
        // equals (v * PDF_INIT_SCALE - crop) * scale + offset. For example, 200 - 50 with scale 2
        // and x 30 gives (150 + 15) * 2 = 330. Only the bottom edge y1 is stroked, one pixel lower
        // at its end.
        linePath.moveTo((float) (rect.x0 * Configuration.PDF_INIT_SCALE - cropLeft + x / scale) * scale, (float) (rect.y1 * Configuration.PDF_INIT_SCALE - cropTop + y / scale) * scale);
        linePath.lineTo((float) (rect.x1 * Configuration.PDF_INIT_SCALE - cropLeft + x / scale) * scale, (float) (rect.y1 * Configuration.PDF_INIT_SCALE - cropTop + y / scale) * scale + 1);
        canvas.drawPath(linePath, linePaint);
    }

    public void onDraw(Canvas canvas) {
        if (mDottedlines != null) {
            for (int i = 0; i < mDottedlines.size(); i++) {
                for (int j = 0; j < (mDottedlines.get(i).getFandeyipi().size()); j++) {
                    ondrawDottedLine(canvas, mDottedlines.get(i).getFandeyipi().get(j));
                }
            }
        }
        // The flag set by updateDottedlines is cleared here, so solid marks are skipped for
        // exactly one pass; the next onDraw draws both lists unless the flag is set again.
        if (isDrawDottedLine) {
            isDrawDottedLine = false;
            return;//画虚线 不在画实线
        }

        if (mlines != null) {
            for (int i = 0; i < mlines.size(); i++) {
                PdfLineDataBean bean = mlines.get(i);
                int lineTge = bean.getLineTge();
                for (int j = 0; j < (mlines.get(i).getFandeyipi().size()); j++) {
                    Rect rect = mlines.get(i).getFandeyipi().get(j);
                    // The white stroke is drawn before every mark type, so the mark is painted on
                    // a cleared strip along the rect's bottom edge.
                    onCoverBackground(canvas, rect);
                    if (lineTge == TYPE_UNDERLINE) {
                        // An empty colour string uses the fixed underline colour; otherwise the
                        // bean's own colour string is parsed.
                        if (StringUtils.isEmpty(bean.getColor())) {
                            ondrawLine(canvas, rect);
                        } else {
                            ondrawLine(canvas, rect, bean.getColor());
                        }
                    } else if (lineTge == TYPE_COVERLINE) {
                        ondrawBackground(canvas, rect);
                    } else if (lineTge == TYPE_WAVYLINE) {
                        ondrawWavy(canvas, rect);
                    } else if (lineTge == 4) {
                        ondrawDottedLine(canvas, rect);
                    } else {
                        ondrawLine(canvas, rect);
                    }
                }
            }
        }
    }

    public void ondrawBackground(Canvas canvas, Rect rect) {
        //绘制背景色
        paintColor = Color.parseColor("#E3A520");
        linePaint.setColor(paintColor);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Alpha is set after setColor because setColor replaces it with the colour's own opaque
        // alpha; 70 of 255 keeps the page text visible under the fill.
        linePaint.setAlpha(70);
        linePaint.setPathEffect(null);//去掉虚线特效
        // Fills the whole rect from (x0, y0) to (x1, y1) using the same mapping as the underlines.
        canvas.drawRect((float) (rect.x0 * Configuration.PDF_INIT_SCALE - cropLeft + x / scale) * scale, (float) (rect.y0 * Configuration.PDF_INIT_SCALE - cropTop + y / scale) * scale,
                (float) (rect.x1 * Configuration.PDF_INIT_SCALE - cropLeft + x / scale) * scale, (float) (rect.y1 * Configuration.PDF_INIT_SCALE - cropTop + y / scale) * scale
                , linePaint);
    }


    /**
     * 虚线划线
     *
     * @param canvas
     * @param rect
     */
    public void ondrawDottedLine(Canvas canvas, Rect rect) {
        // The dash effect applied below stays on the shared paint, which is why every other draw
        // method resets the path effect to null.
        paintColor = Color.parseColor("#C5C5C5");
        linePaint.setColor(paintColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAlpha(255);
        // The shared Path is reused, so reset drops the segment from the previous call.
        linePath.reset();
        linePath.moveTo((float) (rect.x0 * Configuration.PDF_INIT_SCALE - cropLeft + x / scale) * scale, (float) (rect.y1 * Configuration.PDF_INIT_SCALE - cropTop + y / scale) * scale);
        linePath.lineTo((float) (rect.x1 * Configuration.PDF_INIT_SCALE - cropLeft + x / scale) * scale, (float) (rect.y1 * Configuration.PDF_INIT_SCALE - cropTop + y / scale) * scale + 1);
        //  其中length数组必须为偶数  五个像素绘制 五个不绘制 循环
        linePaint.setPathEffect(new DashPathEffect(new float[]{
                5, 5
        }, 0));
        canvas.drawPath(linePath, linePaint);
    }

    public void ondrawLine(Canvas canvas, Rect rect) {
        paintColor = Color.parseColor("#CF9447");
        linePaint.setColor(paintColor);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setAlpha(255);
        linePaint.setPathEffect(null);//去掉虚线特效
        //画线
        canvas.drawLine((float) (rect.x0 * Configuration.PDF_INIT_SCALE - cropLeft + x / scale) * scale, (float) (rect.y1 * Configuration.PDF_INIT_SCALE - cropTop + y / scale) * scale,
                (float) (rect.x1 * Configuration.PDF_INIT_SCALE - cropLeft + x / scale) * scale, (float) (rect.y1 * Configuration.PDF_INIT_SCALE - cropTop + y / scale) * scale + 1, linePaint);
    }


    public void ondrawWavy(Canvas canvas, Rect rect) {
        paintColor = Color.parseColor("#CF9447");
        linePaint.setColor(paintColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAlpha(255);
        linePaint.setPathEffect(null);//去掉虚线特效
        Path path = new Path();

        //   Cubic 三次方 Quadratic 二次函数

        float startX = (float) (rect.x0 * Configuration.PDF_INIT_SCALE - cropLeft + x / scale) * scale - 8;// 在这里设置起始点位置
        float startY = rect.y0;
        float endX = (float) (rect.x1 * Configuration.PDF_INIT_SCALE - cropLeft + x / scale) * scale;// 在这里设置结束点位置
        float endY = (float) (rect.y1 * Configuration.PDF_INIT_SCALE - cropTop + y / scale) * scale + 2;
        float controlX1;
        float controlX2;

        float wavyWidth = 15;
        float nowWidth = 0;//当前宽度
        int i = 1;
        // nowWidth is compared with the absolute endX, so the loop ends after the first segment
        // whose end passes endX. With startX 92 and endX 130, segments end at 107, 122 and 137,
        // which is three arcs overshooting by 7. If endX is negative, no arc is drawn.
        while (nowWidth <= endX) {

            controlX1 = startX + wavyWidth * i;
            controlX2 = startX + wavyWidth * (i - 1);
            nowWidth = controlX1;
            path.moveTo(controlX2, endY);// 每段波浪的起点


            // Each 15 px segment has its control point 7 px in; odd segments bulge 5 px up and
            // even ones 5 px down, so the arcs alternate into a wave.
            if ((i & 1) == 1) {//奇数
                path.quadTo(controlX2 + 7, endY - 5, controlX1, endY);
            } else {//偶数
                path.quadTo(controlX2 + 7, endY + 5, controlX1, endY);
            }
            i++;
        }
        canvas.drawPath(path, linePaint);
    }

    /**
     * @param noteDrawLine 是否画虚线
     */
    public void setDrawDottedLine(boolean noteDrawLine) {
        isDrawDottedLine = noteDrawLine;
    }

    /**
     * 更新需要画线的数据及坐标偏移、缩放
     */

    public void update(List<PdfLineDataBean> lines, float x, float y, float cropLeft, float cropTop, float scale) {
        // The list is created once and then refilled, so adding to or removing from the caller's
        // list later does not change what is drawn. A null list throws NullPointerException from
        // addAll.
        if (mlines == null) {
            mlines = new ArrayList<>();
        }
        mlines.clear();
        mlines.addAll(lines);
        this.x = x;
        this.y = y;
        this.cropLeft = cropLeft;
        this.cropTop = cropTop;
        this.scale = scale;

    }

    public void updateDottedlines(List<PdfLineDataBean> mline, float x, float y, float cropLeft, float cropTop, float scale) {
        if (mDottedlines == null) {
            mDottedlines = new ArrayList<>();
        }
        mDottedlines.clear();
        mDottedlines.addAll(mline);
        this.x = x;
        this.y = y;
        this.cropLeft = cropLeft;
        this.cropTop = cropTop;
        this.scale = scale;
        // The next onDraw draws only the dashed list.
        isDrawDottedLine = true;
    }


    public void ondrawLine(Canvas canvas, Rect rect, String color) {

        if (StringUtils.isEmpty(color)) {
            paintColor = Color.parseColor("#CF9447");
        } else {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            paintColor = Color.parseColor(color);
        }
        linePaint.setColor(paintColor);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setAlpha(255);
        linePaint.setPathEffect(null);//去掉虚线特效
        //画线
        canvas.drawLine((float) (rect.x0 * Configuration.PDF_INIT_SCALE - cropLeft + x / scale) * scale, (float) (rect.y1 * Configuration.PDF_INIT_SCALE - cropTop + y / scale) * scale,
                (float) (rect.x1 * Configuration.PDF_INIT_SCALE - cropLeft + x / scale) * scale, (float) (rect.y1 * Configuration.PDF_INIT_SCALE - cropTop + y / scale) * scale + 1, linePaint);
    }


}
