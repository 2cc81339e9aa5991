/*
 * Binds a resource list layout whose views are found by id but receive no data. setViewModel
 * ignores its argument, onFieldChange reports no change, and executeBindings only clears the dirty
 * flags, so a rebind leaves every view as it was inflated.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.artifex.mupdf.fitz.ui.core.MuPDFRecycleAdapter;

import org.geometerplus.zlibrary.ui.android.R;

public class ResourceListBindingImpl extends ResourceListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each entry maps a view id in the layout to its slot in the bindings array, using slots 1
        // to 13; slot 0 is the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231433, 1);
        sViewsWithIds.put(2131232747, 2);
        sViewsWithIds.put(R.id.resource_icon, 3);
        sViewsWithIds.put(2131232447, 4);
        sViewsWithIds.put(2131230946, 5);
        sViewsWithIds.put(2131232496, 6);
        sViewsWithIds.put(2131230752, 7);
        sViewsWithIds.put(2131231536, 8);
        sViewsWithIds.put(2131232197, 9);
        sViewsWithIds.put(2131232448, 10);
        sViewsWithIds.put(2131230947, 11);
        sViewsWithIds.put(2131232497, 12);
        sViewsWithIds.put(2131230753, 13);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ResourceListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root plus the thirteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ResourceListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not in slot order: slot 7
        // comes first, then slot 13, then slot 5, and so on.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[11]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[12]
                , (android.widget.LinearLayout) bindings[2]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests one bind pass; because executeBindings writes no views, the pass only clears
        // the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Only id 5 is accepted, as a CacheItem; other ids return false. A non-null value of another
     * type throws ClassCastException on the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((MuPDFRecycleAdapter.CacheItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // The layout binds nothing from this variable, so setting it has no effect.
    public void setViewModel(@Nullable MuPDFRecycleAdapter.CacheItem viewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings return false after each pass, including the
        // first pass requested by the constructor.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
