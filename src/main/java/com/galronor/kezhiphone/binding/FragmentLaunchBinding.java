/*
 * Binds a LaunchFragment to the launch layout by copying the text of the fragment's countdown
 * observable into nameText. setItem, or setVariable with id 3, stores the fragment, and
 * onFieldChange reacts when that observable changes. Both mark dirty bits and request a rebind.
 * executeBindings then clears the flags, re-registers the observable in slot 0 and writes the
 * text.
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
 * Launch fragment (fragment_launch): nameText shows the fragment's countdown text, valueText is the
 * skip button. Dirty bits: 0x1 countdownText field, 0x2 item, 0x4 full invalidate.
 */
public class FragmentLaunchBinding extends ItemTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // timeText is found by id into slot 2, the second TextView handed to the superclass. Slot
        // 1 comes from its binding tag, so the loop below clears the tag only for slot 1.
        sViewsWithIds.put(R.id.timeText, 2);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentLaunchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentLaunchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. It bounds the check in onFieldChange and
        // matches the single updateRegistration(0, ...) in executeBindings.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                );
        for (int i : new int[]{1}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (3 == variableId) {
            setItem((com.galronor.kezhiphone.ui.LaunchFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.galronor.kezhiphone.ui.LaunchFragment value) {
        // mItem is written before the flag is set, so the rebind requested below reads the new
        // fragment. notifyPropertyChanged(3) uses the same id that setVariable accepts.
        this.mItem = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot k watches the k-th observable read in executeBindings; a change of the whole
        // observable (field id 0) marks bit k.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 1) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galronor.kezhiphone.ui.LaunchFragment value = this.mItem;
        // 0x7 covers every bit this class sets, so any pending change re-reads the fragment and
        // its observable. For example, a countdown change alone (0x1) still re-registers slot 0
        // and rewrites the text.
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.ObservableField<java.lang.String> observable0 = value == null ? null : value.getCountdownText();
            updateRegistration(0, observable0);
            java.lang.String text0 = observable0 == null ? null : observable0.get();
            // A null fragment, a null observable or a null value all end as the empty string, so
            // the view is cleared rather than showing the text null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, text0 == null ? "" : text0);
        }
    }
}
