/*
 * Holds the typed view and child-binding references for a reading screen built around the app's
 * AutoDrawerLayout, bound to a MultiReadViewModel through the abstract setViewModel. The protected
 * constructor stores every argument under its own name, and ten of them also under a second name.
 * Pairs such as titleText and bottomMessageText are therefore the same view, and a change through
 * either name affects both.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galronor.kezhiphone.ui.read.chapter.MultiReadViewModel;
import com.galronor.kezhiphone.view.AutoDrawerLayout;
import com.galronor.kezhiphone.view.NoTouchLinearlayout;

public abstract class ReadDrawerBinding extends ViewDataBinding {
    
    /**
     * Starts null; only a subclass's setViewModel assigns it.
     */
    @Bindable
    protected MultiReadViewModel viewModel;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView leftIcon;
    /**
     * bottomMenu, drawerMenu, topMenu and voiceMenu hold bindings of nested layouts, not views;
     * reach their views through those bindings.
     */
    @NonNull
    public final AbstractReadSettingsBinding bottomMenu;
    @NonNull
    public final android.widget.ImageView rightIcon;
    /**
     * This AutoDrawerLayout is the app's own class from its view package, not the same-named
     * library type that MainDrawerBinding imports.
     */
    @NonNull
    public final AutoDrawerLayout autoDrawerLayout;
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
    public final ReadPageBinding drawerMenu;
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
    public final ReadFunctionBinding topMenu;
    @NonNull
    public final ReadPanelBinding voiceMenu;
    /**
     * From here down, each field is a second name for a view above and is assigned from the same
     * constructor argument.
     */
    @NonNull
    public final android.widget.TextView bottomMessageText;
    @NonNull
    public final android.widget.ImageView addNoteMenu;
    @NonNull
    public final android.widget.ImageView closeSearchButton;
    @NonNull
    public final android.widget.ImageView nextResultButton;
    @NonNull
    public final android.widget.ImageView prevResultButton;
    @NonNull
    public final android.widget.ImageView searchInBookButton;
    @NonNull
    public final android.view.View ideaMenu;
    @NonNull
    public final NoTouchLinearlayout searchJumpLayout;
    @NonNull
    public final android.widget.ImageView loadingImage;
    @NonNull
    public final android.widget.ImageView menuBackground;

    /**
     * Takes nineteen arguments after the slot count, and every one of them ends up in at least one
     * field. They must arrive in this order for each view to land under the intended name.
     */
    protected ReadDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , android.widget.ImageView leftIcon
        , AbstractReadSettingsBinding bottomMenu
        , android.widget.ImageView rightIcon
        , AutoDrawerLayout autoDrawerLayout
        , android.widget.ImageView backIcon
        , android.widget.ImageView searchIcon
        , android.widget.ImageView shareIcon
        , android.view.View dividerTop
        , android.view.View dividerBottom
        , NoTouchLinearlayout touchFreeContent
        , ReadPageBinding drawerMenu
        , android.widget.ImageView moreIcon
        , android.widget.TextView countText
        , android.widget.ImageView refreshIcon
        , android.widget.RelativeLayout headerLayout
        , android.widget.RelativeLayout footerLayout
        , ReadFunctionBinding topMenu
        , ReadPanelBinding voiceMenu
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Aliases read parameters, so they can precede the plain assignments. dividerTop has no
        // second name, while dividerBottom doubles as ideaMenu.
        this.bottomMessageText = titleText;
        this.addNoteMenu = leftIcon;
        this.closeSearchButton = rightIcon;
        this.nextResultButton = backIcon;
        this.prevResultButton = searchIcon;
        this.searchInBookButton = shareIcon;
        this.ideaMenu = dividerBottom;
        this.searchJumpLayout = touchFreeContent;
        this.loadingImage = moreIcon;
        this.menuBackground = refreshIcon;
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.bottomMenu = bottomMenu;
        this.rightIcon = rightIcon;
        this.autoDrawerLayout = autoDrawerLayout;
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
        this.shareIcon = shareIcon;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.touchFreeContent = touchFreeContent;
        this.drawerMenu = drawerMenu;
        this.moreIcon = moreIcon;
        this.countText = countText;
        this.refreshIcon = refreshIcon;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.topMenu = topMenu;
        this.voiceMenu = voiceMenu;
    }
    /**
     * Subclasses store the MultiReadViewModel in viewModel; the parameter may be null.
     */
    public abstract void setViewModel(@Nullable MultiReadViewModel viewModel);

}
