// Stand-in for the jsbridge library's com.github.lzyzsd.jsbridge.BridgeWebView (not served): a
// WebView with a two-way call bridge between the app and the page.
//
// App side: registerHandler(name, handler) makes a handler callable from the page by name,
// setDefaultHandler answers page calls that name none (or an unknown one), and
// callHandler(name, data, callback) calls the page's handler of that name; its answer reaches the
// callback. Calls made before the page side is in place wait for it.
// Page side: once a page has loaded (BridgeWebViewClient.onPageFinished), window.WebViewJavascriptBridge
// offers callHandler(name, data, callback), send(data, callback), registerHandler(name, fn(data,
// respond)) and init(fn(data, respond)) for unnamed calls, and the document receives a
// "WebViewJavascriptBridgeReady" event. The two sides talk through a JavaScript interface object;
// the app's handlers and callbacks run on the main thread.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    /** Name of the JavaScript interface object the page side talks to. */
    static final String NATIVE_NAME = "__jsbridgeNative";

    private static final String PAGE_SIDE = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},seq=0,defaultHandler=null,n=window." + NATIVE_NAME + ";"
            + "function str(d){return d===undefined||d===null?'':(typeof d==='string'?d:JSON.stringify(d));}"
            + "function call(name,data,cb){var id='';if(cb){id='js_'+(++seq);callbacks[id]=cb;}n.call(name||'',str(data),id);}"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:call,"
            + "send:function(data,cb){call('',data,cb);},"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "init:function(fn){defaultHandler=fn;},"
            + "_fromNative:function(name,data,id){var fn=(name&&handlers[name])||defaultHandler;"
            + "var respond=function(r){if(id){n.response(id,str(r));}};if(fn){fn(data,respond);}},"
            + "_fromNativeResponse:function(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}}"
            + "};"
            + "var ev=document.createEvent('Events');ev.initEvent('WebViewJavascriptBridgeReady');"
            + "ev.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(ev);"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final List<String> waiting = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();
    private boolean pageReady;
    private long nextCallbackId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Calls the page's handler of that name with data; its answer goes to callBack (may be null). */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String id = "";
        if (callBack != null) {
            id = "native_" + (++nextCallbackId);
            callbacks.put(id, callBack);
        }
        run("WebViewJavascriptBridge._fromNative(" + JSONObject.quote(handlerName == null ? "" : handlerName)
                + "," + JSONObject.quote(data == null ? "" : data) + "," + JSONObject.quote(id) + ");");
    }

    @Override
    public void loadUrl(String url) {
        pageReady = false;
        super.loadUrl(url);
    }

    /** Called by BridgeWebViewClient when a new page starts: calls wait for its bridge. */
    void onPageStarting() {
        pageReady = false;
    }

    /** Called by BridgeWebViewClient when a page has loaded: puts the page side in, sends what waits. */
    void onPageLoaded() {
        evaluateJavascript(PAGE_SIDE, null);
        pageReady = true;
        List<String> pending = new ArrayList<>(waiting);
        waiting.clear();
        for (String script : pending) {
            evaluateJavascript(script, null);
        }
    }

    private void run(String script) {
        if (pageReady) {
            evaluateJavascript(script, null);
        } else {
            waiting.add(script);
        }
    }

    /** A call from the page: the handler registered under the name, else the default handler. */
    private void fromPage(String handlerName, String data, final String callbackId) {
        BridgeHandler handler = TextUtils.isEmpty(handlerName) ? null : handlers.get(handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler == null) {
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String answer) {
                if (!TextUtils.isEmpty(callbackId)) {
                    run("WebViewJavascriptBridge._fromNativeResponse(" + JSONObject.quote(callbackId)
                            + "," + JSONObject.quote(answer == null ? "" : answer) + ");");
                }
            }
        });
    }

    /** The object the page side calls; WebView calls it off the main thread. */
    private class NativeSide {

        @JavascriptInterface
        public void call(final String handlerName, final String data, final String callbackId) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    fromPage(handlerName, data, callbackId);
                }
            });
        }

        @JavascriptInterface
        public void response(final String callbackId, final String data) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callBack = callbacks.remove(callbackId);
                    if (callBack != null) {
                        callBack.onCallBack(data);
                    }
                }
            });
        }
    }
}
