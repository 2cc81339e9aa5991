/*
 * A TextWatcher that, after each edit, strips the characters its type does not allow and writes
 * the filtered text back to the EditText. The same EditText must be passed to the constructor and
 * have this watcher added as a listener. Any other type value leaves the text untouched.
 */
package hc.library.common.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入过滤：去掉当前类型不允许的字符
 */
public class TextWatcherUtils implements TextWatcher {

    /**
     * 只允许数字
     */
    public static final int TYPE_NUMBER = 1;
    /**
     * 密码：只允许字母、数字和英文标点（不含空格、汉字）
     */
    public static final int TYPE_PASSWORD = 2;

    private final int type;
    private final EditText editText;

    public TextWatcherUtils(int type, EditText editText) {
        this.type = type;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String filtered;
        switch (type) {
            case TYPE_NUMBER:
                filtered = text.replaceAll("[^0-9]", "");
                break;
            case TYPE_PASSWORD:
                // The range 0x21-0x7E is printable ASCII without the space, so spaces, tabs,
                // Chinese characters and emoji are all dropped.
                filtered = text.replaceAll("[^\\x21-\\x7E]", "");
                break;
            default:
                return;
        }
        // This check ends the recursion. setText fires afterTextChanged again, and that second
        // pass finds nothing left to remove.
        if (!filtered.equals(text)) {
            // The cursor moves back by the number of removed characters and is clamped to
            // 0..length. For example, typing "a" after "12" with the cursor at 3 leaves "12" with
            // the cursor at 2.
            int selection = Math.min(Math.max(editText.getSelectionStart() - (text.length() - filtered.length()), 0),
                    filtered.length());
            editText.setText(filtered);
            editText.setSelection(selection);
        }
    }
}
