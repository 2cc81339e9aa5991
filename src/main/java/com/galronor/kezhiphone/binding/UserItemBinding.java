/*
 * Shows an address item in a row whose root is a LinearLayout and whose five TextViews are handed
 * to the AddressItemBinding base. setAddressItem, or setVariable with id 5, stores the item, marks
 * bit 0x1, notifies property 5 and requests a rebind; invalidateAll marks 0x2 instead.
 * executeBindings takes and clears the flags under the lock. When either bit is set, it writes the
 * item's full address into addressText and its default label into defaultLabel. Any other variable
 * id is refused.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galronor.kezhiphone.R;

/**
 * Shows the item's full address and default label. Dirty bits: 0x1 addressItem, 0x2 full
 * invalidate.
 */
public class UserItemBinding extends AddressItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public UserItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 is the root LinearLayout and indexes 1 to 5 are the TextViews passed
        // to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UserItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                );
        // Clears the tags of all five child views in one pass.
        for (int i : new int[]{1, 2, 3, 4, 5}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addressText.setTag(null);
        this.defaultLabel.setTag(null);
        setRootTag(root);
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
        // Only id 5 is accepted; a non-null value of another type under that id fails the cast
        // with ClassCastException.
        if (5 == variableId) {
            setAddressItem((com.galronor.kezhiphone.ui.user.adapter.AddressListPresenter.AddressItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAddressItem(@Nullable com.galronor.kezhiphone.ui.user.adapter.AddressListPresenter.AddressItem value) {
        this.mAddressItem = value;
        synchronized (this) {
            // ORs in 0x1 so a pending full invalidate (0x2) stays set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 covers both bits. After construction the flags are 0x2, and after
        // setAddressItem they include 0x1; in either case both texts are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            com.galronor.kezhiphone.ui.user.adapter.AddressListPresenter.AddressItem item = this.mAddressItem;
            // With no item set, both views get null rather than being skipped.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, item == null ? null : item.getFullAddress());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.defaultLabel, item == null ? null : item.getDefaultLabel());
        }
    }
}
