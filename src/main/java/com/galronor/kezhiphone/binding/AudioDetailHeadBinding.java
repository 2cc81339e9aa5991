/*
 * Binds the content detail header to a ContentDetailViewModel and drives an included bottom-bar
 * binding with the same model. executeBindings hands the model and four header views to
 * ItemDetailElectronicBookBinding.bindProduct, which returns the observables it read; each one is
 * registered in its own slot, so a later change rebinds the header. The bottom bar receives the
 * model only when the model is set or everything is invalidated, and it is executed in the same
 * pass. invalidateAll, hasPendingBindings and setLifecycleOwner pass on to the bottom bar as well.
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
 * Header of a content's detail page (audio_detail_head): cover, title, author, rating, price and
 * the recommending users (recommand_buy_user_layout, included), bound to the ContentDetailViewModel.
 */
public class AudioDetailHeadBinding extends AudioDetailHeadBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has 19 binding slots. The included recommand_buy_user_layout sits under root
        // slot 0 and takes slot 16, so bindings[16] is its binding rather than a view.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0
                , new String[]{"recommand_buy_user_layout"}
                , new int[]{16}
                , new int[]{R.layout.recommand_buy_user_layout});
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bits: 0x1 product set, 0x2 full invalidate, 0x4 a watched observable changed. All bits start
     * set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AudioDetailHeadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private AudioDetailHeadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots are reserved for the registrations in executeBindings, so
        // bindProduct must return no more than six observables.
        super(bindingComponent, root, 6
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (hc.library.common.view.ratingbar.RatingBar) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (ProductInfoBindingBase) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                );
        // Index 16 is skipped because it holds the included binding, not a view; casting it to
        // View would throw ClassCastException.
        for (int i : new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 17, 18}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers bottomBar as a binding contained in this one, so it is handled as part of this
        // header.
        setContainedBinding(this.bottomBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Resets the included binding too, so the whole header, bottom bar included, is redrawn.
        bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the bottom bar counts as pending here, since executeBindings runs it
        // through executeBindingsOn.
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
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
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner as the header.
        bottomBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Any watched field of the view model (slots 0 to 5 of executeBindings) rebinds the header.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every slot maps to the one bit 0x4, so which observable changed is not recorded. A
        // change in slot 3 rebinds exactly as a change in slot 0 does.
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
        // 0x7 covers all three bits. For example, a watched field change leaves only 0x4, which
        // reruns bindProduct but skips setViewModel below.
        if ((dirtyFlags & 0x7L) != 0) {
            // titleText's tap searches the author, authorText's the publisher (the activity's
            // onAuthorTagClick / onPublisherTagClick); priceText is the recommend-purchase word that
            // bindDownloadButton and bindAudioView set with its enabled state; ratingLayout's tap
            // opens the related content.
            android.databinding.Observable[] watched = ItemDetailElectronicBookBinding.bindProduct(this.mProduct,
                    this.titleText, this.authorText, this.priceText, this.ratingLayout);
            // Each returned observable takes the slot of its index. An observable that moves to a
            // new index is registered there, and the watch in its old slot is replaced.
            for (int i = 0; i < watched.length; i++) {
                updateRegistration(i, watched[i]);
            }
        }
        // Only 0x1 (product set) or 0x2 (invalidate) pass the model to the bottom bar. A change of
        // an observable field alone (0x4) does not.
        if ((dirtyFlags & 0x3L) != 0) {
            this.bottomBar.setViewModel(this.mProduct);
        }
        // Runs the bottom bar's pending bindings in the same pass, whether or not it was handed a
        // new model above.
        executeBindingsOn(bottomBar);
    }
}
