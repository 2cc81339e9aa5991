/*
 * Shows a dialog with one message in a chosen text color and an optional background drawable. The
 * setters only store values, and onCreate applies them once after setting the layout, so they must
 * be called before the dialog is first shown. dismiss writes a log entry, and the DissmissListener
 * is called from onStop.
 */
package hc.library.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.utils.Log;

import hc.library.R;

public class ToastDialog extends Dialog {
    private String content;
    private Drawable drawable;
    private LinearLayout toastLl;
    private int colorId;
    public ToastDialog(@NonNull Context context) {
        super(context);
    }

    public ToastDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ToastDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Log.e("ToastDialog","dismiss");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop runs when the dialog stops showing, so the listener fires after the dialog is
        // dismissed, not at the moment dismiss is called.
        if (dissmissListener != null) {
            dissmissListener.dissListener();
        }
    }

    public void setContent(String content){
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_toast);
        setContent();
    }
    public void setColorId(int colorId){
        this.colorId = colorId;
    }
    private void setContent() {
        TextView textView = (TextView) findViewById(R.id.message);
        LinearLayout toastLl = (LinearLayout) findViewById(R.id.toastLl);
        // A null content leaves the text empty; colorId is used as a packed color, and an unset
        // value of 0 is fully transparent.
        textView.setText(content);
        textView.setTextColor(colorId);
        // Without a drawable the layout's own background stays.
        if(drawable!=null){
            toastLl.setBackground(drawable);
        }
    }

    public void setDrawable(Drawable drawable){
        this.drawable = drawable;
    }

    public DissmissListener dissmissListener;

    public void setDissmissListener(DissmissListener dissmissListener){
        this.dissmissListener = dissmissListener;
    }

    public interface DissmissListener{
        void dissListener();
    }

}
