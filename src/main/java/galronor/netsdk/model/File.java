/*
 * Holds the url of an uploaded file and sends a file to the upload API. The call either blocks and
 * returns the parsed reply, or hands the reply to an OkGo callback. The params are filled in a
 * fixed order: the file and ApiName, then the system parameters, then a Token computed from
 * everything already put. Any new parameter must be put before the Token line, or getToken never
 * sees it.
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

public class File implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns null when a callback is given, when IOException is thrown, or when the response is
     * missing or unsuccessful. Only a successful blocking call yields a value.
     */
    public static BaseResponse<File> uploadPhp(Object cancelTag, java.io.File file, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("file", file);
            params.put("ApiName", "/v1/api/file/upload");

            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                Response response = ApiClient.post(cancelTag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    Type type = new TypeToken<BaseResponse<File>>() {
                    }.getType();
                    return ParseUtils.fromJson(json, type);
                }
            } else {
                ApiClient.post(cancelTag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
