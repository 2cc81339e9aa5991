/*
 * Stores ten views of a title bar as public final fields, four LinearLayouts, five ImageViews and
 * one TextView, plus a bindable ReadPresenter. A subclass maps the views, passes them in parameter
 * order and implements setViewModel. getViewModel returns whatever mViewModel holds, which is null
 * until something assigns it.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Top bar of the PDF reader (fragment_multi_pdf_top_bar): close, title, listen, share, search and
 * more buttons, and two flag icons bound to a ReadPresenter.
 */
public abstract class RightDrawerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout listenButton;
    @NonNull
    public final android.widget.ImageView flagOneView;
    @NonNull
    public final android.widget.LinearLayout shareButton;
    @NonNull
    public final android.widget.ImageView flagTwoView;
    @NonNull
    public final android.widget.ImageView moreButton;
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.widget.LinearLayout searchButton;
    @NonNull
    public final android.widget.ImageView searchIcon;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.LinearLayout titleBar;
    /**
     * The field is protected rather than private so a subclass's setViewModel can write it
     * directly.
     */
    @Bindable
    protected com.galronor.kezhiphone.ui.bookmark.ReadPresenter mViewModel;

    /**
     * Parameter order is the only thing tying each view to its field. The four LinearLayout and
     * five ImageView parameters can be swapped silently, so a subclass must pass them exactly as
     * listed.
     */
    protected RightDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout listenButton
        , android.widget.ImageView flagOneView
        , android.widget.LinearLayout shareButton
        , android.widget.ImageView flagTwoView
        , android.widget.ImageView moreButton
        , android.widget.ImageView closeButton
        , android.widget.LinearLayout searchButton
        , android.widget.ImageView searchIcon
        , android.widget.TextView titleText
        , android.widget.LinearLayout titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listenButton = listenButton;
        this.flagOneView = flagOneView;
        this.shareButton = shareButton;
        this.flagTwoView = flagTwoView;
        this.moreButton = moreButton;
        this.closeButton = closeButton;
        this.searchButton = searchButton;
        this.searchIcon = searchIcon;
        this.titleText = titleText;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(@Nullable com.galronor.kezhiphone.ui.bookmark.ReadPresenter viewModel);

    @Nullable
    public com.galronor.kezhiphone.ui.bookmark.ReadPresenter getViewModel() {
        return mViewModel;
    }
}
