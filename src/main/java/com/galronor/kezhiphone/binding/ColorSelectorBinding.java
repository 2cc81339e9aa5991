/*
 * Binds a layout whose views are all found by id, with no expressions and no observed fields, and
 * hands six of them to ItemBinding. The private constructor casts the mapped slots into the
 * superclass's positional order. It then marks the binding dirty and requests a rebind. The rebind
 * pass only clears the flag, so hasPendingBindings reports false after the first executeBindings.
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
import android.widget.TextView;

import com.galronor.kezhiphone.ui.bookmark.MultiPdfFragment.ScrollModePopup;

import org.geometerplus.zlibrary.ui.android.R;

public class ColorSelectorBinding extends ItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Keys are layout view ids and values are slots in the array that mapBindings returns. Slots 1
     * to 6 are taken here and slot 0 is left for the root, which is why the constructor asks for 7
     * slots.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Filled from slot 0 of the mapped array, and its tag is cleared in the constructor.
     */
    @NonNull
    private final LinearLayout rootLayout;

    static {
        viewsWithIds.put(2131232361, 1);
        viewsWithIds.put(2131231143, 2);
        viewsWithIds.put(2131232285, 3);
        viewsWithIds.put(2131232284, 4);
        viewsWithIds.put(R.id.layout_color_selector, 5);
        viewsWithIds.put(2131231204, 6);
    }

    public ColorSelectorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    @Override
    public void setHandler(@Nullable ScrollModePopup item) {

    }

    private ColorSelectorBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, so onFieldChange can
        // return false for every call.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // In Java the constructor body runs after field initializers, so this call replaces the
        // all-ones start value of mDirtyFlags with 0x2 before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted. Any other id returns false, so the caller learns the
        // variable was not set.
        if (4 == variableId) {
            setHandler((ScrollModePopup) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only resets the flags to zero.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
