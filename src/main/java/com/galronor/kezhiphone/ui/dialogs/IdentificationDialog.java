/*
 * Tells the user that organization identification is needed and offers to open
 * IdentificationActivity2. A message set through setMessage before the first show is displayed.
 * Without one, the text is picked from the state of the global user's organization. Cancel only
 * dismisses; confirm dismisses and then starts the identification screen.
 */
package com.galronor.kezhiphone.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.ui.user.IdentificationActivity2;

import hc.library.common.utils.StringUtils;

import galronor.netsdk.R;

public class IdentificationDialog extends Dialog {

    private TextView cancelButton;
    private TextView confirmButton;
    private TextView messageView;

    private String message;
    private Context context;

    public IdentificationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void initViews() {
        cancelButton = findViewById(R.id.cancel);
        messageView = findViewById(2131232544);
        TextView oneLineView = findViewById(2131231969);
        TextView twoLineView = findViewById(2131232681);
        confirmButton = findViewById(2131231477);
        // Without a custom message the text depends on the organization state. State 3 asks for
        // formal identification within the organization's IP range. State 1 or 4 reports expired
        // identification. Any other state, or no user or organization, leaves the layout's own
        // text and visibility.
        if (StringUtils.isEmpty(message)) {
            if (GlobalState.userInfo != null && GlobalState.userInfo.getOrganization() != null) {
                if (GlobalState.userInfo.getOrganization().getState() == 3) {
                    messageView.setText("请在当前机构IP段内进行正式认证！");
                } else if (GlobalState.userInfo.getOrganization().getState() == 1 || (GlobalState.userInfo.getOrganization()
                        .getState() == 4)) {
                    messageView.setText("您的认证已过期，需重新认证!");
                }
            }
        } else {
            // A custom message is made visible here; the state-based branch does not change
            // visibility.
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Uses the context given to the constructor, after the dialog has been dismissed.
                IdentificationActivity2.start(context);
            }
        });
    }

    /**
     * Read only in initViews during onCreate, so it must be set before the first show.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427497);
        initViews();
    }
}
