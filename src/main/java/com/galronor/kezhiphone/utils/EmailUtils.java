/*
 * Opens the system chooser so the user can pick an app that handles mailto links and start a
 * message to the given address.
 */
package com.galronor.kezhiphone.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 邮件工具类
 */
public class EmailUtils {

    /**
     * 在应用程序中跳转到邮件LIST
     */
    public static void sendEmail(Context context, String emailAddress) {
        Uri uri = Uri.parse("mailto:" + emailAddress);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        context.startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
    }
}
