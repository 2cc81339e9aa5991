/*
 * Declares the typed view references and a bindable ContentDetailViewModel slot for the content
 * detail screen. A concrete subclass inflates the layout, passes the views to the protected
 * constructor and implements setViewModel to store the model and refresh the views. Most fields
 * receive the view objects passed in, and many of those objects are also published under a second
 * field name, so two fields can point at one view. Five fields are looked up by id in the root
 * view during construction instead. Nothing here reads or writes view state; the class only holds
 * references for callers and for the subclass.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galronor.kezhiphone.ui.product.ContentDetailViewModel;
import com.galronor.kezhiphone.ui.product.MyNestedScrollView;

import hc.library.common.view.progress.TextDownloadView;

/**
 * Abstract, so only a subclass that knows how the layout was inflated can create it. The final
 * fields fix every reference for the binding's whole lifetime.
 */
public abstract class ActivityContentDetailBinding extends ViewDataBinding {
    
    @Bindable
    protected ContentDetailViewModel viewModel;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.LinearLayout leftLayout;
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final android.widget.LinearLayout middleLayout;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.LinearLayout actionLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView shareText;
    @NonNull
    public final android.widget.TextView favoriteText;
    @NonNull
    public final android.widget.TextView buyText;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView relatedRecyclerView;
    @NonNull
    public final android.widget.TextView originalPriceText;
    @NonNull
    public final android.widget.TextView stockText;
    @NonNull
    public final android.widget.RelativeLayout headerLayout;
    @NonNull
    public final android.widget.TextView salesText;
    @NonNull
    public final android.widget.TextView tagText;
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    @NonNull
    public final android.support.constraint.ConstraintLayout infoLayout;
    @NonNull
    public final android.widget.LinearLayout specLayout;
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final android.widget.LinearLayout reviewLayout;
    @NonNull
    public final android.widget.ImageView arrowImage;
    @NonNull
    public final android.widget.ImageView giftImage;
    /**
     * Typed as the app's MyNestedScrollView rather than a platform scroll view, so callers get
     * that class's own members without a cast.
     */
    @NonNull
    public final MyNestedScrollView scrollView;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    @NonNull
    public final android.widget.TextView ratingText;
    @NonNull
    public final android.widget.TextView scoreText;
    @NonNull
    public final android.widget.ImageView shareIcon;
    @NonNull
    public final android.widget.LinearLayout cartLayout;
    /**
     * Typed as the imported TextDownloadView, so callers can use that view's own API directly from
     * the binding.
     */
    @NonNull
    public final TextDownloadView downloadView;
    @NonNull
    public final android.widget.TextView buyButtonText;
    /**
     * First of five fields filled by findViewById on the root instead of from a constructor
     * argument; mainSection, panelBoughtOrg, contentContainer and downloadClickView are the
     * others.
     */
    @NonNull
    public final android.widget.LinearLayout layoutContainer;
    @NonNull
    public final android.widget.LinearLayout mainSection;
    /**
     * From here down, most fields are second names for views that already have a field above. For
     * example, coverContainer is assigned the same leftLayout argument that leftLayout holds.
     */
    @NonNull
    public final android.widget.LinearLayout coverContainer;
    @NonNull
    public final android.widget.LinearLayout detailSection;
    @NonNull
    public final android.widget.LinearLayout panelOwned;
    @NonNull
    public final android.widget.TextView onlineReadPanel;
    @NonNull
    public final android.widget.LinearLayout panelSupport;
    @NonNull
    public final android.widget.ImageView panelUnOwned;
    @NonNull
    public final android.widget.RelativeLayout panelUpdate;
    @NonNull
    public final android.widget.LinearLayout panelBoughtOrg;
    @NonNull
    public final android.widget.TextView textAuthor;
    @NonNull
    public final android.widget.TextView textPublisher;
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.LinearLayout bottomBar;
    @NonNull
    public final android.widget.TextView boughtButton;
    @NonNull
    public final android.support.v7.widget.RecyclerView catalogRecycler;
    @NonNull
    public final android.widget.TextView catalogBottomTab;
    @NonNull
    public final android.widget.TextView catalogTab;
    @NonNull
    public final android.support.v7.widget.RecyclerView commentRecycler;
    @NonNull
    public final android.widget.TextView commentBottomTab;
    @NonNull
    public final android.widget.TextView commentTab;
    @NonNull
    public final android.widget.TextView downloadButton;
    @NonNull
    public final android.widget.TextView detailTab;
    @NonNull
    public final android.widget.LinearLayout contentContainer;
    @NonNull
    public final android.support.constraint.ConstraintLayout headerBar;
    @NonNull
    public final android.widget.TextView recommendBottomTab;
    @NonNull
    public final android.widget.TextView extraTab;
    @NonNull
    public final android.widget.TextView detailBottomTab;
    @NonNull
    public final android.widget.LinearLayout subTab;
    @NonNull
    public final android.widget.LinearLayout catalogSection;
    @NonNull
    public final android.widget.LinearLayout commentSection;
    @NonNull
    public final android.widget.RelativeLayout recommendSection;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.ImageView moreButton;
    @NonNull
    public final android.widget.ImageView collectButton;
    @NonNull
    public final android.view.View reloadButton;
    @NonNull
    public final android.widget.LinearLayout downloadClickView;

    /**
     * Takes the binding component, the inflated root, the number of observable slots the subclass
     * tracks, and one argument per view, in a fixed order the subclass must follow. Four arguments
     * (extraText, extraLayout, extraRelativeLayout, extraLinearLayout) get no field of their own.
     * They are reachable only through downloadButton, contentLayout, recommendSection and subTab
     * respectively.
     */
    protected ActivityContentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.LinearLayout leftLayout
        , android.widget.ImageView coverImage
        , android.widget.LinearLayout middleLayout
        , android.widget.TextView priceText
        , android.widget.LinearLayout actionLayout
        , android.support.v7.widget.RecyclerView recyclerView
        , android.widget.TextView shareText
        , android.widget.TextView favoriteText
        , android.widget.TextView buyText
        , android.widget.LinearLayout bottomLayout
        , android.support.v7.widget.RecyclerView relatedRecyclerView
        , android.widget.TextView originalPriceText
        , android.widget.TextView stockText
        , android.widget.TextView extraText
        , android.widget.RelativeLayout headerLayout
        , android.widget.LinearLayout extraLayout
        , android.widget.TextView salesText
        , android.widget.TextView tagText
        , android.widget.FrameLayout contentFrame
        , android.support.constraint.ConstraintLayout infoLayout
        , android.widget.LinearLayout specLayout
        , android.view.View dividerView
        , android.widget.LinearLayout reviewLayout
        , android.widget.ImageView arrowImage
        , android.widget.ImageView giftImage
        , MyNestedScrollView scrollView
        , android.widget.LinearLayout footerLayout
        , android.widget.TextView ratingText
        , android.widget.TextView scoreText
        , android.widget.RelativeLayout extraRelativeLayout
        , android.widget.ImageView shareIcon
        , android.widget.LinearLayout cartLayout
        , TextDownloadView downloadView
        , android.widget.TextView buyButtonText
        , android.widget.LinearLayout extraLinearLayout
    ) {
        // Must come first, as Java requires, so the base class holds the root and the slot count
        // before any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        // findViewById searches the root's subtree and returns null when no view there has the id.
        // These looked-up fields are therefore null if the inflated layout lacks that id.
        this.layoutContainer = _root.findViewById(com.galronor.kezhiphone.R.id.layout_container);
        this.mainSection = _root.findViewById(com.galronor.kezhiphone.R.id.main_section);
        // The alias assignments read the constructor parameters, not the fields, so running them
        // before the plain assignments below changes nothing. backButton and coverImage, for
        // instance, end up as the same ImageView, and a visibility change made through one shows
        // through the other.
        this.coverContainer = leftLayout;
        this.detailSection = actionLayout;
        this.panelOwned = bottomLayout;
        this.onlineReadPanel = buyText;
        this.panelSupport = cartLayout;
        this.panelUnOwned = giftImage;
        this.panelUpdate = headerLayout;
        this.panelBoughtOrg = _root.findViewById(com.galronor.kezhiphone.R.id.panel_bought_org);
        this.textAuthor = tagText;
        this.textPublisher = buyButtonText;
        this.backButton = coverImage;
        this.bottomBar = middleLayout;
        this.boughtButton = priceText;
        this.catalogRecycler = recyclerView;
        this.catalogBottomTab = shareText;
        this.catalogTab = favoriteText;
        this.commentRecycler = relatedRecyclerView;
        this.commentBottomTab = originalPriceText;
        this.commentTab = stockText;
        // downloadButton is the only field that keeps the extraText argument.
        this.downloadButton = extraText;
        this.detailTab = salesText;
        this.contentContainer = _root.findViewById(com.galronor.kezhiphone.R.id.content_panel);
        this.headerBar = infoLayout;
        this.recommendBottomTab = ratingText;
        this.extraTab = scoreText;
        // detailBottomTab reuses the titleText argument, so setting text on detailBottomTab
        // changes what titleText shows.
        this.detailBottomTab = titleText;
        this.subTab = extraLinearLayout;
        this.catalogSection = reviewLayout;
        this.commentSection = specLayout;
        this.recommendSection = extraRelativeLayout;
        this.contentLayout = extraLayout;
        this.moreButton = arrowImage;
        this.collectButton = shareIcon;
        this.reloadButton = dividerView;
        this.downloadClickView = _root.findViewById(com.galronor.kezhiphone.R.id.download_click_view);
        // Plain assignments store each parameter under its own name. subtitleText, contentFrame,
        // scrollView, footerLayout and downloadView appear only here and have no second name.
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftLayout = leftLayout;
        this.coverImage = coverImage;
        this.middleLayout = middleLayout;
        this.priceText = priceText;
        this.actionLayout = actionLayout;
        this.recyclerView = recyclerView;
        this.shareText = shareText;
        this.favoriteText = favoriteText;
        this.buyText = buyText;
        this.bottomLayout = bottomLayout;
        this.relatedRecyclerView = relatedRecyclerView;
        this.originalPriceText = originalPriceText;
        this.stockText = stockText;
        this.headerLayout = headerLayout;
        this.salesText = salesText;
        this.tagText = tagText;
        this.contentFrame = contentFrame;
        this.infoLayout = infoLayout;
        this.specLayout = specLayout;
        this.dividerView = dividerView;
        this.reviewLayout = reviewLayout;
        this.arrowImage = arrowImage;
        this.giftImage = giftImage;
        this.scrollView = scrollView;
        this.footerLayout = footerLayout;
        this.ratingText = ratingText;
        this.scoreText = scoreText;
        this.shareIcon = shareIcon;
        this.cartLayout = cartLayout;
        this.downloadView = downloadView;
        this.buyButtonText = buyButtonText;
    }
    /**
     * Subclasses store the argument in viewModel; the annotation permits passing null.
     */
    public abstract void setViewModel(@Nullable ContentDetailViewModel viewModel);

}
