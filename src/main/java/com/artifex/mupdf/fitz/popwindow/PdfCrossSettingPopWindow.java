/*
 * Shows a popup with three cross styles (line, background, wavy line), keeps a selected indicator
 * on the style last tapped, reports the choice through DrawClickListening, and then closes. The
 * constructor inflates, wires and measures the layout once. setInitSelect() can mark the
 * background style before the first show, and show() places the window relative to an anchor view
 * using the size measured in the constructor.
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
 * PdfCrossSettingPopWindow
 *Choose the cross style: line, background or wavy line
 */
public class PdfCrossSettingPopWindow extends SpecialPopupWindow implements View.OnClickListener {

    /**
     *Draw click listener
     */
    public interface DrawClickListening {
        /**
         *Select line
         */
        void onLine();

        /**
         *Select background
         */
        void onBackground();

        /**
         *Select wavy line
         */
        void onWavy();
    }

    //layout
    private View rootView;
    // callback
    DrawClickListening drawClickListening;
    /**
     * Tappable style rows; their ids drive both setSelected and the callback choice in onClick.
     */
    private RelativeLayout line_selected;
    private RelativeLayout background_selected;
    private RelativeLayout wavy_selected;

    /**
     * Indicators that show which style is active; their selected state persists while this popup
     * instance is reused.
     */
    private ImageView ivLineSelected;
    private ImageView ivBackGroundSelected;
    private ImageView ivWavySelected;

    /**
     * Refreshed from the measured content height on every show() call.
     */
    private int height;


    public PdfCrossSettingPopWindow(Context context) {
        super(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Inflated without a parent, so the size comes from the measure call below.
        rootView = LayoutInflater.from(context).inflate(R.layout.popup_pdf_cross_style, null);
        background_selected = (RelativeLayout) rootView.findViewById(R.id.background_selected);
        wavy_selected = (RelativeLayout) rootView.findViewById(R.id.wavy_selected);
        line_selected = (RelativeLayout) rootView.findViewById(R.id.line_selected);

        ivLineSelected = (ImageView) rootView.findViewById(R.id.ivLineSelected);
        ivBackGroundSelected = (ImageView) rootView.findViewById(R.id.ivBackGroundSelected);
        ivWavySelected = (ImageView) rootView.findViewById(R.id.ivWavySelected);


        line_selected.setOnClickListener(this);
        wavy_selected.setOnClickListener(this);
        background_selected.setOnClickListener(this);

        //Measure the content so the popup can take its size
        rootView.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setContentView(rootView);

        // The window is fixed to the measured content size.
        setHeight(rootView.getMeasuredHeight());
        setWidth(rootView.getMeasuredWidth());

        setAnimationStyle(R.style.popupwindow_to_top);
        setTouchable(true);
        // Outside taps reach the window, and the transparent background leaves only the layout
        // visible.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Marks exactly the indicator that matches the tapped row and clears the other two; a view
     * with none of the three ids clears all of them.
     */
    private void setSelected(View view) {
        ivLineSelected.setSelected(view.getId() == R.id.line_selected);
        ivBackGroundSelected.setSelected(view.getId() == R.id.background_selected);
        ivWavySelected.setSelected(view.getId() == R.id.wavy_selected);
    }

    /**
     * Get draw click listener
     */
    public DrawClickListening getDrawClickListening() {
        return drawClickListening;
    }

    @Override
    public void onClick(View v) {
        // Runs before the callback and dismiss, so the next show() of the same instance already
        // displays the new choice.
        setSelected(v);
        // Each matched id triggers one callback; the popup closes whether or not a listener is
        // set.
        int viewID = v.getId();
        if (viewID == R.id.line_selected) {
            if (drawClickListening != null) {
                drawClickListening.onLine();
            }
        } else if (viewID == R.id.background_selected) {
            if (drawClickListening != null) {
                drawClickListening.onBackground();
            }
        } else if (viewID == R.id.wavy_selected) {
            if (drawClickListening != null) {
                drawClickListening.onWavy();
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
        // Null is allowed and makes taps only update the indicators and close the popup.
        this.drawClickListening = drawClickListening;
    }

    /**
     * Sets the background indicator without clearing the other two, so it gives a clean default
     * only before any row has been tapped.
     */
    public void setInitSelect() {
        ivBackGroundSelected.setSelected(true);
    }

    /**
     * Goes above the anchor with a 10dp gap when anchorTop - height - statusBar > 0, otherwise to
     * anchorTop + offset.
     */
    public void show(final View contentView, final View atView, final int offset) {
        int[] location = new int[2];
        atView.getLocationOnScreen(location);
        int y = location[1];
        height = rootView.getMeasuredHeight();
        int width = rootView.getMeasuredWidth();
        // above the anchor if it fits below the status bar, else below it
        y = y - height - BarUtils.getStatusBarHeight(rootView.getContext()) > 0 ? y - (height + PxDpUtils.dp2px(rootView.getContext(), 10)) : y + offset;
        // Centres the popup horizontally on the anchor's left edge: x 400 with width 300 gives
        // 250.
        showAtLocation(contentView, Gravity.NO_GRAVITY, location[0] - width / 2, y);
    }
}
