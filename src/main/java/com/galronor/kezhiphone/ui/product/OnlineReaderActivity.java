/*
 * Shows a web page in a JS-bridge WebView with a loading view, an error panel, and back and home
 * buttons. start stores its string argument under the "libraryUrl" extra, which readUrlFromIntent
 * reads as the url to load, so callers pass the address itself. onCreate sets up the layout, url,
 * views, WebView client and bridge handlers in that order, because each step uses fields the
 * previous one filled. Progress callbacks switch between the loading, page and error views, using
 * the loadFailed flag that title callbacks set.
 */
package com.galronor.kezhiphone.ui.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.galronor.kezhiphone.base.events.EmptyModelA;
import com.galronor.kezhiphone.ui.MainActivity;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.ActivityUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.jsbridgewebview.MyBridgeVebView;

import galronor.netsdk.R;

import org.greenrobot.eventbus.EventBus;

public class OnlineReaderActivity extends BaseActivity implements View.OnClickListener {

    private MyBridgeVebView webView;
    private String url;
    private ViewGroup loadingView;
    private ImageView loadingImage;
    private ImageView homeButton;
    private ImageView backButton;
    private ImageView errorIcon;

    private RelativeLayout errorLayout;
    private TextView retryText;

    private Handler handler = new Handler();

    /**
     * Counts progress callbacks at 95 or above across all loads. The count decides whether the
     * loading view may reappear and whether the load event is posted.
     */
    private int pageLoadCount = 0;

    /**
     * Set by onReceivedTitle when the title contains either of two error phrases; while it is
     * true, progress updates show the error panel.
     */
    private boolean loadFailed;
    /**
     * 设置点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry reloads the same url; the error panel stays until a new title clears
            // loadFailed.
            case R.id.tv_error_again:
                webView.loadUrl(url);
                break;

            case R.id.iv_back:
                finish();
                break;
            // Opens the main screen and finishes this one so it does not stay on the back stack.
            case R.id.iv_home:
                MainActivity.start(OnlineReaderActivity.this);
                finish();
                break;
            default:
                break;
        }
    }

    public static void start(Activity context, String externalId) {
        Intent intent = new Intent(context, OnlineReaderActivity.class);
        intent.putExtra("libraryUrl", externalId);
        ActivityUtils.start(context, intent);
    }

    /**
     * Without extras, url stays null; with extras but no "libraryUrl" key, url becomes an empty
     * string.
     */
    private void readUrlFromIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String externalId = getIntent().getExtras().getString("externalId", "");
            url = getIntent().getExtras().getString("libraryUrl", "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_reader);
        readUrlFromIntent();
        //初始化控件
        initViews();
        setupWebView();
        registerBridgeHandlers();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        homeButton = (ImageView) findViewById(R.id.iv_home);
        errorLayout = (RelativeLayout) findViewById(R.id.rl_error);
        errorIcon = (ImageView) findViewById(R.id.iv_erroricon);
        retryText = (TextView) findViewById(R.id.tv_error_again);
        loadingImage = (ImageView) findViewById(R.id.loading_img);
        loadingView = (ViewGroup) findViewById(R.id.home_loading);
        webView = (MyBridgeVebView) findViewById(R.id.mbv_online_read_web);
        // LOAD_NO_CACHE makes the WebView load from the network instead of cached copies. The
        // loading animation starts here, before any page progress arrives.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        startAnimation(loadingImage);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        retryText.setOnClickListener(this);

    }

    private void setupWebView() {
        webView.setWebChromeClient(new WebChromeClient() {
            // Worked sequence: a first load reporting 10, 50, 96 and 100 shows the loading view at
            // 10 and 50 while the count is 0. At 96 it hides the view, posts EmptyModelA once and
            // sets the count to 1, and at 100 the count reaches 2. A later load reporting 30 then
            // leaves the loading view hidden, since the count is above 1.
            public void onProgressChanged(WebView view, final int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (loadFailed){

                    loadingView.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                    errorIcon.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.VISIBLE);
                    String message = "--->"+newProgress;
                }else {

                    errorIcon.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);

                    // Views and the animation change only while the loading view is still visible;
                    // repeated callbacks in this range just raise the count.
                    if (newProgress >= 95 && newProgress <= 100) {
                        if (loadingView.getVisibility() == View.VISIBLE) {
                            loadingView.setVisibility(View.GONE);
                            stopAnimation(loadingImage);
                            webView.setVisibility(View.VISIBLE);
                        }
                        String message = "--->"+newProgress;
                        if (pageLoadCount <= 0) {
                            EventBus.getDefault().post(new EmptyModelA());
                        }
                        pageLoadCount++;
                    } else {
                        if (pageLoadCount <= 1) {
                            loadingView.setVisibility(View.VISIBLE);
                            String message = "--->"+pageLoadCount;
                            webView.setVisibility(View.VISIBLE);
                        }
                        String message = "--->"+newProgress;
                    }
                }

            }


            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                String message = "--->"+title;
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
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(url);

        String message = "--->"+url;
        // Lets page script hide the loading view and show the WebView, replying with "好".
        webView.registerHandler("hideLoadingView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                loadingView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                function.onCallBack("好");
            }
        });
    }

    private void registerBridgeHandlers() {
        // Answers every call with "true" and does nothing else.
        webView.registerHandler("nativeToWebSearch", new BridgeHandler() {

            @Override
            public void handler(String poiId, CallBackFunction function) {
                function.onCallBack("true");
            }
        });
        // Replies before finishing the activity.
        webView.registerHandler("back", new BridgeHandler() {

            @Override
            public void handler(String poiId, CallBackFunction function) {
                function.onCallBack("好");
                OnlineReaderActivity.this.finish();

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the child views, then destroys the WebView.
        if (webView!=null){
            webView.removeAllViews();
            webView.destroy();
        }
    }

}
