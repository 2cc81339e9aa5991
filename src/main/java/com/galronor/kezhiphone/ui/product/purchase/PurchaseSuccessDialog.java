/*
 * Shows a cancelable dialog that confirms a purchase recommendation with a message and two
 * buttons, both of which dismiss it. The layout is inflated in onCreate, so the views exist only
 * once the dialog is first shown. Calling setMessage before then only stores the text, and
 * initViews applies it later.
 */
package com.galronor.kezhiphone.ui.product.purchase;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hc.library.common.utils.StringUtils;

import galronor.netsdk.R;

public class PurchaseSuccessDialog extends Dialog implements View.OnClickListener {
    private ImageView closeButton;
    private TextView confirmButton;
    private TextView messageView;
    private String message;
    /**
     * Always uses R.style.customDialogStyle, whatever style value is passed in.
     */
    public PurchaseSuccessDialog(Context context, int defStyle) {
        super(context, R.style.customDialogStyle);
        setCancelable(true);
    }


    private void initViews(){
        confirmButton = (TextView)findViewById(R.id.share_cancel);
        closeButton = (ImageView)findViewById(R.id.close_pay_wechat);
        messageView = findViewById(com.lzy.okserver.R.id.info);
        // A null or empty message falls back to a fixed two-line notice.
        if(!StringUtils.isEmpty(message)){
            messageView.setText(message);
        }else {
            messageView.setText("荐购成功，请您耐心等待\r\n当前机构开通播放权限");
        }
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public void setMessage(String message){
        this.message = message;
        if(messageView!=null){
            messageView.setText(message);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // The close icon and the confirm text both just dismiss the dialog.
        switch (v.getId()){
            case R.id.close_pay_wechat:
                dismiss();
                break;
            case R.id.share_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_purchase_success);
        initViews();
    }
}
