package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hc.library.common.view.ratingbar.RatingBar;

/**
 * Base binding for a product detail layout. Its views are public final fields assigned once in the
 * constructor, and includedBinding holds a nested ProductDetailBinding.
 */
public abstract class ProductDetailBinding5 extends android.databinding.ViewDataBinding {

    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final LinearLayout bodyLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final RelativeLayout rewardLayout;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView salesText;
    @NonNull
    public final ProductDetailBinding includedBinding;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView brandText;
    @NonNull
    public final TextView stockText;
    @Bindable
    protected com.galronor.kezhiphone.ui.product.detail.ProductDetailViewModel viewModel;

    /**
     * Arguments are positional, so callers must pass views in exactly this order. Many
     * neighbouring parameters share a type, so a swap would still compile.
     */
    protected ProductDetailBinding5(Object bindingComponent, View root_, int localFieldCount
        , android.widget.LinearLayout headerLayout
        , android.widget.TextView titleText
        , android.widget.TextView secondaryText
        , android.widget.ImageView avatarImage
        , android.widget.ImageView badgeImage
        , android.widget.LinearLayout bodyLayout
        , android.widget.LinearLayout footerLayout
        , android.widget.RelativeLayout rewardLayout
        , android.widget.TextView scoreText
        , RatingBar ratingBar
        , android.widget.ImageView arrowImage
        , android.widget.TextView nameText
        , android.widget.TextView priceText
        , android.widget.TextView salesText
        , ProductDetailBinding includedBinding
        , android.widget.TextView descriptionText
        , android.widget.TextView brandText
        , android.widget.TextView stockText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.rewardLayout = rewardLayout;
        this.scoreText = scoreText;
        this.ratingBar = ratingBar;
        this.arrowImage = arrowImage;
        this.nameText = nameText;
        this.priceText = priceText;
        this.salesText = salesText;
        this.includedBinding = includedBinding;
        this.descriptionText = descriptionText;
        this.brandText = brandText;
        this.stockText = stockText;
    }

    /**
     * Nullable, so an implementation has to handle the model being cleared.
     */
    public abstract void setViewModel(@Nullable com.galronor.kezhiphone.ui.product.detail.ProductDetailViewModel viewModel);
}
