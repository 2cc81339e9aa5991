/*
 * Builds an excerpt card from the intent extras (title, author, selected text and chapter), stamps
 * it with the reader's nickname, the date and a QR code that links back to the content, and lets
 * the user share the card or save it as an image. initViews fills the card once from onCreate. The
 * share and save buttons both go through getShareBitmap, which snapshots contentLayout the first
 * time and reuses that bitmap afterwards. shareTo hands the bitmap to the share SDK, whose
 * callbacks in shareListener show and close the dialog made by the latest shareTo call, and
 * onActivityResult forwards activity results to UMShareAPI.
 */
package com.galronor.kezhiphone.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.AppConfig;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.app.StoragePaths;
import com.galronor.kezhiphone.utils.QrCodeUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.SocializeUtils;

import hc.library.common.utils.DateUtils;
import hc.library.common.utils.ImageUtils;
import hc.library.common.utils.ToastUtil;

import galronor.netsdk.R;
import galronor.netsdk.model.UserInfo;

/**
 * 摘录分享（分享图片）
 */
public class ReadShareActivity extends Activity implements View.OnClickListener {

    private TextView titleView;
    private TextView authorView;
    private TextView selectTextView;
    private TextView cancelButton;
    private TextView shareTabButton;
    private TextView closeButton;
    private ImageView qrImageView;
    private TextView chapterView;//所在章节
    private TextView excerptInfoView;

    private LinearLayout contentLayout;
    private LinearLayout toolbarLayout;
    private LinearLayout qrPanelLayout;
    private LinearLayout qqShareLayout;
    private LinearLayout wechatShareLayout;
    private LinearLayout circleShareLayout;
    private LinearLayout saveLayout;


    /**
     * Read from the "contentId" extra; getLong yields 0 when the key is missing, and the value is
     * placed straight into the QR link.
     */
    private long contentId;
    /**
     * Taken from the "code" extra and appended as the shareCode query value; a missing extra
     * becomes the text "null" through string concatenation.
     */
    private String shareCode;
    private String shareTitle;
    private String selectedText;
    /**
     * Held per activity instance. Each shareTo call replaces it, and the listener
     * shows or closes whichever dialog was created last.
     */
    private ProgressDialog progressDialog;
    private void close(){
        finish();
    }

    /**
     * Cached snapshot of the card, shared by every share target and by save.
     */
    Bitmap shareBitmap;
    /**
     * Built only on the first call, so the image reflects the card as it looked at that moment;
     * later calls return the same bitmap even if the layout has changed since.
     */
    private Bitmap getShareBitmap() {
        if (shareBitmap == null) {
            // The drawing cache has to be enabled first, or getDrawingCache does not return a
            // rendered bitmap of the layout.
            contentLayout.setDrawingCacheEnabled(true);//开启绘图缓存
            shareBitmap = contentLayout.getDrawingCache();//获取绘图缓存
        }
        return shareBitmap;
    }

    private void shareTo(SHARE_MEDIA media) {
         // A new dialog on every call; the listener always works on this latest one, so an earlier
         // dialog is no longer reachable from here.
         progressDialog = new ProgressDialog(this);
        UMImage image = new UMImage(this, getShareBitmap());
        // Empty values are replaced with fixed strings and written back to the fields, so every
        // later call sees the defaults.
        if (TextUtils.isEmpty(shareTitle)){
            shareTitle = "可知";
        }
        if (TextUtils.isEmpty(selectedText)){
            selectedText = "中新金桥";
        }
        TextUtils.isEmpty(null);

        // Only the card image is attached; the result of the share is reported through
        // shareListener rather than returned here.
        new ShareAction(ReadShareActivity.this).setPlatform(media)
                .withMedia(image)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 分享回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showShort("分享成功");
            SocializeUtils.safeCloseDialog(progressDialog);
            // After a successful share the dialog is dismissed and the whole screen closes.
            close();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A non-empty message always wins; with an empty message only QQ and WEIXIN_CIRCLE
            // show an install hint, so plain WEIXIN shows nothing. A null throwable gets a generic
            // failure toast, and the dialog is closed on every path.
            if (t != null) {
                if (!TextUtils.isEmpty(t.getMessage())) {
                    ToastUtil.showShort("分享失败!" + t.getMessage());
                } else if (platform == SHARE_MEDIA.QQ) {
                    ToastUtil.showLong("请安装QQ客户端！");
                } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    ToastUtil.showLong("请安装微信客户端！");
                } else if (platform == SHARE_MEDIA.SINA) {
                    if (!TextUtils.isEmpty(t.getMessage())) {
                        ToastUtil.showLong(t.getMessage());
                    }
                }

            } else {
                ToastUtil.showLong("分享失败");
            }
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancelling only dismisses the dialog; the screen stays open so another target can be
            // picked.
            SocializeUtils.safeCloseDialog(progressDialog);
        }
    };

    private void initViews() {
        qrImageView = (ImageView) findViewById(R.id.qrImageView);
        titleView = (TextView) findViewById(R.id.titleView);
        authorView = (TextView) findViewById(R.id.authorView);
        excerptInfoView = (TextView) findViewById(R.id.excerptInfoView);
        selectTextView = (TextView) findViewById(R.id.selectTextView);
        chapterView = (TextView) findViewById(R.id.chapterView);
        cancelButton = (TextView) findViewById(R.id.cancel);
        shareTabButton = (TextView) findViewById(R.id.shareTabButton);
        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        toolbarLayout = (LinearLayout) findViewById(R.id.toolbarLayout);
        qrPanelLayout = (LinearLayout) findViewById(R.id.qrPanelLayout);
        qqShareLayout = (LinearLayout) findViewById(R.id.qqShareLayout);
        wechatShareLayout = (LinearLayout) findViewById(R.id.wechatShareLayout);
        circleShareLayout = (LinearLayout) findViewById(R.id.circleShareLayout);
        saveLayout = (LinearLayout) findViewById(R.id.saveLayout);
        closeButton = (TextView) findViewById(R.id.close);

        //分享到不同位置
        cancelButton.setOnClickListener(this);
        shareTabButton.setOnClickListener(this);
        qqShareLayout.setOnClickListener(this);
        wechatShareLayout.setOnClickListener(this);
        circleShareLayout.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // The caller must supply extras; the keys read are title, author, selectText, contentId,
        // chapterTitle and code.
        Bundle b = getIntent().getExtras();
        shareTitle = b.getString("title");
        b.getString("author");
        selectedText = b.getString("selectText");
        contentId = b.getLong("contentId");

        titleView.setText(b.getString("title"));
        authorView.setText(b.getString("author"));
        selectTextView.setText(b.getString("selectText"));
        // A missing chapterTitle shows as the prefix followed by "null", because of string
        // concatenation.
        chapterView.setText("/引自 " + b.getString("chapterTitle"));

        // 生成摘录二维码
        String host = AppConfig.bookDetailUrl;
        String userNickName = "";
        UserInfo userInfo = GlobalState.userInfo;
        if (userInfo != null) {
            userNickName = userInfo.getNickName();
        }
        shareCode = b.getString("code");
        // Example: nickname "Ann" gives "Ann，<date> 摘录"; with no user or an empty nickname only
        // "<date> 摘录" is shown.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(userNickName)) {
            sb.append(userNickName + "，");
        }
        sb.append(DateUtils.getDateStringTime()).append(" 摘录");

        excerptInfoView.setText(sb.toString());

        Bitmap Bitmap;
        // Example with contentId 42 and shareCode "s1": a running session with user external id
        // "u9" encodes host + "42&fromUserExternalId=u9&shareCode=s1"; otherwise the code encodes
        // host + "42&shareCode=s1".
        if (GlobalState.isRunning && GlobalState.userInfo != null) {
            Bitmap = QrCodeUtils.createQrCode(host + contentId + "&fromUserExternalId=" + GlobalState.userInfo.getExternalId() + "&shareCode=" + shareCode,
                    370, 370, "UTF-8", "M",
                    "5", Color.BLACK, Color.TRANSPARENT);
        } else {
            Bitmap = QrCodeUtils.createQrCode(host + contentId + "&shareCode=" + shareCode,
                    370, 370, "UTF-8", "M",
                    "5", Color.BLACK, Color.TRANSPARENT);
        }


        qrImageView.setImageBitmap(Bitmap);
        }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_share);
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);//处理分享结果
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.shareTabButton:
                // Switches the screen from the card view to the panel holding the share and save
                // targets.
                contentLayout.setVisibility(View.GONE);
                toolbarLayout.setVisibility(View.GONE);
                qrPanelLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.qqShareLayout:
                shareTo(SHARE_MEDIA.QQ);
                break;

            case R.id.wechatShareLayout:
                shareTo(SHARE_MEDIA.WEIXIN);

                break;

            case R.id.circleShareLayout:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;

            case R.id.saveLayout:
                // Saves the same cached snapshot that sharing uses, under a date-based name in the
                // image directory, then closes the screen.
                String fileName = StoragePaths.imageDir + DateUtils.getDateName() + ".jpg";
                ImageUtils.saveBitmap(getShareBitmap(), fileName);
                ToastUtil.showShort("已保存到本地");
                this.close();
                break;
            case R.id.close:
                close();
                break;
            default:
                break;
        }
    }
}
