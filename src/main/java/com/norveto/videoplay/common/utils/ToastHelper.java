package com.norveto.videoplay.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 简单的Toast提示
 */
public class ToastHelper {

    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
