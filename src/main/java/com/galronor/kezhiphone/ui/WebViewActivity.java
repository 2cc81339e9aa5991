/*
 * Shows a page from the "url" extra in a bridge-enabled WebView under a fixed title, with a
 * loading overlay and an error panel on top. onCreate reads the URL before initWebView, which
 * configures the settings, starts the load and installs a WebChromeClient. Page titles that
 * contain known error phrases set loadFailed, and each progress callback runs updateProgress,
 * which uses that flag and the progress value to pick which of the three layers is visible.
 */
package com.galronor.kezhiphone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.NetworkUtils;
import hc.library.common.utils.ToastUtil;

import galronor.netsdk.R;

public class WebViewActivity extends BaseActivity implements View.OnClickListener{

    private BridgeWebView webView;
    private RelativeLayout loadingLayout;
    private ImageView loadingImage;
    private RelativeLayout errorLayout;

    private TextView titleText;
    private ImageView backImage;
    private String url;
    /**
     * Set by onReceivedTitle and read by updateProgress; if the title arrives after a progress
     * update, the error panel only appears on the next progress callback.
     */
    private boolean loadFailed = false;

    private void initWebView() {
        webView = (BridgeWebView) findViewById(R.id.wbWebView);
        backImage = (ImageView) findViewById(R.id.ivLeftTitle);
        loadingLayout = (RelativeLayout) findViewById(R.id.rlLoading);
        loadingImage = (ImageView) findViewById(R.id.ivLoading);
        titleText = (TextView) findViewById(com.lzy.okserver.R.id.title);
        errorLayout = (RelativeLayout) findViewById(R.id.rlError);
        // Every load goes to the network instead of the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setDefaultHandler(new DefaultHandler());


        // 开启DOM存储
        webView.getSettings().setDomStorageEnabled(true);
        // 开启数据库存储
        webView.getSettings().setDatabaseEnabled(true);
        // 打开js的使用权限
        webView.getSettings().setJavaScriptEnabled(true);
        // loadUrl returns before the page loads, so the chrome client installed below still
        // receives the progress and title callbacks for this load.
        webView.loadUrl(url);

        // 设置页面的缩放倍数
        webView.getSettings().setTextZoom(100 * 1);



        // 监听加载进度和页面标题
        webView.setWebChromeClient(new WebChromeClient() {
                                       @Override
                                       public void onProgressChanged(WebView view, int newProgress) {
                                           super.onProgressChanged(view, newProgress);
                                           updateProgress(newProgress);
                                       }

                                       @Override
                                       public void onReceivedTitle(WebView view, String title) {
                                           super.onReceivedTitle(view, title);

                                           // Any of the three phrases marks the load as failed;
                                           // every other title, including an empty or null one,
                                           // resets the flag to false.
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

        titleText.setText("科学文库");

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        url = this.getIntent().getStringExtra("url");
        initWebView();
    }

    /**
     * Callers use this to open the page; the URL travels as the "url" extra that onCreate reads.
     */
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public void updateProgress(int progress) {
        errorLayout.setVisibility(View.GONE);
        // The animation is started on every callback and stopped only when the overlay is hidden.
        startAnimation(loadingImage);
        // Example: progress 96 with the overlay visible hides the overlay and shows the page; this
        // runs even when loadFailed is set, but the block below then hides the page again in
        // favour of the error panel.
        if (progress >= 95 && progress <= 100 && loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
            stopAnimation(loadingImage);
            webView.setVisibility(View.VISIBLE);
        }

        // On failure only the error panel stays visible, and at 100 percent with no connection a
        // network toast is added.
        if (loadFailed) {
            loadingLayout.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            if (progress == 100 && !NetworkUtils.isConnected(this)) {
                ToastUtil.showLong(getResources().getString(R.string.network_error_hint));
            }
        } else {
            errorLayout.setVisibility(View.GONE);
            if (progress >= 95 && progress <= 100) {
                if (loadingLayout.getVisibility() == View.VISIBLE) {
                    loadingLayout.setVisibility(View.GONE);
                    stopAnimation(loadingImage);
                    webView.setVisibility(View.VISIBLE);
                }
            } else {
                // Example: progress 40 on a good load keeps the overlay visible and the page
                // hidden until progress reaches 95.
                loadingLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}
