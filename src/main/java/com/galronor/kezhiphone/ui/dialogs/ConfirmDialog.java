/*
 * Cancel/confirm dialog whose two button actions come from the caller through setCancelListener
 * and setConfirmListener.
 */
package com.galronor.kezhiphone.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import galronor.netsdk.R;

public class ConfirmDialog extends Dialog {

    private TextView cancelButton;
    private TextView confirmButton;

    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Listeners are attached only here, during onCreate, so the setters must be called before the
     * first show; later calls do not reach the buttons. A button with no listener does nothing,
     * and neither button dismisses the dialog unless its listener does.
     */
    public void initViews() {
        cancelButton = findViewById(R.id.cancel);
        confirmButton = findViewById(2131232801);

        if (cancelListener != null) {
            cancelButton.setOnClickListener(cancelListener);
        }
        if (confirmListener != null) {
            confirmButton.setOnClickListener(confirmListener);
        }
    }

    public void setCancelListener(View.OnClickListener clickListener) {
        this.cancelListener = clickListener;
    }

    public void setConfirmListener(View.OnClickListener clickListener) {
        this.confirmListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427500);
        initViews();
    }
}
