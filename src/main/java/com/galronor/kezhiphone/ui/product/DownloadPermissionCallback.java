/*
 * Finishes a download pick once the storage permission request answers. On a grant it repeats
 * DownloadItemClickListener's start sequence for a Content item; on a refusal it stores true under
 * GlobalState.storagePermissionKey and shows CameraPermissionDialog.
 */
package com.galronor.kezhiphone.ui.product;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.ui.dialogs.CameraPermissionDialog;

import hc.library.common.utils.LoadingDialogUtils;
import hc.library.common.utils.SPUtils;
import hc.library.common.utils.StringUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import galronor.netsdk.model.Content;

class DownloadPermissionCallback implements Consumer<Boolean> {
    final DownloadItemClickListener listener;
    final Object item;

    DownloadPermissionCallback(DownloadItemClickListener l, Object o) {
        this.listener = l;
        this.item = o;
    }

    @Override
    public void accept(@NonNull Boolean granted) {
        // A non-Content item is ignored even when permission is granted.
        if (granted) {
            if (item != null && item instanceof Content) {
                LoadingDialogUtils.showDetailLoading();
                LoadingDialogUtils.setDismissListener(listener.dismissListener);
                Content content = (Content) item;
                listener.viewModel.selectedContent = content;
                String externalId = StringUtils.valueOfString(content.getExternalId());
                long userId = GlobalState.selectedCategoryId;
                listener.downloadView.update(externalId, userId, listener.viewModel.activityRef.get());
                listener.downloadView.triggerDownloadViewAction();
            }
        } else {
            // The stored flag uses the same key that was passed to the permission request.
            SPUtils.putBoolean(listener.viewModel.activityRef.get(), GlobalState.storagePermissionKey, true);
            new CameraPermissionDialog(listener.viewModel.activityRef.get(), 1).show();
        }
    }
}
