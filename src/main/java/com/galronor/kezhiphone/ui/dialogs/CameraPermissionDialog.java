/*
 * Shows a dialog that explains the camera permission. onCreate inflates the layout and then calls
 * initViews. initViews binds the text views, puts in the system-settings wording when type is 2,
 * and wires the confirm button to close the dialog and then call the optional listener.
 */
package com.galronor.kezhiphone.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.galronor.kezhiphone.R;

public class CameraPermissionDialog extends Dialog {

    private TextView contentText;
    private TextView settingsButton;
    private TextView confirmButton;
    private OnConfirmListener callback;
    /**
     * Only the value 2 changes anything; any other value leaves the texts that the layout already
     * holds.
     */
    private int type;

    public CameraPermissionDialog(@NonNull Context context, int type) {
        super(context);
        this.type = type;
    }

    private void initViews() {
        confirmButton = findViewById(R.id.confirm);
        // The content view is looked up with an id from the cconfig library's R class, so the
        // layout must use an id of that name.
        contentText = findViewById(com.umeng.cconfig.R.id.content);
        settingsButton = findViewById(R.id.go_to_settings);
        if (type == 2) {
            contentText.setText("请到手机系统设置中授予可知APP的相机权限。");
            settingsButton.setText("说明：您在手机系统设置中未授予可知APP使用相机权限，故无法正常使用扫码功能。");
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so a listener that opens settings or another
                // dialog does not stack on top of this one; a null callback just closes it.
                dismiss();
                if (callback != null) callback.onConfirm();
            }
        });
    }

    public void setCallback(OnConfirmListener callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_camera_setting_dialog);
        initViews();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

}
