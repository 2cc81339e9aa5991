/*
 * Shows a dialog in the caller's theme whose close control dismisses it; nothing is reported back
 * to callers.
 */
package com.galronor.kezhiphone.ui.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import galronor.netsdk.R;

/**
 * 带关闭按钮的对话框
 */
public class CloseDialog extends Dialog {
    ImageView closeButton;

    public CloseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载布局
        setContentView(R.layout.dialog_person_select_close);
       initViews();
    }

    private void initViews() {
        // This lookup only works after setContentView in onCreate, because the close view exists
        // only once the layout is inflated.
        closeButton=findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
