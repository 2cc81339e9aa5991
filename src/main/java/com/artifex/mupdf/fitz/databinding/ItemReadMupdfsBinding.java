/*
 * Declares the typed binding for the item_read_mupdfs page layout. It holds final references to
 * four views of that layout and the current MuPDFRecycleAdapter.CacheItem, and offers static
 * factories that either inflate the layout or attach to a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_read_mupdfs. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass implements setViewModel, storing
 * the item in mViewModel so that getViewModel returns it.
 */
package com.artifex.mupdf.fitz.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.artifex.mupdf.fitz.R;
import com.artifex.mupdf.fitz.photoview.PhotoView;
import com.artifex.mupdf.fitz.ui.core.MuPDFRecycleAdapter;
import com.artifex.mupdf.fitz.ui.core.MyRelativeLayout;

public abstract class ItemReadMupdfsBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final PhotoView ivPhoto;

    @NonNull
    public final MyRelativeLayout linearParent;

    @NonNull
    public final RelativeLayout normalPage;

    /**
     * Holds the item last given to setViewModel. It may be null, and getViewModel hands it back
     * unchanged.
     */
    @Bindable
    protected MuPDFRecycleAdapter.CacheItem mViewModel;

    /**
     * Receives views the subclass has already resolved from the inflated tree. _localFieldCount is
     * the number of observable slots the base class will track for this binding.
     */
    protected ItemReadMupdfsBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout emptyLayout, PhotoView ivPhoto, MyRelativeLayout linearParent, RelativeLayout normalPage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.ivPhoto = ivPhoto;
        this.linearParent = linearParent;
        this.normalPage = normalPage;
    }

    public abstract void setViewModel(@Nullable MuPDFRecycleAdapter.CacheItem viewModel);

    @Nullable
    public MuPDFRecycleAdapter.CacheItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemReadMupdfsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReadMupdfsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemReadMupdfsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent with attachToRoot false, so the item root is inflated detached and
        // gets no layout params from a parent.
        return (ItemReadMupdfsBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.item_read_mupdfs, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemReadMupdfsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemReadMupdfsBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.item_read_mupdfs, root, attachToRoot, bindingComponent);
    }

    public static ItemReadMupdfsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemReadMupdfsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from item_read_mupdfs.
        return (ItemReadMupdfsBinding)ViewDataBinding.<ViewDataBinding>bind(bindingComponent, view, R.layout.item_read_mupdfs);
    }
}
