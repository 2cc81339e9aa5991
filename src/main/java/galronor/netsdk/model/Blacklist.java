/*
 * Runs one blocking or asynchronous GET for the blacklist check before an add. It uses the same
 * ApiName, system parameter and Token steps as the other calls but sends to BaseUrl.API_BASE_URL
 * with "/transfer" removed.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

/**
 * url黑名单
 */
public class Blacklist {

    // 增之前检索黑名单
    public static BaseResponse CheckPreAdd(Object tag, StringCallback callback) {
        // Sends nothing besides the route and system parameters. String.replace removes every
        // "/transfer" occurrence, and a base URL without one is used unchanged.
        try {
            HttpParams params = new HttpParams();

            params.put("ApiName", "/blacklist/CheckPreAdd");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                // 特殊接口；  BaseUrl去除/transfer
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL.replace("/transfer", ""), params);
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>(){}.getType());
                } else if (response != null) {
                    response.close();
                }
            } else {
                // The asynchronous path strips the base URL the same way, so both paths reach the
                // same address.
                ApiClient.get(tag, BaseUrl.API_BASE_URL.replace("/transfer", ""), params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
