/*
 * Reports a row click to the presenter's item callback with the Address and with the adapter
 * position captured when the row was bound.
 */
package com.galronor.kezhiphone.ui.user.adapter;

import android.view.View;

class ItemClickHandler implements View.OnClickListener {
    final AddressBinder binder;
    final AddressListPresenter.AddressItem item;
    final int position;

    ItemClickHandler(AddressBinder binder, AddressListPresenter.AddressItem item, int position) {
        this.binder = binder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Checked again at click time, because the callback can be cleared after the row is bound.
        if (this.binder.presenter.itemClickedCallback != null) {
            this.binder.presenter.itemClickedCallback.onItemClicked(this.item.address, this.position);
        }
    }
}
