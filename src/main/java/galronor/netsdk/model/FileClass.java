/*
 * Carries an uploaded file's url and posts a file to the same upload endpoint as File, with the
 * same parameter order and the same callback-or-block choice. The only difference is that the
 * reply is parsed into BaseResponse<FileClass>.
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

public class FileClass implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static BaseResponse<FileClass> uploadPhp(Object cancelTag, java.io.File file, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("file", file);
            params.put("ApiName", "/v1/api/file/upload");

            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                Response response = ApiClient.post(cancelTag, BaseUrl.API_BASE_URL, params);
                // Closing a failed response's body lets OkHttp release its connection. The success
                // check below then fails as well, so the method falls through to return null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    // The anonymous TypeToken subclass keeps the generic argument at runtime,
                    // which erasure would otherwise drop, so the payload is built as FileClass.
                    Type type = new TypeToken<BaseResponse<FileClass>>() {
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
