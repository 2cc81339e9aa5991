/*
 * Holds the redirect URL for live or on-demand playback and offers a static checkout call that
 * fetches it. The call blocks and returns the parsed reply when no callback is given, and is
 * asynchronous otherwise.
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

import okhttp3.Response;

/**
 * 直播点播跳转
 */
public class Checkout implements Serializable {

    private String Url;

    /**
     * 直播点播跳转
     *
     * @param name       直播点播栏目别名
     * @param isLive     是否直播 True 直播 否则点播
     * @param callback   回调函数
     * @return
     */
    public static BaseResponse<Checkout> checkout(Object tag, String name, String isLive, final StringCallback callback) {

        try {
            HttpParams params = new HttpParams();
            params.put("name", name);
            // The isLive argument is sent under the parameter key isIndex.
            params.put("isIndex", isLive);
            String ApiName = "/v1/admin/checkout/checkout";
            params.put("ApiName", ApiName);
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                // Unlike the other calls in these models, the endpoint path is appended to the
                // base URL here as well as being sent as the ApiName parameter.
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL + ApiName, params);
                // An unsuccessful response has its body closed before the success check. A
                // successful one is left open for string() to read and close.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<Checkout>>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL + ApiName, params, callback);
            }
        } catch (IOException e) {
            // IOExceptions are printed and swallowed, so the caller gets the same null as for a
            // failed status.
            e.printStackTrace();
        }
        return null;
    }


    public String getUrl() {
        return Url;
    }


    public void setUrl(String url) {
        Url = url;
    }

}
