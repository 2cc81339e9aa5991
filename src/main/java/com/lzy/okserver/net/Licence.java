/*
 * Requests a licence for a content item and data file and returns the parsed
 * AuthorzieParametersBean response. Both create overloads send the same contentId,
 * dataFileExternalId, system parameters and Token. The first posts to /Licence/GetLicence under
 * SDKBaseUrl.API_BASE_URL; the second posts to a caller-given URL. A null callback makes the call
 * synchronous and returns the parsed body. Otherwise the result goes to the callback and null is
 * returned.
 */
package com.lzy.okserver.net;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okserver.ApiClient;
import com.lzy.okserver.ParseUtils;
import com.lzy.okserver.SDKBaseUrl;
import com.lzy.okserver.bean.AuthorzieParametersBean;
import com.lzy.okserver.bean.BaseResponse;

import java.io.IOException;
import java.io.Serializable;

import okhttp3.Response;

public class Licence implements Serializable {
    /**
     * Returns null on the callback path, after a non-success status and after an IOException; only
     * a successful synchronous call yields a parsed response.
     */
    public static BaseResponse<AuthorzieParametersBean> create(Object tag, long contentId, String dataFileExternalId, StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            params.put("contentId",contentId);
            params.put("dataFileExternalId",dataFileExternalId);
            ApiClient.setSystemParameters(params);
            // Token is added last, so it is derived from the contentId, the file id and the system
            // parameters already in params.
            params.put("Token",ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, SDKBaseUrl.API_BASE_URL+"/Licence/GetLicence", params);
                if (response != null && response.isSuccessful()) {
                    return (BaseResponse<AuthorzieParametersBean>) ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<AuthorzieParametersBean>>() {
                    }.getType());
                }
            }else {
                ApiClient.post(tag, SDKBaseUrl.API_BASE_URL+"/Licence/GetLicence", params, callback);
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        return null;
    }


    /**
     * authorzieUrl is used as the full request URL and is not appended to API_BASE_URL.
     */
    public static BaseResponse<AuthorzieParametersBean> create(Object tag, String authorzieUrl, long contentId, String dataFileExternalId, StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            params.put("contentId",contentId);
            params.put("dataFileExternalId",dataFileExternalId);
            ApiClient.setSystemParameters(params);
            params.put("Token",ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, authorzieUrl, params);
                if (response != null && response.isSuccessful()) {
                    return (BaseResponse<AuthorzieParametersBean>) ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<AuthorzieParametersBean>>() {
                    }.getType());
                }
            }else {
                ApiClient.post(tag, authorzieUrl, params, callback);
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        return null;
    }
}
