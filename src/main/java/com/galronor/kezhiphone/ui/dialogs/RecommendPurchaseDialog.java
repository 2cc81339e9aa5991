/*
 * Offers to recommend the current content to the user's organization for purchase. onCreate
 * registers the dialog with EventBus, and dismiss unregisters it. Pressing tvCancel sends a user
 * without the running flag to login. Otherwise it loads the organization on an IO thread and, back
 * on the main thread, opens a RecommendDialog after some publisher checks. When that dialog
 * reports success, a ToggleState event is posted, and the success listener is called or, if none
 * is set, this dialog closes.
 */
package com.galronor.kezhiphone.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.base.events.EnabledFlag;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.db.manager.ShareStrategyManager;
import com.galronor.kezhiphone.ui.product.purchase.RecommendDialog;
import com.galronor.kezhiphone.ui.read.chapter.ToggleState;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;
import com.galronor.kezhiphone.utils.ToastUtils;

import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.Organization;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendPurchaseDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private Content content;
    private TextView confirmButton;
    private TextView messageText;
    private Organization organization;
    private TextView cancelButton;
    private OnSuccessChangeListener successListener;
    private String recommendText;
    /**
     * Built on first use with the content of that moment and reused on later clicks.
     */
    private RecommendDialog purchaseDialog;

    public RecommendPurchaseDialog(Activity activity, Content content, boolean isBook) {
        super(activity, galronor.netsdk.R.style.customDialogStyle);
        this.activity = activity;
        this.content = content;
        // Makes the back key a no-op in Dialog's own handling, which is why onBackPressed
        // dismisses explicitly.
        setCancelable(false);
    }

    /**
     * Falls back to a default prompt when no text was set or the text is empty.
     */
    private void updateMessage() {
        if (StringUtils.isEmpty(recommendText)) {
            recommendText = "荐购图书优先采购！";
        }
        // messageText only exists after initViews, so this must not run before onCreate.
        messageText.setText(recommendText);
    }

    private void initViews() {
        confirmButton = findViewById(R.id.tvCancel);
        messageText = findViewById(R.id.message);
        cancelButton = findViewById(galronor.netsdk.R.id.cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void showPurchaseDialog() {
        // With no content, a short toast appears and nothing opens.
        if (content == null) {
            ToastUtil.showShort("资源错误");
            return;
        }

        // This organization does not accept recommendations for books from these publishers
        if (organization != null && organization.getId() == 981465 && ("P00001-01".equals(content.getAqrId()) || "P00109-01".equals(content.getAqrId()))) {
            ToastUtils.showToastWithDuration(activity, "本校暂不采购电子工业出版社和机械工业出版社的电子书，故不支持读者荐购!", 3000, Gravity.CENTER);
            return;
        }
        // This publisher check runs whatever the organization is, so that publisher's content
        // never reaches the recommend dialog.
        if ("P00251-01".equals(content.getAqrId())) {
            ToastUtils.showToastWithDuration(activity, "本社暂不支持荐购采选模式", 3000, Gravity.CENTER);
            return;
        }

        if (purchaseDialog == null) {
            purchaseDialog = new RecommendDialog(activity, content, false, new Consumer<Serializable>() {
                @Override
                public void accept(Serializable serializable) throws Exception {
                    if (serializable instanceof String) {
                        String s = (String) serializable;
                        //操作提示
                        if (s.contains("成功") || s.contains("重复荐购")) {
                            purchaseDialog.dismiss();
                            // Other screens learn of the recommendation through this event, sent
                            // with the content's object type, before the listener runs.
                            EventBus.getDefault().post(new ToggleState(true, content.getObjectType()));
                            if (successListener != null) {
                                successListener.onSuccessChange();
                            } else dismiss();
                        }
                    }
                }
            });
            purchaseDialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }
        purchaseDialog.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(EnabledFlag event) {

    }

    public Function<Serializable, Serializable> createOrganizationFetcher() {
        return new Function<Serializable, Serializable>() {
            // The input is ignored. The organization request runs synchronously on the calling
            // thread, and the field is updated only for a successful response with data. Otherwise
            // the field keeps its earlier value, and 1 is still returned, so the purchase dialog
            // opens anyway.
            @Override
            public Serializable apply(Serializable state) {
                // An empty login message is sent as null.
                BaseResponse<Organization> response = Organization.getOrganization2(AppContext.instance, ShareStrategyManager.Instance.getValidShareKey(), "true", StringUtils.isEmpty(UserLoginManager.loginMessage) ? null : UserLoginManager.loginMessage, null);
                if (response != null && response.getData() != null && response.isSuccess())
                    organization = response.getData().getOrganizationInfo();
                return 1;
            }
        };
    }

    public void loadOrganization(Consumer consumer) {
        // A single seed item makes map run once. subscribeOn moves the network call to the IO
        // scheduler, and observeOn returns the result to the main thread so the consumer can show
        // dialogs.
        Observable observable = Observable.just(0);
        observable.map(createOrganizationFetcher()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * Call only after the dialog has been shown, because updateMessage writes to messageText.
     */
    public void updateContent(Content content, boolean isBook) {
        this.content = content;
        updateMessage();
    }

    public void setRecommendText(String recommendText) {
        // Takes effect on the next updateMessage, which runs in onCreate or updateContent.
        this.recommendText = recommendText;
    }

    public void setSuccessListener(OnSuccessChangeListener successListener) {
        this.successListener = successListener;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Needed because the dialog is not cancelable, so the superclass call alone would not
        // close it.
        dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                // When the running flag is false, the dialog closes and the login screen opens
                // instead of the fetch.
                if (!GlobalState.isRunning) {
                    this.dismiss();
                    LoginActivity.start3(activity);
                    return;
                }
                loadOrganization(new Consumer() {
                    @Override
                    public void accept(Object object) throws Exception {
                        if (object instanceof Integer) {
                            showPurchaseDialog();
                        } else if (object instanceof String) {
                            if (activity != null && !activity.isFinishing())
                                Toast.makeText(activity, (String) object, Toast.LENGTH_LONG).show();
                        }
                    }
                });
                break;
            case galronor.netsdk.R.id.cancel:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers before the layout is set; dismiss undoes this.
        EventBus.getDefault().register(this);
        setContentView(R.layout.book_purchase_dialog);
        initViews();
        updateMessage();
    }

    public interface OnSuccessChangeListener {
        void onSuccessChange();
    }
}
