/*
 * Holds the API base address and platform name as static fields shared by the whole process.
 */
package com.lzy.okserver;

import android.text.TextUtils;

public class SDKBaseUrl {
    public static String API_BASE_URL;

    public static String BridgePlatformName = "";

    /**
     * Unlike the two-argument form, this always overwrites, even with null or empty.
     */
    public static void init(String url){
        API_BASE_URL = url;
    }

    /**
     * 设置接口地址与平台名称，为空的参数不修改
     */
    public static void init(String url,String platformName){
        if (!TextUtils.isEmpty(url)){
            API_BASE_URL = url;
        }
        if (!TextUtils.isEmpty(platformName)){
            BridgePlatformName = platformName;
        }
    }
}
