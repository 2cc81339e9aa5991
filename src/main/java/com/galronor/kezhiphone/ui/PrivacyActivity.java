/*
 * Shows either the privacy policy or the user agreement as HTML in a RichEditor, chosen by the
 * integer "type" extra that start() puts in the intent. onCreate binds the views, then initViews
 * reads the type, sets the title and wires the listeners, and only after that does loadContent
 * fetch the text on a background thread and render it. The page's script reports its scroll
 * position through a JavaScript interface named WebView, and reaching the bottom reveals the
 * refuse bar only when the acceptance flag is stored as true. Pressing refuse clears the stored
 * privacy flags, calls logout and finishes every activity.
 */
package com.galronor.kezhiphone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.ui.dialogs.PrivacyDialog;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.BaseActivity;
import hc.library.common.utils.SPUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.richeditor.RichEditor;

import io.reactivex.functions.Consumer;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.R;

public class PrivacyActivity extends BaseActivity {

    @BindView(2131232785)
    RichEditor   webView;
    @BindView(2131231790)
    ImageView    loadingIV;
    @BindView(2131231794)
    RelativeLayout    loadingRL;


    @BindView(com.lzy.okserver.R.id.title)
    TextView title;

    @BindView(2131232166)
    TextView refuse;

    @BindView(2131232167)
    RelativeLayout refuseRL;

    @BindView(R.id.all)
    LinearLayout all;


    /**
     * The refuse button writes both keys as false; scrollToBottom reads its flag through
     * PrivacyDialog.allowPrivacyKey rather than through this field.
     */
    private String allowPrivacyKey = "isAllowPrivacy";
    private String showPrivacyKey = "isShowPrivacy";

    /**
     * 1 selects the privacy policy and 2 the user agreement; any other value, including the
     * default 0 when the extra is absent, leaves the title unset and makes loadContent end in an
     * error toast.
     */
    private int type;
    /**
     * Written on the background thread by doInBackground after a successful response, then read by
     * onPostExecute when it renders the page.
     */
    private String content;
    @BindView(R.id.ivLeftTitle)
    ImageView ivLeftTitle;

    @OnClick(R.id.ivLeftTitle)
    public void onViewClicked() {
        finish();
    }

    private void loadContent() {

        loadingRL.setVisibility(View.VISIBLE);
        startAnimation(loadingIV);
        // doInBackground returns the Integer 1 on success or a String message on failure, and
        // onPostExecute tells the two apart with instanceof.
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Object>() {
            @Override
            public Object doInBackground() {

                BaseResponse api_response = null;

                if (type == 1) {
                    api_response = galronor.netsdk.model.App.privacyPolicy(this, null);
                } else if (type == 2) {
                    api_response = galronor.netsdk.model.App.agreement(this, null);
                }
                // For an unknown type no request is made, so the response stays null and a fixed
                // string resource is returned as the error message.
                if (api_response == null)
                    return getResources().getString(2131689855);
                // When the response's Success flag is false, its description becomes the message
                // shown as a long toast, and nothing is rendered.
                if (!api_response.Success)
                    return api_response.getDescription();

                content = ((String) api_response.getData());

                return 1;
            }
            @Override
            public void onPostExecute(Object result) {
                // The loading overlay is hidden on both the success path and the failure path.
                loadingRL.setVisibility(View.GONE);
                if (result instanceof String) {
                    ToastUtil.showLong((CharSequence) result);
                    return;
                }
                webView.setHtml(content + "<br /><br /><br /><br />");
            }
        });
    }

    private void initViews() {


        webView.setIsDetail(true);
        webView.setEditorBackgroundColor(0xfffafafa);
        webView.setPadding(10, 10, 10, 10);

        // Must run before loadContent, because the background task reads type to pick the request.
        type = getIntent().getIntExtra("type", 0);

        if (type == 1) {
            title.setText("云帆平台隐私政策");
        } else if (type == 2) {
            title.setText("用户协议");
        }

        // Returning true consumes every long press, so the view's own long-press handling never
        // runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both stored flags are cleared first, then the deleteWeixinOauth data is removed
                // and logout starts; every activity is finished without waiting for logout, whose
                // consumer ignores the result.
                SPUtils.putBoolean(AppContext.getInstance(), showPrivacyKey, false);
                SPUtils.putBoolean(AppContext.getInstance(), allowPrivacyKey, false);
                UserLoginManager.deleteWeixinOauth(
                        AppContext.getInstance(),
                        PrivacyActivity.this);
                UserLoginManager.logout(true, new Consumer() {
                    @Override
                    public void accept(Object result) {
                        // the result is not needed here
                    }
                });
                AppContext.instance.finishAllActivities();
            }
        });

        // Exposed to the page's script as window.WebView; Android calls these methods off the main
        // thread, so each view change is posted to refuseRL's message queue.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void scrollToBottom(){
                // When the flag stored under PrivacyDialog.allowPrivacyKey is false or absent,
                // reaching the bottom changes nothing.
                if(SPUtils.getBoolean(PrivacyActivity.this, PrivacyDialog.allowPrivacyKey, false)){
                    refuseRL.post(new Runnable() {
                        @Override
                        public void run() {
                            refuseRL.setVisibility(View.VISIBLE);
                            all.requestLayout();
                        }
                    });
                }

                Log.e("vi", "VISIBLE");

            }

            @JavascriptInterface
            public void scrollLiveBottom(){
                // Hides the bar unconditionally whenever the page reports that it has left the
                // bottom.
                refuseRL.post(new Runnable() {
                    @Override
                    public void run() {
                        refuseRL.setVisibility(View.GONE);
                        all.requestLayout();
                    }
                });

                Log.e("vi", "GONE");

            }

        }, "WebView");
    }

    /**
     * initViews reads the type back from this extra; only 1 and 2 produce a title and content.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, PrivacyActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427404);
        // The views must be bound before initViews and loadContent use them.
        ButterKnife.bind(this);
        initViews();
        loadContent();
    }
}
