/*
 * Exposes eight views of a menu layout as public final fields: three clickable LinearLayouts with
 * their TextViews, plus a container and an ImageView. ReadActionMenuBindingImpl supplies them from
 * its mapped slots 1 to 8 in parameter order. It also implements setViewModel, which stores into
 * mViewModel and marks the binding dirty, and getViewModel reads that field back.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * More-actions pop-up of the EPUB reader (read_top_bar_more_pop): comment, share and feedback
 * items with their texts, bound to the MultiReadViewModel.
 */
public abstract class ReadActionMenuBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout backgroundLayout;
    @NonNull
    public final android.widget.ImageView triangleIcon;
    @NonNull
    public final android.widget.LinearLayout commentItem;
    @NonNull
    public final android.widget.TextView primaryText;
    @NonNull
    public final android.widget.LinearLayout shareItem;
    @NonNull
    public final android.widget.TextView secondaryText;
    @NonNull
    public final android.widget.LinearLayout feedbackItem;
    @NonNull
    public final android.widget.TextView feedbackText;
    /**
     * The field is protected so ReadActionMenuBindingImpl can assign it in setViewModel without
     * going through a setter on the base.
     */
    @Bindable
    protected com.galronor.kezhiphone.ui.read.chapter.MultiReadViewModel mViewModel;

    /**
     * Four LinearLayout and four TextView parameters share types, so the compiler does not check
     * argument order. It must follow the subclass's slot order, where slot 1 is backgroundLayout
     * and slot 8 is feedbackText.
     */
    protected ReadActionMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout backgroundLayout
        , android.widget.ImageView triangleIcon
        , android.widget.LinearLayout commentItem
        , android.widget.TextView primaryText
        , android.widget.LinearLayout shareItem
        , android.widget.TextView secondaryText
        , android.widget.LinearLayout feedbackItem
        , android.widget.TextView feedbackText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundLayout = backgroundLayout;
        this.triangleIcon = triangleIcon;
        this.commentItem = commentItem;
        this.primaryText = primaryText;
        this.shareItem = shareItem;
        this.secondaryText = secondaryText;
        this.feedbackItem = feedbackItem;
        this.feedbackText = feedbackText;
    }

    public abstract void setViewModel(@Nullable com.galronor.kezhiphone.ui.read.chapter.MultiReadViewModel viewModel);

    @Nullable
    public com.galronor.kezhiphone.ui.read.chapter.MultiReadViewModel getViewModel() {
        return mViewModel;
    }
}
