/*
 * Fetches pages of log entries from the /v1/api/log/list endpoint and holds one entry parsed from
 * that reply. list builds the paging and filter parameters, adds ApiName, the system parameters
 * and finally a Token. It then either waits for a GET reply and parses it into
 * BaseResponse<DataList<Log>>, or hands the request to ApiClient with the callback and returns
 * null. The fields describe one log record and use plain getters and setters. The deleted and
 * synchronized flags are the exception: they are stored as strings and turned into booleans on
 * read.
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

public class Log implements Serializable {

    private long Id;
    private long RelatedUserId;
    /**
     * Type and DeviceType are bytes, so only values from -128 to 127 fit in them.
     */
    private byte Type;
    private String Date;
    /**
     * Fields named Thread, Exception, Date and Type still let those names mean classes in
     * declarations. In an expression, though, a simple name such as Thread or Type resolves to the
     * field here, so a call like Thread.sleep inside this class would not reach java.lang.Thread.
     */
    private String Thread;
    private String Level;
    private String Logger;
    private String Message;
    private String Exception;
    private String Reason;
    private String UserInfo;
    private String UserName;
    private byte DeviceType;
    private String Source;
    private String SellPlatform;
    private String IsDeleted;
    private String IsSynchronized;
    private String SynchronizedTime;
    /**
     * RelatedObjectId is an int, while Id and RelatedUserId are long.
     */
    private int RelatedObjectId;
    private String ExternalId;

    /**
     * 获取日志列表
     *
     * @param objectId 对象Id
     * @param userId   用户Id
     */
    public static BaseResponse<DataList<Log>> list(Object tag, int pageSize, int currentPage, int filtPage, long objectId, long userId, int type, String keyword, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("ps", pageSize);
            params.put("cp", currentPage);
            // filtPage is sent as fp next to cp and ps. For example, pageSize 10, currentPage 3
            // and filtPage 1 send ps=10, cp=3 and fp=1.
            params.put("fp", filtPage);
            params.put("objectId", objectId);
            params.put("userId", userId);
            params.put("type", type);
            // The keyword argument is sent under the key userInfo, not keyword as in Invoice.list.
            params.put("userInfo", keyword);
            params.put("ApiName", "/v1/api/log/list");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                // A failed status closes the unread body and falls through to null; only a
                // successful body is read with string().
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // The local is named type1 because the int parameter of this method is already
                    // called type.
                    Type type1 = new TypeToken<BaseResponse<DataList<Log>>>() {
                    }.getType();
                    return (BaseResponse) ParseUtils.fromJson(response.body().string(), type1);
                }
            } else {
                // On this asynchronous path the reply goes only to the callback, and the method
                // returns null.
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    public String getDate() {
        return Date;
    }

    public byte getDeviceType() {
        return DeviceType;
    }

    public String getException() {
        return Exception;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public long getId() {
        return Id;
    }

    /**
     * The boolean is worked out from the stored string on each call; setIsDeleted stores the
     * string unchanged.
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    public String getLevel() {
        return Level;
    }

    public String getLogger() {
        return Logger;
    }

    public String getMessage() {
        return Message;
    }

    public String getReason() {
        return Reason;
    }

    public int getRelatedObjectId() {
        return RelatedObjectId;
    }

    public long getRelatedUserId() {
        return RelatedUserId;
    }

    public String getSellPlatform() {
        return SellPlatform;
    }

    public String getSource() {
        return Source;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public String getThread() {
        return Thread;
    }

    public byte getType() {
        return Type;
    }

    public String getUserInfo() {
        return UserInfo;
    }

    public String getUserName() {
        return UserName;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setDeviceType(byte deviceType) {
        DeviceType = deviceType;
    }

    public void setException(String exception) {
        Exception = exception;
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

    public void setIsSynchronized(String isSynchronized) {
        IsSynchronized = isSynchronized;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public void setLogger(String logger) {
        Logger = logger;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public void setRelatedObjectId(int relatedObjectId) {
        RelatedObjectId = relatedObjectId;
    }

    public void setRelatedUserId(long relatedUserId) {
        RelatedUserId = relatedUserId;
    }

    public void setSellPlatform(String sellPlatform) {
        SellPlatform = sellPlatform;
    }

    public void setSource(String source) {
        Source = source;
    }

    public void setSynchronizedTime(String synchronizedTime) {
        SynchronizedTime = synchronizedTime;
    }

    public void setThread(String thread) {
        Thread = thread;
    }

    public void setType(byte type) {
        Type = type;
    }

    public void setUserInfo(String userInfo) {
        UserInfo = userInfo;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

}
