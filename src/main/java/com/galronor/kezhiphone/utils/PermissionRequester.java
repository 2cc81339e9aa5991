/*
 * Chooses how to ask for runtime permissions. The normal route shows a tip dialog whose confirm
 * button starts the real request. When the stored flag is set and the first permission is marked
 * as no longer askable, a CameraPermissionDialog carrying the caller's listener is shown instead.
 * Results of a real request reach the callback through PermissionsUtils.checkPermissions.
 */
package com.galronor.kezhiphone.utils;

import android.app.Activity;
import android.support.annotation.NonNull;

import hc.library.common.utils.PermissionsUtils;
import hc.library.common.utils.SPUtils;

import io.reactivex.functions.Consumer;

import com.galronor.kezhiphone.ui.dialogs.CameraPermissionDialog;
import com.galronor.kezhiphone.ui.dialogs.PermissionTipDialog;

public class PermissionRequester {
  /**
   * Only the first two entries of permissions are requested, and at least one is required.
   */
  private static void requestPermissionsWithDialog(final Activity activity, final String[] permissions, int requestCode, final Consumer<Boolean> callback) {
    final PermissionTipDialog dialog = new PermissionTipDialog(activity, requestCode);
    dialog.setCallback(new PermissionTipDialog.PermissionCallback() {
      @Override
      public void onConfirm() {
        if (permissions.length > 1) {
          PermissionsUtils.checkPermissions(activity, callback, permissions[0], permissions[1]);
        } else {
          PermissionsUtils.checkPermissions(activity, callback, permissions[0]);
        }
      }

      // Cancelling does nothing, so callback is not invoked in that case.
      @Override
      public void onCancel() {

      }
    });
    dialog.show();
  }

  public static void requestPermissions(Activity activity, String key, String[] permissions,
                                        int dialogRequestCode, @NonNull CameraPermissionDialog.OnConfirmListener listener, Consumer<Boolean> callback) {

    // The flag under key is only read here. While it is false the tip dialog always shows; once it
    // is true, the first permission's no-ask state picks the dialog.
    if (!SPUtils.getBoolean(activity, key)) {
      requestPermissionsWithDialog(activity, permissions, dialogRequestCode, callback);
    } else if (PermissionsUtils.isNoAskPermission(activity, permissions[0])) {
      CameraPermissionDialog setingDialog = new CameraPermissionDialog(activity, dialogRequestCode);
      setingDialog.setCallback(listener);
      setingDialog.show();
    } else {
      requestPermissionsWithDialog(activity, permissions, dialogRequestCode, callback);
    }
  }
}
