/*
 * Binds a layout containing a scroll view, a rich editor, a recycler list, an edit text and
 * several text views, all found once through mapBindings and handed to the RichEditorBinding
 * superclass. It registers no observable fields and evaluates no expressions. Its bind cycle only
 * sets, tests and clears a dirty mask, and setVariable accepts a FeedbackActivity under variable
 * id 5.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.user.feedback.FeedbackActivity;
import com.lzy.okserver.R;

import hc.library.common.view.richeditor.RichEditor;

public class FeedbackActivityBinding extends RichEditorBinding {
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;
    /**
     * Maps each view's resource id to its index in the array that mapBindings returns; the root
     * sits at index 0 and needs no entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(2131232397, 2);
        sViewsWithIds.put(2131232398, 3);
        sViewsWithIds.put(galronor.netsdk.R.id.progress, 4);
        sViewsWithIds.put(2131231394, 5);
        sViewsWithIds.put(2131232498, 6);
        sViewsWithIds.put(2131231395, 7);
        sViewsWithIds.put(2131232215, 8);
        sViewsWithIds.put(2131231391, 9);
        sViewsWithIds.put(2131232453, 10);
        sViewsWithIds.put(2131231392, 11);
        sViewsWithIds.put(2131232202, 12);
        sViewsWithIds.put(2131231804, 13);
        sViewsWithIds.put(2131232027, 14);
        sViewsWithIds.put(galronor.netsdk.R.id.loading_img, 15);
    }

    public FeedbackActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: the root at index 0 plus the fifteen mapped ids at indices 1 to
        // 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludedLayouts, sViewsWithIds));
    }

    private FeedbackActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are reserved because nothing here calls updateRegistration. Each
        // index is cast to the type the superclass parameter expects, so if the layout changes a
        // view's class, construction fails here with ClassCastException.
        super(bindingComponent, root, 0, (LinearLayout) bindings[9], (LinearLayout) bindings[11],
                (LinearLayout) bindings[5], (RecyclerView) bindings[7], (ImageView) bindings[15],
                (TextView) bindings[13], (EditText) bindings[14], (TextView) bindings[4], (RichEditor) bindings[12],
                (RelativeLayout) bindings[8], (ScrollView) bindings[1], (LinearLayout) bindings[2],
                (TextView) bindings[3], (TextView) bindings[10], (TextView) bindings[6]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the plain tag on the root that mapBindings read to recognise the layout;
        // setRootTag then links the root view to this binding so it can be retrieved later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the mask to the single bit 0x2 and schedules a bind, replacing the all-ones value
        // that the field initializer gave mDirtyFlags once super() returned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only variable id 5 is accepted. A value that is not a FeedbackActivity throws
        // ClassCastException, while null passes the cast. Any other id returns false so the caller
        // knows the variable does not belong to this layout.
        if (5 == variableId) {
            setActivity((FeedbackActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable FeedbackActivity Activity) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to evaluate, a bind only zeroes the mask, which is what makes
            // hasPendingBindings turn false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
