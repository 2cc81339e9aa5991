/*
 * Models a reverse record from the server and wraps three calls that create, list and delete such
 * records. Each static call builds HttpParams, records its route as ApiName, adds the shared
 * system parameters and then a Token, and sends the request to the bare base URL. The ApiName
 * parameter is therefore what separates the three calls. With a null callback the call blocks and
 * returns the parsed BaseResponse, or null on a failed status or an IOException. With a callback
 * it returns null at once and the reply goes to that callback.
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

public class Reverse implements Serializable {

    private int ActionType;
    private String CreateTime;
    private String DeleteTime;
    private String ExternalId;
    /**
     * Set to 0 explicitly, the same value a long field has by default, so an object the parser
     * never filled reports an id of 0.
     */
    private long Id = 0;
    /**
     * Kept as the raw text from the server rather than a boolean; the setter takes that text and
     * getIsDeleted converts it.
     */
    private String IsDeleted;
    private long ObjectId;
    private int ObjectType;
    /**
     * A nested object reference that stays null until it is set or parsed in.
     */
    private Organization OrganizationInfo;
    private int RecordCount;
    private int Status;
    private String Title;
    private long UserId;


    public int getActionType() {
        return ActionType;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDeleteTime() {
        return DeleteTime;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public long getId() {
        return Id;
    }

    /**
     * Converts the stored string on every call through ParseUtils.getBoolean, so the field and
     * this getter deliberately differ in type.
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    public long getObjectId() {
        return ObjectId;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public Organization getOrganizationInfo() {
        return OrganizationInfo;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    public int getStatus() {
        return Status;
    }

    public String getTitle() {
        return Title;
    }

    public long getUserId() {
        return UserId;
    }

    public void setActionType(int actionType) {
        ActionType = actionType;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDeleteTime(String deleteTime) {
        DeleteTime = deleteTime;
    }

    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public void setObjectId(long objectId) {
        ObjectId = objectId;
    }

    public void setObjectType(int objectType) {
        ObjectType = objectType;
    }

    public void setOrganizationInfo(Organization organizationInfo) {
        OrganizationInfo = organizationInfo;
    }

    public void setRecordCount(int recordCount) {
        RecordCount = recordCount;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    /**
     * 创建记录
     *
     * @param tag        请求标签
     * @param objectId   对象的id
     * @param objType    对象的类型
     * @param title      提交信息的标题
     * @param actionType 动作类型，根据业务实际使用。
     * @param callback   此项不为空，使用异步请求方式，否则使用同步请求方式执行。
     * @return 同步请求时返回解析后的结果，否则返回null
     */
    public static BaseResponse create(Object tag, long objectId, int objType, String title, int actionType,
                                      StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("objectId", objectId);
            params.put("objectType", objType);
            params.put("title", title);
            params.put("actionType", actionType);

            // The route travels only as this parameter, because the post below goes to
            // BaseUrl.API_BASE_URL with no path appended.
            params.put("ApiName", "/v1/api/reverse/create");
            ApiClient.setSystemParameters(params);
            // The Token must come after the business fields, ApiName and system parameters,
            // because getToken receives the parameters as filled so far.
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                okhttp3.Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                // A failed status closes the body and leaves the method to return null, so a
                // caller cannot tell a server error from an IOException.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // A raw BaseResponse token gives no type for the payload, so its data is not
                    // parsed into any model class.
                    Type jsonType = new TypeToken<BaseResponse>() {
                    }.getType();
                    return (BaseResponse) ParseUtils.fromJson(response.body().string(), jsonType);
                }
            } else {
                // Async path: the request is started, the callback receives the reply text, and
                // this method returns null.
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 根据条件获取数据数据。
     *
     * @param tag           请求标签
     * @param pageIndex     页码
     * @param pageSize      每页数量
     * @param objectTypes   对象类型
     * @param keyword       搜索关键字
     * @param getObjectInfo 是否获取对象信息
     * @param listType      列表类型，作为actionType提交
     * @param userId        作为objectId提交
     * @param callback      此项不为空，使用异步请求方式，否则使用同步请求方式执行。
     * @return 同步请求时返回解析后的结果，否则返回null
     */
    public static BaseResponse<DataList<Reverse>> list(Object tag, int pageIndex, int pageSize, String objectTypes,
                                                       String keyword, String getObjectInfo, int listType, long userId,
                                                       StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // cp carries the page index and ps the page size; this method takes pageIndex before
            // pageSize, which is the opposite order to Role.getList.
            params.put("cp", pageIndex);
            params.put("ps", pageSize);
            params.put("objectTypes", objectTypes);
            params.put("keyword", keyword);
            params.put("getObjectInfo", getObjectInfo);
            // listType and userId are sent under the same keys that create uses, actionType and
            // objectId. For example, list(tag, 1, 20, types, "", "1", 2, 5L, null) sends cp=1,
            // ps=20, actionType=2 and objectId=5.
            params.put("actionType", listType);
            params.put("objectId", userId);

            params.put("ApiName", "/v1/api/reverse/list");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                // Listing is a GET, while create and delete are POSTs to the same base URL.
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // The nested TypeToken keeps both generic levels, so each list item is parsed
                    // into a Reverse.
                    Type jsonType = new TypeToken<BaseResponse<DataList<Reverse>>>() {
                    }.getType();
                    return (BaseResponse) ParseUtils.fromJson(response.body().string(), jsonType);
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据id删除数据。
     *
     * @param tag      请求标签
     * @param ids      要删除的id
     * @param callback 此项不为空，使用异步请求方式，否则使用同步请求方式执行。
     * @return 同步请求时返回解析后的结果，否则返回null
     */
    public static BaseResponse delete(Object tag, String ids, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // The ids string is forwarded as given; the method neither splits it nor checks it.
            params.put("ids", ids);
            params.put("ApiName", "/v1/api/reverse/delete");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                // Same synchronous pattern as create: a blocking POST, then a parse on success or
                // null on a failed status.
                okhttp3.Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type jsonType = new TypeToken<BaseResponse>() {
                    }.getType();
                    return (BaseResponse) ParseUtils.fromJson(response.body().string(), jsonType);
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
