package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galronor.kezhiphone.ui.bookmark.ReadPresenter;
import com.galronor.kezhiphone.view.NoTouchLinearlayout;

import hc.library.common.view.drawlayout.AutoDrawerLayout;

/**
 * Base for a drawer layout bound to a ReadPresenter. Every view field is final and set once in the
 * constructor.
 */
public abstract class MainDrawerBinding extends ViewDataBinding {
    
    @Bindable
    protected ReadPresenter viewModel;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView menuIcon;
    @NonNull
    public final BottomBarBinding includedLeft;
    @NonNull
    public final RightDrawerBinding includedRight;
    @NonNull
    public final android.widget.ImageView closeIcon;
    /**
     * This AutoDrawerLayout is the one from hc.library, and the layout's drawer view must be of
     * that class.
     */
    @NonNull
    public final AutoDrawerLayout drawerLayout;
    @NonNull
    public final android.widget.ImageView backIcon;
    @NonNull
    public final android.widget.ImageView searchIcon;
    @NonNull
    public final android.widget.ImageView shareIcon;
    @NonNull
    public final android.view.View dividerTop;
    @NonNull
    public final android.view.View dividerMiddle;
    @NonNull
    public final android.view.View dividerBottom;
    @NonNull
    public final NoTouchLinearlayout touchFreeContent;
    @NonNull
    public final android.widget.LinearLayout contentContainer;
    @NonNull
    public final android.widget.ImageView moreIcon;
    @NonNull
    public final BottomBarBinding3 includedBottom;
    @NonNull
    public final android.widget.ImageView refreshIcon;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.RelativeLayout headerLayout;
    @NonNull
    public final android.widget.ImageView logoIcon;

    /**
     * The parameter order must match the subclass's call exactly. Many arguments share the
     * ImageView, TextView or View type, so a shifted argument compiles but wires the wrong view.
     * Some parameters here have no matching field.
     */
    protected MainDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , android.widget.ImageView menuIcon
        , BottomBarBinding includedLeft
        , RightDrawerBinding includedRight
        , android.widget.ImageView closeIcon
        , AutoDrawerLayout drawerLayout
        , android.widget.ImageView backIcon
        , android.widget.ImageView searchIcon
        , android.widget.ImageView shareIcon
        , android.view.View dividerTop
        , android.view.View dividerMiddle
        , android.view.View dividerBottom
        , android.widget.TextView extraText
        , NoTouchLinearlayout touchFreeContent
        , android.widget.LinearLayout contentContainer
        , android.widget.ImageView moreIcon
        , BottomBarBinding3 includedBottom
        , android.widget.ImageView refreshIcon
        , android.widget.TextView countText
        , android.widget.RelativeLayout headerLayout
        , android.widget.ImageView logoIcon
        , android.widget.RelativeLayout extraLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.menuIcon = menuIcon;
        this.includedLeft = includedLeft;
        this.includedRight = includedRight;
        this.closeIcon = closeIcon;
        this.drawerLayout = drawerLayout;
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
        this.shareIcon = shareIcon;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.touchFreeContent = touchFreeContent;
        this.contentContainer = contentContainer;
        this.moreIcon = moreIcon;
        this.includedBottom = includedBottom;
        this.refreshIcon = refreshIcon;
        this.countText = countText;
        this.headerLayout = headerLayout;
        this.logoIcon = logoIcon;
    }
    /**
     * Null is allowed. The subclass stores the value into viewModel and updates the views.
     */
    public abstract void setViewModel(@Nullable ReadPresenter viewModel);

}
