/*
 * Forwards an edit click to the presenter's edit listener with the row's Address, and does nothing
 * while no listener is set.
 */
package com.galronor.kezhiphone.ui.user.adapter;

import android.view.View;

class EditClickListener implements View.OnClickListener {
    final AddressBinder binder;
    final AddressListPresenter.AddressItem item;

    EditClickListener(AddressBinder binder, AddressListPresenter.AddressItem item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (this.binder.presenter.editListener != null) {
            this.binder.presenter.editListener.onEdit(this.item.address);
        }
    }
}
