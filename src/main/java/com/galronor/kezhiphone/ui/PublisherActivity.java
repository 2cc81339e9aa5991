/*
 * Hosts a JsBridge WebView that loads either a publish detail page for the "id" extra or the help
 * page, and lets that page drive native screens through named handlers. The page calls handlers to
 * open login, settings, library, feedback, detail and reader screens, to show toasts, to dismiss
 * the loading overlay, and to read device and token information. In the other direction, the
 * activity pushes the session id and the access token into the page from onResume and on
 * EnabledFlag events, and asks the page to clear its storage on EmptyModelF events. Page progress
 * and page titles drive the loading and error overlays through the shared loadError and readyCount
 * state.
 */
package com.galronor.kezhiphone.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.reflect.TypeToken;
import com.galronor.kezhiphone.AppConfig2;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.base.events.EmptyModelF;
import com.galronor.kezhiphone.base.events.EnabledFlag;
import com.galronor.kezhiphone.ui.dialogs.ContactDialog;
import com.galronor.kezhiphone.ui.integral.IntegralActivity;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.galronor.kezhiphone.ui.product.ContentDetailActivity;
import com.galronor.kezhiphone.ui.product.SubjectDetailActivity;
import com.galronor.kezhiphone.ui.read.video.VideoBookReadActivity;
import com.galronor.kezhiphone.ui.user.SettingActivity;
import com.galronor.kezhiphone.ui.user.feedback.FeedbackListActivity;
import com.galronor.kezhiphone.ui.user.list.library.MyLibraryActivity;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;
import com.galronor.kezhiphone.utils.ContentOpener;
import com.galronor.kezhiphone.utils.DetailData;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.ActivityUtils;
import hc.library.common.utils.AppUtils;
import hc.library.common.utils.DeviceUtils;
import hc.library.common.utils.NetworkUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import galronor.netsdk.ApiClient;
import galronor.netsdk.ParseUtils;
import galronor.netsdk.R;
import galronor.netsdk.model.Content;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.simple.JSONObject;

public class PublisherActivity extends BaseActivity {
    private String tag = "PublisherActivity";
    private ImageView errorImage;
    private ImageView loadingImage;
    /**
     * Set by onReceivedTitle when the title matches a known error-page text and cleared by any
     * other title; updateProgress reads it to choose between the error view and the normal view.
     */
    private boolean loadError;
    private RelativeLayout errorLayout;
    private BridgeWebView webView;
    private ViewGroup loadingLayout;
    /**
     * Counts progress callbacks in the 95 to 100 range. Once it is positive, later low progress no
     * longer brings the loading overlay back: after a first load reaches 100, a following page
     * reporting 10 leaves the overlay hidden.
     */
    private int readyCount=0;
    private RelativeLayout container;
    private void initViews() {
        errorLayout = (RelativeLayout) findViewById(2131231349);
        errorImage = (ImageView) findViewById(2131231348);
        loadingLayout = (ViewGroup) findViewById(R.id.home_loading);
        loadingImage = (ImageView) findViewById(R.id.loading_img);
        startAnimation(loadingImage);
        container =(RelativeLayout)findClickView(R.id.container);
        // The WebView is created in code rather than inflated, so onDestroy can remove it from the
        // container and destroy it.
        webView = new BridgeWebView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        webView.getSettings().setDomStorageEnabled(true);
        // Inserted at index 0, which makes it the first child, so later siblings in the container
        // draw over it.
        container.addView(webView, 0);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Messages the page sends without naming a registered handler are answered by
        // DefaultHandler.
        webView.setDefaultHandler(new DefaultHandler());
        setupWebView();
        String  id =   getIntent().getStringExtra("id");

        // A non-empty id is appended directly to publishDetailUrl; an empty id loads helpUrl
        // instead.
        if(!StringUtils.isEmpty(id)){
            webView.loadUrl(AppConfig2.publishDetailUrl+id);
        }else{
            webView.loadUrl(AppConfig2.helpUrl);
        }

    }


    public  static  void start(Activity activity, String id){
        Intent intent = new Intent(activity, PublisherActivity.class);
        intent.putExtra("id", id);
        ActivityUtils.start(activity, intent);
    }

    private void setupWebView() {
        // Fixes the page's text scaling at 100 percent.
        webView.getSettings().setTextZoom(100);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                String message = "---->" + newProgress;
                // Every progress step is passed on, so updateProgress sees each value from start
                // to 100.
                updateProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                String message = "---->" + title;
                // Each of the three checks looks for a known error-page text in the lowercased
                // title; a match shows the title as a toast and sets loadError, and any other
                // title clears it.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("网页无法打开")) {
                    loadError = true;
                    ToastUtil.showShort(title);
                } else if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("找不到网页")) {
                    loadError = true;
                    ToastUtil.showShort(title);
                } else if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("404 - 找不到文件或目录")) {
                    loadError = true;
                    ToastUtil.showShort(title);
                } else {
                    loadError = false;
                }
            }
        });

        webView.registerHandler("toUserCenter", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String message = "---->handler = toUserCenter, data from web = " + data;
                // The data sent by the page is ignored; the handler only shows the contact dialog.
                new ContactDialog(PublisherActivity.this).show();
            }
        });


        webView.registerHandler("goIntegralActivity", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                String message = "---->handler = torichScan, data from web = " + data;
                // When GlobalState.isRunning is false, the login screen opens instead of the
                // points screen.
                if (GlobalState.isRunning) {
                    ActivityUtils.start(PublisherActivity.this, IntegralActivity.class);
                } else {
                    LoginActivity.launch( getCurrentActivity());
                }
            }

        });

        webView.registerHandler("toLogin", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LoginActivity.launch(getCurrentActivity());
            }

        });

        webView.registerHandler("showHeaderBar", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String message = "---->handler = showHeaderBar, data from web = " + data;
                // Replies with a fixed acknowledgement string, so the page's callback runs, and
                // does nothing else.
                function.onCallBack("好");
            }
        });

        webView.registerHandler("hideLoadingView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Lets the page dismiss the overlay itself, even before progress reaches 95.
                loadingLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                function.onCallBack("好");
            }
        });

        webView.registerHandler("nativeToWebSearch", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Always answers "false", whatever the page sends.
                function.onCallBack("false");
            }

        });

        webView.registerHandler("back", new BridgeHandler() {


            @Override
            public void handler(String data, CallBackFunction function) {
                // The reply is sent before navigating; onBackPressed steps back through web
                // history first and closes the activity only when there is no earlier page.
                function.onCallBack("好");
               onBackPressed();
            }

        });
        webView.registerHandler("gotoBrowse", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // The page sends JSON that is parsed into DetailData; when parsing yields null the
                // handler returns without opening anything, otherwise the URL is handed to any app
                // that handles ACTION_VIEW.
                DetailData entity = ParseUtils.fromJson(data, new TypeToken<DetailData>() {
                }.getType());
                if (entity==null){
                    return;
                }
                Uri uri = Uri.parse(entity.geturl());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }

        });
        webView.registerHandler("showToast", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Null or empty data shows nothing; any other text is shown exactly as sent.
                if (!TextUtils.isEmpty(data)) {
                   ToastUtil.showShort(data);
                }
            }

        });
        webView.registerHandler("toUserSetting", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                SettingActivity.start(PublisherActivity.this);
            }
        });
        webView.registerHandler("toLibrary", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                MyLibraryActivity.launch(PublisherActivity.this,6);
            }
        });
        webView.registerHandler("toFeedback", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Opens the login screen when GlobalState.isRunning is false, and the feedback
                // list otherwise.
                if (!GlobalState.isRunning) {
                    LoginActivity.launch(getCurrentActivity());
                } else {
                    FeedbackListActivity.start(PublisherActivity.this, "","","","");

                }
            }
        });

        webView.registerHandler("toDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String message = "---->handler = toDetail, data from web = " + data;
                // The acknowledgement goes out before the JSON is parsed, so the page gets a reply
                // even when detailType turns out to be unknown.
                function.onCallBack("好");
                DetailData entity = ParseUtils.fromJson(data, new TypeToken<DetailData>() {
                }.getType());
                if (entity==null)return;
                switch (entity.detailType) {
                    case 1:
                        if (TextUtils.isEmpty(entity.letter) || entity.id == 0) {
                            ToastUtil.showShort("暂无数据！");
                        }
                        break;
                    case 2:
                        // Types 2 and 5 open the same content detail screen for entity.id.
                        ContentDetailActivity.launch(getCurrentActivity(),entity.id);
                        break;
                    case 3:
                        Content content = new Content();
                        content.setExternalId(entity.getSkuExternalId());
                        // Every '#' is removed from the URL, so "a#b#c" becomes "abc"; a URL
                        // without '#' is passed through unchanged.
                        content.setUrl(entity.Url.contains("#")?entity.Url.replace("#",""):entity.Url);
                        // The entity's page number is stored as the content's read count before
                        // ContentOpener opens it.
                        content.setReadCount(entity.getPageNumber());
                        ContentOpener.openContent(PublisherActivity.this, content, 22, false, true, entity.getTitle());
                        break;
                    case 4:
                        SubjectDetailActivity.start(getCurrentActivity(), entity.id);
                        break;
                    case 5:
                        ContentDetailActivity.launch(getCurrentActivity(),entity.id);
                        break;
                    case 6:
                        ReadItem readItem = ReadItem.create(3);
                        readItem.setLocalId(entity.id);
                        VideoBookReadActivity.start(getCurrentActivity(), readItem);
                        break;
                    default:
                        // Any detailType from 1 to 6 takes a case above; every other value lands
                        // here.
                        ToastUtil.showShort("类型无效！");
                        break;
                }
            }
        });

        webView.registerHandler("getTokenInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String message = "---->handler = showHeaderBar, data from web = " + data;
                // When the current page's host fails the isTrustedPage check, the handler returns
                // without calling back, so the page receives no reply.
                if (!isTrustedPage(webView.getUrl())) {
                    return;
                }
                Map<String,String> map = new HashMap<String, String>();
                // deviceToken here is the device MAC address, unlike sendDeviceToken, which sends
                // GlobalState.sessionId under the same key.
                map.put("deviceToken",DeviceUtils.getMacAddress(AppContext.instance));//mac地址
                map.put("accessToken", ApiClient.ACToken);//登录token
                map.put("appVersion",AppUtils.getAppInfo(getCurrentActivity()).versionName);//APP版本号
                // The userId entry is filled from GlobalState.selectedCategoryId converted to a
                // string.
                map.put("userId",GlobalState.selectedCategoryId+"");//userId

                // json-simple serializes the map into a JSON object string, which becomes the
                // reply to the page.
                String addressJsonStr = JSONObject.toJSONString(map);
                function.onCallBack(addressJsonStr);
                LogUtils.debug("Login","H5获取本地信息 deviceToken:"+DeviceUtils.getMacAddress(AppContext.instance));
            }
        });
    }

    /**
     * Returns true only when the URL's host equals, exactly and case-sensitively, the host of
     * publishDetailUrl or of helpUrl. A null URL, a URL without a host, or a subdomain of either
     * host gives false.
     */
    private boolean isTrustedPage(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals(Uri.parse(AppConfig2.publishDetailUrl).getHost())
                || host.equals(Uri.parse(AppConfig2.helpUrl).getHost()));
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press that arrives before initViews has created the
        // WebView.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister call in onDestroy, so events stop reaching
        // this activity once it is destroyed.
        EventBus.getDefault().register(this);
        setContentView(2131427390);
        initViews();


    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            // The WebView is detached from the container before destroy, so the destroyed view no
            // longer sits in the layout.
            container.removeView(webView);
            webView.destroy();
        }
        super.onDestroy();

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EnabledFlag enabled){
        sendDeviceToken();
        if (enabled!=null&&enabled.enabled){
            sendLoginState();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the activity returns to the foreground, for example after the
        // LoginActivity that toLogin opened, so the page receives the current session id and, when
        // GlobalState.isRunning is true, the access token.
        sendDeviceToken();
        if (GlobalState.isRunning) {
            sendLoginState();
        }
    }
    public void updateProgress(int newProgress) {
        // While loadError is set, only the error view is visible; the network toast appears once,
        // at 100, and only when there is no connection.
        if (loadError) {
            loadingLayout.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.VISIBLE);
            if (newProgress == 100 && !NetworkUtils.isConnected(this)) {
                ToastUtil.showShort("网络连接有误！");
            }
        } else {
            errorImage.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            // Progress from 95 to 100 counts as ready: the overlay and its animation stop the
            // first time, and each such call increments readyCount. Below 95 the page is hidden
            // behind the overlay only while readyCount is still 0.
            if (newProgress >= 95 && newProgress <= 100) {
                if (loadingLayout.getVisibility()==View.VISIBLE){
                    loadingLayout.setVisibility(View.GONE);
                    BaseActivity.stopAnimation(loadingImage);
                    webView.setVisibility(View.VISIBLE);

                }
                readyCount++;
            }else{
                if (readyCount<=0){
                    loadingLayout.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
            }
        }
    }
    public void sendDeviceToken() {
        Map<String,String> map = new HashMap<String, String>();
        // Sends GlobalState.sessionId, wrapped as {"deviceToken": ...}, to the page's
        // setNativeDeviceToken handler.
        map.put("deviceToken", GlobalState.sessionId);
        String jsonStr = JSONObject.toJSONString(map);
        LogUtils.debug("setDevicetokenToHtml", jsonStr);
        webView.callHandler("setNativeDeviceToken", jsonStr, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                String message = "---->reponse data from js " + data;
                Toast.makeText(getCurrentActivity(), "", Toast.LENGTH_SHORT);
            }

        });

    }
    public void sendLoginState() {
        Map<String,String> map = new HashMap<String, String>();
        // Sends ApiClient.ACToken under the key accessToken to the page's getLoginSucceed handler.
        map.put("accessToken", ApiClient.ACToken);
        String jsonStr = JSONObject.toJSONString(map);
        LogUtils.debug("Login","登陆成功后：accessToken to html");
        webView.callHandler("getLoginSucceed", jsonStr, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                String message = "---->reponse data from js " + data;
                Toast.makeText(getCurrentActivity(), "", Toast.LENGTH_SHORT);
            }
        });

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmptyModelF object) {
        // Any non-null EmptyModelF asks the page to clear its storage through its clearStorage
        // handler, sending a fixed label; the page's reply is not used.
        if (object!=null){
            webView.callHandler("clearStorage", "清除缓存", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    String message = "---->reponse data from js " + data;
                    Toast.makeText(getCurrentActivity(), "", Toast.LENGTH_SHORT);
                }
            });
        }
    }
}
