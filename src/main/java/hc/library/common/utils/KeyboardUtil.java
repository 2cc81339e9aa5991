/*
 * Shows or hides the soft keyboard through the system InputMethodManager, using the window token
 * of the view passed in. The hiding variants differ only in null checks and focus handling: the
 * EditText versions clear focus before hiding, forceHide acts only on a field that holds focus,
 * and hideInput takes the token from the activity's decor view. No state is kept between calls, so
 * the methods can be called in any order.
 */
package hc.library.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class KeyboardUtil {
    /**关闭输入法键盘 Button*/
    public static void btnCloseKeyboard(Button v, Context context) {
        // Unlike closeKeyboard(View), this has no null check, so v and context must both be
        // non-null; flag 0 means neither HIDE_IMPLICIT_ONLY nor HIDE_NOT_ALWAYS limits the hide
        // request.
        final InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    /**关闭输入法键盘 TextView*/
    public static void btnCloseKeyboard(TextView v, Context context) {
        final InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    /**关闭输入法键盘 View*/
    public static void closeKeyboard(View v, Context context) {
        // A null view returns silently, whereas the Button, TextView and LinearLayout overloads
        // would throw on one.
        if(v != null){
            final InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**关闭输入法键盘 LinearLayout*/
    public static void btnCloseKeyboard(LinearLayout v, Context context) {
        final InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    /** 清除输入框 */
    public static void clearEditText(EditText et) {
        // A null field is ignored.
        if (et != null) {
            et.setText("");
        }
    }

    public static void closeKeyboard(EditText et, Context context) {
        if (et != null) {
            // Focus is cleared before hiding, so the field no longer holds input focus once the
            // keyboard is gone.
            et.clearFocus();
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
    }

    /**
     * 强制隐藏输入法键盘
     */
    public static void forceHide(EditText et, Context context) {
        // Does nothing unless the field currently has focus, so an unfocused field leaves the
        // keyboard as it is.
        if (et != null && et.hasFocus()) {
            et.clearFocus();
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }

    }

    public static void hideInput(Activity act) {
        if (act != null) {
            InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            // peekDecorView returns null if the window's decor view has not been created yet, and
            // then nothing is hidden.
            View v = act.getWindow().peekDecorView();
            if (null != v) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    public static void openKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);

        // toggleSoftInput flips visibility: it shows with SHOW_FORCED if the keyboard is hidden,
        // and hides it only if it had been shown implicitly.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
