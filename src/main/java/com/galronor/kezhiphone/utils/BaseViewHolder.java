/*
 * Holds the ItemViewHolder delegate next to the RecyclerView row view it created, so the adapter
 * can get the delegate back when binding. The delegate is reset once, when the holder is built.
 */
package com.galronor.kezhiphone.utils;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

  public ItemViewHolder<T> itemDelegate;

  public BaseViewHolder(@NonNull View itemView, ItemViewHolder itemDelegate) {
    super(itemView);
    this.itemDelegate = itemDelegate;
    itemDelegate.reset();
  }
}
