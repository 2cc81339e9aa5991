/*
 * Holds what a product-detail binding exposes: the bindable ContentDetailViewModel and public
 * references to the layout's views, including a nested ProductInfoBindingBase for the price area.
 * The protected constructor receives every mapped view in layout order and passes the component,
 * root and observable-slot count to ViewDataBinding. It then copies views into fields, a few of
 * them under other names. A subclass casts its bindings array into these arguments, then supplies
 * the binding logic through setProduct.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.product.ContentDetailViewModel;
import com.galronor.kezhiphone.view.MyExpandableTextView;

import hc.library.common.view.ratingbar.RatingBar;

/**
 * Abstract binding for a product detail layout. Subclasses supply the views and implement
 * setProduct.
 */
public abstract class ItemDetailElectronicBookBindingBase extends ViewDataBinding {

    /**
     * Protected so a subclass's setProduct can store into it; the shown subclass reports each
     * change under variable id 5 before requesting a rebind.
     */
    @Bindable
    protected ContentDetailViewModel mProduct;
    /**
     * Every view field is final, non-null and assigned only in the constructor, so it keeps
     * pointing at the same view for the binding's lifetime.
     */
    @NonNull
    public final TextView bargainText;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView priceText;
    /**
     * The shown subclass writes the author text here and hides it when hasAuthor is false or
     * missing.
     */
    @NonNull
    public final TextView originalPriceText;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final Button buyButton;
    @NonNull
    public final Button cartButton;
    @NonNull
    public final TextView salesText;
    @NonNull
    public final TextView stockText;
    @NonNull
    public final LinearLayout reviewLayout;
    @NonNull
    public final TextView nameText;
    /**
     * The subclass constructor clears this view's tag explicitly, as it does for arrowImage.
     */
    @NonNull
    public final ImageView detailImage;
    @NonNull
    public final MyExpandableTextView descriptionText;
    @NonNull
    public final TextView brandText;
    /**
     * The shown subclass shows or hides this layout by the model's hasReadButton flag.
     */
    @NonNull
    public final RelativeLayout thumbLayout;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final LinearLayout reviewLayout1;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final LinearLayout tagLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final RelativeLayout ratingLayout;
    /**
     * Receives the model's buy-button text in the shown subclass, while its visibility stays
     * unbound.
     */
    @NonNull
    public final TextView commentText;
    @NonNull
    public final TextView shareText;
    @NonNull
    public final TextView favoriteText;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView shipText;
    @NonNull
    public final TextView returnText;
    @NonNull
    public final LinearLayout serviceLayout;
    @NonNull
    public final TextView warrantyText;
    /**
     * Receives the publisher text and follows hasPublisher for visibility.
     */
    @NonNull
    public final TextView promoText;
    @NonNull
    public final TextView couponText;
    /**
     * A nested binding rather than a plain view, so it carries its own variables and pending
     * bindings.
     */
    @NonNull
    public final ProductInfoBindingBase priceInfo;
    /**
     * Holds the same view as errorText, since both are assigned from the emptyText argument.
     */
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final TextView counterText;
    @NonNull
    public final TextView statusText;
    /**
     * Filled from the stationText argument, not from a parameter of its own name.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView errorText;

    /**
     * Many neighbouring parameters share a type (TextView, LinearLayout), so a subclass that
     * passes two of them in the wrong order still compiles and binds the wrong view. Keep the
     * argument order in step with every subclass call.
     */
    protected ItemDetailElectronicBookBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView bargainText, LinearLayout headerLayout, TextView priceText, TextView originalPriceText, ImageView coverImage,
                                    LinearLayout infoLayout, LinearLayout locationInfo, Button buyButton, Button cartButton, TextView salesText, LinearLayout specLayout,
                                    TextView stockText, LinearLayout reviewLayout, TextView nameText, ImageView detailImage, ImageButton billButton,
                                    MyExpandableTextView descriptionText, TextView stationText, TextView brandText, RelativeLayout thumbLayout, ImageView arrowImage,
                                    LinearLayout reviewLayout1, TextView scoreText, LinearLayout tagLayout, LinearLayout bottomLayout,
                                    RelativeLayout ratingLayout, TextView commentText, TextView shareText, TextView favoriteText, RatingBar ratingBar,
                                    TextView shipText, TextView returnText, LinearLayout serviceLayout, LinearLayout locationLayout, ImageView locationIcon,
                                    TextView warrantyText, TextView promoText, TextView couponText, ProductInfoBindingBase priceInfo, TextView emptyText,
                                    ProgressBar loadingBar, TextView counterText, TextView locationTitle, TextView statusText) {
        // The field count must match the number of observable slots the subclass registers in
        // onFieldChange.
        super(_bindingComponent, _root, _localFieldCount);
        // These two map arguments onto fields of other names, so moving an argument at the call
        // site silently changes which view titleText or errorText points to.
        this.titleText = stationText;
        this.errorText = emptyText;
        // In the shown subclass bargainText is bindings[1] and each later parameter takes the next
        // index, so parameter n receives bindings[n], up to statusText at 44.
        this.bargainText = bargainText;
        this.headerLayout = headerLayout;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.coverImage = coverImage;
        this.infoLayout = infoLayout;
        this.buyButton = buyButton;
        this.cartButton = cartButton;
        this.salesText = salesText;
        this.stockText = stockText;
        this.reviewLayout = reviewLayout;
        this.nameText = nameText;
        this.detailImage = detailImage;
        this.descriptionText = descriptionText;
        this.brandText = brandText;
        this.thumbLayout = thumbLayout;
        this.arrowImage = arrowImage;
        this.reviewLayout1 = reviewLayout1;
        this.scoreText = scoreText;
        this.tagLayout = tagLayout;
        this.bottomLayout = bottomLayout;
        this.ratingLayout = ratingLayout;
        this.commentText = commentText;
        this.shareText = shareText;
        this.favoriteText = favoriteText;
        this.ratingBar = ratingBar;
        this.shipText = shipText;
        this.returnText = returnText;
        this.serviceLayout = serviceLayout;
        this.warrantyText = warrantyText;
        this.promoText = promoText;
        this.couponText = couponText;
        // Stored here, but the subclass registers it as a child with setContainedBinding only
        // after this constructor returns.
        this.priceInfo = priceInfo;
        this.emptyText = emptyText;
        this.loadingBar = loadingBar;
        this.counterText = counterText;
        this.statusText = statusText;
    }

    /**
     * Accepts null. Subclasses decide how a null product is shown.
     */
    public abstract void setProduct(@Nullable ContentDetailViewModel item);

}
