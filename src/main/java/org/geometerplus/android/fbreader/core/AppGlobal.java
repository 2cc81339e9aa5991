/*
 * Process-wide mutable static state: app, user and device ids, device credentials, the recent
 * search list, the last clicked view, the status bar height, and login and connection flags. Any
 * class can change these fields without synchronization. Only the flags marked volatile have their
 * writes guaranteed to be seen across threads.
 */
package org.geometerplus.android.fbreader.core;

import android.view.View;

import java.util.ArrayList;

public class AppGlobal {

    public static long appId = 1L;

    public static long userId = 0L;

    public static long deviceId = 0L;

    public static ArrayList<String> searchDataList = new ArrayList<String>();


    public static String DeviceToken = "";

    public static String DeviceKey = "";

    public static String SignSecret = "";


    public static View lastClickView;

    public static boolean registerSuccess;

    public static int statusBarHeight;

    public static volatile boolean isLogin;

    public static volatile boolean isConnected;

    public static boolean hasDiscutout;


    public static final String otherLogin = "fserw##$%hnggnhgTTtUU40092";
    public static volatile boolean isOtherLogin;

    public static volatile boolean isLoginNotNek;

}
