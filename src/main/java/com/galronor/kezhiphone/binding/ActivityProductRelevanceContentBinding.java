/*
 * Keeps the related-content screen's title text in step with the page title that the bound
 * activity exposes as an observable string. Setting the activity, a change of that observable, or
 * invalidateAll each sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes
 * and clears the bits, re-registers the current observable in slot 0 and writes its text, using an
 * empty string when the activity or its value is null.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;


/**
 * Related-content screen (activity_product_relevance_content): the back image, the title bound to
 * the activity's title field, and the title bar (container) holding them; the content fragments go
 * into the layout's R.id.container.
 */
public class ActivityProductRelevanceContentBinding extends ProductRelevanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4 before any bind
     * runs. Bits: 0x1 title observable changed, 0x2 activity set, 0x4 full invalidate.
     */
    private long mDirtyFlags = -1L;

    public ActivityProductRelevanceContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root LinearLayout at index 0 and the four views handed to the base at
        // indexes 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityProductRelevanceContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.support.constraint.ConstraintLayout) bindings[4]
                );
        for (int i : new int[]{1, 2, 3}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the title is written even before setActivity is called;
        // with no activity it shows an empty string.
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
        // 5 is the id this binding answers to for its activity. A value of the wrong type throws
        // ClassCastException. Any other id changes nothing and returns false.
        if (5 == variableId) {
            setActivity((com.galronor.kezhiphone.ui.product.ProductRelevanceContentActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.galronor.kezhiphone.ui.product.ProductRelevanceContentActivity value) {
        this.mActivity = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners of this binding hear that variable 5 changed, and then a pass of
        // executeBindings is scheduled.
        notifyPropertyChanged(5);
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
            // The flags are read and cleared together under the lock. A change that arrives while
            // the views are being updated therefore sets a fresh bit for the next pass and is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galronor.kezhiphone.ui.product.ProductRelevanceContentActivity value = this.mActivity;
        // Any of the three bits means the title may be stale. For example, after setActivity the
        // flags are 0x2, and 0x2 & 0x7 is nonzero, so the text is rewritten.
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.ObservableField<java.lang.String> observable0 = value == null ? null : value.getPageTitle();
            // Registering slot 0 on the current observable moves the listener when the activity or
            // its page-title field is replaced. A null observable drops the watch.
            updateRegistration(0, observable0);
            java.lang.String text0 = observable0 == null ? null : observable0.get();
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, text0 == null ? "" : text0);
        }
    }
}
