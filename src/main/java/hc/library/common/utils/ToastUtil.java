/*
 * Shows short messages through Android toasts and through a centered ToastDialog, all from static
 * state shared across calls. The show family reuses one Toast built from the context given to
 * init(Context), and does nothing until that call has run. The showToast family reuses a second
 * Toast built from the caller's context, and rebuilds it each time when init(boolean) turned
 * jumping on. The Safe variants post to a main-looper Handler, and every resource-ID or format
 * overload first resolves to a String and then joins the CharSequence path. showMyToast copies the
 * default toast's look into a dialog and closes it from a Timer after the given seconds.
 */
package hc.library.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import hc.library.R;
import hc.library.common.app.AppManager;
import hc.library.common.view.dialog.ToastDialog;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("StaticFieldLeak")
public final class ToastUtil {

    private ToastUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Toast shared by the showToast family and by showMyToast; cancelToast clears it so the next
     * call builds a fresh one.
     */
    private static Toast sToast;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
     * posted it.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());
    private static Context mContext;
    /**
     * When true, each showToast call cancels and drops sToast first, so a new Toast replaces the
     * old one instead of updating it.
     */
    private static boolean isJumpWhenMore;
    /**
     * Used only by show(), separate from sToast; cancle stops it but keeps the instance for reuse.
     */
    private static Toast mToast;


    /**
     * Pending dismissal for the current dialog; replaced whenever showMyToast opens a new dialog.
     */
    private static Timer timer;
    private static ToastDialog dialog;

    public static void cancelToast() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    /**
     * Unlike cancelToast, the Toast is kept, so the next show() updates and reshows the same
     * instance.
     */
    public static void cancle() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    public static void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }


    public static void init(boolean isJumpWhenMore) {
        ToastUtil.isJumpWhenMore = isJumpWhenMore;
    }

    /**
     * Returns silently when init(Context) has not supplied a context; otherwise the first call
     * creates mToast and later calls only swap its text and duration.
     */
    public static void show(CharSequence text, int duration) {
        if (mContext == null) {
            return;
        }
        if (mToast == null) {
            mToast = Toast.makeText(mContext, text, duration);
        } else {
            mToast.setText(text);
            mToast.setDuration(duration);
        }
        mToast.show();
    }

    /**
     * Uses the activity AppManager reports as current as the context, and posts to the main
     * thread.
     */
    public static void showLogin() {
        showShortToastSafe(AppManager.getInstance().currentActivity(), "请登录后在操作");
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_LONG);
    }

    public static void showLongToastSafe(final Context context, final CharSequence text) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showToast(context, text, Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * The duration is in seconds. The listener is called once the dialog has been dismissed on
     * timeout.
     */
    public static void showMyToast(Activity activity, String name, int duration, ToastDialog.DissmissListener dissmissListener) {
        // The Toast is built only to read the platform's default toast styling; it is not shown
        // here.
        if (sToast == null) {
            sToast = Toast.makeText(mContext, name, Toast.LENGTH_LONG);
        }
        // Cancelling the old timer before replacing the dialog stops its pending task from
        // dismissing the new dialog or calling the old listener.
        if (dialog != null && dialog.isShowing()) {
            timer.cancel();
            timer = null;
            dialog.dismiss();
            dialog = null;
        }

        // getView can return null, and then a null drawable and color 0 are passed to the dialog.
        View view = sToast.getView();
        Drawable drawable = null;
        int color = 0;
        if (view != null) {
            drawable = view.getBackground();
            TextView textView = view.findViewById(android.R.id.message);
            if (textView != null) {
                color = textView.getCurrentTextColor();
            }
        }
        dialog = new ToastDialog(activity, R.style.MyToastDialogStyle);
        dialog.setContent(name);
        dialog.setDrawable(drawable);
        dialog.setColorId(color);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags = 40;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.toast_bg);
        dialog.show();
        // The task keeps this local reference so it cancels its own Timer even after the static
        // field points to a newer one.
        final Timer currentTimer = new Timer();
        timer = currentTimer;
        // Runs on the Timer's background thread, and the listener is called there too; for
        // example, a duration of 3 schedules the task at 3000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                currentTimer.cancel();
                if (dialog != null) {
                    dialog.dismiss();
                    dialog.cancel();
                }
                if (dissmissListener != null) {
                    dissmissListener.dissListener();
                }
            }
        }, duration * 1000);
    }

    public static void showNetworkError() {
        showShortToastSafe(AppManager.getInstance().currentActivity(), "请检查网络");
    }

    /**
     * Goes through show(), so it depends on init(Context) having run.
     */
    public static void showNoNet() {
        show("当前网络不稳定，请稍后再试",Toast.LENGTH_LONG);
    }

    public static void showRequestError() {
        showShortToastSafe(AppManager.getInstance().currentActivity(), "服务器响应出错");
    }

    public static void showServerError() {
        show("当前网络不稳定，请稍后再试",Toast.LENGTH_LONG);
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortToastSafe(final Context context, final CharSequence text) {// 保证在主线程中执行
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showToast(context, text, Toast.LENGTH_SHORT);
            }

        });
    }

    /**
     * Example: with jumping off, two quick calls update one Toast in place; with it on, the first
     * Toast is cancelled and a second one is created. A null context shows nothing.
     */
    private static void showToast(final Context context, final CharSequence text, int duration) {
        if (isJumpWhenMore) {
            cancelToast();
        }
        if (context != null) {
            if (sToast == null) {
                sToast = Toast.makeText(context, text, duration);
            } else {
                sToast.setText(text);
                sToast.setDuration(duration);
            }
            sToast.show();
        }
    }

    /**
     * Stored statically and used by show() and showMyToast.
     */
    public static void init(Context context) {
        mContext = context;
    }

    public static void showLongToast(Context context, int stringRID) {
        showToast(context, stringRID, Toast.LENGTH_LONG);
    }

    public static void showLongToastSafe(final Context context, final int stringRID) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showToast(context, stringRID, Toast.LENGTH_LONG);
            }
        });

    }

    public static void showShortToast(Context context, int stringRID) {
        showToast(context, stringRID, Toast.LENGTH_SHORT);
    }

    public static void showShortToastSafe(final Context context, final int stringRID) {// 保证在主线程中执行
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showToast(context, stringRID, Toast.LENGTH_SHORT);
            }

        });
    }

    public static void showLongToast(Context context, int stringRID, Object... formatArgs) {
        showToast(context, stringRID, Toast.LENGTH_LONG, formatArgs);
    }

    public static void showLongToastSafe(final Context context, final int stringRID, final Object... formatArgs) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showToast(context, stringRID, Toast.LENGTH_LONG, formatArgs);
            }
        });

    }

    public static void showShortToast(Context context, int stringRID, Object... formatArgs) {
        showToast(context, stringRID, Toast.LENGTH_SHORT, formatArgs);
    }

    public static void showShortToastSafe(final Context context, final int stringRID, final Object... formatArgs) {// 保证在主线程中执行
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showToast(context, stringRID, Toast.LENGTH_SHORT, formatArgs);
            }

        });
    }

    public static void showLongToast(Context context, String format, Object... formatArgs) {
        showToast(context, format, Toast.LENGTH_LONG, formatArgs);
    }

    public static void showLongToastSafe(final Context context, final String format, final Object... formatArgs) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showToast(context, format, Toast.LENGTH_LONG, formatArgs);
            }
        });
    }

    public static void showShortToast(Context context, String format, Object... formatArgs) {
        showToast(context, format, Toast.LENGTH_SHORT, formatArgs);
    }

    public static void showShortToastSafe(final Context context, final String format, final Object... formatArgs) {// 保证在主线程中执行
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showToast(context, format, Toast.LENGTH_SHORT, formatArgs);
            }

        });
    }

    /**
     * Unlike the CharSequence path, the context is dereferenced here, so it must be non-null;
     * toString drops any styling in the resource text.
     */
    private static void showToast(Context context, int stringRID, int duration) {
        showToast(context, context.getResources().getText(stringRID).toString(), duration);
    }

    /**
     * The resource string is a format pattern, so a resource reading "%d left" with argument 3
     * becomes "3 left".
     */
    private static void showToast(Context context, int stringRID, int duration, Object... formatArgs) {
        showToast(context, String.format(context.getResources().getString(stringRID), formatArgs), duration);
    }

    private static void showToast(Context context, String format, int duration, Object... formatArgs) {
        showToast(context, String.format(format, formatArgs), duration);
    }
}
