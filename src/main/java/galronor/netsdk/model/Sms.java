/*
 * Wraps the SMS verification-code endpoints and carries one SMS record parsed from a response.
 * Each static method builds an HttpParams map from its arguments plus an ApiName path. It then
 * adds the system parameters and a Token computed from that filled map, and sends the request to
 * the shared API base URL. With no callback the call blocks and Gson parses the body into a
 * BaseResponse. With a callback the request is handed off and the method returns null at once.
 * Instances are plain field holders whose field names match the response keys.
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

public class Sms implements Serializable {
    /**
     * The names keep their capitals because, under Gson's default naming, each field is filled
     * from the JSON key of the same spelling; renaming one can leave it unset.
     */
    private String Account; // 登录账号
    private String Contents;
    private String CreateTime; // 创建时间
    private String ExternalId;
    private long Id; // 标识
    /**
     * The flags are kept as the raw strings from the response. Their getters turn them into
     * booleans through ParseUtils.getBoolean, while their setters still take strings.
     */
    private String IsAvailable; // 是否可用
    private String IsDeleted; // 是否删除
    private String IsSynchronized; // 是否同步
    private int RecordCount;
    private int SendState; // 发送状态
    private String SynchronizedTime; // 同步时间
    private int Type;
    private long UserId; // 用户标识
    private String VerifyCode;

    // 创建短信验证码
    public static BaseResponse create(Object tag, String account, int type, String isAdmin, StringCallback aBlock) {
        try {
            // 请求参数
            HttpParams parameters = new HttpParams();
            parameters.put("account", account);
            parameters.put("type", type);
            parameters.put("isAdmin", isAdmin);
            // Every method in this class posts to the same BaseUrl.API_BASE_URL, so this entry and
            // the arguments are the only parts of the request that differ per endpoint.
            parameters.put("ApiName", "/v1/api/sms/create");

            // 系统参数
            ApiClient.setSystemParameters(parameters);
            // This must come after setSystemParameters and every put above. getToken is handed the
            // map as it stands at this point, so it never sees anything added later.
            parameters.put("Token", ApiClient.getToken(parameters));

            // A null callback selects the blocking path, which returns the parsed response. A
            // non-null callback sends the request asynchronously and the method falls through to
            // return null, so the result reaches the caller only in the callback.
            if (aBlock == null) {
                // 同步执行
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, parameters);
                // A failed response has its body closed here to release it; it then fails the next
                // test and the method returns null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // OkHttp's string() reads the whole body and closes it, so it can be called
                    // only once per response.
                    String string = response.body().string();
                    // The anonymous TypeToken subclass keeps the target type at runtime for Gson.
                    // Here it is the raw BaseResponse, so no payload type is declared.
                    return ParseUtils.fromJson(string, new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                // 异步执行
                ApiClient.post(tag, BaseUrl.API_BASE_URL, parameters, aBlock);
            }
        } catch (IOException e) {
            // An IOException from the blocking call or from reading the body is printed and
            // swallowed, so the caller sees null just as for a failed or asynchronous call.
            e.printStackTrace();
        }
        // null covers three cases: an asynchronous dispatch, a null or unsuccessful response, and
        // an IOException.
        return null;
    }

    // 删除短信验证码列表
    public static BaseResponse delete(Object tag, String ids, StringCallback aBlock) {
        try {
            // 请求参数
            HttpParams parameters = new HttpParams();
            // ids travels as one string exactly as given; this method neither splits nor checks
            // it.
            parameters.put("ids", ids);
            parameters.put("ApiName", "/v1/api/sms/delete");

            // 系统参数
            ApiClient.setSystemParameters(parameters);
            parameters.put("Token", ApiClient.getToken(parameters));

            if (aBlock == null) {
                // 同步执行
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, parameters);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String string = response.body().string();
                    return ParseUtils.fromJson(string, new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                // 异步执行
                ApiClient.post(tag, BaseUrl.API_BASE_URL, parameters, aBlock);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 短信信息列表
    public static BaseResponse<DataList<Sms>> list(Object tag, int ps, int cp, StringCallback aBlock) {
        try {
            // 请求参数
            HttpParams parameters = new HttpParams();
            parameters.put("ps", ps);
            parameters.put("cp", cp);
            parameters.put("ApiName", "/v1/api/sms/list");

            // 系统参数
            ApiClient.setSystemParameters(parameters);
            parameters.put("Token", ApiClient.getToken(parameters));

            if (aBlock == null) {
                // 同步执行
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, parameters);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String string = response.body().string();
                    return ParseUtils.fromJson(string, new TypeToken<BaseResponse<DataList<Sms>>>() {
                    }.getType());
                }
            } else {
                // 异步执行
                ApiClient.get(tag, BaseUrl.API_BASE_URL, parameters, aBlock);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 发送验证码
    public static BaseResponse send(Object tag, String sendAddress, String type, StringCallback aBlock) {
        try {
            // 请求参数
            HttpParams parameters = new HttpParams();
            parameters.put("sendAddress", sendAddress);
            parameters.put("type", type);
            // This path lies under /v1/cabp/ rather than /v1/api/ like the other endpoints here.
            // type is also a String in this method, while create takes an int.
            parameters.put("ApiName", "/v1/cabp/sms/send");

            // 系统参数
            ApiClient.setSystemParameters(parameters);
            parameters.put("Token", ApiClient.getToken(parameters));

            if (aBlock == null) {
                // 同步执行
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, parameters);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String string = response.body().string();
                    return ParseUtils.fromJson(string, new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                // 异步执行
                ApiClient.post(tag, BaseUrl.API_BASE_URL, parameters, aBlock);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getAccount() {
        return Account;
    }

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public long getId() {
        return Id;
    }

    /**
     * Returns a boolean derived from the stored string, while setIsAvailable stores the raw
     * string. IsDeleted and IsSynchronized follow the same pattern.
     */
    public boolean getIsAvailable() {
        return ParseUtils.getBoolean(IsAvailable);
    }

    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    public int getRecordCount() {
        return RecordCount;
    }

    public int getSendState() {
        return SendState;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public int getType() {
        return Type;
    }

    public long getUserId() {
        return UserId;
    }

    public String getVerifyCode() {
        return VerifyCode;
    }

    public void setAccount(String aValue) {
        Account = aValue;
    }

    public void setContents(String aValue) {
        Contents = aValue;
    }

    public void setCreateTime(String aValue) {
        CreateTime = aValue;
    }

    public void setExternalId(String aValue) {
        ExternalId = aValue;
    }

    public void setId(long aValue) {
        Id = aValue;
    }

    public void setIsAvailable(String aValue) {
        IsAvailable = aValue;
    }

    public void setIsDeleted(String aValue) {
        IsDeleted = aValue;
    }

    public void setIsSynchronized(String aValue) {
        IsSynchronized = aValue;
    }

    public void setRecordCount(int aValue) {
        RecordCount = aValue;
    }

    public void setSendState(int aValue) {
        SendState = aValue;
    }

    public void setSynchronizedTime(String aValue) {
        SynchronizedTime = aValue;
    }

    public void setType(int aValue) {
        Type = aValue;
    }

    public void setUserId(long aValue) {
        UserId = aValue;
    }

    public void setVerifyCode(String aValue) {
        VerifyCode = aValue;
    }
}
