/*
 * Wraps a LinearLayout root and sixteen child views, including a SeekBar, that are looked up once
 * by id and handed to AbstractReadSettingsBinding. The class registers no observable fields and
 * binds no expressions, so executeBindings only clears the dirty mask that invalidateAll sets to
 * 0x2. A MultiReadViewModel is accepted under variable id 5 through setVariable.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.artifex.mupdf.fitz.R;
import com.galronor.kezhiphone.ui.read.chapter.MultiReadViewModel;

public class ReadSettingsBinding extends AbstractReadSettingsBinding {
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;
    /**
     * Each resource id maps to one index from 1 to 16; R.id.linear_parent comes from the
     * com.artifex.mupdf.fitz R class and takes index 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.linear_parent, 1);
        sViewsWithIds.put(2131232049, 2);
        sViewsWithIds.put(2131232048, 3);
        sViewsWithIds.put(2131232323, 4);
        sViewsWithIds.put(2131231914, 5);
        sViewsWithIds.put(2131231915, 6);
        sViewsWithIds.put(2131231084, 7);
        sViewsWithIds.put(2131231085, 8);
        sViewsWithIds.put(2131231100, 9);
        sViewsWithIds.put(2131230972, 10);
        sViewsWithIds.put(2131231917, 11);
        sViewsWithIds.put(2131231878, 12);
        sViewsWithIds.put(2131231841, 13);
        sViewsWithIds.put(2131231842, 14);
        sViewsWithIds.put(2131232343, 15);
        sViewsWithIds.put(2131232350, 16);
    }

    public ReadSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: the root plus sixteen mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludedLayouts, sViewsWithIds));
    }

    private ReadSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The observable slot count is 0 because no field is registered. The casts follow the
        // superclass parameter order rather than index order, so each index must hold a view of
        // the type cast to, or construction throws ClassCastException.
        super(bindingComponent, root, 0
, (LinearLayout) bindings[10], (LinearLayout) bindings[7], (ImageView) bindings[8], (TextView) bindings[9], (LinearLayout) bindings[1], (LinearLayout) bindings[13], (ImageView) bindings[14], (TextView) bindings[12], (ImageView) bindings[5], (TextView) bindings[6], (ImageView) bindings[11], (ImageView) bindings[3], (TextView) bindings[2], (SeekBar) bindings[4], (LinearLayout) bindings[15], (ImageView) bindings[16]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets, and hasPendingBindings reports true until
                // executeBindings zeroes it.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted and is cast to MultiReadViewModel; a wrong type throws
        // ClassCastException, null passes the cast, and any other id returns false.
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
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a bind only clears the mask.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
