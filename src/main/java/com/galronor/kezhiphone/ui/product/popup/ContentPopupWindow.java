/*
 * Popup that lists Content items with FileTypeAdapter and shows itself centred above an anchor
 * view. Construction builds the adapter, inflates the layout and configures the window.
 * refreshData feeds items to the adapter. A click on an item goes first to the callback from
 * setItemClickedCallback, and then the popup closes. show resizes the list and measures the
 * content before placing it.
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

import com.galronor.kezhiphone.ui.product.adapter.FileTypeAdapter;

import hc.library.common.base.IItemClickedCallback;
import hc.library.common.view.pulldownmenu.SpecialPopupWindow;

import java.util.List;

import galronor.netsdk.R;
import galronor.netsdk.model.Content;

public class ContentPopupWindow extends SpecialPopupWindow {

    private RecyclerView recyclerView;
    private FileTypeAdapter adapter;
    private IItemClickedCallback itemClickedCallback;
    private Context mContext;

    public ContentPopupWindow(Context context) {
        super(context);
        initData(context);
    }

    //初始化数据
    private void initData(Context context) {
        mContext = context;
        // The adapter is created before initView, which attaches it to the list.
        adapter = new FileTypeAdapter(context);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The layout is inflated without a parent, since the view is handed to setContentView
        // below.
        View view = LayoutInflater.from(context).inflate( R.layout.pull_down_content_layout, null);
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
        recyclerView.addItemDecoration(new ContentSpacingDecoration(1));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Each click is forwarded before dismiss, so the listener runs while the popup is still
        // showing; with no listener set, a click just closes the popup.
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
     * A null list is ignored, and the adapter keeps its current items.
     */
    public void refreshData(List<Content> texts) {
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
     * 显示在某个控件的上方
     */
    public void show(View v,int mDropWeight) {
        //获取需要在其上方显示的控件的位置信息
        int[] location = new int[2];
        //获取在整个屏幕内的绝对坐标
        v.getLocationOnScreen(location);
        // The list is resized before showing, 20px narrower than mDropWeight, e.g. 300 becomes 280.
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.width =  mDropWeight-20;
        recyclerView.setLayoutParams(params);
        // Measuring with unspecified specs after the width change gives the content's natural
        // size, which the x position below needs.
        getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Gravity 0 takes the offsets from the window's top-left. x centres the popup on the
        // anchor: an anchor at x 100 and 200 wide, with a popup 280 wide, gives 100 + 100 - 140 =
        // 60. y is one and a half anchor heights plus 20px above the anchor's top: a top of 800
        // and a height of 40 give 800 - 40 - 20 - 20 = 720.
        showAtLocation(v, 0, location[0] + v.getWidth() / 2 - getContentView().getMeasuredWidth() / 2,
                location[1] - v.getMeasuredHeight() - v.getMeasuredHeight() / 2 - 20);
    }
    /**
     * Puts spacing pixels on the left, right and bottom of every item and on top of the first
     * item. This frames the list on all sides with a single gap between neighbours; this popup
     * uses 1.
     */
    public class ContentSpacingDecoration extends RecyclerView.ItemDecoration {

        /**
         * item的间距,单位px
         */
        private int spacing;


        public ContentSpacingDecoration(int spacing) {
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
