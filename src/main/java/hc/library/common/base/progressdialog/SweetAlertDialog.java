package hc.library.common.base.progressdialog;

import android.content.Context;

/**
 * 本库使用的提示对话框：由 cn.pedant.SweetAlert.SweetAlertDialog 完成显示和动画，
 * 这里只提供以本类为参数的点击监听。
 */
public class SweetAlertDialog extends cn.pedant.SweetAlert.SweetAlertDialog {

    public SweetAlertDialog(Context context) {
        super(context);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context, alertType);
    }

    /**
     * 按钮点击监听，回调参数为本类对话框
     */
    public interface OnSweetClickListener extends cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {

        void onClick(SweetAlertDialog sweetAlertDialog);

        @Override
        default void onClick(cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog) {
            onClick((SweetAlertDialog) sweetAlertDialog);
        }
    }
}
