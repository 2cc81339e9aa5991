/*
 * Receives the storage permission result for one ItemClickListener. When permission is granted, it
 * repeats that listener's shelf-or-ordered check and opens the content with the same arguments.
 * When it is refused, it stores true under the storage permission key and shows a
 * CameraPermissionDialog.
 */
package com.galronor.kezhiphone.ui;

import android.widget.Toast;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.ui.dialogs.CameraPermissionDialog;
import com.galronor.kezhiphone.utils.ContentOpener;

import hc.library.common.utils.SPUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class ShelfCheckConsumer implements Consumer<Boolean> {
    final ItemClickListener itemClickListener;

    ShelfCheckConsumer(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void accept(@NonNull Boolean isPermitted) {

        // The adapter and content are read through the listener's fields, so the result applies to
        // the row that was tapped.
        BookMarkDetailActivity activity = itemClickListener.adapter.getHostActivity();
        if (isPermitted) {
            if (itemClickListener.content.getIsOnShelf() ||
                    (itemClickListener.content.getExtendData().containsKey("IsOrdered") &&
                            "true".equals(itemClickListener.content.getExtendData().get("IsOrdered")))) {

                ContentOpener.openContent(activity, itemClickListener.content, 5, false, false, "");

            } else {
                Toast.makeText(activity, "该资源已下架", Toast.LENGTH_LONG).show();
            }
        } else {
            // The flag is stored under the same key that ItemClickListener passed to
            // PermissionRequester.
            SPUtils.putBoolean(activity, GlobalState.storagePermissionKey, true);

            CameraPermissionDialog cameraPermissionDialog = new CameraPermissionDialog(activity.getCurrentActivity(), 1);
            cameraPermissionDialog.show();

        }
    }
}
