/*
 * Models a community post and offers two static calls, create and list, that hit fixed endpoint
 * URLs built from the base URL. Unlike the other models' calls, no ApiName parameter is sent.
 * System parameters and a Token computed over the other parameters are added, and the request is
 * then sent as a GET. Without a callback the reply is parsed into a BaseResponse and returned,
 * with null on an unsuccessful status or IOException. With a callback the method returns null and
 * the reply goes to the callback.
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
import galronor.netsdk.DataList;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

/**
 * 社区发帖
 */
public class CommunityPosts implements Serializable {
    private String Abstract;
    private String CreateTime;
    private long Id;
    private String Title;
    private String Url;

    /**
     * The endpoint path is part of the URL itself, combined with the base URL once when these
     * constants are initialised.
     */
    public static final String listApiUrl = BaseUrl.API_BASE_URL + "/CommunityPosts/List";
    public static final String createApiUrl = BaseUrl.API_BASE_URL + "/CommunityPosts/Create";

    public static BaseResponse create(Object tag, long id, String abstracts, final StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            // The abstract text is sent under the key abstracts, and the request goes out as a GET
            // even though it creates a post.
            params.put("abstracts", abstracts);

            ApiClient.setSystemParameters(params);
            // Token is added last, so getToken is given id, abstracts and the system parameters.
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                Response response = ApiClient.get(tag, createApiUrl, params);
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    // A raw BaseResponse is used, so any data in the reply is not bound to a type.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse>() {
                    }.getType());
                } else if (response != null) {
                    // On an unsuccessful status only the body is closed, and null is then
                    // returned.
                    response.body().close();
                }
            } else {
                ApiClient.get(tag, createApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Page size comes before page number in this signature, the reverse of Comment.list, so the
     * two int arguments are easy to swap by mistake.
     */
    public static BaseResponse<DataList<CommunityPosts>> list(Object tag, int ps, int cp, String keyWord, final StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("ps", ps);
            params.put("cp", cp);
            params.put("keyWord", keyWord);

            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                Response response = ApiClient.get(tag, listApiUrl, params);
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    // Parsed as a page of CommunityPosts wrapped in DataList inside BaseResponse,
                    // with the TypeToken keeping that generic type.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<DataList<CommunityPosts>>>() {
                    }.getType());
                } else if (response != null) {
                    response.body().close();
                }
            } else {
                ApiClient.get(tag, listApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    public String getAbstract() {
        return Abstract;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public long getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getUrl() {
        return Url;
    }

    public void setAbstract(String anAbstract) {
        Abstract = anAbstract;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
