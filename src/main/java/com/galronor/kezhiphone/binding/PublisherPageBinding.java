/*
 * Binds a publisher page layout whose seventeen views are found by id, with no expressions and no
 * observed fields. The public constructor asks mapBindings for 18 slots: slot 0 is the root
 * LinearLayout and slots 1 to 17 come from viewsWithIds. The private constructor casts those slots
 * in PublisherBinding's positional order. Dirty tracking only marks the layout for one rebind
 * pass, and that pass clears the flag.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.publisher.PublisherHomeViewModel;
import com.lzy.okserver.R;

public class PublisherPageBinding extends PublisherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Keys are layout view ids and values are slots in the mapped array. Each slot from 1 to 17
     * appears once, so no two views share a position.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Filled from slot 0 of the mapped array, and its tag is cleared in the constructor.
     */
    @NonNull
    private final LinearLayout rootLayout;

    static {
        viewsWithIds.put(2131230776, 1);
        viewsWithIds.put(2131232781, 2);
        viewsWithIds.put(2131231706, 3);
        viewsWithIds.put(2131231338, 4);
        viewsWithIds.put(2131231337, 5);
        viewsWithIds.put(R.id.title, 6);
        viewsWithIds.put(2131231339, 7);
        viewsWithIds.put(2131230982, 8);
        viewsWithIds.put(2131231755, 9);
        viewsWithIds.put(2131230912, 10);
        viewsWithIds.put(2131230914, 11);
        viewsWithIds.put(2131230913, 12);
        viewsWithIds.put(2131230924, 13);
        viewsWithIds.put(2131232753, 14);
        viewsWithIds.put(2131232755, 15);
        viewsWithIds.put(2131232754, 16);
        viewsWithIds.put(2131232763, 17);
    }

    public PublisherPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, viewsWithIds));
    }

    @Override
    public void setPublisher(@Nullable PublisherHomeViewModel publisher) {

    }

    private PublisherPageBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is registered, so onFieldChange returning false
        // covers every call. Slot order is not argument order: slot 2 is cast to ViewPager and
        // slots 8, 12 and 16 to RecyclerView, so each cast must match the view at that slot.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[1]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[13]
                , (RecyclerView) bindings[12]
                , (TextView) bindings[11]
                , (RecyclerView) bindings[8]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[14]
                , (TextView) bindings[17]
                , (RecyclerView) bindings[16]
                , (TextView) bindings[15]
                , (ViewPager) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs after field initialization, so mDirtyFlags is 0x2, not all ones, when the
        // first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Id 5 goes to setPublisher. Any other id returns false.
        if (5 == variableId) {
            setPublisher((PublisherHomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only resets the flags, and
        // hasPendingBindings then reports false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
