/*
 * Android helpers for the current application: opening its system app-details screen, checking
 * whether a process with a given name is running, reading the debuggable flag, filtering rapid
 * repeated clicks and leaving to the home screen. Two static fields carry state across calls.
 * lastClickTime drives click filtering, and mAppInfo is a lazily built AppInfo holding name,
 * package and version, read once from the PackageManager. Version is a plain immutable holder for
 * release details.
 */
package com.lzy.okserver.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

public class AppUtils {

    /**
     * 打开app详情
     */
    public static void getAppDetailsSettings(Context context, int requestCode) {
        getAppDetailsSettings(context, context.getPackageName(), requestCode);
    }

    /**
     * 打开app详情
     */
    public static void getAppDetailsSettings(Context context, String apka, int requestCode) {
        // An empty or null package name does nothing. The context is cast to Activity, so any
        // other kind of context throws ClassCastException.
        if (TextUtils.isEmpty(apka))
            return;
        Intent intent = getAppDetailsSettingsIntent(apka);
        // Removes the NEW_TASK flag added by the intent builder, because an activity started for a
        // result in a new task does not return its result to this activity.
        intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_NEW_TASK);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 获取打开app详情的Intent
     */
    public static Intent getAppDetailsSettingsIntent(String apka) {
        // Targets the system settings page for package apka. NEW_TASK lets contexts that are not
        // activities start it.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + apka));
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }


    /*
     * app是否在运行？
     * 原理：通过ActivityManager来获取正在运行的进程名，跟我们传入的包名进行比较。
     */
    public static boolean isAppAlive(Context context, String apka) {
        // Compares each running process name to apka exactly. For an app's default process, the
        // process name is its package name.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        for (int i = 0; i < processInfos.size(); i++) {
            if (processInfos.get(i).processName.equals(apka)) {
                return true;
            }
        }
        return false;
    }

    private static AppInfo mAppInfo;

    /**
     * Built from the first caller's context and then cached, so later calls return the same object
     * whatever context they pass.
     */
    public static AppInfo getAppInfo(Context context) {
        if (mAppInfo == null) {
            mAppInfo = new AppUtils.AppInfo(context);
        }
        return mAppInfo;
    }

    public static boolean isDebug(Context context) {
        ApplicationInfo info;
        PackageManager mgr = context.getPackageManager();
        boolean isDebug = false;
        try {
            info = mgr.getApplicationInfo(context.getPackageName(), 0);
            // True only when the debuggable flag is set in the app's flags; a package that is not
            // found leaves the result false.
            isDebug = (0 != (info.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (PackageManager.NameNotFoundException e) {
            //This package not found
        }
        return isDebug;
    }

    private static long lastClickTime;

    /**
     * Filters clicks with an 800 ms window measured from the last accepted click. Example: an
     * accepted click at 1000 and the next at 1500 give 500, so the result is true and
     * lastClickTime stays 1000. A click at 1900 then gives 900, so the result is false and
     * lastClickTime becomes 1900. The first call sees a huge difference and returns false, and a
     * clock going back gives a non-positive difference, also false.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 回到桌面并结束进程；旧系统上通过ActivityManager重启应用
     */
    public static void restart(final Context context) {
        // Above API 7 it brings the home screen forward and then ends the process with
        // System.exit. Older systems ask ActivityManager to restart the package instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            System.exit(0);
        } else {
            ActivityManager activtyMgr = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
            activtyMgr.restartPackage(context.getPackageName());
        }
    }

    public final static class AppInfo {

        public final String appName;
        public final String apka;
        public final int versionCode;
        public final String versionName;
        private PackageManager packageManager;
        private PackageInfo packageInfo;

        private String appName(Context context) {
            String appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
            if (appName == null) {
                appName = "";
            }
            return appName;
        }

        private String getApka() {
            String apka = packageInfo.packageName;
            if (apka == null) {
                apka = "";
            }
            return apka;
        }

        private int versionCode() {
            return packageInfo.versionCode;
        }

        private String versionName() {
            String versionName = packageInfo.versionName;
            if (versionName == null) {
                versionName = "";
            }
            return versionName;
        }

        /**
         * packageManager and packageInfo are set before the helpers run because each helper reads
         * them; the final fields are then filled once.
         */
        private AppInfo(Context context) {
            packageManager = context.getPackageManager();
            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            appName = appName(context);
            versionCode = versionCode();
            versionName = versionName();
            apka = getApka();
        }

    }

    /**
     * Immutable release details. The private constructor lets only code inside AppUtils create
     * one.
     */
    public final static class Version {
        public final String appName;
        public final int versionCode;
        public final String versionName;
        public final String releaseNotes;
        public final String releaseDate;

        private Version(String appName, int versionCode, String versionName, String releaseNotes, String releaseDate) {
            this.appName = appName;
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.releaseNotes = releaseNotes;
            this.releaseDate = releaseDate;
        }
    }
}
