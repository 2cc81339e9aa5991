/*
 * Keeps the launch screen's titleText in step with the activity's countdown text. Setting the
 * activity, or a change to its observable countdown field, only sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears the flags under the lock, reads the
 * current field, re-registers slot 0 on it and writes the text, showing null as an empty string.
 * The bits are 0x1 for the countdown field, 0x2 for the activity and 0x4 for a full invalidate.
 */
package com.galronor.kezhiphone.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galronor.kezhiphone.R;

public class LaunchBindingImpl extends LaunchBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only timeText needs an id entry; it fills slot 2, which the base receives as
        // subtitleText.
        sViewsWithIds.put(R.id.timeText, 2);
    }

    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * All bits start set; the constructor's invalidateAll replaces them with 0x4 so the first pass
     * reads everything.
     */
    private long mDirtyFlags = -1L;

    public LaunchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LaunchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves slot 0 for the countdown observable that executeBindings
        // registers.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the layout tag of the view in slot 1, which mapBindings has already placed.
        for (int i : new int[]{1}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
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
        // Id 2 is the activity variable, the same id setActivity reports through
        // notifyPropertyChanged; any other id returns false.
        if (2 == variableId) {
            setActivity((com.galronor.kezhiphone.ui.LaunchActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x2 so the next pass reads the countdown field from the new activity; a null activity
     * leads to an empty title.
     */
    @Override
    public void setActivity(@Nullable com.galronor.kezhiphone.ui.LaunchActivity activity) {
        this.activity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityCountdownText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the observable's whole value changed; only then is 0x1 set and true
     * returned.
     */
    private boolean onChangeActivityCountdownText(android.databinding.ObservableField<java.lang.String> ActivityCountdownText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
        java.lang.String activityCountdownTextGet = null;
        java.lang.String activityCountdownTextGetNullActivityCountdownTextGet = null;
        com.galronor.kezhiphone.ui.LaunchActivity activity = this.activity;
        android.databinding.ObservableField<java.lang.String> activityCountdownText = null;
        boolean activityCountdownTextGetNull = false;

        // Mask 0x7 covers all three bits, so any change rereads the activity and its field.
        // Example: setActivity with countdown text "3" sets 0x2, 0x2 & 0x7 is nonzero, and
        // titleText shows "3"; with a null activity or a null value it shows "".
        if ((dirtyFlags & 0x7L) != 0) {


                if (activity != null) {
                    // read activity.countdownText
                    activityCountdownText = activity.getCountdownText();
                }
                // Registering on every pass keeps slot 0 listening to the field that the current
                // activity returns.
                updateRegistration(0, activityCountdownText);


                if (activityCountdownText != null) {
                    // read activity.countdownText.get()
                    activityCountdownTextGet = activityCountdownText.get();
                }


                // read activity.countdownText.get() == null
                activityCountdownTextGetNull = activityCountdownTextGet == null;
            if((dirtyFlags & 0x7L) != 0) {
                if(activityCountdownTextGetNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read activity.countdownText.get() == null ? "" : activity.countdownText.get()
                activityCountdownTextGetNullActivityCountdownTextGet = ((activityCountdownTextGetNull) ? ("") : (activityCountdownTextGet));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, activityCountdownTextGetNullActivityCountdownTextGet);
        }
    }
}
