/*
 * Base view holder for an icon-and-title item layout on the data binding ViewDataBinding class; a
 * subclass maps the views and passes them in, and the base keeps the LinearLayout as container.
 */
package com.galronor.kezhiphone.binding;

import android.support.annotation.NonNull;
import android.view.View;

public abstract class IconTitleItemBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout container;

    protected IconTitleItemBinding(Object bindingComponent, View root_, int localFieldCount
        , android.widget.ImageView icon
        , android.widget.ImageView icon_1
        , android.widget.LinearLayout container
        , android.widget.ImageView icon_2
        , android.widget.TextView title
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.container = container;
    }
}
