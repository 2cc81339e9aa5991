/*
 * Binds a layout whose outer LinearLayout and ten further views are collected by mapBindings into
 * an 11-slot array, using viewIdMap to put each view id into a fixed slot. The private constructor
 * casts those slots into the base constructor, clears the container's tag, tags the root and marks
 * everything dirty. No observable fields are registered, so dirtyFlags only moves between the
 * invalidateAll value and the zero that executeBindings writes. setVariable accepts only variable
 * id 5.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.artifex.mupdf.fitz.R;
import com.galronor.kezhiphone.ui.bookmark.ReadPresenter;

public class EmptyLayoutBinding extends ConstraintLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Each entry maps a view id to its slot in the bindings array. Slots 1 to 10 are listed
        // here; slot 0 has no entry, yet the constructor reads it as the outer LinearLayout.
        viewIdMap.put(R.id.empty_layout, 1);
        viewIdMap.put(2131232779, 2);
        viewIdMap.put(2131232342, 3);
        viewIdMap.put(2131231336, 4);
        viewIdMap.put(2131231939, 5);
        viewIdMap.put(2131230741, 6);
        viewIdMap.put(2131232680, 7);
        viewIdMap.put(2131232000, 8);
        viewIdMap.put(2131231810, 9);
        viewIdMap.put(2131232499, 10);
    }

    // views
    @NonNull
    private final LinearLayout container;
    /**
     * Bit set of pending rebind reasons. It starts at -1 (every bit set), so hasPendingBindings is
     * true from the start, and the constructor's invalidateAll then replaces it with 0x2.
     */
    private long dirtyFlags = -1;



    public EmptyLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 11 slots, one past the highest slot index (10) in viewIdMap, and the
        // private constructor reads every one of them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIdMap));
    }

    private EmptyLayoutBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The local field count of 0 matches onFieldChange, which handles no observables. Slot
        // order must follow the base constructor's parameters, or a cast throws or a view lands in
        // the wrong parameter.
        super(bindingComponent, root, 0,
                (TextView) bindings[6],
                (TextView) bindings[4],
                (LinearLayout) bindings[1],
                (ImageView) bindings[9],
                (TextView) bindings[5],
                (ConstraintLayout) bindings[8],
                (LinearLayout) bindings[3],
                (TextView) bindings[10],
                (TextView) bindings[7],
                (ImageView) bindings[2]);
        this.container = (LinearLayout) bindings[0];
        // The container's tag is cleared and the root is tagged with this binding. invalidateAll
        // runs last, after every final field is assigned.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: earlier bits are replaced by 0x2, which only needs to be
            // non-zero for hasPendingBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 5 is accepted and routed to setItem. A value of another type under id 5 throws
        // ClassCastException, and any other id returns false.
        if (5 == variableId) {
            setItem((ReadPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ReadPresenter Item) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the binding registers no observables (local field count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags under the same lock invalidateAll uses, so hasPendingBindings turns
            // false once a pass has run.
            this.dirtyFlags = 0;
        }
    }
}
