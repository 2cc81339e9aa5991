/*
 * Describes the link between a category and a resource, and wraps three remote calls: fetch a
 * category tree by name, delete category resources, and add resources to a favourites list. Each
 * call fills an HttpParams set, adds ApiName, lets ApiClient add system parameters, then adds a
 * Token computed over that set. With a null callback the request blocks and the parsed
 * BaseResponse is returned. With a callback the request is handed to ApiClient and the method
 * returns null at once. Failed statuses and IOExceptions also end in null.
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
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

/**
 * 栏目资源对象
 * 栏目关联的资源对象，包括各种类型。比如栏目1可以关联文章1，专题1等等。
 */
public class CategoryObject implements Serializable {

    private Category Category;                                      //关联的资源对象
    private long CategoryId;                                        //关联的资源对象ID
    private String ExternalId;                                      //外部ID
    private long Id;                                                //栏目资源对象ID
    private String IsDeleted;                                       //是否已删除
    private String IsSynchronized;                                  //是否已同步
    private long ObjectId;                                          //栏目ID
    private int ObjectType;                                         //栏目类型，详见栏目类型枚举
    private String ObjectTypeDescription;                           //栏目类型描述
    private int Priority;                                           //排序 值越大越优先
    private String SynchronizedTime;                                //同步时间


    /**
     * 栏目资源对象树
     * <p>
     * return      response
     */
    public static BaseResponse<ArrayList<CategoryObject>> category(Object tag, String name, final StringCallback callback) {
        // The tree request goes as a GET to the base URL, and the endpoint is named only by the
        // ApiName parameter. name is the only parameter specific to this request.
        try {
            HttpParams params = new HttpParams();
            params.put("name", name);
            String ApiName = "/v1/api/user/category";
            params.put("ApiName", ApiName);
            // setSystemParameters runs before getToken, so getToken is given the full set, system
            // parameters included. Any parameter added after the Token line is not part of what
            // getToken received.
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            // A null callback selects the blocking path, which returns the parsed result.
            // Otherwise the call is asynchronous, the result reaches only the callback, and this
            // method returns null.
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    // OkHttp's string() reads the whole body and closes it, so the successful path
                    // needs no separate close.
                    String json = response.body().string();
                    // The anonymous TypeToken subclass keeps the generic type, so the JSON is
                    // parsed as a BaseResponse holding an ArrayList of CategoryObject rather than
                    // untyped maps.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<ArrayList<CategoryObject>>>() {
                    }.getType());
                }
                // Reached on a null response or a non-success status. A non-null response is
                // closed here to release its connection, and the method then falls through to
                // return null.
                if (response != null) {
                    response.close();
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }

        } catch (IOException e) {
            // Network and read errors are only printed, so the caller sees the same null as for an
            // unsuccessful status or the asynchronous path.
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 删除栏目资源
     * <p>
     * //@param hierarchyName 层次名称 "appId:PO" PO表示里层默认为0，
     * //@param categoryIds   栏目ids
     * //@param callback      回调函数
     * <p>
     * return      response
     */
    public static BaseResponse delete(Object tag, String hierarchyName, String categoryIds, final StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("hierarchyName", hierarchyName);
            // categoryIds is sent as a single string, so joining several IDs into it is left to
            // the caller.
            params.put("categoryIds", categoryIds);
            String ApiName = "/v1/api/category-object/delete";
            params.put("ApiName", ApiName);
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    // A raw BaseResponse type is used, so any data in the reply is not bound to a
                    // model class.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse>() {
                    }.getType());
                }
                if (response != null) {
                    response.close();
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 资源收藏
     * <p>
     * //@param ids             收藏资源id
     * //@param name            收藏夹id
     * //@param organizationId  机构id
     * //@param objectType      收藏资源类别 详见栏目类型枚举
     * //@param callback        回调函数
     * <p>
     * return      response
     */
    public static BaseResponse preference(Object tag, String ids, String name, long organizationId, int objectType, final StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("ids", ids);
            params.put("name", name);
            // organizationId and objectType are added as numbers. objectType takes a value from
            // the category type enumeration, as the ObjectType field does.
            params.put("organizationId", organizationId);
            params.put("objectType", objectType);
            String ApiName = "/v1/api/category-object/preference";
            params.put("ApiName", ApiName);
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse>() {
                    }.getType());
                }
                if (response != null) {
                    response.close();
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    public Category getCategory() {
        return Category;
    }

    public long getCategoryId() {
        return CategoryId;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public long getId() {
        return Id;
    }

    /**
     * IsDeleted is held as a string and converted by ParseUtils.getBoolean on every call, so the
     * result depends on how that helper reads the stored text.
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    /**
     * Converted the same way as getIsDeleted.
     */
    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    public long getObjectId() {
        return ObjectId;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public String getObjectTypeDescription() {
        return ObjectTypeDescription;
    }

    public int getPriority() {
        return Priority;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }


    public void setCategory(Category category) {
        Category = category;
    }

    public void setCategoryId(long categoryId) {
        CategoryId = categoryId;
    }

    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }

    public void setId(long id) {
        Id = id;
    }

    /**
     * Takes the raw string rather than a boolean, matching the stored field that getIsDeleted
     * converts.
     */
    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public void setIsSynchronized(String isSynchronized) {
        IsSynchronized = isSynchronized;
    }

    public void setObjectId(long objectId) {
        ObjectId = objectId;
    }

    public void setObjectType(int objectType) {
        ObjectType = objectType;
    }

    public void setObjectTypeDescription(String objectTypeDescription) {
        ObjectTypeDescription = objectTypeDescription;
    }

    public void setPriority(int priority) {
        Priority = priority;
    }

    public void setSynchronizedTime(String synchronizedTime) {
        SynchronizedTime = synchronizedTime;
    }

}
