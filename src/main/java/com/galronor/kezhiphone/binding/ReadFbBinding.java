/*
 * Binds a reading panel layout that has no expressions. mapBindings places 12 views into slots,
 * slot 0 is kept as the root LinearLayout, and the rest go to the ReadPanelBinding constructor. A
 * MultiReadViewModel is routed from variable id 5 to setPanelState. Nothing is observed, and each
 * binding pass only resets the dirty flags.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galronor.kezhiphone.ui.read.chapter.MultiReadViewModel;

public class ReadFbBinding extends ReadPanelBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        includedLayouts = null;
        // Keys lead to slots 1 to 11. Slot 0 has no key and holds the root, which is read back in
        // the private constructor.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(2131231345, 1);
        viewIds.put(2131232779, 2);
        viewIds.put(2131232342, 3);
        viewIds.put(2131232777, 4);
        viewIds.put(2131231336, 5);
        viewIds.put(2131231939, 6);
        viewIds.put(2131230741, 7);
        viewIds.put(2131232680, 8);
        viewIds.put(2131232000, 9);
        viewIds.put(2131231810, 10);
        viewIds.put(2131232499, 11);
    }
    @NonNull
    private final android.widget.LinearLayout root;

    /**
     * Starts at -1 and becomes 0x2 once the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    public ReadFbBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 gives slots 0 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIds));
    }
    private ReadFbBinding(android.databinding.DataBindingComponent bindingComponent, View root0,
            Object[] bindings) {
        // There are no observable fields. The slot order in these casts must match the parameters
        // of the ReadPanelBinding constructor; otherwise a cast fails or a field gets the wrong
        // view.
        super(bindingComponent, root0, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.support.constraint.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        // The tag that mapBindings used to find the root is cleared, and setRootTag then attaches
        // this binding to root0.
        this.root.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 5 returns false. A wrong type passed under id 5 throws
        // ClassCastException at the cast.
        if (5 == variableId) {
            setPanelState((MultiReadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPanelState(@Nullable MultiReadViewModel panelState) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered with a local field count of 0, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no values to push, so a pass only clears the flags. hasPendingBindings then
        // stays false until the next invalidateAll.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
