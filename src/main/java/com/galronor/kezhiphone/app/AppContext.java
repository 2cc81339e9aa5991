/*
 * Sets up the process on creation: it stores itself in statics, then initializes toasts, activity
 * tracking, the API client, the database, storage settings, the download client and the network
 * receiver, in that order. The download client receives ApiClient.getString(), so initServer must
 * run first. Lifecycle callbacks keep a list of live activities for finishAllActivities and track
 * the last created or resumed one. Push, the vibrator and the play service are set up only when
 * their methods are called.
 */
package com.galronor.kezhiphone.app;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Vibrator;

import com.galronor.kezhiphone.AppConfig2;
import com.galronor.kezhiphone.module.db.dao.DaoMaster;
import com.galronor.kezhiphone.module.db.dao.DaoSession;
import com.galronor.kezhiphone.receiver.NetStateChangeReceiver;
import com.galronor.kezhiphone.utils.DbUpgradeHelper;
import com.umeng.message.PushAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseUrl;
import hc.library.common.utils.ToastUtil;

/**
 * The application: opens the database, points the API client at the server named in AppConfig2,
 * keeps the current activity and the audio play service for the screens.
 */
public class AppContext extends Application {

    /**
     * Database file name.
     */
    public static final String DB_NAME = "kezhiphone.db";

    /**
     * Both are assigned at the start of onCreate and are null before it.
     */
    public static AppContext instance;
    public static Context context;

    /**
     * The activity that was resumed last; empty before the first one.
     */
    public WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /**
     * Activities that were created and not yet destroyed, in creation order.
     */
    private final List<Activity> activities = new ArrayList<>();

    public PushAgent pushAgent;
    public Vibrator vibrator;

    /**
     * The audio play service (ui.read.audio.PlayService) and the intent it was started with; the
     * intent is null while the service is not started.
     */
    public static final String PLAY_SERVICE = "com.galronor.kezhiphone.ui.read.audio.PlayService";
    /**
     * A non-null value also marks the service as started through startPlayService.
     */
    public Intent playIntent;
    public Service playService;

    private DaoSession daoSession;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        ToastUtil.init(this);
        registerActivityLifecycleCallbacks(new ActivityTracker());

        // The API client is set up here before its getString() is passed to the download client
        // below.
        initServer();
        initDatabase();
        StoragePaths.initConfig(this);
        com.lzy.okserver.ApiClient.init(this, ApiClient.getString(), AppConfig2.transferUrl);
        NetStateChangeReceiver.register(this);
    }

    /**
     * Points the API client at the server that AppConfig2's settings name (the run and the tests
     * set them before the application is created).
     */
    private void initServer() {
        BaseUrl.init(AppConfig2.environment, AppConfig2.baseUrl, AppConfig2.transferUrl, "");
        ApiClient.init(this, false);

        // System parameters stored in the API client: this app's version name, fixed protocol
        // versions and the client id from AppConfig2.
        HashMap<String, String> params = new HashMap<>();
        params.put("appVersion", getVersionName());
        params.put("version", "1.0");
        params.put("apiversion", "1.0");
        params.put("appid", AppConfig2.clientId);
        ApiClient.setSystemParams(params);
    }

    private String getVersionName() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // A missing versionName becomes "".
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    private void initDatabase() {
        // A single DaoSession for the whole process, opened on the main thread during onCreate.
        DbUpgradeHelper helper = new DbUpgradeHelper(this, DB_NAME, null);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        daoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Starts the SDKs that may run only after the user agreed to the privacy policy.
     */
    public void initUmeng(boolean bind) {
        new UmengInitializer().initUmeng(this, bind);
    }

    public void initVibrator() {
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void setPushEnabled(boolean enabled) {
        StoragePaths.setUmengMessageEnabled(enabled);
    }

    public void startPlayService() {
        // The service is named by its class name, so PLAY_SERVICE must match that class.
        playIntent = new Intent().setClassName(this, PLAY_SERVICE);
        startService(playIntent);
    }

    public void stopPlayService() {
        // Stops only a service started by startPlayService; clearing the intent lets the next
        // start create it again.
        if (playIntent != null) {
            stopService(playIntent);
            playIntent = null;
        }
    }

    public void finishAllActivities() {
        // Iterates over a copy, because destroy callbacks remove entries from the list.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
            // A newly created activity counts as current even before it resumes.
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
            // Cleared only when the destroyed activity is the current one, so a later activity
            // stays current.
            if (currentActivity.get() == activity) {
                currentActivity = new WeakReference<>(null);
            }
        }
    }
}
