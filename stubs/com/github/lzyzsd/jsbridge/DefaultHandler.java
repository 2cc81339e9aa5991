// Stand-in for the jsbridge library's com.github.lzyzsd.jsbridge.DefaultHandler (not served): the
// handler for page calls that name no registered handler; it answers with an empty string so the
// page's callback is not left waiting.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
