/*
 * Binds a level-progress screen to a LevelViewModel: three text observables fill the points, level
 * and next-level-hint texts, and ten boolean observables pick a text colour for each of ten step
 * views. Each observable, the view model variable and a full refresh each own one bit in
 * mDirtyFlags. setViewModel, invalidateAll and the onFieldChange handlers set bits under the
 * object lock and request a rebind. executeBindings later takes and clears all bits in one step
 * and updates only the views whose bits were set. While reading, it re-registers each observable
 * it reads, so later value changes come back through onFieldChange under the matching local id.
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
import android.util.SparseIntArray;
import android.view.View;

import com.galronor.kezhiphone.ui.integral.viewmodel.LevelViewModel;

/**
 * The unchecked-warning suppression covers the casts of plain Object values to
 * ObservableField<String> in onFieldChange.
 */
@SuppressWarnings("unchecked")
public class IntegralDetailBinding extends BaseIntegralDetailBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each key is matched by mapBindings and sends that view to the slot given, here slots 15 to
     * 20, after the root and tagged views in slots 0 to 14.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131231588, 15);
        sViewsWithIds.put(2131231600, 16);
        sViewsWithIds.put(2131231130, 17);
        sViewsWithIds.put(2131231528, 18);
        sViewsWithIds.put(2131231208, 19);
        sViewsWithIds.put(2131231494, 20);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;

    /**
     * mapBindings walks the root's view tree into a 21-slot array, which the private constructor
     * then hands out by slot.
     */
    public IntegralDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private IntegralDetailBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 13 is the number of observable local ids, matching cases 0 to 12 in onFieldChange; each
        // cast must match the view found in its slot, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 13
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ImageView) bindings[18]
                , (android.support.constraint.ConstraintLayout) bindings[15]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.TextView) bindings[1]
                );
        // Slots 1 to 14 hold the views located through their layout tags; those tags are cleared
        // once the views are mapped.
        for (int i : new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        this.pointsTextView.setTag(null);
        this.levelTextView.setTag(null);
        this.stepView1.setTag(null);
        this.stepView2.setTag(null);
        this.stepView3.setTag(null);
        this.stepView4.setTag(null);
        this.stepView5.setTag(null);
        this.stepView6.setTag(null);
        this.stepView7.setTag(null);
        this.stepView8.setTag(null);
        this.stepView9.setTag(null);
        this.stepView10.setTag(null);
        this.descriptionTextView.setTag(null);
        this.levelTitleView.setTag(null);
        // Slot 0 always holds the root ConstraintLayout.
        this.mRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Storing this binding on the root lets the binding be found again from the view.
        setRootTag(root);
        // Schedules the first full bind; without it the views keep their layout values until an
        // observable or the view model changes.
        invalidateAll();
    }

    /**
     * Sets only bit 0x4000, which every mask in executeBindings contains, so the next pass
     * re-reads every observable and rewrites every view. Assigning instead of OR-ing is enough
     * because this one bit already selects all the work.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind is still owed; the lock matches the one every writer of
        // mDirtyFlags holds.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 5 is the only variable this binding accepts, the same id setViewModel announces through
     * notifyPropertyChanged. Any other id returns false and changes nothing, and a value for id 5
     * that is not a LevelViewModel throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((LevelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2000, which every executeBindings mask contains, so all thirteen observables are
     * fetched again from the new model and re-registered. Null is allowed: the next pass registers
     * nothing, shows empty texts and gives every step its inactive colour.
     */
    @Override
    public void setViewModel(@Nullable LevelViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Id 5 is the viewModel variable, as in setVariable, so property listeners on this binding
        // learn that it changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Routes a change from the observable registered under localFieldId to the handler that sets
     * its bit. The ids come from the updateRegistration calls in executeBindings; for example, id
     * 1 is the object from getLv3Reached and sets 0x2. Returning true asks for a rebind, while an
     * unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFieldChange0((ObservableField<String>) object, fieldId);
            case 1 :
                return onFieldChange1((ObservableBoolean) object, fieldId);
            case 2 :
                return onFieldChange2((ObservableBoolean) object, fieldId);
            case 3 :
                return onFieldChange3((ObservableBoolean) object, fieldId);
            case 4 :
                return onFieldChange4((ObservableBoolean) object, fieldId);
            case 5 :
                return onFieldChange5((ObservableBoolean) object, fieldId);
            case 6 :
                return onFieldChange6((ObservableField<String>) object, fieldId);
            case 7 :
                return onFieldChange7((ObservableBoolean) object, fieldId);
            case 8 :
                return onFieldChange8((ObservableField<String>) object, fieldId);
            case 9 :
                return onFieldChange9((ObservableBoolean) object, fieldId);
            case 10 :
                return onFieldChange10((ObservableBoolean) object, fieldId);
            case 11 :
                return onFieldChange11((ObservableBoolean) object, fieldId);
            case 12 :
                return onFieldChange12((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * An ObservableField reports a whole-value set with field id 0, so only that id marks bit 0x1,
     * the hint text, and returns true; any other id is ignored.
     */
    private boolean onFieldChange0(ObservableField<String> viewModelDescriptionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for local id 1, the level-3 flag, with bit 0x2; in every handler local id n
     * owns bit 1 << n.
     */
    private boolean onFieldChange1(ObservableBoolean viewModelStep3Active, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2 is the level-5 flag and owns bit 0x4.
     */
    private boolean onFieldChange2(ObservableBoolean viewModelStep5Active, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChange3(ObservableBoolean viewModelStep7Active, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChange4(ObservableBoolean viewModelStep9Active, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 5 is the level-2 flag, not level 5: the ids follow the order of the registrations
     * in executeBindings, so bit 0x20 drives stepView2.
     */
    private boolean onFieldChange5(ObservableBoolean viewModelStep2Active, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 6 is the points text from getExp, bit 0x40, read by the blocks masked with 0x6040.
     */
    private boolean onFieldChange6(ObservableField<String> viewModelPointsText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChange7(ObservableBoolean viewModelStep1Active, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 8 is the level text, bit 0x100, whose output updates two views at once.
     */
    private boolean onFieldChange8(ObservableField<String> viewModelLevelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChange9(ObservableBoolean viewModelStep4Active, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChange10(ObservableBoolean viewModelStep6Active, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChange11(ObservableBoolean viewModelStep8Active, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 12 owns bit 0x1000, the highest observable bit; together with 0x2000 and 0x4000 it
     * forms stepView10's mask 0x7000.
     */
    private boolean onFieldChange12(ObservableBoolean viewModelStep10Active, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. For each dirty observable, it first fetches the observable from the
     * model, re-registers it and computes the value for its view; it then writes each computed
     * value to its views. Example: if only getLv3Reached changed, dirtyFlags is 0x2, so only the
     * 0x6002 block runs and only stepView3's colour is set; after setViewModel, 0x2000 matches
     * every mask and every view is refreshed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together means a change arriving during this pass sets
        // fresh bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults for skipped blocks or a null model: null texts later become empty strings, and
        // colour 0 is never applied because the same mask that skips a block also skips its
        // setter.
        java.lang.String viewModelPointsTextGet = null;
        boolean viewModelPointsTextIsNull = false;
        java.lang.String viewModelLevelTextGet = null;
        boolean viewModelLevelTextIsNull = false;
        java.lang.String viewModelDescriptionTextGet = null;
        boolean viewModelDescriptionTextIsNull = false;
        int stepView1Color = 0;
        int stepView2Color = 0;
        int stepView3Color = 0;
        int stepView4Color = 0;
        int stepView5Color = 0;
        int stepView6Color = 0;
        int stepView7Color = 0;
        int stepView8Color = 0;
        int stepView9Color = 0;
        int stepView10Color = 0;
        java.lang.String pointsText = null;
        java.lang.String levelText = null;
        java.lang.String descriptionText = null;

        // A local copy keeps the whole pass on one model even if setViewModel assigns a new one
        // meanwhile; that assignment sets 0x2000 and causes a later pass.
        LevelViewModel viewModel = this.viewModel;

        // 0x7fff covers the 13 observable bits plus 0x2000 and 0x4000, so with no dirty bit all
        // reads are skipped.
        if ((dirtyFlags & 0x7fffL) != 0) {


                // Mask 0x6001 is the full-refresh bit 0x4000 plus the view model bit 0x2000 plus
                // hint bit 0x1; every block below follows this form with its own observable bit.
                if ((dirtyFlags & 0x6001L) != 0) {
                    ObservableField<String> viewModelDescriptionText = null;
                    if (viewModel != null) {
                        // read viewModel.getNextLevelHint()
                        viewModelDescriptionText = viewModel.getNextLevelHint();
                    }
                    // Registration runs even when the observable is null, so local id 0 tracks
                    // whatever the current model returns, or nothing; without it, hint changes
                    // after a model swap would not reach onFieldChange.
                    updateRegistration(0, viewModelDescriptionText);
                    if (viewModelDescriptionText != null) {
                        // read viewModel.getNextLevelHint().get()
                        viewModelDescriptionTextGet = viewModelDescriptionText.get();
                    }
                    // Null is recorded apart from the value so the output phase can substitute an
                    // empty string.
                    viewModelDescriptionTextIsNull = viewModelDescriptionTextGet == null;
                    if((dirtyFlags & 0x6001L) != 0) {
                        if(viewModelDescriptionTextIsNull) {
                                dirtyFlags |= 0x4000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000L;
                        }
                    }
                }


                if ((dirtyFlags & 0x6002L) != 0) {
                    ObservableBoolean viewModelStep3Active = null;
                    boolean viewModelStep3ActiveGet = false;
                    if (viewModel != null) {
                        // read viewModel.getLv3Reached()
                        viewModelStep3Active = viewModel.getLv3Reached();
                    }
                    // Same fetch, register and read sequence under local id 1; a missing model or
                    // observable leaves the flag false.
                    updateRegistration(1, viewModelStep3Active);
                    if (viewModelStep3Active != null) {
                        // read viewModel.getLv3Reached().get()
                        viewModelStep3ActiveGet = viewModelStep3Active.get();
                    }
                    if((dirtyFlags & 0x6002L) != 0) {
                        if(viewModelStep3ActiveGet) {
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000L;
                        }
                    }
                        // A reached level gets a step-specific colour resource, while an unreached
                        // one gets the resource shared by all ten steps, so only the active
                        // colours differ per step.
                        stepView3Color = viewModelStep3ActiveGet ? getColorFromResource(stepView3, 2131034280) : getColorFromResource(stepView3, 2131034522);
                }


                if ((dirtyFlags & 0x6004L) != 0) {
                    ObservableBoolean viewModelStep5Active = null;
                    boolean viewModelStep5ActiveGet = false;
                    if (viewModel != null) {
                        // read viewModel.getLv5Reached()
                        viewModelStep5Active = viewModel.getLv5Reached();
                    }
                    updateRegistration(2, viewModelStep5Active);
                    if (viewModelStep5Active != null) {
                        // read viewModel.getLv5Reached().get()
                        viewModelStep5ActiveGet = viewModelStep5Active.get();
                    }
                    if((dirtyFlags & 0x6004L) != 0) {
                        if(viewModelStep5ActiveGet) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                        stepView5Color = viewModelStep5ActiveGet ? getColorFromResource(stepView5, 2131034268) : getColorFromResource(stepView5, 2131034522);
                }


                if ((dirtyFlags & 0x6008L) != 0) {
                    ObservableBoolean viewModelStep7Active = null;
                    boolean viewModelStep7ActiveGet = false;
                    if (viewModel != null) {
                        // read viewModel.getLv7Reached()
                        viewModelStep7Active = viewModel.getLv7Reached();
                    }
                    updateRegistration(3, viewModelStep7Active);
                    if (viewModelStep7Active != null) {
                        // read viewModel.getLv7Reached().get()
                        viewModelStep7ActiveGet = viewModelStep7Active.get();
                    }
                    if((dirtyFlags & 0x6008L) != 0) {
                        if(viewModelStep7ActiveGet) {
                                dirtyFlags |= 0x1000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000L;
                        }
                    }
                        stepView7Color = viewModelStep7ActiveGet ? getColorFromResource(stepView7, 2131034235) : getColorFromResource(stepView7, 2131034522);
                }


                if ((dirtyFlags & 0x6010L) != 0) {
                    ObservableBoolean viewModelStep9Active = null;
                    boolean viewModelStep9ActiveGet = false;
                    if (viewModel != null) {
                        // read viewModel.getLv9Reached()
                        viewModelStep9Active = viewModel.getLv9Reached();
                    }
                    updateRegistration(4, viewModelStep9Active);
                    if (viewModelStep9Active != null) {
                        // read viewModel.getLv9Reached().get()
                        viewModelStep9ActiveGet = viewModelStep9Active.get();
                    }
                    if((dirtyFlags & 0x6010L) != 0) {
                        if(viewModelStep9ActiveGet) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }
                        stepView9Color = viewModelStep9ActiveGet ? getColorFromResource(stepView9, 2131034194) : getColorFromResource(stepView9, 2131034522);
                }


                if ((dirtyFlags & 0x6020L) != 0) {
                    ObservableBoolean viewModelStep2Active = null;
                    boolean viewModelStep2ActiveGet = false;
                    if (viewModel != null) {
                        // read viewModel.getLv2Reached()
                        viewModelStep2Active = viewModel.getLv2Reached();
                    }
                    updateRegistration(5, viewModelStep2Active);
                    if (viewModelStep2Active != null) {
                        // read viewModel.getLv2Reached().get()
                        viewModelStep2ActiveGet = viewModelStep2Active.get();
                    }
                    if((dirtyFlags & 0x6020L) != 0) {
                        if(viewModelStep2ActiveGet) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }
                        // stepView2's colour depends on local id 5, which is registered here in
                        // the fifth observable block.
                        stepView2Color = viewModelStep2ActiveGet ? getColorFromResource(stepView2, 2131034225) : getColorFromResource(stepView2, 2131034522);
                }


                if ((dirtyFlags & 0x6040L) != 0) {
                    ObservableField<String> viewModelPointsText = null;
                    if (viewModel != null) {
                        // read viewModel.getExp()
                        viewModelPointsText = viewModel.getExp();
                    }
                    // Local id 6 must stay paired with onFieldChange6, which owns bit 0x40 for the
                    // points text.
                    updateRegistration(6, viewModelPointsText);
                    if (viewModelPointsText != null) {
                        // read viewModel.getExp().get()
                        viewModelPointsTextGet = viewModelPointsText.get();
                    }
                    // Same null capture as for the hint text, consumed by the points output below.
                    viewModelPointsTextIsNull = viewModelPointsTextGet == null;
                    if((dirtyFlags & 0x6040L) != 0) {
                        if(viewModelPointsTextIsNull) {
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                        }
                    }
                }


                if ((dirtyFlags & 0x6080L) != 0) {
                    ObservableBoolean viewModelStep1Active = null;
                    boolean viewModelStep1ActiveGet = false;
                    if (viewModel != null) {
                        // read viewModel.getLv1Reached()
                        viewModelStep1Active = viewModel.getLv1Reached();
                    }
                    updateRegistration(7, viewModelStep1Active);
                    if (viewModelStep1Active != null) {
                        // read viewModel.getLv1Reached().get()
                        viewModelStep1ActiveGet = viewModelStep1Active.get();
                    }
                    if((dirtyFlags & 0x6080L) != 0) {
                        if(viewModelStep1ActiveGet) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }
                        // stepView1 reads local id 7, registered after the points text.
                        stepView1Color = viewModelStep1ActiveGet ? getColorFromResource(stepView1, 2131034276) : getColorFromResource(stepView1, 2131034522);
                }


                if ((dirtyFlags & 0x6100L) != 0) {
                    ObservableField<String> viewModelLevelText = null;
                    if (viewModel != null) {
                        // read viewModel.getLevel()
                        viewModelLevelText = viewModel.getLevel();
                    }
                    // Local id 8, the level text; this one value later feeds both levelTextView
                    // and levelTitleView.
                    updateRegistration(8, viewModelLevelText);
                    if (viewModelLevelText != null) {
                        // read viewModel.getLevel().get()
                        viewModelLevelTextGet = viewModelLevelText.get();
                    }
                    viewModelLevelTextIsNull = viewModelLevelTextGet == null;
                    if((dirtyFlags & 0x6100L) != 0) {
                        if(viewModelLevelTextIsNull) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                }


                if ((dirtyFlags & 0x6200L) != 0) {
                    ObservableBoolean viewModelStep4Active = null;
                    boolean viewModelStep4ActiveGet = false;
                    if (viewModel != null) {
                        // read viewModel.getLv4Reached()
                        viewModelStep4Active = viewModel.getLv4Reached();
                    }
                    updateRegistration(9, viewModelStep4Active);
                    if (viewModelStep4Active != null) {
                        // read viewModel.getLv4Reached().get()
                        viewModelStep4ActiveGet = viewModelStep4Active.get();
                    }
                    if((dirtyFlags & 0x6200L) != 0) {
                        if(viewModelStep4ActiveGet) {
                                dirtyFlags |= 0x10000000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000L;
                        }
                    }
                        stepView4Color = viewModelStep4ActiveGet ? getColorFromResource(stepView4, 2131034282) : getColorFromResource(stepView4, 2131034522);
                }


                if ((dirtyFlags & 0x6400L) != 0) {
                    ObservableBoolean viewModelStep6Active = null;
                    boolean viewModelStep6ActiveGet = false;
                    if (viewModel != null) {
                        // read viewModel.getLv6Reached()
                        viewModelStep6Active = viewModel.getLv6Reached();
                    }
                    updateRegistration(10, viewModelStep6Active);
                    if (viewModelStep6Active != null) {
                        // read viewModel.getLv6Reached().get()
                        viewModelStep6ActiveGet = viewModelStep6Active.get();
                    }
                    if((dirtyFlags & 0x6400L) != 0) {
                        if(viewModelStep6ActiveGet) {
                                dirtyFlags |= 0x400000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000L;
                        }
                    }
                        stepView6Color = viewModelStep6ActiveGet ? getColorFromResource(stepView6, 2131034274) : getColorFromResource(stepView6, 2131034522);
                }


                if ((dirtyFlags & 0x6800L) != 0) {
                    ObservableBoolean viewModelStep8Active = null;
                    boolean viewModelStep8ActiveGet = false;
                    if (viewModel != null) {
                        // read viewModel.getLv8Reached()
                        viewModelStep8Active = viewModel.getLv8Reached();
                    }
                    updateRegistration(11, viewModelStep8Active);
                    if (viewModelStep8Active != null) {
                        // read viewModel.getLv8Reached().get()
                        viewModelStep8ActiveGet = viewModelStep8Active.get();
                    }
                    if((dirtyFlags & 0x6800L) != 0) {
                        if(viewModelStep8ActiveGet) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                        stepView8Color = viewModelStep8ActiveGet ? getColorFromResource(stepView8, 2131034193) : getColorFromResource(stepView8, 2131034522);
                }


                if ((dirtyFlags & 0x7000L) != 0) {
                    ObservableBoolean viewModelStep10Active = null;
                    boolean viewModelStep10ActiveGet = false;
                    if (viewModel != null) {
                        // read viewModel.getLv10Reached()
                        viewModelStep10Active = viewModel.getLv10Reached();
                    }
                    // Step 10's mask 0x7000 is 0x4000, 0x2000 and 0x1000 combined, the same rule
                    // as the other steps with bit 0x1000.
                    updateRegistration(12, viewModelStep10Active);
                    if (viewModelStep10Active != null) {
                        // read viewModel.getLv10Reached().get()
                        viewModelStep10ActiveGet = viewModelStep10Active.get();
                    }
                    if((dirtyFlags & 0x7000L) != 0) {
                        if(viewModelStep10ActiveGet) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                        stepView10Color = viewModelStep10ActiveGet ? getColorFromResource(stepView10, 2131034201) : getColorFromResource(stepView10, 2131034522);
                }

        }
        // a missing text is shown as an empty string
        if ((dirtyFlags & 0x6100L) != 0) {
                // For example, a model whose getLevel holds no value yields "" here, so setText
                // empties the views instead of leaving their old text.
                levelText = viewModelLevelTextIsNull ? "" : viewModelLevelTextGet;
        }
        if ((dirtyFlags & 0x6040L) != 0) {
                pointsText = viewModelPointsTextIsNull ? "" : viewModelPointsTextGet;
        }
        if ((dirtyFlags & 0x6001L) != 0) {
                descriptionText = viewModelDescriptionTextIsNull ? "" : viewModelDescriptionTextGet;
        }
        // Each view is written only when its own mask matched, so views bound to unchanged
        // observables keep their current text and colour.
        if ((dirtyFlags & 0x6040L) != 0) {
            TextViewBindingAdapter.setText(this.pointsTextView, pointsText);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            TextViewBindingAdapter.setText(this.levelTextView, levelText);
            // levelTitleView shares the level text, so both views always change together.
            TextViewBindingAdapter.setText(this.levelTitleView, levelText);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            // The colour int was already resolved from a resource in the first phase, so it is
            // applied directly.
            this.stepView1.setTextColor(stepView1Color);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            this.stepView2.setTextColor(stepView2Color);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            this.stepView3.setTextColor(stepView3Color);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            this.stepView4.setTextColor(stepView4Color);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            this.stepView5.setTextColor(stepView5Color);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            this.stepView6.setTextColor(stepView6Color);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            this.stepView7.setTextColor(stepView7Color);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            this.stepView8.setTextColor(stepView8Color);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            this.stepView9.setTextColor(stepView9Color);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            this.stepView10.setTextColor(stepView10Color);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            // The hint text is written under the same 0x6001 mask that decided whether it was
            // read.
            TextViewBindingAdapter.setText(this.descriptionTextView, descriptionText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
