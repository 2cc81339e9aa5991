/*
 * Exposes a LinearLayout container and three ImageView buttons as public final fields and keeps a
 * bindable MultiReadViewModel. ReadTopBarFunctionParentBinding fills the fields from its mapped
 * slots 1 to 4 and implements setViewModel. getViewModel returns the stored field, or null before
 * any model is set.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Action buttons of the EPUB reader's top bar (read_top_bar_function_parent): bookmark, search
 * and share, bound to the MultiReadViewModel.
 */
public abstract class ReadTopBarFunctionBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout toolsLayout;
    @NonNull
    public final android.widget.ImageView bookmarkButton;
    @NonNull
    public final android.widget.ImageView searchButton;
    @NonNull
    public final android.widget.ImageView shareButton;
    @Bindable
    protected com.galronor.kezhiphone.ui.read.chapter.MultiReadViewModel mViewModel;

    /**
     * The three ImageView parameters can be swapped without a compile error, so callers must keep
     * the bookmark, search, share order.
     */
    protected ReadTopBarFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout toolsLayout
        , android.widget.ImageView bookmarkButton
        , android.widget.ImageView searchButton
        , android.widget.ImageView shareButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolsLayout = toolsLayout;
        this.bookmarkButton = bookmarkButton;
        this.searchButton = searchButton;
        this.shareButton = shareButton;
    }

    public abstract void setViewModel(@Nullable com.galronor.kezhiphone.ui.read.chapter.MultiReadViewModel viewModel);

    @Nullable
    public com.galronor.kezhiphone.ui.read.chapter.MultiReadViewModel getViewModel() {
        return mViewModel;
    }
}
