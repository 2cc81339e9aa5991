/*
 * Contact dialog with three views. One shows a "coming soon" toast, one opens an email to a fixed
 * support address through EmailUtils, and the close view dismisses the dialog.
 */
package com.galronor.kezhiphone.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galronor.kezhiphone.utils.EmailUtils;

import hc.library.common.utils.ToastUtil;

import galronor.netsdk.R;

public class ContactDialog extends Dialog implements View.OnClickListener {

    private ImageView closeButton;
    private LinearLayout comingSoonLayout, emailLayout;

    private Activity activity;


    public ContactDialog(Activity activity) {
        super(activity, R.style.customDialogStyle);
        this.activity = activity;
        // Not cancelable, so outside touches do nothing and the default back handling alone would
        // not close it.
        setCancelable(false);
    }

    private void initViews() {
        comingSoonLayout = findViewById(2131231072);
        emailLayout = findViewById(2131231971);
        closeButton = findViewById(R.id.close);

        comingSoonLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This explicit dismiss is what lets back press close the dialog despite
        // setCancelable(false).
        dismiss();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == 2131231072) {
            ToastUtil.showShort("敬请期待");
        } else if (id == R.id.close) {
            dismiss();
        } else if (id == 2131231971) {
            // Uses the activity given to the constructor as the context for sending.
            EmailUtils.sendEmail(activity, "service@support.example");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427502);
        initViews();
    }
}
