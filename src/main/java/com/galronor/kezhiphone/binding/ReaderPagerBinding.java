/*
 * Shows a MultiReadViewModel's tocTitle in the prevLabel TextView, or an empty string when the
 * title or the model is absent. It also hands fourteen looked-up views, including a ViewPager, a
 * ListView and a RecyclerView, to ReadPageBinding. setViewModel marks bit 0x2, a change in the
 * registered tocTitle field marks 0x1, and invalidateAll marks 0x4. executeBindings snapshots the
 * mask and, on any of these bits, re-reads and re-registers tocTitle and then sets the text.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.read.chapter.MultiReadViewModel;

import org.geometerplus.zlibrary.ui.android.R;

public class ReaderPagerBinding extends ReadPageBinding {
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;
    /**
     * Indices 2 to 14 come from resource ids. Index 0 is the root, and index 1 is a bound TextView
     * located by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(2131232459, 2);
        sViewsWithIds.put(2131231084, 3);
        sViewsWithIds.put(R.id.ivLine1, 4);
        sViewsWithIds.put(2131231942, 5);
        sViewsWithIds.put(2131231660, 6);
        sViewsWithIds.put(2131230979, 7);
        sViewsWithIds.put(2131231661, 8);
        sViewsWithIds.put(2131231013, 9);
        sViewsWithIds.put(2131232768, 10);
        sViewsWithIds.put(galronor.netsdk.R.id.recycler_view, 11);
        sViewsWithIds.put(2131231773, 12);
        sViewsWithIds.put(com.artifex.mupdf.fitz.R.id.no_data, 13);
        sViewsWithIds.put(R.id.no_data_image, 14);
    }

    public ReaderPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: the root, the tagged TextView and thirteen mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludedLayouts, sViewsWithIds));
    }

    private ReaderPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0, which executeBindings uses for tocTitle.
        super(bindingComponent, root, 1, (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[3],
                (RelativeLayout) bindings[4], (RelativeLayout) bindings[6], (RelativeLayout) bindings[8],
                (ListView) bindings[12], (LinearLayout) bindings[13], (ImageView) bindings[14], (TextView) bindings[1],
                (TextView) bindings[5], (RecyclerView) bindings[11], (LinearLayout) bindings[2],
                (ViewPager) bindings[10]);
        // Clears the tag that mapBindings used to find the bound TextView at index 1.
        for (int i : new int[]{1}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.prevLabel.setTag(null);
        setRootTag(root);
        // Bit 0x4 alone passes the 0x7 test, so the first bind sets the label even without a view
        // model; in that case it shows an empty string.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only variable id 5 is accepted and is cast to MultiReadViewModel; a wrong type throws
        // ClassCastException, and any other id returns false.
        if (5 == variableId) {
            setViewModel((MultiReadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MultiReadViewModel ViewModel) {
        // Bit 0x2 plus requestRebind makes the next bind read tocTitle from the new model;
        // notifyPropertyChanged(5) tells listeners on this binding that variable 5 changed.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; a notice from any other slot returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<java.lang.String> TitleChanged, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object notice an ObservableField sends when set; returning
            // true lets the base class schedule the rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a title change that arrives mid-bind
        // sets a new bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetTocTitleGet = null;
        boolean viewModelGetTocTitleJavaLangStringNull = false;
        java.lang.String viewModelGetTocTitleJavaLangStringNullViewModelGetTocTitleGetViewModelGetTocTitleGet = null;
        MultiReadViewModel viewModel = this.viewModel;
        ObservableField<java.lang.String> viewModelTocTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tocTitle
                    viewModelTocTitle = viewModel.getTocTitle();
                }
                // Registering even a null field moves slot 0 to the current model's tocTitle, so
                // the field of a replaced model stops marking this binding.
                updateRegistration(0, viewModelTocTitle);


                if (viewModelTocTitle != null) {
                    // read viewModel.tocTitle.get()
                    viewModelGetTocTitleGet = viewModelTocTitle.get();
                }


                // read viewModel.tocTitle.get() == null
                viewModelGetTocTitleJavaLangStringNull = (viewModelGetTocTitleGet) == (null);
                // Records the result of the null test as bit 0x10 (null) or 0x8 (non-null) in the
                // local copy only; mDirtyFlags is not changed by this.
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelGetTocTitleJavaLangStringNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read viewModel.tocTitle.get() == null ? "" : viewModel.tocTitle.get()
                viewModelGetTocTitleJavaLangStringNullViewModelGetTocTitleGetViewModelGetTocTitleGet = ((viewModelGetTocTitleJavaLangStringNull) ? (""): (viewModelGetTocTitleGet));
        }
        // Example: setting tocTitle to "Chapter 3" fires slot 0 and sets 0x1, and this pass writes
        // "Chapter 3"; setting it to null makes the label "".
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.prevLabel, viewModelGetTocTitleJavaLangStringNullViewModelGetTocTitleGetViewModelGetTocTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
