/*
 * Hosts a JavaScript-bridged WebView for login and other in-app web pages, and turns page events
 * into native screens or EventBus messages. The setters must run before the view is created,
 * because onViewCreated calls initView. initView builds a fresh BridgeWebView, installs
 * LoginWebViewClient and the bridge handlers, and picks the first URL from pageType. Progress and
 * page titles decide whether the loading overlay, the error layout or the page is shown. Login
 * results come either from cookies seen in onPageStarted or from bridge calls, and both paths
 * finish the host activity and post a message.
 */
package com.galronor.kezhiphone.ui.product.detail;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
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
import com.galronor.kezhiphone.base.events.CheckedFlag;
import com.galronor.kezhiphone.ui.dialogs.ContactDialog;
import com.galronor.kezhiphone.ui.integral.IntegralActivity;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.galronor.kezhiphone.ui.product.ContentDetailActivity;
import com.galronor.kezhiphone.ui.product.SubjectDetailActivity;
import com.galronor.kezhiphone.ui.product.model.KeyedTimestamp;
import com.galronor.kezhiphone.ui.product.model.StatusMessage;
import com.galronor.kezhiphone.ui.read.video.VideoBookReadActivity;
import com.galronor.kezhiphone.ui.user.SettingActivity;
import com.galronor.kezhiphone.ui.user.feedback.FeedbackListActivity;
import com.galronor.kezhiphone.ui.user.list.library.MyLibraryActivity;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;
import com.galronor.kezhiphone.utils.DetailData;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.base.AbstractFragment;
import hc.library.common.base.BaseLazyFragment;
import hc.library.common.utils.ActivityUtils;
import hc.library.common.utils.AppUtils;
import hc.library.common.utils.DeviceUtils;
import hc.library.common.utils.NetworkUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import galronor.netsdk.ApiClient;
import galronor.netsdk.ParseUtils;
import galronor.netsdk.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.simple.JSONObject;

public class WebViewFragment extends BaseLazyFragment {
    private BridgeWebView webView;
    private RelativeLayout errorLayout;
    private ViewGroup loadingView;
    private RelativeLayout webContainer;
    private ImageView loadingImage;
    private ImageView errorImage;

    private String logTag = "FreeSearchFragment";
    /**
     * Counts progress reports in the 95 to 100 band without an error; once it is above zero, low
     * progress no longer brings the loading overlay back.
     */
    private int stallCount = 0;
    /**
     * Set from the page title in onReceivedTitle and read by updateProgress, which then shows the
     * error layout instead of the page.
     */
    private boolean loadFailed;
    /**
     * Chooses the first URL in initView, whether the back handler finishes the activity, and how
     * much onDestroy clears.
     */
    private int pageType;
    private String url;
    /**
     * Used only in the KeyedTimestamp that is posted after an SSO code is captured.
     */
    private long contentId;

    /**
     * Takes no arguments; the page type, URL and content id come only from the setters.
     */
    public static WebViewFragment newInstance() {
        WebViewFragment fragment = new WebViewFragment();
        return fragment;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_freesearch, container, false);
    }

    /**
     * Splits a cookie string on "; " and returns the value of the first pair that begins with
     * refresh_token=, cutting off those 14 characters. For "a=1; refresh_token=xyz; b=2" it
     * returns xyz, and it returns null when no pair starts that way, so a pair such as
     * my_refresh_token=abc is never matched.
     */
    public static String extractRefreshToken(String url) {
        String[] pairs = url.split("; ");
        for (String pair : pairs) {
            if (pair.startsWith("refresh_token=")) {
                return pair.substring(14);
            }
        }
        return null;
    }

    /**
     * Checks each page start for login results, then calls super so that BridgeWebViewClient's own
     * handling still runs.
     */
    class LoginWebViewClient extends BridgeWebViewClient {

        public LoginWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            Log.e(logTag, "onPageStarted " + url);

            // The login pages hand the refresh token over through their cookies
            if ("https://www.reader-portal.example/wrap/center".equals(url)
                    || "https://m.reader-portal.example/viewLogin".equals(url)) {
                String cookies = CookieManager.getInstance().getCookie(url);
                Log.e(logTag, "onPageStarted --Cookies = " + cookies);
                if (cookies != null && cookies.contains("refresh_token=")) {
                    // The split takes the text after the first occurrence of refresh_token= up to
                    // the next semicolon. On the viewLogin page the stricter extractRefreshToken
                    // result replaces it, so a cookie like my_refresh_token=abc cannot supply the
                    // token there.
                    String refreshToken = cookies.split("refresh_token=")[1].split(";")[0];
                    if ("https://m.reader-portal.example/viewLogin".equals(url)) {
                        refreshToken = extractRefreshToken(cookies);
                    }

                    // The host activity is finished before the StatusMessage with the success flag
                    // and token is posted.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    EventBus.getDefault().post(new StatusMessage(true, refreshToken));
                }
            } else if (url.contains("ssoLogin?code=")) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
                // The code is wrapped in a small JSON object; when the parameter is absent,
                // getQueryParam returns null and the text null ends up inside the quotes.
                String code = getQueryParam(url, "code");
                EventBus.getDefault().post(new KeyedTimestamp(true, "{\"code\":\"" + code + "\"}", contentId));
            }
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error aborts the load.
            if (sslErrorHandler != null)
                sslErrorHandler.cancel();
        }
    }

    /**
     * Reads paramName from the part after the first '?', or from the whole string when there is
     * none. For x/ssoLogin?code=abc&state=1 and code, the pairs are code=abc and state=1 and the
     * result is abc. A pair must start with the name, so mycode=1 does not match. Null or empty
     * input, or a missing name, gives null, and values are returned without URL decoding.
     */
    public static String getQueryParam(String url, String paramName) {
        if (url != null && url.length() > 0) {
            int startIndex = url.indexOf("?");
            url = (startIndex >= 0 ? url.substring(startIndex + 1) : url);

            String authParam = paramName + "=";
            String[] pairs = url.split("&");
            for (String pair : pairs) {
                if (pair.indexOf(authParam) == 0)
                    return pair.substring(authParam.length());
            }
        }
        return null;
    }

    private void registerHandlers() {
        // Fixes text zoom at 100 percent so the page ignores the system font scale.
        webView.getSettings().setTextZoom(100);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                String message = "---->" + newProgress;
                updateProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                String message = "---->" + title;

                // The three listed error-page titles mark the load as failed and are shown as a
                // toast. Any other title clears the flag, so a later good page hides the error
                // layout again on its next progress report.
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

        // Consuming long presses suppresses the default text selection and context menu.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        // The handlers below are called from page JavaScript through the bridge under these names;
        // data is the string the page sent, and calling function replies to it.
        webView.registerHandler("toUserCenter", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String tag = logTag;
                String message = "---->handler = toUserCenter, data from web = " + data;
                ContactDialog dialog = new ContactDialog(getActivity());
                dialog.show();
            }

        });

        webView.registerHandler("goIntegralActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String tag = logTag;
                String message = "---->handler = torichScan, data from web = " + data;
                // When GlobalState.isRunning is false the login screen opens instead, as it also
                // does in toLibrary and toFeedback.
                if (GlobalState.isRunning) {
                    ActivityUtils.start(getActivity(), IntegralActivity.class);
                } else {
                    LoginActivity.start3(getCurrentActivity());
                }
            }
        });

        webView.registerHandler("setNativeToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // A null parse result is ignored; otherwise Success and Data are forwarded as the
                // status and the token.
                DetailData d = (DetailData) ParseUtils.fromJson(data, new TypeToken<DetailData>() {
                }.getType());
                if (d != null) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    EventBus.getDefault().post(new StatusMessage(d.Success, d.Data));
                }
            }
        });

        webView.registerHandler("loginSuccess", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Follows the same flow as setNativeToken, but the status is always true and the
                // token comes from refreshToken.
                DetailData d = (DetailData) ParseUtils.fromJson(data, new TypeToken<DetailData>() {
                }.getType());
                if (d != null) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    EventBus.getDefault().post(new StatusMessage(true, d.refreshToken));
                }
            }
        });

        webView.registerHandler("loginError", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Toast.makeText(getContext(), "登录失败：参数错误！", Toast.LENGTH_LONG).show();
                if (getCurrentActivity() != null) {
                    getCurrentActivity().finish();
                }
            }
        });

        webView.registerHandler("toDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String tag = logTag;
                String message = "---->handler = toDetail, data from web = " + data;
                // The page is answered before the data is parsed, so it gets a reply even when
                // parsing fails or the type is unknown.
                function.onCallBack("好");

                DetailData d = (DetailData) ParseUtils.fromJson(data, new TypeToken<DetailData>() {
                }.getType());
                if (d == null) {
                    return;
                }
                // Types 2 and 5 open the content detail, 4 opens a subject detail, and 6 opens a
                // video reader for a ReadItem created with 3 that has the id as its local id. Type
                // 3 does nothing, type 1 only shows a toast when letter is empty or id is 0, and
                // any other value shows an invalid-type toast.
                switch (d.detailType) {
                    case 1:
                        if (!TextUtils.isEmpty(d.letter) && d.id != 0) {

                        } else {
                            ToastUtil.showShort("暂无数据！");
                        }
                        break;
                    case 2:
                        ContentDetailActivity.launch(getCurrentActivity(), d.id);
                        break;
                    case 3:
                        break;
                    case 4:
                        SubjectDetailActivity.start(getCurrentActivity(), d.id);
                        break;
                    case 5:
                        ContentDetailActivity.launch(getCurrentActivity(), d.id);
                        break;
                    case 6:
                        ReadItem item = ReadItem.create(3);
                        item.setLocalId(d.id);
                        VideoBookReadActivity.start(getCurrentActivity(), item);
                        break;
                    default:
                        ToastUtil.showShort("类型无效！");
                        break;
                }
            }
        });

        webView.registerHandler("showHeaderBar", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String tag = logTag;
                String message = "---->handler = showHeaderBar, data from web = " + data;
                function.onCallBack("好");
            }
        });

        webView.registerHandler("getTokenInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String tag = logTag;
                String message = "---->handler = showHeaderBar, data from web = " + data;
                String pageUrl = webView.getUrl();
                // Token data is returned only to pages whose host equals the host of
                // AppConfig2.baseUrl; for any other page, or when the URL is unknown, the handler
                // returns without replying.
                if (pageUrl == null || !TextUtils.equals(Uri.parse(pageUrl).getHost(), Uri.parse(AppConfig2.baseUrl).getHost())) {
                    return;
                }
                Map<String, String> parameters = new HashMap<>();
                parameters.put("deviceToken", DeviceUtils.getMacAddress(AppContext.instance));
                parameters.put("accessToken", ApiClient.ACToken);
                parameters.put("appVersion", AppUtils.getAppInfo(getCurrentActivity()).versionName);
                // userId is filled from GlobalState.selectedCategoryId, turned into a string.
                parameters.put("userId", "" + GlobalState.selectedCategoryId);

                function.onCallBack(JSONObject.toJSONString(parameters));
                LogUtils.debug("Login", "H5获取本地信息 deviceToken:" + DeviceUtils.getMacAddress(AppContext.instance));
            }
        });

        webView.registerHandler("hideLoadingView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Lets the page hide the loading overlay itself, whatever updateProgress has
                // decided.
                loadingView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                function.onCallBack("好");
            }
        });

        webView.registerHandler("nativeToWebSearch", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("true");
            }
        });

        webView.registerHandler("back", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("好");
                // With pageType 2 the page only gets the reply and the activity stays open.
                if (pageType != 2) {
                    getActivity().finish();
                }
            }
        });

        webView.registerHandler("showToast", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (!TextUtils.isEmpty(data)) {
                    ToastUtil.showShort(data);
                }
            }
        });

        webView.registerHandler("toUserSetting", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                SettingActivity.start(getActivity());
            }
        });

        webView.registerHandler("toLibrary", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (GlobalState.isRunning) {
                    MyLibraryActivity.launch(getCurrentActivity(), 6);
                } else {
                    LoginActivity.start3(getCurrentActivity());
                }
            }
        });

        webView.registerHandler("toFeedback", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (!GlobalState.isRunning) {
                    LoginActivity.start3(getCurrentActivity());
                    return;
                }
                FeedbackListActivity.start(getActivity(), "", "", "", "");
            }
        });
    }

    private void releaseWebView() {
        // CookieSyncManager.getInstance throws unless createInstance has run first.
        // removeAllCookie clears the cookies of every site in the app's WebView, not just those of
        // this page.
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        if (webView != null) {
            // Clients are detached and JavaScript is turned off before destroy, so no page
            // callback reaches this fragment during teardown.
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViews();
            // Deletes the app's whole cache directory, then clears the WebView's own cache.
            clearCache();
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
        }
    }

    private void initView(View view) {
        errorLayout = (RelativeLayout) view.findViewById(R.id.ll_error_layout);
        errorImage = (ImageView) view.findViewById(R.id.iv_error);
        loadingView = view.findViewById(R.id.home_loading);
        loadingImage = (ImageView) view.findViewById(R.id.loading_img);
        startAnimation(loadingImage);

        webContainer = (RelativeLayout) view.findViewById(R.id.rl_web_container);
        // A WebView left over from an earlier view of this fragment is destroyed before a new one
        // is built.
        if (webView != null) {
            webView.destroy();
        }
        webView = new BridgeWebView(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        webView.getSettings().setDomStorageEnabled(true);
        // Index 0 places it beneath any siblings already in the container.
        webContainer.addView(webView, 0);

        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebViewClient(new LoginWebViewClient(webView));

        registerHandlers();
        // pageType 2 without a URL falls through to the CAS login URL, as any other unlisted type
        // does.
        if (pageType == 0) {
            webView.loadUrl(AppConfig2.baseUrl + "#/getResult?isFree=true");
        } else if (pageType == 1) {
            webView.loadUrl(AppConfig2.carsiAuthUrl);
        } else if (pageType == 2 && !StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(AppConfig2.casLoginUrl);
        }
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy. EventBus refuses to register a class that
        // has no @Subscribe method, and onEventMainThread provides one.
        EventBus.getDefault().register(this);
    }

    /**
     * 接收主线程其他地方post的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CheckedFlag event) {
    }

    public void onSearchText(String query) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pages other than type 2 get the full release, which also wipes all cookies and the app
        // cache; type 2 only destroys the WebView and keeps its cookies.
        if (pageType != 2) {
            releaseWebView();
        } else if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public void clearCache() {
        deleteRecursively(getActivity().getApplicationContext().getCacheDir().getAbsoluteFile());
    }

    public void updateProgress(int newProgress) {
        if (loadFailed) {
            loadingView.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.VISIBLE);

            // A no-network toast is added only when a failed load reaches 100 and the device
            // reports no connection.
            if (newProgress == 100) {
                if (!NetworkUtils.isConnected(getContext())) {
                    ToastUtil.showShort("网络连接有误！");
                }
            }

        } else {
            errorImage.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            // Low progress shows the overlay only until the first report in the 95 to 100 band.
            // For example, reports of 10, 60 and 96 show the overlay, then hide it and raise
            // stallCount to 1, after which a new page's 20 leaves the web view visible.
            if (newProgress < 95 || newProgress > 100) {
                if (stallCount <= 0) {
                    loadingView.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
            } else {
                // The animation is stopped only while the overlay is still showing, so repeated
                // reports in the band just raise the counter.
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                    AbstractFragment.stopAnimation(loadingImage);
                    webView.setVisibility(View.VISIBLE);
                }
                stallCount++;
            }
        }
    }

    /**
     * Files are deleted directly, while directories are emptied depth-first and then deleted,
     * because File.delete removes only empty directories. A missing path is only logged.
     */
    public void deleteRecursively(File fileOrDirectory) {
        String path = "delete file path=" + fileOrDirectory.getAbsolutePath();
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isFile()) {
                fileOrDirectory.delete();
            } else if (fileOrDirectory.isDirectory()) {
                File[] files = fileOrDirectory.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
            fileOrDirectory.delete();
        } else {
            Log.e("TAG", "delete file no exists " + fileOrDirectory.getAbsolutePath());
        }
    }
}
