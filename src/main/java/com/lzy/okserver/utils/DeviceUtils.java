/*
 * Derives a device identifier, preferring a Wi-Fi MAC address, then the Android ID, then a UUID
 * that is generated once and stored in a SQLite file under AppConfig.DIR_CACHE_SD. getMacAddress
 * chooses a lookup by SDK level: WifiManager below Android M, the sysfs wlan0 address file on M,
 * and the wlan0 NetworkInterface from N onward. The UUID store is a table whose row _id 1 holds
 * the token; getUid reads it through haveTable and writes a fresh value through savaId and
 * createTable when none is found. Also provides the device model name and a shortened SHA-1 digest
 * of the ro.serialno system property.
 */
package com.lzy.okserver.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okserver.app.AppConfig;
import hc.library.common.utils.EncryptUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.PermissionsUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Desc:设备管理工具类
 */

public class DeviceUtils {

    private static void createTable(SQLiteDatabase sqliteDb, String tableName) {
        // Callers check haveTable first, because creating a table that already exists throws. The
        // first row inserted into the new table gets _id 1, which is the row getUid reads back.
        String sql = "create table " + tableName + "(_id integer primary key autoincrement,diviceToke text)";
        sqliteDb.execSQL(sql);
    }


    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // A null ID becomes "" so getDeviceToken's emptiness check moves on to the UUID.
        if (id == null) {
            return "";
        } else {
            return id;
        }
    }

    /**
     * Return pseudo unique ID-devicetoken
     *
     * @return ID devicetoken
     */
    public static String getDeviceToken(Context context) {
        String macAddress = DeviceUtils.getMacAddress(context);
        // Each step runs only if the previous one gave null or "". A fixed fallback MAC is not
        // empty, so it is returned as is.
        if (StringUtils.isEmpty(macAddress)) {
            macAddress = DeviceUtils.getAndroidID(context);
        }
        if (StringUtils.isEmpty(macAddress)) {
            macAddress = DeviceUtils.getUUid(context);
        }
        return macAddress;
    }

    public static String getMacAddress(Context mContext) {
        String deviceToken = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            deviceToken = getMacDefault(mContext);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            deviceToken = getMacAddresslocal();

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            deviceToken = getMacFromHardware();
        } else {
            deviceToken = "02:00:00:00:00:00";
        }
        String log = "getMacAddress--deviceToken: " + deviceToken;
        return deviceToken;
    }

    private static String getMacAddresslocal() {
        String strMacAddr = null;
        try {
            // 读取文件寻找mac地址
            BufferedReader bufferedReader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")));
            // Only the first line of the file is used; an IOException gives the fixed fallback
            // address.
            strMacAddr = bufferedReader.readLine();
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
            strMacAddr = "02:00:00:00:00:00";
        }

        return strMacAddr;
    }

    private static String getMacDefault(Context context) {
        String macDefault = "02:00:00:00:00:00";
        // A null context or a missing WifiManager gives the fixed fallback, while a null WifiInfo
        // gives null.
        if (context == null) {
            return macDefault;
        }

        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return macDefault;
        }
        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifi.getConnectionInfo();
        } catch (Exception e) {
        }

        if (wifiInfo == null) {
            return null;
        }
        macDefault = wifiInfo.getMacAddress();
        if (!TextUtils.isEmpty(macDefault)) {
            // Uppercasing with Locale.ENGLISH keeps the hex letters unaffected by the device's
            // default locale.
            macDefault = macDefault.toUpperCase(Locale.ENGLISH);
        }
        return macDefault;
    }

    /**
     * 7.0及以上 根据硬件地址获取MAC
     *
     * @return
     */
    private static String getMacFromHardware() {
        try {
            // Only the first interface named wlan0 (case-insensitive) decides the result; a null
            // hardware address gives "".
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits followed by a colon, for example
                    // {0x0A, 0x1B} gives "0A:1B:" before the trailing colon is removed.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Reached when no wlan0 interface exists or enumeration throws.
        return "02:00:00:00:00:00";
    }

    /**
     * 获取机型名称，为空时返回默认值
     */
    public static String getMachineName() {
        Build me = new Build();
        final String name = me.MODEL;
        // A null or empty model falls back to "android-build".
        if (TextUtils.isEmpty(name)) {
            return "android-build";
        }
        return name;
    }

    /**
     * 读取系统属性 ro.serialno (硬件序列号)
     * 取sha-1的前16位字符串。
     *
     * @return 序列号摘要
     */
    public static String getMachineSecrete() {
        String serialnum = "";
        String serial = "";
        try {
            // Reads the hidden SystemProperties.get(String) through reflection. Passing the class
            // as the receiver is accepted because the method is static.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serialnum = (String) (get.invoke(c, "ro.serialno"));
            // Keeps the first 16 characters of the digest string; any failure here or above gives
            // the fixed fallback value.
            serial = EncryptUtils.encryptSHA1ToString(serialnum).substring(0, 16);
        } catch (Exception e) {
            e.printStackTrace();
            serial = "7D781D4667E4CD68";
        }
        return serial;
    }

    public static String getUUid(Context context) {
        // Without write-storage permission, each call returns a new random UUID, so the value is
        // not stable between calls.
        boolean isHavePermission = PermissionsUtils.checkWriteStoargePermissions(context);
        if (!isHavePermission) {
            return UUID.randomUUID().toString();
        }
        try {
            String savePath;
            String filePath = AppConfig.DIR_CACHE_SD;
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The name is appended without a separator, so uid.db lands inside the directory only
            // if DIR_CACHE_SD ends with one.
            savePath = filePath + "uid.db";
            File savefile = new File(savePath);
            if (!savefile.exists()) {
                savefile.createNewFile();
            }
            SQLiteDatabase sqliteDb = SQLiteDatabase.openOrCreateDatabase(savePath, null);
            String uid = getUid(sqliteDb, "uidtable");
            // getUid may insert a row before this close, so the database stays open until both
            // read and save are done.
            sqliteDb.close();
            return uid;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return UUID.randomUUID().toString();
    }

    public static String getUid(SQLiteDatabase sqliteDb, String tableName) {
        String uid = "";
        // Query errors are only logged; uid then stays empty and a new one is generated and saved
        // below.
        try {
            if (haveTable(sqliteDb, tableName)) {
                String sqlSelect = "SELECT * FROM " + tableName + " WHERE _id=" + 1;
                Cursor cursor = sqliteDb.rawQuery(sqlSelect, null);
                if (cursor.moveToFirst()) {
                    uid = cursor.getString(cursor.getColumnIndex("diviceToke"));
                }
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("", e.getMessage());
        }

        // First run: no table, so uid is "" and a random UUID is saved through savaId. That row
        // becomes _id 1, and later calls read the same value back.
        if (StringUtils.isEmpty(uid)) {
            uid = UUID.randomUUID().toString();
            savaId(sqliteDb, tableName, uid);
        }
        return uid;
    }


    public static boolean haveTable(SQLiteDatabase sqliteDb, String tableName) {
        boolean bfind = false;
        // Lists all table names from sqlite_master and matches them exactly and case-sensitively
        // against tableName.
        Cursor c = sqliteDb.rawQuery("select name from sqlite_master where type='table' ", null);
        while (c.moveToNext()) {
            if (c.getString(0).equals(tableName)) {
                bfind = true;
            }
        }
        c.close();
        return bfind;
    }

    public static void savaId(SQLiteDatabase sqliteDb, String tableName, String uid) {
        try {
            // Save errors are only logged, so getUid still returns the new uid even when it could
            // not be stored.
            if (!haveTable(sqliteDb, tableName)) {
                createTable(sqliteDb, tableName);
            }
            ContentValues values = new ContentValues();
            values.put("diviceToke", uid);
            // Passing the column as nullColumnHack lets the insert still go through if values were
            // empty.
            sqliteDb.insert(tableName, "diviceToke", values);
        } catch (Exception e) {
            Log.e("", e.getMessage());
        }
    }

}
