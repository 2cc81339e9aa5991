/*
 * Wraps an inflated BridgeWebView in a frame layout and gives it a small API: loading a URL,
 * calling JavaScript handlers with a Gson-encoded value or a fixed string, and registering Java
 * handlers that pass the page's data to one listener. The web view is looked up and configured in
 * onFinishInflate, which must run before any of those methods. File chooser requests from the page
 * go to an optional listener.
 */
package hc.library.common.view.jsbridgewebview;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;

import hc.library.R;

/**
 * Frame layout wrapping a BridgeWebView for Java/JS calls.
 */
public class WebViewBaseControl<T> extends FrameLayout {
    private final String TAG = "WebViewBaseControl";
    private Context context;
    private OpenFileChooserListener openFileChooserListener;
    public BridgeWebView bridge_webview;//WebView

    public WebViewBaseControl(@NonNull Context context) {
        super(context);
        this.context = context;
        initializeViews(context);
        // A view built in code is not inflated from XML, so the framework would not call
        // onFinishInflate for it; calling it here is what sets up bridge_webview.
        onFinishInflate();
    }

    private void initializeViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.control_webview_layout, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // bridge_webview is assigned here; the one-argument constructor calls this directly. Until
        // this runs it is null, and the load and call methods below would throw.
        bridge_webview = (BridgeWebView) findViewById(R.id.bridge_webview);
        bridge_webview.setDefaultHandler(new DefaultHandler());
        // All three openFileChooser variants end in the one-argument form, which drops the request
        // when no listener is set.
        bridge_webview.setWebChromeClient(new WebChromeClient(){
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture){
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg){
                if (openFileChooserListener != null) {
                    openFileChooserListener.openFileListener(uploadMsg);
                }
            }

        });

    }

    /**
     * When this view is inflated from XML, the framework calls onFinishInflate after inflation,
     * and that call assigns bridge_webview.
     */
    public WebViewBaseControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initializeViews(context);
    }

    public WebViewBaseControl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initializeViews(context);
    }

    //调用js的方法
    public void setCallHandlerJson(String methodname, T data) {
        // The value is serialised with Gson and sent as JSON text; the page's reply reaches an
        // empty callback and is discarded.
        Gson gson = new Gson();
        bridge_webview.callHandler(methodname, gson.toJson(data), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }

        });
    }

    //调用js的方法
    public void setCallHandlerString(String methodname) {
        // Sends a fixed text payload rather than caller data, and the reply is ignored.
        bridge_webview.callHandler(methodname, "data from Java", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }

        });
    }

    //设置要加载的WebView 的url
    public void setLoadUrl(String url) {
        bridge_webview.loadUrl(url);
    }

    //注册JS到Java的接口方法 JS要调用的方法
    public void setRegisterHandler(String methodname) {
        // Each call from the page first hands its data to registerHandlerListen, if set, and then
        // always answers with a fixed text, so the page gets a reply even with no listener.
        bridge_webview.registerHandler(methodname, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (registerHandlerListen != null) {
                    registerHandlerListen.mHandlerListen(data);
                }
                function.onCallBack("submitFromWeb exe, response data 中文 from Java111111111111");
            }

        });

    }

    //注册JS到Java的接口方法时的监听回调
    RegisterHandlerListen registerHandlerListen;

    /**
     * One listener is shared by every name registered through setRegisterHandler, and it receives
     * only the data, not the name.
     */
    public void setRegisterHandlerListen(RegisterHandlerListen registerHandlerListen) {
        this.registerHandlerListen = registerHandlerListen;
    }

    public interface RegisterHandlerListen {
        void mHandlerListen(String data);
    }

    //打开手机相册监听
    public void setopenFileChooserListener(OpenFileChooserListener openFileChooserListener) {
        // A null argument is ignored, so a listener once set stays until it is replaced.
        if (openFileChooserListener != null) {
            this.openFileChooserListener = openFileChooserListener;
        }

    }
}
