// Stand-in for Umeng push's com.umeng.message.UmengNotificationClickHandler (not served): what the
// app does when the user opens a push notification with a custom action. The stand-in push
// service shows no notifications, so PushAgent keeps the handler and nothing calls it.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
