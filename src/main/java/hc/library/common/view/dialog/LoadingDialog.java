/*
 * Shows a dialog that cannot be cancelled and plays a frame animation while work runs. onCreate
 * sets the layout, finds the image view and then starts the animation from the loading_anim
 * drawable. dismiss notifies the DismissListener before closing, and the back key also closes the
 * dialog through dismiss. onDismiss stops the animation whenever it is invoked.
 */
package hc.library.common.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import hc.library.R;

public class LoadingDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    private Activity activity;
    private ImageView loadingImg;
    private DismissListener dismissListener;
    private OnChangeListener mListener;
    public LoadingDialog(Activity activity) {
        super(activity,R.style.customDialogStyle);
        this.activity = activity;
        setCancelable(false);
    }

    private void initData() {

        // Runs after initView so loadingImg is already found; both animation helpers return early
        // on a null view or a null drawable.
        startAnimation(loadingImg);
    }
    private void initView() {
        loadingImg = (ImageView) findViewById(R.id.loading_img);

    }

    public static void stopAnimation(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
        if (drawable == null) {
            return;
        }
        drawable.stop();
    }

    @Override
    public void dismiss() {
        // The listener runs before the window is removed, on every path through this method, the
        // back key included.
        if(dismissListener!=null){
            dismissListener.onDismissListener();
        }
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Since the dialog is not cancelable, super does not close it; this explicit dismiss is
        // what closes it and notifies the listener.
        super.onBackPressed();
        dismiss();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_layout);
        initView();
        initData();

    }

    public void onDismiss(DialogInterface dialog) {
        stopAnimation(loadingImg);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setOnSuccessListener(OnChangeListener onSuccessListener) {
        mListener = onSuccessListener;
    }

    public interface OnChangeListener {
        void onSuccessChange();
    }

    public void startAnimation(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // The resource is set first so that getDrawable returns the animation that is then
        // started.
        imageView.setImageResource(R.drawable.loading_anim);
        AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
        if (drawable == null) {
            return;
        }
        drawable.start();
    }

    public interface DismissListener {
        void onDismissListener();
    }

}
