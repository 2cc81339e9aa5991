/*
 * Base RecyclerView adapter over a single item layout. Every row is inflated from layoutId into a
 * CommonViewHolder and filled by the subclass's setViewContent with the item at that position.
 * Single-item inserts and removals use the fine-grained notify calls, while bulk changes use
 * notifyDataSetChanged.
 */
package hc.library.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * description: 通用适配器的抽象类，<br/>
 */
public abstract class AbstractCommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    protected IItemClickedCallback itemClickedCallback;
    protected List<T> list = new ArrayList<>();
    protected Context context;
    private int layoutId;

    /**
     * 构造器
     * @param context 上下文
     * @param list 初始数据
     * @param layoutId 布局文件的id
     */
    public AbstractCommonAdapter(Context context, List<T> list, int layoutId) {
        // Only the application context is kept, and onCreateViewHolder inflates from the parent's
        // context instead.
        this.context = context.getApplicationContext();
        this.layoutId = layoutId;
        if (list != null) {
            addItems(list);
        }
    }

    /**
     * 添加一条数据到数据头部
     * @param o 数据对象
     */
    public void addItem(T o) {
        list.add(0, o);
        notifyItemInserted(0);
    }

    /**
     * 添加一些数据到适配器尾部
     * @param items 待添加的数据对象（数据对象应和adapter中泛型数据类型一致）
     */
    public void addItems(List<T> items) {
        int curSize = this.list.size();
        // A null items list throws here; the constructor guards its own call against null.
        this.list.addAll(items);
        notifyDataSetChanged();
    }

    public T getItem(int pos) {
        return list.get(pos);
    }

    @Override
    public int getItemCount() {
        // The null check covers updateItems(null), but other methods still assume a non-null list.
        return list == null ? 0 : list.size();
    }

    /**
     * 清空适配器数据内容
     */
    public void removeAllItems() {
        list.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int index) {
        // An index past the end is ignored, so with size 3 an index of 3 just returns; a negative
        // index still throws.
        if (index > list.size() - 1) {
            return;
        }
        list.remove(index);
        notifyItemRemoved(index);
    }

    public void setItemClickedCallback(IItemClickedCallback clickedCallback) {
        this.itemClickedCallback = clickedCallback;
    }

    /**
     * 重新设置适配器内容
     * @param items 待设置的数据对象（数据对象应和adapter中泛型数据类型一致）
     */
    public void updateItems(List<T> items) {
        // Keeps the caller's list itself, so later edits to that list show up on the next refresh.
        this.list = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        final T item = getItem(position);
        setViewContent(holder, item, position);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /**
     * 设置Item布局内容
     *
     */
    public abstract void setViewContent(CommonViewHolder holder, T t, int position);

    /**
     * 添加一条数据到指定位置
     * @param o 数据对象
     * @param index 插入数据索引位置
     */
    public void addItem(T o, int index) {
        // An index past the end appends, so with 2 items an index of 5 becomes 2; a negative index
        // is not clamped and throws.
        index = Math.min(index, list.size());
        list.add(index, o);
        notifyItemInserted(index);
    }

    /**
     * 清除要操作的数据
     * @param o 将要操作的数据
     */
    public void removeItem(T o) {
        ListIterator<T> iter = list.listIterator();
        int index = 0;
        while (iter.hasNext()) {
            T data = iter.next();
            // Matches by identity rather than equals, and removes every occurrence.
            if (data == o) {
                iter.remove();
                notifyItemRemoved(index);
                // index is not advanced after a removal because the later items shift down; for
                // [a, b, a] this notifies 0 and then 1.
                continue;
            }
            index++;
        }
    }
}
