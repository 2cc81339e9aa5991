/*
 * Binds a seek bar panel to a ReadPresenter. mapBindings fills 15 view slots, the constructor
 * passes them to BottomBarBinding, and two presenter observables drive the SeekBar's max and
 * progress. setViewModel stores the presenter and marks it dirty, onFieldChange turns observable
 * changes into dirty bits, and executeBindings reads only the values whose bits are set. The bits
 * are 0x1 for the max observable, 0x2 for the progress observable, 0x4 for a new presenter and 0x8
 * for invalidateAll.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.artifex.mupdf.fitz.R;
import com.galronor.kezhiphone.ui.bookmark.ReadPresenter;

public class PlayerSeekBarBinding extends BottomBarBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        includedLayouts = null;
        // Slots 0 and 1 have no key. parentLayout and progressSeekBar are found through their
        // layout tags, which is why only those two tags are cleared after mapping.
        viewIds = new android.util.SparseIntArray();
        // Keys lead to slots 2 to 14. Each slot number must match the index read in the private
        // constructor.
        viewIds.put(R.id.linear_parent, 2);
        viewIds.put(2131232049, 3);
        viewIds.put(2131232048, 4);
        viewIds.put(2131231914, 5);
        viewIds.put(2131231915, 6);
        viewIds.put(2131231084, 7);
        viewIds.put(2131231085, 8);
        viewIds.put(2131231090, 9);
        viewIds.put(2131232277, 10);
        viewIds.put(2131232278, 11);
        viewIds.put(2131232279, 12);
        viewIds.put(2131232343, 13);
        viewIds.put(2131232350, 14);
    }

    /**
     * The -1 start value is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    public PlayerSeekBarBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 sizes the bindings array for slots 0 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewIds));
    }
    private PlayerSeekBarBinding(android.databinding.DataBindingComponent bindingComponent, View root0,
            Object[] bindings) {
        // There are 2 local fields. Slot 0 tracks the max ObservableInt and slot 1 tracks the
        // progress ObservableField, matching both the cases in onFieldChange and the
        // updateRegistration calls in executeBindings.
        super(bindingComponent, root0, 2
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.SeekBar) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            );
        for (int i : new int[]{1}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        this.parentLayout.setTag(null);
        this.progressSeekBar.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both the 0xd and 0xe masks, so a full pass refreshes the max
                // and the progress together.
                dirtyFlags = 0x8L;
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
        if (5 == variableId) {
            setViewModel((ReadPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReadPresenter presenter) {
        // The presenter is stored before the dirty bit is set, so the pass that picks up 0x4 reads
        // the new presenter.
        this.mPresenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Id 5 is the same id that setVariable accepts, so listeners on this binding learn that
        // the presenter changed. requestRebind then schedules executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the max observable, 1 for
        // progress. Any other id is ignored.
        switch (localFieldId) {
            case 0: {
                return onMaxChange((android.databinding.ObservableInt) object, fieldId);
            }
            case 1: {
                return onProgressChange((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onProgressChange(android.databinding.ObservableField<java.lang.Integer> PresenterP, int fieldId) {
        // fieldId 0 means the whole value changed, as from ObservableField.set. Only then is 0x2
        // set, and true is returned so that a rebind is scheduled.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onMaxChange(android.databinding.ObservableInt PresenterP, int fieldId) {
        // The same rule applies to the max observable, which sets 0x1.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A bit set by another call after
            // this point stays in the field for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReadPresenter presenter = mPresenter;
        int presenterProgressValue = 0;
        android.databinding.ObservableField<java.lang.Integer> presenterProgress = null;
        int presenterMaxGet = 0;
        android.databinding.ObservableInt presenterMax = null;
        java.lang.Integer presenterProgressGet = null;

        // 0xf is the union of all four bits. If none is set, no presenter value is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8, the bits that can change the max. For example, a
            // progress-only change leaves dirtyFlags at 0x2, so this block and setMax are skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (presenter != null) {
                        // read Presenter.progressLevel
                        presenterMax = presenter.getProgressLevel();
                    }
                    // Slot 0 is re-registered on every max pass, so later changes in this
                    // observable reach onMaxChange. A null presenter passes null here and leaves
                    // the max at 0.
                    updateRegistration(0, presenterMax);


                if (presenterMax != null) {
                    // read Presenter.progressLevel.get()
                    presenterMaxGet = presenterMax.get();
                }
            }
            // 0xe is 0x2 | 0x4 | 0x8. After setViewModel dirtyFlags is 0x4, which matches both
            // masks, so both the max and the progress are refreshed.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (presenter != null) {
                        // read Presenter.selectedIndex
                        presenterProgress = presenter.getSelectedIndex();
                    }
                    // Slot 1 follows the current selectedIndex observable in the same way, so its
                    // changes reach onProgressChange.
                    updateRegistration(1, presenterProgress);


                    // A null observable and a null value both end as progress 0, because safeUnbox
                    // maps a null Integer to 0.
                    if (presenterProgress != null) {
                        // read Presenter.selectedIndex.get()
                        presenterProgressGet = presenterProgress.get();
                    }


                    // read safeUnbox(Presenter.selectedIndex.get())
                    presenterProgressValue = ViewDataBinding.safeUnbox(presenterProgressGet);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The max is set before the progress. In a full pass, the new progress is therefore
            // applied against the new range rather than being clamped to the old one.
            this.progressSeekBar.setMax(presenterMaxGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter calls setProgress only when the value differs from the bar's current
            // progress.
            android.databinding.adapters.SeekBarBindingAdapter.setProgress(this.progressSeekBar, presenterProgressValue);
        }
    }

}
