/*
 * Handles a pick in the format popup. When storage read/write permission is missing it requests it
 * and hands the picked item to DownloadPermissionCallback; otherwise it starts the download of a
 * picked Content at once. Starting means showing the loading dialog, recording the item as the
 * view model's selectedContent, pointing the TextDownloadView at its external id and triggering
 * the view's action.
 */
package com.galronor.kezhiphone.ui.product;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.utils.PermissionRequester;

import hc.library.common.base.IItemClickedCallback;
import hc.library.common.utils.LoadingDialogUtils;
import hc.library.common.utils.PermissionsUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.view.progress.TextDownloadView;

import galronor.netsdk.model.Content;

/**
 * Keeps the view model, dismiss listener and download view so DownloadPermissionCallback can
 * repeat the same start sequence after a grant.
 */
class DownloadItemClickListener implements IItemClickedCallback {
    final ContentDetailViewModel viewModel;
    final LoadingDialogUtils.LoadingDismissListener dismissListener;
    final TextDownloadView downloadView;

    DownloadItemClickListener(ContentDetailViewModel m, LoadingDialogUtils.LoadingDismissListener listener, TextDownloadView view) {
        this.viewModel = m;
        this.dismissListener = listener;
        this.downloadView = view;
    }

    @Override
    public void onItemClicked(Object item, int type) {
        // Permission is checked before anything else; the request's callback carries the picked
        // item.
        if (!PermissionsUtils.checkReadWriteStoragePermissions(viewModel.activityRef.get())) {
            PermissionRequester.requestPermissions(
                    viewModel.activityRef.get(), GlobalState.storagePermissionKey, new String[]{
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"}, 1, null, new DownloadPermissionCallback(this, item));
        } else if (item != null && item instanceof Content) {
            LoadingDialogUtils.showDetailLoading();
            LoadingDialogUtils.setDismissListener(dismissListener);
            Content content = (Content) item;
            viewModel.selectedContent = content;
            String externalId = StringUtils.valueOfString(content.getExternalId());
            long userId = GlobalState.selectedCategoryId;
            downloadView.update(externalId, userId, viewModel.activityRef.get());
            downloadView.triggerDownloadViewAction();
        }

        // The popup is dismissed after every click, including while the permission request is
        // still pending.
        viewModel.popupMenu.dismiss();
    }
}
