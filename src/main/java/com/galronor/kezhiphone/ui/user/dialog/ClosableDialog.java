/*
 * A Dialog showing the dialog_closable layout that forwards taps on its close image to a listener
 * set by the caller; the dialog does not dismiss itself on that tap.
 */
package com.galronor.kezhiphone.ui.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import galronor.netsdk.R;

public class ClosableDialog extends Dialog {

    private View.OnClickListener closeListener;
    private ImageView closeButton;

    public ClosableDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Must run after setContentView in onCreate, since the close image is looked up in the content
     * view.
     */
    private void initViews() {
        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeListener.onClick(view);
            }
        });
    }

    /**
     * The listener is read at tap time, so it can be set or replaced after the dialog is shown.
     */
    public void setCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galronor.kezhiphone.R.layout.dialog_closable);
        initViews();

    }
}
