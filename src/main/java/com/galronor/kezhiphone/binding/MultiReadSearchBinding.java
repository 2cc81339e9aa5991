/*
 * Binds a layout whose only mapped children are the root ConstraintLayout and one FrameLayout,
 * both found by mapBindings and handed to the base class. Nothing is bound from data: the one
 * accepted variable is discarded, and executeBindings only clears the dirty flags, so a rebind
 * does no view work.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.galronor.kezhiphone.ui.multiwindow.MultiReadSearchActivity;

public class MultiReadSearchBinding extends MultiReadSearchBindingBase {

    /**
     * There are no included layouts, so mapBindings finds every view from the root alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // Puts that view id into slot 1 of the two-slot array, which the constructor casts to
        // FrameLayout; slot 0 holds the root.
        sViewIds.put(2131231453, 1);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public MultiReadSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewIds));
    }
    private MultiReadSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock orders this write against executeBindings, which resets the flags under the
        // same lock.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted, and the cast throws ClassCastException if a non-null
        // object of another type comes with that id; any other id returns false and the value is
        // ignored.
        if (5 == variableId) {
            setActivity((MultiReadSearchActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // nothing in this layout is bound to the activity
    @Override
    public void setActivity(@Nullable MultiReadSearchActivity Activity) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no change reaches this
        // method.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound expressions, clearing the flags is all a rebind does, and afterwards
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
}
