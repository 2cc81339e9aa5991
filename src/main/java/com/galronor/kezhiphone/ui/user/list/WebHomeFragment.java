/*
 * Shows a bridged web page and links it to native code. onViewCreated registers with EventBus and
 * calls initView, which finds the views and then calls bindWebHandlers. bindWebHandlers installs
 * progress and title callbacks, loads the category list route and registers the named handlers the
 * page can call. The progress and title callbacks share loadFailed and progressCount to switch
 * among the loading, error and web views. EventBus events drive back navigation, token resends and
 * storage clearing by calling into the page, and onDestroyView unregisters and destroys the web
 * view.
 */
package com.galronor.kezhiphone.ui.user.list;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.base.events.CheckedFlag;
import com.galronor.kezhiphone.base.events.EmptyModelA;
import com.galronor.kezhiphone.base.events.EmptyModelF;
import com.galronor.kezhiphone.base.events.EmptyModelP;
import com.galronor.kezhiphone.base.events.EnabledFlag;
import com.galronor.kezhiphone.base.events.ReadFlag;
import com.galronor.kezhiphone.base.events.ToggleN;
import com.galronor.kezhiphone.base.events.VisibleFlag;

import hc.library.common.base.AbstractFragment;
import hc.library.common.base.LoadStatusFragment;
import hc.library.common.utils.AppUtils;
import hc.library.common.utils.DeviceUtils;
import hc.library.common.utils.NetworkUtils;
import hc.library.common.utils.SPUtils;
import hc.library.common.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.simple.JSONObject;

public class WebHomeFragment extends LoadStatusFragment implements View.OnClickListener {
    /**
     * Created in initView and set to null in onDestroyView. The handlers and event methods here
     * dereference it without a null check, so they expect the view to exist.
     */
    private BridgeWebView webView;
    private ViewGroup loadingView;
    private ImageView loadingImage;
    /**
     * Set from each received page title and read by updateProgress. It stays true until a later
     * title contains neither error phrase.
     */
    private boolean loadFailed;


    private TextView retryView;
    private ImageView errorImage;
    private RelativeLayout errorLayout;

    /**
     * Counts progress reports in the 95 to 100 range. Once it is above zero, updateProgress no
     * longer shows the loading view again for lower progress.
     */
    private int progressCount = 0;

    public WebHomeFragment() {
        // 创建 Handler，未保留引用
        new Handler();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_homepage;
    }

    /**
     * The result is an absolute history index, not a step. The loop walks the entries from newest
     * to oldest, reading each URL.
     */
    private Integer getHistoryOffset() {
        WebBackForwardList history = webView.copyBackForwardList();
        Integer offset = 0;
        for (int i = history.getSize() - 1; i >= 0; i--) {
            String theUrl = history.getItemAtIndex(i).getUrl();
        }

        return offset;
    }

    /**
     * goBackOrForward takes a relative step, so the target index minus the current index is
     * passed. For a target of 0 at current index 3 the step is -3, back to the first entry.
     */
    private void navigateHistory() {
        Integer offset = getHistoryOffset();
        WebBackForwardList history = webView.copyBackForwardList();
        String message = "going " + (offset - history.getCurrentIndex());
        webView.goBackOrForward(offset - history.getCurrentIndex());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String message = "--->" + Thread.currentThread().getId();
    }

    private void bindWebHandlers() {

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                String message = "---->" + newProgress;
                // Every progress report posts CheckedFlag(true) when there is nothing to go back
                // to and CheckedFlag(false) otherwise, so subscribers can track whether the page
                // is at its root.
                if (webView.canGoBack()) {
                    EventBus.getDefault().post(new CheckedFlag(false));
                } else {
                    EventBus.getDefault().post(new CheckedFlag(true));
                }
                updateProgress(newProgress);


            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                String message = "---->" + title;

                // Either error phrase in the title marks the load as failed and shows the title as
                // a toast. Any other title, including an empty one, clears the flag.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("网页无法打开")) {
                    loadFailed = true;
                    ToastUtil.showShort(title);
                } else if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("找不到网页")) {
                    loadFailed = true;
                    ToastUtil.showShort(title);
                } else {
                    loadFailed = false;
                }
            }
        });

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes long presses, so the web view's own long-press handling
                // does not run.
                return true;
            }
        });
        // Loads the category list route. The bridge handlers below are registered on the same view
        // after this call.
        webView.loadUrl(BaseUrl.BASE_HOME_URL + "#/classList");
        String message = "--->" + BaseUrl.BASE_HOME_URL + "#/classList";
        // The page calls each handler by name through the JS bridge. Whatever is passed to
        // function.onCallBack goes back to the page's JavaScript callback.
        webView.registerHandler("toUserCenter", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                String message = "---->handler = toUserCenter, data from web = " + data;
                function.onCallBack("好");
            }
        });

        webView.registerHandler("torichScan", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                String message = "---->handler = torichScan, data from web = " + data;
                function.onCallBack("好");

            }

        });


        webView.registerHandler("showHeaderBar", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                String message = "---->handler = showHeaderBar, data from web = " + data;
                function.onCallBack("好");

            }

        });

        webView.registerHandler("openProduct", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                String message = "---->handler = openProduct, data from web = " + data;
                function.onCallBack("好");

                // The branches are tested in order with contains, so the first match wins. Data
                // "4" opens the exam site, but "14" matches the "1" branch and launches the
                // external app. Data containing none of the digits 1 to 6 gets only the reply
                // above.
                if (!TextUtils.isEmpty(data) && data.contains("1")) {
                    //立即使用i施工
                    openJiangong();
                } else if (!TextUtils.isEmpty(data) && data.contains("2")) {
                    ToastUtil.showLong("亲，敬请期待。");
                } else if (!TextUtils.isEmpty(data) && data.contains("3")) {
                    openCabpSite();
                } else if (!TextUtils.isEmpty(data) && data.contains("4")) {
                    //打开考试中心
                    openExamSite();
                } else if (!TextUtils.isEmpty(data) && data.contains("5")) {
                    openEduSite();
                } else if (!TextUtils.isEmpty(data) && data.contains("6")) {
                    openThemeSite();
                }
            }

        });

        webView.registerHandler("getTokenInfo", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                String message = "---->handler = showHeaderBar, data from web = " + data;
                String url = webView.getUrl();
                // Answers only when the current page's host equals the host of the home base URL.
                // Otherwise it returns without calling back, so a page from another host never
                // receives these values.
                if (url == null || !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(BaseUrl.BASE_HOME_URL).getHost())) {
                    return;
                }

                // The reply is a JSON object of four strings: the value from
                // DeviceUtils.getMacAddress, the access token, the app version name, and
                // GlobalState.selectedCategoryId as text under the userId key.
                Map<String, String> params = new HashMap<String, String>();
                params.put("deviceToken", DeviceUtils.getMacAddress(AppContext.instance));
                params.put("accessToken", ApiClient.ACToken);
                params.put("appVersion", AppUtils.getAppInfo(getCurrentActivity()).versionName);
                params.put("userId", GlobalState.selectedCategoryId + "");

                String callbackData = JSONObject.toJSONString(params);

                function.onCallBack(callbackData);

            }

        });

        webView.registerHandler("hideLoadingView", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Lets the page end the loading state itself, whatever progress has been reported.
                loadingView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                function.onCallBack("好");
            }

        });

        //全文搜索: 返回 false
        webView.registerHandler("nativeToWebSearch", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {

                // Always replies with the string "false".
                function.onCallBack("false");
            }

        });

        //返回
        webView.registerHandler("back", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {

                function.onCallBack("好");
            }

        });
        //显示提示信息
        webView.registerHandler("showToast", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {

                // Null or empty data shows nothing. This handler never calls back.
                if(!TextUtils.isEmpty(data))
                {
                    ToastUtil.showShort(data);
                }
            }

        });


    }

    /**
     * Launches a fixed activity in another package. Stored login values are attached as a
     * LoginInfo bundle only when GlobalState.isRunning is true and both stored strings are
     * non-empty.
     */
    private void openJiangong() {
        Intent intent = new Intent();
        if (GlobalState.isRunning) {
            String phoneNumber = SPUtils.getString(getContext(),"phoneNumber");
            String certId = SPUtils.getString(getContext(),"password");
            if (TextUtils.isEmpty(phoneNumber) == false && TextUtils.isEmpty(certId) == false) {
                Bundle bundle = new Bundle();
                bundle.putString("name", phoneNumber);
                bundle.putString("cert", certId);
                intent.putExtra("LoginInfo", bundle);
            }
        }
        try {
            intent.setClassName("com.galronor.jiangong",
                   "com.galronor.jiangong.view.activity.GuideActivity");
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort("请先安装\"i施工\"");
            e.printStackTrace();
        } catch (Exception e) {
            ToastUtil.showShort("启动错误");
            e.printStackTrace();
        }
    }

    /**
     * This method and the three below each open a fixed address through an implicit VIEW intent,
     * which leaves the choice of app to the system.
     */
    private void openExamSite() {
        Intent intent    = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://exam.learnhub.example/");
        intent.setData(content_url);
        startActivity(intent);
    }

    private void openEduSite() {
        Intent intent    = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://edu.learnhub.example/");
        intent.setData(content_url);
        startActivity(intent);
    }

    private void openCabpSite() {
        Intent intent    = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://www.buildpress.example/");
        intent.setData(content_url);
        startActivity(intent);
    }

    private void openThemeSite() {
        Intent intent    = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://www.learnhub.example/theme/theme.action");
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * The views must be looked up before bindWebHandlers runs, because its callbacks touch the
     * loading and error views. The default cache mode is set here, and the loading animation
     * starts right away.
     */
    private void initView(View v) {
        errorLayout = (RelativeLayout) v.findViewById(R.id.rl_error_root_layout);
        errorImage = (ImageView) v.findViewById(R.id.ec_error_layout);
        retryView = (TextView) v.findViewById(R.id.tv_refresh);
        loadingView = (ViewGroup) v.findViewById(R.id.home_loading);
        loadingImage = (ImageView) v.findViewById(R.id.loading_img);
        startAnimation(loadingImage);
        webView = (BridgeWebView) v.findViewById(R.id.index_move);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // The DefaultHandler receives bridge messages that name no registered handler.
        webView.setDefaultHandler(new DefaultHandler());
        retryView.setOnClickListener(this);
        bindWebHandlers();
    }

    /**
     * Sends the current access token to the page's getLoginSucceed handler as a JSON object with
     * one accessToken key. The login-related event handlers below call this so the page picks up
     * the token.
     */
    public void notifyLoginSucceeded() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("accessToken", ApiClient.ACToken);
        String callbackData = JSONObject.toJSONString(params);

        webView.callHandler("getLoginSucceed", callbackData, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                String message = "---->reponse data from js " + data;
                Toast.makeText(getCurrentActivity(), "", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (webView.canGoBack()) {
                    // Cached copies are preferred while going back. The mode stays set for later
                    // loads, since only initView sets LOAD_DEFAULT.
                    webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    webView.goBack();
                }
                break;

            case R.id.tv_refresh:
                // Retry loads the index route, not the category list route loaded at start.
                webView.loadUrl(BaseUrl.BASE_HOME_URL + "index.html#/index");
                break;
        }


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initListeners();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // and webView exist.
        EventBus.getDefault().register(this);
        showSuccess();
        initView(view);
    }

    /**
     * Static, so it is shared by every instance. It is cleared after each EnabledFlag event,
     * whatever that event's value.
     */
    public static String pendingAction;

    /**
     * Uses EventBus's default thread mode, so it runs on the posting thread. If the page can go
     * back, it posts ReadFlag(true) and steps back, preferring cached copies. Otherwise
     * ReadFlag(false) tells subscribers that the web view did not take the back action.
     */
    @Subscribe
    public void onEventMainThread(ToggleN event) {
        if (event != null) {
            if (webView.canGoBack()) {
                EventBus.getDefault().post(new ReadFlag(true));
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                webView.goBack();
            } else {
                EventBus.getDefault().post(new ReadFlag(false));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EnabledFlag event) {
        if (event != null) {
            // Only an enabled flag resends the token. pendingAction is cleared either way.
            if (event.enabled) {
                // 如果已登录，则通知 web 重新获取 token
                notifyLoginSucceeded();

                if (!TextUtils.isEmpty(pendingAction) && pendingAction.contains("toShoppingCar")) {
                }
            }
            pendingAction = null;
        }
    }

    /**
     * Every EmptyModelA event resends the token to the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmptyModelA event) { notifyLoginSucceeded(); }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (webView != null) {
            webView.canGoBack();
        }
    }

    private void initListeners() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmptyModelP event) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering comes first so that no event reaches a view being torn down. webView is
        // nulled so that setUserVisibleHint's null check skips it afterwards.
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Chooses which of the loading, error and web views is shown. Trace: a first load reporting 10
     * shows the loading view. A report of 96 hides it, stops the animation and sets progressCount
     * to 1. A later load reporting 30 leaves the web view showing, because progressCount is
     * already above zero.
     */
    public void updateProgress(int progress) {
        if (loadFailed == true) {
            loadingView.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.VISIBLE);
            // When the load has failed, the network toast appears only on the final report of 100,
            // and only when the device has no connection.
            if (progress == 100 && !NetworkUtils.isConnected(getContext())) {
                ToastUtil.showShort("网络连接有误！");
            }
            return;
        } else {
            errorImage.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        }
        // Any report from 95 up is treated as finished.
        if (progress >= 95 && progress <= 100)
        {
            if (loadingView.getVisibility() == View.VISIBLE) {
                loadingView.setVisibility(View.GONE);
                AbstractFragment.stopAnimation(loadingImage);
                webView.setVisibility(View.VISIBLE);
            }
            progressCount++;
        } else {
            if (progressCount <= 0) {
                loadingView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmptyModelF event) {
        if (event != null) {
            // Asks the page's clearStorage handler to clear its stored data. The reply is only
            // read into a local string.
            webView.callHandler("clearStorage", "清除缓存", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    String message = "---->reponse data from js " + data;
                    Toast.makeText(getCurrentActivity(), "", Toast.LENGTH_SHORT);
                }
            });
        }
    }

    /**
     * Public, and set only from VisibleFlag events.
     */
    public boolean headerVisible = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VisibleFlag event) {

        if (event != null) {

            headerVisible = event.visible;
        }
        // When there is history, this jumps to the index chosen by getHistoryOffset rather than
        // stepping back once.
        if (webView.canGoBack()) {
            navigateHistory();
        }
    }

}
