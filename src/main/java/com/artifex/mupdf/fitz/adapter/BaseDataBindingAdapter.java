/*
 * Generic RecyclerView adapter that keeps its rows in its own list and fills each row through data
 * binding. A subclass supplies the row layout and a BindView callback. For every row,
 * onCreateViewHolder inflates getItemLayout and BaseViewHolder attaches a binding to it;
 * onBindViewHolder then hands that binding, the row's item and its position to the callback. The
 * add, remove and update methods change the list and post the matching RecyclerView notification.
 */
package com.artifex.mupdf.fitz.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public abstract class BaseDataBindingAdapter<T1, T2 extends ViewDataBinding> extends RecyclerView.Adapter<BaseDataBindingAdapter.BaseViewHolder> {

    public interface BindView<T1, T2> {
        void onBindViewHolder(T2 itemBinding, T1 data, int position);

    }


    private List<T1> list;

    public LayoutInflater inflater;
    private Context context;

    @LayoutRes
    private int layout;

    private BindView<T1, T2> bindView;
    public final static int TYPE_HEAD = 0;
    public final static int TYPE_ITEM = 1;
    public final static int TYPE_FOOT = 2;

    /**
     * The constructor calls the abstract onBindViewHolder(), so a subclass's version runs before
     * that subclass's field initializers and constructor body, and it must not rely on them.
     */
    public BaseDataBindingAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = new ArrayList<>();
        this.bindView = onBindViewHolder();
    }

    public void addItem(T1 t) {
        list.add(0, t);
        notifyItemInserted(0);
    }

    /**
     * The position is clamped to the end: with 3 items, position 10 inserts at index 3. A negative
     * position still reaches List.add, which throws.
     */
    public void addItem(T1 t, int position) {
        int min = Math.min(position, list.size());
        list.add(min, t);
        notifyItemInserted(min);
    }

    public void addItems(List<T1> list) {
        if (list != null) {
            int start = this.list.size();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<T1> getData() {
        return list;
    }

    public T1 getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void removeAllItems() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Positions past the end are ignored; with 3 items, removeItem(3) does nothing. A negative
     * position reaches List.remove.
     */
    public void removeItem(int position) {
        if (position > list.size() - 1) {
            return;
        }
        list.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Items match by identity, and every match is removed. count only advances past kept items, so
     * it is each match's index after the earlier removals: for [a, b, a] it notifies 0, then 1.
     */
    public void removeItem(T1 item) {
        ListIterator<T1> resultIterator = list.listIterator();
        int count = 0;
        while (resultIterator.hasNext()) {
            T1 next = resultIterator.next();
            if (next == item) {
                resultIterator.remove();
                notifyItemRemoved(count);
            } else {
                count++;
            }
        }
    }

    /**
     * A non-null list is adopted by reference, so later changes to it skip notifications. Null
     * empties the current list instead of nulling the field.
     */
    public void updateItems(List<T1> list) {
        if (list == null) {
            this.list.clear();
        } else {
            this.list = list;
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ViewDataBinding binding = holder.getBinding();
        bindView.onBindViewHolder((T2) binding, getItem(position), position);
        // executePendingBindings applies the callback's values now rather than on the next frame,
        // so the row is measured with its data.
        binding.executePendingBindings();
        holder.onBind(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        layout = getItemLayout();
        View inflate = inflater.inflate(layout, parent, false);
        BaseViewHolder holder = new BaseViewHolder(inflate);
        return holder;
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding binding;

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void onBind(int position) {
        }
    }

    public abstract BindView<T1, T2> onBindViewHolder();

    public abstract int getHeadLayout();

    public abstract int getItemLayout();

    public abstract int getFootLayout();
}
