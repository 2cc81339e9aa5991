/*
 * Sets up the push and social-sharing SDKs, then registers the device for push and uses the result
 * to start login. registerPush keeps the PushAgent in appContext.pushAgent, installs a click
 * handler, registers, and then sets the push intent service. The register callback uses
 * GlobalState.isInitialized and the finalBind flag from initUmeng to choose between restoring a
 * saved session and logging in automatically.
 */
package com.galronor.kezhiphone.app;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.base.MyPushIntentService;
import com.galronor.kezhiphone.utils.LogUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

public class UmengInitializer {

    public void initUmeng(final AppContext appContext, final boolean finalBind) {
        Log.e("Umeng", "开始初始化");
        // 初始化友盟基础组件库
        UMConfigure.init(appContext, "YOUR_UMENG_APPKEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APPID", "YOUR_WEIXIN_APPSECRET");
        PlatformConfig.setWXFileProvider("com.galronor.kezhiphone.fileprovider");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APPKEY", "YOUR_SINA_APPSECRET", "http://sns.whalecloud.com");
        PlatformConfig.setSinaFileProvider("com.galronor.kezhiphone.fileprovider");
        PlatformConfig.setQQZone("YOUR_QQ_APPID", "YOUR_QQ_APPKEY");
        PlatformConfig.setQQFileProvider("com.galronor.kezhiphone.fileprovider");

        String logMessage = "初始化-是否登录" + finalBind;
        registerPush(appContext, finalBind);
    }

    public void registerPush(AppContext appContext, final boolean finalBind) {
        // 显示接收推送的声音
        appContext.pushAgent = PushAgent.getInstance(appContext);
        appContext.pushAgent.setNotificationPlaySound(1);

        // A notification click with a custom action shows the message's custom payload in a long
        // toast.
        UmengNotificationClickHandler viewContent = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
                String logMessage = "初始化-友盟推送" + msg.custom;
            }
        };
        appContext.pushAgent.setNotificationClickHandler(viewContent);
        appContext.pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.info("Login", "mPushAgent.register" + deviceToken);
                // Before initialization the saved session is restored whatever finalBind is;
                // afterwards auto-login runs only when finalBind is true.
                if (!GlobalState.isInitialized) {
                    UserLoginManager.restoreLoginSession();
                } else {
                    if (finalBind) {
                        UserLoginManager.autoLogin();
                    }
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.info("Umeng----register.", "onFailure" + s + "/n" + s1);

                // While the app is not yet initialized, a failed registration still restores the
                // session, so startup login does not depend on push; once initialized, a failure
                // triggers nothing.
                if (!GlobalState.isInitialized) {
                    UserLoginManager.restoreLoginSession();
                }
            }
        });
        appContext.pushAgent.setPushIntentServiceClass(MyPushIntentService.class);
    }
}
