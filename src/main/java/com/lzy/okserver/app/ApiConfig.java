/*
 * Picks platform-specific API path and header field names from the static Mode, which defaults to
 * MS. Each getter reads Mode when called, so reassigning Mode affects only later calls.
 */
package com.lzy.okserver.app;

public class ApiConfig {
    public static final int KZ = 1;
    public static final int MS = 2;

    public static final int DCD = 3;
    public static final int HYSG = 4;
    // 当前接入平台
    public static int Mode = MS;


    // 获取授权接口名称
    public static String getAuthorizeApiName() {

        String StringAuthorize = "";
        // DCD, MS and any unknown Mode share the NewAuthorize path. HYSG uses Authorize, and KZ
        // gets an empty string.
        switch (Mode) {
            case DCD:
            case MS:
            default:
                StringAuthorize = "/resource/net/content/NewAuthorize";
                break;
            case HYSG:
                StringAuthorize = "/resource/net/content/Authorize";
                break;
            case KZ:
                StringAuthorize = "";
                break;
        }
        return StringAuthorize;
    }


    // 应用的AppId字段名称
    public static String getAppIdName() {
        String appIdString = "";
        // KZ, DCD and unknown modes use the plain names appid, Token and deviceToken. MS and HYSG
        // use the X_Public_ prefixed names. The two getters below follow the same split.
        switch (Mode) {
            case KZ:
            case DCD:
            default:
                appIdString = "appid";
                break;
            case MS:
            case HYSG:
                appIdString = "X_Public_AppId";
        }
        return appIdString;
    }


    // 应用的Token字段名称
    public static String getTokenName() {
        String appIdString = "";
        switch (Mode) {
            case KZ:
            case DCD:
            default:
                appIdString = "Token";
                break;
            case MS:
            case HYSG:
                appIdString = "X_Public_Token";
        }
        return appIdString;
    }

    // 应用的DeviceToken字段名称
    public static String getDeviceTokenName() {
        String appIdString = "";
        switch (Mode) {
            case KZ:
            case DCD:
            default:
                appIdString = "deviceToken";
                break;
            case MS:
            case HYSG:
                appIdString = "X_Public_DeviceToken";
                break;
        }
        return appIdString;
    }
}
