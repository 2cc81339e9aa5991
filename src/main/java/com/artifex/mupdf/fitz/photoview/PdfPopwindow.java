/*
 * Builds a popup of text actions (copy, underline or clear underline, dashed note, search) and
 * forwards each tap to a MyOnClickListening callback. The constructor inflates the layout and
 * measures it once, so its size is known before showing for centring and for getWidth and
 * getHeight. lineTag switches the underline button between draw mode (0) and clear mode. In clear
 * mode a tap passes the bean chosen through setLineDraw to deleteLine. setNeedDrawLine(false)
 * hides the underline and note buttons.
 */
package com.artifex.mupdf.fitz.photoview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.artifex.mupdf.fitz.R;
import com.artifex.mupdf.fitz.bean.PdfLineDataBean;
import com.artifex.mupdf.fitz.popwindow.SpecialPopupWindow;
import hc.library.common.utils.PxDpUtils;

import java.util.List;

public class PdfPopwindow extends SpecialPopupWindow implements View.OnClickListener {
    private View rootView;
    public Context context;
    MyOnClickListening myOnClickListening;
    private TextView textCopy;
    private TextView textLine;
    private TextView textDraw;


    private LinearLayout copy;
    private LinearLayout makeCross;
    private ImageView ivReadCross;
    private LinearLayout makeNote;
    private LinearLayout search;
    private LinearLayout textCopyParent;
    private int mPosition;
    private String copyTest;

    public String getCopyTest() {
        return copyTest;
    }

    public void setCopyTest(String copyTest) {
        this.copyTest = copyTest;
    }


    /**
     * Index into rectFS of the selected line, or -1 for none; it is set only through setLineDraw.
     */
    private int drawIndes;
    private List<PdfLineDataBean> rectFS;
    /**
     * 0 selects draw mode and any other value selects clear mode; the field starts at 0.
     */
    private int lineTag;

    /**
     * Both buttons are hidden only when false is passed; passing true later does not make them
     * visible again.
     */
    public void setNeedDrawLine(boolean needDrawLine) {
        isNeedDrawLine = needDrawLine;
        if (!needDrawLine) {
            makeCross.setVisibility(View.GONE);
            makeNote.setVisibility(View.GONE);
        }
    }

    private boolean isNeedDrawLine = true;

    public PdfPopwindow(Context context) {
        super(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        initData(context);
    }

    private void initData(Context context) {
        this.context = context;
        /**
         * 加载布局文件，设置按钮的点击事件
         */
        rootView = LayoutInflater.from(context).inflate(
                R.layout.pdf_pop_layout, null);
        initView(rootView);
        //设置背景颜色透明度
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Measuring with UNSPECIFIED specs gives rootView and its children their natural size
        // before the popup is shown. showAtLocations and getWidth/getHeight read those measured
        // values.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        this.setContentView(rootView);
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
    }

    private void initView(View view) {
        textCopyParent = (LinearLayout) view.findViewById(R.id.text_copy_parent);
        textCopy = (TextView) view.findViewById(R.id.text_copy);
        textLine = (TextView) view.findViewById(R.id.text_line);
        textDraw = (TextView) view.findViewById(R.id.text_draw);

        copy = (LinearLayout) view.findViewById(R.id.copy);
        makeCross = (LinearLayout) view.findViewById(R.id.makeCross);
        ivReadCross = (ImageView) view.findViewById(R.id.ivReadCross);
        makeNote = (LinearLayout) view.findViewById(R.id.makeNote);
        search = (LinearLayout) view.findViewById(R.id.search);

        makeCross.setOnClickListener(this);
        copy.setOnClickListener(this);
        makeNote.setOnClickListener(this);
        search.setOnClickListener(this);
        // The constructor runs before setLineTag can be called, so lineTag is still 0 here and the
        // popup always starts in draw mode.
        if (lineTag == 0) {
            textLine.setText("划线");
            ivReadCross.setImageResource(R.drawable.ic_read_cross);
        } else {
            textLine.setText("清除划线");
            ivReadCross.setImageResource(R.drawable.delete_selected);
        }

    }


    public void show(View view, int anim) {
        showAsDropDown(view);
    }

    public void showAtLocations(PhotoView view, int Y, int x, int y) {
        // 以点击位置水平居中，显示在其上方60dp处
        showAtLocation(view, Gravity.TOP | Gravity.START, x - rootView.getMeasuredWidth() / 2, y - PxDpUtils.dp2px(context, 60.0F));
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.copy) {
            if (myOnClickListening != null) {
                // Passes whatever setCopyTest last stored, which is null if it was never called.
                myOnClickListening.onTextCopyClick(v, copyTest);
            }
        } else if (i == R.id.makeCross) {
            // The same lineTag that chose the label also chooses the action, so the button does
            // what its text says.
            if (lineTag == 0) {
                if (myOnClickListening != null) {
                    myOnClickListening.onDrawLine(v);
                }
            } else {
                PdfLineDataBean pdfLineDataBean = null;
                // Only -1 counts as no selection; any other index must lie within rectFS, or get
                // throws IndexOutOfBoundsException. With no list or no selection, deleteLine
                // receives null.
                if (rectFS!=null&&drawIndes!=-1) {
                    pdfLineDataBean=rectFS.get(drawIndes);
                }
                if (myOnClickListening != null) {
                    myOnClickListening.deleteLine(v,pdfLineDataBean);
                }
            }

        } else if (i == R.id.text_draw) {
        } else if (i == R.id.makeNote) {
            if (myOnClickListening != null) {
                myOnClickListening.onDrawDottedLine(v);
            }
        } else if (i == R.id.search) {
            if (myOnClickListening != null) {
                myOnClickListening.onTextBrowserSearch(v);
            }
        }
    }

    public MyOnClickListening getMyOnClickListening() {
        return myOnClickListening;
    }

    public void setMyOnClickListening(MyOnClickListening myOnClickListening) {
        this.myOnClickListening = myOnClickListening;
    }

    @Override
    public int getWidth() {
        // Reports the pixel size of text_copy_parent measured in initData instead of a stored
        // popup size.
        return textCopyParent.getMeasuredWidth();
    }

    @Override
    public int getHeight() {
        return textCopyParent.getMeasuredHeight();
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    /**
     * Each method receives the tapped button; onTextCopyClick also receives the stored copy text,
     * and deleteLine the selected bean or null.
     */
    public interface MyOnClickListening {
        void onTextCopyClick(View view, String name);

        void onDrawLine(View view);

        void onTextBrowserSearch(View view);

        void onDrawDottedLine(View view);

        void deleteLine(View view, PdfLineDataBean pdfLineDataBean);
    }

    /**
     * 设置划线数据及当前选中的划线索引
     *
     * @param pdfLineDataBeanList
     */
    public void setLineDraw(List<PdfLineDataBean> pdfLineDataBeanList, int index) {
        // The list is kept by reference, not copied, so later changes to the caller's list change
        // which bean deleteLine receives.
        this.rectFS = pdfLineDataBeanList;
        drawIndes = index;
    }

    // 当有划线时，显示清除划线按钮
    public void setLineTag(int lineTag) {
        // Updates the mode read by onClick together with the label and icon; the views it uses are
        // found in the constructor, so calling it at any time after construction is valid.
        this.lineTag = lineTag;
        if (lineTag == 0) {
            textLine.setText("划线");
            ivReadCross.setImageResource(R.drawable.ic_read_cross);
        } else {
            textLine.setText("清除划线");
            ivReadCross.setImageResource(R.drawable.delete_selected);
        }
    }
}
