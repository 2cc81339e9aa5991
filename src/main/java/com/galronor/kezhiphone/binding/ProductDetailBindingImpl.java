/*
 * Binds a ProductDetailViewModel to five round icons and a title view, keeping each icon's image
 * URL and each view's visibility in step with observable fields on the model. A change enters in
 * one of two ways. setProduct marks everything that reads the model, and a change to one of the
 * eleven registered observables sets a single dirty bit via onFieldChange. executeBindings then
 * rereads only the values whose bits are set, moves listeners onto the current observables, and
 * writes those values into the views. mDirtyFlags is the state shared by these paths and is
 * changed only under the object's lock.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ProductDetailBindingImpl extends ProductDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Bits 0x1 to 0x400 stand for the eleven observed fields in local-field order 0 to 10; 0x800
     * is the product variable and 0x1000 a full invalidation. Starting at -1 sets every bit, so
     * hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ProductDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are looked up in the inflated tree: slot 0 is the root layout and slots 1 to
        // 6 are the views handed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProductDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 11 matches the eleven indices used with updateRegistration.
        // Slot 4 is the title, and slots 5 and 6 are the fourth and fifth icons, so slot order
        // differs from parameter order.
        super(bindingComponent, root, 11
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[4]
        );
        for (int i : new int[]{1, 2, 3, 4, 5, 6}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.fourthIcon.setTag(null);
        this.fifthIcon.setTag(null);
        this.titleView.setTag(null);
        // Slot 0 is the root layout; the base type has no field for it, so this class keeps its
        // own reference.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a first bind so every view is set even if setProduct is never called. With no
        // product, every URL is null and every view gets GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because 0x1000 is part of every mask in executeBindings, so
                // every block runs again.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending work, including those left from the initial -1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 5 is accepted; other ids return false so a caller can tell the variable
     * belongs elsewhere. A non-null value of the wrong type fails the cast with
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setProduct((com.galronor.kezhiphone.ui.product.detail.ProductDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting 0x800 makes every block in executeBindings run, because 0x800 is inside each mask.
     * That run is what moves the listeners from the old model's observables to the new one's.
     */
    public void setProduct(@Nullable com.galronor.kezhiphone.ui.product.detail.ProductDetailViewModel Product) {
        this.product = Product;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the index that was
     * given to updateRegistration, and returning true asks the base class for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These case numbers must stay in step with the updateRegistration indices. For example,
        // index 0 is registered on recommendAvatar4, and case 0 sets the bit that reruns the
        // fourth icon's URL block.
        switch (localFieldId) {
            case 0 :
                return onFourthIconUrlChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onFifthIconVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onFourthIconVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onFirstIconUrlChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onSecondIconUrlChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onTitleVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onFifthIconUrlChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onFirstIconVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onThirdIconVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onSecondIconVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onThirdIconUrlChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, which an observable reports for a change to its whole value, marks bit 0x1.
     * Any other id returns false, so no rebind is requested.
     */
    private boolean onFourthIconUrlChanged(android.databinding.ObservableField<java.lang.String> Product, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reruns the block that sets the fifth icon's visibility.
     */
    private boolean onFifthIconVisibleChanged(android.databinding.ObservableBoolean Product, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reruns the block that sets the fourth icon's visibility.
     */
    private boolean onFourthIconVisibleChanged(android.databinding.ObservableBoolean Product, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reruns the first icon's URL block.
     */
    private boolean onFirstIconUrlChanged(android.databinding.ObservableField<java.lang.String> Product, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reruns the second icon's URL block.
     */
    private boolean onSecondIconUrlChanged(android.databinding.ObservableField<java.lang.String> Product, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reruns the block that sets the title view's visibility.
     */
    private boolean onTitleVisibleChanged(android.databinding.ObservableBoolean Product, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 reruns the fifth icon's URL block.
     */
    private boolean onFifthIconUrlChanged(android.databinding.ObservableField<java.lang.String> Product, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 reruns the block that sets the first icon's visibility.
     */
    private boolean onFirstIconVisibleChanged(android.databinding.ObservableBoolean Product, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 reruns the block that sets the third icon's visibility.
     */
    private boolean onThirdIconVisibleChanged(android.databinding.ObservableBoolean Product, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 reruns the block that sets the second icon's visibility.
     */
    private boolean onSecondIconVisibleChanged(android.databinding.ObservableBoolean Product, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 reruns the third icon's URL block.
     */
    private boolean onThirdIconUrlChanged(android.databinding.ObservableField<java.lang.String> Product, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two passes. First it reads each value whose mask matched, re-registering its
     * observable on the way; then it writes only the views whose mask matched. A block runs when
     * its own observable bit, the product bit 0x800 or the invalidation bit 0x1000 is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving while views are
        // written sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galronor.kezhiphone.ui.product.detail.ProductDetailViewModel Product = product;
        java.lang.String fourthIconUrl = null;
        int fifthIconVisibility = 0;
        int fourthIconVisibility = 0;
        java.lang.String firstIconUrl = null;
        java.lang.String secondIconUrl = null;
        int titleVisibility = 0;
        java.lang.String fifthIconUrl = null;
        int firstIconVisibility = 0;
        int thirdIconVisibility = 0;
        int secondIconVisibility = 0;
        java.lang.String thirdIconUrl = null;

        // 0x1fff covers all thirteen bits, so every read is skipped when nothing is dirty.
        if ((dirtyFlags & 0x1fffL) != 0) {

            // Worked mask: 0x1801 is 0x1000 | 0x800 | 0x1. The fourth icon's URL is therefore
            // reread on a full invalidation, a new product or a change to recommendAvatar4, and on
            // no other change.
            if ((dirtyFlags & 0x1801L) != 0) {
                android.databinding.ObservableField<java.lang.String> ProductFourthIconUrl = null;

                // A null product leaves the observable null, and the URL then stays null.
                if (Product != null) {
                    // read Product.recommendAvatar4
                    ProductFourthIconUrl = Product.recommendAvatar4;
                }
                // Registering even a null observable moves or drops the listener on slot 0. An old
                // model's field then no longer triggers rebinds after the product is replaced.
                updateRegistration(0, ProductFourthIconUrl);

                if (ProductFourthIconUrl != null) {
                    // read Product.recommendAvatar4.get()
                    fourthIconUrl = ProductFourthIconUrl.get();
                }
            }
            // Visibility blocks turn true into VISIBLE. false, a null observable or a null product
            // all give GONE, so a hidden icon takes no space. The fifth icon follows
            // sixthRecommendVisible through slot 1.
            if ((dirtyFlags & 0x1802L) != 0) {
                android.databinding.ObservableBoolean ProductFifthIconVisible = null;
                boolean fifthIconVisible = false;

                if (Product != null) {
                    // read Product.sixthRecommendVisible
                    ProductFifthIconVisible = Product.sixthRecommendVisible;
                }
                updateRegistration(1, ProductFifthIconVisible);

                if (ProductFifthIconVisible != null) {
                    // read Product.sixthRecommendVisible.get()
                    fifthIconVisible = ProductFifthIconVisible.get();
                }
                if((dirtyFlags & 0x1802L) != 0) {
                    if(fifthIconVisible) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                // read fifthIconVisible ? VISIBLE : GONE
                fifthIconVisibility = ((fifthIconVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Through slot 2, the fourth icon's visibility comes from fifthRecommendVisible.
            if ((dirtyFlags & 0x1804L) != 0) {
                android.databinding.ObservableBoolean ProductFourthIconVisible = null;
                boolean fourthIconVisible = false;

                if (Product != null) {
                    // read Product.fifthRecommendVisible
                    ProductFourthIconVisible = Product.fifthRecommendVisible;
                }
                updateRegistration(2, ProductFourthIconVisible);

                if (ProductFourthIconVisible != null) {
                    // read Product.fifthRecommendVisible.get()
                    fourthIconVisible = ProductFourthIconVisible.get();
                }
                if((dirtyFlags & 0x1804L) != 0) {
                    if(fourthIconVisible) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }

                // read fourthIconVisible ? VISIBLE : GONE
                fourthIconVisibility = ((fourthIconVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Slot 3, bit 0x8: the first icon's URL comes from recommendAvatar1.
            if ((dirtyFlags & 0x1808L) != 0) {
                android.databinding.ObservableField<java.lang.String> ProductFirstIconUrl = null;

                if (Product != null) {
                    // read Product.recommendAvatar1
                    ProductFirstIconUrl = Product.recommendAvatar1;
                }
                updateRegistration(3, ProductFirstIconUrl);

                if (ProductFirstIconUrl != null) {
                    // read Product.recommendAvatar1.get()
                    firstIconUrl = ProductFirstIconUrl.get();
                }
            }
            // Slot 4, bit 0x10: the second icon's URL comes from recommendAvatar2.
            if ((dirtyFlags & 0x1810L) != 0) {
                android.databinding.ObservableField<java.lang.String> ProductSecondIconUrl = null;

                if (Product != null) {
                    // read Product.recommendAvatar2
                    ProductSecondIconUrl = Product.recommendAvatar2;
                }
                updateRegistration(4, ProductSecondIconUrl);

                if (ProductSecondIconUrl != null) {
                    // read Product.recommendAvatar2.get()
                    secondIconUrl = ProductSecondIconUrl.get();
                }
            }
            // Through slot 5, the title view's visibility follows firstRecommendVisible. The
            // icons, first to fifth, take the second to sixth visible fields in order.
            if ((dirtyFlags & 0x1820L) != 0) {
                android.databinding.ObservableBoolean ProductTitleVisible = null;
                boolean titleVisible = false;

                if (Product != null) {
                    // read Product.firstRecommendVisible
                    ProductTitleVisible = Product.firstRecommendVisible;
                }
                updateRegistration(5, ProductTitleVisible);

                if (ProductTitleVisible != null) {
                    // read Product.firstRecommendVisible.get()
                    titleVisible = ProductTitleVisible.get();
                }
                if((dirtyFlags & 0x1820L) != 0) {
                    if(titleVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // read titleVisible ? VISIBLE : GONE
                titleVisibility = ((titleVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Slot 6, bit 0x40: the fifth icon's URL comes from recommendAvatar5.
            if ((dirtyFlags & 0x1840L) != 0) {
                android.databinding.ObservableField<java.lang.String> ProductFifthIconUrl = null;

                if (Product != null) {
                    // read Product.recommendAvatar5
                    ProductFifthIconUrl = Product.recommendAvatar5;
                }
                updateRegistration(6, ProductFifthIconUrl);

                if (ProductFifthIconUrl != null) {
                    // read Product.recommendAvatar5.get()
                    fifthIconUrl = ProductFifthIconUrl.get();
                }
            }
            // Slot 7, bit 0x80: the first icon's visibility comes from secondRecommendVisible.
            if ((dirtyFlags & 0x1880L) != 0) {
                android.databinding.ObservableBoolean ProductFirstIconVisible = null;
                boolean firstIconVisible = false;

                if (Product != null) {
                    // read Product.secondRecommendVisible
                    ProductFirstIconVisible = Product.secondRecommendVisible;
                }
                updateRegistration(7, ProductFirstIconVisible);

                if (ProductFirstIconVisible != null) {
                    // read Product.secondRecommendVisible.get()
                    firstIconVisible = ProductFirstIconVisible.get();
                }
                if((dirtyFlags & 0x1880L) != 0) {
                    if(firstIconVisible) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                // read firstIconVisible ? VISIBLE : GONE
                firstIconVisibility = ((firstIconVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Slot 8, bit 0x100: the third icon's visibility comes from fourthRecommendVisible.
            if ((dirtyFlags & 0x1900L) != 0) {
                android.databinding.ObservableBoolean ProductThirdIconVisible = null;
                boolean thirdIconVisible = false;

                if (Product != null) {
                    // read Product.fourthRecommendVisible
                    ProductThirdIconVisible = Product.fourthRecommendVisible;
                }
                updateRegistration(8, ProductThirdIconVisible);

                if (ProductThirdIconVisible != null) {
                    // read Product.fourthRecommendVisible.get()
                    thirdIconVisible = ProductThirdIconVisible.get();
                }
                if((dirtyFlags & 0x1900L) != 0) {
                    if(thirdIconVisible) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                // read thirdIconVisible ? VISIBLE : GONE
                thirdIconVisibility = ((thirdIconVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Slot 9, bit 0x200: the second icon's visibility comes from thirdRecommendVisible,
            // which gives the mask 0x1a00.
            if ((dirtyFlags & 0x1a00L) != 0) {
                android.databinding.ObservableBoolean ProductSecondIconVisible = null;
                boolean secondIconVisible = false;

                if (Product != null) {
                    // read Product.thirdRecommendVisible
                    ProductSecondIconVisible = Product.thirdRecommendVisible;
                }
                updateRegistration(9, ProductSecondIconVisible);

                if (ProductSecondIconVisible != null) {
                    // read Product.thirdRecommendVisible.get()
                    secondIconVisible = ProductSecondIconVisible.get();
                }
                if((dirtyFlags & 0x1a00L) != 0) {
                    if(secondIconVisible) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }

                // read secondIconVisible ? VISIBLE : GONE
                secondIconVisibility = ((secondIconVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Slot 10, bit 0x400: the third icon's URL comes from recommendAvatar3, which gives
            // the mask 0x1c00.
            if ((dirtyFlags & 0x1c00L) != 0) {
                android.databinding.ObservableField<java.lang.String> ProductThirdIconUrl = null;

                if (Product != null) {
                    // read Product.recommendAvatar3
                    ProductThirdIconUrl = Product.recommendAvatar3;
                }
                updateRegistration(10, ProductThirdIconUrl);

                if (ProductThirdIconUrl != null) {
                    // read Product.recommendAvatar3.get()
                    thirdIconUrl = ProductThirdIconUrl.get();
                }
            }
        }

        // Each write reuses the mask of the read that produced its value. Without that match, a
        // view could be overwritten with a local's default, such as a null URL or visibility 0,
        // which is VISIBLE.
        if ((dirtyFlags & 0x1808L) != 0) {
            com.galronor.kezhiphone.base.text.BindingAdapters.loadRoundImage(this.firstIcon, firstIconUrl);
        }
        // The first icon's visibility is written only when bit 0x80, 0x800 or 0x1000 was set.
        if ((dirtyFlags & 0x1880L) != 0) {
            this.firstIcon.setVisibility(firstIconVisibility);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            com.galronor.kezhiphone.base.text.BindingAdapters.loadRoundImage(this.secondIcon, secondIconUrl);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            this.secondIcon.setVisibility(secondIconVisibility);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            com.galronor.kezhiphone.base.text.BindingAdapters.loadRoundImage(this.thirdIcon, thirdIconUrl);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            this.thirdIcon.setVisibility(thirdIconVisibility);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            com.galronor.kezhiphone.base.text.BindingAdapters.loadRoundImage(this.fourthIcon, fourthIconUrl);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            this.fourthIcon.setVisibility(fourthIconVisibility);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            com.galronor.kezhiphone.base.text.BindingAdapters.loadRoundImage(this.fifthIcon, fifthIconUrl);
        }
        // The fifth icon's visibility uses mask 0x1802, the same as its read from
        // sixthRecommendVisible.
        if ((dirtyFlags & 0x1802L) != 0) {
            this.fifthIcon.setVisibility(fifthIconVisibility);
        }
        // The title view gets only a visibility from this binding; its text is not set here.
        if ((dirtyFlags & 0x1820L) != 0) {
            this.titleView.setVisibility(titleVisibility);
        }
    }
}
