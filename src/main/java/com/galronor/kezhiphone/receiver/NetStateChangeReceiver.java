/*
 * Keeps a single receiver for connectivity-change broadcasts. Each broadcast records in
 * GlobalState.isInitialized whether the device is connected. When it is connected and
 * ApiClient.systemParams is already set, it starts an automatic login through UserLoginManager.
 */
package com.galronor.kezhiphone.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.utils.NetworkUtils;

import galronor.netsdk.ApiClient;

/**
 * <pre>
 *     desc   : 网络改变接收者
 * </pre>
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    public static void register(@NonNull Context context) {
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(NetStateHolder.instance, filter);
    }

    /**
     * register and unregister use the same holder instance, so unregister only works after
     * register has added that object; Android throws IllegalArgumentException for a receiver that
     * is not registered.
     */
    public static void unregister(@NonNull Context context){
        context.unregisterReceiver(NetStateHolder.instance);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        GlobalState.isInitialized = NetworkUtils.isConnected(context);
        LogUtils.info("初始化","NetStateChangeReceiver  onReceive: "+ GlobalState.isInitialized+"ApiClient.systemParams: "+ApiClient.systemParams);
        if(GlobalState.isInitialized && ApiClient.systemParams!=null){
            // 自动登录
            UserLoginManager.autoLogin();
        }
    }

    /**
     * The holder class creates the instance the first time register or unregister touches it, and
     * JVM class initialization makes that creation happen once.
     */
    private static class NetStateHolder{
        private static final NetStateChangeReceiver instance = new NetStateChangeReceiver();
    }
}
