/*
 * Binds the video detail layout. mapBindings fills a two-slot array with the root LinearLayout and
 * the FrameLayout registered by id, and the private constructor keeps both. setProduct and
 * setVariable store a product view model, set dirty bit 0x1 and ask for a rebind, while
 * invalidateAll sets 0x2 instead. executeBindings only takes and clears those bits under the
 * object's lock, so a rebind changes no view and leaves hasPendingBindings false.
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
 * Detail panel of a video (item_detail_video): the player area the activity measures by id; the
 * layout has no binding expressions, the view model is kept for its bindings.
 */
public class ItemDetailVideoBinding extends ProductBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the second of the two slots mapBindings is asked for, so the player
        // FrameLayout lands in bindings[1].
        sViewsWithIds.put(R.id.video_player_item_normal, 1);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout videoPlayerItemNormal;
    @Nullable
    private com.galronor.kezhiphone.ui.product.ContentDetailViewModel mProduct;
    private long mDirtyFlags = -1L;

    public ItemDetailVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemDetailVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.videoPlayerItemNormal = (android.widget.FrameLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 from setProduct is dropped, since 0x2
            // already stands for a full refresh.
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
        // 5 is the same id setProduct passes to notifyPropertyChanged. Any other id returns false
        // and changes nothing, and a non-null value of another type fails the cast.
        if (5 == variableId) {
            setProduct((com.galronor.kezhiphone.ui.product.ContentDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProduct(@Nullable com.galronor.kezhiphone.ui.product.ContentDetailViewModel value) {
        this.mProduct = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor gets zero local fields, so no observable is watched and there is
        // never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping the flags under the lock keeps a concurrent setProduct from being lost
            // between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
