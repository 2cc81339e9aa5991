/*
 * Maps the views of a panel layout, one ImageView, five LinearLayouts and two TextViews, into the
 * PanelBinding base fields. It declares no variables or observables, so binding only clears its
 * dirty bit.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.artifex.mupdf.fitz.R;

public class TrianglePanelBinding extends PanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The first two keys are the imported R id constants and the rest are literal keys; each
        // sends its view to the slot given.
        sViewsWithIds.put(R.id.triangle, 1);
        sViewsWithIds.put(R.id.linear_parent, 2);
        sViewsWithIds.put(2131231843, 3);
        sViewsWithIds.put(2131232364, 4);
        sViewsWithIds.put(2131231469, 5);
        sViewsWithIds.put(2131231470, 6);
        sViewsWithIds.put(2131231281, 7);
        sViewsWithIds.put(2131231612, 8);
    }
    // views
    @NonNull
    private final LinearLayout mRoot;

    public TrianglePanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and the eight views mapped by key in 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TrianglePanelBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The base class takes the slots in its own parameter order, not slot order: slot 7 comes
        // first and the ImageView in slot 1 comes last. Each cast must match the view in that
        // slot.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.ImageView) bindings[1]
                );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; setting it schedules one pass that clears it.
                mDirtyFlags = 0x1L;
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
        // Accepts any id and returns true while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags ends the pending state that hasPendingBindings reports; no views are
        // written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
