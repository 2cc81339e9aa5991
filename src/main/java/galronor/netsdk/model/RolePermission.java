/*
 * Models a link between a role and a permission, and wraps the calls that create, update, delete
 * and list those links. create, update and delete all send the same two fields, a role id and a
 * permissionIds string, and differ only in the URL they POST to. getPermissionList sends just the
 * role id by GET and parses the reply into Permission items. Each call adds the shared system
 * parameters and then a Token. A null callback blocks and returns the parsed reply, or null on a
 * failed status or an IOException; otherwise the callback gets the reply and null is returned.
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

public class RolePermission implements java.io.Serializable {
    /**
     * Each column name is prefixed with TableName and a dot, giving values such as
     * RolePermission.Id.
     */
    public static final String IdNameWithTableName = "RolePermission.Id";
    public static final String PermissionIdNameWithTableName = "RolePermission.PermissionId";
    public static final String RoleIdNameWithTableName = "RolePermission.RoleId";
    public static final String TableName = "RolePermission";
    private long Id;
    private long PermissionId;
    private long RoleId;

    /**
     * These URLs are built once, at class initialization, from BaseUrl.API_BASE_URL. Each one
     * alone decides which server action a POST or GET performs.
     */
    public static final String createApiUrl = BaseUrl.API_BASE_URL + "/RolePermission/Create";
    public static final String updateApiUrl = BaseUrl.API_BASE_URL + "/RolePermission/Update";
    public static final String getPermissionListApiUrl = BaseUrl.API_BASE_URL + "/RolePermission/PermissionList";
    public static final String deleteApiUrl = BaseUrl.API_BASE_URL + "/RolePermission/Delete";

    public long getId() {
        return Id;
    }

    public long getPermissionId() {
        return PermissionId;
    }

    public long getRoleId() {
        return RoleId;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setPermissionId(long permissionId) {
        PermissionId = permissionId;
    }

    public void setRoleId(long roleId) {
        RoleId = roleId;
    }

    /**
     * Links one role to the permissions in permissionIds, which is forwarded as a single string
     * without splitting or checks.
     */
    public static BaseResponse create(Object tag, long roleId, String permissionIds, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("roleId", roleId);
            params.put("permissionIds", permissionIds);
            ApiClient.setSystemParameters(params);
            // The Token is computed last, so that getToken receives the role id, the permission
            // ids and the system parameters.
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                okhttp3.Response response = ApiClient.post(tag, createApiUrl, params);
                // A failed status closes the body and leads to return null, the same outcome as an
                // IOException.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type jsonType = new TypeToken<BaseResponse>() {
                    }.getType();
                    return (BaseResponse) ParseUtils.fromJson(response.body().string(), jsonType);
                }
            } else {
                ApiClient.post(tag, createApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The parameters are identical to create's; only deleteApiUrl makes this a delete, so a wrong
     * constant here silently changes the operation.
     */
    public static BaseResponse delete(Object tag, long roleId, String permissionIds, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("roleId", roleId);
            params.put("permissionIds", permissionIds);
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
     * Returns Permission items rather than RolePermission links, which is why the element type
     * differs from this class.
     */
    public static BaseResponse<DataList<Permission>> getPermissionList(Object tag, long roleId, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("roleId", roleId);
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                okhttp3.Response response = ApiClient.get(tag, getPermissionListApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // The nested TypeToken keeps DataList<Permission> intact, so Gson builds
                    // Permission objects for the items.
                    Type jsonType = new TypeToken<BaseResponse<DataList<Permission>>>() {
                    }.getType();
                    return (BaseResponse) ParseUtils.fromJson(response.body().string(), jsonType);
                }
            } else {
                ApiClient.get(tag, getPermissionListApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the same role id and permissionIds pair as create and delete, and posts it to
     * updateApiUrl.
     */
    public static BaseResponse update(Object tag, long roleId, String permissionIds, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("roleId", roleId);
            params.put("permissionIds", permissionIds);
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
}
