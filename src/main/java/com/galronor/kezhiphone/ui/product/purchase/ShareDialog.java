/*
 * Offers sharing to QQ, WeChat, WeChat Moments and Weibo through Umeng SHARE_MEDIA targets. Views
 * are found and wired in onCreate. Each platform tap first checks through PackageManager that the
 * matching app is installed; if it is not, a short toast appears and the dialog stays open, and
 * otherwise the OnShareListener is called with that target and the dialog is dismissed.
 * setShareListener must be called before any platform button is tapped, because the listener is
 * called without a null check.
 */
package com.galronor.kezhiphone.ui.product.purchase;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galronor.kezhiphone.ui.product.share.OnShareListener;

import com.umeng.socialize.bean.SHARE_MEDIA;

import galronor.netsdk.R;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private TextView closeButton;
    private LinearLayout qqButton;
    private LinearLayout wechatButton;
    private LinearLayout wechatCircleButton;
    private LinearLayout weiboButton;
    /**
     * Kept for the package lookups and toasts in onClick.
     */
    private Context context;
    private OnShareListener shareListener;

    /**
     * The given style id is passed straight through to Dialog.
     */
    public ShareDialog(@NonNull Context context,  int defStyle) {
        super(context, defStyle);
        this.context = context;
    }


    private void initViews(){
        qqButton = (LinearLayout)findViewById(R.id.qq);
        weiboButton = (LinearLayout)findViewById(R.id.weibo);
        wechatButton = findViewById(R.id.wechat);
        wechatCircleButton = findViewById(R.id.wechat_circle);
        closeButton = (TextView) findViewById(R.id.close);
        qqButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        wechatCircleButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed. That
     * exception is caught and reported as false, so a missing app gives false rather than an
     * error.
     */
    private boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            if (info != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setShareListener(OnShareListener listener) {
        shareListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close:
                dismiss();
                break;
            case R.id.qq: {
                if (!isAppInstalled(context, "com.tencent.mobileqq")) {
                    Toast.makeText(context, "请安装手机QQ", Toast.LENGTH_SHORT).show();
                    // Returning here skips dismiss, which leaves the dialog up so the user can
                    // pick another platform.
                    return;
                }
                shareListener.onShare(SHARE_MEDIA.QQ);
                dismiss();
                break;
            }
            case R.id.wechat: {
                // WeChat and Moments both rely on the same WeChat package, so a missing app blocks
                // both with the same toast.
                if (!isAppInstalled(context, "com.tencent.mm")) {
                    Toast.makeText(context, "请安装手机微信", Toast.LENGTH_SHORT).show();
                    return;
                }
                shareListener.onShare(SHARE_MEDIA.WEIXIN);
                dismiss();
                break;
            }
            case R.id.wechat_circle: {
                if (!isAppInstalled(context, "com.tencent.mm")) {
                    Toast.makeText(context, "请安装手机微信", Toast.LENGTH_SHORT).show();
                    return;
                }
                shareListener.onShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                dismiss();
                break;
            }
            case  R.id.weibo: {
                if (!isAppInstalled(context, "com.sina.weibo")) {
                    Toast.makeText(context, "请安装新浪微博", Toast.LENGTH_SHORT).show();
                    return;
                }
                shareListener.onShare(SHARE_MEDIA.SINA);
                dismiss();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sharing);
        initViews();
    }
}
