/*
 * Asks the server whether a resource is on the shelf, either blocking for a parsed answer or
 * handing the raw reply to a callback. isOnShelf puts the id, type and route name into the
 * parameters, adds the shared system parameters and then a Token built from them, and sends a GET
 * to the base URL plus that same route.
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

public class Resource implements Serializable {

   public static BaseResponse<Boolean> isOnShelf(Object tag, int resourceId, int resourceType, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", resourceId);
            params.put("type", resourceType);
            params.put("ApiName", "/Read/Resource/IsOnShelf");
            ApiClient.setSystemParameters(params);
            // getToken is handed the parameters as they stand at this point, so anything it should
            // cover must be put before this line.
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                okhttp3.Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL + "/Read/Resource/IsOnShelf", params);
                // On a failed status only the body is closed and control falls through to return
                // null, just as after an IOException.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // Gson needs this anonymous TypeToken subclass to keep the Boolean payload
                    // type, which erasure would otherwise drop.
                    Type jsonType = new TypeToken<BaseResponse<Boolean>>() {
                    }.getType();
                    return (BaseResponse) ParseUtils.fromJson(response.body().string(), jsonType);
                }
            } else {
                // In the callback case the method returns null at once and the answer reaches only
                // the callback.
                ApiClient.get(tag, BaseUrl.API_BASE_URL + "/Read/Resource/IsOnShelf", params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
