/*
 * Abstract data-binding base for a product detail screen that stores view references passed in by
 * its subclass and declares the setter for a ProductDetailViewModel. The constructor takes
 * seventeen views and one included ProductDetailBinding, and stores most of them twice, under a
 * field named after the parameter and under a second alias field. FragmentAbstractBindingImpl
 * reads and writes views through alias names such as videoLayout, buttonView and
 * alreadyRecommendUser, so a change made through an alias is seen through the matching named field
 * as well.
 */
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
public abstract class FragmentAbstractBinding extends android.databinding.ViewDataBinding {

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
    /**
     * The same object as alreadyRecommendUser. The subclass registers it as a contained binding
     * and rebinds it through that alias.
     */
    @NonNull
    public final ProductDetailBinding includedBinding;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView brandText;
    @NonNull
    public final TextView stockText;
    /**
     * Written by the subclass's setViewModel, which also marks dirty bit 18 and notifies property
     * id 5. This class declares no getter for it.
     */
    @Bindable
    protected com.galronor.kezhiphone.ui.product.detail.ProductDetailViewModel viewModel;
    @NonNull
    public final android.widget.ImageView c;
    @NonNull
    public final android.widget.ImageView d;
    @NonNull
    public final RatingBar i;
    @NonNull
    public final android.widget.ImageView j;
    @NonNull
    public final android.widget.TextView p;
    /**
     * Same view as headerLayout, so the subclass's isVideo visibility change applies to the view
     * known by both names.
     */
    @NonNull
    public final android.widget.LinearLayout videoLayout;
    @NonNull
    public final android.widget.TextView authorText;
    @NonNull
    public final android.widget.LinearLayout orderLayout;
    /**
     * Holds the secondaryText argument, which has no field of its own. The subclass sets the
     * button text on it.
     */
    @NonNull
    public final android.widget.TextView buttonView;
    @NonNull
    public final android.widget.TextView titleLabel;
    @NonNull
    public final android.widget.TextView sourceText;
    @NonNull
    public final android.widget.TextView summaryText;
    @NonNull
    public final android.widget.TextView errorText;
    @NonNull
    public final android.widget.TextView updateTimeText;
    @NonNull
    public final RatingBar bookshelfIcon;
    @NonNull
    public final android.widget.ImageView freeButton;
    @NonNull
    public final android.widget.TextView subscribeLayout;
    @NonNull
    public final ProductDetailBinding alreadyRecommendUser;
    @NonNull
    public final android.widget.RelativeLayout recommendLayout;
    @NonNull
    public final android.widget.TextView recommendButton;

    /**
     * Arguments are positional, so callers must pass views in exactly this order. Many
     * neighbouring parameters share a type, so a swap would still compile.
     */
    protected FragmentAbstractBinding(Object bindingComponent, View root_, int localFieldCount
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
        // localFieldCount is the number of observable ids the subclass registers.
        // FragmentAbstractBindingImpl passes 18, for ids 0 to 17.
        super(bindingComponent, root_, localFieldCount);
        // Alias fields are filled from the same arguments as the named fields below, so each pair
        // shares one view. For example, bookshelfIcon and ratingBar both hold the RatingBar
        // argument, and freeButton and avatarImage both hold the avatarImage ImageView.
        this.c = avatarImage;
        this.d = badgeImage;
        this.i = ratingBar;
        this.j = arrowImage;
        this.p = brandText;
        this.videoLayout = headerLayout;
        this.authorText = titleText;
        this.orderLayout = bodyLayout;
        this.buttonView = secondaryText;
        this.titleLabel = nameText;
        this.sourceText = priceText;
        this.summaryText = salesText;
        this.errorText = descriptionText;
        this.updateTimeText = stockText;
        this.bookshelfIcon = ratingBar;
        this.freeButton = avatarImage;
        this.subscribeLayout = brandText;
        this.alreadyRecommendUser = includedBinding;
        this.recommendLayout = rewardLayout;
        this.recommendButton = scoreText;
        // The named fields take the same arguments again. footerLayout is the only argument stored
        // under its own name alone, and secondaryText is stored only as buttonView.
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
