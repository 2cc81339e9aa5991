/*
 * Small popup with copy and search actions for the selected text. The constructor inflates the
 * layout, measures it and sizes the window to the measured content. show places the window from
 * four values that EpubHelper.setLocation puts into a list. A click on copy copies the selection
 * through EpubHelper, and every click closes the popup.
 */
package org.geometerplus.android.fbreader.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.ui.android.R;

/**
 * 选中文字工具
 */

public class SelectionPanelPop extends SpecialPopupWindow implements View.OnClickListener {

    private LinearLayout text_copy;
    private LinearLayout text_search;

    private BaseEpubReadFragment.IReadListener iReadListener;
    private FBReaderApp fBReaderApp;
    private Activity activity;

    public SelectionPanelPop(Context context, FBReaderApp fBReaderApp, BaseEpubReadFragment.IReadListener iReadListener) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.fBReaderApp = fBReaderApp;
        this.iReadListener = iReadListener;

        activity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_read_selection_panel, null);
        text_copy = (LinearLayout) view.findViewById(R.id.copy);
        text_search = (LinearLayout) view.findViewById(R.id.search);

        text_copy.setOnClickListener(this);
        text_search.setOnClickListener(this);

        // The measured size is read back just below as the window height and width, so the popup
        // fits its content.
        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setContentView(view);
        this.setHeight(view.getMeasuredHeight());
        this.setWidth(view.getMeasuredWidth());
        this.setAnimationStyle(R.style.popupwindow_to_top);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // A transparent background drawable is set so the window has a background to draw, and the
        // outside-touch setting above depends on it.
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Only the copy entry triggers an action. Any other click just reaches the dismiss below.
        if (view.getId() == R.id.copy) {			//复制文本
            EpubHelper.copyText(activity, fBReaderApp);
        }
        dismiss();
    }

    public void show(View view) {

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        List<Integer> data = new ArrayList<>();
        // The list is read in the order left extent, selection start Y, selection end Y, bottom
        // offset. If it does not hold exactly four values, all four stay 0.
        EpubHelper.setLocation(fBReaderApp, data);
        int canDrawLeft = 0;//水平方向左边能绘制的范围
        int selectStartY = 0;//起点Y坐标
        int selectEndY = 0;//终点Y坐标
        int bottomOffset = 0;
        if (data.size() == 4) {
            canDrawLeft = data.get(0);
            selectStartY = data.get(1);
            selectEndY = data.get(2);
            bottomOffset = data.get(3);
        }

        // Despite its name, this holds the anchor view's height.
        int canDrawWidth = view.getHeight();//垂直方向能绘制的高度
        // Example with height 1000 and start Y 0: end Y 900 and offset 200 give 1100 > 1000, so
        // the popup sits at 500. End Y 600 gives 800, so it sits at 600.
        if (selectStartY <= 0) {
            if (bottomOffset + selectEndY > canDrawWidth) {
                //绘制区域在中间
                selectStartY = canDrawWidth /2;
            } else {
                //绘制在终点位置
                selectStartY = selectEndY;
            }
        }

        // With NO_GRAVITY the coordinates are absolute. Only x adds the anchor's screen position,
        // while y is used exactly as computed above.
        showAtLocation(view, Gravity.NO_GRAVITY ,x + canDrawLeft, selectStartY);
    }
}
