/*
 * Loads a PhotoViewDialog's image path into a PhotoView and reloads it whenever that path's
 * ObservableField changes. setItem stores the dialog and marks the mask, and onFieldChange marks
 * it when the registered field fires. executeBindings then snapshots and clears the mask, re-reads
 * item.imagePath, re-registers that field in slot 0 and passes its value to
 * BindingAdapters.loadPhotoView.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.galronor.kezhiphone.base.text.BindingAdapters;
import com.galronor.kezhiphone.ui.imageviewer.PhotoViewDialog;

/**
 * Binds a PhotoViewDialog's image path to photoView. The dirty bits are: 0x1 when imagePath
 * changes, 0x2 when the item is replaced, and 0x4 for a full invalidate.
 */
public class PhotoPreviewBinding extends ImagePreviewBinding {
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;
    /**
     * Resource ids map to indices 2 to 6. Index 0 is the root, and index 1 is the PhotoView, which
     * carries a bound expression and is located by tag instead of by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131232581, 2);
        sViewsWithIds.put(2131232238, 3);
        sViewsWithIds.put(2131232552, 4);
        sViewsWithIds.put(2131231150, 5);
        sViewsWithIds.put(2131231583, 6);
    }

    public PhotoPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root, the tagged PhotoView and the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }

    private PhotoPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, slot 0, which executeBindings uses for
        // imagePath.
        super(bindingComponent, root, 1, (ImageView) bindings[5], (ImageView) bindings[6], (PhotoView) bindings[1],
                (RelativeLayout) bindings[0], (RelativeLayout) bindings[3], (RelativeLayout) bindings[4],
                (TextView) bindings[2]);
        // Clears the tag that mapBindings used to locate the PhotoView at index 1.
        for (int i : new int[]{1}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        this.photoView.setTag(null);
        this.rightPanel.setTag(null);
        setRootTag(root);
        // Bit 0x4 on its own already passes the 0x7 test in executeBindings, so the first bind
        // calls loadPhotoView even before setItem runs, in that case with a null path.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only variable id 5 is accepted and is cast to PhotoViewDialog; a wrong type throws
        // ClassCastException, and any other id returns false.
        if (5 == variableId) {
            setItem((PhotoViewDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable PhotoViewDialog Item) {
        // Bit 0x2 together with requestRebind makes the next executeBindings read imagePath from
        // the new dialog; notifyPropertyChanged(5) tells listeners on this binding that variable 5
        // changed.
        this.viewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; a notice from any other slot returns false and
        // schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onTextChanged((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTextChanged(ObservableField<java.lang.String> TextChanged, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object notice an ObservableField sends when its value is
            // set. Returning true lets the base class schedule the rebind that reloads the image.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change that arrives while binding
        // sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textChangedGet = null;
        PhotoViewDialog androidDatabindingKotlinKezhiphoneUiImageviewerPhotoViewDialog = viewModel;
        ObservableField<java.lang.String> androidDatabindingKotlinKezhiphoneUiImageviewerPhotoViewDialogImagePath = null;

        // Any of the three bits leads to the same work, so a new path, a new item or a full
        // invalidate each end in one reload.
        if ((dirtyFlags & 0x7L) != 0) {

                if (androidDatabindingKotlinKezhiphoneUiImageviewerPhotoViewDialog != null) {
                    // read item.imagePath
                    androidDatabindingKotlinKezhiphoneUiImageviewerPhotoViewDialogImagePath = androidDatabindingKotlinKezhiphoneUiImageviewerPhotoViewDialog.getImagePath();
                }
                // Registration runs even when the field is null, which moves slot 0 to the current
                // dialog's field; after a dialog is replaced, the old dialog's field no longer
                // marks this binding.
                updateRegistration(0, androidDatabindingKotlinKezhiphoneUiImageviewerPhotoViewDialogImagePath);


                // With no item, or no field, the path stays null, and loadPhotoView is still
                // called with that null.
                if (androidDatabindingKotlinKezhiphoneUiImageviewerPhotoViewDialogImagePath != null) {
                    // read item.imagePath.get()
                    textChangedGet = androidDatabindingKotlinKezhiphoneUiImageviewerPhotoViewDialogImagePath.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.loadPhotoView(this.photoView, textChangedGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
