/*
 * Holds the views of the reading function layout and the bindable MultiReadViewModel for its
 * subclass. Several public fields are aliases: the constructor stores one view under two names, so
 * both names always refer to the same object.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Base binding for the reading function layout. topActions is the binding of an included layout, and
 * viewModel is filled only through setViewModel.
 */
public abstract class ReadFunctionBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView backIcon;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final ReadTopBarFunctionBinding topActions;
    @NonNull
    public final android.widget.ImageView shareIcon;
    @Bindable
    protected com.galronor.kezhiphone.ui.read.chapter.MultiReadViewModel viewModel;
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.widget.ImageView moreButton;
    @NonNull
    public final android.widget.LinearLayout topBarLayout;

    /**
     * closeButton and backIcon both get backIcon, moreButton and shareIcon both get shareIcon_1,
     * and topBarLayout and contentLayout both get contentLayout.
     */
    protected ReadFunctionBinding(Object bindingComponent, View root_, int localFieldCount
        , android.widget.ImageView backIcon
        , ReadTopBarFunctionBinding topActions
        , android.widget.ImageView shareIcon
        , android.widget.LinearLayout contentLayout
        , android.widget.ImageView shareIcon_1
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.closeButton = backIcon;
        this.moreButton = shareIcon_1;
        this.topBarLayout = contentLayout;
        this.backIcon = backIcon;
        this.contentLayout = contentLayout;
        this.topActions = topActions;
        this.shareIcon = shareIcon_1;
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable com.galronor.kezhiphone.ui.read.chapter.MultiReadViewModel viewModel);
}
