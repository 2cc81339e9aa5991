/*
 * Pushes an identification view model into the profile screen through three observables, each with
 * its own listener slot: slot 0 for the IP address field, slot 1 for the organization title field
 * and slot 2 for the loading flag. Setting the model, or any observable change, only sets a bit
 * and requests a rebind. executeBindings then takes the bits, and for each group whose mask
 * matches it re-registers the slot, reads the current value and writes one view. The 0x8 and 0x10
 * bits are in every mask, so a new model or a full invalidate refreshes all three views.
 */
package com.galronor.kezhiphone.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galronor.kezhiphone.R;

/**
 * Binds an IdentificationViewModel to the profile layout: the IP address goes to titleText, the
 * organization title to chooseName, and loading to joinButton visibility. Dirty bits are 0x1 IP
 * address, 0x2 organization title, 0x4 loading, 0x8 viewModel and 0x10 full invalidate.
 */
public class UserProfileBindingImpl extends AbstractProfileBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twenty-three ids map to slots 4 to 26; slots 1 to 3 have no id entry, and slot 0 is the root
     * RelativeLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.updateButton, 4);
        sViewsWithIds.put(R.id.backButton, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.cameraButton, 7);
        sViewsWithIds.put(R.id.chooseAvatarButton, 8);
        sViewsWithIds.put(R.id.chooseAvatarImage, 9);
        sViewsWithIds.put(R.id.chooseAvatarLayout, 10);
        sViewsWithIds.put(R.id.chooseAvatarTitle, 11);
        sViewsWithIds.put(R.id.chooseLayout, 12);
        sViewsWithIds.put(R.id.avatarText, 13);
        sViewsWithIds.put(R.id.genericLayout, 14);
        sViewsWithIds.put(R.id.emailText, 15);
        sViewsWithIds.put(R.id.chooseEmailButton, 16);
        sViewsWithIds.put(R.id.chooseLabelButton, 17);
        sViewsWithIds.put(R.id.labelText, 18);
        sViewsWithIds.put(R.id.chooseMineLabelButton, 19);
        sViewsWithIds.put(R.id.chooseInterestLabelButton, 20);
        sViewsWithIds.put(R.id.chooseNameButton, 21);
        sViewsWithIds.put(R.id.chooseNameText, 22);
        sViewsWithIds.put(R.id.clearButton, 23);
        sViewsWithIds.put(R.id.editText, 24);
        sViewsWithIds.put(R.id.choosePhoneButton, 25);
        sViewsWithIds.put(R.id.beginButton, 26);
    }

    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Every bit starts set; the constructor's invalidateAll replaces them with 0x10.
     */
    private long mDirtyFlags = -1L;


    public UserProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills one slot for each of the 27 indexes used in the constructor below.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private UserProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 3 matches the three listener slots that onFieldChange dispatches on.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.TextView) bindings[24]
                , (android.support.v7.widget.CardView) bindings[10]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.TextView) bindings[26]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.EditText) bindings[25]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[6]
                , (android.widget.RelativeLayout) bindings[4]
        );
        // Clears the layout tags of slots 1 to 3 once mapBindings has placed them.
        for (int i : new int[]{1, 2, 3}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        this.chooseName.setTag(null);
        this.joinButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        // Id 5 selects the view model, the same id setViewModel reports through
        // notifyPropertyChanged; every other id returns false.
        if (5 == variableId) {
            setViewModel((com.galronor.kezhiphone.ui.user.identification.IdentificationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x8 is in all three masks in executeBindings, so a new model, or null, makes the pass
     * reread every observable.
     */
    @Override
    public void setViewModel(@Nullable com.galronor.kezhiphone.ui.user.identification.IdentificationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 for the IP address
        // field, 1 for the organization title field, 2 for the loading flag.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelIsLoading((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 signals a change of the whole value; only then is 0x1 set and true returned.
     */
    private boolean onChangeViewModelName(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabel(android.databinding.ObservableField<java.lang.String> ViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(android.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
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
        // The model is read once into a local, so every read in this pass goes through the same
        // model reference.
        com.galronor.kezhiphone.ui.user.identification.IdentificationViewModel viewModel = this.mViewModel;
        java.lang.String viewModelLabelGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelLabel = null;
        boolean viewModelNameGetNull = false;
        android.databinding.ObservableField<java.lang.String> viewModelName = null;
        boolean viewModelLabelGetNull = false;
        boolean viewModelIsLoadingGet = false;
        java.lang.String viewModelNameGet = null;
        android.databinding.ObservableBoolean viewModelIsLoading = null;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;

        // 0x1f is the union of the three group masks, so any set bit enters this block. Example:
        // the loading flag turns true and onChangeViewModelIsLoading sets 0x4. Then 0x4 & 0x19 and
        // 0x4 & 0x1a are 0, but 0x4 & 0x1c is not, so only joinButton changes, to VISIBLE.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is the IP address bit plus the model and full-invalidate bits.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getIpAddress();
                }
                // Re-registering on each pass keeps slot 0 on the IP address field of the current
                // model.
                updateRegistration(0, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }


                // read viewModel.name.get() == null
                viewModelNameGetNull = viewModelNameGet == null;
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelNameGetNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }

            // 0x1a is the organization title bit plus the model and full-invalidate bits.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.getOrganizationTitle();
                }
                // Keeps slot 1 on the organization title field of the current model.
                updateRegistration(1, viewModelLabel);


                if (viewModelLabel != null) {
                    // read viewModel.label.get()
                    viewModelLabelGet = viewModelLabel.get();
                }


                // read viewModel.label.get() == null
                viewModelLabelGetNull = viewModelLabelGet == null;
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelLabelGetNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }

            // With a null model or a null flag observable, viewModelIsLoadingGet keeps its default
            // false, so joinButton becomes GONE.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.loading;
                }
                updateRegistration(2, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelIsLoadingGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read viewModel.isLoading.get() ? View.VISIBLE : View.GONE
                viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // Null strings become "" only after all reads, so the setText calls below never receive
        // null; after setViewModel(null), both texts become empty.
        if ((dirtyFlags & 0x1aL) != 0) {
            // read viewModel.label.get() == null ? "" : viewModel.label.get()
            viewModelLabelGet = ((viewModelLabelGetNull) ? ("") : (viewModelLabelGet));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // read viewModel.name.get() == null ? "" : viewModel.name.get()
            viewModelNameGet = ((viewModelNameGetNull) ? ("") : (viewModelNameGet));
        }


        // Each view write is guarded by the same mask as the read that produced its value, so a
        // view is touched only when its input may have changed.
        if ((dirtyFlags & 0x1aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.chooseName, viewModelLabelGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.joinButton.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelNameGet);
        }
    }
}
