/*
 * Base activity that registers itself with AppManager for its lifetime, reapplies a status-bar
 * color on every resume, forwards touch-down events to registered listeners, and sets the
 * status-bar text to dark or light depending on the system. onCreate adds the activity and stores
 * a weak self-reference; onDestroy undoes both and cancels any toast. Text colour goes through
 * setStatusTextColor, which probes the system through reflection or system properties and picks
 * one private helper. Those helpers print and swallow reflection failures, so on an unmatched
 * system the call changes nothing.
 */
package hc.library.common.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.githang.statusbar.StatusBarCompat;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import hc.library.R;
import hc.library.common.app.AppManager;
import hc.library.common.utils.BuildProperties;
import hc.library.common.utils.ScreenUtils;
import hc.library.common.utils.ToastUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * description: Activity基类<br>
 */
public abstract class AbstractActivity extends RxAppCompatActivity {

    /**
     * Holds a colour resource id, not a colour value, and getColor resolves it each time it is
     * applied.
     */
    private int statusBarcolor = R.color.full_transparent;
    /**
     * Passed to StatusBarCompat as its dark-text flag on every resume and on every call to
     * setStatusBarColor.
     */
    private boolean fontBackColor = true;// 状态栏字体颜色 是否变黑色
    private WeakReference<FragmentActivity> currentActivity = null;
    private static final String KEY_MIUI_VERSION_CODE    = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME    = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    /**
     * 是否是Flyme系统
     * return true是Flyme系统
     */
    private static boolean isFlyme() {
        try {
            // getMethod throws when the method is absent, and the catch turns that into false; a
            // Method that is returned is never null.
            final Method method = Build.class.getMethod("hasSmartBar");
            return method != null;
        } catch (final Exception e) {
            return false;
        }
    }

    /**
     * 判断是否是MIUI系统
     *  true 是Miui系统
     */
    private static boolean isMIUI() {
        try {
            final BuildProperties prop = BuildProperties.newInstance();
            // Any one of the three properties being present is enough, and an IOException while
            // reading them counts as no match.
            return prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;
        } catch (final IOException e) {
            return false;
        }
    }

    /**
     * 设置Flyme状态栏字体颜色
     * @param dark 为true 字体颜色变暗
     * @param activity
     */
    private static void processFlyMe(boolean dark, Activity activity) {
        WindowManager.LayoutParams winParams = activity.getWindow().getAttributes();
        try {
            Class<?> instance = Class.forName("android.view.WindowManager$LayoutParams");
            // Reads the vendor bit from a LayoutParams constant, then edits a private flags field;
            // if either field is missing, the stack trace is printed and the window stays as it
            // was.
            int value = instance.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(winParams);
            Field field = instance.getDeclaredField("meizuFlags");
            field.setAccessible(true);
            int originalValue = field.getInt(winParams);
            // Only that bit changes: with originalValue 0b0110 and value 0b0001, dark gives 0b0111
            // and light gives 0b0110.
            if (dark) {
                field.set(winParams, (originalValue | value));
            } else {
                field.set(winParams, (originalValue & ~value));
            }
            // Reassigning the attributes makes the window pick up the edited field.
            activity.getWindow().setAttributes(winParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 通过反射设置MIUI状态栏字体颜色
    private static void processMIUI(boolean darkmode, Activity activity) {
        Class clazz = activity.getWindow().getClass();
        try {
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask; passing the flag as the mask, with either
            // the flag or 0 as the value, sets or clears only that bit.
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void setMIUIStatusTextColor(Activity activity, boolean dark) {
        // From API 23 on, the standard light-status-bar flag is used instead of reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // android 6.0 以上的版本为单位
            if (dark) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setSystemUiVisibility replaces the whole flag set, so flags set earlier,
                    // such as the hidden navigation from setShowStatusBar, are dropped here.
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            // Sets the bottom padding of the content view to the navigation bar height that
            // ScreenUtils reports, and zeroes its left, top and right padding.
            contentView.setPadding(0, 0, 0, ScreenUtils.getNavigationBarHeight(this));
        } else {
            processMIUI(dark, activity);
        }
    }
    /***
     * oppo
     * @param darkMode
     * @param activity
     */
    private static void setOPPOStatusTextColor(boolean darkMode, Activity activity) {
        final Window window = activity.getWindow();
        // Lets the window draw the status bar background, which the text-colour flags below depend
        // on.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Unlike the other helpers, this edits the current flags one bit at a time, so unrelated
        // visibility flags survive.
        int vis = window.getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkMode) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (darkMode) {
                vis |= SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT;
            } else {
                vis &= ~SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT;
            }
        }
        window.getDecorView().setSystemUiVisibility(vis);
    }
    private static final int SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT = 0x00000010;

    /**
     * 几大定制表里面的其他手机
     * @param activity
     * @param dark
     */
    private void setOtherStatusTextColor(Activity activity, boolean dark) {
        if (dark) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        contentView.setPadding(0, 0, 0, ScreenUtils.getNavigationBarHeight(this));
    }

    /**
     * Within this class only onTouch is called, from dispatchTouchEvent.
     */
    public interface ViewOnTouchListener {

        /**
         * 触摸监听
         */
        boolean onTouch(MotionEvent ev);

        boolean onBackPressed(boolean noFocus);
    }

    /**
     * 具备生命周期onTouch事件管理
     */
    protected ArrayList<ViewOnTouchListener> onTouchListeners = null;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Only the first finger going down is forwarded; the listeners' return values are ignored
        // and the event always continues to super.
        if (action == ev.ACTION_DOWN) {
            if (onTouchListeners != null) {
                // Listeners must not register or unregister from inside onTouch, because changing
                // the list during this loop throws ConcurrentModificationException.
                for (ViewOnTouchListener listener : onTouchListeners) {
                    listener.onTouch(ev);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 获取状态栏颜色
     */
    protected int getColor() {
        return getResources().getColor(statusBarcolor);
    }

    /**
     * 获取当前的Activity
     */
    public FragmentActivity getCurrentActivity() {
        // Null before onCreate and after onDestroy, and the reference only ever points at this
        // activity.
        return currentActivity == null ? null : currentActivity.get();
    }

    protected int getStateBarHight() {
        int statusBarHeight = 0;
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0;
        try {
            // Reads the platform's internal status_bar_height resource id through reflection and
            // converts it to pixels; any failure prints the stack trace and returns 0.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 初始化动作监听器
     */
    public void initTouchListener() {
        if (onTouchListeners == null) {
            onTouchListeners = new ArrayList<ViewOnTouchListener>();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = new WeakReference<FragmentActivity>(this);
        // Every created activity joins AppManager, and the matching removal in onDestroy keeps
        // finished activities out of that registry.
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
        if (currentActivity != null) {
            currentActivity.clear();
            currentActivity = null;
        }
        ToastUtil.cancelToast();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A subclass returns false from translucentStatusBar to leave the status-bar colour
        // untouched on resume.
        if (translucentStatusBar()) {
            StatusBarCompat.setStatusBarColor(this, getColor(), fontBackColor);
        }
    }

    protected boolean translucentStatusBar() {
        return true;
    }

    /**
     * 注册事件监听器
     * @param listener
     */
    public void registerMyOnTouchListener(ViewOnTouchListener listener) {
        if (onTouchListeners != null) {
            onTouchListeners.add(listener);
        }
    }

    /**
     * 设置是否显示状态栏
     * @param isShow True表示显示
     */
    public void setShowStatusBar(boolean isShow) {
        // Both branches overwrite all visibility flags with a sticky immersive layout and hidden
        // navigation. Showing the status bar also reapplies the colour and forces dark text
        // whatever fontBackColor holds.
        if (isShow) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
            StatusBarCompat.setStatusBarColor(this, getColor(), fontBackColor);
            setStatusTextColor(true, this);
        } else {
            // Adding SYSTEM_UI_FLAG_FULLSCREEN hides the status bar as well, and the colour and
            // text settings are left as they were.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    }

    /**
     * 设置状态栏和字体颜色
     * @param color 背景颜色
     * @param fontBackColor 是否是黑色
     */
    protected void setStatusBarColor(int color, boolean fontBackColor) {
        // The colour is a resource id, because getColor passes it to getResources. Zero keeps the
        // current resource, so setStatusBarColor(0, false) changes only the text flag.
        if (color != 0) {
            statusBarcolor = color;
        }
        this.fontBackColor = fontBackColor;
        StatusBarCompat.setStatusBarColor(this, getColor(), fontBackColor);
    }

    /**
     * 设置状态栏字体颜色 目前支持 FlymeOS, MIUI, OPPO
     * @param dark 为true 字体颜色变暗
     * @param activity
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setStatusTextColor(boolean dark, Activity activity) {
        // The probes run on every call and are not cached; the first match wins, and an unmatched
        // system is left unchanged.
        if (isFlyme()) {
            processFlyMe(dark, activity);
        } else if (isMIUI()) {
            setMIUIStatusTextColor(activity, dark);
        } else {
            if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")) {
                setOPPOStatusTextColor(dark, activity);
            }
        }
    }

    /**
     * 注销事件监听器
     * @param listener
     */
    public void unregisterMyOnTouchListener(ViewOnTouchListener listener) {
        // Does nothing when the touch listeners were never initialized, and List.remove drops only
        // the first equal entry.
        if (onTouchListeners != null) {
            onTouchListeners.remove(listener);
        }
    }
}
