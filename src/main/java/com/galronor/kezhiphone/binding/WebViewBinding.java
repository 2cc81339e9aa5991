/*
 * Abstract binding that stores an ImageView and a WebView handed in by a subclass such as
 * WebContainerBinding, after passing the component, root and field count to ViewDataBinding.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

public abstract class WebViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;
    /**
     * Public and final, so callers reach the web view directly once the binding is built.
     */
    @NonNull
    public final WebView webView;

    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ImageView image, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.webView = webView;
    }


}
