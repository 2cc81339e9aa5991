/*
 * Binds the audio player layout. A static table tells mapBindings which view goes into which slot
 * of a 24-entry array. The constructor hands those slots to the AudioPlayerBinding constructor and
 * keeps slot 0 as the root ConstraintLayout. No field is observed and executeBindings only clears
 * the dirty flags, so the views keep their inflated state. An AudioBookPlayerPresenter is routed
 * from variable id 5 to setViewModel.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galronor.kezhiphone.ui.read.audio.AudioBookPlayerPresenter;
import com.lzy.okserver.R;

public class AudioPlayerBindingImpl extends AudioPlayerBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        includedLayouts = null;
        // Each key is matched against a view's id while mapBindings walks the view tree, and the
        // value is that view's slot. Slot 0 has no key; it is read back as the root in the private
        // constructor.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(2131232550, 1);
        viewIds.put(2131230952, 2);
        viewIds.put(R.id.title, 3);
        viewIds.put(2131232364, 4);
        viewIds.put(2131232557, 5);
        viewIds.put(2131231116, 6);
        viewIds.put(2131232178, 7);
        viewIds.put(2131231566, 8);
        viewIds.put(2131230911, 9);
        viewIds.put(2131231567, 10);
        viewIds.put(2131232020, 11);
        viewIds.put(2131232035, 12);
        viewIds.put(2131230915, 13);
        viewIds.put(2131231793, 14);
        viewIds.put(2131231702, 15);
        viewIds.put(2131231915, 16);
        viewIds.put(2131232327, 17);
        viewIds.put(2131231086, 18);
        viewIds.put(2131230779, 19);
        viewIds.put(2131231538, 20);
        viewIds.put(2131230780, 21);
        viewIds.put(2131230778, 22);
        viewIds.put(2131231836, 23);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout root;

    /**
     * Starts at -1, with every bit set. The constructor's invalidateAll then replaces it with the
     * single bit 0x2.
     */
    private long dirtyFlags = -1L;
    public AudioPlayerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the length of the bindings array, one entry for each index from 0 to 23 used in
        // the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, includedLayouts, viewIds));
    }
    private AudioPlayerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root0,
            Object[] bindings) {
        // 0 means no observable fields are tracked, which is why onFieldChange has nothing to
        // handle. The casts must follow the parameter order of the AudioPlayerBinding constructor.
        // A swapped slot either throws ClassCastException here or wires the wrong view to a field
        // without any error.
        super(bindingComponent, root0, 0
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.galronor.kezhiphone.ui.read.audio.MySeekBar) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            );
        // Slot 0 is the layout root. Its tag is cleared after lookup, and setRootTag then attaches
        // this binding to root0 so the binding can be found from the view.
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root0);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are assigned rather than ORed because 0x2 is the only bit this binding uses.
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings clears the flags, and again after
        // each invalidateAll.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is known here. Any other id returns false, so the caller can tell the variable
        // does not belong to this layout. A non-presenter object passed under id 5 throws
        // ClassCastException at the cast.
        if (5 == variableId) {
            setViewModel((AudioBookPlayerPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AudioBookPlayerPresenter viewModel) {
    }

    /**
     * Always returns false. With a local field count of 0 no observable is ever registered, so no
     * change can call for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The lock makes the reset atomic with respect to invalidateAll and hasPendingBindings.
        // There are no expressions to evaluate, so clearing the flags completes the pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
