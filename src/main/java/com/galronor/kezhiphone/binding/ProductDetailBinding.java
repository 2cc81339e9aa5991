/*
 * Declares a product detail layout's five image views and a title view, together with the
 * ProductDetailViewModel bound through the product variable; ProductDetailBindingImpl performs the
 * binding.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.product.detail.ProductDetailViewModel;

public abstract class ProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected ProductDetailViewModel product;

  protected ProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon,
      ImageView fifthIcon, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.titleView = titleView;
  }

  /**
   * Implementations store the model and schedule a rebind; null is permitted and hides the views.
   */
  public abstract void setProduct(@Nullable ProductDetailViewModel product);
}
