/*
 * Shows progress, message, success and warning dialogs through one shared SweetAlertDialog held in
 * gDialog, so at most one of these dialogs is tracked at a time. Each show method first calls
 * resetUnVisible to drop a dialog that is no longer visible. It then either builds a new dialog on
 * the activity from AppManager, or on a passed activity, and shows it, or it rewrites the texts
 * and buttons of a still-visible held dialog and switches its alert type in place. cancel closes
 * the held dialog and clears the reference, and isShowing reports whether one is on screen.
 */
package hc.library.common.utils;

import android.app.Activity;
import android.view.View;

import hc.library.common.app.AppManager;
import hc.library.common.base.progressdialog.SweetAlertDialog;

public class DialogUtils {
    /**
     * The single dialog shared by every method. A visible one is retyped rather than stacked with
     * a new one, so each call reuses whatever a previous call left on screen.
     */
    private static SweetAlertDialog gDialog;
    private static final String OK = "确定";
    private static final String CANCEL = "取消";

    /**
     * Clears a held dialog that has been hidden or dismissed, so the next show call builds a fresh
     * one on the current activity instead of reviving it; a visible dialog is kept.
     */
    public static void resetUnVisible() {
        if (gDialog != null && !gDialog.isShowing()) {
            gDialog = null;
        }
    }

    public static boolean isShowing() {
        return gDialog != null && gDialog.isShowing();
    }

    public static void cancel() {
        // Cancels only if the dialog is visible, but clears the reference either way so the next
        // show call starts over.
        if (gDialog != null) {
            if (gDialog.isShowing()) {
                gDialog.cancel();
            }
            gDialog = null;
        }
    }

    public static SweetAlertDialog showLoading() {
        resetUnVisible();
        // Shows a progress dialog with a fixed title that the user can't cancel.
        if (gDialog == null && AppManager.getInstance().currentActivity() != null) {
            gDialog = new SweetAlertDialog(AppManager.getInstance().currentActivity(),
                    SweetAlertDialog.PROGRESS_TYPE);
            gDialog.setTitleText("请稍后");
            gDialog.setCancelable(false);
            gDialog.show();
        } else {
            // Reuse path: the held dialog is still visible, so it is made non-cancellable as well
            // and changeAlertType turns it into a progress dialog without opening a second window.
            gDialog.setTitleText("请稍后");
            gDialog.setCancelable(false);
            gDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        }
        return gDialog;
    }

    public static SweetAlertDialog showLoading(String info) {
        // Unlike the no-argument form this never sets cancellable, so a reused dialog keeps
        // whatever setting it had and a new one keeps the dialog's default.
        resetUnVisible();
        if (gDialog == null && AppManager.getInstance().currentActivity() != null) {
            gDialog = new SweetAlertDialog(AppManager.getInstance().currentActivity(),
                    SweetAlertDialog.PROGRESS_TYPE);
            gDialog.setTitleText(info);
            gDialog.show();
        } else {
            gDialog.setTitleText(info);
            gDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        }
        return gDialog;
    }

    public static SweetAlertDialog showLoading(Activity activity, String info) {
        resetUnVisible();
        // Uses the given activity instead of AppManager's and skips one that is finishing. When no
        // dialog is held and the activity can't be used, nothing is shown and null is returned.
        if (gDialog == null && activity != null && !activity.isFinishing()) {
            gDialog = new SweetAlertDialog(activity,
                    SweetAlertDialog.PROGRESS_TYPE);
            gDialog.setTitleText(info);
            gDialog.show();
        } else if (gDialog != null) {
            gDialog.setTitleText(info);
            gDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        }
        return gDialog;
    }

    public static SweetAlertDialog showLogin(String info) {
        // Same flow as showLoading() but with a caller-supplied title; both branches make the
        // dialog non-cancellable.
        resetUnVisible();
        if (gDialog == null && AppManager.getInstance().currentActivity() != null) {
            gDialog = new SweetAlertDialog(AppManager.getInstance().currentActivity(),
                    SweetAlertDialog.PROGRESS_TYPE);
            gDialog.setTitleText(info);
            gDialog.setCancelable(false);
            gDialog.show();
        } else {
            gDialog.setTitleText(info);
            gDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            gDialog.setCancelable(false);
        }
        return gDialog;
    }

    public static SweetAlertDialog showMessage(String info) {
        resetUnVisible();
        if (gDialog == null && AppManager.getInstance().currentActivity() != null) {
            // Built with the single-argument constructor, so a new dialog takes the dialog's
            // default type, while the reuse branch sets NORMAL_TYPE explicitly.
            gDialog = new SweetAlertDialog(AppManager.getInstance().currentActivity());
            gDialog.setTitleText(info);
            gDialog.show();
        } else {
            gDialog.setTitleText(info);
            gDialog.changeAlertType(SweetAlertDialog.NORMAL_TYPE);
        }
        return gDialog;
    }

    public static SweetAlertDialog showMessage(String title, String message) {
        // Adds a content line under the title. This form sets no buttons or listeners, so a reused
        // dialog keeps any that earlier calls set.
        resetUnVisible();
        if (gDialog == null && AppManager.getInstance().currentActivity() != null) {
            gDialog = new SweetAlertDialog(AppManager.getInstance().currentActivity());
            gDialog.setTitleText(title);
            gDialog.setContentText(message);
            gDialog.show();
        } else {
            gDialog.setTitleText(title);
            gDialog.setContentText(message);
            gDialog.changeAlertType(SweetAlertDialog.NORMAL_TYPE);
        }
        return gDialog;
    }

    public static SweetAlertDialog showMessage(String message,
                                               SweetAlertDialog.OnSweetClickListener listener) {
        resetUnVisible();
        // Confirmation dialog: the message becomes the title, the confirm button runs listener,
        // and a cancel button is shown with no listener of its own.
        if (gDialog == null && AppManager.getInstance().currentActivity() != null) {
            gDialog = new SweetAlertDialog(AppManager.getInstance().currentActivity(), SweetAlertDialog.NORMAL_TYPE);
            gDialog.setTitleText(message);
            gDialog.setConfirmText(OK);
            gDialog.setConfirmClickListener(listener);
            gDialog.setCancelText(CANCEL);
            gDialog.showCancelButton(true);
            gDialog.show();
        } else {
            gDialog.setTitleText(message);
            gDialog.setConfirmText(OK);
            gDialog.setConfirmClickListener(listener);
            gDialog.setCancelText(CANCEL);
            // showCancelButton(true) is repeated on reuse because success and warning calls may
            // have hidden the cancel button on the same dialog.
            gDialog.showCancelButton(true);
            gDialog.changeAlertType(SweetAlertDialog.NORMAL_TYPE);
        }
        return gDialog;
    }

    public static SweetAlertDialog showSuccess(String info) {
        resetUnVisible();
        // The confirm listener is set to null and the cancel button hidden, clearing anything a
        // reused dialog kept from an earlier confirmation or warning.
        if (gDialog == null && AppManager.getInstance().currentActivity() != null) {
            gDialog = new SweetAlertDialog(AppManager.getInstance().currentActivity(), SweetAlertDialog.SUCCESS_TYPE);
            gDialog.setTitleText(info);
            gDialog.setConfirmText(OK);
            gDialog.setConfirmClickListener(null);
            gDialog.showCancelButton(false);
            gDialog.show();
        } else {
            gDialog.setTitleText(info);
            gDialog.setConfirmText(OK);
            gDialog.setConfirmClickListener(null);
            gDialog.showCancelButton(false);
            gDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        }
        return gDialog;
    }

    public static SweetAlertDialog showSuccess(String title, String message) {
        resetUnVisible();
        // Two-line form of showSuccess with the same cleared listener and hidden cancel button.
        if (gDialog == null && AppManager.getInstance().currentActivity() != null) {
            gDialog = new SweetAlertDialog(AppManager.getInstance().currentActivity(), SweetAlertDialog.SUCCESS_TYPE);
            gDialog.setTitleText(title);
            gDialog.setContentText(message);
            gDialog.setConfirmText(OK);
            gDialog.setConfirmClickListener(null);
            gDialog.showCancelButton(false);
            gDialog.show();
        } else {
            gDialog.setTitleText(title);
            gDialog.setContentText(message);
            gDialog.setConfirmText(OK);
            gDialog.setConfirmClickListener(null);
            gDialog.showCancelButton(false);
            gDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        }
        return gDialog;
    }

    public static SweetAlertDialog showSuccess(String title, String message,
                                               SweetAlertDialog.OnSweetClickListener listener) {
        resetUnVisible();
        // Like the two-argument form, except that the confirm button runs listener.
        if (gDialog == null && AppManager.getInstance().currentActivity() != null) {
            gDialog = new SweetAlertDialog(AppManager.getInstance().currentActivity(), SweetAlertDialog.SUCCESS_TYPE);
            gDialog.setTitleText(title);
            gDialog.setContentText(message);
            gDialog.setConfirmText(OK);
            gDialog.setConfirmClickListener(listener);
            gDialog.showCancelButton(false);
            gDialog.show();
        } else {
            gDialog.setTitleText(title);
            gDialog.setContentText(message);
            gDialog.setConfirmText(OK);
            gDialog.setConfirmClickListener(listener);
            gDialog.showCancelButton(false);
            gDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        }
        return gDialog;
    }

    public static SweetAlertDialog showSuccessSimple(String info, View view) {
        resetUnVisible();
        // A success dialog that sets no confirm text, so a reused dialog keeps its earlier button
        // label.
        if (gDialog == null && AppManager.getInstance().currentActivity() != null) {
            gDialog = new SweetAlertDialog(AppManager.getInstance().currentActivity(), SweetAlertDialog.SUCCESS_TYPE);
            gDialog.setTitleText(info);
            gDialog.setConfirmClickListener(null);
            gDialog.showCancelButton(false);
            gDialog.show();
        } else {
            gDialog.setTitleText(info);
            gDialog.setConfirmClickListener(null);
            gDialog.showCancelButton(false);
            gDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        }
        // The close is posted on the view's handler. After 1500 ms cancel closes whatever gDialog
        // holds at that moment, which may be a dialog a later call has reused or replaced, and
        // nothing is posted when view is null.
        if (view != null) {
            Runnable update_thread = new Runnable() {
                @Override
                public void run() {
                    DialogUtils.cancel();
                }

            };

            // 1.5秒后自动关闭
            view.postDelayed(update_thread, 1500);
        }

        return gDialog;
    }

    public static SweetAlertDialog showWarning(String title, String message, cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener listener, SweetAlertDialog.OnSweetClickListener confirmListener) {
        resetUnVisible();
        // Warning with one button: confirmListener drives the confirm button and the cancel button
        // is hidden.
        if (gDialog == null && AppManager.getInstance().currentActivity() != null) {
            gDialog = new SweetAlertDialog(AppManager.getInstance().currentActivity(), SweetAlertDialog.WARNING_TYPE);
            gDialog.setTitleText(title);
            gDialog.setContentText(message);
            gDialog.setConfirmText(OK);
            gDialog.setConfirmClickListener(confirmListener);
            gDialog.showCancelButton(false);
            gDialog.show();
        } else {
            gDialog.setTitleText(title);
            gDialog.setContentText(message);
            gDialog.setConfirmText(OK);
            gDialog.setConfirmClickListener(confirmListener);
            gDialog.showCancelButton(false);
            gDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
        return gDialog;
    }

    /**
     * Warning with both buttons: confirm runs listener and cancel runs cancel. The two showWarning
     * overloads differ only in the package of the third parameter's listener type, so the listener
     * type a caller passes picks the overload.
     */
    public static SweetAlertDialog showWarning(String title, String message,
                                               SweetAlertDialog.OnSweetClickListener listener,
                                               SweetAlertDialog.OnSweetClickListener cancel) {
        resetUnVisible();
        if (gDialog == null && AppManager.getInstance().currentActivity() != null) {
            gDialog = new SweetAlertDialog(AppManager.getInstance().currentActivity(), SweetAlertDialog.WARNING_TYPE);
            gDialog.setTitleText(title);
            gDialog.setContentText(message);
            gDialog.setConfirmText(OK);
            gDialog.setConfirmClickListener(listener);
            // On reuse these lines overwrite the cancel text and listener together, so a warning
            // never keeps a cancel action from an earlier dialog.
            gDialog.setCancelText(CANCEL);
            gDialog.setCancelClickListener(cancel);
            gDialog.showCancelButton(true);
            gDialog.show();
        } else {
            gDialog.setTitleText(title);
            gDialog.setContentText(message);
            gDialog.setConfirmText(OK);
            gDialog.setConfirmClickListener(listener);
            gDialog.setCancelText(CANCEL);
            gDialog.setCancelClickListener(cancel);
            gDialog.showCancelButton(true);
            gDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
        return gDialog;
    }
}
