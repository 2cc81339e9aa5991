/*
 * Downloads an upgrade APK in a foreground service, mirrors its progress in notification 1 and
 * over EventBus, and launches the installer once the file is complete. onStartCommand takes the
 * UpgradeInfo extra and calls startDownloadInForeground, which shows the notification and passes
 * the URL to startDownload. startDownload registers or re-adds an okserver task whose listener
 * calls refreshProgress on each progress callback. refreshProgress reads the shared downloadInfo
 * and upgradeInfo fields, so both must be set before callbacks arrive. Cancelling goes through
 * cancelHandler, which onDestroy messages and which is posted with each progress event.
 */
package com.galronor.kezhiphone.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.galronor.kezhiphone.app.StoragePaths;
import com.galronor.kezhiphone.base.events.BeanHandlerPair;
import com.galronor.kezhiphone.module.bean.UpgradeInfo;
import com.galronor.kezhiphone.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.listener.DownloadListener;

import hc.library.common.utils.ConstUtils;
import hc.library.common.utils.ConvertUtils;
import hc.library.common.utils.FileUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class DownloadAppService extends Service {
    /**
     * 下载任务管理器
     */
    private DownloadManager downloadManager;
    /**
     * 当前下载任务
     */
    public DownloadInfo downloadInfo;

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Set from the "upgrade" extra; refreshProgress writes the percent into it before posting, so
     * progress callbacks depend on it being non-null.
     */
    private UpgradeInfo upgradeInfo;
    /**
     * When true, DOWNLOADING updates are skipped entirely (no state change, event or
     * notification), while FINISH is still handled.
     */
    private boolean progressMuted = false;
    /**
     * Used only by the re-add path in startDownload, which creates it lazily; the new-task path
     * builds its own local listener instead.
     */
    DownloadListener progressListener;


    /**
     * Built with the no-argument Handler, so it is bound to the looper of the thread that
     * constructs the service, the main thread, and messages from onDestroy or event receivers are
     * handled there. Only a message whose obj equals the marker string has any effect.
     */
    private Handler cancelHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if ("取消下载".equals(msg.obj)) {
                LogUtils.info("DownloadAppService", "handleMessage: msg.obj" + msg.obj);
                if (downloadManager != null && downloadInfo != null) {
                    // Pausing by URL keeps the task record in the manager, so a later
                    // startDownload for the same URL finds it by key and takes the re-add branch,
                    // provided the file still exists.
                    downloadManager.pauseTask(downloadInfo.getUrl());
                }
                // This is the same id 1 used by startForeground and updateNotification, so it
                // removes the progress notification.
                notificationManager.cancel(1);
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service can receive a null intent; upgradeInfo then keeps its previous
        // value, and if it was never set no download starts.
        if (intent != null) {
            upgradeInfo = (UpgradeInfo) intent.getSerializableExtra("upgrade");
        }
        // The foreground notification is posted on every start command, even when there is nothing
        // to download.
        startDownloadInForeground();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public void onDestroy() {
        LogUtils.info("DownloadAppService", "onDestroy: ");
        // The cancel is queued on cancelHandler instead of being done inline, so the pause and
        // notification removal run after onDestroy returns.
        Message message = new Message();
        message.obj = "取消下载";
        if (cancelHandler != null) {
            cancelHandler.sendMessage(message);
        }
        super.onDestroy();

    }

    /**
     * 开始下载
     *
     * @param url 网络地址
     */
    private void startDownload(String url, String filePath) {
        // Fully qualified because this package has its own DownloadService class; the okserver one
        // supplies the shared manager, fetched once and kept.
        if (downloadManager == null)
            downloadManager = com.lzy.okserver.download.DownloadService.getDownloadManager();
        // An empty url skips the lookup, leaving downloadInfo with whatever it already held.
        if (!StringUtils.isEmpty(url))
            downloadInfo = downloadManager.getDownloadInfoByKey(url);
        // A task record whose file is gone from hiddenCacheDir is removed and looked up again, so
        // a deleted APK is fetched afresh. For example, version 3 gives the name appDirName +
        // "3.apk" under hiddenCacheDir.
        if ((downloadInfo != null) && (!fileExists(new File(StoragePaths.hiddenCacheDir, filePath).getPath()))) {
            downloadManager.removeTask(url);
            downloadInfo = downloadManager.getDownloadInfoByKey(url);
        }
        // New task: a GET request for the URL and a listener tagged with this service, then the
        // target folder and file name are set so the APK lands at the path the check above tests.
        if (downloadInfo == null) {
            GetRequest request = OkGo.get(url);
            DownloadProgressListener progressListener = new DownloadProgressListener();
            progressListener.setUserTag(this);
            downloadManager.addTask(url, request, progressListener);
            downloadInfo = downloadManager.getDownloadInfoByKey(url);
            //设置目标路径

            downloadInfo.setTargetFolder(StoragePaths.hiddenCacheDir);

            downloadInfo.setFileName(filePath);


        } else {
            if (progressListener==null){
                progressListener = new DownloadProgressListener();
            }
            // Existing task: it is re-added with its stored key, request and listener, then its
            // listener is switched to progressListener and the field is updated through
            // setDownloadInfo.
            downloadManager.addTask(downloadInfo.getTaskKey(), downloadInfo.getRequest(), downloadInfo.getListener());
            downloadInfo.setListener(progressListener);
            setDownloadInfo(downloadInfo);
        }
    }

    /**
     * Ignores null, so a failed lookup never clears the current task.
     */
    private void setDownloadInfo(DownloadInfo downloadInfo1) {
        if (downloadInfo1 == null) {
            return;
        }
        this.downloadInfo = downloadInfo1;
    }

    /**
     * 判断文件是否存在
     */
    private boolean fileExists(String str) {
        // Returns true only when FileUtils reports the file present; otherwise it logs the absence
        // and returns false.
        File file = null;
        try {
            file = new File(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (FileUtils.isFileExists(new File(file.toString()))) {
            return true;
        }
        LogUtils.info("DownloadAppService", "DownloadAppService: 没有文件");

        return false;
    }

    private void startDownloadInForeground() {
        // The channel id is used for the builder and, on Android O and later, for a low-importance
        // channel that is created before building, since the notification needs a channel there.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        final String NOTIFICATION_CHANNEL_ID = "my_channel_01";
        notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        notificationBuilder.setContentTitle("可知")//设置标题
                .setSmallIcon(2131558538);//设置通知小ICON
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence channelName = "我是渠道名字";
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(mChannel);
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notification = notificationBuilder.build();
        } else {
            notification = notificationBuilder.build();
        }
        // Assigning replaces every flag build() set with FLAG_AUTO_CANCEL alone, here and in
        // updateNotification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Foreground id 1 is shared with updateNotification and both cancel calls, so progress
        // updates replace this notification.
        startForeground(1, notification);
        if (upgradeInfo != null) {
            String url = upgradeInfo.getUrl();
            // A failure while starting the task is only logged, and the service stays in the
            // foreground with the title-only notification.
            try {
                startDownload(url, StoragePaths.appDirName + upgradeInfo.getVersion() + ".apk");
            } catch (Exception e) {
                LogUtils.info("DownloadAppService", "onHandleIntent: " + e.getMessage());
            }
        }
    }

    private void installApk(File file) {
        upgradeInfo.setState(100);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;

        // From Android N a file Uri cannot be handed to another app, so the APK is shared through
        // the FileProvider authority with read permission granted. Older versions use the plain
        // file Uri. Both branches add FLAG_ACTIVITY_NEW_TASK because the activity is started from
        // the application context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(this, "com.galronor.kezhiphone.fileprovider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        } else {
            uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getApplicationContext().startActivity(intent);

        // On O and later the foreground notification is dropped before stopSelf, whose onDestroy
        // then queues the cancel message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }

        stopSelf();
    }

    /**
     * Called from DownloadProgressListener.onProgress; only DOWNLOADING and FINISH act, and the
     * other states are just logged.
     */
    private void refreshProgress() {
        if (downloadInfo == null)
            return;
        switch (downloadInfo.getState()) {
            case DownloadManager.NONE: //无状态
                LogUtils.info("DownloadAppService", "refresh: " + "NONE");
                break;
            case DownloadManager.WAITING: //下载等待
                LogUtils.info("DownloadAppService", "refresh: " + "WAITING");
                break;
            case DownloadManager.DOWNLOADING: //下载中
                if (progressMuted)
                    return;
                float progress = downloadInfo.getProgress();
                // Turns the fraction into a whole percent: 0.4567 becomes 4567 after ×10000 and
                // rounding, 45.67 after /100, and 45 after the int cast.
                int _progress = (int) ((Math.round(progress * 10000) * 1.0f) / 100);
                upgradeInfo.setState(_progress);
                LogUtils.info("DownloadAppService", "refresh: " + _progress);

                // The cancel handler travels with the upgrade info, so a receiver can send it the
                // marker string to stop the download.
                EventBus.getDefault().post(new BeanHandlerPair(upgradeInfo, cancelHandler));
                updateNotification(downloadInfo.getTotalLength(), downloadInfo.getDownloadLength()
                        , downloadInfo.getNetworkSpeed(), _progress);
                break;
            case DownloadManager.PAUSE: //下载暂停
                LogUtils.info("DownloadAppService", "refresh: " + "PAUSE");
                break;
            case DownloadManager.FINISH: //下载完成
                // The progress notification is removed first. If the file is missing, a toast is
                // shown and nothing is installed, and the service keeps running.
                notificationManager.cancel(1);
                File file = new File(downloadInfo.getTargetPath());
                LogUtils.info("DownloadAppService", "file: " + file);
                if (!FileUtils.isFileExists(file)) {
                    ToastUtil.showShortToast(this, "安装包损坏，请重新下载");
                    return;
                }

                // Subscribers get a final 100 event before installApk starts the installer and
                // stops the service.
                upgradeInfo.setState(100);
                EventBus.getDefault().post(new BeanHandlerPair(upgradeInfo, cancelHandler));
                installApk(file);

                break;
            case DownloadManager.ERROR: //下载出错
                LogUtils.info("DownloadAppService", "refresh: " + "ERROR");
                break;
        }
    }

    /**
     * Shows downloaded and total bytes converted to megabytes as "<done>M/<total>M", with a 0–100
     * bar set from the computed percent.
     */
    private void updateNotification(long totalSize, long completedSize, long networkSpeed, int progress) {
        double hasLoaded = ConvertUtils.byte2Size(completedSize, ConstUtils.MemoryUnit.MB);
        double totalLoad = ConvertUtils.byte2Size(totalSize, ConstUtils.MemoryUnit.MB);
        notificationBuilder.setContentText(String.format(ConvertUtils.double2Length(hasLoaded) + "M/" + ConvertUtils.double2Length(totalLoad) + "M")).setProgress(100, progress, false);
        Notification notification = notificationBuilder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(1, notification);
    }

    /**
     * 下载进度回调
     */
    private class DownloadProgressListener extends DownloadListener {

        @Override
        public void onError(DownloadInfo downloadInfo, String error, Exception e) {

        }

        @Override
        public void onFinish(DownloadInfo downloadInfo) {
        }

        /**
         * Delegates to refreshProgress, which reads the service's downloadInfo field, not the task
         * passed in.
         */
        @Override
        public void onProgress(DownloadInfo downloadInfo) {
            refreshProgress();

        }
    }


}
