/*
 * Shows the publisher detail screen's loading view only while the bound state's loading flag is
 * true, and sets it to GONE otherwise. setState, a change to that ObservableBoolean, or
 * invalidateAll each sets a dirty bit and requests a rebind. executeBindings takes the bits under
 * the lock, re-registers the state's current loading observable in slot 0 and sets the visibility.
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
 * Binds a PublisherDetailState: the loading view is shown while state.loading is true.
 * Dirty bits: 0x1 loading field, 0x2 state, 0x4 full invalidate.
 */
public class ActivityPublisherDetailBindingImpl extends ActivityPublisherDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // content_layout is located through its id and placed in slot 9, the last of the ten slots
        // that mapBindings fills; it becomes contentContainer.
        sViewsWithIds.put(R.id.content_layout, 9);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityPublisherDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityPublisherDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[4]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[8]
                , (android.widget.FrameLayout) bindings[9]
                );
        // Clears the tags of slots 1 to 8 only. Slot 9 is the view found through its id in
        // sViewsWithIds.
        for (int i : new int[]{1, 2, 3, 4, 5, 6, 7, 8}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.loadingView.setTag(null);
        setRootTag(root);
        // Runs a first bind even without a state. With mState null, shown0 is false, so the
        // loading view starts as GONE.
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
        // 5 is the state variable's id. A wrong type throws ClassCastException, and any other id
        // returns false without change.
        if (5 == variableId) {
            setState((com.galronor.kezhiphone.ui.publisher.PublisherDetailState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setState(@Nullable com.galronor.kezhiphone.ui.publisher.PublisherDetailState value) {
        this.mState = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Announces the new state under id 5, then schedules executeBindings so the loading view
        // follows the new state's flag.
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
            // The flags are snapshotted and cleared together, so a change arriving during the pass
            // sets a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galronor.kezhiphone.ui.publisher.PublisherDetailState value = this.mState;
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.ObservableBoolean observable0 = value == null ? null : value.getLoading();
            // Re-registering slot 0 each pass moves the watch to the current state's observable,
            // so a replaced state stops driving the view.
            updateRegistration(0, observable0);
            // A null state or a null observable counts as not loading. For example, with loading
            // true the view is VISIBLE; a later set(false) makes onFieldChange set bit 0x1, which
            // passes the 0x7 test and hides the view.
            boolean shown0 = observable0 != null && observable0.get();
            this.loadingView.setVisibility(shown0 ? View.VISIBLE : View.GONE);
        }
    }
}
