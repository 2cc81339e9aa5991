/*
 * Draws a filled rounded rectangle over the whole view, in a color and corner radius that can be
 * changed at runtime. Size changes resize the rectangle, and each setter triggers a redraw.
 */
package com.galronor.kezhiphone.ui.multiwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import galronor.netsdk.R;

public class RoundRectView extends View {
    private int color;
    private Context context;
    private RectF bounds;
    /**
     * In pixels, as drawRoundRect takes them; 3 until setCornor changes it.
     */
    private float cornerRadius = 3;
    private Paint paint;

    public RoundRectView(Context context) {
        super(context);
        this.context = context;
        initialize();
    }

    private void initialize() {
        // Default fill comes from the theme_gray_bg resource; every constructor runs this, so
        // paint and bounds are never null in onDraw.
        color = context.getResources().getColor(R.color.theme_gray_bg);
        paint = new Paint();
        bounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(color);// 设置颜色
        // Until the first size change the bounds are empty, so nothing visible is drawn.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rectangle covers the full view; e.g. a 200x80 view gives (0,0)-(200,80).
        bounds.set(0, 0, w, h);

    }

    /**
     * Expects a resolved color int, not a resource id, because it goes straight to Paint.setColor.
     */
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setCornor(float cornor) {
        this.cornerRadius = cornor;
        invalidate();
    }

    public RoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initialize();
    }

    public RoundRectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initialize();
    }
}
