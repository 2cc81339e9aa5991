/*
 * Sends a POST to the /Licence/Create endpoint for one contentId; the class has no fields and only
 * carries this call. It follows the same steps as the other request methods: contentId and
 * ApiName, then the system parameters, then the Token. A null callback makes it wait for the reply
 * and parse it.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

public class Licence implements Serializable {

    public static BaseResponse create(Object tag, long contentId, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("contentId", contentId);
            params.put("ApiName", "/Licence/Create");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                // A null response, an unsuccessful status or an IOException ends in null, and so
                // does the callback path.
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    return (BaseResponse) ParseUtils.fromJson(response.body().string(), type);
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
