/*
 * Adapts a list of items to a RecyclerView, with each row's view and binding handed to an
 * ItemViewHolder delegate that a subclass supplies per view type. onCreateViewHolder asks
 * createItemDelegate for a delegate, lets it build the view and wraps both in a BaseViewHolder.
 * onBindViewHolder takes the delegate back out, binds the item and sets a click handler. That
 * handler calls the external listener, then the delegate's onClick, then the overridable
 * onItemClick hook, in that order.
 */
package com.galronor.kezhiphone.utils;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  protected final List<T> items = new ArrayList<>();

  protected OnItemClickListener listener;

  public List<T> getItems() {
    // Read-only view; changes must go through setItems or removeItems so the adapter is also
    // notified.
    return Collections.unmodifiableList(items);
  }

  public void setItems(List<T> items) {
    // The adapter keeps its own list, so later changes to the caller's list do not reach it until
    // setItems is called again.
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  public void removeItems(List<T> items) {
    // removeAll drops every element equal to any element of the argument, duplicates included.
    this.items.removeAll(items);
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  public T getItem(int position) {
    // A position at or past the end yields null instead of throwing.
    return position < items.size() ? items.get(position) : null;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

    // The cast holds because every holder comes from onCreateViewHolder below.
    final ItemViewHolder itemDelegate = ((BaseViewHolder) holder).itemDelegate;

    itemDelegate.bind(getItem(position), position);

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          // position is the value captured at bind time, so the click reports the row index as of
          // the last bind.
          listener.onItemClick(view, position);
        }

        itemDelegate.onClick();

        BaseListAdapter.this.onItemClick(view, position);
      }
    });
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemType) {

    ItemViewHolder<T> itemDelegate = createItemDelegate(itemType);
    View holderView = itemDelegate.createView(viewGroup);

    BaseViewHolder<T> holder = new BaseViewHolder<>(holderView, itemDelegate);

    return holder;
  }

  protected void onItemClick(View view, int position) {}

  protected abstract ItemViewHolder<T> createItemDelegate(int itemType);

  public interface OnItemClickListener {
    void onItemClick(View view, int position);
  }
}
