/*
 * An abstract data source for TagFlowLayout. It holds the item list and builds one View per item
 * through getView. It also tells the single registered layout to rebuild all its tags when
 * notifyDataChanged is called.
 */
package hc.library.common.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * TagFlowLayout 的数据源：每项由 getView 生成一个标签 View
 */
public abstract class TagAdapter<T> {

    private List<T> data;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> data) {
        // A null list becomes an empty one. A list passed in is kept by reference, not copied, so
        // changing it and then calling notifyDataChanged is how updates reach the layout.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * 生成 position 处的标签
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * 数据或选中状态变化后调用，布局会重建全部标签
     */
    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            // Only one listener is kept; setting an adapter on a TagFlowLayout replaces or clears
            // it.
            onDataChangedListener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}
