/*
 * Hosts a BridgeWebView that loads AppConfig2.casLoginUrl and answers the page's JavaScript bridge
 * calls with native actions. initWebView builds the web view and adds it to the container, then
 * configureWebView attaches a chrome client and registers the named handlers, and only after that
 * is the URL loaded. Login handlers finish the activity and post a StatusMessage on EventBus.
 * Other handlers open native screens, return device and token data as JSON, or change the loading
 * overlay. Two fields carry state between callbacks: onReceivedTitle sets loadFailed and every
 * progress tick updates progressCount. updateProgress reads both to choose between the error view,
 * the loading overlay and the page.
 */
package com.galronor.kezhiphone.ui.user;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.reflect.TypeToken;
import com.galronor.kezhiphone.AppConfig2;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.ui.dialogs.ContactDialog;
import com.galronor.kezhiphone.ui.integral.IntegralActivity;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.galronor.kezhiphone.ui.product.ContentDetailActivity;
import com.galronor.kezhiphone.ui.product.SubjectDetailActivity;
import com.galronor.kezhiphone.ui.product.model.StatusMessage;
import com.galronor.kezhiphone.ui.read.video.VideoBookReadActivity;
import com.galronor.kezhiphone.ui.user.feedback.FeedbackListActivity;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;
import com.galronor.kezhiphone.utils.DetailData;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.ActivityUtils;
import hc.library.common.utils.AppUtils;
import hc.library.common.utils.DeviceUtils;
import hc.library.common.utils.NetworkUtils;
import hc.library.common.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import galronor.netsdk.ApiClient;
import galronor.netsdk.ParseUtils;
import galronor.netsdk.R;

import org.greenrobot.eventbus.EventBus;
import org.json.simple.JSONObject;

public class ActivityReadActivity extends BaseActivity {
    /**
     * Built in code by initWebView rather than taken from the layout, so onDestroy must remove it
     * from container before destroying it.
     */
    private BridgeWebView webView;

    /**
     * Counts progress ticks in the 95–100 range; once it is above zero, later low progress values
     * no longer bring the loading overlay back.
     */
    private int progressCount = 0;

    private String tag = ActivityReadActivity.class.getSimpleName();
    /**
     * Written by onReceivedTitle and read on every updateProgress call; only a title that matches
     * an error phrase sets it to true.
     */
    private boolean loadFailed;
    private ImageView loadingImage;
    private ViewGroup loadingView;
    private RelativeLayout errorView;
    private ImageView errorImage;
    private RelativeLayout container;

    /**
     * Looks up the error and loading views first, because the progress callbacks started by
     * loadUrl use them.
     */
    private void initWebView() {
        errorView = (RelativeLayout) findViewById(galronor.netsdk.R.id.null_home_webview);
        errorImage = (ImageView) findViewById(galronor.netsdk.R.id.null_error_img);

        loadingView = (ViewGroup) findViewById(R.id.home_loading);
        loadingImage = (ImageView) findViewById(R.id.loading_img);
        // The animation runs until updateProgress first sees progress of 95 or more while the
        // overlay is visible.
        startAnimation(loadingImage);

        container = (RelativeLayout) this.findViewById(galronor.netsdk.R.id.container);
        webView = new BridgeWebView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        webView.getSettings().setDomStorageEnabled(true);// localStorage有效
        // Index 0 puts the web view before the container's other children, so it is drawn beneath
        // any of them.
        container.addView(webView, 0);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // DefaultHandler receives messages the page sends without naming a registered handler.
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebViewClient(new ReadWebViewClient(webView));
        configureWebView();
        // Loading comes after configureWebView, so every bridge handler is registered before the
        // page can call it.
        webView.loadUrl(AppConfig2.casLoginUrl);

    }

    /**
     * Keeps the bridge client's message handling, adds a log line on each page start and refuses
     * pages with certificate errors.
     */
    class ReadWebViewClient extends BridgeWebViewClient {
        public ReadWebViewClient(BridgeWebView webView) {
            super(webView);
        }
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            Log.e(tag,"onPageStarted "+s);
            super.onPageStarted(webView, s, bitmap);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load on any SSL error instead of continuing to the page.
            if (handler != null) {
                handler.cancel();
            }
        }
    }

    private void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        // A fixed 100 percent zoom keeps page text from following the system font scale.
        webSettings.setTextZoom(100);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                updateProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // The three error-page phrases are checked in turn; a match sets loadFailed and
                // shows the title as a toast. Any other title, empty ones included, clears the
                // flag, so a later good page hides the error view again.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("网页无法打开")) {
                    loadFailed = true;
                    ToastUtil.showShort(title);
                } else if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("找不到网页")) {
                    loadFailed = true;
                    ToastUtil.showShort(title);
                } else if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("404 - 找不到文件或目录")) {
                    loadFailed = true;
                    ToastUtil.showShort(title);
                } else {
                    loadFailed = false;
                }
            }

        });

        // Returning true consumes the long press, so the text-selection menu never opens.
        webView.setOnLongClickListener(  //防止长按复制
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                }
        );
        // Ignores the payload and never calls back; it only shows the contact dialog.
        webView.registerHandler("toUserCenter", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                new ContactDialog(ActivityReadActivity.this).show();
            }
        });
        webView.registerHandler("goIntegralActivity", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // When GlobalState.isRunning is false the user is sent to login instead of the
                // integral screen.
                if (GlobalState.isRunning) {
                    ActivityUtils.start(ActivityReadActivity.this, IntegralActivity.class);
                } else {
                    LoginActivity.start3(getCurrentActivity());
                }
            }

        });

        webView.registerHandler("setNativeToken", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // If the payload cannot be parsed into DetailData nothing happens and the activity
                // stays open.
                DetailData detailData = ParseUtils.fromJson(data, new TypeToken<DetailData>() {
                }.getType());
                if (detailData != null) {
                    // finish() only requests teardown, so the EventBus post on the next line still
                    // runs.
                    finish();
                    EventBus.getDefault().post(new StatusMessage(detailData.Success, detailData.Data));
                }
            }
        });

        webView.registerHandler("loginSuccess", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                DetailData detailData = ParseUtils.fromJson(data, new TypeToken<DetailData>() {
                }.getType());
                if (detailData != null) {
                    finish();
                    // Unlike setNativeToken, success is always sent as true, and the payload's
                    // refreshToken is the message body.
                    EventBus.getDefault().post(new StatusMessage(true, detailData.refreshToken));
                }
            }
        });

        webView.registerHandler("loginError", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Toast.makeText(ActivityReadActivity.this, "登录失败：参数错误！", Toast.LENGTH_LONG).show();
                // Finishes whatever getCurrentActivity returns, and nothing if it returns null.
                if (getCurrentActivity() != null) {
                    getCurrentActivity().finish();
                }
            }
        });

        //web跳转原生详情页
        webView.registerHandler("toDetail", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // The reply goes out before parsing, so the page gets an answer even when the
                // payload is invalid.
                function.onCallBack("好");
                DetailData detailData = ParseUtils.fromJson(data, new TypeToken<DetailData>() {
                }.getType());
                if (detailData == null) return;
                // Routes on detailType. For example, type 2 with id 42 falls through to case 5 and
                // opens ContentDetailActivity with 42. Type 1 only shows a toast when letter is
                // empty or id is 0. Type 3 does nothing, and any value outside 1–6 shows the
                // invalid-type toast.
                switch (detailData.detailType) {
                    case 1:
                        if (TextUtils.isEmpty(detailData.letter) || detailData.id == 0L) {
                            ToastUtil.showShort("暂无数据！");
                        }
                        break;
                    case 2:

                    case 5:
                        ContentDetailActivity.launch(getCurrentActivity(), detailData.id);
                        break;
                    case 3:
                        break;
                    case 4:
                        SubjectDetailActivity.start(getCurrentActivity(), detailData.id);
                        break;
                    case 6://播放视频
                        // The payload id becomes the item's local id before the video reader
                        // starts.
                        ReadItem localVideo = ReadItem.create(3);
                        localVideo.setLocalId(detailData.id);
                        VideoBookReadActivity.start(getCurrentActivity(), localVideo);
                        break;
                    default:
                        ToastUtil.showShort("类型无效！");

                }
            }

        });

        webView.registerHandler("showHeaderBar", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Only acknowledges the call; the header bar is not touched.
                function.onCallBack("好");
            }
        });

        //native向web端传送token和deviceToken
        webView.registerHandler("getTokenInfo", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Builds four string values. deviceToken is the MAC address, accessToken is
                // ApiClient.ACToken, appVersion is the app's versionName, and userId is
                // GlobalState.selectedCategoryId turned into text.
                Map<String, String> param = new HashMap<>();
                param.put("deviceToken", DeviceUtils.getMacAddress(AppContext.instance));
                param.put("accessToken", ApiClient.ACToken);
                param.put("appVersion", AppUtils.getAppInfo(getCurrentActivity()).versionName);
                param.put("userId", GlobalState.selectedCategoryId + "");

                // json-simple serializes the map into one object string such as
                // {"userId":"7",...}; key order follows the HashMap.
                String _userInfoJson = JSONObject.toJSONString(param);
                function.onCallBack(_userInfoJson);
                LogUtils.debug("Login", "H5获取本地信息 deviceToken:" + DeviceUtils.getMacAddress(AppContext.instance));
            }

        });

        //关闭原生加载页（隐藏加载图片同时显示web页面）
        webView.registerHandler("hideLoadingView", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Lets the page hide the overlay and show itself before progress reaches 95.
                loadingView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                function.onCallBack("好");
            }

        });

        webView.registerHandler("nativeToWebSearch", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies "true" and does nothing else.
                function.onCallBack("true");
            }
        });

        //关闭Web活动
        webView.registerHandler("back", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Acknowledges first, then closes the activity.
                function.onCallBack("好");
                finish();
            }
        });

        //Web端界面显示传入的内容
        webView.registerHandler("showToast", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // An empty or null payload shows no toast.
                if (!TextUtils.isEmpty(data)) {
                    ToastUtil.showShort(data);
                }
            }
        });

        //跳转原生反馈界面
        webView.registerHandler("toFeedback", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Without GlobalState.isRunning the user goes to login; otherwise the feedback
                // list opens with four empty arguments.
                if (!GlobalState.isRunning) {
                    LoginActivity.start3(getCurrentActivity());
                } else {
                    FeedbackListActivity.start(ActivityReadActivity.this, "", "", "", "");
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initWebView, because that method looks its views up
        // by id.
        setContentView(galronor.netsdk.R.layout.activity_activity_read);
        initWebView();
    }

    @Override
    protected void onDestroy() {
        // The view is detached from container before destroy() is called on it, and only if
        // initWebView created it.
        if (webView != null) {
            container.removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Examples with loadFailed false and progressCount 0: progress 30 shows the overlay and hides
     * the page; then 96 hides the overlay, stops the animation, shows the page and sets
     * progressCount to 1. After that, a value such as 10 changes neither view. With loadFailed
     * true, only the error views stay visible.
     */
    public void updateProgress(int progress) {
        if (loadFailed) {
            loadingView.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.VISIBLE);
            // The network toast appears only at the final tick, 100, and only when there is no
            // connection.
            if (progress == 100 && !NetworkUtils.isConnected(this)) {
                ToastUtil.showShort("网络连接有误！");
            }
        } else {
            errorImage.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            // Values from 95 to 100 count as loaded; the page appears before progress reaches 100.
            if (progress >= 95 && progress <= 100) {
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                    stopAnimation(loadingImage);
                    webView.setVisibility(View.VISIBLE);
                }
                // Increments on every tick in range, including ticks after the overlay is already
                // hidden.
                progressCount++;
            } else if (progressCount <= 0) {
                loadingView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        }
    }

}
