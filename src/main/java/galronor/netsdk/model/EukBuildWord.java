/*
 * Holds one word entry of text fields and offers three static remote calls: list pages through
 * entries by keyword, importWord posts an id, and downloadNotify sends a zip URL. Each call builds
 * its own parameters, then adds the system parameters and the Token computed over them. With a
 * null callback a call blocks and returns the parsed reply or null. With a callback it hands the
 * reply over and returns null.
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

public class EukBuildWord implements Serializable{

    private String Id;
    private String Title;
    private String Path;
    private String Suffix;
    private String Version;

    public String getId(){return  Id;}

    public String getPath(){return Path;}

    public String getSuffix(){return Suffix;}

    public String getTitle(){return Title;}

    public String getVersion(){return Version;}

    public void setId(String value){ Id = value;}

    public void setPath(String value){ Path = value;}

    public void setSuffix(String value){ Suffix = value;}

    public void setTitle(String value){ Title = value;}

    public void setVersion(String value){ Version = value;}

    public final static String listApiUrl = BaseUrl.API_BASE_URL + "/EukBuildWord/List";
    /**
     * Requests one page of entries: pageSize goes out as ps and currentPage as cp, and keyWord is
     * sent as given. On success the reply is parsed as a BaseResponse wrapping a DataList of
     * EukBuildWord.
     */
    public static BaseResponse<DataList<EukBuildWord>> list(Object tag, int pageSize, int currentPage, String keyWord, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("ps", pageSize);
            params.put("cp", currentPage);
            params.put("keyWord", keyWord);
            ApiClient.setSystemParameters(params);//添加系统参数
            params.put("Token", ApiClient.getToken(params));//计算签名并添加

            if (callback == null) {
                Response response = ApiClient.get(tag, listApiUrl, params);
                // Closing the body of a failed reply releases the connection. The method then
                // returns null, as it does for a null response.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<EukBuildWord>>>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag, listApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public final static String importWordApiUrl = BaseUrl.API_BASE_URL + "/EukBuildWord/ImportWord";
    /**
     * Sends id by POST, unlike list and downloadNotify, which use GET. The blocking path parses
     * the reply with the same DataList type that list uses.
     */
    public static BaseResponse<DataList<EukBuildWord>> importWord(Object tag, String id, StringCallback callback) {

        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            ApiClient.setSystemParameters(params);//添加系统参数
            params.put("Token", ApiClient.getToken(params));//计算签名并添加
            if (callback == null) {
                Response response = ApiClient.post(tag, importWordApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<EukBuildWord>>>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, importWordApiUrl, params, callback);
            }
        } catch (IOException e) {
            // The IOException is printed and swallowed here as in the other calls, so a caller
            // receives null for network errors as well as for failed statuses and callback mode.
            e.printStackTrace();
        }
        return null;
    }

    public final static String downloadNotifyApiUrl = BaseUrl.API_BASE_URL + "/EukBuildWord/DownloadNotify";
    /**
     * Sends zipUrl by GET and parses a successful blocking reply as a raw BaseResponse with no
     * payload type.
     */
    public static BaseResponse downloadNotify(Object tag, String zipUrl, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("zipUrl", zipUrl);
            ApiClient.setSystemParameters(params);//添加系统参数
            params.put("Token", ApiClient.getToken(params));//计算签名并添加
            if (callback == null) {
                Response response = ApiClient.get(tag, downloadNotifyApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag, downloadNotifyApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
