/*
 * Abstract binding with no views of its own. It forwards the component, root and field count to
 * ViewDataBinding and leaves setProduct, taking a ContentDetailViewModel, to subclasses.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.galronor.kezhiphone.ui.product.ContentDetailViewModel;

public abstract class ProductBaseBinding extends ViewDataBinding {


    protected ProductBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setProduct(@Nullable ContentDetailViewModel item);

}
