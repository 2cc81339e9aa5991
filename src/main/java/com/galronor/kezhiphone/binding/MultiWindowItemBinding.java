/*
 * Holds the views of a LinearLayout row and accepts a ReadModeViewModel as variable id 5, but
 * binds no data. It registers no observables and setHost keeps nothing, so executeBindings only
 * clears the dirty bit that invalidateAll sets.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.galronor.kezhiphone.ui.multiwindow.ReadModeViewModel;

public class MultiWindowItemBinding extends MultiWindowItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 receives a plain View and slot 2 a RelativeLayout through these keys; slot 0 is
        // the root.
        sViewsWithIds.put(2131231529, 1);
        sViewsWithIds.put(2131231453, 2);
    }
    // views
    @NonNull
    private final LinearLayout mRoot;

    public MultiWindowItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two views mapped by key.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MultiWindowItemBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Zero local field ids, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[2]
                , (android.view.View) bindings[1]
                );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag ever set, and executeBindings clears it without
                // touching any view.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is accepted; a value that is not a ReadModeViewModel throws
        // ClassCastException, even though setHost then discards it.
        if (5 == variableId) {
            setHost((ReadModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // the variable is not bound to any view in this layout
    @Override
    public void setHost(@Nullable ReadModeViewModel host) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings report false after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
