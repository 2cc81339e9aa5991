/*
 * Describes a build category with an id, a title and a count, and offers three static requests:
 * listing, importing and a download notification. Unlike the order calls, each request uses its
 * own full URL held in a constant built from BaseUrl.API_BASE_URL, and none sends an ApiName
 * parameter. Each request adds its arguments, then system parameters, then a Token computed from
 * them. It then either blocks and returns a parsed BaseResponse, or passes an OkGo StringCallback
 * and returns null.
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
import galronor.netsdk.DataList;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

public class EukBuildCategory implements Serializable {

    /**
     * Endpoint URLs are joined onto BaseUrl.API_BASE_URL in static constants, so the requests
     * below pick their endpoint by URL rather than by parameter.
     */
    public static final String listApiUrl = BaseUrl.API_BASE_URL + "/EukBuildCategory/List";
    public static final String importCategoryApiUrl = BaseUrl.API_BASE_URL + "/EukBuildCategory/ImportCategory";
    public static final String downCatgoryApiUrl = BaseUrl.API_BASE_URL + "/EukBuildCategory/DownloadNotify";

    private String Id;
    private String Title;
    /**
     * Defaults to 0 for instances built with the constructor.
     */
    private int Count = 0;

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }


    /**
     * Issues a GET for one page of categories of objectType. The blocking reply is parsed as a
     * BaseResponse wrapping a DataList of EukBuildCategory.
     */
    public static BaseResponse<DataList<EukBuildCategory>> list(Object tag, String objectType, int ps, int cp, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("objectType", objectType);
            params.put("ps", ps);
            params.put("cp", cp);

            // System parameters come before the Token so that getToken receives them along with
            // the request arguments.
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                Response response = ApiClient.get(tag, listApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String responseStr = response.body().string();

                    Type type = new TypeToken<BaseResponse<DataList<EukBuildCategory>>>() {
                    }.getType();
                    return ParseUtils.fromJson(responseStr, type);
                }
            } else {
                ApiClient.get(tag, listApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * POSTs objectIds as one string. The blocking reply is parsed with the same list type that
     * list uses.
     */
    public static BaseResponse<DataList<EukBuildCategory>> importCategory(Object tag, String objectIds, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("objectIds", objectIds);

            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                Response response = ApiClient.post(tag, importCategoryApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String responseStr = response.body().string();

                    Type type = new TypeToken<BaseResponse<DataList<EukBuildCategory>>>() {
                    }.getType();
                    return ParseUtils.fromJson(responseStr, type);
                }
            } else {
                ApiClient.post(tag, importCategoryApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Issues a GET to the download-notify URL with zipUrl as a parameter. The reply is parsed as a
     * raw BaseResponse.
     */
    public static BaseResponse downCatgory(Object tag, String zipUrl, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("zipUrl", zipUrl);

            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                Response response = ApiClient.get(tag, downCatgoryApiUrl, params);
                // A response that is not successful is closed and yields null, as does an
                // IOException caught below.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String responseStr = response.body().string();

                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    return ParseUtils.fromJson(responseStr, type);
                }
            } else {
                ApiClient.get(tag, downCatgoryApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
