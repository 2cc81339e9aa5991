/*
 * Prompts the user to bind a phone number and offers to open BindingPhoneActivity or to cancel.
 * Creating the dialog writes true to the "ShowBinding" preference, and both buttons dismiss it.
 */
package com.galronor.kezhiphone.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.ui.user.modify.BindingPhoneActivity;

import hc.library.common.utils.SPUtils;

import galronor.netsdk.R;

public class BindingPhoneDialog extends Dialog {

    private TextView cancelButton;
    private TextView bindButton;

    private Activity activity;

    public BindingPhoneDialog(@NonNull Context context) {
        super(context);
        // The context must be an Activity. It is cast here and later used to start
        // BindingPhoneActivity, so any other context type throws ClassCastException.
        activity = (Activity) context;
    }

    private void initViews() {
        bindButton = findViewById(2131232450);
        cancelButton = findViewById(R.id.cancel);

        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the binding screen before dismissing, using the activity captured in the
                // constructor.
                BindingPhoneActivity.start(activity);
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // remember that the binding prompt has been shown
        SPUtils.putBoolean(AppContext.getInstance(),"ShowBinding",true);
        // Outside touches are ignored, but the dialog stays cancelable, so back press still closes
        // it.
        setCanceledOnTouchOutside(false);
        setContentView(2131427498);
        initViews();
    }
}
