/*
 * Shows the adapter's rows as a drop-down below an anchor view. Construction inflates the list
 * layout, wires a vertical RecyclerView to a PullDownAdapter and makes the window touchable and
 * outside-touchable. Callers load rows with refreshData, register a callback with
 * setItemClickedCallback and open the window with show. A row click is relayed to that callback
 * and then closes the window.
 */
package hc.library.common.view.pulldownmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import hc.library.R;
import hc.library.common.base.IItemClickedCallback;

import java.util.List;

public class PullDownPopupWindow extends SpecialPopupWindow{
    public Context context;
    private RecyclerView pull_down_recycler;
    public PullDownAdapter pullDownAdapter;
    private IItemClickedCallback itemClickedCallback;

    public PullDownPopupWindow(Context context) {
        super(context);
        initData(context);
    }

    private void initData(Context context) {
        this.context = context;

        pullDownAdapter = new PullDownAdapter(context);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pull_down_list_layout, null);

        initView(contentView);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(contentView);
        setOutsideTouchable(true);
        setTouchable(true);
    }

    private void initView(View contentView) {
        pull_down_recycler = (RecyclerView) contentView.findViewById(R.id.pull_down_recycler);
        pull_down_recycler.setHasFixedSize(true);
        // This resolves to the nested one-argument SpacesItemDecoration below, not the top-level
        // class of the same name.
        pull_down_recycler.addItemDecoration(new SpacesItemDecoration(10));
        pull_down_recycler.setLayoutManager(new LinearLayoutManager(context));
        pull_down_recycler.setAdapter(pullDownAdapter);
        // The adapter's callback is fixed here once. The outer callback is only read at click
        // time, so it may be set or replaced after construction.
        pullDownAdapter.setItemClickedCallback(new IItemClickedCallback() {
            @Override
            public void onItemClicked(Object aData, int position) {
                if(itemClickedCallback != null){
                    itemClickedCallback.onItemClicked(aData,position);
                }
                // The window is dismissed after each row click, even when no outer callback is
                // set.
                dismiss();
            }
        });
    }

    /**
     * Pads each row by space pixels on the left, right and bottom, and only the first row on top.
     * With space 10, neighbouring rows sit 10 px apart rather than 20, and the list has 10 px at
     * both ends.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space=space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left=space;
            outRect.right=space;
            outRect.bottom=space;

            if(parent.getChildPosition(view)==0)
                outRect.top=space;
        }
    }

    public RecyclerView getRecyclerView(){
        return pull_down_recycler;
    }

    public void refreshData(List<Object> list){
        if(list == null || list.size() < 0){
            return ;
        }
        pullDownAdapter.updateItems(list);
    }


    public void setItemClickedCallback(IItemClickedCallback itemClickedCallback){
        this.itemClickedCallback = itemClickedCallback;
    }

    public void show(View anchor,int width){

        // The window is shown first and the width is then written into the list's layout params,
        // as pixels or a LayoutParams constant. Because the window itself uses WRAP_CONTENT, it
        // follows that width.
        showAsDropDown(anchor);

        ViewGroup.LayoutParams lp=pull_down_recycler.getLayoutParams();
        lp.width=width;
        pull_down_recycler.setLayoutParams(lp);
    }
}
