/*
 * Base binding for a layout exposing one FrameLayout as rootLayout, with an abstract setter
 * through which a subclass receives the activity.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.galronor.kezhiphone.ui.multiwindow.MultiReadSearchActivity;

public abstract class MultiReadSearchBindingBase extends ViewDataBinding {

    public final FrameLayout rootLayout;

    protected MultiReadSearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    public abstract void setActivity(@Nullable MultiReadSearchActivity activity);
}
