/*
 * Asks the user to accept the user agreement and privacy policy, and stores the answer in shared
 * preferences. The dialog cannot be cancelled, so only the confirm and cancel buttons end it. Each
 * of them writes both preference keys, closes the dialog, and reports the choice through
 * PrivacyCallback. The body text carries two clickable spans, and the underlined link opens
 * PrivacyActivity on the current activity as well. The check image only flips its own selected
 * state.
 */
package com.galronor.kezhiphone.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.ui.PrivacyActivity;

import hc.library.common.utils.SPUtils;

public class PrivacyDialog extends Dialog implements View.OnClickListener {

    /**
     * Written as true by confirm and false by cancel.
     */
    public static String allowPrivacyKey = "isAllowPrivacy";
    /**
     * Set to true by both buttons, so it records that a choice was made, not which one.
     */
    public static String showPrivacyKey = "isShowPrivacy";
    private TextView privacyPolicyLink;
    private TextView cancelButton;
    private TextView confirmButton;
    private ImageView checkBox;
    private TextView contentText;
    private PrivacyCallback callback;
    private Context context;

    public PrivacyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @SuppressLint("ResourceAsColor")
    private void initViews() {
        contentText = findViewById(R.id.tips);
        privacyPolicyLink = findViewById(R.id.tvLink);
        cancelButton = findViewById(galronor.netsdk.R.id.cancel);
        confirmButton = findViewById(R.id.confirm);
        checkBox = findViewById(R.id.state);
        TextView titleText = findViewById(R.id.tip);
        // setFlags replaces every paint flag with underline alone, which would drop anti-aliasing;
        // the next line turns it back on.
        privacyPolicyLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyPolicyLink.getPaint().setAntiAlias(true);
        privacyPolicyLink.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        SpannableStringBuilder spannableString = new SpannableStringBuilder("特别提示：如果您继续使用我们的服务，表示您已经充分阅读和理解协议的全部内容；\n" +
                "若您不同意本隐私政策，很遗憾我们将无法给您提供服务，您可通过完整版《用户协议》和《可知平台隐私政策》  了解全部的条款内容。");
        // Offsets 0 to 4 cover the four-character heading before the colon, which is made bold and
        // dark.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(galronor.netsdk.R.color.color_333333)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Opens PrivacyActivity with 1 on the activity that currentActivity.get() returns,
                // the same page the tvLink text opens.
                PrivacyActivity.start(AppContext.instance.currentActivity.get(), 1);
            }

            // These TextPaint underline fields are marked as API 29 features, and both spans set
            // the same colour resource for text and underline.
            @RequiresApi(api = 29)
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.underlineColor = context.getResources().getColor(galronor.netsdk.R.color.color_ea5503);// 设置下划线颜色
                ds.setColor(context.getResources().getColor(galronor.netsdk.R.color.color_ea5503));     //设置字体颜色
                ds.underlineThickness = 3f; //设置下划线厚度
                ds.setUnderlineText(true); // 显示下划线
            }
        };
        ClickableSpan policySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Opens PrivacyActivity with 2.
                PrivacyActivity.start(AppContext.instance.currentActivity.get(), 2);
            }

            @RequiresApi(api = 29)
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.underlineColor = context.getResources().getColor(galronor.netsdk.R.color.color_ea5503);// 设置下划线颜色
                ds.setColor(context.getResources().getColor(galronor.netsdk.R.color.color_ea5503));     //设置字体颜色
                ds.underlineThickness = 3f; //设置下划线厚度
                ds.setUnderlineText(true); // 显示下划线
            }
        };
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans, and the
        // two titles would not respond.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // The offsets are tied to the literal text: 72 to 78 covers the six characters 《用户协议》 and
        // 79 to 89 the ten characters of the second bracketed title. Any edit to the sentence must
        // move these numbers.
        spannableString.setSpan(policySpan, 72, 78, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(agreementSpan, 79, 89, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(spannableString);
    }

    /**
     * Only the view's selected flag changes; no preference or button reads it.
     */
    private void toggleChecked() {
        if (checkBox.isSelected()) checkBox.setSelected(false);
        else checkBox.setSelected(true);
    }

    public void setCallback(PrivacyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case galronor.netsdk.R.id.cancel:
                // Declining still marks the dialog as shown, and consent is saved as false.
                SPUtils.putBoolean(AppContext.getInstance(), showPrivacyKey, true);
                SPUtils.putBoolean(AppContext.getInstance(), allowPrivacyKey, false);
                dismiss();
                if (callback != null) callback.onResult(false);
                break;
            case R.id.confirm:
                SPUtils.putBoolean(AppContext.getInstance(), showPrivacyKey, true);
                SPUtils.putBoolean(AppContext.getInstance(), allowPrivacyKey, true);
                dismiss();
                // The callback receives true only from this branch.
                if (callback != null) callback.onResult(true);
                break;
            case R.id.state:
                toggleChecked();
                break;
            case R.id.tvLink:
                PrivacyActivity.start(AppContext.instance.currentActivity.get(), 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        setContentView(R.layout.privacy_dialog);
        initViews();
    }

    public interface PrivacyCallback {
        /**
         * The parameter is true after confirm and false after cancel.
         */
        void onResult(boolean isAllowSpecialPermission);
    }

}
