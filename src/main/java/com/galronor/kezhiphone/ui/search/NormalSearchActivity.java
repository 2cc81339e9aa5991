/*
 * Shows a Baidu web search for a keyword passed in the launching Intent. start() stores the
 * keyword under the extra key equal to this class's simple name, and getIntentData() reads that
 * same key back. onCreate binds the layout, configures the WebView, then loads the search URL. The
 * back key steps through the web history before leaving, and onDestroy releases the WebView.
 */
package com.galronor.kezhiphone.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.binding.WebViewBinding;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.ActivityUtils;

public class NormalSearchActivity extends BaseActivity {

    private WebViewBinding binding;

    private WebView webView;
    private ImageView backButton;

    /**
     * Returns null when the Intent or its extras are missing; search() treats that like an empty
     * keyword and loads the bare home page.
     */
    private String getIntentData() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            return getIntent().getExtras().getString(NormalSearchActivity.class.getSimpleName());
        }
        return null;
    }

    private void initWebView() {
        webView = binding.webView;
        backButton = binding.image;
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Wide viewport with overview mode fits the page to the screen; zoom is allowed by pinch
        // only, because the on-screen zoom buttons are hidden.
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);//调整到适合webView的大小
        settings.setLoadWithOverviewMode(true);//页面自适应屏幕
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);// 设置内置的缩放控件,如果为false表示不支持缩放
        settings.setDisplayZoomControls(false);//隐藏自带的缩放按钮
        // Uses cached resources whenever present, even stale ones, and goes to the network only
        // for what is not cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setLoadsImagesAutomatically(true);
    }

    private void search() {
        String data = getIntentData();
        // An empty or missing keyword opens the bare home page; otherwise the keyword goes into
        // the wd query parameter, URL-encoded.
        webView.loadUrl("https://www.baidu.com" + (TextUtils.isEmpty(data) ? "" : "/s?wd=" + Uri.encode(data)));
    }


    /**
     * 开启普通搜索界面
     * @param from context
     * @param keyword 搜索关键词
     */
    public static void start(Activity from, String keyword) {
        // The extra key must match the one getIntentData reads, so both use the class's simple
        // name.
        Intent intent = new Intent(from, NormalSearchActivity.class);
        intent.putExtra(NormalSearchActivity.class.getSimpleName(), keyword);
        ActivityUtils.start(from, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initWebView, which takes the web view and back image from this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_normal_search);
        binding.executePendingBindings();
        initWebView();
        search();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the base teardown; the field is nulled so the destroyed view
        // is not reused.
        webView.destroy();
        webView = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes BACK only while there is web history to return to; otherwise the key goes to
        // the superclass.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
