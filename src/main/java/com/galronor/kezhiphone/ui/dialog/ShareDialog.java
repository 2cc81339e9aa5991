/*
 * Renders a share card with the excerpt text, title, subtitle, an optional source line, the user's
 * nickname with a timestamp, and a QR code pointing to the content's detail URL. It then shares or
 * saves the card as a bitmap. setShareData must run before the first show, because initViews,
 * called from onCreate, reads those fields only once. The card bitmap comes from the content
 * layout's drawing cache and is reused for every share and every save. The dialog registers with
 * EventBus in onCreate and unregisters in dismiss.
 */
package com.galronor.kezhiphone.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.AppConfig2;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.app.StoragePaths;
import com.galronor.kezhiphone.ui.multiwindow.events.FlagEvent;
import com.galronor.kezhiphone.utils.QrCodeUtils;
import com.galronor.kezhiphone.utils.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import hc.library.common.utils.DateUtils;
import hc.library.common.utils.ImageUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import galronor.netsdk.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private TextView userView, titleView, subtitleView, sourceView, bodyView, cancelView, closeView, expandButton;
    private ImageView qrImage;
    private LinearLayout contentLayout, briefLayout, fullLayout, saveButton, qqButton, weixinButton, weixinCircleButton;
    private String title, subtitle, shareCode, bodyText, source;
    private long contentId;
    Bitmap cachedBitmap;
    private Activity activity;

    /**
     * The context must be an Activity; the cast throws a ClassCastException for any other context.
     */
    public ShareDialog(@NonNull Context context) {
        super(context);
        this.activity = (Activity) context;
    }

    /**
     * The first call turns on the drawing cache and keeps the result. Later calls return that same
     * bitmap, even if the layout has changed since.
     */
    private Bitmap getContentBitmap() {
        if (cachedBitmap == null) {
            contentLayout.setDrawingCacheEnabled(true);
            cachedBitmap = contentLayout.getDrawingCache();
        }
        return cachedBitmap;
    }

    private void shareTo(SHARE_MEDIA share_media) {
        // The dialog closes whenever the callback fires, whatever the Boolean value is.
        ShareUtils.shareImage(activity, share_media, getContentBitmap(), new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                dismiss();
            }
        });
    }

    private void initViews() {
        qrImage = findViewById(R.id.qr);
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subTitle);
        userView = findViewById(R.id.user);
        bodyView = findViewById(R.id.tv_abstract);
        sourceView = findViewById(R.id.tv_source);
        cancelView = findViewById(R.id.cancel);
        expandButton = findViewById(R.id.expand);
        contentLayout = findViewById(R.id.contentLayout);
        briefLayout = findViewById(R.id.brief);
        fullLayout = findViewById(R.id.full);
        qqButton = findViewById(R.id.weixinOfSc);
        weixinButton = findViewById(R.id.weixin);
        weixinCircleButton = findViewById(R.id.weixinCircle);
        saveButton = findViewById(R.id.save);
        closeView = findViewById(R.id.close);


        cancelView.setOnClickListener(this);
        expandButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        weixinCircleButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        closeView.setOnClickListener(this);

        titleView.setText(title);
        subtitleView.setText(subtitle);
        bodyView.setText(bodyText);
        // A null or empty source hides the source line. Any other source is shown after the "/引自 "
        // prefix.
        if (StringUtils.isEmpty(source)) {
            sourceView.setVisibility(View.GONE);
        } else {
            sourceView.setText("/引自 " + source);
        }
        String nickname = "";
        if (GlobalState.userInfo != null) {
            nickname = GlobalState.userInfo.getNickName();
        }
        // With no nickname the line is only the date and " 摘录". With a nickname, for example "Li",
        // it reads "Li，" followed by the date and " 摘录".
        userView.setText((TextUtils.isEmpty(nickname) ? "" : nickname + "，") + DateUtils.getDateStringTime() + " 摘录");

        Bitmap qr;
        // fromUserExternalId is added only when GlobalState.isRunning is set and userInfo is
        // non-null. For example, contentId 42 and shareCode "s" give bookDetailUrl +
        // "42&fromUserExternalId=<id>&shareCode=s", or the same URL without the user part.
        if (GlobalState.isRunning && GlobalState.userInfo != null) {
            qr = QrCodeUtils.createQrCode(AppConfig2.bookDetailUrl + contentId + "&fromUserExternalId=" + GlobalState.userInfo.getExternalId() + "&shareCode=" + shareCode, 370, 370, "UTF-8", "M", "5", Color.BLACK, Color.TRANSPARENT);
        } else {
            qr = QrCodeUtils.createQrCode(AppConfig2.bookDetailUrl + contentId + "&shareCode=" + shareCode, 370, 370, "UTF-8", "M", "5", Color.BLACK, Color.TRANSPARENT);
        }
        qrImage.setImageBitmap(qr);

    }

    /**
     * The parameter order is not the field order; contentId comes third and shareCode last.
     */
    public void setShareData(String bodyText, String title, long contentId, String subTitle, String source, String shareCode) {
        this.bodyText = bodyText;
        this.title = title;
        this.subtitle = subTitle;
        this.shareCode = shareCode;
        this.contentId = contentId;
        this.source = source;
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // This unregister undoes the register call in onCreate.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button with id weixinOfSc shares to SHARE_MEDIA.QQ.
            case R.id.weixinOfSc:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.weixin:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.weixinCircle:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.save:
                // The file name is DateUtils.getDateName() plus ".jpg", placed under
                // StoragePaths.imageDir. The toast shows that full path.
                String savePath = StoragePaths.imageDir + DateUtils.getDateName() + ".jpg";
                ImageUtils.saveBitmap(getContentBitmap(), savePath);
                ToastUtil.showShort("图片保存到：" + savePath);
                dismiss();
                EventBus.getDefault().post(new FlagEvent(false));
                break;
            case R.id.close:
            case R.id.cancel:
                dismiss();
                EventBus.getDefault().post(new FlagEvent(false));
                break;
            case R.id.expand:
                // Expand swaps the card and brief layouts for the full layout and keeps the dialog
                // open.
                contentLayout.setVisibility(View.GONE);
                briefLayout.setVisibility(View.GONE);
                fullLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.dialog_share);
        // The transparent background and match-parent size let the layout draw its own backdrop
        // over the whole screen. Here the UI flags go on the dialog's own window.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        initViews();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(FlagEvent event) {
    }
}
