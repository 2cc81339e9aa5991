// Stand-in for the jsbridge library's com.github.lzyzsd.jsbridge.CallBackFunction (not served): the
// answer channel of one bridge call, in either direction.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
