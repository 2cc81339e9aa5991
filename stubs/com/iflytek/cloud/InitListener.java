// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served; a cloud speech engine that is not rebuilt): told when a synthesizer is ready (code 0) or failed.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
