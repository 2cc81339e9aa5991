/*
 * RecyclerView adapter that inflates one data-binding layout per row and delegates filling each
 * row to a BindingCallback supplied by the subclass. The subclass gives the layout and callback
 * through two abstract methods called from the constructor. Items live in one list that
 * updateItems may swap for the caller's own list, and every change triggers a full
 * notifyDataSetChanged.
 */
package com.galronor.kezhiphone.base.adapter;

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

/**
 * - 若该子ViewDataBinding有其他视图操作，请重新写一个子BindingListAdapter继承该类
 */

public abstract class BindingListAdapter<T1, T2 extends ViewDataBinding>
        extends RecyclerView.Adapter<BindingListAdapter.BindingViewHolder> {

    /**
     * After updateItems with a non-null list this is the caller's own list, so addItems and
     * removeAllItems then change that list.
     */
    protected List<T1> items;

    private LayoutInflater inflater;

    private BindingCallback<T1, T2> bindingCallback;
    @LayoutRes
    private int layoutRes;

    /**
     * getItemLayout and createBindingCallback run here, before the subclass constructor body, so
     * they must not depend on subclass fields set there.
     */
    public BindingListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        layoutRes = getItemLayout();
        items = new ArrayList<>();
        bindingCallback = createBindingCallback();
    }

    public abstract int getItemLayout();
    public abstract BindingCallback<T1, T2> createBindingCallback();

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(layoutRes, parent, false);
        return new BindingViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        ViewDataBinding binding = holder.getBinding();
        // Unchecked cast; the callback's T2 must match the binding class generated for
        // getItemLayout's layout.
        bindingCallback.onBindViewHolder((T2) binding, getItem(position), position);
        // Applies pending binding changes now so the row shows the new item before it is measured
        // and drawn.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public T1 getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus one.
        return items == null ? null : items.get(position);
    }

    public void removeAllItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Null clears the current list in place; any other list replaces the reference without
     * copying, so an unmodifiable list makes later addItems or clear throw.
     */
    public void updateItems(List<T1> data) {
        if (data == null) {
            items.clear();
        } else {
            items = data;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends in order and redraws every row; a null list is ignored.
     */
    public void addItems(List<T1> data) {
        if (data != null) {
            int size = items.size();
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    public List<T1> getData() {
        return items;
    }

    public static class BindingViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public BindingViewHolder(View itemView) {
            super(itemView);
            // The inflated view must come from a data-binding layout for bind to return its
            // binding.
            binding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    public interface BindingCallback<T1, T2> {

        void onBindViewHolder(T2 binding, T1 item, int pos);
    }

}
