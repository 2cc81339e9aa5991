/*
 * Binds an e-book detail layout of 45 mapped views to one ContentDetailViewModel. One of those
 * views (index 39) is an included layout bound as a child ProductInfoBindingBase. setProduct or
 * invalidateAll sets dirty bits and requests a rebind. executeBindings then writes author,
 * publisher and buy-button text and three visibilities through bindProduct, and passes the model
 * on to the child. The six observables bindProduct reads are registered in local slots 0 to 5, so
 * a later change to any of them returns through onFieldChange as bit 0x4 and triggers another
 * pass. After construction, every access to mDirtyFlags sits inside a synchronized (this) block.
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
 * Detail panel of an e-book (item_detail_electronic_book), with the recommending users
 * (recommand_buy_user_layout, included), bound to the ContentDetailViewModel.
 */
public class ItemDetailElectronicBookBinding extends ItemDetailElectronicBookBindingBase {

    /**
     * Slot 0 (the root) includes recommand_buy_user_layout, and that layout's binding lands at
     * index 39 of the 45-entry bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Left empty, so mapBindings finds no extra views by id and the array is filled only from
     * tagged views and the include.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 45 is the length of the bindings array and must equal the count the public constructor
        // passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(45);
        sIncludes.setIncludes(0
                , new String[]{"recommand_buy_user_layout"}
                , new int[]{39}
                , new int[]{R.layout.recommand_buy_user_layout});
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * -1L sets every bit, but the constructor's invalidateAll replaces it with 0x2. Bit 0x1 means
     * a new product, 0x2 a full invalidation and 0x4 a change reported by a watched observable.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and returns the views indexed as in the layout, which
     * the private constructor casts and hands to the base.
     */
    public ItemDetailElectronicBookBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }

    private ItemDetailElectronicBookBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local observable slots; it must stay at least the length of the array
        // bindProduct returns, because executeBindings registers one slot per element. The casts
        // must follow the base constructor's parameter order.
        super(bindingComponent, root, 6
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.Button) bindings[8]
                , (android.widget.Button) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageButton) bindings[16]
                , (com.galronor.kezhiphone.view.MyExpandableTextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.RelativeLayout) bindings[20]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.RelativeLayout) bindings[26]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[29]
                , (hc.library.common.view.ratingbar.RatingBar) bindings[30]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[32]
                , (android.widget.LinearLayout) bindings[33]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[38]
                , (ProductInfoBindingBase) bindings[39]
                , (android.widget.TextView) bindings[40]
                , (android.widget.ProgressBar) bindings[41]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[44]
                );
        // Index 0 is cleared just below, and 39 is skipped because that slot holds a
        // ProductInfoBindingBase rather than a View, so the cast would throw.
        for (int i : new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 40, 41, 42, 43, 44}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Glide loads into these two and refuses views that carry a tag.
        this.arrowImage.setTag(null);
        this.detailImage.setTag(null);
        // Registers priceInfo as a child binding, so its work is flushed when executeBindings
        // calls executeBindingsOn.
        setContainedBinding(this.priceInfo);
        setRootTag(root);
        // Comes last because it touches priceInfo and schedules the first rebind, so every field
        // must already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: any pending bits become 0x2, which passes both the 0x7 and
            // 0x3 tests in executeBindings and so redoes everything.
            mDirtyFlags = 0x2L;
        }
        priceInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included price binding also counts, since executeBindings flushes it
        // on the same pass.
        if (priceInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding untouched; a non-null value of another
        // type throws ClassCastException at the cast.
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
            // ORed, so a pending 0x4 survives. Bit 0x1 alone makes the next pass both rerun
            // bindProduct and hand the model to priceInfo.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included price binding observes with the same owner.
        priceInfo.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Any watched field of the view model (slots 0 to 5 of executeBindings) rebinds the panel.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Observable fields report a set with fieldId 0, and localFieldId is not checked, so any
        // of slots 0 to 5 lands here. Example: hasAuthor.set(true) ORs in 0x4, so the next pass
        // passes the 0x7 test and reruns bindProduct but fails the 0x3 test, leaving priceInfo's
        // model alone.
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
            // Copy-then-zero under the lock means a setter running during this pass sets fresh
            // bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // originalPriceText's tap searches the author, promoText's the publisher (the activity's
            // onAuthorNameClick / onPublisherNameClick); commentText is the recommend-purchase button
            // whose word bindReadButton sets with its enabled state; thumbLayout's tap opens the
            // related content.
            android.databinding.Observable[] watched = bindProduct(this.mProduct, this.originalPriceText,
                    this.promoText, this.commentText, this.thumbLayout);
            // When the product changes, the new model's fields replace the old ones slot by slot,
            // and a null entry (no product) drops that slot's listener.
            for (int i = 0; i < watched.length; i++) {
                updateRegistration(i, watched[i]);
            }
        }
        // Only a new product (0x1) or full invalidation (0x2) resends the model; a watched-field
        // change alone (0x4) does not.
        if ((dirtyFlags & 0x3L) != 0) {
            this.priceInfo.setViewModel(this.mProduct);
        }
        // Runs on every pass regardless of the flags, so the child flushes whatever it has
        // pending.
        executeBindingsOn(priceInfo);
    }

    /**
     * Hands the view model's author, publisher and recommend-purchase word on to the three text
     * views, shows each text view by its has* flag, and shows the related-content view when
     * showReadState found one (hasReadButton). Returns the six fields read, for the caller to watch
     * in slots 0 to 5.
     */
    static android.databinding.Observable[] bindProduct(@Nullable com.galronor.kezhiphone.ui.product.ContentDetailViewModel product,
            android.widget.TextView author, android.widget.TextView publisher, android.widget.TextView buyButton, View related) {
        // With a null product all six locals stay null, every text becomes "" and every visibility
        // GONE, and the returned array holds six nulls.
        android.databinding.ObservableField<String> authorText = product != null ? product.getAuthorHtml() : null;
        android.databinding.ObservableField<String> publisherText = product != null ? product.getPublisherText() : null;
        android.databinding.ObservableField<String> buyButtonText = product != null ? product.getBuyButtonText() : null;
        android.databinding.ObservableBoolean hasAuthor = product != null ? product.getHasAuthor() : null;
        android.databinding.ObservableBoolean hasPublisher = product != null ? product.getHasPublisher() : null;
        android.databinding.ObservableBoolean hasReadButton = product != null ? product.getHasReadButton() : null;
        // A missing field and a field holding null both yield the empty string.
        android.databinding.adapters.TextViewBindingAdapter.setText(author,
                authorText == null || authorText.get() == null ? "" : authorText.get());
        android.databinding.adapters.TextViewBindingAdapter.setText(publisher,
                publisherText == null || publisherText.get() == null ? "" : publisherText.get());
        android.databinding.adapters.TextViewBindingAdapter.setText(buyButton,
                buyButtonText == null || buyButtonText.get() == null ? "" : buyButtonText.get());
        // GONE rather than INVISIBLE, so a hidden view also gives up its space; a missing flag
        // hides it the same as false.
        author.setVisibility(hasAuthor != null && hasAuthor.get() ? View.VISIBLE : View.GONE);
        publisher.setVisibility(hasPublisher != null && hasPublisher.get() ? View.VISIBLE : View.GONE);
        // The buy-button text view's visibility is not touched here; only author, publisher and
        // related change visibility.
        related.setVisibility(hasReadButton != null && hasReadButton.get() ? View.VISIBLE : View.GONE);
        // The order fixes the slot numbers: author text 0, publisher 1, buy-button text 2,
        // hasAuthor 3, hasPublisher 4, hasReadButton 5.
        return new android.databinding.Observable[]{authorText, publisherText, buyButtonText, hasAuthor, hasPublisher, hasReadButton};
    }
}
