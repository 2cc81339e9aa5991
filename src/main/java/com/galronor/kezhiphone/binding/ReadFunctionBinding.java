package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Base binding for the reading function layout. topBar is the binding of an included layout, and
 * viewModel is filled only through setViewModel.
 */
public abstract class ReadFunctionBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView backIcon;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final ReadTopBarFunctionBinding topBar;
    @NonNull
    public final android.widget.ImageView shareIcon;
    @Bindable
    protected com.galronor.kezhiphone.ui.read.chapter.MultiReadViewModel viewModel;

    protected ReadFunctionBinding(Object bindingComponent, View root_, int localFieldCount
        , android.widget.ImageView backIcon
        , ReadTopBarFunctionBinding topBar
        , android.widget.ImageView shareIcon
        , android.widget.LinearLayout contentLayout
        , android.widget.ImageView shareIcon_1
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.backIcon = shareIcon;
        this.contentLayout = contentLayout;
        this.topBar = topBar;
        this.shareIcon = shareIcon_1;
    }

    public abstract void setViewModel(@Nullable com.galronor.kezhiphone.ui.read.chapter.MultiReadViewModel viewModel);
}
