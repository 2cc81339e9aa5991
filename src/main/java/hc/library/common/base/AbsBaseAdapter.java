/*
 * Base ListView adapter that keeps a list of items and recycles row views through a holder stored
 * as each row's tag. getView creates a holder through onCreateViewHolder only when no row is
 * offered for reuse, records the position on it, then passes it to onBindViewHolder. Every mutator
 * that changes the list ends with notifyDataSetChanged so the list redraws.
 */
package hc.library.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类，BaseAdapter扩展
 * @param <T> 泛型，适配器使用的数据类型
 */
@SuppressWarnings("ALL")
public abstract class AbsBaseAdapter<T, E extends AbsBaseAdapter.ViewHolder> extends BaseAdapter {

    protected Context context;
    protected List<T> dataList;
    protected LayoutInflater inflater;

    public AbsBaseAdapter(Context context) {
        this.context = context;
        this.dataList = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 设置数据集合,增加到adapter现有数据的后面
     * @param dataList 数据集
     */
    public void addItems(List<T> dataList) {
        if (dataList == null) {
            // A null argument counts as empty, and a null list left by setItems(null) is rebuilt,
            // so appending does not throw.
            dataList = new ArrayList<T>();
        }
        if (this.dataList == null) {
            this.dataList = new ArrayList<T>();
        }
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }


    /**
     * 清空adapter数据
     */
    public void clearItems() {
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return (dataList == null) ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return (dataList == null) ? null : dataList.get(position);
    }

    public List<T> getItemList() {
        return dataList;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when items before it are removed.
        return position;
    }

    /**
     * 适配器列表里要显示的子项目视图
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder h;
        if (convertView == null) {
            h = onCreateViewHolder(parent);
            if (h != null) {
                convertView = h.item;
                convertView.setTag(h);
            }
        } else {
            // A reused row carries the holder that was set when it was created, so every row view
            // must come from onCreateViewHolder.
            h = (ViewHolder)convertView.getTag();
        }
        if (h != null) {
            // The position is set before binding, because a reused holder may previously have
            // shown another row.
            h.position = position;
            onBindViewHolder((E)h, position);
        }
        return convertView;
    }

    /**
     * 创建视图，请在该方法内设置Item的layout文件
     */
    public abstract E onCreateViewHolder(ViewGroup parent);

    /**
     * 设置视图内的数据
     */
    public abstract void onBindViewHolder(E holder, int position);


    /**
     * 移除一个数据对象
     * @param o 待移除的数据对象
     */
    public void removeItem(T o) {
        if (dataList != null) {
            // Removes the first element equal to o, and notifies even when nothing matched.
            dataList.remove(o);
            notifyDataSetChanged();
        }
    }

    /**
     * 重新设置数据集合,不保留adapter原来的数据
     * 主要针对adapter里面的数据要整体替换的情况
     * @param dataList 数据集合
     */
    public void setItems(List<T> dataList) {
        // Keeps the caller's list itself, not a copy, and accepts null, which makes getCount
        // return 0 and getItem return null.
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    /**
     * 移除指定位置的数据对象
     * @param position 要移除的数据位置
     */
    public void removeItem(int position) {
        if (dataList != null) {
            // When T is Integer, a call with a primitive int argument resolves to this overload,
            // not to removeItem(T).
            dataList.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * As an inner, non-static class, a holder needs an enclosing adapter instance, which
     * onCreateViewHolder supplies.
     */
    public class ViewHolder {
        protected final View item;
        protected int position;

        public ViewHolder(View view) {
            this.item = view;
        }
    }
}
