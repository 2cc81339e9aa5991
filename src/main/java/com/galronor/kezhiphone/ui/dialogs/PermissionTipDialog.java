/*
 * Explains why a permission is needed before the app asks for it, then reports the user's choice.
 * The type picks the wording: 1 replaces only the explanation (storage), 2 sets the camera title,
 * message and explanation, and 3 sets the location ones. Any other value keeps the layout's text.
 * Both buttons close the dialog first and then call the matching PermissionCallback method if one
 * is set.
 */
package com.galronor.kezhiphone.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.galronor.kezhiphone.R;

public class PermissionTipDialog extends Dialog {

    private PermissionCallback callback;
    private TextView confirmButton, cancelButton, messageText, titleText, explainText;
    /**
     * The default of 1 never applies, because the only constructor always overwrites it.
     */
    private int type = 1;

    public PermissionTipDialog(@NonNull Context context, int type) {
        super(context);
        this.type = type;
    }

    private void initViews() {
        confirmButton = findViewById(R.id.confirm);
        cancelButton = findViewById(galronor.netsdk.R.id.cancel);
        // The title and message ids come from the okserver library's R class, so the layout has to
        // declare ids of those names.
        titleText = findViewById(com.lzy.okserver.R.id.title);
        explainText = findViewById(R.id.explain);
        messageText = findViewById(com.lzy.okserver.R.id.message);
        // For storage the layout's own title and message stay, and only the explanation is set.
        if (type == 1) {
            // Html.fromHtml splits the explanation into a grey lead-in and a bold, darker clause
            // that states the consequence.
            Spanned explain = Html.fromHtml("<font color=#666666>说明：若您</font><strong><font color=#333333> 【取消】授予存储权限时，图书及音视频将无法正常阅读/播放。</font></strong>");
            explainText.setText(explain);
        } else if (type == 2) {
            titleText.setText("相机权限使用说明：");
            messageText.setText("       为了实现您在扫图书条形码功能时使用相机，需要您授予访问相机权限。");
            Spanned explain = Html.fromHtml("<font color=#666666>说明：若您</font><strong><font color=#333333> 【取消】授权相机权限时，扫码功能将无法正常使用。</font></strong>");
            explainText.setText(explain);
        } else if (type == 3) {
            titleText.setText("位置权限使用说明：");
            messageText.setText("       为了实现您进行机构认证以及阅读本馆资源的使用，需要您授予位置权限。");
            Spanned explain = Html.fromHtml("<font color=#666666>说明：若您</font><strong><font color=#333333> 【取消】授予位置权限时，可能会出现机构无法认证成功的情况。</font></strong>");
            explainText.setText(explain);
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // If no callback is set, confirming only closes the dialog.
                if (callback != null) callback.onConfirm();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Cancel also dismisses before notifying, so the caller sees the dialog already
                // gone when onCancel runs.
                if (callback != null) callback.onCancel();
            }
        });
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_grant_tip_dialog);
        initViews();
    }

    public interface PermissionCallback {
        void onConfirm();

        void onCancel();
    }
}
