/*
 * Shows a styled prompt with an optional message and close, cancel and confirm controls. Close and
 * cancel dismiss it. Confirm only calls OnSuccessListener and leaves the dialog open, so a caller
 * that wants it closed must call dismiss itself. The views are looked up in onCreate after the
 * layout is inflated, so they are null until the dialog is first shown.
 */
package com.galronor.kezhiphone.ui.user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hc.library.common.utils.StringUtils;

import galronor.netsdk.R;

/**
 * 统一提示框
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private ImageView closeView;
    private TextView sureView;
    private TextView cancelView;
    private TextView contentView;
    private String message;
    private OnSuccessListener listener;

    public ConfirmDialog(Activity activity,String message) { // 定义整个Dialog的显示样式
        super(activity, R.style.customDialogStyle);
        this.message=message;
        this.setCancelable(true);
    }

    public interface OnSuccessListener{
        void onSuccessChange();
    }
    private void initViews(){
        closeView=findViewById(R.id.dialogClose);
        sureView=findViewById(R.id.sureTextView);
        cancelView=findViewById(R.id.cancelTextView);
        contentView=findViewById(R.id.contentTextView);
        // A null or empty message keeps the layout's default text.
        if (!StringUtils.isEmpty(message)){
            contentView.setText(message);
        }
        closeView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);
    }
    public void setOnSuccessListener(OnSuccessListener listener) {
        this.listener = listener;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back press ends in dismiss, the same as the cancel control.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the three wired controls fall through with no effect.
        switch (v.getId()){
            case R.id.dialogClose:
               dismiss();
               break;
            case R.id.cancelTextView:
                dismiss();
                break;
            case R.id.sureTextView:
                // With no listener set, tapping confirm does nothing and the dialog stays open.
                if (listener!=null){
                    listener.onSuccessChange();  
                }  
                break;  
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);//加载布局
        initViews();  
    }
}
