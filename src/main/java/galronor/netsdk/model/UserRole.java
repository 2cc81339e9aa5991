/*
 * Models a user-to-role link and wraps four role endpoints: assigning roles, changing them,
 * listing a user's roles and listing permissions. create and update send id and roleIds by POST,
 * while getRoleList and permissonList send by GET. Each request gets the system parameters first
 * and then a Token computed from the assembled params. With a null callback the call blocks and
 * parses the body through a Gson TypeToken. With a callback ApiClient handles the request and the
 * method returns null.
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
 * 用户角色类
 */
public class UserRole implements Serializable {

    /**
     * Column names qualified with the table name. For example, IdNameWithTableName is "UserRole" +
     * ".Id" = "UserRole.Id", so changing TableName changes all three.
     */
    public static final String TableName = "UserRole" ;
    public static final String IdNameWithTableName = TableName + ".Id";
    public static final String UserIdNameWithTableName = TableName + ".UserId";
    public static final String RoleIdNameWithTableName = TableName + ".RoleId";

    private long Id;//用户角色id
    private long UserId;//用户id
    private long RoleId;//角色id


    //region 系统生成代码
    public long getId() { return Id;    }

    public void setId(long value) { this.Id = value;    }

    public long getUserId() { return UserId;    }

    public void setUserId(long value) { this.UserId = value;    }

    public long getRoleId() { return RoleId;    }

    public void setRoleId(long value) { this.RoleId = value;    }
    //endregion


    public static final String createApiUrl = BaseUrl.API_BASE_URL + "/UserRole/Create" ;
    /**
     * 加入角色
     * @param tag 数据请求标志
     * @param id 用户id
     * @param roleIds 角色id
     * @param callback 数据回调
     * @return 返回空表示使用异步方式请求数据，返回对应的实体表示成功，返回null表示失败。
     */
    public static BaseResponse create(Object tag, long id, String roleIds,  StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            // roleIds is a single String sent as given. No splitting, trimming or checking of the
            // ids happens here.
            params.put("roleIds", roleIds);
            ApiClient.setSystemParameters(params);
            // The token is computed after id, roleIds and the system parameters are in place, so
            // it is derived from everything else that is sent.
            params.put("Token", ApiClient.getToken(params));
            Response response;
            if (callback == null) {
                response = ApiClient.post(tag, createApiUrl, params);
                // Releases the body of a failed response before the method falls through to return
                // null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    // The TypeToken names the raw BaseResponse with no type argument, so any
                    // payload is not mapped to a model class.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, createApiUrl, params, callback);
            }
        } catch (IOException e) {
            // Failures are printed and swallowed, leaving null as the only signal to the caller.
            e.printStackTrace();
        }
        return null;
    }

    public static final String updateApiUrl = BaseUrl.API_BASE_URL + "/UserRole/Update" ;
    /**
     * 修改角色
     * @param tag 数据请求标志
     * @param id 用户角色id
     * @param roleIds 角色id
     * @param callback 数据回调
     * @return 返回空表示使用异步方式请求数据，返回对应的实体表示成功，返回null表示失败。
     */
    public static BaseResponse update(Object tag, long id, String roleIds, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // Builds exactly the same parameters as create and differs only in the endpoint, so
            // what id refers to is decided by the server.
            params.put("id", id);
            params.put("roleIds", roleIds);
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            Response response;
            if (callback == null) {
                response = ApiClient.post(tag, updateApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, updateApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final String getRoleListApiUrl = BaseUrl.API_BASE_URL + "/UserRole/RoleList" ;
    /**
     * 根据用户id获取角色列表
     * @param tag 数据请求标志
     * @param id 用户id
     * @param callback 数据回调
     * @return 返回空表示使用异步方式请求数据，返回对应的实体表示成功，返回null表示失败。
     */
    public static BaseResponse<DataList<Role>> getRoleList(Object tag, long id, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // A GET request that carries only id apart from the system parameters and Token.
            params.put("id", id);
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            Response response;
            if (callback == null) {
                response = ApiClient.get(tag, getRoleListApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    // Items in the returned DataList are parsed as Role.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<DataList<Role>>>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag, getRoleListApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final String permissonListApiUrl = BaseUrl.API_BASE_URL + "/UserRole/RolePermissonList" ;
    /**
     * 获取权限列表
     * @param tag 数据请求标志
     * @param id 用户id
     * @param ps 分页大小
     * @param cp 当前页
     * @param callback 数据回调
     * @return 返回空表示使用异步方式请求数据，返回对应的实体表示成功，返回null表示失败。
     */
    public static BaseResponse<DataList<Permission>> permissonList(Object tag, long id, int ps, int cp, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            // ps and cp page the permission list. Unlike the UserProduct lists, no fp value is
            // sent.
            params.put("ps", ps);
            params.put("cp", cp);
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            Response response;
            if (callback == null) {
                response = ApiClient.get(tag, permissonListApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    // Items in the returned DataList are parsed as Permission.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<DataList<Permission>>>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag, permissonListApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null on a failed status, on an IOException and on the async path alike.
        return null;
    }
}
