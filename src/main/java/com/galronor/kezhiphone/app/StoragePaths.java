/*
 * Computes the app's storage directory paths, wraps several SharedPreferences flags, and writes a
 * plain-text login log. The paths are static strings built when the class loads. They are rooted
 * at the external storage app folder when SDCardUtils reports a card, and at the internal cache
 * folder otherwise. initConfig calls initDirs, which may clear the root on first run, moves most
 * paths onto the app-specific external Downloads folder on API 30 and above, and creates the
 * folders once privacy consent is stored. Per-category subfolders come from
 * GlobalState.selectedCategoryId, so set that id before getUserCacheDir or prepareDownloadDir run.
 */
package com.galronor.kezhiphone.app;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.galronor.kezhiphone.ui.dialogs.PrivacyDialog;
import com.galronor.kezhiphone.utils.ApkInstaller;
import com.lzy.okserver.download.DownloadService;
import com.weavey.loading.lib.LoadingLayout;

import hc.library.common.utils.FileUtils;
import hc.library.common.utils.PermissionsUtils;
import hc.library.common.utils.SDCardUtils;
import hc.library.common.utils.SPUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

import galronor.netsdk.ApiClient;
import galronor.netsdk.R;

public class StoragePaths {
    public static String appDirName = "keledgePhone";
    public static String sdcardRootDir = Environment.getExternalStorageDirectory().getPath() + File.separator + appDirName + File.separator;
    /**
     * These initializers need AppContext.getInstance() to return a context when the class loads,
     * otherwise class initialization fails.
     */
    public static String cacheRootDir = AppContext.getInstance().getCacheDir().getPath() + File.separator + appDirName + File.separator;
    public static String filesRootDir = AppContext.getInstance().getFilesDir().getPath() + File.separator + appDirName + File.separator;
    /**
     * Each path below is concatenated from storageRoot once, at load time. Reassigning storageRoot
     * later does not update them, which is why initDirs reassigns every derived path itself.
     */
    public static String storageRoot = SDCardUtils.isSDCardEnable() ? sdcardRootDir : cacheRootDir;
    public static String logDir = storageRoot + "Log" + File.separator;
    public static String downDir = storageRoot + "Down" + File.separator;
    public static String bookDir = storageRoot + "Book" + File.separator;
    /**
     * Built from the internal files folder, so neither storageRoot nor the API 30 move affects it.
     */
    public static String internalBookDir = filesRootDir + "Book" + File.separator;

    public static String dataDir = storageRoot + "Data" + File.separator;
    public static String voiceDir = storageRoot + "Voice" + File.separator;
    public static String videoDir = storageRoot + "Video" + File.separator;
    public static String imageDir = storageRoot + "Image" + File.separator;
    public static String hiddenCacheDir = storageRoot + ".Cache" + File.separator;
    /**
     * At load time msc sits inside .Cache; after the API 30 move it sits directly under
     * storageRoot.
     */
    public static String mscDir = hiddenCacheDir + "msc" + File.separator;
    public static String tempPdfDir = storageRoot + ".TempPDFData" + File.separator;
    public static String downloadCacheDir = Environment.getDownloadCacheDirectory().getPath();

    public static int getAppVersion() {
        return SPUtils.getInt(AppContext.getInstance(), "sp_app_version");
    }

    public static void setAppVersion(int version) {
        SPUtils.putInt(AppContext.getInstance(), "sp_app_version", version);
    }

    public static boolean isFirstRun() {
        return SPUtils.getBoolean(AppContext.getInstance(), "sp_conf_first");
    }

    public static void setFirstRun(boolean value) {
        SPUtils.putBoolean(AppContext.getInstance(), "sp_conf_first", value);
    }

    public static boolean isUmengMessageEnabled() {
        return SPUtils.getBoolean(AppContext.getInstance(), "sp_umeng_message");
    }

    public static void setUmengMessageEnabled(boolean flag) {
        SPUtils.putBoolean(AppContext.getInstance(), "sp_umeng_message", flag);
    }

    /**
     * Defaults to true when the key has never been written, as isRecommendEnabled also does.
     */
    public static boolean isReceiveMessage() {
        return SPUtils.getBoolean(AppContext.getInstance(), "is_receive_message", true);
    }

    public static boolean isRecommendEnabled() {
        return SPUtils.getBoolean(AppContext.getInstance(), "sp_recommend", true);
    }

    public static void setRecommendEnabled(boolean flag) {
        SPUtils.putBoolean(AppContext.getInstance(), "sp_recommend", flag);
    }

    public static String showUpdateAppKey = "isShowUpdateApp";

    /**
     * Example: with selectedCategoryId 42 this returns hiddenCacheDir + "42/"; with no selection
     * it returns the "0" subfolder.
     */
    public static String getUserCacheDir() {
        return StoragePaths.hiddenCacheDir + GlobalState.selectedCategoryId + File.separator;
    }

    public static void initDirs(Context context) {
        // When the stored first-run flag is not true, this sets it and deletes the contents of
        // storageRoot. It runs before the API 30 move, so it clears the load-time root, and later
        // calls skip it while the flag stays true.
        if (!isFirstRun()) {
            setFirstRun(true);
            FileUtils.deleteFilesInDir(storageRoot);
        }
        // On API 30 and above the root moves to the app-specific external Downloads folder, which
        // needs no storage permission, and each derived path is recomputed. internalBookDir and
        // the three *RootDir fields keep their load-time values.
        if (Build.VERSION.SDK_INT >= 30) {
            String  downs = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
            Log.e("SDCARD","downs  :" + downs);
            storageRoot = downs + File.separator + appDirName + File.separator;
            logDir = storageRoot + "Log" + File.separator;
            downDir = storageRoot + "Down" + File.separator;
            bookDir = storageRoot + "Book" + File.separator;
            dataDir = storageRoot + "Data" + File.separator;
            voiceDir = storageRoot + "Voice" + File.separator;
            videoDir = storageRoot + "Video" + File.separator;
            imageDir = storageRoot + "Image" + File.separator;
            hiddenCacheDir = storageRoot + ".Cache" + File.separator;
            tempPdfDir = storageRoot + ".TempPDFData" + File.separator;
            mscDir = storageRoot + "msc" + File.separator;
            downloadCacheDir = context.getCacheDir().getPath();
        } else if (!PermissionsUtils.checkWriteStoargePermissions(AppContext.getInstance())) {
            return;
        }
        // Folders are created only once the privacy-consent key is stored as true; the key is read
        // as false when absent.
        if (SPUtils.getBoolean(context, PrivacyDialog.allowPrivacyKey, false)) {
            FileUtils.createOrExistsDir(logDir);
            FileUtils.createOrExistsDir(StoragePaths.downDir);
            FileUtils.createOrExistsDir(StoragePaths.bookDir);
            FileUtils.createOrExistsDir(StoragePaths.dataDir);
            FileUtils.createOrExistsDir(StoragePaths.voiceDir);
            FileUtils.createOrExistsDir(StoragePaths.videoDir);
            FileUtils.createOrExistsDir(StoragePaths.imageDir);
            FileUtils.createOrExistsDir(StoragePaths.downloadCacheDir);
            FileUtils.createOrExistsDir(StoragePaths.hiddenCacheDir);
            FileUtils.createOrExistsDir(StoragePaths.mscDir);
        }
    }

    /**
     * Installs the log adapter, prepares the folders, and hands ApiClient the string from
     * ApkInstaller. Then it sets the shared look of every LoadingLayout page: tip texts, images,
     * colors, the reload button text and size, and the custom loading layout.
     */
    public static void initConfig(Context context) {
        LoggerHelper.createLogger();
        initDirs(context);
        ApiClient.setString(ApkInstaller.getDecryptedString());
        LoadingLayout.getConfig()
                .setErrorText("")
                .setNoNetworkText("请检查您的网络···")
                .setErrorImage(R.mipmap.define_error)
                .setEmptyImage(R.drawable.define_empty)
                .setEmptyText("暂无内容")
                .setNoNetworkImage(R.drawable.define_empty)
                .setAllTipTextColor(R.color.gray)
                .setAllTipTextSize(18)
                .setAllPageBackgroundColor(R.color.full_transparent)

                // 全局重新加载文字
                .setReloadButtonText("刷新试试")
                .setReloadButtonTextSize(14)
                .setReloadButtonTextColor(R.color.gray)

                // 重新加载按钮宽高
                .setReloadButtonWidthAndHeight(150, 40)

                // 设置自定义加载中布局
                .setLoadingPageLayout(R.layout.define_loading_page);
    }

    // 追加登录日志到日志目录下的 login.txt
    public static void writeLoginLog(String message) {
        PrintWriter printWriter = null;
        FileWriter fileWriter = null;
        try {
            String dir = StoragePaths.logDir;
            File folder = new File(dir);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            String filePath = dir + "login.txt";
            if (filePath == "") {
                return;
            }
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            fileWriter = new FileWriter(file, true);
            printWriter = new PrintWriter(fileWriter);
            // Each entry is a dashed line with the local time, then a dashed line with the
            // message. Two println("\n") calls follow, each adding two line breaks, so entries are
            // separated by blank lines.
            printWriter.println("--------------------" + new Date().toLocaleString()
                    + "---------------------");
            printWriter.println("--------------------" + message + "---------------------");
            printWriter.println("\n");
            printWriter.println("\n");
            // Closing here and again in finally does no harm, because closing an already closed
            // writer has no effect.
            printWriter.close();
            fileWriter.close();
        } catch (Exception e) {
            // Any failure is printed and swallowed, so callers never see an exception from
            // logging.
            e.printStackTrace();
        } finally {
            if (printWriter != null) {
                printWriter.close();
            }
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Example: with selectedCategoryId 7, downDir + "7/" is created, set as the download manager's
     * target folder and returned. With 0 or a negative id it returns "" and leaves the manager's
     * target unchanged.
     */
    public static String prepareDownloadDir() {
        String targetFolder;

        if (GlobalState.selectedCategoryId > 0) {
            targetFolder = StoragePaths.downDir + GlobalState.selectedCategoryId + File.separator;
            FileUtils.createOrExistsDir(targetFolder);
            DownloadService.getDownloadManager().setTargetFolder(targetFolder);
        } else {
            targetFolder = "";
        }
        return targetFolder;
    }
}
