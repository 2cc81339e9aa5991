/*
 * Abstract data-binding base for a list item that passes setup to ViewDataBinding, keeps the given
 * views in public final fields, and leaves setHandler for a subclass to bind a ScrollModePopup to
 * them.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galronor.kezhiphone.ui.bookmark.MultiPdfFragment;

public abstract class ItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView sourceView;
  @NonNull
  public final ImageView cropButton;
  @NonNull
  public final TextView cropDivider;
  @NonNull
  public final LinearLayout cropLayout;
  @NonNull
  public final TextView horizontalButton;
  @NonNull
  public final TextView verticalButton;

  protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentTv, ImageView image, LinearLayout itemLayout, TextView sourceTv,
      TextView titleTv, LinearLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each view argument fills two fields, so the crop fields and the plain fields point at the
    // same objects: cropButton and iconView are image, cropDivider and contentView are contentTv,
    // cropLayout and itemLayout are itemLayout.
    this.cropButton = image;
    this.cropDivider = contentTv;
    this.cropLayout = itemLayout;
    this.horizontalButton = sourceTv;
    // verticalButton and titleView both get titleTv, and horizontalButton and sourceView both get
    // sourceTv, so a change made through one field shows through its pair.
    this.verticalButton = titleTv;
    this.titleView = titleTv;
    this.iconView = image;
    this.contentView = contentTv;
    this.itemLayout = itemLayout;
    this.sourceView = sourceTv;
  }

  /**
   * The parameter is marked nullable, so implementations must accept null.
   */
  public abstract void setHandler(@Nullable MultiPdfFragment.ScrollModePopup item);
}
