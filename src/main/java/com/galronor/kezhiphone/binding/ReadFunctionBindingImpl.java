/*
 * Fills the reading function layout from a MultiReadViewModel, with the chapter title going to
 * titleText. Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits under the lock and writes only the views those
 * bits affect. The top bar is a contained child, so invalidateAll, hasPendingBindings and
 * setLifecycleOwner all reach into it, and each pass ends by running its pending bindings.
 */
package com.galronor.kezhiphone.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galronor.kezhiphone.R;

/**
 * Dirty bits are 0x1 chapter title field, 0x2 topActions, 0x4 viewModel and 0x8 full invalidate. The
 * model is also handed on to the included top bar binding.
 */
public class ReadFunctionBindingImpl extends ReadFunctionBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all: slot 1 holds the include, and the included binding is created in
        // slot 3 from the read_top_bar_function_parent layout.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"read_top_bar_function_parent"},
            new int[] {3},
            new int[] {R.layout.read_top_bar_function_parent});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 4);
        sViewsWithIds.put(R.id.shareIcon, 5);
        sViewsWithIds.put(R.id.close, 6);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleText;
    /**
     * Every bit stays set until the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ReadFunctionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ReadFunctionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2: slot 0 observes the chapter title, and slot 1 observes the topActions
        // binding.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[6]
                , (ReadTopBarFunctionBinding) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[4]
        );
        // Clears the layout tags of slots 1 and 2 once mapBindings has placed them.
        for (int i : new int[]{1, 2}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        // Makes this binding the container of topActions, so the top bar's rebind requests go through
        // this binding.
        setContainedBinding(this.topActions);
        this.contentLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Invalidating the child as well makes both layouts rebind fully.
        topActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also true while the top bar has unapplied changes of its own.
        if (topActions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 5 is the viewModel variable and matches the notifyPropertyChanged id in setViewModel;
        // other ids return false.
        if (5 == variableId) {
            setViewModel((com.galronor.kezhiphone.ui.read.chapter.MultiReadViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galronor.kezhiphone.ui.read.chapter.MultiReadViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the chapter title observable registered in executeBindings; slot 1 is topActions.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTopBar((ReadTopBarFunctionBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a change of the whole title value, marks 0x1; other ids return false and
     * set nothing.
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
    private boolean onChangeTopBar(ReadTopBarFunctionBinding TopBar, int fieldId) {
        // A topActions change sets 0x2, which no mask in executeBindings includes. The top bar itself
        // is brought up to date by executeBindingsOn at the end of each pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included top bar gets the same owner as this layout.
        topActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNameGet = null;
        com.galronor.kezhiphone.ui.read.chapter.MultiReadViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> viewModelName = null;
        boolean viewModelNameGetNull = false;
        java.lang.String viewModelNameGetNullViewModelNameGet = null;

        // 0xd covers the title field, the viewModel and a full invalidate. Example: setViewModel
        // with a chapter title of "Ch 3" sets 0x4, which passes both this mask and 0xc, so
        // titleText shows "Ch 3" and topActions gets the model. A later title change alone sets
        // 0x1, which passes 0xd but not 0xc, so only the text is rewritten.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.chapterTitle
                    viewModelName = viewModel.getChapterTitle();
                }
                // Re-registering on each pass keeps slot 0 on the title field of the current
                // model.
                updateRegistration(0, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.chapterTitle.get()
                    viewModelNameGet = viewModelName.get();
                }


                // read viewModel.chapterTitle.get() == null
                viewModelNameGetNull = viewModelNameGet == null;
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelNameGetNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.chapterTitle.get() == null ? "" : viewModel.chapterTitle.get()
                viewModelNameGetNullViewModelNameGet = ((viewModelNameGetNull) ? ("") : (viewModelNameGet));
        }
        // 0xc means the model itself changed or everything was invalidated.
        if ((dirtyFlags & 0xcL) != 0) {
                this.topActions.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelNameGetNullViewModelNameGet);
        }
        // Comes after setViewModel on topActions, so the child's pass already sees the new model.
        executeBindingsOn(topActions);
    }
}
