/*
 * Minimal base binding that passes the binding component, root view and local field count to
 * ViewDataBinding and keeps no view fields of its own.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class AbstractTitleBinding extends ViewDataBinding {

    protected AbstractTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
