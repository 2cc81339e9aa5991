/*
 * Process-wide static holder for the current user, organization, app and token values. The device
 * token is fetched from DeviceUtils on demand, and it can also be set directly.
 */
package com.lzy.okserver.app;

import android.content.Context;

import hc.library.common.utils.StringUtils;
import com.lzy.okserver.net.Device;
import com.lzy.okserver.utils.DeviceUtils;

public class AppGlobal {
    /**
     * 当前应用对自己的联系人分配的唯一身份标识
     */
    public static long userId;

    /**
     * 机构ID
     */
    public static String organizationId="";

    /**
     * 机构Eid
     */
    public static String organizationExternalId="";

    /**
     * 应用ID
     */
    public static long appId = 23;

    /**
     * 当前应用对自己的联系人分配的别名唯一标识
     */
    public static long aliasUserId;

    /**
     * Token
     */
    private static String accessToken = "";

    private static String deviceToken = "";

    /**
     * 设备参数（只读）
     */
    public static Device device;

    public static String getAccessToken() {
        return accessToken;
    }

    public static String getDeviceToken(Context context) {
        // An empty value triggers a new lookup, so after setDeviceToken("") the next call fetches
        // again.
        if(StringUtils.isEmpty(deviceToken)) {
            deviceToken = DeviceUtils.getDeviceToken(context);
        }
        return deviceToken;
    }

    public static void setAccessToken(String accessToken) {
        AppGlobal.accessToken = accessToken;
    }

    public static void setDeviceToken(String deviceToken) {
        AppGlobal.deviceToken = deviceToken;
    }

    /**
     * Resets the token to an empty string rather than null, so getAccessToken returns ""
     * afterwards.
     */
    public static void removeAccessToken() {
        accessToken = "";
    }


}
