/*
 * Static helpers that show, hide or clear the soft keyboard around a given view. Every hide goes
 * through InputMethodManager.hideSoftInputFromWindow with the window token of the passed view, so
 * the window that loses its keyboard is set only by where that view is attached. The variants
 * differ in their guards: some do nothing for a null view or one without focus, some clear focus
 * first, and the btnCloseKeyboard overloads have no guard at all.
 */
package org.geometerplus.android.fbreader.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds only static methods, and no state is kept between calls.
 */
public final class KeyboardUtil {

    /**
     * 清空输入框
     * @param et
     */
    public static void clearEditText(EditText et){
        if (et!=null){
            et.setText("");
        }
    }

    /**
     * 控制键盘关闭
     * @param editText
     * @param mContext
     */
    public static void closeKeyboard(EditText editText, Context mContext){
        if (editText!=null){
            // Focus is cleared before the panel is hidden, so the field no longer holds input
            // focus once the keyboard is gone.
            editText.clearFocus();
            //隐藏输入法面板
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 控制键盘弹出
     * @param editText
     * @param mContext
     */
    public static void openKeyboard(EditText editText, Context mContext){
        // Unlike the hiding methods there is no null check here, and editText goes straight to
        // showSoftInput.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        // The toggle acts on the panel's current state rather than on editText, so its effect
        // depends on whether the show request above has already opened the panel.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 强制隐藏键盘
     * @param editText
     * @param mContext
     */
    public static void forceHide(EditText editText, Context mContext){
        if (editText!=null){
            // Nothing happens when the field lacks focus, so a panel opened for another view stays
            // up.
            if(editText.hasFocus()){
                editText.clearFocus();
                //强制隐藏Android输入法窗口
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // hideSoftInputFromWindow with no flags also hides a panel shown with SHOW_FORCED,
                // and leaves an already hidden panel hidden.
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    /**
     * 关闭键盘
     * @param button
     * @param mContext
     */
    public static void btnCloseKeyboard(Button button, Context mContext){
        //隐藏输入法面板
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any attached view in the same window gives the same token. The argument is dereferenced
        // without a check, so it must not be null.
        imm.hideSoftInputFromWindow(button.getWindowToken(), 0);
    }

    /**
     * 关闭键盘
     * @param textView
     * @param mContext
     */
    public static void btnCloseKeyboard(TextView textView, Context mContext){
        //隐藏输入法面板
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
    }

    /**
     * 关闭键盘
     * @param linearLayout
     * @param mContext
     */
    public static void btnCloseKeyboard(LinearLayout linearLayout, Context mContext){
        //隐藏输入法面板
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(linearLayout.getWindowToken(), 0);
    }


    /**
     * 视图有焦点时关闭键盘
     * @param view
     * @param mContext
     */
    public static void closeKeyboard(View view, Context mContext){
        // Java picks this overload only when the argument's static type is not EditText. An
        // EditText passed as a View lands here, where focus is not cleared and nothing happens
        // unless the view has focus.
        if (view != null) {
            if (view.hasFocus()) {
                //隐藏输入法面板
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
