/*
 * Turns a click on the default button into an update request for the row's Address through the
 * presenter.
 */
package com.galronor.kezhiphone.ui.user.adapter;

import android.view.View;

class SetDefaultClickListener implements View.OnClickListener {
    final AddressBinder binder;
    final AddressListPresenter.AddressItem item;

    SetDefaultClickListener(AddressBinder binder, AddressListPresenter.AddressItem item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.binder.presenter.updateAddress(this.item.address);
    }
}
