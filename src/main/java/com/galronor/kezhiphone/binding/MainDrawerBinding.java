/*
 * Holds the typed references for a screen built around an AutoDrawerLayout, bound to a
 * ReadPresenter through the abstract setViewModel. A subclass passes each view, or the binding of
 * an included layout, to the protected constructor. The constructor stores each one under its own
 * name and, for eleven of them, also under a second name, so pairs such as menuIcon and searchList
 * are one object. The extraText and extraLayout arguments are accepted but kept in no field.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galronor.kezhiphone.ui.bookmark.ReadPresenter;
import com.galronor.kezhiphone.view.NoTouchLinearlayout;

import hc.library.common.view.drawlayout.AutoDrawerLayout;

public abstract class MainDrawerBinding extends ViewDataBinding {
    
    /**
     * Starts null; only a subclass's setViewModel assigns it.
     */
    @Bindable
    protected ReadPresenter viewModel;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView menuIcon;
    /**
     * bottomBar, topBar and drawerPanel hold child binding objects, not views; reach their views
     * through those bindings' own fields.
     */
    @NonNull
    public final BottomBarBinding bottomBar;
    @NonNull
    public final RightDrawerBinding topBar;
    @NonNull
    public final android.widget.ImageView closeIcon;
    /**
     * The library's AutoDrawerLayout type, imported from the common view package.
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
    /**
     * The app's own NoTouchLinearlayout type; this field and searchJumpLayout refer to the same
     * object.
     */
    @NonNull
    public final NoTouchLinearlayout touchFreeContent;
    @NonNull
    public final android.widget.LinearLayout contentContainer;
    @NonNull
    public final android.widget.ImageView moreIcon;
    @NonNull
    public final AbstractMultiReadCatalogBinding drawerPanel;
    @NonNull
    public final android.widget.ImageView refreshIcon;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.RelativeLayout headerLayout;
    @NonNull
    public final android.widget.ImageView logoIcon;
    /**
     * Every field from here down is a second name for a view already held above, and since all are
     * final both names keep reaching the same object. For example, searchList is menuIcon and
     * endPageAd is moreIcon.
     */
    @NonNull
    public final android.widget.ImageView searchList;
    @NonNull
    public final android.widget.ImageView searchNext;
    @NonNull
    public final android.widget.ImageView searchPrevious;
    @NonNull
    public final android.widget.ImageView searchClose;
    @NonNull
    public final android.widget.ImageView addNoteButton;
    @NonNull
    public final android.view.View guideLayout;
    @NonNull
    public final android.view.View guideImage;
    @NonNull
    public final android.view.View ideaMenu;
    @NonNull
    public final NoTouchLinearlayout searchJumpLayout;
    @NonNull
    public final android.widget.ImageView loadingImage;
    @NonNull
    public final android.widget.ImageView endPageAd;

    /**
     * Arguments must arrive in this order. extraText sits between dividerBottom and
     * touchFreeContent, and extraLayout comes last; both are dropped once the constructor returns.
     */
    protected MainDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , android.widget.ImageView menuIcon
        , BottomBarBinding bottomBar
        , RightDrawerBinding topBar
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
        , AbstractMultiReadCatalogBinding drawerPanel
        , android.widget.ImageView refreshIcon
        , android.widget.TextView countText
        , android.widget.RelativeLayout headerLayout
        , android.widget.ImageView logoIcon
        , android.widget.RelativeLayout extraLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Aliases are set from parameters first. Their position relative to the plain assignments
        // has no effect, because none of these lines reads a field.
        this.searchList = menuIcon;
        this.searchNext = backIcon;
        this.searchPrevious = searchIcon;
        this.searchClose = closeIcon;
        this.addNoteButton = shareIcon;
        this.guideLayout = dividerTop;
        this.guideImage = dividerMiddle;
        this.ideaMenu = dividerBottom;
        this.searchJumpLayout = touchFreeContent;
        this.loadingImage = refreshIcon;
        this.endPageAd = moreIcon;
        this.titleText = titleText;
        this.menuIcon = menuIcon;
        this.bottomBar = bottomBar;
        this.topBar = topBar;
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
        this.drawerPanel = drawerPanel;
        this.refreshIcon = refreshIcon;
        this.countText = countText;
        this.headerLayout = headerLayout;
        this.logoIcon = logoIcon;
    }
    /**
     * Subclasses store the ReadPresenter in viewModel; the parameter may be null.
     */
    public abstract void setViewModel(@Nullable ReadPresenter viewModel);

}
