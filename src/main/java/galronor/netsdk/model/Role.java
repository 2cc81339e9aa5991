/*
 * Models a role and wraps the create, update, delete, list and detail calls on the role endpoints.
 * Each method picks its endpoint through one of the URL constants below. It then adds its own
 * fields, the shared system parameters and a Token, but no ApiName. Writes go out as POST and
 * reads as GET. A null callback makes the call synchronous and returns the parsed BaseResponse, or
 * null on a failed status or an IOException. A non-null callback starts the request and returns
 * null at once.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.lang.reflect.Type;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.DataList;
import galronor.netsdk.ParseUtils;

public class Role implements java.io.Serializable{
    private String CreateTime;
    private String Description;
    private long Id;
    private int PermissionCount;
    private String Title;

    /**
     * The URLs are computed once, when Role is initialized, from BaseUrl.API_BASE_URL, so each
     * call reuses the same string.
     */
    public static final String createApiUrl = BaseUrl.API_BASE_URL + "/Role/Create";
    public static final String updateApiUrl = BaseUrl.API_BASE_URL + "/Role/Update";
    public static final String deleteApiUrl = BaseUrl.API_BASE_URL + "/Role/Delete";
    public static final String getListApiUrl = BaseUrl.API_BASE_URL + "/Role/List";
    public static final String detailApiUrl = BaseUrl.API_BASE_URL + "/Role/Detail";


    public String getCreateTime() {
        return CreateTime;
    }

    public String getDescription() {
        return Description;
    }

    public long getId() {
        return Id;
    }

    public int getPermissionCount() {
        return PermissionCount;
    }

    public String getTitle() {
        return Title;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setPermissionCount(int permissionCount) {
        PermissionCount = permissionCount;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Sends only title and description; the reply is parsed as a raw BaseResponse, so no Role is
     * built from it.
     */
    public static BaseResponse create(Object tag, String title, String description, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("title", title);
            params.put("description", description);
            ApiClient.setSystemParameters(params);
            // getToken sees the parameters as filled up to here, which is why the system
            // parameters are added first and the Token last.
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                okhttp3.Response response = ApiClient.post(tag, createApiUrl, params);
                // On a failed status the body is closed and the method falls through to return
                // null, the same result as after an IOException.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type jsonType = new TypeToken<BaseResponse>() {
                    }.getType();
                    return (BaseResponse) ParseUtils.fromJson(response.body().string(), jsonType);
                }
            } else {
                // Async path: the reply goes to the callback and this method returns null.
                ApiClient.post(tag, createApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the same fields as create plus the role id, and posts them to the update URL instead.
     */
    public static BaseResponse update(Object tag, long id, String title, String description, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("title", title);
            params.put("description", description);
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                okhttp3.Response response = ApiClient.post(tag, updateApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type jsonType = new TypeToken<BaseResponse>() {
                    }.getType();
                    return (BaseResponse) ParseUtils.fromJson(response.body().string(), jsonType);
                }
            } else {
                ApiClient.post(tag, updateApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Posts the ids string unchanged to the delete URL; the method does no parsing or checking of
     * it.
     */
    public static BaseResponse delete(Object tag, String ids, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("ids", ids);
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                okhttp3.Response response = ApiClient.post(tag, deleteApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type jsonType = new TypeToken<BaseResponse>() {
                    }.getType();
                    return (BaseResponse) ParseUtils.fromJson(response.body().string(), jsonType);
                }
            } else {
                ApiClient.post(tag, deleteApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes pageSize before pageIndex, so positional callers must not swap the two ints. For
     * example, getList(tag, "", 20, 1, null) sends ps=20 and cp=1.
     */
    public static BaseResponse<DataList<Role>> getList(Object tag, String keyword, int pageSize, int pageIndex, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("keyword", keyword);
            params.put("ps", pageSize);
            params.put("cp", pageIndex);
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                okhttp3.Response response = ApiClient.get(tag, getListApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // This typed token lets each list item be parsed into a Role, unlike the raw
                    // token used by detail.
                    Type jsonType = new TypeToken<BaseResponse<DataList<Role>>>() {
                    }.getType();
                    return (BaseResponse) ParseUtils.fromJson(response.body().string(), jsonType);
                }
            } else {
                ApiClient.get(tag, getListApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fetches one role by id with a GET; the reply is parsed as a raw BaseResponse, so its data is
     * not bound to Role.
     */
    public static BaseResponse detail(Object tag, long id, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                okhttp3.Response response = ApiClient.get(tag, detailApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type jsonType = new TypeToken<BaseResponse>() {
                    }.getType();
                    return (BaseResponse) ParseUtils.fromJson(response.body().string(), jsonType);
                }
            } else {
                // Async GET: the callback receives the reply text and this method returns null.
                ApiClient.get(tag, detailApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
