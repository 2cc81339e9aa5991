/*
 * Static helpers about the running app. They cover a click debounce kept in a static timestamp,
 * cached app name and version data read from PackageManager, and intents that open the system
 * app-details settings screen. There is also a process-name check and a restart that sends the
 * user home and then exits the process. AppInfo is built once, on the first getAppInfo call, and
 * reused afterwards, so contexts passed later have no effect. Version is a plain value holder with
 * a private constructor.
 */
package hc.library.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import java.util.List;

public class AppUtils {
    private static AppInfo mAppInfo = null;
    private static long lastClickTime;

    public AppUtils() {
    }

    /**
     * Only accepted calls move lastClickTime, and a gap of zero or less counts as not fast. For
     * example, taps at T, T+500 and T+900 ms return false, true and false: the second tap leaves
     * the stamp at T, so the third is 900 ms after it.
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

    public static AppUtils.AppInfo getAppInfo(Context context) {
        // Lazy and unsynchronized: whichever context arrives first decides the cached data.
        if (mAppInfo == null) {
            mAppInfo = new AppUtils.AppInfo(context);
        }
        return mAppInfo;
    }

    public static void getAppDetailsSettings(Context context, int requestCode) {
        getAppDetailsSettings(context, context.getPackageName(), requestCode);
    }

    public static void getAppDetailsSettings(Context context, String packageName, int requestCode) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // The context must be an AppCompatActivity, or the cast throws ClassCastException; the
        // activity is needed to receive the result.
        AppCompatActivity baseActivity = (AppCompatActivity) context;
        Intent intent = getAppDetailsSettingsIntent(packageName);
        // Clears the NEW_TASK flag that getAppDetailsSettingsIntent adds, because an activity
        // launched into a new task cannot deliver a result back to startActivityForResult.
        intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_NEW_TASK);
        baseActivity.startActivityForResult(intent, requestCode);
    }

    public static Intent getAppDetailsSettingsIntent(String packageName) {
        Intent mIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.parse("package:" + packageName);
        mIntent.setData(uri);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return mIntent;
    }

    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
        // Process names are compared exactly, so a secondary process named like package:remote
        // does not count as the package.
        for (int i = 0; i < procList.size(); ++i) {
            if (procList.get(i).processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static void restart(Context context) {
        // On newer API levels, the home screen is launched before System.exit so that the user
        // lands on the launcher once the process dies; older levels use
        // ActivityManager.restartPackage instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            System.exit(0);
        } else {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            am.restartPackage(context.getPackageName());
        }
    }

    public static final class AppInfo {
        public final String appName;
        public final int versionCode;
        public final String versionName;
        private PackageInfo packageInfo;
        private PackageManager packageManager;

        private AppInfo(Context context) {
            // The manager is kept in a field because appName needs it to load the label.
            PackageManager packageManager = this.packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // packageInfo must be assigned before the three getters below run, since each of them
            // reads it.
            this.packageInfo = packageInfo;
            this.appName = this.appName(context);
            this.versionCode = this.versionCode();
            this.versionName = this.versionName();
        }

        private String appName( Context context) {
            String appName = this.packageInfo.applicationInfo.loadLabel(this.packageManager).toString();
            if (appName == null) {
                appName = "";
            }
            return appName;
        }

        private int versionCode() {
            return this.packageInfo.versionCode;
        }

        private String versionName() {
            String versionName = this.packageInfo.versionName;
            // A missing version name becomes an empty string, so callers never see null.
            if (versionName == null) {
                versionName = "";
            }
            return versionName;
        }
    }

    public static final class Version {
        public final String appName;
        public final int versionCode;
        public final String versionName;
        public final String releaseDate;
        public final String releaseNotes;

        /**
         * The constructor takes releaseNotes before releaseDate, the reverse of the field order,
         * so arguments must follow this signature.
         */
        private Version(String appName, int versionCode, String versionName,
                        String releaseNotes, String releaseDate) {
            this.appName = appName;
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.releaseNotes = releaseNotes;
            this.releaseDate = releaseDate;
        }
    }
}
