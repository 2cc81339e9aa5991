// Stand-in for the jsbridge library's com.github.lzyzsd.jsbridge.BridgeHandler (not served): a
// native handler that the page calls by name through BridgeWebView.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    /** data is what the page sent; function answers the page's callback. */
    void handler(String data, CallBackFunction function);
}
