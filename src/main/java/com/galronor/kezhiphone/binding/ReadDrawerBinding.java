package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galronor.kezhiphone.ui.read.chapter.MultiReadViewModel;
import com.galronor.kezhiphone.view.AutoDrawerLayout;
import com.galronor.kezhiphone.view.NoTouchLinearlayout;

/**
 * Base for the reading drawer layout bound to a MultiReadViewModel. Every view field is final and
 * assigned once in the constructor.
 */
public abstract class ReadDrawerBinding extends ViewDataBinding {
    
    @Bindable
    protected MultiReadViewModel viewModel;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView leftIcon;
    @NonNull
    public final AbstractReadSettingsBinding includedPanel;
    @NonNull
    public final android.widget.ImageView rightIcon;
    /**
     * This AutoDrawerLayout is the app's own view class, not the hc.library one used by
     * MainDrawerBinding. The view in the layout must be of this class.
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
    public final android.view.View dividerBottom;
    @NonNull
    public final NoTouchLinearlayout touchFreeContent;
    @NonNull
    public final ReadPageBinding includedBottom;
    @NonNull
    public final android.widget.ImageView moreIcon;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.ImageView refreshIcon;
    @NonNull
    public final android.widget.RelativeLayout headerLayout;
    @NonNull
    public final android.widget.RelativeLayout footerLayout;
    @NonNull
    public final ReadFunctionBinding includedHeader;
    @NonNull
    public final ReadPanelBinding includedFooter;

    /**
     * The order must match the subclass's casts. Several ImageViews, two Views and two
     * RelativeLayouts share types, so swapping two of them compiles but binds the wrong view.
     */
    protected ReadDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , android.widget.ImageView leftIcon
        , AbstractReadSettingsBinding includedPanel
        , android.widget.ImageView rightIcon
        , AutoDrawerLayout drawerLayout
        , android.widget.ImageView backIcon
        , android.widget.ImageView searchIcon
        , android.widget.ImageView shareIcon
        , android.view.View dividerTop
        , android.view.View dividerBottom
        , NoTouchLinearlayout touchFreeContent
        , ReadPageBinding includedBottom
        , android.widget.ImageView moreIcon
        , android.widget.TextView countText
        , android.widget.ImageView refreshIcon
        , android.widget.RelativeLayout headerLayout
        , android.widget.RelativeLayout footerLayout
        , ReadFunctionBinding includedHeader
        , ReadPanelBinding includedFooter
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.includedPanel = includedPanel;
        this.rightIcon = rightIcon;
        this.drawerLayout = drawerLayout;
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
        this.shareIcon = shareIcon;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.touchFreeContent = touchFreeContent;
        this.includedBottom = includedBottom;
        this.moreIcon = moreIcon;
        this.countText = countText;
        this.refreshIcon = refreshIcon;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.includedHeader = includedHeader;
        this.includedFooter = includedFooter;
    }
    /**
     * Null is allowed. The subclass stores the value into viewModel and requests a rebind.
     */
    public abstract void setViewModel(@Nullable MultiReadViewModel viewModel);

}
