/*
 * Holds descriptive data about a linked object (title, abstract, type label, update time, cover
 * and file URLs, default extension and size), plus two static requests that both go to the shared
 * API_BASE_URL and pick their endpoint through an ApiName parameter. Each request fills
 * HttpParams, lets ApiClient add system parameters and then a Token, and sends the request.
 * Without a callback it blocks and returns a parsed BaseResponse. With a callback it returns null
 * at once. The setters assign values as given, with no checks.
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

public class ObjectRelation implements Serializable{

    private String Title;
    private String Abstracts;
    private String ObjectTypeDescription;
    private String UpdateTime;
    private String CoverUrl;
    private String DefaultFileExtension;
    private String Url;
    private int FileSize;

    /**
     * Posts an id and a percentage to the change endpoint. With a null callback it blocks and
     * returns the raw BaseResponse, or null when there is no reply, the status is outside 200 to
     * 299, or an IOException occurs. With a callback it returns null immediately.
     */
    public static BaseResponse change(Object tag, long id, int percentage, StringCallback stringCallback){

        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("id", id);
            httpParams.put("percentage", percentage);
            // The URL is the same for every call in this class, so this ApiName value alone
            // selects the server action.
            httpParams.put("ApiName", "/v1/api/object-relation/change");
            ApiClient.setSystemParameters(httpParams);

            // getToken is given the parameter set as it stands after the system parameters are
            // added, so the order of these puts decides what it sees; the Token entry itself goes
            // in last.
            httpParams.put("Token", ApiClient.getToken(httpParams));

            if (stringCallback == null) {
                okhttp3.Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                // The body of a failed response is closed so OkHttp can release the connection; on
                // success, string() below reads and closes it.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {

                    String strResult = response.body().string();
                    // The anonymous TypeToken subclass keeps the target type at run time, which
                    // erasure would otherwise lose.
                    BaseResponse baseResponse = ParseUtils.fromJson(strResult, new TypeToken<BaseResponse>() {
                    }.getType());

                    return baseResponse;
                }
            } else {
                // On the asynchronous path nothing is parsed here; the callback receives the raw
                // string, and the method falls through to return null.
                ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams, stringCallback);
            }
        } catch (IOException e) {
            // An IOException from sending or from reading the body is only printed, so the caller
            // gets the same null as for a failed status.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取详情
     */
    public static BaseResponse<ObjectRelation> detail(Object tag, long id, StringCallback stringCallback) {
        // Same flow as change, but sent as GET with only the id. The reply's data is parsed as an
        // ObjectRelation, so a blocking caller reads the object out of the BaseResponse.
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("id", id);
            httpParams.put("ApiName", "/v1/api/object-relation/detail");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (stringCallback == null) {
                okhttp3.Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String strResult = response.body().string();
                    BaseResponse<ObjectRelation> baseResponse = ParseUtils.fromJson(strResult, new TypeToken<BaseResponse<ObjectRelation>>() {
                    }.getType());
                    return baseResponse;
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams, stringCallback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getAbstracts() {
        return Abstracts;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public String getDefaultFileExtension() {
        return DefaultFileExtension;
    }

    public int getFileSize() {
        return FileSize;
    }

    public String getObjectTypeDescription() {
        return ObjectTypeDescription;
    }

    public String getTitle() {
        return Title;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getUrl() {
        return Url;
    }

    public void setAbstracts(String abstracts) {
        Abstracts = abstracts;
    }

    public void setCoverUrl(String coverUrl) {
        CoverUrl = coverUrl;
    }

    public void setDefaultFileExtension(String defaultFileExtension) {
        DefaultFileExtension = defaultFileExtension;
    }

    public void setFileSize(int fileSize) {
        FileSize = fileSize;
    }

    public void setObjectTypeDescription(String objectTypeDescription) {
        ObjectTypeDescription = objectTypeDescription;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
