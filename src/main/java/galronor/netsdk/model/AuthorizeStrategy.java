/*
 * Holds one authorization strategy record and offers static calls that create, delete, read, page
 * through and update such records on the server. Every call follows the same path. It fills an
 * HttpParams with the request fields and the ApiName route, lets ApiClient add its system
 * parameters, then adds the Token, and sends everything to BaseUrl.API_BASE_URL. With a null
 * callback the call blocks and returns the parsed BaseResponse, or null on a failed status, a null
 * response or an IOException. With a callback it sends asynchronously and returns null at once.
 * Create, delete and update use POST, while detail and list use GET and parse the reply into
 * instances of this class.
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
 * 用户授权策略
 */
public class AuthorizeStrategy implements Serializable {
    /**
     * The capitalized field names stand as they are. Detail and list parse replies into this
     * class, so renaming a field may change which response key fills it.
     */
    private long Id; //数据ID
    /**
     * The field holds a byte, so it covers only -128 to 127, while create and update accept
     * usageType as any int.
     */
    private byte UsageType; //用途类型
    private String CreateTime; //创建时间
    /**
     * IsDeleted and the other flags (IsSynchronized, AllowCopy, IsDefault) are kept as strings.
     * Their getters convert them with ParseUtils.getBoolean, and their setters store the string
     * unchanged, so the stored form and the returned type differ.
     */
    private String IsDeleted; //是否删除。
    private String FirstAuthorizeTime; //首次授权时间
    private String EndTime; //有效日期结束时间
    private int AllowPrintScreenCount; //允许截屏次数
    private String StartTime; //有效日期开始时间
    private int CurrentPlayCount; //当前播放次数
    private String IpRanges; //ip范围
    private long FromAuthorizeStrategyId; //来源授权策略ID
    private int AllowVirtualPrintCount; //允许虚拟打印次数
    private String IsSynchronized; //是否已经同步到其它服务
    private String Title; //授权策略名称
    /**
     * Kept as a string, not a number, and getRecordCount returns it without conversion.
     */
    private String RecordCount; //数据总数
    private int TotalPlayCount; //总播放次数
    private String AllowCopy; //是否允许复制
    private String SynchronizedTime; //同步到其它服务时间
    private String IsDefault; //是否默认
    private String StrategyCode; //策略代码
    private String Description; //描述、授权说明
    private int AllowPrintCount; //允许打印次数

    /**
     * Sends a new strategy by POST with every field under a lower-camel key, so the keys on the
     * wire differ in case from the Java parameter names. The reply is parsed into a raw
     * BaseResponse, so no typed data is read from it.
     */
    public static BaseResponse create(Object tag, String Title, String Description, int UsageType, String IpRanges, String StartTime, String EndTime, String FirstAuthorizeTime, String AllowCopy, int AllowVirtualPrintCount, int AllowPrintScreenCount, int AllowPrintCount, int TotalPlayCount, int CurrentPlayCount, String IsDefault, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("title", Title);
            params.put("description", Description);
            params.put("usageType", UsageType);
            params.put("ipRanges", IpRanges);
            params.put("startTime", StartTime);
            params.put("endTime", EndTime);
            params.put("firstAuthorizeTime", FirstAuthorizeTime);
            params.put("allowCopy", AllowCopy);
            params.put("allowVirtualPrintCount", AllowVirtualPrintCount);
            params.put("allowPrintScreenCount", AllowPrintScreenCount);
            params.put("allowPrintCount", AllowPrintCount);
            params.put("totalPlayCount", TotalPlayCount);
            params.put("currentPlayCount", CurrentPlayCount);
            params.put("isDefault", IsDefault);

            // All five calls send to the same BaseUrl.API_BASE_URL and differ only by this ApiName
            // entry.
            params.put("ApiName", "/v1/api/authorizestrategy/create");
            // getToken is handed the params only after the route and system parameters are in, and
            // the Token itself is put last.
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            // A null callback selects the blocking path, where the caller gets either the parsed
            // result or null.
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    // OkHttp's ResponseBody.string() reads the whole body and closes it, so this
                    // branch needs no separate close. The anonymous TypeToken keeps the generic
                    // type for the parser.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>(){}.getType());
                }
                // On a failed status the response is closed to release it, and the method falls
                // through to return null. A null response skips the close.
                if (response != null) response.close();
            } else {
                // On the asynchronous path the reply goes to the callback, and this method returns
                // null without waiting.
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            // An IOException while sending or reading is only printed, so the caller sees null,
            // the same as for a failed status.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the ids string as one value exactly as given, so joining several ids is up to the
     * caller. The request and return flow match create.
     */
    public static BaseResponse delete(Object tag, String Ids, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("ids", Ids);

            params.put("ApiName", "/v1/api/authorizestrategy/delete");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>(){}.getType());
                }
                if (response != null) response.close();
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads one strategy by GET with a long id and parses the reply as
     * BaseResponse<AuthorizeStrategy>, which fills this class's fields.
     */
    public static BaseResponse<AuthorizeStrategy> detail(Object tag, long Id, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", Id);

            params.put("ApiName", "/v1/api/authorizestrategy/detail");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<AuthorizeStrategy>>(){}.getType());
                }
                if (response != null) response.close();
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Pages by GET, sending cp and ps as given with no range checks, and parses the reply as a
     * DataList of AuthorizeStrategy inside the BaseResponse.
     */
    public static BaseResponse<DataList<AuthorizeStrategy>> list(Object tag, int cp, int ps, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("cp", cp);
            params.put("ps", ps);

            params.put("ApiName", "/v1/api/authorizestrategy/list");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<AuthorizeStrategy>>>(){}.getType());
                }
                if (response != null) response.close();
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes the same fields as create plus an id. The id is a String here while detail takes a
     * long, and every field is sent again on each update.
     */
    public static BaseResponse update(Object tag, String Id, String Title, String Description, int UsageType, String IpRanges, String StartTime, String EndTime, String FirstAuthorizeTime, String AllowCopy, int AllowVirtualPrintCount, int AllowPrintScreenCount, int AllowPrintCount, int TotalPlayCount, int CurrentPlayCount, String IsDefault, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", Id);
            params.put("title", Title);
            params.put("description", Description);
            params.put("usageType", UsageType);
            params.put("ipRanges", IpRanges);
            params.put("startTime", StartTime);
            params.put("endTime", EndTime);
            params.put("firstAuthorizeTime", FirstAuthorizeTime);
            params.put("allowCopy", AllowCopy);
            params.put("allowVirtualPrintCount", AllowVirtualPrintCount);
            params.put("allowPrintScreenCount", AllowPrintScreenCount);
            params.put("allowPrintCount", AllowPrintCount);
            params.put("totalPlayCount", TotalPlayCount);
            params.put("currentPlayCount", CurrentPlayCount);
            params.put("isDefault", IsDefault);

            params.put("ApiName", "/v1/api/authorizestrategy/update");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>(){}.getType());
                }
                if (response != null) response.close();
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Converts the stored flag string. What null or unexpected text yields is decided by
     * ParseUtils.getBoolean.
     */
    public boolean getAllowCopy() {
        return ParseUtils.getBoolean(AllowCopy);
    }

    public int getAllowPrintCount() {
        return AllowPrintCount;
    }

    public int getAllowPrintScreenCount() {
        return AllowPrintScreenCount;
    }

    public int getAllowVirtualPrintCount() {
        return AllowVirtualPrintCount;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getCurrentPlayCount() {
        return CurrentPlayCount;
    }

    public String getDescription() {
        return Description;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getFirstAuthorizeTime() {
        return FirstAuthorizeTime;
    }

    public long getFromAuthorizeStrategyId() {
        return FromAuthorizeStrategyId;
    }

    public long getId() {
        return Id;
    }

    public String getIpRanges() {
        return IpRanges;
    }

    public boolean getIsDefault() {
        return ParseUtils.getBoolean(IsDefault);
    }

    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    public String getRecordCount() {
        return RecordCount;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getStrategyCode() {
        return StrategyCode;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalPlayCount() {
        return TotalPlayCount;
    }

    public byte getUsageType() {
        return UsageType;
    }

    /**
     * Takes the raw string form, not a boolean, so a value set here reads back through
     * getAllowCopy's conversion.
     */
    public void setAllowCopy(String allowCopy) {
        AllowCopy = allowCopy;
    }

    public void setAllowPrintCount(int allowPrintCount) {
        AllowPrintCount = allowPrintCount;
    }

    public void setAllowPrintScreenCount(int allowPrintScreenCount) {
        AllowPrintScreenCount = allowPrintScreenCount;
    }

    public void setAllowVirtualPrintCount(int allowVirtualPrintCount) {
        AllowVirtualPrintCount = allowVirtualPrintCount;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setCurrentPlayCount(int currentPlayCount) {
        CurrentPlayCount = currentPlayCount;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setFirstAuthorizeTime(String firstAuthorizeTime) {
        FirstAuthorizeTime = firstAuthorizeTime;
    }

    public void setFromAuthorizeStrategyId(long fromAuthorizeStrategyId) {
        FromAuthorizeStrategyId = fromAuthorizeStrategyId;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setIpRanges(String ipRanges) {
        IpRanges = ipRanges;
    }

    /**
     * Stores the string as given, and getIsDefault later turns it into a boolean.
     */
    public void setIsDefault(String isDefault) {
        IsDefault = isDefault;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public void setIsSynchronized(String isSynchronized) {
        IsSynchronized = isSynchronized;
    }

    public void setRecordCount(String recordCount) {
        RecordCount = recordCount;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setStrategyCode(String strategyCode) {
        StrategyCode = strategyCode;
    }

    public void setSynchronizedTime(String synchronizedTime) {
        SynchronizedTime = synchronizedTime;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTotalPlayCount(int totalPlayCount) {
        TotalPlayCount = totalPlayCount;
    }

    public void setUsageType(byte usageType) {
        UsageType = usageType;
    }


}
