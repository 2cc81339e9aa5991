/*
 * Process-wide static state that code across the app reads and writes. It holds volatile lifecycle
 * flags for visibility across threads, and the selected category id that StoragePaths uses to
 * build per-category cache and download folders. It also holds the logged-in user and
 * organization, and the category lists. Only the flags are volatile, so callers coordinate their
 * own access to the lists and objects.
 */
package com.galronor.kezhiphone.app;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import galronor.netsdk.model.Category;
import galronor.netsdk.model.Organization;
import galronor.netsdk.model.RecommendSet;
import galronor.netsdk.model.UserInfo;

public class GlobalState {
    public static volatile boolean isStopped = false;
    public static volatile boolean isBackground = false;
    public static volatile boolean isRunning = false;
    public static volatile boolean isInitialized = false;
    /**
     * Zero means no category is selected; prepareDownloadDir builds a folder only when this is
     * above zero.
     */
    public static long selectedCategoryId = 0;
    public static long lastCategoryId = 0;
    public static long defaultId = 1;
    public static String sessionId = "";
    public static String tokenValue = "";
    public static String storagePermissionKey = "STORAGEPERMISSION";
    public static String cameraPermissionKey = "CAMERPERMISSION";

    public static UserInfo userInfo;
    public static Organization organization;
    public static ArrayList<Category> subCategories = new ArrayList<>();
    public static ArrayList<Category> categories = new ArrayList<>();
    public static ArrayList<Category> bookCategories = new ArrayList<>();
    public static ArrayList<Category> videoCategories = new ArrayList<>();
    public static View currentView;
    public static RecommendSet recommendSet;
    public static boolean needRefresh = false;
    public static ArrayList<Category> voiceCategories = new ArrayList<>();
    public static String currentTitle;
    public static boolean isFirstLaunch = false;
    public static boolean isForceUpgrade = false;

    static {
        new ArrayList<>();
    }

    public static boolean checkReady(boolean showTips,Activity activity) {
        return isRunning;
    }

    /**
     * True only when a user is loaded and has a mobile number or an email; TextUtils.isEmpty
     * treats null and "" alike, so a user whose two fields are both null gives false.
     */
    public static boolean hasContactInfo() {
        return userInfo != null && (!TextUtils.isEmpty(userInfo.getMobileNumber()) || !TextUtils.isEmpty(userInfo.getEmail()));
    }
}
