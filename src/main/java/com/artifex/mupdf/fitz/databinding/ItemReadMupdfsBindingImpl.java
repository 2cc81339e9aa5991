/*
 * Implements the page item binding. It maps five views of the inflated tree, keeps a bit set of
 * dirty flags, and on each rebind copies the CacheItem's bitmap, loading state and error text into
 * those views. Setting the item, or a change in one of its three observables, raises a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears the bits under the
 * lock and refreshes only the views whose inputs changed. Each pass re-registers listeners on the
 * observables the current item exposes, so replacing the item moves the listeners to the new
 * item's fields.
 */
package com.artifex.mupdf.fitz.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.artifex.mupdf.fitz.BR;
import com.artifex.mupdf.fitz.R;

public class ItemReadMupdfsBindingImpl extends ItemReadMupdfsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the normal_page id to slot 4 of the bindings array, which the constructor casts to
        // normalPage. No layouts are included, so sIncludes stays null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.normal_page, 4);
    }
    /**
     * TextView at slot 3 that shows the error text. The base class has no field for it, so it is
     * kept here.
     */
    @NonNull
    private final TextView mboundView3;

    public ItemReadMupdfsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array from the root's tree. Slot 0 becomes linearParent, slot
        // 1 ivPhoto, slot 2 emptyLayout, slot 3 the text view and slot 4 normalPage.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemReadMupdfsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots: 0 for bitmap, 1 for isLoading and 2 for errorText.
        // These numbers match updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[2]
            , (com.artifex.mupdf.fitz.photoview.PhotoView) bindings[1]
            , (com.artifex.mupdf.fitz.ui.core.MyRelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            );
        for (int i : new int[]{1, 2, 3}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        this.emptyLayout.setTag(null);
        this.ivPhoto.setTag(null);
        this.linearParent.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Tags the root with this binding after the other views' tags are cleared.
        setRootTag(root);
        // Leaves a full rebind pending, so the views get filled on the first pass even if no item
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags instead of OR-ing them is enough, because 0x10 lies inside
                // every mask executeBindings tests, so all three view groups refresh.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including the all-ones starting value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is recognised; any other id returns false and changes
        // nothing. A null item is accepted and blanks the views on the next pass.
        if (BR.viewModel == variableId) {
            setViewModel((com.artifex.mupdf.fitz.ui.core.MuPDFRecycleAdapter.CacheItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.artifex.mupdf.fitz.ui.core.MuPDFRecycleAdapter.CacheItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in masks 0x19, 0x1a and 0x1c, so a new item refreshes the photo, both
            // visibilities and the error text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration. Ids outside 0–2 are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBitmap((android.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelErrorText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBitmap(android.databinding.ObservableField<android.graphics.Bitmap> ViewModelBitmap, int fieldId) {
        // Only a whole-object notification (BR._all) marks bit 0x1. Returning true lets the base
        // class request a rebind; other property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(android.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorText(android.databinding.ObservableField<java.lang.String> ViewModelErrorText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change arriving mid-pass sets fresh
            // bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        int viewModelIsLoadingViewGONEViewVISIBLE = 0;
        android.graphics.Bitmap viewModelBitmapGet = null;
        android.databinding.ObservableField<android.graphics.Bitmap> viewModelBitmap = null;
        java.lang.String viewModelErrorTextGet = null;
        boolean viewModelIsLoadingGet = false;
        android.databinding.ObservableField<java.lang.String> viewModelErrorText = null;
        // The whole pass works from this one snapshot of the item.
        com.artifex.mupdf.fitz.ui.core.MuPDFRecycleAdapter.CacheItem viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelIsLoading = null;

        // 0x1f covers flags 0 to 4. Each block below tests its own flag together with the item and
        // invalidateAll bits (0x18).
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a bitmap change leaves dirtyFlags at 0x1. Then 0x1 & 0x19 is nonzero while
            // 0x1 & 0x1a and 0x1 & 0x1c are 0, so only the photo is refreshed.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.bitmap
                        viewModelBitmap = viewModel.getBitmap();
                    }
                    // Registers slot 0 before reading the value, so later set() calls on this
                    // field mark bit 0x1. With no item, null is passed.
                    updateRegistration(0, viewModelBitmap);


                    if (viewModelBitmap != null) {
                        // read viewModel.bitmap.get()
                        viewModelBitmapGet = viewModelBitmap.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.getIsLoading();
                    }
                    updateRegistration(1, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelIsLoadingGet) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.isLoading.get() ? View.VISIBLE : View.GONE
                    viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.isLoading.get() ? View.GONE : View.VISIBLE
                    viewModelIsLoadingViewGONEViewVISIBLE = ((viewModelIsLoadingGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.errorText
                        viewModelErrorText = viewModel.getErrorText();
                    }
                    updateRegistration(2, viewModelErrorText);


                    if (viewModelErrorText != null) {
                        // read viewModel.errorText.get()
                        viewModelErrorTextGet = viewModelErrorText.get();
                    }
            }
        }
        // While loading, emptyLayout is VISIBLE and the text view GONE; otherwise it is the
        // reverse. A null item or null isLoading reads as false, which shows the text view.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.emptyLayout.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(viewModelIsLoadingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null item or null bitmap field hands setPhotoViewPdf a null Bitmap.
            com.artifex.mupdf.fitz.BindingAdapterConfig.setPhotoViewPdf(this.ivPhoto, viewModelBitmapGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The text becomes null when the item or its errorText field is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelErrorTextGet);
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bitmap
        flag 1 (0x2L): viewModel.isLoading
        flag 2 (0x4L): viewModel.errorText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L), flag 7 (0x80L): set while viewModel.isLoading is false
        flag 6 (0x40L), flag 8 (0x100L): set while viewModel.isLoading is true
    flag mapping end*/
}
