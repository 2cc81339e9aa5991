/*
 * Sends a request that creates an object strategy, posting a strategy mode, an object type and
 * three id strings to the shared base URL, with ApiName selecting the endpoint. The class has no
 * fields and only this one static call. It first builds the parameters, then adds a token, then
 * sends. Without a callback it returns a parsed BaseResponse; with one it returns null.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.ParseUtils;

public class ObjectStrategy implements Serializable{

    /**
     * strategyIds, categoryIds and objectIds are put as given, so any list format the server
     * expects must already be in each string; nothing here checks them for null or empty.
     */
    public static BaseResponse create(Object tag, int strategyMode, String strategyIds, String categoryIds,
                                      int objectType, String objectIds, StringCallback stringCallback){

        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("strategyMode", strategyMode);
            httpParams.put("strategyIds", strategyIds);
            httpParams.put("categoryIds", categoryIds);
            httpParams.put("objectType", objectType);
            httpParams.put("objectIds", objectIds);
            httpParams.put("ApiName", "/v1/api/objectstrategy/create");
            ApiClient.setSystemParameters(httpParams);

            httpParams.put("Token", ApiClient.getToken(httpParams));

            // A null callback selects a blocking POST whose result is returned. Otherwise the POST
            // is queued with the callback and null comes back.
            if (stringCallback == null) {
                okhttp3.Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {

                    String strResult = response.body().string();
                    BaseResponse baseResponse = ParseUtils.fromJson(strResult, new TypeToken<BaseResponse>() {
                    }.getType());

                    return baseResponse;
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams, stringCallback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

}
