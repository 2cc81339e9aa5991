/*
 * Declares the three text views of a bookmark row and the Bookmark they show;
 * BookmarkItemBindingImpl fills them in.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import galronor.netsdk.model.Bookmark;

public abstract class BookmarkItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView abstractsView;

  @NonNull
  public final TextView createTimeView;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected Bookmark bookmark;

  protected BookmarkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView abstractsView, TextView createTimeView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abstractsView = abstractsView;
    this.createTimeView = createTimeView;
    this.titleView = titleView;
  }
}
