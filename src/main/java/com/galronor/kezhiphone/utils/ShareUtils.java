/*
 * Runs social sharing through the share SDK's ShareAction, with the pending share kept in static
 * fields. showShareDialog stores the activity, caller listener, callback and the title, content,
 * URL and thumbnail (with defaults), then shows a bottom ShareDialog. When the user picks a
 * platform, shareActionListener builds a web card from those fields and shares it with the
 * caller's listener, or umShareListener if none was given. shareImage shares a bitmap directly
 * through umShareListener. Because all state is static, each new call overwrites what the previous
 * share stored.
 */
package com.galronor.kezhiphone.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

import hc.library.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import galronor.netsdk.R;

import com.galronor.kezhiphone.ui.product.purchase.ShareDialog;
import com.galronor.kezhiphone.ui.product.share.OnShareListener;

public class ShareUtils {

    /**
     * Set only by showShareDialog; shareImage leaves it unchanged, and the toasts in
     * umShareListener use whatever it holds.
     */
    private static Activity activity;
    /**
     * Caller-supplied listener; when null, shareActionListener falls back to umShareListener.
     */
    private static UMShareListener shareListener;
    static UMImage shareImage;
    static String shareTitle;
    static String shareContent;
    static String shareUrl;
    static Consumer<Boolean> shareCallback;
    /**
     * Only umShareListener shows and closes this dialog.
     */
    private static ProgressDialog progressDialog;
    private static UMShareListener umShareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Shown only if one of the entry methods created it.
            if (progressDialog != null) {
                SocializeUtils.safeShowDialog(progressDialog);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showCustomToast(activity, "分享成功", R.layout.custom_toast_layout, Toast.LENGTH_SHORT, Gravity.CENTER);

            if (progressDialog != null) {
                SocializeUtils.safeCloseDialog(progressDialog);
            }

            if (shareCallback != null) {
                // Delivers true on the main thread; subscribeOn moves the emission to an io thread
                // and observeOn hands it back to the main thread.
                Observable.just(true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(shareCallback);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A non-empty message gives a failure toast with that message. An empty message gives
            // an install hint for QQ or WEIXIN_CIRCLE, and no toast for any other platform. A null
            // throwable gives a plain failure toast.
            if (t != null) {
                if (!TextUtils.isEmpty(t.getMessage())) {
                    ToastUtils.showCustomToast(activity, "分享失败" + t.getMessage(), R.layout.custom_toast_layout, Toast.LENGTH_SHORT, Gravity.CENTER);

                } else {
                    if (platform == SHARE_MEDIA.QQ) {
                        ToastUtils.showCustomToast(activity, "请安装QQ客户端", R.layout.custom_toast_layout, Toast.LENGTH_SHORT, Gravity.CENTER);

                    } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        ToastUtils.showCustomToast(activity, "请安装微信客户端！", R.layout.custom_toast_layout, Toast.LENGTH_SHORT, Gravity.CENTER);

                    } else if (platform == SHARE_MEDIA.SINA) {
                        if (!TextUtils.isEmpty(t.getMessage())) {
                            ToastUtils.showCustomToast(activity, t.getMessage(), R.layout.custom_toast_layout, Toast.LENGTH_SHORT, Gravity.CENTER);
                        }
                    }
                }
            } else {
                ToastUtils.showCustomToast(activity, "分享失败", R.layout.custom_toast_layout, Toast.LENGTH_SHORT, Gravity.CENTER);
            }

            // Unlike success and cancel, an error does not invoke shareCallback.
            if (progressDialog != null) {
                SocializeUtils.safeCloseDialog(progressDialog);
            }
        }

        /**
         * @param platform 平台类型
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showShort("分享取消了");

            if (progressDialog != null) {
                SocializeUtils.safeCloseDialog(progressDialog);
            }

            // Cancelling also reports true to the callback.
            if (shareCallback != null) {
                Observable.just(true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(shareCallback);
            }
        }
    };
    private static OnShareListener shareActionListener = new OnShareListener() {
        @Override
        public void onShare(SHARE_MEDIA platform) {
            // buildWebMedia reads the static fields set by showShareDialog, so this listener
            // depends on that call having run first.
            new ShareAction(activity)
                    .withMedia(buildWebMedia(platform))
                    .setPlatform(platform)
                    .setCallback(shareListener == null ? umShareListener : shareListener)
                    .share();
        }
    };

    /**
     * 构建网页分享内容
     *
     * @param platform 分享到的平台
     */
    private static UMWeb buildWebMedia(SHARE_MEDIA platform) {
        // For WEIXIN the page address prefix is swapped. The result is stored back into shareUrl,
        // so the swap stays for later picks from the same dialog.
        if (platform == SHARE_MEDIA.WEIXIN) {
            shareUrl = shareUrl.replace("http://www.reader.example/index.html#/wrap/details/book?", "http://m.reader.example/#/bDetail?");
        }

        UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(shareTitle);
        umWeb.setThumb(shareImage); // 缩略图
        // Html.fromHtml turns the content into plain text, so tags do not appear in the summary.
        umWeb.setDescription(Html.fromHtml(shareContent).toString()); // 摘要
        return umWeb;
    }

    /**
     * 图片分享
     */

    public static void shareImage(Activity currentActivity, SHARE_MEDIA platform, Bitmap bitmap, Consumer<Boolean> callback) {
        // Created but not shown here; umShareListener.onStart shows it once the share begins.
        progressDialog = new ProgressDialog(currentActivity);

        shareCallback = callback;

        UMImage umImage = new UMImage(currentActivity, bitmap);

        // 分享图片
        new ShareAction(currentActivity)
                .setPlatform(platform)
                .withMedia(umImage)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * 开始分享
     *
     * @param act   Activity Context
     * @param title 标题
     */
    public static void showShareDialog(Activity act, String title, String content, String shareFullUrl, String cover, UMShareListener umShareListener, Consumer<Boolean> callback) {

        activity = act;
        shareListener = umShareListener;
        shareCallback = callback;

        // Only a cover starting with "http" is loaded as a remote image; anything else, empty
        // included, falls back to the launcher icon bitmap.
        if (!TextUtils.isEmpty(cover) && cover.startsWith("http")) {
            shareImage = new UMImage(activity, cover);
        } else {
            Resources res = activity.getResources();
            Bitmap bitmap = BitmapFactory.decodeResource(res, R.mipmap.ic_launcher);
            shareImage = new UMImage(activity, bitmap);
        }

        title = TextUtils.isEmpty(title) ? "可知" : title;
        // For example "&lt;p&gt;" becomes "<p>" before Html.fromHtml reads it.
        content = TextUtils.isEmpty(content) ? "浩如烟海，求为可知" : content.replace("&lt;", "<").replace("&gt;", ">");  // 还原转义的标签符号
        // Empty title, content or URL are each replaced by a fixed default before being stored.
        shareFullUrl = TextUtils.isEmpty(shareFullUrl) ? "http://www.publisher.example" : shareFullUrl;

        shareTitle = title;
        shareContent = content;
        shareUrl = shareFullUrl;

        ShareDialog shareDialog = new ShareDialog(activity, R.style.bottom_dialog);
        shareDialog.setShareListener(shareActionListener);

        // Gravity is set before show. Width is set after show through the window attributes, with
        // the decor padding cleared, so the dialog spans the full display width from
        // display.getWidth().
        Window dlgWindow = shareDialog.getWindow();
        dlgWindow.setGravity(Gravity.BOTTOM);
        shareDialog.show();

        View decorView = dlgWindow.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dlgWindow.getAttributes();
        lp.width = display.getWidth();
        dlgWindow.setAttributes(lp);

        // The progress dialog is created only when umShareListener, its only user, will handle the
        // share.
        if (umShareListener == null) {
            progressDialog = new ProgressDialog(ShareUtils.activity);
        }
    }
}
