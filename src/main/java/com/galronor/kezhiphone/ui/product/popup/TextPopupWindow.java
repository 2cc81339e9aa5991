/*
 * Popup that lists strings with StringListAdapter and drops down below an anchor view.
 * Construction builds the adapter, inflates the layout and configures the window. refreshData or
 * refreshAndSelect fill the list. A clicked item goes to the callback from setItemClickedCallback
 * before the popup closes. show sizes the list from the anchor's height and the adapter's item
 * count, so items should be set before showing.
 */
package com.galronor.kezhiphone.ui.product.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.product.adapter.StringListAdapter;

import hc.library.common.base.IItemClickedCallback;
import hc.library.common.view.pulldownmenu.SpecialPopupWindow;

import java.util.List;

import galronor.netsdk.R;

public class TextPopupWindow extends SpecialPopupWindow {

    private RecyclerView recyclerView;
    /**
     * The adapter is public, like context, so callers can reach it directly as well as through
     * refreshData.
     */
    public StringListAdapter adapter;
    private IItemClickedCallback itemClickedCallback;
    public Context context;

    public TextPopupWindow(Context context) {
        super(context);
        initData(context);
    }

    //初始化数据
    private void initData(Context context) {
        this.context = context;
        adapter = new StringListAdapter(context);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate( R.layout.pull_down_list_layout, null);
        initView(view);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置弹出窗体的View
        this.setContentView(view);
        //设置外部可点击
        this.setOutsideTouchable(true);

        // 设置弹出窗体可点击
        this.setTouchable(true);

    }

    private void initView(View view) {
        recyclerView = (RecyclerView)view.findViewById(R.id.pull_down_recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new TextSpacingDecoration(1));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The listener is called before dismiss; with none set, a click only closes the popup.
        adapter.setItemClickedCallback(new IItemClickedCallback() {
            @Override public void onItemClicked(Object object, int position) {
                if (itemClickedCallback != null) {
                    itemClickedCallback.onItemClicked(object, position);
                }
                dismiss();
            }
        });
    }

    /**
     * The title's current text is handed to setSelectedValue before the new items are loaded; with
     * a null title, the adapter's earlier selected value is left as it was.
     */
    public void refreshAndSelect(List<String> texts,TextView title) {
        if (title !=null){
            String status = title.getText().toString();
            adapter.setSelectedValue(status);
        }
        refreshData(texts);
    }
    public RecyclerView getRecyclerView(){
        return recyclerView;
    }

    /**
     * A null list is ignored, and the adapter keeps its current items.
     */
    public void refreshData(List<String> texts) {
        if (texts == null) {
            return;
        }
        if (texts.size() < 0) {
            return;
        }
        adapter.updateItems(texts);
    }

    /**
     * 设置列表Item项的点击监听
     */
    public void setItemClickedCallback(IItemClickedCallback listenner) {
        this.itemClickedCallback = listenner;
    }

    /**
     * 显示在某个控件的下方
     */
    public void show(View v,int mDropWeight) {
        // The window is shown first and the list is resized afterwards; setLayoutParams makes the
        // already shown list lay out again at the new size.
        showAsDropDown(v);
        //显示宽度与下拉view宽度一样
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // The list is 10px narrower than mDropWeight, e.g. 300 gives 290.
        params.width =  mDropWeight - 10;
        // The height allows the anchor's measured height plus 15px per item, capped at four items.
        // A 40px anchor with 6 items gives 55 × 4 = 220px; with 2 items it gives 110px, and with
        // none it gives 0.
        if (adapter.getItemCount() >=4) {
            params.height = (v.getMeasuredHeight() + 15) * 4;
        }else {
            params.height = (v.getMeasuredHeight() + 15) * adapter.getItemCount();
        }
        recyclerView.setLayoutParams(params);
    }

    /**
     * Follows the same spacing rule as the content popup: spacing pixels on the left, right and
     * bottom of each item, and on top of the first one only. This popup uses 1px.
     */
    public class TextSpacingDecoration extends RecyclerView.ItemDecoration {

        /**
         * item的间距,单位px
         */
        private int spacing;


        public TextSpacingDecoration(int spacing) {
            this.spacing = spacing;

        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.left =  spacing;
            outRect.right = spacing ;
            outRect.bottom = spacing;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildPosition(view) ==
                    0) {
                outRect.top = spacing;
            }
        }
    }

}
