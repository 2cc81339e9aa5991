/*
 * Two-button prompt that back press and outside touches cannot close. The close view dismisses it.
 * The confirm view calls the OnActionListener given through setAction, if any, and leaves
 * dismissing to that listener.
 */
package com.galronor.kezhiphone.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import galronor.netsdk.R;

public class ActionDialog extends Dialog {

    private TextView closeButton, confirmButton;
    private OnActionListener action;

    public ActionDialog(@NonNull Context context) {
        super(context, R.style.customDialogStyle);
        setCancelable(false);
    }

    private void initViews() {
        closeButton = findViewById(R.id.close);
        confirmButton = findViewById(2131232450);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setAction may be called before or after
                // show. With none set, confirm does nothing.
                if (action != null)
                    action.onAction();
            }
        });
    }

    public void setAction(OnActionListener action) {
        this.action = action;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427524);
        initViews();
    }

    public interface OnActionListener {
        void onAction();
    }
}
