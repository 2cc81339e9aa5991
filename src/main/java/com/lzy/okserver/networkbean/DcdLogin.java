/*
 * Pairs a login account record, held in plain fields with getters and setters, with one static
 * call that sends a member number to the passport login endpoint and returns the parsed record.
 * The call builds the request parameters, adds the system parameters and then a Token computed
 * from them. It then either posts synchronously and parses the body into a BaseResponse wrapping
 * this class, or hands the same post to a callback and returns at once. The result is null on the
 * callback path, on a missing or unsuccessful response, and after an IOException.
 */
package com.lzy.okserver.networkbean;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okserver.ApiClient;
import com.lzy.okserver.ParseUtils;
import com.lzy.okserver.SDKBaseUrl;
import com.lzy.okserver.bean.BaseResponse;

import java.io.IOException;
import java.io.Serializable;

import okhttp3.Response;

public class DcdLogin implements Serializable {

    /**
     * Numeric fields read 0 and string fields null until a setter or the parser fills them.
     */
    private int Age;
    private long AppId;
    private String CreateTime;
    private String ExternalId;
    private long Id;
    private int IsDeleted;
    private String LastLoginIp;
    private String LastLoginTime;
    private int LoginTimes;
    private String MobilePhone;
    private String RefreshToken;
    private String Sex;
    private int State;
    private String ThisLoginIp;
    private String ThisLoginTime;
    private int UserTypeId;
    private String X_Public_AccessToken;


    /**
     * @param tag        : Tag
     * @param number:     会员号
     */
    public static BaseResponse<DcdLogin> dcdlogin(Object tag, long Application, String number, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("number", number);
            // getToken receives params only after number and the system parameters are in, and
            // Token itself is put last, so it is not part of its own input. Any parameter put
            // after it would not be among the values getToken received.
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            // A null callback selects the blocking path: the post runs on the calling thread,
            // which waits for the Response before this method can return.
            if (callback == null) {
                Response response = ApiClient.post(tag, SDKBaseUrl.API_BASE_URL + "/passport/net/passport/dcdlogin", params);
                if (response != null && response.isSuccessful()) {
                    // The anonymous TypeToken subclass records the full generic type
                    // BaseResponse<DcdLogin>, so the parser is told to build the nested data as a
                    // DcdLogin. OkHttp's body().string() reads the whole body into memory and
                    // closes it.
                    BaseResponse<DcdLogin> result = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DcdLogin>>() {
                    }.getType());
                    return result;
                }
                // Only a non-successful response gets here; closing it releases its resources, and
                // the method then falls through to return null.
                if (response != null) {
                    response.close();
                }
            } else {
                // Asynchronous path: the outcome goes to callback, and this method still returns
                // null.
                ApiClient.post(tag, SDKBaseUrl.API_BASE_URL + "/passport/net/passport/dcdlogin", params, callback);
            }
        } catch (IOException e) {
            // The exception is printed and not rethrown, so callers see only the null return
            // below.
            e.printStackTrace();
        }
        return null;
    }

    public int getAge() {
        return Age;
    }

    public void setAge(int Age) {
        this.Age = Age;
    }

    public long getAppId() {
        return AppId;
    }

    public void setAppId(long AppId) {
        this.AppId = AppId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public void setExternalId(String ExternalId) {
        this.ExternalId = ExternalId;
    }

    public long getId() {
        return Id;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public int getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(int IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public String getLastLoginIp() {
        return LastLoginIp;
    }

    public void setLastLoginIp(String LastLoginIp) {
        this.LastLoginIp = LastLoginIp;
    }

    public String getLastLoginTime() {
        return LastLoginTime;
    }

    public void setLastLoginTime(String LastLoginTime) {
        this.LastLoginTime = LastLoginTime;
    }

    public int getLoginTimes() {
        return LoginTimes;
    }

    public void setLoginTimes(int LoginTimes) {
        this.LoginTimes = LoginTimes;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String MobilePhone) {
        this.MobilePhone = MobilePhone;
    }

    public String getRefreshToken() {
        return RefreshToken;
    }

    public void setRefreshToken(String RefreshToken) {
        this.RefreshToken = RefreshToken;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getThisLoginIp() {
        return ThisLoginIp;
    }

    public void setThisLoginIp(String ThisLoginIp) {
        this.ThisLoginIp = ThisLoginIp;
    }

    public String getThisLoginTime() {
        return ThisLoginTime;
    }

    public void setThisLoginTime(String ThisLoginTime) {
        this.ThisLoginTime = ThisLoginTime;
    }

    public int getUserTypeId() {
        return UserTypeId;
    }

    public void setUserTypeId(int UserTypeId) {
        this.UserTypeId = UserTypeId;
    }

    public String getX_Public_AccessToken() {
        return X_Public_AccessToken;
    }

    public void setX_Public_AccessToken(String X_Public_AccessToken) {
        this.X_Public_AccessToken = X_Public_AccessToken;
    }
}
