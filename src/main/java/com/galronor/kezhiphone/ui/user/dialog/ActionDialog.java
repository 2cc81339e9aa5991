/*
 * Shows a full-screen dialog with a transparent window background and one back control. A tap on
 * that control is passed to an optional OnActionListener. onCreate must inflate the layout before
 * initViews looks the control up. The listener is read at tap time, so it can be set before or
 * after the dialog is shown.
 */
package com.galronor.kezhiphone.ui.user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import galronor.netsdk.R;

public class ActionDialog extends Dialog {
    private ImageView backView;
    private OnActionListener listener;

    public interface OnActionListener{
        void onClick();
    }

    public ActionDialog(@NonNull Context context) {
        super(context);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        Activity activity= (Activity) context;
    }
   private void initViews(){
       backView=findViewById(R.id.back);
       backView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (listener!=null){
                  listener.onClick();
               }
           }
       });
    }

    public void setActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_actionbar);//加载布局
        // Color value 0 is fully transparent, so only the layout's own background is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
    }
}
