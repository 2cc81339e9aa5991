/*
 * Decides whether the app in front is this app or any installed package flagged FLAG_SYSTEM, and
 * separately reports whether the lock screen is up. isAppForeground first gathers the package
 * names of every FLAG_SYSTEM app. It then finds the foreground package: on SDK 21 and above
 * through getForegroundProcessName, which reads processState by reflection, and below that from
 * the top running task. True comes back when that package equals this app's own name or any
 * gathered system name. A null package gives false.
 */
package com.galronor.kezhiphone.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import hc.library.common.utils.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppForegroundUtils {
    /**
     * 利用系统api判断前台运行的是本应用或系统应用..
     *
     * @param context 上下文
     * @return 前台为本应用或系统应用true；否则false
     */
    public static boolean isAppForeground(Context context) {
        PackageManager pm = context.getPackageManager();
        // GET_UNINSTALLED_PACKAGES also returns packages that were uninstalled but kept their
        // data, so their names can join the system list as well.
        List<ApplicationInfo> appList = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        // The order has no effect on the result, since the list built below is only searched for a
        // match.
        Collections.sort(appList, new ApplicationInfo.DisplayNameComparator(pm));//排序
        List<String> sysAppList = new ArrayList<String>();
        for (ApplicationInfo appInfo : appList) {
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {//系统程序
                sysAppList.add(appInfo.packageName);
            }
        }
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //判断程序是否在栈顶
        String packageName = null;
        // Build.VERSION.SDK is a string; if it does not parse, version stays 0 and the older
        // task-based path below is taken.
        int version = 0;
        try {
            version = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
        if (version >= 21) {
            packageName = getForegroundProcessName(context);
        } else {
            // Asks for at most one task and reads the package of its top activity.
            packageName = mActivityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
        }
        if (packageName != null) {
            if (packageName.equals(context.getPackageName())) {
                return true;
            } else {//系统程序
                // Linear scan of the system names; the first exact match returns true.
                for (String s : sysAppList) {
                    if (s.equals(packageName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * Among processes marked IMPORTANCE_FOREGROUND, takes the first whose processState reads 2 and
     * returns its process name without any ":" suffix. It returns null when no process matches.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static String getForegroundProcessName(Context context){
        String processName=null;
        Field field=null;
        try {
            // processState is read by reflection. If the lookup fails, field stays null, getInt
            // below throws inside its try, state stays null and no process is chosen.
            field= ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
        } catch (Exception e) {
            e.printStackTrace();
        }
        android.app.ActivityManager am=(android.app.ActivityManager)context.getSystemService(context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> services=am.getRunningAppProcesses();
        ActivityManager.RunningAppProcessInfo currentInfo=null;
        for(int i=0;i<services.size();i++){
            ActivityManager.RunningAppProcessInfo app=services.get(i);
            if(app.importance== ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
                Integer state=null;
                try {
                    state = field.getInt(app);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // processState 2 为栈顶进程
                if(state!=null && state==2){
                    currentInfo=app;
                    break;
                }
            }
        }
        if(currentInfo!=null){
            processName=currentInfo.processName;
            // Drops a sub-process suffix, for example "com.a.b:push" becomes "com.a.b", so the
            // result compares against package names.
            if(!StringUtils.isEmpty(processName) && processName.contains(":")){
                String[] split=processName.split(":");
                processName=split[0];
            }
        }
        return processName;
    }
    /**
     * 是否处于锁屏状态
     *
     * @param context 上下文
     * @return 锁屏true；否则false
     */
    public static boolean isKeyguardLocked(Context context) {
        // inKeyguardRestrictedInputMode is true while the keyguard is showing or input is
        // otherwise restricted.
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.inKeyguardRestrictedInputMode();
    }
}
