/*
 * IntentService that handles each queued intent on its worker thread, preparing a notification
 * builder titled with the app's label and icon and reading the "url" extra.
 */
package com.galronor.kezhiphone.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class DownloadService extends IntentService {
    private NotificationCompat.Builder notificationBuilder;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);
        // The title comes from labelRes, so getString resolves only when the application label is
        // declared as a string resource.
        String applicationName = getString(getApplicationInfo().labelRes);
        int iconRes = getApplicationInfo().icon;
        notificationBuilder.
                setContentTitle(applicationName).
                setSmallIcon(iconRes);


        String downloadUrl =intent.getStringExtra("url");
    }



}
