/*
 * Binds a LinearLayout root holding four TextViews, looked up once by id and handed to
 * AbstractFourTextBinding. No observable fields are registered and no expressions are evaluated,
 * so the dirty mask is set only by invalidateAll and cleared only by executeBindings.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import galronor.netsdk.R;

public class ProgressTitleBinding extends AbstractFourTextBinding {
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(com.lzy.okserver.R.id.title, 2);
        sViewsWithIds.put(2131232012, 3);
        sViewsWithIds.put(2131230786, 4);
    }

    public ProgressTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root plus the four mapped text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }

    private ProgressTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order sets firstText to index 4, secondText to index 3, thirdText to the
        // R.id.progress view at index 1, and fourthText to the com.lzy.okserver title view at
        // index 2.
        super(bindingComponent, root, 0
, (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses; it replaces the all-ones initial value
                // before the first bind.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Nothing is evaluated here; zeroing the mask is what ends the pending state that
        // hasPendingBindings reports.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
