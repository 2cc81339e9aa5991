/*
 * Holds the app's storage directory paths as static strings and creates them during init. At class
 * load, the static block builds every path under external storage. On Android 11 and later,
 * initFilesDir rebuilds them under the app's external Downloads files directory. On older
 * versions, the external-storage paths stay, and creation requires write permission. In both
 * cases, the directories are created only if the stored isAllowPrivacy flag is true.
 */
package com.lzy.okserver.app;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import hc.library.common.utils.FileUtils;
import hc.library.common.utils.PermissionsUtils;
import hc.library.common.utils.SPUtils;

import java.io.File;

/**
 * 配置
 */

public class AppConfig {

    public static final boolean isDebug = false;

    public static final boolean APP_LOG_SWITCH = false;
    /**
     * app主目录
     */
    public static final String APP_DIR = "keledgePhone";

    /**
     * BASE_SD_URL keeps the external-storage root even after initFilesDir moves BASE_URL.
     */
    public static String BASE_SD_URL;
    public static String BASE_URL;
    public static String DIR_LOG;// LOG日志目录
    public static String DIR_DOWN;//下载目录
    public static String DIR_BOOK;// 书籍     目录
    public static String DIR_Data;//数据目录
    public static String DIR_Voice;//声音音频目录
    public static String DIR_Video;//视频目录
    public static String DIR_IMAGE;//图片目录

    public static String DIR_CACHE_SD;         //预留目录
    public static String DIR_Cache;         //预留目录

    /**
     * PDF临时数据目录
     */
    public static String DIR_PDF_TEMP_DATA;

    public static final int LIST_ITEM_COUNT = 20;

    public static final int PICK_PHOTO_REQUEST_CODE = 0x01;
    public static final int TAKE_PHOTO_REQUEST_CODE = 0x02;


    public static boolean isPermitCAMERA = true;//是否允许摄像头

    static {
        // If external storage is at /storage/emulated/0, BASE_URL is /storage/emulated/0/ +
        // APP_DIR + /, and DIR_LOG adds Log/ after that.
        BASE_URL = BASE_SD_URL = Environment.getExternalStorageDirectory().getPath() + File.separator
                + APP_DIR + File.separator;
        //默认的日志
        DIR_LOG = BASE_URL + "Log" + File.separator;
        DIR_DOWN = BASE_URL + "Down" + File.separator;
        DIR_BOOK = BASE_URL + "Book" + File.separator;
        DIR_Data = BASE_URL + "Data" + File.separator;
        DIR_Voice = BASE_URL + "Voice" + File.separator;//声音音频目录
        DIR_Video = BASE_URL + "Video" + File.separator;//视频目录
        DIR_IMAGE = BASE_URL + "Image" + File.separator;// 图片      目录
        DIR_CACHE_SD = BASE_URL + ".Cache" + File.separator;         //预留目录
        DIR_PDF_TEMP_DATA = BASE_URL + ".TempPDFData" + File.separator;         //PDF临时数据目录
        // DIR_Cache is the system download cache path, not a folder under BASE_URL.
        DIR_Cache = Environment.getDownloadCacheDirectory().getPath();
    }

    /**
     * 初始化，
     *
     * @param application
     */
    public static void init(Context application) {
        initFilesDir(application);
    }

    public static void initFilesDir(Context application) {

        // Android 11及以上使用应用专属外部存储目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The paths move under the app-specific Downloads folder, which needs no storage
            // permission.
            String downs = application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
            Log.e("SDCARD", "downs  :" + downs);
            BASE_URL = downs + File.separator + APP_DIR + File.separator;
            DIR_LOG = BASE_URL + "Log" + File.separator;
            DIR_DOWN = BASE_URL + "Down" + File.separator;
            DIR_BOOK = BASE_URL + "Book" + File.separator;
            DIR_Data = BASE_URL + "Data" + File.separator;
            DIR_Voice = BASE_URL + "Voice" + File.separator;//声音音频目录
            DIR_Video = BASE_URL + "Video" + File.separator;//视频目录
            DIR_IMAGE = BASE_URL + "Image" + File.separator;//   图片                 目录
            DIR_CACHE_SD = BASE_URL + ".Cache" + File.separator;         //预留目录
            DIR_PDF_TEMP_DATA = BASE_URL + ".TempPDFData" + File.separator;         //PDF临时数据目录


            // Here DIR_Cache switches to the app's internal cache directory.
            DIR_Cache = application.getCacheDir().getPath();
        } else {
            // Without write permission, this returns before creating any directory. The paths from
            // the static block remain.
            if (!PermissionsUtils.checkWriteStoargePermissions(application)) {
                return;
            }
        }

        // DIR_PDF_TEMP_DATA is not in this list, so init never creates it.
        if (SPUtils.getBoolean(application, "isAllowPrivacy", false)) {
            FileUtils.createOrExistsDir(DIR_LOG);
            FileUtils.createOrExistsDir(DIR_DOWN);
            FileUtils.createOrExistsDir(DIR_BOOK);
            FileUtils.createOrExistsDir(DIR_Data);
            FileUtils.createOrExistsDir(DIR_Voice);
            FileUtils.createOrExistsDir(DIR_Video);
            FileUtils.createOrExistsDir(DIR_IMAGE);
            FileUtils.createOrExistsDir(DIR_Cache);
            FileUtils.createOrExistsDir(DIR_CACHE_SD);
        }

    }
}
