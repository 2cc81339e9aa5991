/*
 * Binds a ContentDetailViewModel to five round images and one text view. Each image loads a string
 * from one model observable and is shown or gone according to a matching boolean observable, and
 * the text view is shown or gone from a sixth boolean. Changes travel through one long bitmask:
 * each of the eleven observables sets its own bit from 0x1 to 0x400, setViewModel sets 0x800, and
 * invalidateAll sets 0x1000. executeBindings takes and clears the mask under the object's lock,
 * re-reads only the observables whose bit or either shared bit is set, re-registers listeners on
 * them, and then writes the affected values to the views using the same masks.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galronor.kezhiphone.base.text.BindingAdapters;
import com.galronor.kezhiphone.ui.product.ContentDetailViewModel;

public class ProductInfoBinding extends ProductInfoBindingBase  {

    /**
     * Both lookup tables are null because there are no included layouts and no views located by
     * plain id, so mapBindings finds all seven views through the tags the layout gives them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true before the first pass. Any
     * access outside the constructor goes through a lock on this object.
     */
    private long mDirtyFlags = -1L;

    /**
     * Root view, taken from index 0 of the mapped array.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * mapBindings walks the root and returns an array of 7 entries: index 0 for the root and 1 to
     * 6 for the bound views. The private constructor then unpacks that array.
     */
    public ProductInfoBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProductInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots and matches onFieldChange cases 0 to 10. The casts
        // fix which array index feeds which base parameter; bindings[4] is the only TextView.
        super(bindingComponent, root, 11
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the lookup tags that mapBindings used to find these views, so they don't stay on
        // the views. The setTag calls through the fields below clear the same six views again.
        for (int i : new int[]{1, 2, 3, 4, 5, 6}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        this.firstImage.setTag(null);
        this.fourthImage.setTag(null);
        this.fifthImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.textView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // Schedules the first pass. executeBindings then sees bit 0x1000, which every section mask
        // contains, so all observables are read and all six views are written.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the mask with 0x1000 rather than OR-ing it in. Because every section in
        // executeBindings tests that bit, the next pass re-reads all eleven observables and
        // rewrites every view regardless of which single bits were set before.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set; 0 means the last executeBindings consumed every
        // change.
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
        // Only id 5 is accepted. Any other id returns false and leaves the view model and the mask
        // untouched.
        if (5 == variableId) {
            setViewModel((ContentDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ContentDetailViewModel viewModel) {
        // Assigned outside the lock. The 0x800 bit set next makes every section re-read its
        // observable from the new model, because each section mask includes 0x800.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Notifies listeners of property 5, the same id setVariable accepts, then asks the base
        // class for a pass.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passes to updateRegistration, so
        // case n must set the bit that executeBindings tests for slot n. The handlers' names don't
        // reflect the getters behind each slot; the comments on each handler give the real
        // pairing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasDuration((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowRecommender4Flag((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelRecommender5Face((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelHasEncryptedFormats((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelRecommendType((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelNotRecommendedFlag((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelCommentLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelShowRecommender4((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelShowRecommender5((android.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelRecommender4Face((android.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelDurationValueText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Slot numbers outside 0 to 10 are not tracked and cause no rebind.
        return false;
    }
    /**
     * Slot 0, the field from getRecommender2Face, bit 0x1, which feeds secondImage's image.
     */
    private boolean onChangeViewModelHasDuration(android.databinding.ObservableField<java.lang.String> ViewModelHasDuration, int fieldId) {
        // Only fieldId 0, a change to the whole observable, sets the bit. Returning true tells the
        // base class that a rebind is needed; other ids return false and change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, getShowRecommender3, bit 0x2; it controls thirdImage's visibility.
     */
    private boolean onChangeViewModelShowRecommender4Flag(android.databinding.ObservableBoolean ViewModelShowRecommender4Flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, getShowRecommender2, bit 0x4; it controls secondImage's visibility.
     */
    private boolean onChangeViewModelRecommender5Face(android.databinding.ObservableBoolean ViewModelRecommender5Face, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, getRecommender1Face, bit 0x8; it supplies firstImage's image.
     */
    private boolean onChangeViewModelHasEncryptedFormats(android.databinding.ObservableField<java.lang.String> ViewModelHasEncryptedFormats, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, getRecommender4Face, bit 0x10; it supplies fourthImage's image.
     */
    private boolean onChangeViewModelRecommendType(android.databinding.ObservableField<java.lang.String> ViewModelRecommendType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, getShowRecommendNotice, bit 0x20; it controls textView's visibility.
     */
    private boolean onChangeViewModelNotRecommendedFlag(android.databinding.ObservableBoolean ViewModelNotRecommendedFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, getRecommender3Face, bit 0x40; it supplies thirdImage's image.
     */
    private boolean onChangeViewModelCommentLabel(android.databinding.ObservableField<java.lang.String> ViewModelCommentLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, getShowRecommender1, bit 0x80; it controls firstImage's visibility.
     */
    private boolean onChangeViewModelShowRecommender4(android.databinding.ObservableBoolean ViewModelShowRecommender4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, getShowRecommender5, bit 0x100; it controls fifthImage's visibility.
     */
    private boolean onChangeViewModelShowRecommender5(android.databinding.ObservableBoolean ViewModelShowRecommender5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, getShowRecommender4, bit 0x200; it controls fourthImage's visibility.
     */
    private boolean onChangeViewModelRecommender4Face(android.databinding.ObservableBoolean ViewModelRecommender4Face, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, getRecommender5Face, bit 0x400; it supplies fifthImage's image.
     */
    private boolean onChangeViewModelDurationValueText(android.databinding.ObservableField<java.lang.String> ViewModelDurationValueText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the shared mask in one locked step. A change that arrives during
        // this pass sets a fresh bit and schedules another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every section in this pass works from the same model even if
        // setViewModel runs meanwhile.
        ContentDetailViewModel viewModel = this.viewModel;
        // When the model or an observable is null, the strings stay null and the booleans false,
        // which yields GONE. The int defaults of 0 are written to a view only when their own
        // section also ran and overwrote them.
        java.lang.String viewModelHasDuration = null;
        java.lang.String viewModelHasEncryptedFormats = null;
        java.lang.String viewModelRecommendType = null;
        java.lang.String viewModelCommentLabel = null;
        java.lang.String viewModelDurationValueText = null;
        int showRecommender4FlagVisibility = 0;
        int recommender5FaceVisibility = 0;
        int notRecommendedFlagVisibility = 0;
        int showRecommender4Visibility = 0;
        int showRecommender5Visibility = 0;
        int recommender4FaceVisibility = 0;

        // 0x1fff covers every tracked bit; if none is set, nothing is read here and every view
        // update below is skipped too.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Each section's mask is its own bit plus 0x800 and 0x1000. For example, a change to
            // the getRecommender2Face field gives 0x1, and 0x1 & 0x1801 is nonzero, so only that
            // field is re-read and only secondImage's image is reloaded.
            if ((dirtyFlags & 0x1801L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelHasDuration2 = null;

                    if (viewModel != null) {
                        // read viewModel.recommender2Face
                        viewModelHasDuration2 = viewModel.getRecommender2Face();
                    }
                    // Runs even when the field is null, so slot 0 follows the current model. A new
                    // model moves the listener to its observable, and a null model leaves the slot
                    // without one.
                    updateRegistration(0, viewModelHasDuration2);
                    if (viewModelHasDuration2 != null) {
                        // read viewModel.recommender2Face.get()

                        viewModelHasDuration = viewModelHasDuration2.get();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                    android.databinding.ObservableBoolean viewModelShowRecommender4Flag = null;
                    boolean showRecommender4Flag = false;

                    if (viewModel != null) {
                        // read viewModel.showRecommender3
                        viewModelShowRecommender4Flag = viewModel.getShowRecommender3();
                    }
                    updateRegistration(1, viewModelShowRecommender4Flag);
                    if (viewModelShowRecommender4Flag != null) {
                        // read viewModel.showRecommender3.get()
                        showRecommender4Flag = viewModelShowRecommender4Flag.get();
                    }
                    if ((dirtyFlags & 0x1802L) != 0) {
                        if (showRecommender4Flag) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }

                        // read viewModel.showRecommender3.get() ? View.VISIBLE : View.GONE
                        showRecommender4FlagVisibility = ((showRecommender4Flag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            }
            // Slot 2 section, producing secondImage's visibility.
            if ((dirtyFlags & 0x1804L) != 0) {
                    android.databinding.ObservableBoolean recommender5Face = null;
                    boolean viewModelRecommender5Face = false;

                    if (viewModel != null) {
                        // read viewModel.showRecommender2
                        recommender5Face = viewModel.getShowRecommender2();
                    }
                    updateRegistration(2, recommender5Face);
                    if (recommender5Face != null) {
                        // read viewModel.showRecommender2.get()
                        viewModelRecommender5Face = recommender5Face.get();
                    }
                    if ((dirtyFlags & 0x1804L) != 0) {
                        if (viewModelRecommender5Face) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }

                        // read viewModel.showRecommender2.get() ? View.VISIBLE : View.GONE
                        recommender5FaceVisibility = ((viewModelRecommender5Face) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            }
            // Slot 3 section, producing the string that firstImage loads.
            if ((dirtyFlags & 0x1808L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelHasEncryptedFormats4 = null;

                    if (viewModel != null) {
                        // read viewModel.recommender1Face
                        viewModelHasEncryptedFormats4 = viewModel.getRecommender1Face();
                    }
                    updateRegistration(3, viewModelHasEncryptedFormats4);
                    if (viewModelHasEncryptedFormats4 != null) {
                        // read viewModel.recommender1Face.get()

                        viewModelHasEncryptedFormats = viewModelHasEncryptedFormats4.get();
                    }
            }
            // Slot 4 section, producing the string that fourthImage loads.
            if ((dirtyFlags & 0x1810L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelRecommendType5 = null;

                    if (viewModel != null) {
                        // read viewModel.recommender4Face
                        viewModelRecommendType5 = viewModel.getRecommender4Face();
                    }
                    updateRegistration(4, viewModelRecommendType5);
                    if (viewModelRecommendType5 != null) {
                        // read viewModel.recommender4Face.get()

                        viewModelRecommendType = viewModelRecommendType5.get();
                    }
            }
            // Slot 5 section, producing textView's visibility.
            if ((dirtyFlags & 0x1820L) != 0) {
                    android.databinding.ObservableBoolean viewModelNotRecommendedFlag6 = null;
                    boolean viewModelNotRecommendedFlag = false;

                    if (viewModel != null) {
                        // read viewModel.showRecommendNotice
                        viewModelNotRecommendedFlag6 = viewModel.getShowRecommendNotice();
                    }
                    updateRegistration(5, viewModelNotRecommendedFlag6);
                    if (viewModelNotRecommendedFlag6 != null) {
                        // read viewModel.showRecommendNotice.get()
                        viewModelNotRecommendedFlag = viewModelNotRecommendedFlag6.get();
                    }
                    if ((dirtyFlags & 0x1820L) != 0) {
                        if (viewModelNotRecommendedFlag) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }

                        // read viewModel.showRecommendNotice.get() ? View.VISIBLE : View.GONE
                        notRecommendedFlagVisibility = ((viewModelNotRecommendedFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            }
            // Slot 6 section, producing the string that thirdImage loads.
            if ((dirtyFlags & 0x1840L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelCommentLabel3 = null;

                    if (viewModel != null) {
                        // read viewModel.recommender3Face
                        viewModelCommentLabel3 = viewModel.getRecommender3Face();
                    }
                    updateRegistration(6, viewModelCommentLabel3);
                    if (viewModelCommentLabel3 != null) {
                        // read viewModel.recommender3Face.get()

                        viewModelCommentLabel = viewModelCommentLabel3.get();
                    }
            }
            // Slot 7 section, producing firstImage's visibility.
            if ((dirtyFlags & 0x1880L) != 0) {
                    android.databinding.ObservableBoolean viewModelShowRecommender4 = null;
                    boolean showRecommender4 = false;

                    if (viewModel != null) {
                        // read viewModel.showRecommender1
                        viewModelShowRecommender4 = viewModel.getShowRecommender1();
                    }
                    updateRegistration(7, viewModelShowRecommender4);
                    if (viewModelShowRecommender4 != null) {
                        // read viewModel.showRecommender1.get()
                        showRecommender4 = viewModelShowRecommender4.get();
                    }
                    if ((dirtyFlags & 0x1880L) != 0) {
                        if (showRecommender4) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }

                        // read viewModel.showRecommender1.get() ? View.VISIBLE : View.GONE
                        showRecommender4Visibility = ((showRecommender4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            }
            // Slot 8 section, producing fifthImage's visibility.
            if ((dirtyFlags & 0x1900L) != 0) {
                    android.databinding.ObservableBoolean viewModelShowRecommender5 = null;
                    boolean showRecommender5 = false;

                    if (viewModel != null) {
                        // read viewModel.showRecommender5
                        viewModelShowRecommender5 = viewModel.getShowRecommender5();
                    }
                    updateRegistration(8, viewModelShowRecommender5);
                    if (viewModelShowRecommender5 != null) {
                        // read viewModel.showRecommender5.get()
                        showRecommender5 = viewModelShowRecommender5.get();
                    }
                    if ((dirtyFlags & 0x1900L) != 0) {
                        if (showRecommender5) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }

                        // read viewModel.showRecommender5.get() ? View.VISIBLE : View.GONE
                        showRecommender5Visibility = ((showRecommender5) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            }
            // Slot 9 section, producing fourthImage's visibility.
            if ((dirtyFlags & 0x1a00L) != 0) {
                    android.databinding.ObservableBoolean recommender4Face = null;
                    boolean viewModelRecommender4Face = false;

                    if (viewModel != null) {
                        // read viewModel.showRecommender4
                        recommender4Face = viewModel.getShowRecommender4();
                    }
                    updateRegistration(9, recommender4Face);
                    if (recommender4Face != null) {
                        // read viewModel.showRecommender4.get()
                        viewModelRecommender4Face = recommender4Face.get();
                    }
                    if ((dirtyFlags & 0x1a00L) != 0) {
                        if (viewModelRecommender4Face) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }

                        // read viewModel.showRecommender4.get() ? View.VISIBLE : View.GONE
                        recommender4FaceVisibility = ((viewModelRecommender4Face) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            }
            // Slot 10 section, producing the string that fifthImage loads.
            if ((dirtyFlags & 0x1c00L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelDurationValueText2 = null;

                    if (viewModel != null) {
                        // read viewModel.recommender5Face
                        viewModelDurationValueText2 = viewModel.getRecommender5Face();
                    }
                    updateRegistration(10, viewModelDurationValueText2);
                    if (viewModelDurationValueText2 != null) {
                        // read viewModel.recommender5Face.get()

                        viewModelDurationValueText = viewModelDurationValueText2.get();
                    }
            }
        }
        // View writes use the same masks as the reads above, so a value is pushed only when it was
        // just computed. With a dirty mask of 0x80, for instance, only firstImage's visibility is
        // rewritten.
        if ((dirtyFlags & 0x1808L) != 0) {

            // loadRoundImage receives null when the model or the field is null; what it then shows
            // is up to that adapter.
            BindingAdapters.loadRoundImage(this.firstImage, viewModelHasEncryptedFormats);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            this.firstImage.setVisibility(showRecommender4Visibility);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            BindingAdapters.loadRoundImage(this.fourthImage, viewModelRecommendType);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            this.fourthImage.setVisibility(recommender4FaceVisibility);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            BindingAdapters.loadRoundImage(this.fifthImage, viewModelDurationValueText);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            this.fifthImage.setVisibility(showRecommender5Visibility);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            BindingAdapters.loadRoundImage(this.secondImage, viewModelHasDuration);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            this.secondImage.setVisibility(recommender5FaceVisibility);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            BindingAdapters.loadRoundImage(this.thirdImage, viewModelCommentLabel);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            this.thirdImage.setVisibility(showRecommender4FlagVisibility);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            // The only non-image view; its visibility follows getShowRecommendNotice.
            this.textView.setVisibility(notRecommendedFlagVisibility);
        }
    }
}
