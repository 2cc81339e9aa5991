/*
 * Abstract binding that keeps two TextViews from its constructor and a bindable LaunchFragment,
 * which subclasses set by implementing setItem.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.LaunchFragment;

public abstract class ItemTitleBinding extends ViewDataBinding {

    @Bindable
    protected LaunchFragment mItem;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView valueText;
    protected ItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView nameText, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.nameText = nameText;
        this.valueText = valueText;
    }

    public abstract void setItem(@Nullable LaunchFragment item);

}
