/*
 * Stand-in for the WheelView library's picker wheel (com.wx.wheelview.widget.WheelView), which is
 * not served by any reachable registry. Written from hc.library's AddressDialog, its only caller:
 * a ListView that shows wheelSize rows, snaps the row in the middle as the selection, styles the
 * selected row, and can drive a joined wheel whose data is looked up by the selected item.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Selection is an index into the adapter's data, while the ListView shows PaddedAdapter rows,
 * where data row i sits at list position i + wheelSize/2. So super.setSelection(i) puts that row
 * in the middle. When scrolling stops, snap picks the nearest row, and a changed index refills the
 * joined wheel.
 */
public class WheelView<T> extends ListView {

    public enum Skin {
        Common, Holo, None
    }

    public static class WheelViewStyle {
        public int textColor = 0xff9e9e9e;
        public int selectedTextColor = Color.BLACK;
        /** sp */
        public int textSize = 16;
        /** sp */
        public int selectedTextSize = 16;
        public int backgroundColor = Color.TRANSPARENT;
        public int holoBorderColor = 0xffcccccc;
    }

    private static final int ROW_HEIGHT_DP = 40;

    private BaseWheelAdapter<T> wheelAdapter;
    private WheelViewStyle style = new WheelViewStyle();
    private Skin skin = Skin.None;
    private int wheelSize = 3;
    private int selection = 0;
    private WheelView joinedWheel;
    private HashMap<String, List<String>> joinedData;
    private final PaddedAdapter paddedAdapter = new PaddedAdapter();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        setSelector(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        super.setAdapter(paddedAdapter);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    snap();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private int rowHeight() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ROW_HEIGHT_DP,
                getResources().getDisplayMetrics());
    }

    private int pad() {
        return wheelSize / 2;
    }

    private int dataCount() {
        return wheelAdapter == null ? 0 : wheelAdapter.getCount();
    }

    /** Moves the row nearest the middle to the middle and makes it the selection. */
    private void snap() {
        View first = getChildAt(0);
        if (first == null) {
            return;
        }
        int index = getFirstVisiblePosition();
        // If more than half of the top row has scrolled off, the next row is nearer the middle;
        // for example, with 80 px rows, a top of -50 exceeds 40 and moves the index up by one.
        if (-first.getTop() > rowHeight() / 2) {
            index++;
        }
        select(index, true);
    }

    private void select(int index, boolean notifyJoined) {
        int count = dataCount();
        if (count == 0) {
            selection = 0;
            return;
        }
        int clamped = Math.max(0, Math.min(count - 1, index));
        boolean changed = clamped != selection;
        selection = clamped;
        super.setSelection(selection);
        paddedAdapter.notifyDataSetChanged();
        if (notifyJoined && changed) {
            refreshJoined();
        }
    }

    @SuppressWarnings("unchecked")
    private void refreshJoined() {
        if (joinedWheel != null && joinedData != null) {
            Object item = getSelectionItem();
            List<String> childData = item == null ? null : joinedData.get(item.toString());
            joinedWheel.setWheelData(childData);
        }
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        this.wheelAdapter = adapter;
        paddedAdapter.notifyDataSetChanged();
    }

    public void setWheelData(List<T> data) {
        if (wheelAdapter != null) {
            wheelAdapter.setData(data);
        }
        selection = 0;
        super.setSelection(0);
        paddedAdapter.notifyDataSetChanged();
        refreshJoined();
    }

    /**
     * Holo only sets the background colour here and Common does nothing, while the library's skins
     * also draw a frame around the middle row; holoBorderColor is never read.
     */
    public void setSkin(Skin skin) {
        this.skin = skin;
        if (skin == Skin.Holo) {
            setBackgroundColor(style.backgroundColor);
        }
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style == null ? new WheelViewStyle() : style;
        paddedAdapter.notifyDataSetChanged();
    }

    /** Number of visible rows; an even number is rounded up to the next odd one. */
    public void setWheelSize(int wheelSize) {
        // The library throws an exception for an even size instead of rounding it; here, for
        // example, 4 becomes 5.
        this.wheelSize = wheelSize % 2 == 0 ? wheelSize + 1 : wheelSize;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.height = this.wheelSize * rowHeight();
            setLayoutParams(lp);
        }
        paddedAdapter.notifyDataSetChanged();
        super.setSelection(selection);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(wheelSize * rowHeight(), MeasureSpec.EXACTLY));
    }

    public int getSelection() {
        return selection;
    }

    public Object getSelectionItem() {
        return selection < dataCount() ? wheelAdapter.getItem(selection) : null;
    }

    @Override
    public void setSelection(int position) {
        select(position, true);
    }

    /** The joined wheel's data follows this wheel's selected item through joinDatas. */
    public void join(WheelView wheelView) {
        this.joinedWheel = wheelView;
    }

    public void joinDatas(HashMap<String, List<String>> data) {
        this.joinedData = data;
    }

    /** Real rows with wheelSize/2 empty rows above and below, so the first and last can be centred. */
    private class PaddedAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataCount() + 2 * pad();
        }

        @Override
        public Object getItem(int position) {
            int index = position - pad();
            return index >= 0 && index < dataCount() ? wheelAdapter.getItem(index) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            int index = position - pad();
            return index >= 0 && index < dataCount() ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = position - pad();
            View view;
            if (index >= 0 && index < dataCount()) {
                view = wheelAdapter.getView(index, convertView, parent);
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    boolean selected = index == selection;
                    tv.setTextColor(selected ? style.selectedTextColor : style.textColor);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? style.selectedTextSize : style.textSize);
                }
            } else {
                view = convertView != null ? convertView : new View(parent.getContext());
            }
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, rowHeight()));
            return view;
        }
    }
}
