/*
 * Shows a result dialog for a ChangeWindowParam passed inside a nested Bundle. createIntent stores
 * the param under "extra_serializable_bean" in the "extra_bean" bundle extra, and loadBean and
 * onNewIntent unpack it the same way before calling showDialog. Window type 1 shows nothing, type
 * 2 shows a notice, and any other type or a null param shows an error message. The button on
 * either dialog finishes the activity.
 */
package com.galronor.kezhiphone.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galronor.kezhiphone.base.ChangeWindowParam;

import hc.library.common.base.BaseActivity;

import galronor.netsdk.R;

public class DialogChangeWindowActivity extends BaseActivity {
    private ChangeWindowParam bean;
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;

    public static final Intent createIntent(Context context, ChangeWindowParam bean) {
        Intent intent = new Intent(context, DialogChangeWindowActivity.class);
        Bundle bundle = new Bundle();
        // Both keys must match the ones read back in loadBean and onNewIntent.
        bundle.putSerializable("extra_serializable_bean", bean);
        intent.putExtra("extra_bean", bundle);
        return intent;
    }

    private void loadBean() {
        Intent intent = getIntent();
        // A missing intent or bundle leaves bean null and returns before showDialog, so no dialog
        // appears at all.
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getBundleExtra("extra_bean");
        if (bundle == null) {
            return;
        }

        bean = (ChangeWindowParam) bundle.getSerializable("extra_serializable_bean");
        showDialog();
    }

    private void showDialog() {
        // For type 1 no dialog is built, and the activity stays on its own layout.
        if (bean != null && bean.getWindowType() == 1) {
            return;
        } else if (bean != null && bean.getWindowType() == 2) {
            dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle("")
                    .setMessage("目标设备已处理切换消息")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                            finish();

                        }
                    }).setCancelable(false);

            // The dialog is kept in a field so that onDestroy and onNewIntent can dismiss it.
            dialog = dialogBuilder.create();
            dialog.show();
        } else {
            dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle("")
                    .setMessage("消息数据错误")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                            finish();

                        }
                    }).setCancelable(false);

            dialog = dialogBuilder.create();
            dialog.show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_window);
        setupViews();
        loadBean();
    }

    private void setupViews() {
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before super.onDestroy, so it closes together with its host
        // activity.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (dialogBuilder != null) {
            dialogBuilder = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getBundleExtra("extra_bean");
        if (bundle == null) {
            return;
        }
        ChangeWindowParam newBean = (ChangeWindowParam) bundle.getSerializable("extra_serializable_bean");
        // Only a non-null param replaces the current one and closes the open dialog. With a null
        // param, the previous bean is kept for the showDialog call below.
        if (newBean != null) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            if (dialogBuilder != null) {
                dialogBuilder = null;
            }
            bean = newBean;
        }
        showDialog();
    }
}
