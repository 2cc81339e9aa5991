/*
 * Shows a popup of five colour swatches, each of which hands a fixed hex colour string to the
 * registered DrawClickListening and then closes the popup. The constructor inflates and measures
 * the layout once, and show() reuses that measured size to place the popup near an anchor view.
 * The listener is optional: without one, a tap still dismisses the window.
 */
package com.artifex.mupdf.fitz.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.artifex.mupdf.fitz.R;
import com.artifex.mupdf.fitz.utils.BarUtils;
import hc.library.common.utils.PxDpUtils;

/**
 * PdfCrossPopWindow
 *Choose a line color
 */
public class PdfCrossPopWindow extends SpecialPopupWindow implements View.OnClickListener {

    /**
     *Draw click listener
     */
    public interface DrawClickListening {

        /**
         *Select background
         */
        void onBackground();

        /**
         *Select line color
         */
        void onColorLine(String color);

        /**
         *Select wavy line
         */
        void onWavy();
    }

    //layout
    private View rootView;
    // callback
    DrawClickListening drawClickListening;

    private ImageView ivBackGroundSelected;
    private ImageView ivLineSelected;
    private ImageView ivWavySelected;

    /**
     * Swatch containers whose view ids are matched in onClick to choose the colour string.
     */
    private RelativeLayout background_green;
    private RelativeLayout orange_selected;
    private RelativeLayout red_selected;
    private RelativeLayout blue_selected;
    private RelativeLayout violet_selected;

    /**
     * Refreshed from the measured content height on every show() call and used there to decide
     * whether the popup fits above the anchor.
     */
    private int height;

    /**
     * Sizes the window from its measured content here, so show() can compute a position before the
     * popup has ever been laid out on screen.
     */
    public PdfCrossPopWindow(Context context) {
        super(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Inflated without a parent, so the window's size comes from the measure call below rather
        // than from a container.
        rootView = LayoutInflater.from(context).inflate(R.layout.pdf_pop_color_layout, null);
        background_green = (RelativeLayout) rootView.findViewById(R.id.background_green);
        background_green = (RelativeLayout) rootView.findViewById(R.id.background_green);
        orange_selected = (RelativeLayout) rootView.findViewById(R.id.orange_selected);
        red_selected = (RelativeLayout) rootView.findViewById(R.id.red_selected);
        blue_selected = (RelativeLayout) rootView.findViewById(R.id.blue_selected);
        violet_selected = (RelativeLayout) rootView.findViewById(R.id.violet_selected);
        // All five swatches share this class's onClick, which tells them apart by view id.
        background_green.setOnClickListener(this);
        orange_selected.setOnClickListener(this);
        red_selected.setOnClickListener(this);
        blue_selected.setOnClickListener(this);
        violet_selected.setOnClickListener(this);

        //Measure the content so the popup can take its size
        rootView.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setContentView(rootView);

        // The window is fixed to the content's measured size and does not resize when its content
        // changes later.
        setHeight(rootView.getMeasuredHeight());
        setWidth(rootView.getMeasuredWidth());

        setAnimationStyle(R.style.popupwindow_to_top);
        setTouchable(true);
        // Taps outside the popup reach the window, and the background is a fully transparent
        // ColorDrawable, so only the inflated layout is visible.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }


    /**
     * Get draw click listener
     */
    public DrawClickListening getDrawClickListening() {
        return drawClickListening;
    }

    @Override
    public void onClick(View v) {
        // Each branch maps one swatch id to its hex string; a click from any other view sends
        // nothing but still dismisses.
        int viewID = v.getId();
        if (viewID == R.id.background_green) {
            if (drawClickListening != null) {
                drawClickListening.onColorLine("#68C46B");
            }
        } else if (viewID == R.id.orange_selected) {
            if (drawClickListening != null) {
                drawClickListening.onColorLine("#F3A000");
            }
        } else if (viewID == R.id.red_selected) {
            if (drawClickListening != null) {
                drawClickListening.onColorLine("#D74D1E");
            }
        } else if (viewID == R.id.blue_selected) {
            if (drawClickListening != null) {
                drawClickListening.onColorLine("#41A1D0");
            }
        } else if (viewID == R.id.violet_selected) {
            if (drawClickListening != null) {
                drawClickListening.onColorLine("#7B589E");
            }
        }
        //Close pop-up
        dismiss();
    }

    /**
     * Set drawing click listener
     *
     * @param drawClickListening callback
     */
    public void setDrawClickListening(DrawClickListening drawClickListening) {
        // May be set or replaced at any time before a tap; passing null means taps only close the
        // popup.
        this.drawClickListening = drawClickListening;
    }

    /**
     * The offset is applied only when the popup is placed below the anchor's top edge; the
     * above-anchor case uses a fixed 10dp gap instead.
     */
    public void show(final View contentView, final View atView, final int offset) {
        int[] location = new int[2];
        atView.getLocationOnScreen(location);
        // Screen y of the anchor's top edge. For example, with y 800, height 200 and a 60px status
        // bar, 800-200-60 > 0, so the popup goes above at 800-(200+30)=570 on a density of 3; with
        // y 200 the test fails and the popup goes to 200+offset.
        int y = location[1];
        height = rootView.getMeasuredHeight();
        int width = rootView.getMeasuredWidth();
        // above the anchor if it fits below the status bar, else below it
        y = y - height - BarUtils.getStatusBarHeight(rootView.getContext()) > 0 ? y - (height + PxDpUtils.dp2px(rootView.getContext(), 10)) : y + offset;
        // The x position centres the popup on the anchor's left edge: an anchor at x 400 with a
        // 300px wide popup gives 400-150=250.
        showAtLocation(contentView, Gravity.NO_GRAVITY, location[0] - width / 2, y);
    }
}
