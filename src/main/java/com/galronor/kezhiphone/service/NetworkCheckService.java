/*
 * Sticky service that keeps a connectivity-change receiver registered while it runs. Each
 * broadcast stores whether the device is connected in GlobalState.isInitialized and, when it is,
 * calls UserLoginManager.autoLogin. onStartCommand registers the receiver and onDestroy
 * unregisters it.
 */
package com.galronor.kezhiphone.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.utils.NetworkUtils;

/**
 * 描述：网络状态检测
 */
public class NetworkCheckService extends Service {

    private ConnectionChangeReceiver connectionReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setReceiverRegistered(false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        setReceiverRegistered(true);
        // START_STICKY asks the system to recreate the service after it is killed, and the new
        // start command registers the receiver again.
        return START_STICKY;
    }


    private void setReceiverRegistered(boolean registed) {
        if (registed) {
            // The null check means repeated start commands register just one receiver.
            if (connectionReceiver == null) {
                connectionReceiver = new ConnectionChangeReceiver();
                IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                registerReceiver(connectionReceiver, filter);
            }
        } else {
            if (connectionReceiver != null) {
                unregisterReceiver(connectionReceiver);
            }
        }
    }

    /**
     * 监听网络状态
     */
    public static class ConnectionChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on every connectivity broadcast, so autoLogin can fire each time a network
            // comes up or changes while connected.
            GlobalState.isInitialized = NetworkUtils.isConnected(context);
            LogUtils.info("初始化", "NetworkCheckService--onReceive: " + GlobalState.isInitialized);

            if (GlobalState.isInitialized) {
                UserLoginManager.autoLogin();
            }
        }
    }
}
