/*
 * Keeps a product detail layout in step with a ContentDetailViewModel that exposes thirteen
 * observable strings and booleans. The constructor collects the layout's views into fields and
 * then requests a full rebind. After that, setViewModel and the per-slot change handlers OR bits
 * into the shared dirtyFlags word under the object's lock. executeBindings takes and clears that
 * word, then reads only the observables whose bits are set and moves its listeners onto them. It
 * turns each value into text, with null becoming "", or into a VISIBLE/GONE visibility, and writes
 * only the views tied to those bits.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.product.MyNestedScrollView;

import hc.library.common.view.progress.TextDownloadView;

/**
 * Binds a ContentDetailViewModel to the product detail layout. Bits 0x1 to 0x1000 of dirtyFlags
 * mark observable fields 0 to 12, 0x2000 marks a new viewModel, and 0x4000 forces a full rebind.
 * So 0x7fff covers every input.
 */
public class ActivityContentDetailBindingImpl extends ActivityContentDetailBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them and resolves every
     * slot from this layout alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each layout view id to its slot in the bindings array. Slots 23 to 46 are filled from
     * this table, and the constructor reads them by those indices, so a slot number here must
     * match the cast and position used there.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // The keys are the view ids the layout assigns, and the values are consecutive slots from
        // 23 upward. Swapping two entries' slot numbers would make the constructor cast the wrong
        // view and throw ClassCastException wherever the types differ.
        viewsWithIds.put(2131231522, 23);
        viewsWithIds.put(2131230952, 24);
        viewsWithIds.put(2131232567, 25);
        viewsWithIds.put(2131231248, 26);
        viewsWithIds.put(2131231100, 27);
        viewsWithIds.put(2131231168, 28);
        viewsWithIds.put(2131232149, 29);
        viewsWithIds.put(2131232364, 30);
        // This key comes from another module's R class instead of a literal id. It still has to
        // equal the id the layout gives to the view that slot 31 holds.
        viewsWithIds.put(galronor.netsdk.R.id.more, 31);
        viewsWithIds.put(2131231247, 32);
        viewsWithIds.put(2131232179, 33);
        viewsWithIds.put(2131231523, 34);
        viewsWithIds.put(2131231775, 35);
        viewsWithIds.put(2131230747, 36);
        viewsWithIds.put(2131231088, 37);
        viewsWithIds.put(2131231160, 38);
        viewsWithIds.put(2131231047, 39);
        viewsWithIds.put(2131232142, 40);
        viewsWithIds.put(2131231087, 41);
        viewsWithIds.put(2131231159, 42);
        viewsWithIds.put(2131231453, 43);
        // Like the entry for slot 31, this key comes from another module's R class. Slot 44 is
        // passed to the superclass as a plain View.
        viewsWithIds.put(com.lzy.okserver.R.id.line1, 44);
        viewsWithIds.put(2131231042, 45);
        viewsWithIds.put(2131231187, 46);
    }
    // views
    @NonNull
    private final android.widget.TextView titleView;
    /**
     * Slot 12. Its visibility comes from the getIsEbook flag, the same value written to
     * coverContainer.
     */
    @NonNull
    private final android.widget.ImageView imageView;
    /**
     * Slot 13. It is VISIBLE when the getShowIsbnLabel flag is true and GONE otherwise.
     */
    @NonNull
    private final android.view.View dividerTop;
    /**
     * Slot 14. It uses the inverse of dividerTop's value, so it is VISIBLE only when that flag is
     * false or the observable is missing.
     */
    @NonNull
    private final android.view.View dividerBottom;
    /**
     * Slot 16. It follows the same VISIBLE-when-true value as dividerTop.
     */
    @NonNull
    private final android.view.View dividerMiddle;
    /**
     * Slot 17. It follows the inverse value, the same one dividerBottom uses.
     */
    @NonNull
    private final android.view.View dividerLower;
    /**
     * Slot 5. Its text is getReadButtonText's current string, with null shown as "".
     */
    @NonNull
    private final android.widget.TextView priceView;
    /**
     * Slot 6. Its visibility comes from the hasRecommendUsers flag, shared with arrowImage.
     */
    @NonNull
    private final android.widget.TextView countView;
    /**
     * Slot 7. It is always written together with countView, from the same visibility local.
     */
    @NonNull
    private final android.widget.ImageView arrowImage;
    /**
     * Slot 8. It is VISIBLE when the getShowIsbnLabel flag is true.
     */
    @NonNull
    private final android.view.View dividerEnd;

    // Invalidate flag
    private long dirtyFlags = -1L;

    /**
     * Collects all 47 view slots from the inflated root, then hands them to the private
     * constructor. The 47 must stay at least one more than the highest slot used, 46.
     */
    public ActivityContentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and puts each view into a 47-entry array. Slots 0
        // to 22 have no entry in viewsWithIds, so they are found through the view tags that the
        // private constructor clears afterward.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, includes, viewsWithIds));
    }
    /**
     * The super call must come first. It assigns the inherited view fields, such as subtitleText
     * and textAuthor, that the setTag calls below dereference.
     */
    private ActivityContentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observable registration slots, matching localFieldId 0 to 12 in
        // onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 13
                , (TextView) bindings[36]
                , (TextView) bindings[18]
                , (LinearLayout) bindings[3]
                , (ImageView) bindings[24]
                , (LinearLayout) bindings[45]
                , (TextView) bindings[39]
                , (LinearLayout) bindings[4]
                , (RecyclerView) bindings[41]
                , (TextView) bindings[37]
                , (TextView) bindings[27]
                , (TextView) bindings[11]
                , (LinearLayout) bindings[9]
                , (RecyclerView) bindings[42]
                , (TextView) bindings[38]
                , (TextView) bindings[28]
                , (TextView) bindings[46]
                , (RelativeLayout) bindings[22]
                , (LinearLayout) bindings[32]
                , (TextView) bindings[26]
                , (TextView) bindings[19]
                , (FrameLayout) bindings[43]
                , (ConstraintLayout) bindings[23]
                , (LinearLayout) bindings[34]
                , (View) bindings[44]
                , (LinearLayout) bindings[35]
                , (ImageView) bindings[31]
                , (ImageView) bindings[21]
                , (MyNestedScrollView) bindings[2]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[40]
                , (TextView) bindings[29]
                , (RelativeLayout) bindings[33]
                , (ImageView) bindings[30]
                , (LinearLayout) bindings[15]
                , (TextDownloadView) bindings[20]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[25]
                );
        // Clears the tags on slots 1 to 22 by index, casting each slot to View. A slot left null
        // because its view is missing from the layout would throw NullPointerException here, so
        // every one of those views must exist.
        for (int i : new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        // Clears the tag that mapBindings used to locate each bound view, so the view's tag is
        // free again after mapping.
        this.subtitleText.setTag(null);
        this.layoutContainer.setTag(null);
        this.mainSection.setTag(null);
        this.coverContainer.setTag(null);
        this.detailSection.setTag(null);
        this.panelOwned.setTag(null);
        this.onlineReadPanel.setTag(null);
        // Each final view field takes its slot before its setTag call, because the field is null
        // until then. This class keeps slots 5 to 8, 10, 12 to 14, 16 and 17; the other slots went
        // to the superclass constructor.
        this.titleView = (android.widget.TextView) bindings[10];
        this.titleView.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[12];
        this.imageView.setTag(null);
        this.dividerTop = (android.view.View) bindings[13];
        this.dividerTop.setTag(null);
        this.dividerBottom = (android.view.View) bindings[14];
        this.dividerBottom.setTag(null);
        this.dividerMiddle = (android.view.View) bindings[16];
        this.dividerMiddle.setTag(null);
        this.dividerLower = (android.view.View) bindings[17];
        this.dividerLower.setTag(null);
        this.priceView = (android.widget.TextView) bindings[5];
        this.priceView.setTag(null);
        this.countView = (android.widget.TextView) bindings[6];
        this.countView.setTag(null);
        this.arrowImage = (android.widget.ImageView) bindings[7];
        this.arrowImage.setTag(null);
        this.dividerEnd = (android.view.View) bindings[8];
        this.dividerEnd.setTag(null);
        this.panelSupport.setTag(null);
        this.panelUnOwned.setTag(null);
        this.panelUpdate.setTag(null);
        this.panelBoughtOrg.setTag(null);
        this.textAuthor.setTag(null);
        this.textPublisher.setTag(null);
        // Stores this binding on the root view, so the data binding library can find the binding
        // again from that view.
        setRootTag(root);
        // Runs after every view field is assigned, because the rebind it requests writes to all of
        // them.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x4000, which drops any pending field bits. Nothing is lost: every
     * mask in executeBindings includes 0x4000, for example 0x6001 & 0x4000 != 0.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4000L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // invalidations before the pass runs are folded into a single pass.
        requestRebind();
    }

    /**
     * The start value of -1 makes this true even before the constructor's invalidateAll. It stays
     * true until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that every writer of dirtyFlags takes, so bits set on another
        // thread are seen here.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 5 is accepted, the same id that setViewModel reports. Any other id returns
     * false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            // A variable that is not a ContentDetailViewModel makes this cast throw
            // ClassCastException. Null passes the cast and clears the view model, so the next pass
            // blanks every text and treats every flag as false.
            setViewModel((com.galronor.kezhiphone.ui.product.ContentDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2000 is in every field mask, so replacing the viewModel (null included) rereads all 13
     * observables and moves each registration to the new object.
     */
    @Override
    public void setViewModel(@Nullable com.galronor.kezhiphone.ui.product.ContentDetailViewModel viewModel) {
        // The field is written outside the lock. executeBindings copies it into a local once, so a
        // single pass never mixes two view models.
        this.viewModel = viewModel;
        synchronized(this) {
            // The bit is set before the rebind request below, so the pass that request schedules
            // already sees 0x2000 and rereads every observable.
            dirtyFlags |= 0x2000L;
        }
        // Tells listeners registered on this binding that variable 5 changed. This is separate
        // from the view updates, which come from the rebind.
        notifyPropertyChanged(5);
        // Schedules executeBindings. Setting the same view model again still triggers a full
        // reread, because nothing compares it with the old value.
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration. An unknown slot returns false, which
     * requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts object to the type that executeBindings registered in that slot. For
        // example, slot 1 holds the ObservableBoolean returned by getShowIsbnLabel. A registration
        // of the wrong type in a slot would throw ClassCastException here.
        switch (localFieldId) {
            case 0 :
                return onField0Changed((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onBoolean1Changed((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onBoolean2Changed((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onField3Changed((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onBoolean4Changed((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onBoolean5Changed((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onBoolean6Changed((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onBoolean7Changed((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onField8Changed((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onBoolean9Changed((android.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onField10Changed((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onBoolean11Changed((android.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onField12Changed((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onXChanged handler marks only its own bit, and only when fieldId is 0. Any other
     * fieldId returns false and changes nothing.
     */
    private boolean onField0Changed(android.databinding.ObservableField<java.lang.String> ViewModelAuthorHtml, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the id that ObservableField and ObservableBoolean report when their
            // whole value is set. That is the only change these handlers react to.
            case 0: {
                synchronized(this) {
                        // Slot n sets bit 1 << n, so slot 0 sets 0x1 and slot 12 sets 0x1000. The
                        // block in executeBindings masked by 0x6001 picks this bit up.
                        dirtyFlags |= 0x1L;
                }
                // Returning true tells the library that this change needs a rebind, which it then
                // schedules.
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 sets 0x2. The 0x6002 block recomputes both visibilities for the eight views that
     * depend on the getShowIsbnLabel flag.
     */
    private boolean onBoolean1Changed(android.databinding.ObservableBoolean ViewModelHasISBNBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 sets 0x4. It drives only textAuthor's visibility; the author text has its own slot,
     * 0.
     */
    private boolean onBoolean2Changed(android.databinding.ObservableBoolean ViewModelSelectedContentField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 sets 0x8. The 0x6008 mask rewrites titleView's text from commentScoreText.
     */
    private boolean onField3Changed(android.databinding.ObservableField<java.lang.String> ViewModelCommentScoreText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 sets 0x10. The 0x6010 mask updates countView and arrowImage together.
     */
    private boolean onBoolean4Changed(android.databinding.ObservableBoolean ViewModelShowRecommendUserBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5 sets 0x20. The 0x6020 mask updates panelBoughtOrg.
     */
    private boolean onBoolean5Changed(android.databinding.ObservableBoolean ViewModelHasBoughtOrgBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6 sets 0x40. The 0x6040 mask updates onlineReadPanel.
     */
    private boolean onBoolean6Changed(android.databinding.ObservableBoolean ViewModelIsOERBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7 sets 0x80. The 0x6080 mask updates panelSupport.
     */
    private boolean onBoolean7Changed(android.databinding.ObservableBoolean ViewModelIsSupportCountBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8 sets 0x100. The 0x6100 mask rewrites textPublisher's text from getPublisherText.
     */
    private boolean onField8Changed(android.databinding.ObservableField<java.lang.String> ViewModelRelatedContentId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9 sets 0x200. The 0x6200 mask updates coverContainer and imageView.
     */
    private boolean onBoolean9Changed(android.databinding.ObservableBoolean ViewModelShowCoverBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10 sets 0x400. The 0x6400 mask rewrites priceView's text from getReadButtonText.
     */
    private boolean onField10Changed(android.databinding.ObservableField<java.lang.String> ViewModelOnlineReadButtonText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 11 sets 0x800. The 0x6800 mask updates panelOwned and panelUnOwned as a pair.
     */
    private boolean onBoolean11Changed(android.databinding.ObservableBoolean ViewModelIsOwnedOrFreeBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 12 sets 0x1000, the highest field bit. Its mask is 0x7000, which holds 0x1000 together
     * with the view-model and invalidate bits.
     */
    private boolean onField12Changed(android.databinding.ObservableField<java.lang.String> ViewModelSubtitleText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reads each dirty input, converts it to text or visibility, then writes only the views whose
     * inputs changed. With a null viewModel every string becomes "" and every boolean false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change that arrives mid-pass sets fresh bits and
        // triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A setViewModel call made during this pass sets a new 0x2000 bit and schedules another
        // pass, instead of changing the object this pass reads from.
        com.galronor.kezhiphone.ui.product.ContentDetailViewModel viewModel = this.viewModel;
        // Every local starts as null, false or 0, and a skipped block leaves it that way. Each
        // local is used only under the same mask that fills it, so the default 0, which equals
        // View.VISIBLE, never reaches a view unless it was computed.
        ObservableField<String> viewModelAuthorHtml = null;
        java.lang.String viewModelAuthorHtmlGet = null;
        boolean viewModelAuthorHtmlGetNull = false;
        ObservableBoolean viewModelHasISBNBoolean = null;
        boolean viewModelHasISBNBooleanGet = false;
        int viewModelHasISBNBooleanViewVISIBLEViewGONE = 0;
        int viewModelHasISBNBooleanViewGONEViewVISIBLE = 0;
        ObservableBoolean viewModelSelectedContentField = null;
        boolean viewModelSelectedContentFieldGet = false;
        int viewModelSelectedContentFieldViewVISIBLEViewGONE = 0;
        ObservableField<String> viewModelCommentScoreText = null;
        java.lang.String viewModelCommentScoreTextGet = null;
        boolean viewModelCommentScoreTextGetNull = false;
        ObservableBoolean viewModelShowRecommendUser = null;
        boolean viewModelShowRecommendUserBooleanGet = false;
        int viewModelShowRecommendUserBooleanViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelHasBoughtOrgBoolean = null;
        boolean viewModelHasBoughtOrgBooleanGet = false;
        int viewModelHasBoughtOrgBooleanViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelIsOERBoolean = null;
        boolean viewModelIsOERBooleanGet = false;
        int viewModelIsOERBooleanViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelIsSupportCountBoolean = null;
        boolean viewModelIsSupportCountBooleanGet = false;
        int viewModelIsSupportCountBooleanViewVISIBLEViewGONE = 0;
        ObservableField<String> viewModelRelatedContentId = null;
        java.lang.String viewModelRelatedContentIdGet = null;
        boolean viewModelRelatedContentIdGetNull = false;
        ObservableBoolean viewModelShowCover = null;
        boolean viewModelShowCoverBooleanGet = false;
        int viewModelShowCoverBooleanViewVISIBLEViewGONE = 0;
        ObservableField<String> viewModelReadButtonText = null;
        java.lang.String viewModelReadButtonTextGet = null;
        boolean viewModelReadButtonTextGetNull = false;
        ObservableBoolean viewModelIsAvailableBoolean = null;
        boolean viewModelIsAvailableBooleanGet = false;
        int viewModelIsAvailableBooleanViewVISIBLEViewGONE = 0;
        int viewModelIsAvailableBooleanViewGONEViewVISIBLE = 0;
        ObservableField<String> viewModelSubtitleText = null;
        java.lang.String viewModelSubtitleTextGet = null;
        boolean viewModelSubtitleTextGetNull = false;

        // 0x7fff is the union of all 15 input bits. The bits set inside this block (0x8000 and up)
        // change only the local copy and never reach this.dirtyFlags.
        if ((dirtyFlags & 0x7fffL) != 0) {

                // 0x6001 fires for a change to slot 0, a new viewModel, or a full invalidate.
                if ((dirtyFlags & 0x6001L) != 0) {
                        // With a null viewModel the observable stays null. updateRegistration then
                        // clears slot 0, and the text below resolves to "".
                        if (viewModel != null) {
                            // read viewModel.authorHtml
                            viewModelAuthorHtml = viewModel.getAuthorHtml();
                        }
                        // Runs even when viewModelAuthorHtml is null, so slot 0 follows the
                        // current viewModel and stops listening to a replaced one.
                        updateRegistration(0, viewModelAuthorHtml);


                        if (viewModelAuthorHtml != null) {
                            // read viewModel.authorHtml.get()
                            viewModelAuthorHtmlGet = viewModelAuthorHtml.get();
                        }


                        // read (viewModel.authorHtml.get()) == (null)
                        viewModelAuthorHtmlGetNull = ((viewModelAuthorHtmlGet) == (null));
                    // Records which side of the null test was taken, in branch bits above 0x7fff.
                    // Those bits live only in the local snapshot.
                    if((dirtyFlags & 0x6001L) != 0) {
                        if(viewModelAuthorHtmlGetNull) {
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                        }
                    }
                }
                // getIsbnText yields one boolean that drives two opposite visibilities, so both
                // results are computed here.
                if ((dirtyFlags & 0x6002L) != 0) {

                        // Like every slot here, this getter is called once per pass that has
                        // 0x2000, 0x4000 or the slot's own bit set.
                        if (viewModel != null) {
                            // read viewModel.showIsbnLabel
                            viewModelHasISBNBoolean = viewModel.getShowIsbnLabel();
                        }
                        // updateRegistration removes the listener from the object previously held
                        // in slot 1 and adds one to the new object. If the object has not changed,
                        // the existing registration is kept.
                        updateRegistration(1, viewModelHasISBNBoolean);


                        // A null observable leaves the flag false. That gives GONE for the
                        // VISIBLE-when-true local and VISIBLE for its inverse.
                        if (viewModelHasISBNBoolean != null) {
                            // read viewModel.isbnText.get()
                            viewModelHasISBNBooleanGet = viewModelHasISBNBoolean.get();
                        }
                    // Two branch bits per side, one for each of the two ternaries below.
                    if((dirtyFlags & 0x6002L) != 0) {
                        if(viewModelHasISBNBooleanGet) {
                                dirtyFlags |= 0x10000000L;
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                                dirtyFlags |= 0x20000000L;
                        }
                    }
                        // read viewModel.isbnText.get() ? View.VISIBLE : View.GONE
                        viewModelHasISBNBooleanViewVISIBLEViewGONE = ((viewModelHasISBNBooleanGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.isbnText.get() ? View.GONE : View.VISIBLE
                        viewModelHasISBNBooleanViewGONEViewVISIBLE = ((viewModelHasISBNBooleanGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0x6004L) != 0) {

                        // This observable controls textAuthor's visibility only. textAuthor's text
                        // is read in the 0x6001 block from getAuthorHtml.
                        if (viewModel != null) {
                            // read viewModel.hasAuthor
                            viewModelSelectedContentField = viewModel.getHasAuthor();
                        }
                        updateRegistration(2, viewModelSelectedContentField);


                        if (viewModelSelectedContentField != null) {
                            // read viewModel.selectedContentField.get()
                            viewModelSelectedContentFieldGet = viewModelSelectedContentField.get();
                        }
                    if((dirtyFlags & 0x6004L) != 0) {
                        if(viewModelSelectedContentFieldGet) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                        // read viewModel.selectedContentField.get() ? View.VISIBLE : View.GONE
                        viewModelSelectedContentFieldViewVISIBLEViewGONE = ((viewModelSelectedContentFieldGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x6008L) != 0) {

                        // commentScoreText's string ends up in titleView after the null-to-""
                        // step.
                        if (viewModel != null) {
                            // read viewModel.commentScoreText
                            viewModelCommentScoreText = viewModel.getCommentScoreText();
                        }
                        updateRegistration(3, viewModelCommentScoreText);


                        if (viewModelCommentScoreText != null) {
                            // read viewModel.commentScoreText.get()
                            viewModelCommentScoreTextGet = viewModelCommentScoreText.get();
                        }


                        // read (viewModel.commentScoreText.get()) == (null)
                        viewModelCommentScoreTextGetNull = ((viewModelCommentScoreTextGet) == (null));
                    if((dirtyFlags & 0x6008L) != 0) {
                        if(viewModelCommentScoreTextGetNull) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x6010L) != 0) {

                        // hasRecommendUsers is read as a field rather than through a getter, as
                        // are hasBoughtOrg, canTryRead and isOrdered. If the view model replaces
                        // that field's object, the change is picked up only on a pass where
                        // 0x2000, 0x4000 or this slot's bit is set.
                        if (viewModel != null) {
                            // read viewModel.hasRecommendUsers
                            viewModelShowRecommendUser = viewModel.hasRecommendUsers;
                        }
                        updateRegistration(4, viewModelShowRecommendUser);


                        if (viewModelShowRecommendUser != null) {
                            // read viewModel.showRecommendUser.get()
                            viewModelShowRecommendUserBooleanGet = viewModelShowRecommendUser.get();
                        }
                    if((dirtyFlags & 0x6010L) != 0) {
                        if(viewModelShowRecommendUserBooleanGet) {
                                dirtyFlags |= 0x100000000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000000L;
                        }
                    }
                        // read viewModel.showRecommendUser.get() ? View.VISIBLE : View.GONE
                        viewModelShowRecommendUserBooleanViewVISIBLEViewGONE = ((viewModelShowRecommendUserBooleanGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x6020L) != 0) {

                        // A null hasBoughtOrg field counts as false, so panelBoughtOrg is set
                        // GONE.
                        if (viewModel != null) {
                            // read viewModel.hasBoughtOrg
                            viewModelHasBoughtOrgBoolean = viewModel.hasBoughtOrg;
                        }
                        updateRegistration(5, viewModelHasBoughtOrgBoolean);


                        if (viewModelHasBoughtOrgBoolean != null) {
                            // read viewModel.hasBoughtOrg.get()
                            viewModelHasBoughtOrgBooleanGet = viewModelHasBoughtOrgBoolean.get();
                        }
                    if((dirtyFlags & 0x6020L) != 0) {
                        if(viewModelHasBoughtOrgBooleanGet) {
                                dirtyFlags |= 0x1000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000L;
                        }
                    }
                        // read viewModel.hasBoughtOrg.get() ? View.VISIBLE : View.GONE
                        viewModelHasBoughtOrgBooleanViewVISIBLEViewGONE = ((viewModelHasBoughtOrgBooleanGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x6040L) != 0) {

                        // canTryRead feeds only onlineReadPanel's visibility.
                        if (viewModel != null) {
                            // read viewModel.canTryRead
                            viewModelIsOERBoolean = viewModel.canTryRead;
                        }
                        updateRegistration(6, viewModelIsOERBoolean);


                        if (viewModelIsOERBoolean != null) {
                            // read viewModel.onlineReadText.get()
                            viewModelIsOERBooleanGet = viewModelIsOERBoolean.get();
                        }
                    if((dirtyFlags & 0x6040L) != 0) {
                        if(viewModelIsOERBooleanGet) {
                                dirtyFlags |= 0x40000000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000000L;
                        }
                    }
                        // read viewModel.onlineReadText.get() ? View.VISIBLE : View.GONE
                        viewModelIsOERBooleanViewVISIBLEViewGONE = ((viewModelIsOERBooleanGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x6080L) != 0) {

                        // getCanRecommendBuy's flag feeds only panelSupport's visibility.
                        if (viewModel != null) {
                            // read viewModel.canRecommendBuy
                            viewModelIsSupportCountBoolean = viewModel.getCanRecommendBuy();
                        }
                        updateRegistration(7, viewModelIsSupportCountBoolean);


                        if (viewModelIsSupportCountBoolean != null) {
                            // read viewModel.supportCountText.get()
                            viewModelIsSupportCountBooleanGet = viewModelIsSupportCountBoolean.get();
                        }
                    if((dirtyFlags & 0x6080L) != 0) {
                        if(viewModelIsSupportCountBooleanGet) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }
                        // read viewModel.supportCountText.get() ? View.VISIBLE : View.GONE
                        viewModelIsSupportCountBooleanViewVISIBLEViewGONE = ((viewModelIsSupportCountBooleanGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x6100L) != 0) {

                        // getPublisherText's string becomes textPublisher's text, even though the
                        // locals carry a different name.
                        if (viewModel != null) {
                            // read viewModel.publisherText
                            viewModelRelatedContentId = viewModel.getPublisherText();
                        }
                        updateRegistration(8, viewModelRelatedContentId);


                        if (viewModelRelatedContentId != null) {
                            // read viewModel.relatedContentId.get()
                            viewModelRelatedContentIdGet = viewModelRelatedContentId.get();
                        }


                        // read (viewModel.relatedContentId.get()) == (null)
                        viewModelRelatedContentIdGetNull = ((viewModelRelatedContentIdGet) == (null));
                    if((dirtyFlags & 0x6100L) != 0) {
                        if(viewModelRelatedContentIdGetNull) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x6200L) != 0) {

                        // getIsEbook's flag sets both coverContainer and imageView, even though
                        // the locals carry a different name.
                        if (viewModel != null) {
                            // read viewModel.isEbook
                            viewModelShowCover = viewModel.getIsEbook();
                        }
                        updateRegistration(9, viewModelShowCover);


                        if (viewModelShowCover != null) {
                            // read viewModel.showCover.get()
                            viewModelShowCoverBooleanGet = viewModelShowCover.get();
                        }
                    if((dirtyFlags & 0x6200L) != 0) {
                        if(viewModelShowCoverBooleanGet) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }
                        // read viewModel.showCover.get() ? View.VISIBLE : View.GONE
                        viewModelShowCoverBooleanViewVISIBLEViewGONE = ((viewModelShowCoverBooleanGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x6400L) != 0) {

                        // getReadButtonText's string becomes priceView's text.
                        if (viewModel != null) {
                            // read viewModel.readButtonText
                            viewModelReadButtonText = viewModel.getReadButtonText();
                        }
                        updateRegistration(10, viewModelReadButtonText);


                        if (viewModelReadButtonText != null) {
                            // read viewModel.readButtonText.get()
                            viewModelReadButtonTextGet = viewModelReadButtonText.get();
                        }


                        // read (viewModel.readButtonText.get()) == (null)
                        viewModelReadButtonTextGetNull = ((viewModelReadButtonTextGet) == (null));
                    if((dirtyFlags & 0x6400L) != 0) {
                        if(viewModelReadButtonTextGetNull) {
                                dirtyFlags |= 0x4000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000L;
                        }
                    }
                }
                // isAvailable likewise yields a VISIBLE/GONE pair and its inverse, used by
                // panelOwned and panelUnOwned.
                if ((dirtyFlags & 0x6800L) != 0) {

                        // isOrdered's flag yields both visibilities, so panelOwned and
                        // panelUnOwned always receive opposite values in the same pass.
                        if (viewModel != null) {
                            // read viewModel.isOrdered
                            viewModelIsAvailableBoolean = viewModel.isOrdered;
                        }
                        updateRegistration(11, viewModelIsAvailableBoolean);


                        if (viewModelIsAvailableBoolean != null) {
                            // read viewModel.isAvailable.get()
                            viewModelIsAvailableBooleanGet = viewModelIsAvailableBoolean.get();
                        }
                    if((dirtyFlags & 0x6800L) != 0) {
                        if(viewModelIsAvailableBooleanGet) {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x400000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x200000000L;
                        }
                    }
                        // read viewModel.isAvailable.get() ? View.GONE : View.VISIBLE
                        viewModelIsAvailableBooleanViewGONEViewVISIBLE = ((viewModelIsAvailableBooleanGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read viewModel.isAvailable.get() ? View.VISIBLE : View.GONE
                        viewModelIsAvailableBooleanViewVISIBLEViewGONE = ((viewModelIsAvailableBooleanGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // 0x7000 is 0x1000 (slot 12) plus the viewModel and invalidate bits, 0x2000 and
                // 0x4000.
                if ((dirtyFlags & 0x7000L) != 0) {

                        // getTitleText's string becomes subtitleText's text after the null-to-""
                        // step.
                        if (viewModel != null) {
                            // read viewModel.titleText
                            viewModelSubtitleText = viewModel.getTitleText();
                        }
                        updateRegistration(12, viewModelSubtitleText);


                        if (viewModelSubtitleText != null) {
                            // read viewModel.subtitleText.get()
                            viewModelSubtitleTextGet = viewModelSubtitleText.get();
                        }


                        // read (viewModel.subtitleText.get()) == (null)
                        viewModelSubtitleTextGetNull = ((viewModelSubtitleTextGet) == (null));
                    if((dirtyFlags & 0x7000L) != 0) {
                        if(viewModelSubtitleTextGetNull) {
                                dirtyFlags |= 0x10000000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000L;
                        }
                    }
                }
        }
        // read viewModel.commentScoreText.get() == null ? '' : viewModel.commentScoreText.get()
        java.lang.String viewModelCommentScoreTextGetNullViewModelCommentScoreTextGet = null;
        // A null string becomes "" before reaching setText, so a missing value blanks the view
        // rather than leaving old text in place.
        if ((dirtyFlags & 0x6008L) != 0) {
            viewModelCommentScoreTextGetNullViewModelCommentScoreTextGet = ((viewModelCommentScoreTextGetNull) ? ("") : (viewModelCommentScoreTextGet));
        }
        // read viewModel.relatedContentId.get() == null ? '' : viewModel.relatedContentId.get()
        java.lang.String viewModelRelatedContentIdGetNullViewModelRelatedContentIdGet = null;
        if ((dirtyFlags & 0x6100L) != 0) {
            // For example, a publisher value of null gives "" and a value of "P" gives "P". When
            // 0x6100 is clear this stays null, and the textPublisher write below is skipped under
            // the same mask.
            viewModelRelatedContentIdGetNullViewModelRelatedContentIdGet = ((viewModelRelatedContentIdGetNull) ? ("") : (viewModelRelatedContentIdGet));
        }
        // read viewModel.authorHtml.get() == null ? '' : viewModel.authorHtml.get()
        java.lang.String viewModelAuthorHtmlGetNullViewModelAuthorHtmlGet = null;
        if ((dirtyFlags & 0x6001L) != 0) {
            // The author string is passed to setText as a plain String. No HTML parsing happens in
            // this class, whatever the source observable is called.
            viewModelAuthorHtmlGetNullViewModelAuthorHtmlGet = ((viewModelAuthorHtmlGetNull) ? ("") : (viewModelAuthorHtmlGet));
        }
        // read viewModel.readButtonText.get() == null ? '' : viewModel.readButtonText.get()
        java.lang.String viewModelReadButtonTextGetNullViewModelReadButtonTextGet = null;
        if ((dirtyFlags & 0x6400L) != 0) {
            // A null readButtonText blanks priceView rather than leaving its previous text.
            viewModelReadButtonTextGetNullViewModelReadButtonTextGet = ((viewModelReadButtonTextGetNull) ? ("") : (viewModelReadButtonTextGet));
        }
        // read viewModel.subtitleText.get() == null ? '' : viewModel.subtitleText.get()
        java.lang.String viewModelSubtitleTextGetNullViewModelSubtitleTextGet = null;
        if ((dirtyFlags & 0x7000L) != 0) {
            // The mask matches the subtitleText write below, so this value is computed exactly
            // when it is applied.
            viewModelSubtitleTextGetNullViewModelSubtitleTextGet = ((viewModelSubtitleTextGetNull) ? ("") : (viewModelSubtitleTextGet));
        }

        // Apply phase. Each view is written only when its input's mask is set in the snapshot, so
        // unchanged views are not touched.
        if ((dirtyFlags & 0x7000L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the new text matches what the
            // view already shows, so repeated passes do not reset the view.
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleTextGetNullViewModelSubtitleTextGet);
        }
        // One ISBN flag drives complementary layouts. When true, mainSection, detailSection,
        // dividerTop, dividerMiddle and dividerEnd show, while layoutContainer, dividerBottom and
        // dividerLower hide. When false, the reverse.
        if ((dirtyFlags & 0x6002L) != 0) {
            // Worked case: with the flag true, the GONE/VISIBLE local is GONE, so layoutContainer
            // hides. A null view model reads false, so layoutContainer shows and the five
            // VISIBLE-when-true views hide.
            this.layoutContainer.setVisibility(viewModelHasISBNBooleanViewGONEViewVISIBLE);
            this.mainSection.setVisibility(viewModelHasISBNBooleanViewVISIBLEViewGONE);
            this.detailSection.setVisibility(viewModelHasISBNBooleanViewVISIBLEViewGONE);
            this.dividerTop.setVisibility(viewModelHasISBNBooleanViewVISIBLEViewGONE);
            this.dividerBottom.setVisibility(viewModelHasISBNBooleanViewGONEViewVISIBLE);
            this.dividerMiddle.setVisibility(viewModelHasISBNBooleanViewVISIBLEViewGONE);
            this.dividerLower.setVisibility(viewModelHasISBNBooleanViewGONEViewVISIBLE);
            this.dividerEnd.setVisibility(viewModelHasISBNBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            // coverContainer and imageView are set from one local in the same pass, so they are
            // never out of step.
            this.coverContainer.setVisibility(viewModelShowCoverBooleanViewVISIBLEViewGONE);
            this.imageView.setVisibility(viewModelShowCoverBooleanViewVISIBLEViewGONE);
        }
        // Exactly one of panelOwned and panelUnOwned is visible. With a null viewModel the flag
        // reads false, so panelUnOwned shows.
        if ((dirtyFlags & 0x6800L) != 0) {
            this.panelOwned.setVisibility(viewModelIsAvailableBooleanViewVISIBLEViewGONE);
            this.panelUnOwned.setVisibility(viewModelIsAvailableBooleanViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            // onlineReadPanel shows only when canTryRead is present and true.
            this.onlineReadPanel.setVisibility(viewModelIsOERBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            // titleView receives the commentScoreText value, so a null score text clears it.
            TextViewBindingAdapter.setText(this.titleView, viewModelCommentScoreTextGetNullViewModelCommentScoreTextGet);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            // priceView receives the readButtonText value.
            TextViewBindingAdapter.setText(this.priceView, viewModelReadButtonTextGetNullViewModelReadButtonTextGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            // countView and arrowImage are driven by one hasRecommendUsers flag, so both show or
            // both hide.
            this.countView.setVisibility(viewModelShowRecommendUserBooleanViewVISIBLEViewGONE);
            this.arrowImage.setVisibility(viewModelShowRecommendUserBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            // panelSupport shows only when getCanRecommendBuy returns a present observable holding
            // true.
            this.panelSupport.setVisibility(viewModelIsSupportCountBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            // panelBoughtOrg mirrors the hasBoughtOrg flag, with GONE when the field is null.
            this.panelBoughtOrg.setVisibility(viewModelHasBoughtOrgBooleanViewVISIBLEViewGONE);
        }
        // textAuthor takes its text from slot 0 and its visibility from slot 2. Either can change
        // alone, so the two writes have separate masks.
        if ((dirtyFlags & 0x6001L) != 0) {
            TextViewBindingAdapter.setText(this.textAuthor, viewModelAuthorHtmlGetNullViewModelAuthorHtmlGet);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            this.textAuthor.setVisibility(viewModelSelectedContentFieldViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            // textPublisher receives the getPublisherText value, and a null value clears it.
            TextViewBindingAdapter.setText(this.textPublisher, viewModelRelatedContentIdGetNullViewModelRelatedContentIdGet);
        }
    }
}
