/*
 * Permission helpers in two groups. The Context overloads read the current grant state
 * synchronously with ContextCompat.checkSelfPermission and return true only on PERMISSION_GRANTED.
 * The location check needs both location permissions, while the read/write storage check accepts
 * either one. The Activity overloads all route through checkPermissions, which wraps the activity
 * in a new RxPermissions, requests the named permissions and hands the emitted Boolean to the
 * caller's consumer. isNoAskPermission inverts the platform's rationale flag.
 */
package hc.library.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import hc.library.common.utils.rxpermission.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PermissionsUtils {
    /**
     * 判断是否具有相机权限
     */
    public static boolean checkCameraPermissions(Context context) {
        // Checks the grant state only and never prompts; the Activity overload of the same name is
        // the one that requests.
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判断是否具有音频权限
     */
    public static boolean checkAudioPermissions(Context context) {
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 需要位置服务权限
     */

    public static boolean checkLocationPermissions(Context context) {
        // Fine and coarse location must both be granted; if only coarse is granted, this returns
        // false.
        return ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判断是否具有写储存卡的权限
     */
    public static boolean checkWriteStoargePermissions(Context context) {
        return (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * 判断是否具有读储存卡的权限
     */
    public static boolean checkReadPermissions(Context context) {
        return (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

    }

    /**
     * 判断是否具有读取电话状态的权限
     */
    public static boolean checkPhoneStatePermissions(Context context) {
        return (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);

    }

    /**
     * 判断是否具有写或读储存卡的权限
     */
    public static boolean checkReadWriteStoragePermissions(Context context) {
        // Either grant is enough: with only READ_EXTERNAL_STORAGE granted, this still returns
        // true.
        return ((ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) ||
                ContextCompat.checkSelfPermission(context,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

    }

    private boolean checkPublishPermission(Context context) {
        List<String> permissions = new ArrayList<>();

        // 读写权限
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // 相机权限
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }

        // 录音权限
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }

        // 读取电话状态权限
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        return true;
    }

    /**
     * 描述：不应再展示申请理由时返回 true，
     * 可据此给予用户引导弹框去开启应用对应的权限。
     */
    public static boolean isNoAskPermission(Activity activity, String permissionName) {
        // shouldShowRequestPermissionRationale is also false before the permission has ever been
        // requested, so a true result here does not by itself prove that the user declined.
        return !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName);
    }

    /**
     * 动态申请权限
     * @param permissionString  需要检查的权限
     */
    public static void checkPermissions(
            Activity activity, final Consumer<Boolean> consumer, String... permissionString) {
        // A new RxPermissions is built for each call and bound to the given activity; because of
        // the varargs, several permissions can be requested in one call, with a single consumer
        // for the result.
        RxPermissions permissions = new RxPermissions(activity);
        permissions.request(permissionString)
                .subscribe(consumer);
    }

    /**
     * This shares its name with the Context check, and the argument type decides which runs: this
     * one requests the permission instead of reading its state.
     */
    public static void checkAudioPermissions(Activity activity,  Consumer<Boolean> consumer) {
        checkPermissions(activity, consumer, Manifest.permission.RECORD_AUDIO);
    }

    public static void checkCameraPermissions(Activity activity, Consumer<Boolean> consumer) {
        checkPermissions(activity,consumer,Manifest.permission.CAMERA);
    }
    public static void checkReadPermissions(
            Activity activity,  Consumer<Boolean> consumer) {
        checkPermissions(activity, consumer, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void checkPhoneStatePermissions(
            Activity activity, Consumer<Boolean> consumer) {
        checkPermissions(activity, consumer, Manifest.permission.READ_PHONE_STATE);
    }

    public static void checkWriteStoragePermissions(
            Activity activity, Consumer<Boolean> consumer) {
        checkPermissions(activity, consumer, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

}
