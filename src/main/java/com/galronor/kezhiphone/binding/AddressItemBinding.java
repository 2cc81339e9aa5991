/*
 * Holds the five text views of one address row and the AddressItem the row is bound to.
 * setAddressItem is left to a subclass, which looks the views up and passes them to the
 * constructor.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Row of the address list (item_dialog_user_address): the address and its default label, and
 * the set-default, edit and delete buttons, bound to an AddressItem.
 */
public abstract class AddressItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView addressText;
    @NonNull
    public final android.widget.TextView defaultLabel;
    @NonNull
    public final android.widget.TextView defaultButton;
    @NonNull
    public final android.widget.TextView editButton;
    @NonNull
    public final android.widget.TextView deleteButton;
    /**
     * Set through the subclass's setAddressItem and returned by getAddressItem. It is null until
     * an item is set.
     */
    @Bindable
    protected com.galronor.kezhiphone.ui.user.adapter.AddressListPresenter.AddressItem mAddressItem;

    protected AddressItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView addressText
        , android.widget.TextView defaultLabel
        , android.widget.TextView defaultButton
        , android.widget.TextView editButton
        , android.widget.TextView deleteButton
    ) {
        // The base receives the observable slot count before the final view fields are assigned,
        // so every view must be supplied here and none can be set later.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressText = addressText;
        this.defaultLabel = defaultLabel;
        this.defaultButton = defaultButton;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
    }

    public abstract void setAddressItem(@Nullable com.galronor.kezhiphone.ui.user.adapter.AddressListPresenter.AddressItem addressItem);

    @Nullable
    public com.galronor.kezhiphone.ui.user.adapter.AddressListPresenter.AddressItem getAddressItem() {
        return mAddressItem;
    }
}
