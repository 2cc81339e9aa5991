/*
 * Binds a layout with a RelativeLayout in slot 0 and two views placed through viewIdMap: a WebView
 * in slot 1 and an ImageView in slot 2. Slots 1 and 2 go to WebViewBinding's constructor, and the
 * container is kept here. No variables or observables are handled, so dirtyFlags only moves from
 * the invalidateAll value to the zero written by executeBindings.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class WebContainerBinding extends WebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // These slot numbers must match the indices cast in the private constructor, 1 for the
        // WebView and 2 for the ImageView.
        viewIdMap.put(2131232785, 1);
        viewIdMap.put(2131230952, 2);
    }

    // views
    @NonNull
    private final RelativeLayout container;
    /**
     * Starts at -1, so a pending binding is reported from the start; the constructor's
     * invalidateAll then sets it to 0x1.
     */
    private long dirtyFlags = -1;



    public WebContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 for the container plus slots 1 and 2 from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    private WebContainerBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Local field count 0, since onFieldChange handles no observables.
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (WebView) bindings[1]);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings true until executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
