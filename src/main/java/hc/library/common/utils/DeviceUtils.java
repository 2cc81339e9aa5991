/*
 * Derives identifiers for the running device. getDeviceToken first tries a Wi-Fi MAC address, read
 * by one of three methods chosen by API level. It then falls back to the Settings ANDROID_ID, and
 * last to a random UUID kept in a small SQLite file so later calls can return the same value. The
 * SQLite helpers share one table layout: getUid reads row _id=1, and when that is absent or empty
 * it generates a UUID and inserts it through savaId, which creates the table on first use.
 * getMachineName and getMachineSecrete give the model name and a 16-character value hashed from
 * the serial property.
 */
package hc.library.common.utils;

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
 * @desc 设备工具类
 */
public class DeviceUtils {

    public DeviceUtils() {

    }

    /****************************************** 生成Android和Mac DeviceToken*******************************************************/
    public static String getAndroidID(Context context) {
        // Returns the Settings.Secure ANDROID_ID and maps a null lookup to an empty string, so
        // callers can test emptiness without a null check.
        String mac = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return mac == null ? "" : mac;
    }

    public static String getDeviceToken(Context context) {
        // Falls back in order from MAC address to ANDROID_ID to the stored UUID, and each step
        // runs only when StringUtils.isEmpty flags the previous result. The MAC readers return a
        // fixed placeholder on most failures, so the later steps are reached mainly when they
        // yield an empty or null result.
        String mac = getMacAddress(context);
        if (StringUtils.isEmpty(mac)) {
            mac = getAndroidID(context);
        }
        if (StringUtils.isEmpty(mac)) {
            mac = getUUid(context);
        }

        return mac;
    }

    /**
     * 获取设备的MAC地址
     */
    public static String getMacAddress(Context context) {
        String deviceToken = null;
        // 如果大于6.0(包括6.0)以上版本
        final int M = 23;
        // 如果大于7.0版本
        final int N = 24;
        // Picks the reader by API level: below 23 uses WifiManager, exactly 23 reads the sysfs
        // file, and 24 and above scan the network interfaces; for example SDK_INT 26 goes to
        // getMacFromHardware.
        final int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT < M) {
            //6.0版本以前是能够获取到Mac地址的，从6.0系统开始无法获取到mac地址
            deviceToken = getMacDefault(context);
        } else if (SDK_INT >= M && SDK_INT < N) {
            //6.0（包括6.0）到7.0版本
            deviceToken = getMacAddresslocal();
        } else if (SDK_INT >= N) {
            //大于7.0版本
            deviceToken = getMacFromHardware();
        } else {
            deviceToken = "02:00:00:00:00:00";
        }

        return deviceToken;
    }

    /**
     * 通过文件操作获取设备的MAC地址，该方式只在6.0~7.0版本中使用
     */
    private static String getMacAddresslocal() {
        String strMacAddr = "02:00:00:00:00:00";
        // try-with-resources closes the reader and only the first line of the file is taken. If
        // reading fails, the placeholder set above is returned, while an empty file gives null
        // from readLine.
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")))) {
            strMacAddr = bufferedReader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return strMacAddr;
    }

    /**
     * 6.0版本以前获取Mac地址的方式
     */
    private static String getMacDefault(Context mContext) {
        final String DEFAULT_MAC = "02:00:00:00:00:00";
        // A null context or a missing Wi-Fi service gives the placeholder address, but a null
        // connection info below gives null instead.
        if (mContext == null) {
            //mContext为Android中的上下文Context  
            return DEFAULT_MAC;
        }
        WifiManager wifi = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return DEFAULT_MAC;
        }

        WifiInfo info = null;
        // Any exception from getConnectionInfo is swallowed and treated like a null result.
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
        }
        if (info == null) {
            return null;
        }
        String mac = info.getMacAddress();
        // Upper-cases with a fixed English locale so the hex letters don't depend on the device
        // locale.
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    /**
     * 遍历循环所有的网络接口，找到接口是 wlan0
     */
    private static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0, compared case-insensitively, is used; if none
                // exists the loop ends and the placeholder is returned.
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                // A wlan0 without a hardware address returns an empty string, which lets
                // getDeviceToken move on to ANDROID_ID.
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Formatting a byte with %02X gives its unsigned two-digit value, so bytes
                    // 0x0A and 0xFF build "0A:FF:" and the trailing colon is then removed, giving
                    // "0A:FF".
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }

                return res1.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }


    /**
     * 获取手机设备名称
     */
    public static String getMachineName() {

        // 取得手机名称
        Build bd = new Build();
        // MODEL is a static field read through an instance; an empty model falls back to
        // "android-build".
        String deviceName = bd.MODEL;
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = "android-build";
        }

        return deviceName;
    }

    /**
     * 获取手机设备密钥
     */
    public static String getMachineSecrete() {
        String secret;
        try {
            // Reads the ro.serialno system property by reflection on android.os.SystemProperties,
            // hashes it with SHA-1 via EncryptUtils and keeps the first 16 characters.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            secret = (String) (get.invoke(c, "ro.serialno"));
            secret = EncryptUtils.encryptSHA1ToString(secret);
            secret = secret.substring(0, 16);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a hashed string shorter than 16 characters, falls back to
            // this fixed value.
            secret = "7D05659305E8356A";
        }

        return secret;
    }

    public static String getUUid(Context context) {
        // Without write-storage permission a new random UUID is returned on every call, so the
        // value is stable only when the database file can be used.
        if (PermissionsUtils.checkWriteStoargePermissions(context)) {
            try {
                String path = AppConfig.DIR_Cache;
                File filePath = new File(path);
                if (!filePath.exists()) {
                    filePath.mkdirs();
                }
                // The file name is appended directly, so the database lands inside the cache
                // directory only if AppConfig.DIR_Cache ends with a separator.
                String fs = path + "uid.db";
                File dbfile = new File(fs);
                if (!dbfile.exists()) {
                    dbfile.createNewFile();
                }
                SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(fs, null);
                String uuidTable = "uidtable";

                // The finally closes the database after getUid has read or stored the id. Only
                // IOException from the file steps is caught here, and it falls back to an unsaved
                // UUID.
                try {
                    return getUid(db,uuidTable);
                } finally {
                    db.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return UUID.randomUUID().toString();
            }
        } else {
            return UUID.randomUUID().toString();
        }
    }

    /**
     * Builds the table with an autoincrement _id and the text column diviceToke that getUid and
     * savaId use; it runs only when haveTable reports the table missing.
     */
    private static void createTable(SQLiteDatabase db, String tabName) {
        StringBuilder build = new StringBuilder();
        build.append("create table ");
        build.append(tabName);
        build.append("(");
        build.append("_id integer primary key autoincrement,");
        build.append("diviceToke text");
        build.append(")");
        db.execSQL(build.toString());

    }

    public static boolean haveTable(SQLiteDatabase db, String table) {
        boolean exit = false;
        // Lists every table in sqlite_master and compares names with equals, so the check is
        // case-sensitive; the cursor is closed in finally.
        String sql = "select name from sqlite_master where type='table' ";
        Cursor cursor = null;
        cursor = db.rawQuery(sql, null);
        try {
            while (cursor.moveToNext()) {
                if (cursor.getString(0).equals(table)) {
                    exit = true;
                }

            }
        } finally {
            cursor.close();
        }
        return exit;
    }

    public static void savaId(SQLiteDatabase db,String tabName,String id) {

        // Creates the table if needed, then inserts one row, naming diviceToke as the
        // nullColumnHack. Exceptions are logged and dropped, so a failed save leaves the caller's
        // id unstored.
        try {
            if (!haveTable(db, tabName)) {
                createTable(db, tabName);
            }
            ContentValues values = new ContentValues();
            values.put("diviceToke", id);

            db.insert(tabName, "diviceToke", values);

        } catch (Exception e) {
            Log.e("", e.getMessage());
        }

    }

    public static String getUid(SQLiteDatabase db,String tabName) {
        // Reads the row with _id=1, the first row an autoincrement table receives. A missing
        // table, a missing row or any exception leaves the value empty; a new UUID is then
        // generated, saved and returned, and later calls read that same row back.
        String deviveToke = "";
        try {
            if (haveTable(db, tabName)) {
                String sql = "SELECT * FROM " + tabName + " WHERE _id=1";
                Cursor cr = db.rawQuery(sql, null);
                try {
                    if (cr.moveToFirst()) {
                        deviveToke = cr.getString(cr.getColumnIndex("diviceToke"));
                    }
                } finally {
                    cr.close();
                }
            }

        } catch (Exception e) {
            Log.e("", e.getMessage());
        }
        if (StringUtils.isEmpty(deviveToke)) {
            deviveToke = UUID.randomUUID().toString();
            savaId(db,tabName,deviveToke);
        }
        return deviveToke;

    }


}
