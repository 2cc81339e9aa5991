/*
 * Shows a styled prompt with close, cancel and confirm controls, laid out from the event-confirm
 * layout. Close and cancel dismiss it. Confirm only notifies OnSuccessListener and leaves the
 * dialog open for the caller to dismiss. The controls are looked up in onCreate after
 * setContentView, so they stay null until the dialog is first shown.
 */
package com.galronor.kezhiphone.ui.user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.kezhiphone.base.events.CheckedFlag;

import galronor.netsdk.R;

import org.greenrobot.eventbus.Subscribe;

/**
 * 事件提示框
 */
public class EventConfirmDialog extends Dialog implements View.OnClickListener {
    private ImageView closeView;
    private TextView sureView;
    private TextView cancelView;
   
    private OnSuccessListener listener;

    public EventConfirmDialog(Activity activity, String message) { // 定义整个Dialog的显示样式
        super(activity, R.style.customDialogStyle);
        this.setCancelable(true);
    }

    public interface OnSuccessListener{
        void onSuccessChange();
    }
    private void initViews(){
        closeView=findViewById(R.id.dialogClose);
        sureView=findViewById(R.id.sureTextView);
        cancelView=findViewById(R.id.cancelTextView);
        TextView contentView = findViewById(R.id.contentTextView);
        
        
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
        // Back press ends in dismiss, the same as the close and cancel controls.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialogClose:
               dismiss();
               break;
            case R.id.cancelTextView:
                dismiss();
                break;
            case R.id.sureTextView:
                // With no listener set, tapping confirm has no effect and the dialog stays open.
                if (listener!=null){
                    listener.onSuccessChange();  
                }  
                break;  
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_event_confirm);//加载布局
        initViews();  
    }
    /**
     * Marked as an EventBus subscriber for CheckedFlag. It only receives events while this object
     * is registered with EventBus.
     */
    @Subscribe
    public void onEventMainThread(CheckedFlag flag){
      
   }
}
