/*
 * Generic RecyclerView adapter base that keeps rows in a list and leaves the view holders to
 * subclasses. The add, remove and update methods change that list and post the matching
 * RecyclerView notification. Two setters store a click callback and a long-click callback in
 * protected fields that subclasses can read.
 */
package com.artifex.mupdf.fitz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

/**
 * 基本适配器
 * adapter基类
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> list;
    protected Context context;
    protected IItemClickedCallback callback;
    protected IItemLongClickCallback longClickCallback;

    /**
     * Copies the array's elements into a new list, so later changes to the array do not reach the
     * adapter.
     */
    public BaseRecyclerAdapter(Context context, T[] ts) {
        this.context = context;
        this.list = new ArrayList<>();
        Collections.addAll(this.list, ts);

    }

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    /**
     * Keeps a non-null list by reference; null starts an empty list.
     */
    public BaseRecyclerAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<>() : list;
    }

    public void addItem(T t) {
        list.add(0, t);
        notifyItemInserted(0);
    }

    public void addItem(T t, int position) {
        int min = Math.min(position, list.size());
        list.add(min, t);
        notifyItemInserted(min);
    }

    public void addItems(List<T> list) {
        if (list != null) {
            int start = this.list.size();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        return list;
    }

    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public IItemLongClickCallback getLongClickCallback() {
        return longClickCallback;
    }

    public void removeAllItems() {
        list.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (position > list.size() - 1) {
            return;
        }
        list.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Items match by identity, and every occurrence is removed. count is each match's index after
     * the earlier removals: for [a, b, a] it notifies 0, then 1.
     */
    public void removeItem(T item) {
        ListIterator<T> resultIterator = list.listIterator();
        int count = 0;
        while (resultIterator.hasNext()) {
            T next = resultIterator.next();
            if (next == item) {
                resultIterator.remove();
                notifyItemRemoved(count);
                continue;
            }
            count++;
        }
    }

    public void setItemClickedCallback(IItemClickedCallback callback) {
        this.callback = callback;
    }

    public void setLongClickCallback(IItemLongClickCallback longClickCallback) {
        this.longClickCallback = longClickCallback;
    }

    /**
     * Adopts the list by reference. Passing null leaves list null, and getItemCount then reports
     * 0.
     */
    public void updateItems(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
