/*
 * Models a complaint-or-suggestion record as a serializable bean and wraps the six remote calls
 * that delete, create, fetch, list, classify and update such records. Records can nest: Childs
 * holds further Opinion objects and UserInfo holds a related user, so one parsed response can
 * carry a whole tree. Every static call follows the same path: build HttpParams, name the endpoint
 * under ApiName, let ApiClient add its system parameters, then add a Token computed from the
 * filled params, and send everything to BaseUrl.API_BASE_URL. A null callback makes the call
 * blocking and returns the parsed BaseResponse, while a non-null callback hands the request to
 * ApiClient asynchronously and the method returns null.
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

/**
 * 投诉建议
 */
public class Opinion implements Serializable {
    /**
     * Holds nested records of the same type, which makes an Opinion a tree node. It stays null
     * unless it is set or filled from a response, so callers must null-check it before iterating.
     */
    private ArrayList<Opinion> Childs;
    private String Content;
    private String CreateTime;
    private String Description;
    private String DeviceToken;
    private String Email;
    private String ExternalId;
    private long Id;
    private String ImageUrl;
    /**
     * IsDeleted, IsSynchronized and Status are kept as raw strings. Their setters take that
     * string, but their getters return a boolean produced by ParseUtils.getBoolean, so the getter
     * and setter types differ.
     */
    private String IsDeleted;
    private String IsSynchronized;
    private String MobileNumber;
    private long ObjectId;
    private int ObjectType;
    private String PageNumber;
    private int ParentId;
    /**
     * Stored as a double, while create sends process as a caller-supplied string.
     */
    private double Process;
    private int RecordCount;
    private String Status;
    private String SynchronizedTime;
    private String Title;
    private int Type;
    private String TypeDescription;
    private long UserId;
    /**
     * The field and its type share the name UserInfo. In an expression such as the setter's
     * assignment, the bare name means this field; in a declaration, it means the type. Because
     * Opinion is Serializable, Java serialization also writes this object and every Childs entry,
     * so a non-null UserInfo must itself be serializable or writing throws
     * NotSerializableException.
     */
    private UserInfo UserInfo;

    public ArrayList<Opinion> getChilds() {
        return Childs;
    }

    public void setChilds(ArrayList<Opinion> childs) {
        Childs = childs;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    /**
     * Interprets the stored text only when it is read, by returning ParseUtils.getBoolean of the
     * string rather than the string itself.
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    public void setIsSynchronized(String isSynchronized) {
        IsSynchronized = isSynchronized;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public long getObjectId() {
        return ObjectId;
    }

    public void setObjectId(long objectId) {
        ObjectId = objectId;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public void setObjectType(int objectType) {
        ObjectType = objectType;
    }

    public String getPageNumber() {
        return PageNumber;
    }

    public void setPageNumber(String pageNumber) {
        PageNumber = pageNumber;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public double getProcess() {
        return Process;
    }

    public void setProcess(double process) {
        Process = process;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    public void setRecordCount(int recordCount) {
        RecordCount = recordCount;
    }

    /**
     * Status is also read back as a boolean, although update sends status as free text.
     */
    public boolean getStatus() {
        return ParseUtils.getBoolean(Status);
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public void setSynchronizedTime(String synchronizedTime) {
        SynchronizedTime = synchronizedTime;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getTypeDescription() {
        return TypeDescription;
    }

    public void setTypeDescription(String typeDescription) {
        TypeDescription = typeDescription;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public UserInfo getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        UserInfo = userInfo;
    }

    /**
     * 删除投诉建议
     *
     * @param tag      请求标签
     * @param ids      ID
     * @param callback 回调
     * @return 如果有回调函数则返回null，否则返回response，注意需要检验是否调用成功
     */
    public static BaseResponse delete(Object tag, long ids, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // The single id is sent under the plural key ids.
            params.put("ids", ids);
            params.put("ApiName", "/v1/api/opinion/delete");
            // System parameters are added before the Token. getToken receives the params as they
            // stand at this moment, so any entry put after the next line is not part of what it
            // was given.
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            // A null callback selects the blocking path. Otherwise the request is handed to
            // ApiClient with the callback, and the method falls through to return null.
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                // A non-successful response still holds an open body, so it is closed here before
                // falling through to return null. A null response skips both checks.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful() == true) {
                    // string() reads the whole body and closes it, so it can be consumed only once
                    // per response.
                    String result = response.body().string();
                    // The anonymous TypeToken subclass carries the generic type to the parser, and
                    // the result is cast to the raw BaseResponse.
                    return (BaseResponse) ParseUtils.fromJson(result, new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            // IO errors are printed and swallowed. The resulting null cannot be told apart from
            // the asynchronous case, a null response or an unsuccessful status.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建投诉建议
     *
     * @param tag          请求标签
     * @param type         类型
     * @param content      内容
     * @param imageUrl     上传图片
     * @param objectId     对象ID
     * @param objectType   对象类型
     * @param process      过程
     * @param pageNumber   页码
     * @param contactInfo  联系信息
     * @param callback     回调
     * @return 如果有回调函数则返回null，否则返回response，注意需要检验是否调用成功
     */
    public static BaseResponse create(Object tag, int type, String content, String imageUrl,
                                      String objectId, String objectType, String process,
                                      String pageNumber, String contactInfo, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("type", type);
            params.put("content", content);
            params.put("imageUrl", imageUrl);
            // objectId, objectType and process are sent as strings, even though the matching
            // fields are long, int and double.
            params.put("objectId", objectId);
            params.put("objectType", objectType);
            params.put("process", process);
            params.put("pageNumber", pageNumber);
            // contactInfo has no field of that name in this class, so it is sent but not mirrored
            // in the bean.
            params.put("contactInfo", contactInfo);
            params.put("ApiName", "/v1/api/opinion/create");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                // Writes (delete, create, update) go through post, while reads (detail, list,
                // types) go through get.
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful() == true) {
                    String result = response.body().string();
                    return (BaseResponse) ParseUtils.fromJson(result, new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                // In asynchronous mode the parsing below is skipped; the callback receives the raw
                // response string and must parse it itself.
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取投诉建议的详情
     *
     * @param tag      请求标签
     * @param id       ID
     * @param callback 回调
     * @return 如果有回调函数则返回null，否则返回response，注意需要检验是否调用成功
     */
    public static BaseResponse<Opinion> detail(Object tag, long id, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("ApiName", "/v1/api/opinion/detail");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                // The record is read with GET, using the same parameter and token sequence as the
                // writes.
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful() == true) {
                    String result = response.body().string();
                    // Parsing with BaseResponse<Opinion> turns the payload into an Opinion,
                    // including any nested Childs and UserInfo.
                    return (BaseResponse) ParseUtils.fromJson(result, new TypeToken<BaseResponse<Opinion>>() {
                    }.getType());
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
     * 获取投诉建议列表
     *
     * @param tag       请求标签
     * @param listType  列表类型
     * @param type      类型
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param keyword   关键字
     * @param pageSize  每页大小
     * @param pageIndex 页码
     * @param callback  回调
     * @return 如果有回调函数则返回null，否则返回response，注意需要检验是否调用成功
     */
    public static BaseResponse<DataList<Opinion>> list(Object tag, int listType, int type, String startTime, String endTime, String keyword, int pageSize, int pageIndex, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // The filters are sent as given. For example, listType 0, type 1, keyword "x",
            // pageSize 20 and pageIndex 1 yield listType=0, type=1, keyword=x, ps=20 and cp=1,
            // plus the time range, ApiName, the system parameters and Token.
            params.put("listType", listType);
            params.put("type", type);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            params.put("keyword", keyword);
            // Page size and page index travel under the short keys ps and cp rather than under
            // their parameter names.
            params.put("ps", pageSize);
            params.put("cp", pageIndex);
            params.put("ApiName", "/v1/api/opinion/list");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful() == true) {
                    String result = response.body().string();
                    // The payload parses into a DataList of Opinion, so each list item has the
                    // same shape as a detail result.
                    return (BaseResponse) ParseUtils.fromJson(result, new TypeToken<BaseResponse<DataList<Opinion>>>() {
                    }.getType());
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
     * 获取投诉分类
     *
     * @param tag      请求标签
     * @param callback 回调
     * @return 如果有回调函数则返回null，否则返回response，注意需要检验是否调用成功
     */
    public static BaseResponse<DataList<Opinion>> types(Object tag, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // No filters are sent, only the endpoint name, the system parameters and the Token.
            params.put("ApiName", "/v1/api/opinion/types");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful() == true) {
                    String result = response.body().string();
                    // Categories come back as Opinion entries inside a DataList, so the same bean
                    // serves both list items and type entries.
                    return (BaseResponse) ParseUtils.fromJson(result, new TypeToken<BaseResponse<DataList<Opinion>>>() {
                    }.getType());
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
     * 更新投诉建议
     *
     * @param tag          请求标签
     * @param id           ID
     * @param content      内容
     * @param imageUrl     上传图片
     * @param type         类型
     * @param status       状态
     * @param contactInfo  联系信息
     * @param callback     回调
     * @return 如果有回调函数则返回null，否则返回response，注意需要检验是否调用成功
     */
    public static BaseResponse update(Object tag, long id, String content, String imageUrl, int type, String status, String contactInfo, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("content", content);
            params.put("imageUrl", imageUrl);
            params.put("type", type);
            // status is sent as the string given. The stored Status field is read back as a
            // boolean through getStatus.
            params.put("status", status);
            params.put("contactInfo", contactInfo);
            params.put("ApiName", "/v1/api/opinion/update");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                // Like delete and create, the blocking path parses into a raw BaseResponse with no
                // typed payload.
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful() == true) {
                    String result = response.body().string();
                    return (BaseResponse) ParseUtils.fromJson(result, new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached in asynchronous mode, on a null or unsuccessful response, or after a swallowed
        // IOException.
        return null;
    }
}
