/*
 * Handles a confirmed delete by asking the presenter to delete the row's Address and then closing
 * the dialog. The request runs in the background, so the dialog closes without waiting for it.
 */
package com.galronor.kezhiphone.ui.user.adapter;

import com.galronor.kezhiphone.ui.user.dialog.ConfirmDialog;

class DeleteConfirmListener implements ConfirmDialog.OnSuccessListener {
    final DeleteClickListener clickListener;
    final ConfirmDialog dialog;

    DeleteConfirmListener(DeleteClickListener clickListener, ConfirmDialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onSuccessChange() {
        this.clickListener.binder.presenter.deleteAddress(this.clickListener.item.address);
        this.dialog.dismiss();
    }
}
