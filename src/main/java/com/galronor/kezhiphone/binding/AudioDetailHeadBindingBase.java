/*
 * Declares the abstract binding for an audio detail header. It holds final references to the
 * header's views, including a nested ProductInfoBindingBase for the bottom bar, and a bindable
 * ContentDetailViewModel field. A concrete subclass passes in the views found in the inflated
 * layout and implements setProduct to fill mProduct.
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

import com.galronor.kezhiphone.ui.product.ContentDetailViewModel;

import hc.library.common.view.ratingbar.RatingBar;

public abstract class AudioDetailHeadBindingBase extends android.databinding.ViewDataBinding  {

    @Bindable
    protected ContentDetailViewModel mProduct;
        @NonNull
        public final ImageView backImage;
        @NonNull
        public final TextView titleText;
        @NonNull
        public final ImageView iconImage;
        @NonNull
        public final RelativeLayout ratingLayout;
        @NonNull
        public final LinearLayout priceLayout;
        @NonNull
        public final LinearLayout infoLayout;
        @NonNull
        public final LinearLayout buttonLayout;
        @NonNull
        public final RelativeLayout headerLayout;
        @NonNull
        public final TextView priceText;
        @NonNull
        public final RatingBar ratingBar;
        @NonNull
        public final TextView nameText;
        @NonNull
        public final TextView authorText;
        @NonNull
        public final TextView descText;
        @NonNull
        public final ProductInfoBindingBase bottomBar;
        @NonNull
        public final TextView summaryText;
        @NonNull
        public final TextView countText;
    protected AudioDetailHeadBindingBase(Object bindingComponent, View root, int localFieldCount
        , ImageView backImage, TextView titleText, LinearLayout layout
        , LinearLayout layout1, ImageView iconImage, RelativeLayout ratingLayout
        , LinearLayout priceLayout, LinearLayout infoLayout, LinearLayout buttonLayout
        , RelativeLayout headerLayout, TextView priceText, RatingBar ratingBar
        , TextView nameText, TextView authorText, TextView descText
        , ProductInfoBindingBase bottomBar, TextView summaryText, TextView countText
        ) {
        // The parent must be built first. localFieldCount sizes the parent's table of observed
        // fields, and a subclass indexes that table when it registers observables.
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.ratingLayout = ratingLayout;
        this.priceLayout = priceLayout;
        this.infoLayout = infoLayout;
        this.buttonLayout = buttonLayout;
        this.headerLayout = headerLayout;
        this.priceText = priceText;
        this.ratingBar = ratingBar;
        this.nameText = nameText;
        this.authorText = authorText;
        this.descText = descText;
        // bottomBar is a binding of its own, so the views in that part are reached through it
        // rather than through fields of this class.
        this.bottomBar = bottomBar;
        this.summaryText = summaryText;
        this.countText = countText;
    }
    /**
     * Null is allowed. Each implementation decides how the model is stored in mProduct and when
     * the views are refreshed.
     */
    public abstract void setProduct(@Nullable ContentDetailViewModel product);

}
