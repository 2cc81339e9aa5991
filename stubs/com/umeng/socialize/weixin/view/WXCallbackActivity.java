// Stand-in for Umeng share's com.umeng.socialize.weixin.view.WXCallbackActivity (not served): the
// screen WeChat returns to after a share or a sign-in. It hands the intent to the served WeChat
// SDK's handler interface and closes; the stand-in share service never sends anyone to WeChat,
// so nothing waits for the answer.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
