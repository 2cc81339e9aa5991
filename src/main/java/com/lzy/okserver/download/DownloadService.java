package com.lzy.okserver.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lzy.okgo.OkGo;

/**
 * Keeps the process in the started state while the app downloads, and hands out the download
 * manager. The first getDownloadManager call with a known app context starts the service.
 */
public class DownloadService extends Service {

    private static boolean started;

    public static DownloadManager getDownloadManager() {
        Context context = OkGo.getContext();
        if (!started && context != null) {
            started = true;
            try {
                context.startService(new Intent(context, DownloadService.class));
            } catch (IllegalStateException e) {
                // Android refuses to start a service from the background; downloads run anyway.
                started = false;
            }
        }
        return DownloadManager.getInstance();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        started = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
