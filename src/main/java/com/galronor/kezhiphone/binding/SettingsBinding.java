/*
 * Mirrors two ObservableBoolean values of a ReadPresenter, getHasBookmark and getInBookshelf, into
 * the selected state of flagOneView and flagTwoView through BindingAdapters.setViewSelected. Each
 * boolean has its own observable slot and dirty bit, 0x1 and 0x2; a new presenter sets 0x4 and a
 * full invalidate sets 0x8. executeBindings tests the masks 0xd and 0xe so that a change to one
 * boolean refreshes only its own view.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.base.text.BindingAdapters;
import com.galronor.kezhiphone.ui.bookmark.ReadPresenter;

import galronor.netsdk.R;

public class SettingsBinding extends RightDrawerBinding {
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;
    /**
     * Indices 3 to 10 come from resource ids. Index 0 is the root, and indices 1 and 2 are bound
     * ImageViews located by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(2131232565, 3);
        sViewsWithIds.put(2131232494, 4);
        sViewsWithIds.put(2131232106, 5);
        sViewsWithIds.put(2131231029, 6);
        sViewsWithIds.put(R.id.search, 7);
        sViewsWithIds.put(2131232298, 8);
        sViewsWithIds.put(2131231013, 9);
        sViewsWithIds.put(R.id.more, 10);
    }

    public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root, the two tagged ImageViews and eight mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludedLayouts, sViewsWithIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots: slot 0 for getHasBookmark and slot 1 for
        // getInBookshelf.
        super(bindingComponent, root, 2, (LinearLayout) bindings[9], (ImageView) bindings[2], (LinearLayout) bindings[6],
                (ImageView) bindings[1], (ImageView) bindings[10], (ImageView) bindings[5], (LinearLayout) bindings[7],
                (ImageView) bindings[8], (TextView) bindings[4], (LinearLayout) bindings[3]);
        // Clears the tags that mapBindings used to find the two bound ImageViews.
        for (int i : new int[]{1, 2}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        this.flagTwoView.setTag(null);
        this.flagOneView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // 0x8 lies in both 0xd and 0xe, so the first bind sets both views; each is set to
        // unselected (false) while no presenter is present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Only variable id 5 is accepted and is cast to ReadPresenter; a wrong type throws
        // ClassCastException, and any other id returns false.
        if (5 == variableId) {
            setViewModel((ReadPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReadPresenter ViewModel) {
        // 0x4 lies in both masks, so a new presenter causes both booleans to be re-read and
        // re-registered on the next bind.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 routes to onFlagOneChanged and slot 1 to onFlagTwoChanged; any other slot is
        // ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onFlagOneChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onFlagTwoChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onFlagOneChanged(ObservableBoolean FlagOneChanged, int fieldId) {
        switch (fieldId) {
            // A whole-value notice (field id 0) marks 0x1, which only the 0xd mask selects, so
            // only flagOneView is refreshed.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFlagTwoChanged(ObservableBoolean FlagTwoChanged, int fieldId) {
        switch (fieldId) {
            // A whole-value notice marks 0x2, which only the 0xe mask selects, so only flagTwoView
            // is refreshed.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is snapshotted and cleared under the lock so that a change arriving mid-bind
        // sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReadPresenter viewModel = mViewModel;
        boolean flagTwoViewmGetFlagTwoViewViewModelGetFlagTwoGet = false;
        boolean flagOneViewmGetFlagOneViewViewModelGetFlagOneGet = false;

        // 0xf is the union of all four bits, so any change enters this block; the inner masks
        // decide which boolean is re-read.
        if ((dirtyFlags & 0xfL) != 0) {
                ObservableBoolean viewModelFlagTwo = null;

                // Example: a mask of 0x2 (in-bookshelf changed) gives 0x2 & 0xd = 0, so slot 0 is
                // neither re-read nor re-registered and flagOneView keeps its state; 0x2 & 0xe =
                // 0x2, so flagTwoView is updated.
                if ((dirtyFlags & 0xdL) != 0) {
                    ObservableBoolean viewModelFlagOne = null;
                    if (viewModel != null) {
                        // read viewModel.flagOne
                        viewModelFlagOne = viewModel.getHasBookmark();
                    }
                    // Registering the current presenter's field, even when it is null, moves slot
                    // 0 away from the field of a replaced presenter.
                    updateRegistration(0, viewModelFlagOne);

                    if (viewModelFlagOne != null) {
                        // read viewModel.flagOne.get()
                        flagOneViewmGetFlagOneViewViewModelGetFlagOneGet = viewModelFlagOne.get();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.flagTwo
                        viewModelFlagTwo = viewModel.getInBookshelf();
                    }
                    updateRegistration(1, viewModelFlagTwo);

                    // With no presenter or no field, the value stays false and the view is set to
                    // unselected.
                    if (viewModelFlagTwo != null) {
                        // read viewModel.flagTwo.get()
                        flagTwoViewmGetFlagTwoViewViewModelGetFlagTwoGet = viewModelFlagTwo.get();
                    }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdapters.setViewSelected(this.flagTwoView, flagTwoViewmGetFlagTwoViewViewModelGetFlagTwoGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.setViewSelected(this.flagOneView, flagOneViewmGetFlagOneViewViewModelGetFlagOneGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
