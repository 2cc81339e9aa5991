package hc.library.common.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import java.util.List;

import hc.library.R;

public class ActivityUtils {
    /**
     * Time in milliseconds of the last accepted launch. It is static and shared by every start
     * call in the process.
     */
    public static long lastTime = 0;

    /**
     * Debounce with a 600 ms window. If the last accepted call was at 1000, a call at 1600 returns
     * false and 1601 returns true, and 1601 becomes the new lastTime. A refused call leaves
     * lastTime unchanged. This method is not synchronized.
     */
    public static boolean allowNext() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastTime <= 600) {
            return false;
        } else {
            lastTime = nowTime;
            return true;
        }
    }

    /**
     * @desc 清除Activity栈并启动新Activity
     * @param activity 当前Activity
     * @param gotoClass 进入的activity的类型
     */
    public static void backActivityWithClearTop(
            Activity activity, Class gotoClass) {
        // The default back animations slide in from the left and out to the right, the reverse of
        // start().
        backActivityWithClearTop(activity, gotoClass, null, R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * @desc 清除Activity栈并启动新的Activity
     * @param activity 当前Activity
     * @param gotoClass 进入的activity的类型
     * @param bundle 传递的数据
     */
    public static void backActivityWithClearTop(
            Activity activity, Class gotoClass, Bundle bundle) {
        backActivityWithClearTop(activity, gotoClass, bundle, R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * @desc 清除Activity栈并启动新的Activity
     * @param activity 开始跳转的的activity
     * @param gotoClass 跳转的activity
     * @param bundle 传递的数据
     * @param inAnim 进入的动画
     * @param outAnim 退出的动画
     */
    public static void backActivityWithClearTop(
            Activity activity, Class gotoClass, Bundle bundle, int inAnim, int outAnim) {
        // Does nothing if the activity is null or already finishing.
        if (activity == null || activity.isFinishing())
            return;
        Intent intent = new Intent(activity, gotoClass);
        // CLEAR_TOP finishes the activities above an existing gotoClass instance. SINGLE_TOP lets
        // that instance get onNewIntent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        // overridePendingTransition must follow startActivity to apply to this transition.
        activity.overridePendingTransition(inAnim, outAnim);
    }

    /**
     * @desc 返回上一个activity
     * @param activity 当前activity
     */
    public static void goBack(Activity activity) {
        goBack(activity, R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * @desc 返回上一个activity
     * @param activity 当前activity
     * @param inAnim 进入动画
     * @param outAnim 退出动画
     */
    public static void goBack(Activity activity, int inAnim, int outAnim) {
        // finish comes first so the animation pair applies to this exit.
        activity.finish();
        activity.overridePendingTransition(inAnim, outAnim);
    }

    /**
     * @desc 返回上一个activity并且返回数据
     * @param activity 当前activity
     * @param resultCode 结果码
     * @param resultData 返回的数据
     */
    public static void goBackWithResult(Activity activity, int resultCode, Bundle resultData) {
        goBackWithResult(activity, resultCode, resultData, R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * @desc 返回上一个activity并且返回数据
     * @param activity 当前activity
     * @param resultCode 结果码
     * @param resultData 返回的数据
     * @param inAnim 进入动画
     * @param outAnim 退出动画
     */
    public static void goBackWithResult(Activity activity, int resultCode, Bundle resultData, int inAnim, int outAnim) {
        Intent intent = new Intent();
        if (resultData != null) {
            intent.putExtras(resultData);
        }
        // setResult must run before finish, or the caller does not get the result.
        activity.setResult(resultCode, intent);
        activity.overridePendingTransition(inAnim, outAnim);
        activity.finish();
    }

    /**
     * @desc 启动一个新的activity
     * @param activity 当前activity
     * @param gotoClass 将要跳转的activity类型
     */
    public static void start(Activity activity, Class gotoClass) {
        // Any negative request code means startActivity without a result, and -1 is used here.
        start(activity, gotoClass, null, -1, R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * @desc 启动一个新的activity
     * @param activity 当前activity
     * @param gotoClass 将要跳转的activity类型
     * @param requestCode 请求码
     */
    public static void start(Activity activity, Class gotoClass, int requestCode) {
        start(activity, gotoClass, null, requestCode);
    }

    /**
     * @desc 启动一个新的activity
     * @param activity 当前activity
     * @param gotoClass 将要跳转的activity类型
     * @param inAnim 进入动画
     * @param outAnim 退出动画
     */
    public static void start(Activity activity, Class gotoClass, int inAnim, int outAnim) {
        start(activity, gotoClass, null, -1, inAnim, outAnim);
    }

    /**
     * @desc 启动一个新的activity
     * @param activity 当前activity
     * @param gotoClass 将要跳转的activity类型
     * @param bundle 传递的数据
     */
    public static void start(Activity activity, Class gotoClass, Bundle bundle) {
        start(activity, gotoClass, bundle, -1);
    }

    /**
     * @desc 启动一个新的activity
     * @param activity 当前activity
     * @param packName 将要跳转的activity类型
     * @param bundle 传递的数据
     */
    public static void start(Activity activity, String packName, Bundle bundle) {
        Class gotoClass = null;
        if (packName != null) {
            try {
                gotoClass = Class.forName(packName);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // An unknown class name is printed and ignored, and nothing starts.
            if (gotoClass != null) start(activity, gotoClass, bundle, -1);
        }
    }

    /**
     * @desc 启动一个新的activity
     * @param activity 当前activity
     * @param gotoClass 将要跳转的activity类型
     * @param bundle 传递的数据
     * @param requestCode 请求码
     */
    public static void start(Activity activity, Class gotoClass, Bundle bundle, int requestCode) {
        start(activity, gotoClass, bundle, requestCode, R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * @desc 启动一个新的activity
     * @param activity 当前activity
     * @param gotoClass 将要跳转的activity类型
     * @param bundle 传递的数据
     * @param requestCode 请求码
     * @param inAnim 进入的动画
     * @param outAnim 退出的动画
     */
    public static void start(Activity activity, Class gotoClass, Bundle bundle, int requestCode, int inAnim, int outAnim) {
        // Returns quietly for a null activity.
        if (activity == null) return;
        Intent intent = new Intent(activity, gotoClass);
        if (bundle != null)
            intent.putExtras(bundle);
        // The launch is dropped without notice if another launch was accepted within 600 ms. The
        // animation is only applied when the launch happens.
        if (allowNext()) {
            if (requestCode < 0) {
                activity.startActivity(intent);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
            activity.overridePendingTransition(inAnim, outAnim);
        }
    }

    /**
     * @desc 退出的动画
     * @param activity 当前activity
     */
    public static void startOutAnim(Activity activity) {
        // An enter animation of 0 means none, so only the exit slides right.
        activity.overridePendingTransition(0, R.anim.out_to_right);
    }

    /**
     * @desc 启动一个activity
     * @param activity 当前activity
     * @param intent 将要跳转的对象
     */
    public static void start(Activity activity, Intent intent) {
        start(activity, intent, -1);
    }

    /**
     * @desc 启动一个activity
     * @param activity 当前activity
     * @param intent 将要跳转的对象
     * @param requestCode 请求码
     */
    public static void start(Activity activity, Intent intent, int requestCode) {
        start(activity, intent, requestCode, R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * @desc 启动一个activity
     * @param activity 当前activity
     * @param intent 将要跳转的对象
     * @param requestCode 请求码
     * @param inAnim 进入动画
     * @param outAnim 退出动画
     */
    public static void start(Activity activity, Intent intent, int requestCode, int inAnim, int outAnim) {
        // allowNext runs before the null check, so a null intent still takes up the 600 ms window.
        if (allowNext() && intent != null) {
            if (requestCode < 0) {
                activity.startActivity(intent);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
            activity.overridePendingTransition(inAnim, outAnim);
        }
    }

    /**
     * @desc 运行启动第三方app
     * @param context 当前activity
     * @param packageName 包名
     * @param className 类名
     */
    public static void startActivityExternal(
            Context context, String packageName, String className) {
        // Any failure, such as a component that does not exist, is printed and swallowed.
        try {
            ComponentName componentName = new ComponentName(
                    packageName, className);
            Intent intent = new Intent();
            // NEW_TASK lets a non-Activity context start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(componentName);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @desc 判断activity是否存在
     * @param context 当前activity
     * @param packageName 包名
     * @param className 类名
     */
    public static boolean isActivityExists(
            Context context, String packageName, String className) {
        // Returns true only when the class resolves through all three package manager lookups.
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        List<ResolveInfo> list = context.getPackageManager()
                .queryIntentActivities(intent, 0);
        return list.size() != 0;
    }

    /**
     * @desc 跳转到另一个activity
     * @param context 当前activity
     * @param packageName 包名
     * @param className 类名
     */
    public static void launchActivity(Context context,
                                      String packageName,
                                      String className) {
        launchActivity(context, packageName, className, null);
    }

    /**
     * @desc 跳转到另一个activity
     * @param context 当前activity
     * @param packageName 包名
     * @param className 类名
     * @param bundle 跳转的数据
     */
    public static void launchActivity(Context context, String packageName, String className, Bundle bundle) {
        // Unlike startActivityExternal there is no catch here, so a failed start propagates to the
        // caller.
        context.startActivity(IntentUtils.getComponentIntent(packageName, className, bundle));
    }
}
