/*
 * Keeps the views of a product detail screen in step with a ProductDetailViewModel, using one
 * long, mDirtyFlags, as a bit set of what must be redrawn. The constructor locates the views
 * through mapBindings, links a nested ProductDetailBinding and calls invalidateAll, which marks
 * everything dirty and asks for a rebind. Listener callbacks routed through onFieldChange, and
 * calls to setViewModel, set single bits and ask for a rebind. executeBindings then takes and
 * clears the bits under the object's lock, re-reads only the observables whose bits are set, moves
 * listeners onto them and writes text, visibility and selection to the views. The nested binding
 * is handed the view model and executed at the end of each pass.
 */
package com.galronor.kezhiphone.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galronor.kezhiphone.R;

/**
 * Views that only this class holds are private final fields; all other views are passed up through
 * the superclass constructor and reached as inherited fields such as videoLayout, buttonView or
 * errorText.
 */
public class FragmentAbstractBindingImpl extends FragmentAbstractBinding {

    /**
     * Describes the single included layout: the view at slot 7 hosts already_recommend_user, and
     * that layout's binding is stored at slot 20 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 21 to 25, so mapBindings also stores those views in the bindings
     * array at the mapped slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Pending-work bit set, read and written only inside synchronized(this). It starts with every
     * bit set, and invalidateAll at the end of the constructor replaces that with bit 19 alone.
     */
    private long mDirtyFlags = -1L;
    /**
     * Slot 0, the root of the layout; this and the other private views below are written only by
     * executeBindings after construction.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView priceText;
    @NonNull
    private final android.widget.TextView originalPriceText;
    @NonNull
    private final android.widget.LinearLayout actionLayout;
    @NonNull
    private final android.widget.LinearLayout footerLayout;
    @NonNull
    private final android.widget.TextView ratingText;

    static {
        // Sized 26 to match the 26 slots, 0 to 25, that mapBindings fills for this layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        // Slot 7 is the view later stored as footerLayout, so the included layout sits inside the
        // footer and is shown or hidden through its own root.
        sIncludes.setIncludes(7,
                new String[]{"already_recommend_user"},
                new int[]{20},
                new int[]{R.layout.already_recommend_user});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 21 to 25 land on the rating bar, order button, free button, subscribe view and
        // cancel text passed to the superclass constructor.
        sViewsWithIds.put(R.id.bookshelfIcon, 21);
        sViewsWithIds.put(R.id.orderButton, 22);
        sViewsWithIds.put(R.id.freeButton, 23);
        sViewsWithIds.put(R.id.subscribeLayout, 24);
        sViewsWithIds.put(R.id.cancelSubscribeText, 25);
    }

    /**
     * Public entry point: inflation code hands in the root view, and this resolves every slot
     * before delegating to the private constructor.
     */
    public FragmentAbstractBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns a 26-entry array indexed by slot, with
        // slot 20 holding the included layout's binding rather than a plain view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));

    }

    /**
     * Casts each slot to its view type; a layout whose slot holds a different type would fail here
     * with ClassCastException.
     */
    private FragmentAbstractBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 18 passed up is the number of listener slots, matching cases 0 to 17 of
        // onFieldChange; the other arguments give the inherited view fields their slots, including
        // the nested binding at slot 20.
        super(bindingComponent, root, 18
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[25]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (hc.library.common.view.ratingbar.RatingBar) bindings[21]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[9]
                , (com.galronor.kezhiphone.binding.ProductDetailBinding) bindings[20]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[19]
        );
        // Clears the tags that identified slots 1 to 19 during mapping, so those views no longer
        // carry them once the views are located.
        for (int i : new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        // Inherited view fields are cleared the same way, including the ones reached by id.
        this.videoLayout.setTag(null);
        this.authorText.setTag(null);
        this.bookshelfIcon.setTag(null);
        this.freeButton.setTag(null);
        this.subscribeLayout.setTag(null);
        this.orderLayout.setTag(null);
        this.buttonView.setTag(null);
        // Each private view is assigned from its slot before its tag is cleared, since the field
        // must be set before it can be used.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[13];
        this.titleText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[3];
        this.priceText.setTag(null);
        this.originalPriceText = (android.widget.TextView) bindings[4];
        this.originalPriceText.setTag(null);
        this.actionLayout = (android.widget.LinearLayout) bindings[6];
        this.actionLayout.setTag(null);
        // Slot 7 is the parent of the included layout described in sIncludes.
        this.footerLayout = (android.widget.LinearLayout) bindings[7];
        this.footerLayout.setTag(null);
        this.ratingText = (android.widget.TextView) bindings[8];
        this.ratingText.setTag(null);
        this.titleLabel.setTag(null);
        this.sourceText.setTag(null);
        this.summaryText.setTag(null);
        // Links the included binding as a child of this one, so it takes part in this binding's
        // rebind and pending checks.
        setContainedBinding(this.alreadyRecommendUser);
        this.errorText.setTag(null);
        this.updateTimeText.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Comes last because the pass it schedules writes to every view field, all of which must
        // be assigned by now.
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, the pending bits with bit 19; nothing is lost in effect because
     * every group test in executeBindings includes bit 19, so the next pass recomputes every view.
     * The nested binding is invalidated as well before the rebind request.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80000 is bit 19, the full-refresh bit.
            mDirtyFlags = 0x80000L;
        }
        alreadyRecommendUser.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any bit set or the nested binding has its own;
     * the lock is released before the nested binding is asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean outer binding can still report true here when only the included layout has work
        // queued.
        if (alreadyRecommendUser.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a change callback by listener slot, the index given to updateRegistration in
     * executeBindings, to a handler that sets bit 1 << localFieldId. Example: slot 10, the button
     * text, sets 0x400. A true result tells the base class to ask for a rebind.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelShowSubscribeButton((android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelFirstRecommendVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelShowOrderBlock((android.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelTitle((android.databinding.ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelScoreText((android.databinding.ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelAuthor((android.databinding.ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelErrorMessage((android.databinding.ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModelReadCount((android.databinding.ObservableField<String>) object, fieldId);
            case 8:
                return onChangeViewModelSource((android.databinding.ObservableField<String>) object, fieldId);
            case 9:
                return onChangeViewModelUpdateTime((android.databinding.ObservableField<String>) object, fieldId);
            case 10:
                return onChangeViewModelButtonText((android.databinding.ObservableField<String>) object, fieldId);
            case 11:
                return onChangeViewModelRecommendSummary((android.databinding.ObservableField<String>) object, fieldId);
            case 12:
                return onChangeAlreadyRecommendUser((com.galronor.kezhiphone.binding.ProductDetailBinding) object, fieldId);
            case 13:
                return onChangeViewModelShowFreeButton((android.databinding.ObservableBoolean) object, fieldId);
            case 14:
                return onChangeViewModelShowRecommendTip((android.databinding.ObservableBoolean) object, fieldId);
            case 15:
                return onChangeViewModelIsVideo((android.databinding.ObservableBoolean) object, fieldId);
            case 16:
                return onChangeViewModelInBookshelf((android.databinding.ObservableBoolean) object, fieldId);
            case 17:
                return onChangeViewModelBuyEnabled((android.databinding.ObservableBoolean) object, fieldId);
        }
        // An unknown slot changes nothing and returns false, so no rebind is requested.
        return false;
    }

    /**
     * Only fieldId 0, which ObservableBoolean and ObservableField report when their value is set,
     * marks the slot dirty; any other property id is ignored and returns false. Every handler
     * below follows this pattern with its own bit.
     */
    private boolean onChangeViewModelShowSubscribeButton(android.databinding.ObservableBoolean ViewModelShowSubscribeButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 sets 0x2, which the 0xc0002 group in executeBindings tests.
     */
    private boolean onChangeViewModelFirstRecommendVisible(android.databinding.ObservableBoolean ViewModelFirstRecommendVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowOrderBlock(android.databinding.ObservableBoolean ViewModelShowOrderBlock, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 sets 0x8, tested by the title group mask 0xc0008.
     */
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelScoreText(android.databinding.ObservableField<String> ViewModelScoreText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAuthor(android.databinding.ObservableField<String> ViewModelAuthor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 sets 0x40, which recomputes both text views fed from errorMessage.
     */
    private boolean onChangeViewModelErrorMessage(android.databinding.ObservableField<String> ViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelReadCount(android.databinding.ObservableField<String> ViewModelReadCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSource(android.databinding.ObservableField<String> ViewModelSource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUpdateTime(android.databinding.ObservableField<String> ViewModelUpdateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelButtonText(android.databinding.ObservableField<String> ViewModelButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRecommendSummary(android.databinding.ObservableField<String> ViewModelRecommendSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12 sets 0x1000, a bit that the outer test 0xfefff in executeBindings leaves out, so
     * this bit alone recomputes no view model value; the pass still ends by running the nested
     * binding.
     */
    private boolean onChangeAlreadyRecommendUser(com.galronor.kezhiphone.binding.ProductDetailBinding AlreadyRecommendUser, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowFreeButton(android.databinding.ObservableBoolean ViewModelShowFreeButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowRecommendTip(android.databinding.ObservableBoolean ViewModelShowRecommendTip, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsVideo(android.databinding.ObservableBoolean ViewModelIsVideo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16 sets 0x10000, tested by mask 0xd0000 for the bookshelf icon.
     */
    private boolean onChangeViewModelInBookshelf(android.databinding.ObservableBoolean ViewModelInBookshelf, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17 sets 0x20000, tested by mask 0xe0000 for the footer.
     */
    private boolean onChangeViewModelBuyEnabled(android.databinding.ObservableBoolean ViewModelBuyEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards the lifecycle owner to the nested binding so both use the same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        alreadyRecommendUser.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Accepts only variable id 5, the view model; any other id leaves state unchanged and returns
     * false. For id 5 the cast throws ClassCastException if another type is passed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((com.galronor.kezhiphone.ui.product.detail.ProductDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 18, which every group test in executeBindings includes, so a new view model, or
     * null, refreshes every view and moves every listener to the new observables. The field is
     * written outside the lock, before the bit is set.
     */
    @Override
    public void setViewModel(@Nullable com.galronor.kezhiphone.ui.product.detail.ProductDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        // Tells observers of this binding that property 5 changed, then schedules the pass.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Runs one rebind pass. Each group tests its own bit plus bits 18 and 19; for example the
     * subscribe group uses 0xc0001 and reruns when showSubscribeButton changed, the view model was
     * replaced or everything was invalidated. All values are computed first, then views are
     * written under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits as one locked step; a change arriving during the pass sets
        // fresh bits and asks for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model once so the whole pass uses one instance even if setViewModel runs
        // meanwhile.
        com.galronor.kezhiphone.ui.product.detail.ProductDetailViewModel ViewModel = viewModel;
        // These defaults apply when the view model or an observable is null: booleans stay false
        // and strings null, so visibility takes the false branch and text falls back to an empty
        // string.
        android.databinding.ObservableBoolean ViewModelShowSubscribeButton = null;
        boolean viewModelShowSubscribeButton = false;
        int viewModelShowSubscribeButtonViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean ViewModelFirstRecommendVisible = null;
        boolean viewModelFirstRecommendVisible = false;
        int viewModelFirstRecommendVisibleViewVISIBLEViewGONE = 0;
        int viewModelFirstRecommendVisibleViewGONEViewVISIBLE = 0;
        android.databinding.ObservableBoolean ViewModelShowOrderBlock = null;
        boolean viewModelShowOrderBlock = false;
        int viewModelShowOrderBlockViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<String> ViewModelTitle = null;
        java.lang.String viewModelTitle = null;
        boolean viewModelTitleIsNull = false;
        java.lang.String viewModelTitleOrEmpty = null;
        android.databinding.ObservableField<String> ViewModelScoreText = null;
        java.lang.String viewModelScoreText = null;
        boolean viewModelScoreTextIsNull = false;
        java.lang.String viewModelScoreTextOrEmpty = null;
        android.databinding.ObservableField<String> ViewModelAuthor = null;
        java.lang.String viewModelAuthor = null;
        boolean viewModelAuthorIsNull = false;
        java.lang.String viewModelAuthorOrEmpty = null;
        android.databinding.ObservableField<String> ViewModelErrorMessage = null;
        java.lang.String viewModelErrorMessage = null;
        boolean viewModelErrorMessageIsNull = false;
        java.lang.String viewModelErrorMessageOrEmpty = null;
        android.databinding.ObservableField<String> ViewModelReadCount = null;
        java.lang.String viewModelReadCount = null;
        boolean viewModelReadCountIsNull = false;
        java.lang.String viewModelReadCountOrEmpty = null;
        android.databinding.ObservableField<String> ViewModelSource = null;
        java.lang.String viewModelSource = null;
        boolean viewModelSourceIsNull = false;
        java.lang.String viewModelSourceOrEmpty = null;
        android.databinding.ObservableField<String> ViewModelUpdateTime = null;
        java.lang.String viewModelUpdateTime = null;
        boolean viewModelUpdateTimeIsNull = false;
        java.lang.String viewModelUpdateTimeOrEmpty = null;
        android.databinding.ObservableField<String> ViewModelButtonText = null;
        java.lang.String viewModelButtonText = null;
        boolean viewModelButtonTextIsNull = false;
        java.lang.String viewModelButtonTextOrEmpty = null;
        android.databinding.ObservableField<String> ViewModelRecommendSummary = null;
        java.lang.String viewModelRecommendSummary = null;
        boolean viewModelRecommendSummaryIsNull = false;
        java.lang.String viewModelRecommendSummaryOrEmpty = null;
        android.databinding.ObservableBoolean ViewModelShowFreeButton = null;
        boolean viewModelShowFreeButton = false;
        int viewModelShowFreeButtonViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean ViewModelShowRecommendTip = null;
        boolean viewModelShowRecommendTip = false;
        int viewModelShowRecommendTipViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean ViewModelIsVideo = null;
        boolean viewModelIsVideo = false;
        int viewModelIsVideoViewGONEViewVISIBLE = 0;
        android.databinding.ObservableBoolean ViewModelInBookshelf = null;
        boolean viewModelInBookshelf = false;
        android.databinding.ObservableBoolean ViewModelBuyEnabled = null;
        boolean viewModelBuyEnabled = false;
        int viewModelBuyEnabledViewVISIBLEViewGONE = 0;

        // 0xfefff covers bits 0 to 19 except bit 12, so the block is skipped when the nested
        // binding's bit is the only one set.
        if ((dirtyFlags & 0xfefffL) != 0) {

            // Mask 0xc0001 is bit 0 plus bits 18 and 19.
            if ((dirtyFlags & 0xc0001L) != 0) {

                // With a null view model the observable stays null and its listener slot is
                // emptied below.
                if (ViewModel != null) {
                    // read viewModel.showSubscribeButton
                    ViewModelShowSubscribeButton = ViewModel.showSubscribeButton;
                }
                // Moves listener slot 0 to the current observable, dropping the listener on any
                // earlier one; with null the slot is left without a listener.
                updateRegistration(0, ViewModelShowSubscribeButton);

                // A missing observable leaves the value false, so the subscribe view becomes GONE.
                if (ViewModelShowSubscribeButton != null) {
                    // read viewModel.showSubscribeButton.get()
                    viewModelShowSubscribeButton = ViewModelShowSubscribeButton.get();
                }
                // Bits 44 and 45 record the branch taken, and only in the local copy; the views
                // are written from the computed visibility below.
                if ((dirtyFlags & 0xc0001L) != 0) {
                    if (viewModelShowSubscribeButton) {
                        dirtyFlags |= 0x200000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }

                // read viewModel.showSubscribeButton.get() ? View.VISIBLE : View.GONE
                viewModelShowSubscribeButtonViewVISIBLEViewGONE = ((viewModelShowSubscribeButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // firstRecommendVisible drives two opposite values: true makes the summary and the
            // nested layout VISIBLE and the rating text GONE, false does the reverse.
            if ((dirtyFlags & 0xc0002L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.getFirstRecommendVisible()
                    ViewModelFirstRecommendVisible = ViewModel.getFirstRecommendVisible();
                }
                // Slot 1 must match case 1 of onFieldChange, or changes would set the wrong bit.
                updateRegistration(1, ViewModelFirstRecommendVisible);

                if (ViewModelFirstRecommendVisible != null) {
                    // read viewModel.getFirstRecommendVisible().get()
                    viewModelFirstRecommendVisible = ViewModelFirstRecommendVisible.get();
                }
                if ((dirtyFlags & 0xc0002L) != 0) {
                    if (viewModelFirstRecommendVisible) {
                        // Sets branch bits 27 and 53 together because this flag yields two derived
                        // values.
                        dirtyFlags |= 0x8000000L | 0x20000000000000L;
                    } else {
                        dirtyFlags |= 0x4000000L | 0x10000000000000L;
                    }
                }

                // read viewModel.getFirstRecommendVisible().get() ? View.VISIBLE : View.GONE
                viewModelFirstRecommendVisibleViewVISIBLEViewGONE = ((viewModelFirstRecommendVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.getFirstRecommendVisible().get() ? View.GONE : View.VISIBLE
                viewModelFirstRecommendVisibleViewGONEViewVISIBLE = ((viewModelFirstRecommendVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // showOrderBlock sets the order layout's visibility; a missing observable hides it.
            if ((dirtyFlags & 0xc0004L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.showOrderBlock
                    ViewModelShowOrderBlock = ViewModel.showOrderBlock;
                }
                updateRegistration(2, ViewModelShowOrderBlock);

                if (ViewModelShowOrderBlock != null) {
                    // read viewModel.showOrderBlock.get()
                    viewModelShowOrderBlock = ViewModelShowOrderBlock.get();
                }
                if ((dirtyFlags & 0xc0004L) != 0) {
                    if (viewModelShowOrderBlock) {
                        dirtyFlags |= 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }

                // read viewModel.showOrderBlock.get() ? View.VISIBLE : View.GONE
                viewModelShowOrderBlockViewVISIBLEViewGONE = ((viewModelShowOrderBlock) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Title group: the string and its null test are kept here, and the empty-string
            // fallback is applied after the whole block.
            if ((dirtyFlags & 0xc0008L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.getTitle()
                    ViewModelTitle = ViewModel.getTitle();
                }
                // Listener slot 3 pairs with case 3 of onFieldChange and bit 0x8.
                updateRegistration(3, ViewModelTitle);

                if (ViewModelTitle != null) {
                    // read viewModel.getTitle().get()
                    viewModelTitle = ViewModelTitle.get();
                }

                // read viewModel.getTitle().get() == null
                viewModelTitleIsNull = (viewModelTitle) == (null);
                // Bits 28 and 29 record whether the title was null, in the local copy only.
                if ((dirtyFlags & 0xc0008L) != 0) {
                    if (viewModelTitleIsNull) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            }
            // scoreText is written later to priceText.
            if ((dirtyFlags & 0xc0010L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.getScoreText()
                    ViewModelScoreText = ViewModel.getScoreText();
                }
                updateRegistration(4, ViewModelScoreText);

                if (ViewModelScoreText != null) {
                    // read viewModel.getScoreText().get()
                    viewModelScoreText = ViewModelScoreText.get();
                }

                // read viewModel.getScoreText().get() == null
                viewModelScoreTextIsNull = (viewModelScoreText) == (null);
                if ((dirtyFlags & 0xc0010L) != 0) {
                    if (viewModelScoreTextIsNull) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
            }
            // author is written later to authorText.
            if ((dirtyFlags & 0xc0020L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.getAuthor()
                    ViewModelAuthor = ViewModel.getAuthor();
                }
                updateRegistration(5, ViewModelAuthor);

                if (ViewModelAuthor != null) {
                    // read viewModel.getAuthor().get()
                    viewModelAuthor = ViewModelAuthor.get();
                }

                // read viewModel.getAuthor().get() == null
                viewModelAuthorIsNull = (viewModelAuthor) == (null);
                if ((dirtyFlags & 0xc0020L) != 0) {
                    if (viewModelAuthorIsNull) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
            }
            // errorMessage is read once and later written to both titleText and errorText.
            if ((dirtyFlags & 0xc0040L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.errorMessage
                    ViewModelErrorMessage = ViewModel.errorMessage;
                }
                updateRegistration(6, ViewModelErrorMessage);

                if (ViewModelErrorMessage != null) {
                    // read viewModel.errorMessage.get()
                    viewModelErrorMessage = ViewModelErrorMessage.get();
                }

                // read viewModel.errorMessage.get() == null
                viewModelErrorMessageIsNull = (viewModelErrorMessage) == (null);
                if ((dirtyFlags & 0xc0040L) != 0) {
                    if (viewModelErrorMessageIsNull) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            }
            // readCount is written later to originalPriceText.
            if ((dirtyFlags & 0xc0080L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.readCount
                    ViewModelReadCount = ViewModel.readCount;
                }
                updateRegistration(7, ViewModelReadCount);

                if (ViewModelReadCount != null) {
                    // read viewModel.readCount.get()
                    viewModelReadCount = ViewModelReadCount.get();
                }

                // read viewModel.readCount.get() == null
                viewModelReadCountIsNull = (viewModelReadCount) == (null);
                if ((dirtyFlags & 0xc0080L) != 0) {
                    if (viewModelReadCountIsNull) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            }
            // source is written later to sourceText.
            if ((dirtyFlags & 0xc0100L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.getSource()
                    ViewModelSource = ViewModel.getSource();
                }
                updateRegistration(8, ViewModelSource);

                if (ViewModelSource != null) {
                    // read viewModel.getSource().get()
                    viewModelSource = ViewModelSource.get();
                }

                // read viewModel.getSource().get() == null
                viewModelSourceIsNull = (viewModelSource) == (null);
                if ((dirtyFlags & 0xc0100L) != 0) {
                    if (viewModelSourceIsNull) {
                        dirtyFlags |= 0x800000000000L;
                    } else {
                        dirtyFlags |= 0x400000000000L;
                    }
                }
            }
            // updateTime is written later to updateTimeText.
            if ((dirtyFlags & 0xc0200L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.getUpdateTime()
                    ViewModelUpdateTime = ViewModel.getUpdateTime();
                }
                updateRegistration(9, ViewModelUpdateTime);

                if (ViewModelUpdateTime != null) {
                    // read viewModel.getUpdateTime().get()
                    viewModelUpdateTime = ViewModelUpdateTime.get();
                }

                // read viewModel.getUpdateTime().get() == null
                viewModelUpdateTimeIsNull = (viewModelUpdateTime) == (null);
                if ((dirtyFlags & 0xc0200L) != 0) {
                    if (viewModelUpdateTimeIsNull) {
                        dirtyFlags |= 0x8000000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000000L;
                    }
                }
            }
            // buttonText is written later to buttonView.
            if ((dirtyFlags & 0xc0400L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.buttonText
                    ViewModelButtonText = ViewModel.buttonText;
                }
                updateRegistration(10, ViewModelButtonText);

                if (ViewModelButtonText != null) {
                    // read viewModel.buttonText.get()
                    viewModelButtonText = ViewModelButtonText.get();
                }

                // read viewModel.buttonText.get() == null
                viewModelButtonTextIsNull = (viewModelButtonText) == (null);
                if ((dirtyFlags & 0xc0400L) != 0) {
                    if (viewModelButtonTextIsNull) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            }
            // recommendSummary is written later to summaryText, whose visibility comes from
            // firstRecommendVisible.
            if ((dirtyFlags & 0xc0800L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.recommendSummary
                    ViewModelRecommendSummary = ViewModel.recommendSummary;
                }
                updateRegistration(11, ViewModelRecommendSummary);

                if (ViewModelRecommendSummary != null) {
                    // read viewModel.recommendSummary.get()
                    viewModelRecommendSummary = ViewModelRecommendSummary.get();
                }

                // read viewModel.recommendSummary.get() == null
                viewModelRecommendSummaryIsNull = (viewModelRecommendSummary) == (null);
                if ((dirtyFlags & 0xc0800L) != 0) {
                    if (viewModelRecommendSummaryIsNull) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
            }
            // showFreeButton sets the free button's visibility; missing means GONE.
            if ((dirtyFlags & 0xc2000L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.showFreeButton
                    ViewModelShowFreeButton = ViewModel.showFreeButton;
                }
                updateRegistration(13, ViewModelShowFreeButton);

                if (ViewModelShowFreeButton != null) {
                    // read viewModel.showFreeButton.get()
                    viewModelShowFreeButton = ViewModelShowFreeButton.get();
                }
                if ((dirtyFlags & 0xc2000L) != 0) {
                    if (viewModelShowFreeButton) {
                        dirtyFlags |= 0x2000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000000L;
                    }
                }

                // read viewModel.showFreeButton.get() ? View.VISIBLE : View.GONE
                viewModelShowFreeButtonViewVISIBLEViewGONE = ((viewModelShowFreeButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // showRecommendTip sets actionLayout's visibility; missing means GONE.
            if ((dirtyFlags & 0xc4000L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.showRecommendTip
                    ViewModelShowRecommendTip = ViewModel.showRecommendTip;
                }
                updateRegistration(14, ViewModelShowRecommendTip);

                if (ViewModelShowRecommendTip != null) {
                    // read viewModel.showRecommendTip.get()
                    viewModelShowRecommendTip = ViewModelShowRecommendTip.get();
                }
                if ((dirtyFlags & 0xc4000L) != 0) {
                    if (viewModelShowRecommendTip) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }

                // read viewModel.showRecommendTip.get() ? View.VISIBLE : View.GONE
                viewModelShowRecommendTipViewVISIBLEViewGONE = ((viewModelShowRecommendTip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // isVideo is inverted: true hides videoLayout and contentLayout, while false or a
            // missing observable shows both.
            if ((dirtyFlags & 0xc8000L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.getIsVideo()
                    ViewModelIsVideo = ViewModel.getIsVideo();
                }
                // Listener slot 15 pairs with bit 0x8000 and mask 0xc8000.
                updateRegistration(15, ViewModelIsVideo);

                if (ViewModelIsVideo != null) {
                    // read viewModel.getIsVideo().get()
                    viewModelIsVideo = ViewModelIsVideo.get();
                }
                if ((dirtyFlags & 0xc8000L) != 0) {
                    if (viewModelIsVideo) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }

                // read viewModel.getIsVideo().get() ? View.GONE : View.VISIBLE
                viewModelIsVideoViewGONEViewVISIBLE = ((viewModelIsVideo) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // inBookshelf has no branch bits; its raw boolean is passed straight to the selection
            // adapter.
            if ((dirtyFlags & 0xd0000L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.getInBookshelf()
                    ViewModelInBookshelf = ViewModel.getInBookshelf();
                }
                updateRegistration(16, ViewModelInBookshelf);

                if (ViewModelInBookshelf != null) {
                    // read viewModel.getInBookshelf().get()
                    viewModelInBookshelf = ViewModelInBookshelf.get();
                }
            }
            // 0xe0000 is bit 17 plus bits 18 and 19; buyEnabled sets the footer's visibility.
            if ((dirtyFlags & 0xe0000L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.buyEnabled
                    ViewModelBuyEnabled = ViewModel.buyEnabled;
                }
                updateRegistration(17, ViewModelBuyEnabled);

                if (ViewModelBuyEnabled != null) {
                    // read viewModel.buyEnabled.get()
                    viewModelBuyEnabled = ViewModelBuyEnabled.get();
                }
                if ((dirtyFlags & 0xe0000L) != 0) {
                    if (viewModelBuyEnabled) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }

                // read viewModel.buyEnabled.get() ? View.VISIBLE : View.GONE
                viewModelBuyEnabledViewVISIBLEViewGONE = ((viewModelBuyEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // null texts are shown as empty strings
        if ((dirtyFlags & 0xc0040L) != 0) {
            // Example: errorMessage holding null gives "", so both views show empty text.
            viewModelErrorMessageOrEmpty = ((viewModelErrorMessageIsNull) ? ("") : (viewModelErrorMessage));
        }
        if ((dirtyFlags & 0xc0080L) != 0) {
            // Same fallback for readCount: null becomes "".
            viewModelReadCountOrEmpty = ((viewModelReadCountIsNull) ? ("") : (viewModelReadCount));
        }
        if ((dirtyFlags & 0xc0400L) != 0) {
            // Same fallback for buttonText.
            viewModelButtonTextOrEmpty = ((viewModelButtonTextIsNull) ? ("") : (viewModelButtonText));
        }
        if ((dirtyFlags & 0xc0800L) != 0) {
            // Same fallback for recommendSummary.
            viewModelRecommendSummaryOrEmpty = ((viewModelRecommendSummaryIsNull) ? ("") : (viewModelRecommendSummary));
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
            // Same fallback for scoreText.
            viewModelScoreTextOrEmpty = ((viewModelScoreTextIsNull) ? ("") : (viewModelScoreText));
        }
        if ((dirtyFlags & 0xc0020L) != 0) {
            // Same fallback for author.
            viewModelAuthorOrEmpty = ((viewModelAuthorIsNull) ? ("") : (viewModelAuthor));
        }
        if ((dirtyFlags & 0xc0100L) != 0) {
            // Same fallback for source.
            viewModelSourceOrEmpty = ((viewModelSourceIsNull) ? ("") : (viewModelSource));
        }
        if ((dirtyFlags & 0xc0200L) != 0) {
            // Same fallback for updateTime.
            viewModelUpdateTimeOrEmpty = ((viewModelUpdateTimeIsNull) ? ("") : (viewModelUpdateTime));
        }
        if ((dirtyFlags & 0xc0008L) != 0) {
            // Same fallback for title, which is then written to titleLabel.
            viewModelTitleOrEmpty = ((viewModelTitleIsNull) ? ("") : (viewModelTitle));
        }
        // Both views get the same inverted value, so they are always shown or hidden together.
        if ((dirtyFlags & 0xc8000L) != 0) {
            this.videoLayout.setVisibility(viewModelIsVideoViewGONEViewVISIBLE);
            this.contentLayout.setVisibility(viewModelIsVideoViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, viewModelAuthorOrEmpty);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {
            // Passes the raw boolean to the project's setViewSelected adapter for the bookshelf
            // icon.
            com.galronor.kezhiphone.base.text.BindingAdapters.setViewSelected(this.bookshelfIcon, viewModelInBookshelf);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {
            // Views are written under the same mask used to compute their values, so a value is
            // never written without being computed in this pass.
            this.freeButton.setVisibility(viewModelShowFreeButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {
            // VISIBLE when showSubscribeButton is true, GONE otherwise.
            this.subscribeLayout.setVisibility(viewModelShowSubscribeButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
            // VISIBLE when showOrderBlock is true, GONE otherwise.
            this.orderLayout.setVisibility(viewModelShowOrderBlockViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.buttonView, viewModelButtonTextOrEmpty);
        }
        // Both views receive the one string computed above for errorMessage.
        if ((dirtyFlags & 0xc0040L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelErrorMessageOrEmpty);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, viewModelErrorMessageOrEmpty);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
            // priceText shows scoreText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelScoreTextOrEmpty);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {
            // originalPriceText shows readCount.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.originalPriceText, viewModelReadCountOrEmpty);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {
            // actionLayout follows showRecommendTip.
            this.actionLayout.setVisibility(viewModelShowRecommendTipViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe0000L) != 0) {
            // The footer, which hosts the included layout, follows buyEnabled.
            this.footerLayout.setVisibility(viewModelBuyEnabledViewVISIBLEViewGONE);
        }
        // ratingText takes the opposite value of the other two views, so either the rating text or
        // the summary with the nested layout is visible, never both.
        if ((dirtyFlags & 0xc0002L) != 0) {
            this.ratingText.setVisibility(viewModelFirstRecommendVisibleViewGONEViewVISIBLE);
            this.summaryText.setVisibility(viewModelFirstRecommendVisibleViewVISIBLEViewGONE);
            // The nested layout is hidden through its root view, so its own views keep their
            // state.
            this.alreadyRecommendUser.getRoot().setVisibility(viewModelFirstRecommendVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {
            // titleLabel shows the title text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, viewModelTitleOrEmpty);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {
            // sourceText shows source.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sourceText, viewModelSourceOrEmpty);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {
            // summaryText's text is set here while its visibility was set above from
            // firstRecommendVisible.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, viewModelRecommendSummaryOrEmpty);
        }
        // 0xc0000 passes only on bits 18 and 19, so the nested binding gets the view model when it
        // is replaced or on a full invalidate, not when a single field changes.
        if ((dirtyFlags & 0xc0000L) != 0) {
            this.alreadyRecommendUser.setProduct(ViewModel);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {
            // updateTimeText shows updateTime.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.updateTimeText, viewModelUpdateTimeOrEmpty);
        }
        // Runs the nested binding's pending work in this same pass, after setProduct, so it binds
        // the current view model.
        executeBindingsOn(alreadyRecommendUser);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.showSubscribeButton
        flag 1 (0x2L): viewModel.firstRecommendVisible
        flag 2 (0x4L): viewModel.showOrderBlock
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): viewModel.scoreText
        flag 5 (0x20L): viewModel.author
        flag 6 (0x40L): viewModel.errorMessage
        flag 7 (0x80L): viewModel.readCount
        flag 8 (0x100L): viewModel.source
        flag 9 (0x200L): viewModel.updateTime
        flag 10 (0x400L): viewModel.buttonText
        flag 11 (0x800L): viewModel.recommendSummary
        flag 12 (0x1000L): alreadyRecommendUser
        flag 13 (0x2000L): viewModel.showFreeButton
        flag 14 (0x4000L): viewModel.showRecommendTip
        flag 15 (0x8000L): viewModel.isVideo
        flag 16 (0x10000L): viewModel.inBookshelf
        flag 17 (0x20000L): viewModel.buyEnabled
        flag 18 (0x40000L): viewModel
        flag 19 (0x80000L): invalidate all
        flags 20 and up mark the branch taken (false/true):
        flags 20/21: viewModel.errorMessage.get() == null
        flags 22/23: viewModel.readCount.get() == null
        flags 24/25: viewModel.buttonText.get() == null
        flags 26/27: viewModel.firstRecommendVisible
        flags 28/29: viewModel.title.get() == null
        flags 30/31: viewModel.recommendSummary.get() == null
        flags 32/33: viewModel.scoreText.get() == null
        flags 34/35: viewModel.author.get() == null
        flags 36/37: viewModel.buyEnabled
        flags 38/39: viewModel.isVideo
        flags 40/41: viewModel.showRecommendTip
        flags 42/43: viewModel.showOrderBlock
        flags 44/45: viewModel.showSubscribeButton
        flags 46/47: viewModel.source.get() == null
        flags 48/49: viewModel.showFreeButton
        flags 50/51: viewModel.updateTime.get() == null
        flags 52/53: viewModel.firstRecommendVisible
    flag mapping end*/
}
