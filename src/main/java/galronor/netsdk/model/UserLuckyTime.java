/*
 * Models a user's lucky-time record and holds the static calls that create, export, list and total
 * such records on the server. Each call builds a fresh HttpParams with its own fields plus an
 * ApiName path and lets ApiClient add system parameters. It then adds a Token from
 * ApiClient.getToken over that set. With a null callback the request blocks and the body is parsed
 * through ParseUtils.fromJson; otherwise ApiClient runs it with the callback and the method
 * returns null. Only list asks for a typed payload, a DataList of this class.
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
 * 用户LuckyTime记录 User lucky-time record
 */
public class UserLuckyTime implements Serializable {
    private String CreateTime;
    private String data;
    /**
     * The counts and numbers in this class are held as strings, not ints. Callers must parse them
     * before doing arithmetic, and an absent value reads as null rather than 0.
     */
    private String EleRecommendCount;
    private String ExternalId;
    private String HaveElectronicTicket;
    private String HavePlatformTicket;
    /* 编号 Id */
    private String Id;
    private String IsDeleted;
    private String IsSynchronized;
    private String NumberNormal;
    private String NumberPlatform;
    private String NumberPublish;
    private String NumberSpecialPublish;
    /* 组织信息 organization information */
    private Organization OrganizationInfo;
    /* 推荐次数 Recommend count */
    private String RecommendCount;
    /* 记录次数 Record count */
    private String RecordCount;
    /* 分享次数 Share times */
    private String ShareCount;

    private String SynchronizedTime;
    private String UpdateTime;
    /* 用户编号 UserId */
    private String UserId;
    /**
     * The field shares its name with its type UserInfo, and Java resolves a bare UserInfo in an
     * expression to the variable first. Inside this class, static members of the type have to be
     * reached through the package-qualified name.
     */
    private UserInfo UserInfo;

    /**
     * 创建(绑定)记录。 Create (bind) a record.
     *
     * @param tag                此次调用的唯一标识 The unique identification of this call
     * @param userIds            用户Ids。 The user IDs.
     * @param type               创建的类型。 The type to create (bind).
     * @param code               编号。 The code.
     * @param fromUserExternalId 举荐人外部平台编号。 The referrer's external platform number.
     * @param callback           回调对象；为null时同步请求 Callback object; the request is synchronous when null
     * @return 同步请求成功时返回解析的响应，否则返回null。 The parsed response of a successful synchronous request, otherwise null.
     */
    public static BaseResponse create(Object tag, String userIds, int type, String code,
                                      String fromUserExternalId, StringCallback callback) {
        try {
            // A new HttpParams per call means parameters from one request never carry into the
            // next, and concurrent calls do not share a map.
            HttpParams paras = new HttpParams();
            // The user ids go as one string under the lower-case key userids. Any joining of
            // several ids is left to the caller.
            paras.put("userids", userIds);
            paras.put("type", type);
            paras.put("code", code);
            paras.put("fromUserExternalId", fromUserExternalId);
            // The endpoint path travels as the ApiName parameter while the request always goes to
            // BaseUrl.API_BASE_URL. The path must therefore be in paras before the token is
            // computed below.
            paras.put("ApiName", "/v1/api/user-lucky-time/create");
            ApiClient.setSystemParameters(paras);
            // getToken runs last and is handed the whole set: business fields, ApiName and system
            // parameters alike. A parameter put after this line is one getToken never saw.
            paras.put("Token", ApiClient.getToken(paras));
            // A null callback selects the blocking path, the only way to get a non-null result.
            // With a callback the method always returns null and the outcome arrives through the
            // callback.
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, paras);
                // An unsuccessful response is never read, so its body is closed here to release
                // the underlying connection. The method then falls through and returns null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // ResponseBody.string() reads the whole body and closes it. The anonymous
                    // TypeToken subclass lets Gson see the generic type at runtime; here it is the
                    // raw BaseResponse, so no payload type is given.
                    return ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse>() {
                            }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, paras, callback);
            }
        } catch (IOException e) {
            // An IOException from the request or from reading the body is only printed. The caller
            // sees the same null as for a failed or asynchronous call.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 导出记录。 Export records.
     *
     * @param tag        此次调用的唯一标识 The unique identification of this call
     * @param type       导出类型 Export type
     * @param startTime  start time
     * @param endTime    end time
     * @param callback   回调对象；为null时同步请求 Callback object; the request is synchronous when null
     * @return 同步请求成功时返回解析的响应，否则返回null。 The parsed response of a successful synchronous request, otherwise null.
     */
    public static BaseResponse export(Object tag, int type, String startTime, String endTime,
                                      StringCallback callback) {
        try {
            HttpParams paras = new HttpParams();
            // Follows the same pattern as create but is sent with ApiClient.get. startTime and
            // endTime pass through as strings with no format check here.
            paras.put("type", type);
            paras.put("startTime", startTime);
            paras.put("endTime", endTime);
            paras.put("ApiName", "/v1/api/user-lucky-time/export");
            ApiClient.setSystemParameters(paras);
            paras.put("Token", ApiClient.getToken(paras));

            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, paras);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse>() {
                            }.getType());
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, paras, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 按页码获取记录列表。 Get the record list by page.
     *
     * @param tag        此次调用的唯一标识 The unique identification of this call
     * @param listType   列表类型。 List type.
     * @param pageNumber 页码。 Page number of list.
     * @param pageSize   每页存放的记录数。 The number of records stored per page.
     * @param keyword    Search keyword
     * @param callback   回调对象；为null时同步请求 Callback object; the request is synchronous when null
     */
    public static BaseResponse<DataList<UserLuckyTime>> list(Object tag, int listType,
                                                             int pageNumber, int pageSize, String keyword, StringCallback callback) {
        try {
            HttpParams paras = new HttpParams();
            paras.put("listType", listType);
            // Page number and size go under the short keys cp and ps; for example, pageNumber 3
            // and pageSize 20 become cp=3 and ps=20. There is no range check here, so 0 or
            // negative values reach the request unchanged.
            paras.put("cp", pageNumber);
            paras.put("ps", pageSize);
            paras.put("keyword", keyword);
            paras.put("ApiName", "/v1/api/user-lucky-time/list");
            ApiClient.setSystemParameters(paras);
            paras.put("Token", ApiClient.getToken(paras));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, paras);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // This is the only call in this class that parses into a typed payload: a
                    // BaseResponse wrapping a DataList of UserLuckyTime. Changing the fields of
                    // this class changes what each listed item carries.
                    return ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse<DataList<UserLuckyTime>>>() {
                            }.getType());
                }
            } else {
                // In the asynchronous case the StringCallback receives unparsed text, so it must
                // do its own parsing with a matching type.
                ApiClient.get(tag, BaseUrl.API_BASE_URL, paras, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 统计用户的记录。 Statistics of the user's records
     *
     * @param tag      此次调用的唯一标识 The unique identification of this call
     * @param callback 回调对象；为null时同步请求 Callback object; the request is synchronous when null
     */
    public static BaseResponse statistic(Object tag, StringCallback callback) {
        try {
            HttpParams paras = new HttpParams();
            // Takes no arguments besides tag and callback, so the parameter set holds just the
            // ApiName, the system parameters and the token.
            paras.put("ApiName", "/v1/api/user-lucky-time/statistic");
            ApiClient.setSystemParameters(paras);
            paras.put("Token", ApiClient.getToken(paras));

            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, paras);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse>() {
                            }.getType());
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, paras, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getData() {
        return data;
    }

    public String getEleRecommendCount() {
        return EleRecommendCount;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public String getHaveElectronicTicket() {
        return HaveElectronicTicket;
    }

    public String getHavePlatformTicket() {
        return HavePlatformTicket;
    }

    public String getId() {
        return Id;
    }

    /**
     * IsDeleted and IsSynchronized are returned here as raw strings, with no boolean conversion,
     * unlike the address and organization models.
     */
    public String getIsDeleted() {
        return IsDeleted;
    }

    public String getIsSynchronized() {
        return IsSynchronized;
    }

    public String getNumberNormal() {
        return NumberNormal;
    }

    public String getNumberPlatform() {
        return NumberPlatform;
    }

    public String getNumberPublish() {
        return NumberPublish;
    }

    public String getNumberSpecialPublish() {
        return NumberSpecialPublish;
    }

    public Organization getOrganizationInfo() {
        return OrganizationInfo;
    }

    public String getRecommendCount() {
        return RecommendCount;
    }

    public String getRecordCount() {
        return RecordCount;
    }

    public String getShareCount() {
        return ShareCount;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getUserId() {
        return UserId;
    }

    public UserInfo getUserInfo() {
        return UserInfo;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEleRecommendCount(String EleRecommendCount) {
        this.EleRecommendCount = EleRecommendCount;
    }

    public void setExternalId(String ExternalId) {
        this.ExternalId = ExternalId;
    }

    public void setHaveElectronicTicket(String HaveElectronicTicket) {
        this.HaveElectronicTicket = HaveElectronicTicket;
    }

    public void setHavePlatformTicket(String HavePlatformTicket) {
        this.HavePlatformTicket = HavePlatformTicket;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setIsDeleted(String IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public void setIsSynchronized(String IsSynchronized) {
        this.IsSynchronized = IsSynchronized;
    }

    public void setNumberNormal(String NumberNormal) {
        this.NumberNormal = NumberNormal;
    }

    public void setNumberPlatform(String NumberPlatform) {
        this.NumberPlatform = NumberPlatform;
    }

    public void setNumberPublish(String NumberPublish) {
        this.NumberPublish = NumberPublish;
    }

    public void setNumberSpecialPublish(String NumberSpecialPublish) {
        this.NumberSpecialPublish = NumberSpecialPublish;
    }

    /**
     * Stores the given object itself, so later changes the caller makes to it show through
     * getOrganizationInfo.
     */
    public void setOrganizationInfo(Organization OrganizationInfo) {
        this.OrganizationInfo = OrganizationInfo;
    }

    public void setRecommendCount(String RecommendCount) {
        this.RecommendCount = RecommendCount;
    }

    public void setRecordCount(String RecordCount) {
        this.RecordCount = RecordCount;
    }

    public void setShareCount(String ShareCount) {
        this.ShareCount = ShareCount;
    }

    public void setSynchronizedTime(String SynchronizedTime) {
        this.SynchronizedTime = SynchronizedTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    /**
     * UserId is a string here, while the address model holds it as a long, so moving it between
     * the two needs a conversion.
     */
    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public void setUserInfo(UserInfo UserInfo) {
        this.UserInfo = UserInfo;
    }
}
