// Stand-in for Umeng push's com.umeng.message.UmengMessageService (not served): the service the
// push SDK hands each message to. Started with an Intent (the message JSON in the "body" extra),
// it calls onMessage off the main thread and stops when no message is left.
package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class UmengMessageService extends Service {

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public abstract void onMessage(Context context, Intent intent);

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                if (intent != null) {
                    onMessage(UmengMessageService.this, intent);
                }
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
