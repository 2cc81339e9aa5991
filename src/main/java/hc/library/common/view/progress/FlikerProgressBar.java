/*
 * Draws a rounded, bordered download progress bar whose label and colors follow one of six status
 * codes. Callers set status and progress through setStatusProgress or its shortcuts, which store
 * the values and request a redraw. onDraw then lazily builds the paints, the background rectangle
 * and an offscreen bitmap sized from the measured size, and paints the border, fill, label and
 * white label overlay in that order. The fill is drawn into the bitmap and transferred to the view
 * through a BitmapShader on the rounded rectangle, so the corners stay rounded. onSizeChanged
 * drops the size-dependent objects so the next draw rebuilds them.
 */
package hc.library.common.view.progress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import hc.library.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FlikerProgressBar extends View {
    /**
     * Marks the status field; it is a plain annotation kept only in source, so it restricts no
     * values at compile time or at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadStatus{}

    /**
     * Status codes double as indexes into contents, so they must stay within 0 to 5 and keep their
     * order with the labels.
     */
    public static final int DOWN_STATUS_DEFAULT = 0;//默认状态
    public static final int DOWN_STATUS_WAITING = 1;//等待中
    public static final int DOWN_STATUS_DOWNING= 2;//下载中
    public static final int DOWN_STATUS_PAUSE = 3;//暂停,继续
    public static final int DOWN_STATUS_FINISH = 4;//完成
    public static final int DOWN_STATUS_ERROR = 5;//下载错误


    private String firstContent = "";
    private int loadingColor;//下载时颜色
    private int stopColor;//停止时色值
    private int reColor;//进度背景色值
    private int radius;//圆角
    private int borderWidth;//边框宽度
    private int textSize;
    private String progressText; //显示的文字

    /**
     * Labels per status, indexed by the DOWN_STATUS constants; setFinishContents,
     * setDefaultContents and the firstContent attribute overwrite entries in place.
     */
    private String[] contents = new String[]{"下载", "等待", "下载中", "暂停", "阅读", "重新下载"};
    private
    @DownloadStatus
    int status = DOWN_STATUS_DEFAULT;

    /**
     * The finish label is also shown while downloading at 100 percent, but a redraw is requested
     * only when the status is already finish; otherwise the new text appears on the next redraw.
     */
    public void setFinishContents(String finishContents) {
        contents[DOWN_STATUS_FINISH] = finishContents;
        if (status == DOWN_STATUS_FINISH) {
            invalidate();
        }
    }

    /**
     * Only applies while the bar is in the default status; in any other status the call is ignored
     * and the old label remains.
     */
    public void setDefaultContents(String defaultContents) {
        if (status == DOWN_STATUS_DEFAULT) {
            contents[DOWN_STATUS_DEFAULT] = defaultContents;
            invalidate();
        }

    }

    /**
     * Gives running and stopped states the same color, so status changes no longer change the
     * bar's color.
     */
    public void setLoadingAndStopColor(int loadingColor) {
        this.loadingColor = loadingColor;
        this.stopColor = loadingColor;
        invalidate();
    }

    /**
     * Requests no redraw; the new color appears on the next onDraw.
     */
    public void setLoadingColor(int loadingColor) {
        this.loadingColor = loadingColor;
    }

    /**
     * Height used when the parent gives an AT_MOST limit, converted to pixels by dp2px.
     */
    private int DEFAULT_HEIGHT_DP = 35;
    private float progress;//当前值
    /**
     * Progress is capped at this value in setStatusProgress and divided by it to get the filled
     * width.
     */
    private float maxProgress = 100;//最大值
    private Paint strokePaint;//背景画笔
    private Paint pgPaint;//进度画笔
    private Paint textPaint;
    private RectF bgRectf;//背景矩形
    /**
     * Holds the fill between frames; pgCanvas draws into it and bitmapShader paints it onto the
     * view.
     */
    private Bitmap pgBitmap;//进度画布
    private Canvas pgCanvas;//进度画布
    private Rect textRect;//文本矩形
    private int progressColor;
    protected Context context;
    BitmapShader bitmapShader;
    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public FlikerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttrs(attrs);

    }
    private void initAttrs(AttributeSet attrs) {
        // Fallbacks are textSize 14, radius 0 and border 1 in raw pixels, since getDimension
        // returns its default unchanged rather than converting from dp.
        @SuppressLint("Recycle") TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.FlikerProgressBar);
        try {
            textSize = (int) ta.getDimension(R.styleable.FlikerProgressBar_textSize, 14);
            loadingColor = ta.getColor(R.styleable.FlikerProgressBar_loadingColor, Color.parseColor("#EA5503"));
            stopColor = ta.getColor(R.styleable.FlikerProgressBar_stopColor, Color.parseColor("#EA5503"));
            reColor = ta.getColor(R.styleable.FlikerProgressBar_reColor, Color.parseColor("#F9D7C4"));
            radius = (int) ta.getDimension(R.styleable.FlikerProgressBar_radius, 0);
            borderWidth = (int) ta.getDimension(R.styleable.FlikerProgressBar_borderWidth, 1);
            // The assignment keeps the attribute in firstContent; only a non-empty value replaces
            // the default label.
            if(!TextUtils.isEmpty(firstContent = ta.getString(R.styleable.FlikerProgressBar_firstContent))){
                contents[DOWN_STATUS_DEFAULT] = ta.getString(R.styleable.FlikerProgressBar_firstContent);
            }
        } finally {
            ta.recycle();
        }
    }

    /**
     * 进度控制
     *
     * @param status
     * @param progress 0-100
     */
    public void setStatusProgress(int status, float progress) {
        this.status = status;
        // Values above maxProgress are capped, so 120 becomes 100; values below zero are kept as
        // given.
        this.progress = progress < maxProgress ? progress : maxProgress;
        invalidate();
    }

    public void setDefault() {
        setStatusProgress(DOWN_STATUS_DEFAULT, 0);
    }
    public void finishLoad() {
        setStatusProgress(DOWN_STATUS_FINISH, 100);
    }

    public float getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Truncates toward zero: 35 dp at density 2.75 gives 96.25, stored as 96 pixels.
     */
    private int dp2px(int dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSize = widthSpecSize;

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSize = heightSpecSize;

        // EXACTLY and UNSPECIFIED keep the spec height; AT_MOST, as with wrap_content, ignores the
        // limit and uses 35 dp. Width always takes the spec size.
        switch (heightSpecMode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.UNSPECIFIED:
                heightSize = heightSpecSize;
                break;
            case MeasureSpec.AT_MOST:
                heightSize = dp2px(DEFAULT_HEIGHT_DP);
                break;
            default:
                heightSize = 0;
                break;
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rect, bitmap and shader are built from the measured size and rebuilt after a size change.
        // createBitmap throws unless width and height exceed borderWidth, so the first draw must
        // follow a real layout.
        init();
        drawBackGround(canvas);
        drawProgress(canvas);
        drawProgressText(canvas);
        drawColorProgressText(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bgRectf = null;
        pgBitmap = null;
        bitmapShader = null;
        pgCanvas = null;
    }

    /**
     * Runs on every draw: objects are created once and kept, while paint styles, text size and the
     * status color are reapplied each time so setter changes take effect.
     */
    private void init() {
        if (strokePaint == null) {
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        }
        if (pgPaint == null) {
            pgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        if (textPaint == null) {
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        if (textRect == null) {
            textRect = new Rect();
        }
        // Inset by borderWidth so the stroke, which straddles the rectangle edge, is not cut off
        // at the view bounds.
        if (bgRectf == null) {
            bgRectf = new RectF(borderWidth, borderWidth, getMeasuredWidth() - borderWidth, getMeasuredHeight() - borderWidth);
        }
        if (pgBitmap == null) {
            pgBitmap = Bitmap.createBitmap(getMeasuredWidth()-borderWidth, getMeasuredHeight()-borderWidth, Bitmap.Config.ARGB_8888);
        }
        if (bitmapShader == null) {
            bitmapShader  =  new BitmapShader(pgBitmap,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);
        }
        if(pgCanvas== null){
            pgCanvas= new Canvas(pgBitmap);
        }
            strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(borderWidth);
        pgPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        // Waiting, paused and error use stopColor; default, downloading and finished use
        // loadingColor. A status outside 0 to 5 leaves the previous color in place.
        switch (status) {
            case DOWN_STATUS_DEFAULT:
                progressColor = loadingColor;
                break;
            case DOWN_STATUS_WAITING:
                progressColor = stopColor;
                break;
            case DOWN_STATUS_DOWNING:
                progressColor = loadingColor;
                break;
            case DOWN_STATUS_PAUSE:
                progressColor = stopColor;
                break;
            case DOWN_STATUS_FINISH:
                progressColor = loadingColor;
                break;
            case DOWN_STATUS_ERROR:
                progressColor = stopColor;
                break;
        }
    }

    /**
     * Draws only the outline in the status color; drawProgress fills the inside afterwards.
     */
    private void drawBackGround(Canvas canvas) {
        strokePaint.setColor(progressColor);
        canvas.drawRoundRect(bgRectf, radius, radius, strokePaint);
    }

    /**
     * Counts frames drawn in the paused or downloading status; the cleared bitmap is drawn first
     * only while it is below 1.
     */
    int savestatus = 0;

    @SuppressLint("WrongConstant")
    private void drawProgress(Canvas canvas) {
        pgPaint.setColor(progressColor);
        // Default status or zero progress shows only the reColor track, with no fill.
        if (status == DOWN_STATUS_DEFAULT || progress == 0) {
            pgCanvas.save();
            pgCanvas.clipRect(0, 0, getMeasuredWidth(), getMeasuredHeight());
            pgCanvas.drawColor(reColor);
            pgCanvas.restore();
            pgPaint.setShader(bitmapShader);
            canvas.drawRoundRect(bgRectf, radius, radius, pgPaint);
            return;
        }
        // The bitmap keeps its pixels between frames, so every frame clears it to reColor before
        // painting the progress. The first pause or downloading frame also draws the cleared bitmap.
        if (status == DOWN_STATUS_PAUSE||status==DOWN_STATUS_DOWNING) {
            if(savestatus<1){
                pgCanvas.save();
                pgCanvas.clipRect(0, 0, getMeasuredWidth(), getMeasuredHeight());
                pgCanvas.drawColor(reColor);
                pgCanvas.restore();
                pgPaint.setShader(bitmapShader);
                canvas.drawRoundRect(bgRectf, radius, radius, pgPaint);
            }
            savestatus++;
        }
        // Filled width in pixels: progress 40 of 100 on a 300-pixel view gives 120.
        float screenWidth = progress / maxProgress * getMeasuredWidth();
        pgCanvas.drawColor(reColor);
        pgCanvas.save();
        pgCanvas.clipRect(0, 0, screenWidth, getMeasuredHeight());
        pgCanvas.drawColor(progressColor);
        pgCanvas.restore();
        pgPaint.setShader(bitmapShader);
        // The shader paints the square-cornered bitmap through the rounded rectangle, so the fill
        // takes the bar's rounded shape.
        canvas.drawRoundRect(bgRectf, radius, radius, pgPaint);
    }
    /**
     * Draws the label centered in the status color and leaves its bounds in textRect and its text
     * in progressText, which drawColorProgressText reads, so it must run first.
     */
    private void drawProgressText(Canvas canvas) {
        textPaint.setColor(progressColor);
        progressText = getProgressText();
        textPaint.getTextBounds(progressText, 0, progressText.length(), textRect);
        int textW = textRect.width();
        int textH = textRect.height();
        // Integer division happens before the float conversion: width 300 and text width 41 give
        // 129.
        float textX = (getMeasuredWidth()- textW) / 2;
        // The baseline sits half the text height below the vertical center: height 96 and text
        // height 30 give 63.
        float textY = (getMeasuredHeight() + textH) / 2;
        canvas.drawText(progressText, textX, textY, textPaint);
    }

    /**
     * Redraws the same label in white over the filled part, clipped so only the part left of the
     * fill edge turns white.
     */
    @SuppressLint("WrongConstant")
    private void drawColorProgressText(Canvas canvas) {
        textPaint.setColor(Color.WHITE);
        int textW = textRect.width();
        int textH = textRect.height();
        float textX = (getMeasuredWidth() - textW) / 2;
        float textY = (getMeasuredHeight() + textH) / 2;
        float screenWidth = progress / maxProgress * getMeasuredWidth();
        // Until the fill reaches the label's left edge, no white text is drawn.
        if (screenWidth <= textX) {
            return;
        }
        canvas.save();
        // The right clip edge follows the fill edge but stops 10 percent past the text width.
        canvas.clipRect(textX, 0, Math.min(screenWidth, textW * 1.1f + textX), getMeasuredHeight());
        canvas.drawText(progressText, textX, textY, textPaint);
        canvas.restore();
    }

    /**
     * Downloading shows the number with a percent sign, so 45.5 gives "45.5%" and 45 gives
     * "45.0%", and switches to the finish label at 100 or more; other statuses index contents
     * directly, so status must lie between 0 and 5.
     */
    private String getProgressText() {
        if (status == DOWN_STATUS_DOWNING) {
            if(progress >= 100){
                return contents[DOWN_STATUS_FINISH];
            }
            return progress + "%";
        }
        return contents[status];
    }

}
