/*
 * Holds six views, five ImageViews and a TextView, as public final fields assigned once in the
 * constructor, plus a bindable view model. A subclass passes its mapped views in the constructor's
 * parameter order and supplies setViewModel. getViewModel returns the stored field.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Recommending users of a content (recommand_buy_user_layout): five avatars and a text, bound to
 * the ContentDetailViewModel.
 */
public abstract class ProductInfoBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView firstImage;
    @NonNull
    public final android.widget.ImageView secondImage;
    @NonNull
    public final android.widget.ImageView thirdImage;
    @NonNull
    public final android.widget.ImageView fourthImage;
    @NonNull
    public final android.widget.ImageView fifthImage;
    @NonNull
    public final android.widget.TextView textView;
    @Bindable
    protected com.galronor.kezhiphone.ui.product.ContentDetailViewModel viewModel;

    /**
     * Five parameters share the ImageView type, so a subclass that passes them in the wrong order
     * still compiles but exposes the wrong avatar under each name.
     */
    protected ProductInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView firstImage
        , android.widget.ImageView secondImage
        , android.widget.ImageView thirdImage
        , android.widget.ImageView fourthImage
        , android.widget.ImageView fifthImage
        , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.textView = textView;
    }

    public abstract void setViewModel(@Nullable com.galronor.kezhiphone.ui.product.ContentDetailViewModel viewModel);

    /**
     * Returns null while nothing has been stored in viewModel.
     */
    @Nullable
    public com.galronor.kezhiphone.ui.product.ContentDetailViewModel getViewModel() {
        return viewModel;
    }
}
