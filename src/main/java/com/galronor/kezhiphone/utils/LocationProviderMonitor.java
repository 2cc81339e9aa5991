/*
 * Registers a broadcast receiver for location provider changes as soon as it is constructed,
 * keeping the given context and listener. unregisterReceiver removes the receiver from the held
 * context and then drops that context reference, so it must be called while the context is still
 * held. The inner receiver filters each broadcast by its action string.
 */
package com.galronor.kezhiphone.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class LocationProviderMonitor {
    private Context context;
    private LocationChangeListener listener;
    private String providersChangedAction = "android.location.PROVIDERS_CHANGED";
    private ProviderChangeReceiver receiver;

    public LocationProviderMonitor(Context context, LocationChangeListener listener) {
        this.context = context;
        this.listener = listener;
        registerReceiver();
    }

    /**
     * 注册广播接收器
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(providersChangedAction);
        receiver = new ProviderChangeReceiver();
        // Registration happens inside the constructor, so every instance needs a later
        // unregisterReceiver call.
        context.registerReceiver(receiver, filter);
    }

    /**
     * 取消注册广播接收器
     */
    public void unregisterReceiver() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
        // 清除引用
        if (context != null) {
            context = null;
        }
    }

    /**
     * 位置提供者状态改变广播接收器
     */
    class ProviderChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // matches treats the action as a regular expression whose dots match any character,
            // and that still accepts the exact action string.
            if (action.matches(providersChangedAction)) {
                LocationChangeListener listener = LocationProviderMonitor.this.listener;
            }
        }
    }
}
