/*
 * Abstract data-binding base extended by EmptyLayoutBinding; its constructor hands the binding
 * component, the root view and the count of observable local fields to ViewDataBinding.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ConstraintLayoutBinding extends ViewDataBinding {

    /**
     * Subclasses pass their mapped views after the first three arguments, in the order this
     * parameter list fixes.
     */
    protected ConstraintLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView emptyText, TextView emptyDown, LinearLayout container, ImageView emptyImage1, TextView emptyTitle,
                                      ConstraintLayout emptyLayout, LinearLayout layout, TextView receiveText, TextView reportText, ImageView progressBar) {
        super(_bindingComponent, _root, _localFieldCount);

    }

}
