/*
 * Base binding for the launch screen layout: it keeps the title and subtitle TextViews and a
 * bindable LaunchActivity, which the subclass stores and reads when it rebinds.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class LaunchBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected com.galronor.kezhiphone.ui.LaunchActivity activity;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView titleText;

    protected LaunchBinding(Object bindingComponent, View root_, int localFieldCount
        , android.widget.TextView titleText
        , android.widget.TextView subTitleText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subTitleText;
    }

    /**
     * The subclass stores the value, marks it dirty and requests a rebind.
     */
    public abstract void setActivity(@Nullable com.galronor.kezhiphone.ui.LaunchActivity activity);
}
