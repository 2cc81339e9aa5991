/*
 * Shows toasts in two ways. The first three methods each build a new ToastBuilder with the shared
 * custom layout and toast animation, differing only in the gravity and offset they set.
 * showCustomToast instead keeps a single platform Toast and its message view in static fields, so
 * each call replaces the previous toast, and cancelToast clears both.
 */
package com.galronor.kezhiphone.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ui.toast.builder.ToastBuilder;

import galronor.netsdk.R;

public class ToastUtils {

    private static Toast toast;
    private static TextView messageView;

    /**
     * Only affects the toast from showCustomToast. Builder-made toasts are not tracked here.
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
            messageView = null;
        }
    }

    public static void showToast(Activity activity, CharSequence message, int duration) {
        ToastBuilder<?> toastBuilder = new ToastBuilder<>(activity);
        toastBuilder.setType(1);
        toastBuilder.setDuration(duration);
        toastBuilder.setLayout(R.layout.custom_toast_layout);
        toastBuilder.setAnimation(android.R.style.Animation_Toast);
        toastBuilder.setText(com.lzy.okserver.R.id.message, message);
        toastBuilder.show();
    }

    public static void showToastWithDuration(Activity activity, CharSequence message, int duration, int gravity) {
        ToastBuilder<?> toastBuilder = new ToastBuilder<>(activity);
        toastBuilder.setType(1);
        toastBuilder.setDuration(duration);
        toastBuilder.setLayout(R.layout.custom_toast_layout);
        toastBuilder.setAnimation(android.R.style.Animation_Toast);
        toastBuilder.setText(com.lzy.okserver.R.id.message, message);
        toastBuilder.setGravity(gravity);
        toastBuilder.show();
    }

    public static void showToastWithOffset(Activity activity, CharSequence message, int duration, int gravity, int xOffset, int yOffset) {
        ToastBuilder<?> toastBuilder = new ToastBuilder<>(activity);
        toastBuilder.setType(1);
        toastBuilder.setDuration(duration);
        toastBuilder.setLayout(R.layout.custom_toast_layout);
        toastBuilder.setAnimation(android.R.style.Animation_Toast);
        toastBuilder.setText(com.lzy.okserver.R.id.message, message);
        toastBuilder.setGravity(gravity);
        toastBuilder.setXOffset(xOffset);
        toastBuilder.setYOffset(yOffset);
        toastBuilder.show();
    }

    public static void showCustomToast(Context context, CharSequence message, int layoutId, int duration, int gravity) {
        if (context == null) {
            return;
        }
        // The previous toast is cancelled before being replaced, so at most one custom toast is on
        // screen.
        if (toast != null) {
            toast.cancel();
        }
        // A layoutId of -1 uses the standard text toast. Any other value starts from a bare Toast
        // whose view is set below, before show is called.
        toast = layoutId != -1 ? new Toast(context) : Toast.makeText(context, message, duration);
        messageView = null;
        // A gravity of -1 keeps the default placement. Any other value is applied with zero x and
        // y offsets.
        if (gravity != -1) {
            toast.setGravity(gravity, 0, 0);
        }
        // The inflated layout must contain a view with the message id, or the setText on the next
        // line fails.
        if (layoutId != -1) {
            View layout = LayoutInflater.from(context).inflate(layoutId, null, false);
            messageView = layout.findViewById(com.lzy.okserver.R.id.message);
            messageView.setText(message);
            toast.setView(layout);
        }
        if (messageView != null) {
            messageView.setText(message);
        }
        toast.setDuration(duration);
        Log.e("epubFragment", "show>>>>>>>");
        toast.show();
    }
}
