/*
 * Asks for confirmation before deleting a row. A click opens a ConfirmDialog on the presenter's
 * activity, and DeleteConfirmListener performs the delete once the dialog reports success.
 */
package com.galronor.kezhiphone.ui.user.adapter;

import android.view.View;

import com.galronor.kezhiphone.ui.user.dialog.ConfirmDialog;

class DeleteClickListener implements View.OnClickListener {
    final AddressBinder binder;
    final AddressListPresenter.AddressItem item;

    DeleteClickListener(AddressBinder binder, AddressListPresenter.AddressItem item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        final ConfirmDialog dialog = new ConfirmDialog(this.binder.presenter.activity, "是否确认删除！");
        dialog.show();
        dialog.setOnSuccessListener(new DeleteConfirmListener(this, dialog));
    }
}
