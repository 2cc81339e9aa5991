/*
 * Binds the task-center page to a TaskCenterPresenter, turning four of its observable strings into
 * three texts: a sign-in hint built from bonus score and bonus experience, a points label built
 * from the total score, and a status text taken from the continuous-day value. setData and
 * invalidateAll set dirty bits and request a rebind. Changes inside the observables arrive through
 * onFieldChange, which sends each of four registration slots to a handler that sets one bit.
 * executeBindings takes and clears the bits under the lock, rebuilds only the text groups whose
 * mask meets them, re-registers those observables and writes the views.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.ui.integral.viewmodel.TaskCenterPresenter;

public class IntegralPageBinding extends IntegralPageBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps fifty-five layout ids to slots 4 through 58 of the array mapBindings returns. Slots 0
     * to 3 are not mapped by id, and the constructor clears the tags on exactly those four views.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    // dirty flags: 0x1-0x8 observed fields, 0x10 data, 0x20 full rebind, 0x40/0x80 status null check
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Filled from slot 3 of the mapped array. executeBindings writes the sign-in hint into it.
     */
    @NonNull
    private final TextView titleText2;

    static {
        viewsWithIds.put(R.id.header_layout, 4);
        viewsWithIds.put(R.id.back_icon, 5);
        viewsWithIds.put(R.id.title_text, 6);
        viewsWithIds.put(R.id.progress_layout, 7);
        viewsWithIds.put(R.id.leave_text, 8);
        viewsWithIds.put(R.id.progress_text, 9);
        viewsWithIds.put(R.id.experience_layout, 10);
        viewsWithIds.put(R.id.experience_title_text, 11);
        viewsWithIds.put(R.id.points_text, 12);
        viewsWithIds.put(R.id.experience_value_text, 13);
        viewsWithIds.put(R.id.experience_badge_layout, 14);
        viewsWithIds.put(R.id.badge_text, 15);
        viewsWithIds.put(R.id.badge_image, 16);
        viewsWithIds.put(R.id.avatar_layout, 17);
        viewsWithIds.put(R.id.avatar_image, 18);
        viewsWithIds.put(R.id.user_layout, 19);
        viewsWithIds.put(R.id.points_label_text, 20);
        viewsWithIds.put(R.id.points_value_text, 21);
        viewsWithIds.put(R.id.level_layout, 22);
        viewsWithIds.put(R.id.level_text, 23);
        viewsWithIds.put(R.id.level_label_text, 24);
        viewsWithIds.put(R.id.experience_text, 25);
        viewsWithIds.put(R.id.level_progress_layout, 26);
        viewsWithIds.put(R.id.status_text, 27);
        viewsWithIds.put(R.id.reward_layout, 28);
        viewsWithIds.put(R.id.reward_text, 29);
        viewsWithIds.put(R.id.arrow_image, 30);
        viewsWithIds.put(R.id.rule_header_text, 31);
        viewsWithIds.put(R.id.rule_expanded_text, 32);
        viewsWithIds.put(R.id.level_table_layout, 33);
        viewsWithIds.put(R.id.table_header_layout, 34);
        viewsWithIds.put(R.id.table_level_text, 35);
        viewsWithIds.put(R.id.table_badge_text, 36);
        viewsWithIds.put(R.id.table_experience_text, 37);
        viewsWithIds.put(R.id.table_points_text, 38);
        viewsWithIds.put(R.id.level_1_layout, 39);
        viewsWithIds.put(R.id.badge_1_image, 40);
        viewsWithIds.put(R.id.value_1_badge_layout, 41);
        viewsWithIds.put(R.id.value_1_text, 42);
        viewsWithIds.put(R.id.level_2_layout, 43);
        viewsWithIds.put(R.id.badge_2_image, 44);
        viewsWithIds.put(R.id.value_2_badge_layout, 45);
        viewsWithIds.put(R.id.value_2_text, 46);
        viewsWithIds.put(R.id.level_3_layout, 47);
        viewsWithIds.put(R.id.badge_3_image, 48);
        viewsWithIds.put(R.id.value_3_badge_layout, 49);
        viewsWithIds.put(R.id.value_3_text, 50);
        viewsWithIds.put(R.id.level_4_layout, 51);
        viewsWithIds.put(R.id.badge_4_image, 52);
        viewsWithIds.put(R.id.value_4_badge_layout, 53);
        viewsWithIds.put(R.id.value_4_text, 54);
        viewsWithIds.put(R.id.level_5_layout, 55);
        viewsWithIds.put(R.id.badge_5_image, 56);
        viewsWithIds.put(R.id.value_5_badge_layout, 57);
        viewsWithIds.put(R.id.value_5_text, 58);
    }

    public IntegralPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 59 covers slot 0 through the highest mapped slot, 58.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, includedLayouts, viewsWithIds));
    }

    /**
     * Handles slot 3, the continuous-day field. A fieldId of 0 is the whole-value change an
     * ObservableField reports when set. Any other id is ignored and returns false, so no rebind
     * follows. Bit 0x8 falls only inside the 0x38 mask, so only the status text is redone.
     */
    private boolean onStatusChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 2, the total-score field. Bit 0x4 falls only inside the 0x34 mask, so a change
     * rewrites just the points label.
     */
    private boolean onPointsChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 is registered with getBonusExp() in executeBindings. Its change sets 0x1,
     * which only the sign-in hint reads.
     */
    private boolean onSignInTextChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 is registered with getBonusScore(). Bit 0x2 also feeds only the sign-in hint.
     */
    private boolean onRewardChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The slot numbers match the first argument of each updateRegistration call in executeBindings
     * and fit the local field count of 4 given to the superclass. Returning true makes
     * ViewDataBinding schedule a rebind, and an unknown slot falls through to false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSignInTextChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onRewardChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onPointsChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onStatusChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x10 lies in all three group masks. A new presenter therefore makes executeBindings
     * re-read and re-register every observable, and a null presenter unregisters all four slots.
     */
    @Override
    public void setData(@Nullable TaskCenterPresenter data) {
        this.data = data;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // 5 is the same variable id that setVariable sends here.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means changes that arrive during this pass set fresh
        // bits for a later pass instead of being wiped when the pass ends.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dataExperienceGet = null;
        String dataRewardGet = null;
        String dataPointsGet = null;
        String rewardHint = null;
        String rewardExperienceHint = null;
        String signInHint = null;
        String pointsLabel = null;
        String dataStatusGet = null;
        // Read once into a local so every group in this pass works from the same presenter
        // reference.
        TaskCenterPresenter data = this.data;
        int dataStatusIsNull = 0;
        ObservableField<String> dataExperience = null;
        ObservableField<String> dataReward = null;
        ObservableField<String> dataPoints = null;
        ObservableField<String> dataStatus = null;

        // 0x3f is the union of the six input bits 0x1 to 0x20. If none of them is set, nothing
        // needs recomputing.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x33 is 0x20, 0x10, 0x2 and 0x1 together: a full rebind, a new presenter, or a
            // change in either bonus field. For example, when only the bonus score changes,
            // onRewardChanged sets 0x2. Then 0x2 & 0x33 is nonzero while 0x2 & 0x34 and 0x2 & 0x38
            // are zero, so only this hint is rebuilt and written.
            if ((dirtyFlags & 0x33L) != 0) {
                if (data != null) {
                    dataExperience = data.getBonusExp();
                    dataReward = data.getBonusScore();
                }
                // Registration runs even when data is null. Each slot is pointed at the current
                // field or cleared, so a field that has been replaced no longer reaches
                // onFieldChange.
                updateRegistration(0, dataExperience);
                updateRegistration(1, dataReward);

                if (dataExperience != null) {
                    dataExperienceGet = dataExperience.get();
                }
                if (dataReward != null) {
                    dataRewardGet = dataReward.get();
                }

                // Java string concatenation writes a null value as the text null, so the hint
                // still forms before the fields hold values. With a score of 5 and experience of
                // 10, it reads the fixed prefix, then 5, then the separator, then 10.
                rewardHint = ("明日签到可领取积分：") + (dataRewardGet);
                rewardExperienceHint = (rewardHint) + ("， 经验值：");
                signInHint = (rewardExperienceHint) + (dataExperienceGet);
            }
            // 0x34 adds bit 0x4, from onPointsChanged, to the full-rebind and new-presenter bits.
            if ((dirtyFlags & 0x34L) != 0) {
                if (data != null) {
                    dataPoints = data.getTotalScore2();
                }
                updateRegistration(2, dataPoints);

                if (dataPoints != null) {
                    dataPointsGet = dataPoints.get();
                }

                pointsLabel = ("积分：") + (dataPointsGet);
            }
            // 0x38 adds bit 0x8, from onStatusChanged, to the full-rebind and new-presenter bits.
            if ((dirtyFlags & 0x38L) != 0) {
                if (data != null) {
                    dataStatus = data.getContinuousDays2();
                }
                updateRegistration(3, dataStatus);

                if (dataStatus != null) {
                    dataStatusGet = dataStatus.get();
                }

                // Recorded here so the substitution below, which sits outside this block, knows
                // whether the value was null.
                dataStatusIsNull = ((dataStatusGet) == (null)) ? 1 : 0;
                if ((dirtyFlags & 0x38L) != 0) {
                    if (dataStatusIsNull != 0) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            }
        }
        String statusValue = null;
        // Runs under the same 0x38 test as the block that set dataStatusIsNull, so the flag is
        // always current when it is read.
        if ((dirtyFlags & 0x38L) != 0) {
            // a missing status is shown as an empty text
            statusValue = dataStatusIsNull != 0 ? ("") : dataStatusGet;
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // statusText is slot 2 of the mapped array.
            this.statusText.setText(statusValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one, so an unchanged label causes no relayout.
            TextViewBindingAdapter.setText(this.pointsLabelText, pointsLabel);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            TextViewBindingAdapter.setText(this.titleText2, signInHint);
        }
    }

    private IntegralPageBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 reserves the registration slots 0 to 3 used in executeBindings.
        // The other arguments cast the mapped slots into the order the base constructor declares,
        // and a wrong cast would throw ClassCastException here.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[29]
                , (LinearLayout) bindings[11]
                , (RecyclerView) bindings[14]
                , (TextView) bindings[24]
                , (TextView) bindings[27]
                , (TextView) bindings[18]
                , (TextView) bindings[30]
                , (TextView) bindings[21]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[12]
                , (TextView) bindings[8]
                , (TextView) bindings[38]
                , (TextView) bindings[58]
                , (TextView) bindings[48]
                , (TextView) bindings[33]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[25]
                , (LinearLayout) bindings[28]
                , (ConstraintLayout) bindings[4]
                , (ImageView) bindings[5]
                , (HorizontalScrollView) bindings[15]
                , (TextView) bindings[1]
                , (TextView) bindings[31]
                , (TextView) bindings[32]
                , (LinearLayout) bindings[50]
                , (ImageView) bindings[52]
                , (RelativeLayout) bindings[51]
                , (TextView) bindings[53]
                , (TextView) bindings[49]
                , (LinearLayout) bindings[40]
                , (ImageView) bindings[42]
                , (TextView) bindings[43]
                , (TextView) bindings[39]
                , (RelativeLayout) bindings[41]
                , (NestedScrollView) bindings[0]
                , (LinearLayout) bindings[20]
                , (TextView) bindings[34]
                , (TextView) bindings[35]
                , (TextView) bindings[36]
                , (TextView) bindings[37]
                , (TextView) bindings[54]
                , (TextView) bindings[55]
                , (TextView) bindings[56]
                , (TextView) bindings[57]
                , (TextView) bindings[44]
                , (TextView) bindings[45]
                , (TextView) bindings[46]
                , (TextView) bindings[47]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[26]
                , (LinearLayout) bindings[13]
        );
        // Slots 1, 2 and 3 hold pointsLabelText, statusText and titleText2, the views viewsWithIds
        // leaves unmapped, and their tags are cleared along with that of scrollView, slot 0.
        for (int i : new int[]{1, 2, 3}) {
            ((android.view.View) bindings[i]).setTag(null);
        }
        this.statusText.setTag(null);
        this.pointsLabelText.setTag(null);
        this.titleText2 = (TextView) bindings[3];
        this.titleText2.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // This runs after field initialization, so the all-ones start value becomes 0x20. That bit
        // lies in every group mask, so the first pass fills all three texts.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so any pending bits are dropped. Nothing is lost, because 0x20
     * alone selects every group in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
        // Only id 5 is taken. Any other id returns false.
        if (5 == variableId) {
            setData((TaskCenterPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
