/*
 * Helps with app self-update. It finds a downloaded APK in the hidden cache directory by version
 * name and reads its package info, and it launches the system installer on an APK file. It also
 * decrypts one fixed string through AesCrypto.decrypt. Both activity-taking methods fall back to
 * the AppManager's current activity when passed null, and they give up when that is null too.
 */
package com.galronor.kezhiphone.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.galronor.kezhiphone.app.StoragePaths;

import hc.library.common.app.AppManager;
import hc.library.common.utils.AppUtils;
import hc.library.common.utils.FileUtils;

import java.io.File;

public class ApkInstaller extends AppUtils {

    public static PackageInfo getApkPackageInfo(Activity activity, String versionName) {
        if (activity == null) activity = AppManager.getInstance().currentActivity();
        if (activity == null) return null;

        if (!FileUtils.isDir(StoragePaths.hiddenCacheDir)) return null;
        // The path is built by plain concatenation, so any directory separators must already be
        // inside the StoragePaths values.
        if (!FileUtils.isFileExists(StoragePaths.hiddenCacheDir + StoragePaths.appDirName + versionName + ".apk"))
            return null;

        String apkPath = StoragePaths.hiddenCacheDir + StoragePaths.appDirName + versionName + ".apk";

        // PackageManager returns null when the file cannot be parsed as a package archive.
        return activity.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
    }

    /**
     * Returns "" when decryption throws.
     */
    public static String getDecryptedString() {
        String result = "";
        String key = "";
        String content = "";

        try {
            key = "bb17e87475";    // 密钥
            content = "1K1mXPQZrL0fdSryMvBaYxwAiJ9eujWFadLssdEnHwM=";   // 密文
            result = AesCrypto.decrypt(key, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 安装
     *
     * @param apkFile
     * @param activity
     */
    public static void installApk(Activity activity, File apkFile) {

        if (activity == null) activity = AppManager.getInstance().currentActivity();
        if (activity == null) return;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //参数2:清单文件中provider节点里面的authorities ; 参数3:共享的文件,即apk
            Uri apkUri = FileProvider.getUriForFile(activity, "com.galronor.kezhiphone.fileprovider", apkFile);
            // setFlags replaces all flags, so it must come before addFlags. In the reverse order
            // the read-URI grant would be lost and the installer could not open the file.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);    // 对目标应用临时授权该Uri所代表的文件
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        activity.startActivity(intent);

    }

}
