/*
 * Abstract binding that stores an image, a title and a ConstraintLayout container taken from the
 * views a subclass maps. It also holds a bindable ProductRelevanceContentActivity that subclasses
 * set through setActivity.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.product.ProductRelevanceContentActivity;

public abstract class ProductRelevanceBinding extends ViewDataBinding {

    @Bindable
    protected ProductRelevanceContentActivity mActivity;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final ConstraintLayout container;
    /**
     * The parameter order fixes where a subclass must put each mapped view.
     */
    protected ProductRelevanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageView image, FrameLayout imageContainer, TextView title, ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);

        this.image = image;
        this.title = title;
        this.container = container;
    }

    public abstract void setActivity(@Nullable ProductRelevanceContentActivity item);

}
