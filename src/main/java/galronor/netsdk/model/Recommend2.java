/*
 * Sends two recommendation requests that are built the same way: request fields go into an
 * HttpParams, then the ApiName path, then the system parameters, and last a Token computed from
 * everything already put. With no callback the call blocks and returns the parsed BaseResponse, or
 * null on a failed status or an IOException. With a callback the request is handed off and the
 * method returns null at once.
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

public class Recommend2 implements Serializable{
    /**
     * @dataJson dataJson
     *
     */

    public static BaseResponse create(Object tag, String dataJson, StringCallback callback){
        try{
            HttpParams param = new HttpParams();
            param.put("dataJson", dataJson);
            param.put("ApiName", "/ecommerce/php/recommend/create");
            ApiClient.setSystemParameters(param);
            // Token is put last because getToken is handed the filled param, and a parameter added
            // after this line would not be part of what it saw.
            param.put("Token", ApiClient.getToken(param));
            if (null == callback) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, param);
                // A non-success response still holds an open body, so it is closed here and
                // control falls through to return null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // string() reads the whole body and closes it; the raw BaseResponse type
                    // leaves any data payload untyped.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>(){}.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, param, callback);
            }
        }catch(IOException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @objectId  item id
     *
     */

    public static BaseResponse order(Object tag, long objectId, StringCallback callback){
        // Same flow as create, with objectId as the only request field.
        try{
            HttpParams param = new HttpParams();
            param.put("objectId", objectId);
            param.put("ApiName", "/ecommerce/php/recommend/order");
            ApiClient.setSystemParameters(param);
            param.put("Token", ApiClient.getToken(param));
            if (null == callback) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, param);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>(){}.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, param, callback);
            }
        }catch(IOException e){
            e.printStackTrace();
        }
        return null;
    }
}
