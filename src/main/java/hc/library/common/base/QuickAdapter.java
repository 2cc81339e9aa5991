package hc.library.common.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单布局 RecyclerView 适配器：子类给出布局（getLayoutId）并在 convert 中绑定数据。
 */
public abstract class QuickAdapter<T> extends RecyclerView.Adapter<QuickAdapter.VH> {

    protected List<T> list;
    /**
     * 完整的数据集（由 setAllItems 设定），list 为当前显示的数据
     */
    protected List<T> allList;
    protected IItemClickedCallback callback;

    /**
     * 直接使用调用方的列表，null 时为空列表
     */
    public QuickAdapter(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
    }

    /**
     * 某种 viewType 的条目布局
     */
    public abstract int getLayoutId(int viewType);

    /**
     * 绑定 position 处的数据
     */
    public abstract void convert(VH holder, T data, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new VH(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final VH holder, int position) {
        final T data = list.get(position);
        if (callback != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (callback != null && pos != RecyclerView.NO_POSITION) {
                        callback.onItemClicked(list.get(pos), pos);
                    }
                }
            });
        }
        convert(holder, data, position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public List<T> getData() {
        return list;
    }

    /**
     * 替换全部数据（保存引用）并刷新
     */
    public void updateItems(List<T> items) {
        this.list = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    /**
     * 追加到末尾并刷新
     */
    public void addItems(List<T> items) {
        if (items != null && !items.isEmpty()) {
            list.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void removeAllItems() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * 记下完整的数据集（复制一份），不改变当前显示
     */
    public void setAllItems(List<T> items) {
        this.allList = items == null ? new ArrayList<T>() : new ArrayList<T>(items);
    }

    public void setItemClickedCallback(IItemClickedCallback callback) {
        this.callback = callback;
    }

    /**
     * 按 id 缓存子 View 的 ViewHolder
     */
    public static class VH extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public VH(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View v = views.get(id);
            if (v == null) {
                v = itemView.findViewById(id);
                views.put(id, v);
            }
            return (V) v;
        }

        public TextView getTextView(int id) {
            return getView(id);
        }

        public ImageView getImageView(int id) {
            return getView(id);
        }
    }
}
