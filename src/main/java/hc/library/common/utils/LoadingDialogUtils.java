/*
 * Holds one loading dialog in a static field shared by every method, so at most one dialog is
 * created and shown through this class at a time. showDetailLoading first drops the reference to a
 * dialog that is no longer showing, then builds and shows a new one only when none is held, and
 * returns whatever is held. cancel closes a showing dialog and clears the field.
 * setDismissListener only has an effect when it is called after a dialog exists.
 */
package hc.library.common.utils;

import android.app.Activity;
import android.app.Dialog;

import hc.library.common.app.AppManager;
import hc.library.common.view.dialog.LoadingDialog;

public class LoadingDialogUtils {
    private static LoadingDialog gDialog;
    private static final String CANCEL = "取消";
    private static final String OK = "确定";

    /** 隐藏loading 框 */
    public static void cancel() {
        // Only a showing dialog is cancelled, but the field is cleared either way, so the next
        // show builds a fresh dialog.
        Dialog dialog = gDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                gDialog.cancel();
            }
            gDialog = null;
        }
    }

    public static boolean myIsShowing() {
        if (gDialog != null && gDialog.isShowing()) {
            return true;
        }
        return false;
    }


    public static void resetUnVisible() {
        if (gDialog != null && !gDialog.isShowing()) {
            gDialog = null;
        }
    }

    public static void setDismissListener(final LoadingDismissListener listener) {
        if (gDialog != null) {
            gDialog.setDismissListener(new LoadingDialog.DismissListener() {
                @Override
                public void onDismissListener() {
                    listener.onLoadingDismissListener();
                }
            });
        }
    }


    public static LoadingDialog showDetailLoading() {
        // If the last dialog was dismissed elsewhere, it is dropped here and a new one is created;
        // if it is still showing, it is returned and no second dialog appears. With no current
        // activity and no held dialog, null is returned.
        resetUnVisible();
        if (gDialog == null&& AppManager.getInstance().currentActivity()!=null) {
            gDialog = new LoadingDialog(AppManager.getInstance().currentActivity());
            gDialog.show();
        }
        return gDialog;
    }
    public static LoadingDialog showDetailLoading(Activity activity) {
        resetUnVisible();
        if (gDialog == null&& activity!=null) {
            gDialog = new LoadingDialog(activity);
            gDialog.show();
        }
        return gDialog;
    }

    public interface LoadingDismissListener {
        void onLoadingDismissListener();
    }
}
