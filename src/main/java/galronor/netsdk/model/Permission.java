/*
 * Holds one permission node parsed from the server, with static calls that send create, delete,
 * detail, list and update requests. Every call puts its fields into HttpParams, adds an ApiName
 * route, lets ApiClient add system parameters and then a Token, and sends all of it to the single
 * BaseUrl.API_BASE_URL. With a null callback the call blocks and returns the parsed BaseResponse,
 * or null on any failure. With a callback, ApiClient receives the request and the callback, and
 * the method returns null at once. ChildList lets nodes nest into a tree of the same type.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.DataList;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

/** 权限集合 */
public class Permission implements Serializable {

    private long Id;
    private String Title;
    private long ParentId;

    private String LocalId;
    /**
     * Kept as the raw string from the server. getIsDelete turns it into a boolean through
     * ParseUtils.getBoolean, while setIsDelete stores a string.
     */
    private String IsDelete;
    private String GroupName;

    /**
     * A byte, so only values from -128 to 127 fit.
     */
    private byte Level;
    private String ExternalId;
    private String Url;

    private String TopName;
    private long ChildCount;
    private String Description;

    private String CreateTime;
    private int RecordCount;

    /**
     * Children are Permission objects, so each child can carry its own ChildList and the tree can
     * nest to any depth. It stays null until set.
     */
    private ArrayList<Permission> ChildList;

    /** 创建 */
    public static BaseResponse create(Object tag, int parentId, String title, String localId, StringCallback callback) {
        try {
            // A new HttpParams is built per call, so requests share no parameter state.
            HttpParams params = new HttpParams();
            params.put("parentId", parentId);
            params.put("title", title);
            params.put("localId", localId);
            // Every call in this class posts to the same base URL, so this ApiName value is what
            // selects the server route.
            params.put("ApiName", "/v1/api/permission/create");
            ApiClient.setSystemParameters(params); // 加入系统参数
            // The Token is put after the fields, ApiName and system parameters, so getToken is
            // handed the full set that is sent. New fields belong above these two calls.
            params.put("Token", ApiClient.getToken(params));

            // A null callback chooses the blocking path that returns the parsed result. Otherwise
            // the result reaches only the callback and this method returns null.
            if (callback == null) {

                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                // On a non-success status the body is closed unread to release the connection. The
                // next check then fails too, and null is returned.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // string() reads the whole body into memory and closes it, so both branches
                    // release the body.
                    String json = response.body().string();
                    // The raw BaseResponse type matches the method's return type. The anonymous
                    // TypeToken subclass captures that type for ParseUtils.fromJson.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse>() {
                    }.getType());
                }
                // Reached when ApiClient.post gave null or a non-success status. Callers cannot
                // tell these cases apart from an IOException, which also yields null.
                return null;
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
                return null;
            }
        } catch (IOException e) {
            // An IOException from sending or from reading the body is printed, then turned into a
            // null result.
            e.printStackTrace();
            return null;
        }
    }


    /** 删除 */
    public static BaseResponse delete(Object tag, String ids, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // ids is sent as one string, unchanged. Any list format inside it is up to the caller
            // and the server.
            params.put("ids", ids);
            params.put("ApiName", "/v1/api/permission/delete");
            ApiClient.setSystemParameters(params); // 加入系统参数
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {

                // Same blocking flow as create: POST, close the body on failure, parse it on
                // success.
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse>() {
                    }.getType());
                }
                return null;
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 详情 */
    public static BaseResponse<Permission> detail(Object tag, String id, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // The id is a String here, while update takes it as a long.
            params.put("id", id);
            params.put("ApiName", "/v1/api/permission/detail");
            ApiClient.setSystemParameters(params); // 加入系统参数
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {

                // detail and list send a GET through ApiClient.get, where create, delete and
                // update POST. Both go to the same base URL with the same parameter handling.
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    // The nested Permission type argument is kept in the TypeToken, so
                    // ParseUtils.fromJson is given BaseResponse<Permission> rather than a raw
                    // type.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<Permission>>() {
                    }.getType());
                }
                return null;
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }


    /** 列表 */
    public static BaseResponse<DataList<Permission>> list(Object tag, int listType, long roleId, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // listType and roleId are passed as given, with no range check here.
            params.put("listType", listType);
            params.put("roleId", roleId);
            params.put("ApiName", "/v1/api/permission/list");
            ApiClient.setSystemParameters(params); // 加入系统参数
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {

                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    // The data is typed as DataList<Permission>, so list results arrive wrapped in
                    // DataList rather than as a bare list.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<DataList<Permission>>>() {
                    }.getType());
                }
                return null;
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }


    /** 修改 */
    public static BaseResponse update(Object tag, long id, long parentId, String title, String localId, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            // update takes parentId as a long, while create takes it as an int. Only update can
            // send a parent id above Integer.MAX_VALUE (2147483647).
            params.put("parentId", parentId);
            params.put("title", title);
            params.put("localId", localId);

            params.put("ApiName", "/v1/api/permission/update");
            ApiClient.setSystemParameters(params); // 加入系统参数
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {

                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse>() {
                    }.getType());
                }
                return null;
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public long getChildCount() {
        return ChildCount;
    }

    public ArrayList<Permission> getChildList() {
        return ChildList;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDescription() {
        return Description;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public String getGroupName() {
        return GroupName;
    }
    public long getId() {
        return Id;
    }

    public boolean getIsDelete() {
        // The result depends entirely on ParseUtils.getBoolean, including what it returns when
        // IsDelete is still null.
        return ParseUtils.getBoolean(IsDelete);
    }

    public byte getLevel() {
        return Level;
    }

    public String getLocalId() {
        return LocalId;
    }

    public long getParentId() {
        return ParentId;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    public String getTitle() {
        return Title;
    }

    public String getTopName() {
        return TopName;
    }

    public String getUrl() {
        return Url;
    }

    public void setChildCount(long childCount) {
        ChildCount = childCount;
    }

    public void setChildList(ArrayList<Permission> childList) {
        ChildList = childList;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setIsDelete(String isDelete) {
        IsDelete = isDelete;
    }

    public void setLevel(byte level) {
        Level = level;
    }

    public void setLocalId(String localId) {
        LocalId = localId;
    }

    public void setParentId(long parentId) {
        ParentId = parentId;
    }

    public void setRecordCount(int recordCount) {
        RecordCount = recordCount;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTopName(String topName) {
        TopName = topName;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
