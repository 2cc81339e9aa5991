/*
 * Builds the form for an authorize call and posts it through ApiClient. Each overload puts the
 * caller's fields and isOnline=true, adds the system parameters, then adds a token computed from
 * the form so far under the name ApiConfig gives. With a null callback the post blocks, goes to
 * BaseUrl plus the authorize API name, and its body is parsed into BaseResponse<AuthorizeCert>.
 * With a callback the post is asynchronous and null is returned at once. An IOException is
 * printed, and the method returns null.
 */
package com.lzy.okserver.bean;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okserver.ApiClient;
import com.lzy.okserver.ParseUtils;
import com.lzy.okserver.app.ApiConfig;

import java.io.IOException;

import okhttp3.Response;

public abstract class BaseAuthorize {

    public static BaseResponse<AuthorizeCert> checkAuthorize(String BaseUrl, Object TagHeaderRef,
                                                      String AuthorzieParameters, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("AuthorzieParameters", AuthorzieParameters, new boolean[0]);
            params.put("isOnline", true, new boolean[0]);
            ApiClient.setSystemParameters(params);
            // getToken receives the parameters filled so far, so any field meant to be part of
            // what it sees must be put before this line.
            params.put(ApiConfig.getTokenName(), ApiClient.getToken(params), new boolean[0]);
            if (null == callback) {// 同步请求判断
            Response response1 = ApiClient.post(TagHeaderRef, BaseUrl + ApiConfig.getAuthorizeApiName(), params);
            if (null != response1 && response1.isSuccessful()) {
                // string() reads the whole body and closes it.
                String body = response1.body().string();
                // Unchecked cast: the anonymous TypeToken carries the generic type for parsing.
                return (BaseResponse<AuthorizeCert>) ParseUtils.fromJson(body, new TypeToken<BaseResponse<AuthorizeCert>>(){}.getType());
            } else if (null != response1 && null != response1.body()) {
                // On a non-success status the body is closed to release the connection, and null
                // is returned.
                response1.body().close();
            }
            } else {
                // This branch posts to BaseUrl as given, with no API name added. Its outcome
                // reaches only the callback, and this method returns null.
                ApiClient.post(TagHeaderRef, BaseUrl , params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static BaseResponse<AuthorizeCert> checkAuthorize(String BaseUrl, Object TagHeaderRef,
                                                             String AuthorzieParameters,
                                                             String licenceResult,
                                                             StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("AuthorzieParameters", AuthorzieParameters, new boolean[0]);
            // The only difference from the three-argument form: licenceResult goes in as an extra
            // field, still before the token.
            params.put("licenceResult",licenceResult,new boolean[0]);
            params.put("isOnline", true, new boolean[0]);
            ApiClient.setSystemParameters(params);
            params.put(ApiConfig.getTokenName(), ApiClient.getToken(params), new boolean[0]);
            if (null == callback) {// 同步请求判断
                Response response1 = ApiClient.post(TagHeaderRef, BaseUrl + ApiConfig.getAuthorizeApiName(), params);
                if (null != response1 && response1.isSuccessful()) {
                    String body = response1.body().string();
                    return (BaseResponse<AuthorizeCert>) ParseUtils.fromJson(body, new TypeToken<BaseResponse<AuthorizeCert>>(){}.getType());
                } else if (null != response1 && null != response1.body()) {
                    response1.body().close();
                }
            } else {
                ApiClient.post(TagHeaderRef, BaseUrl , params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


}
