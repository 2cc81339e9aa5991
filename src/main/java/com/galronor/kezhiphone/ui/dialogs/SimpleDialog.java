/*
 * Shows one fixed layout in the custom dialog style. It is cancelable, so back press closes it.
 */
package com.galronor.kezhiphone.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import hc.library.common.base.BaseActivity;

import galronor.netsdk.R;

public class SimpleDialog extends Dialog {

    public SimpleDialog(BaseActivity activity) {
        super(activity, R.style.customDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427525);
        setCancelable(true);
    }
}
