/*
 * Shows a dialog that cannot be cancelled and has two buttons: cancel reports false and confirm
 * reports true to an OnButtonListener, then the dialog closes. onCreate sets the layout before
 * initView looks up and wires the two views, because those lookups find nothing until the content
 * is set.
 */
package hc.library.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import hc.library.R;

public class DialogNetworkHint extends Dialog implements View.OnClickListener {
    private Context activity;
    private TextView cancel;
    private TextView confirm;
    private OnButtonListener mButtonListener;
    private boolean isContinue;
    public DialogNetworkHint(Context activity) {
        super(activity, R.style.customDialogStyle);
        // Because the dialog is not cancelable, the back key and outside touches do not close it;
        // only the two buttons do.
        setCancelable(false);
        setCancelable(false);
    }

    private void initView() {
        cancel = (TextView) findViewById(R.id.cancel);
        confirm = (TextView) findViewById(R.id.confirm);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.cancel) {
            // With no listener the choice is neither stored nor reported, but the dialog still
            // closes.
            if (mButtonListener != null) {
                isContinue = false;
                mButtonListener.onButtonChange(false);
            }
            dismiss();
        } else if (i == R.id.confirm) {
            if (mButtonListener != null) {
                isContinue = true;
                mButtonListener.onButtonChange(true);
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_network_hint_layout);
        initView();
        initData();
    }

    private void initData() {

    }

    public void setOnButtonListener(OnButtonListener buttonListener) {
        mButtonListener = buttonListener;
    }

    public interface OnButtonListener {
        void onButtonChange(boolean isContinue);
    }

}
