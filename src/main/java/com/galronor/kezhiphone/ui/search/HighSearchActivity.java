/*
 * Shows a bridge-enabled web page. The page is GlobalState.currentTitle, or the index route under
 * BaseUrl.BASE_HOME_URL when that value is empty. onCreate inflates the layout, sets up the view,
 * and attaches the chrome client and listeners before loading, so progress is reported from the
 * first load onward. Each progress change posts a CheckedFlag on the default EventBus that tells
 * listeners whether the web history can go back.
 */
package com.galronor.kezhiphone.ui.search;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.base.events.CheckedFlag;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.StringUtils;

import galronor.netsdk.BaseUrl;

import org.greenrobot.eventbus.EventBus;

public class HighSearchActivity extends BaseActivity {

    private BridgeWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_high);
        initWebView();
        initWebViewClient();
        // A non-empty currentTitle is used verbatim as the URL; an empty one falls back to the
        // home index route.
        webView.loadUrl(StringUtils.isEmpty(GlobalState.currentTitle) ?
                BaseUrl.BASE_HOME_URL + "index.html#/index" : GlobalState.currentTitle);
    }

    private void initWebView() {
        webView = (BridgeWebView) findViewById(R.id.webView);
        // Turns off the HTTP cache, so each load goes to the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setDefaultHandler(new DefaultHandler());
    }

    private void initWebViewClient() {
        webView.getSettings().setTextZoom(100);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The flag is the inverse of canGoBack, so it is true only on the first history
                // entry. It is posted on every progress tick, so subscribers can receive the same
                // value many times during one load.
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
            }
        });
        // Returning true consumes long presses, which suppresses the web view's default long-press
        // handling.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.registerHandler("toUserCenter", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

            }
        });
    }

    public void updateProgress(int newProgress) {

    }

}
