/*
 * Holds one device record as the server returns it, and offers static calls that send requests to
 * the device endpoints. Each call fills an HttpParams with its own fields and an ApiName.
 * ApiClient.setSystemParameters then adds shared fields, and a Token from ApiClient.getToken,
 * computed over the finished set, goes in last. With a null callback the call blocks, reads the
 * body and parses it with ParseUtils into a BaseResponse. With a callback the request is handed to
 * ApiClient and the method returns null. The three Is* flags are kept as strings and read back as
 * booleans through ParseUtils.getBoolean.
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
 * 类说明描述：设备控制器
 */
public class Device implements Serializable {

    /**
     * 应用ID
     */
    private long AppId;

    /**
     * 是否经过验证
     */
    private String IsVerifyed;

    /**
     * 创建时间
     */
    private String CreateTime;

    /**
     * token
     */
    private String Token;

    /**
     * 友盟token
     */
    private String UmengToken;

    /**
     * 是否同步
     */
    private String IsSynchronized;

    /**
     * 设备密钥
     */
    private String DeviceKey;

    /**
     * 删除标记
     */
    private String IsDeleted;

    /**
     * 设备token
     */
    private String DeviceToken;

    /**
     * 同步时间
     */
    private String SynchronizedTime;

    /**
     * 平台类型
     */
    private byte PlatformType;

    /**
     * 外部Id
     */
    private String ExternalId;

    /**
     * 用户Id
     */
    private long UserId;

    /**
     * 备注
     */
    private String Remark;

    /**
     * 首次验证时间
     */
    private String FirstVerifyTime;

    /**
     * 上次验证时间
     */
    private String LastVerifyTime;

    /**
     * 主键
     */
    private long Id;

    /**
     * 记录总数
     */
    private String RecordCount;

    /**
     * 标题
     */
    private String Title;

    /**
     * 绑定设备
     *
     * @param title 标题
     * @param deviceToken 设备token
     */
    public static BaseResponse<Device> bindDevice(Object tag, String title, String deviceToken,
                                                  StringCallback callback) {
        // Only IOException is caught here. It prints the stack trace and falls through to return
        // null, so the caller cannot tell a failed read from the asynchronous case.
        try {

            //1.请求参数
            HttpParams params = new HttpParams();
            params.put("title", title);
            params.put("deviceToken", deviceToken);
            // The request always goes to BaseUrl.API_BASE_URL, and the endpoint is named only by
            // this parameter. Because it sits in params before signing, it is part of the set that
            // getToken receives.
            params.put("ApiName", "/v1/api/device/bind");
            // This must run before getToken so that the token is computed over the shared fields
            // as well as the call's own ones. Moving it after the Token line would send fields
            // that getToken never saw.
            ApiClient.setSystemParameters(params);

            //2.签名
            params.put("Token", ApiClient.getToken(params));

            //3.请求与解析
            if (callback == null) { //同步请求
                // This overload returns a Response directly, so the synchronous path waits on the
                // calling thread for the reply.
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                // isSuccessful is true only for HTTP 200–299. For example, a 404 closes the body
                // here, skips the next block and ends at return null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // string() reads the whole body and closes it, so the body can be consumed
                    // only once.
                    String json = response.body().string();
                    // The full generic type BaseResponse<Device> is passed so the payload can be
                    // built as a Device. The raw cast only satisfies the declared return type.
                    return (BaseResponse) ParseUtils.fromJson(json, new TypeToken<BaseResponse<Device>>() {
                    }.getType());
                }
            } else { //异步请求
                // The async path returns null at once. The reply reaches the StringCallback as raw
                // text, and the caller must parse it there.
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached for async calls, a null or non-2xx response, and any caught IOException.
        return null;
    }

    /**
     * 更换设备
     *
     * @param sourcedeviceId  原设备Id
     * @param targetdeviceId  新设备Id
     * @param state           状态
     * @param resourceId      资源Id
     * @param externalId      外部Id
     * @param position        位置
     * @param url             url
     * @param resourceType    资源类型
     * @param callback        回调
     */
    public static BaseResponse changeDevice(Object tag, long sourcedeviceId, long targetdeviceId,
                                            String state, long resourceId, long externalId,
                                            int position, String url, int resourceType,
                                            StringCallback callback) {
        try {

            //1.请求参数
            HttpParams params = new HttpParams();
            // All eight values are passed through unchecked. A null state or url is put as given.
            params.put("sourcedeviceId", sourcedeviceId);
            params.put("targetdeviceId", targetdeviceId);
            params.put("state", state);
            params.put("resourceId", resourceId);
            params.put("externalId", externalId);
            params.put("position", position);
            params.put("url", url);
            params.put("resourceType", resourceType);
            // This endpoint name uses a different path form from the other calls in this class,
            // but it is sent and signed the same way.
            params.put("ApiName", "/Device/ChangeDevice");
            ApiClient.setSystemParameters(params);

            //2.签名
            params.put("Token", ApiClient.getToken(params));

            //3.请求与解析
            if (callback == null) { //同步请求
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    // Parsed against raw BaseResponse, so no model type is supplied for the
                    // payload. Callers get only what BaseResponse itself holds.
                    return (BaseResponse) ParseUtils.fromJson(json, new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else { //异步请求
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建设备
     *
     * @param title 标题
     * @param remark 备注
     * @param umengToken 友盟token
     */
    public static BaseResponse<Device> create(Object tag, String title, String remark,
                                              String umengToken,
                                              StringCallback callback) {
        try {

            //1.请求参数
            HttpParams params = new HttpParams();
            // Title, remark and umengToken are put as given. A null value goes into params with no
            // check.
            params.put("title", title);
            params.put("remark", remark);
            params.put("umengToken", umengToken);
            params.put("ApiName", "/v1/api/device/create");
            ApiClient.setSystemParameters(params);

            //2.签名
            params.put("Token", ApiClient.getToken(params));

            //3.请求与解析
            if (callback == null) { //同步请求
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    // As in bindDevice, the payload is typed as Device.
                    return (BaseResponse) ParseUtils.fromJson(json, new TypeToken<BaseResponse<Device>>() {
                    }.getType());
                }
            } else { //异步请求
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 批量删除设备
     *
     * @param ids 设备id
     */
    public static BaseResponse delete(Object tag, String ids,
                                      StringCallback callback) {
        try {

            //1.请求参数
            HttpParams params = new HttpParams();
            // All ids travel in one string parameter. The method does no splitting or validation,
            // so an empty string is sent as is.
            params.put("ids", ids);
            params.put("ApiName", "/v1/api/device/delete");
            ApiClient.setSystemParameters(params);

            //2.签名
            params.put("Token", ApiClient.getToken(params));

            //3.请求与解析
            if (callback == null) { //同步请求
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    // Only the BaseResponse wrapper is parsed, with no typed payload.
                    return (BaseResponse) ParseUtils.fromJson(json, new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else { //异步请求
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取设备详情
     *
     * @param id 主键
     */
    public static BaseResponse<Device> detail(Object tag, long id,
                                              StringCallback callback) {
        try {

            //1.请求参数
            HttpParams params = new HttpParams();
            // Reading one device needs only its primary key besides the shared fields.
            params.put("id", id);
            params.put("ApiName", "/v1/api/device/detail");
            ApiClient.setSystemParameters(params);

            //2.签名
            params.put("Token", ApiClient.getToken(params));

            //3.请求与解析
            if (callback == null) { //同步请求
                // Reads use ApiClient.get, while the write calls use post. The signing steps above
                // are the same either way.
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    return (BaseResponse) ParseUtils.fromJson(json, new TypeToken<BaseResponse<Device>>() {
                    }.getType());
                }
            } else { //异步请求
                // The async read also uses the get variant, so both branches hit the endpoint with
                // the same method.
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取设备分页列表
     *
     * @param userId 用户Id
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param isDeleted 是否删除
     * @param cp 页码
     * @param ps 页大小
     */
    public static BaseResponse<DataList<Device>> list(Object tag, long userId,
                                                      String startTime, String endTime,
                                                      String isDeleted,
                                                      int cp, int ps,
                                                      String isAddUserInfo,
                                                      StringCallback callback) {
        try {

            //1.请求参数
            HttpParams params = new HttpParams();
            // Every filter is put even when empty. A null startTime or endTime is not dropped
            // before signing.
            params.put("userId", userId);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            params.put("isDeleted", isDeleted);
            // cp and ps are sent unchanged. For example, cp = 0 or ps = -1 reaches the server as
            // given.
            params.put("cp", cp);
            params.put("ps", ps);
            // isAddUserInfo is a string flag passed straight through, in the same way as
            // isDeleted.
            params.put("isAddUserInfo", isAddUserInfo);
            params.put("ApiName", "/v1/api/device/list");
            ApiClient.setSystemParameters(params);

            //2.签名
            params.put("Token", ApiClient.getToken(params));

            //3.请求与解析
            if (callback == null) { //同步请求
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    // The nested type makes each entry of the DataList a Device. Passing only
                    // BaseResponse would leave the entries untyped.
                    return (BaseResponse) ParseUtils.fromJson(json, new TypeToken<BaseResponse<DataList<Device>>>() {
                    }.getType());
                }
            } else { //异步请求
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 更新设备
     *
     * @param id 主键
     * @param title 标题
     * @param remark 备注
     * @param deviceToken 设备token
     * @param umengToken 友盟token
     */
    public static BaseResponse update(Object tag, long id, String title, String remark,
                                      String deviceToken, String umengToken, StringCallback callback) {
        try {

            //1.请求参数
            HttpParams params = new HttpParams();
            // id selects the record, and the four text fields are its new values. Any of them may
            // be null and is still put.
            params.put("id", id);
            params.put("title", title);
            params.put("remark", remark);
            params.put("deviceToken", deviceToken);
            params.put("umengToken", umengToken);
            params.put("ApiName", "/v1/api/device/update");
            ApiClient.setSystemParameters(params);

            //2.签名
            params.put("Token", ApiClient.getToken(params));

            //3.请求与解析
            if (callback == null) { //同步请求
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    // The result is parsed as the plain wrapper, like changeDevice and delete.
                    return (BaseResponse) ParseUtils.fromJson(json, new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else { //异步请求
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The getters return the fields as parsed, except the three Is* flags below.
     */
    public long getAppId() {
        return AppId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDeviceKey() {
        return DeviceKey;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public String getFirstVerifyTime() {
        return FirstVerifyTime;
    }

    public long getId() {
        return Id;
    }

    /**
     * IsDeleted is stored as the raw server string. ParseUtils.getBoolean decides how that text
     * maps to true or false, so the setter takes a String while this getter returns boolean.
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    /**
     * Uses the same string-to-boolean conversion as getIsDeleted.
     */
    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    /**
     * Also converted through ParseUtils.getBoolean.
     */
    public boolean getIsVerifyed() {
        return ParseUtils.getBoolean(IsVerifyed);
    }

    public String getLastVerifyTime() {
        return LastVerifyTime;
    }

    /**
     * The type is a Java byte, so only values from -128 to 127 can be held.
     */
    public byte getPlatformType() {
        return PlatformType;
    }

    /**
     * RecordCount is kept as text, so callers must parse it before doing any arithmetic.
     */
    public String getRecordCount() {
        return RecordCount;
    }

    public String getRemark() {
        return Remark;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public String getTitle() {
        return Title;
    }

    public String getToken() {
        return Token;
    }

    public String getUmengToken() {
        return UmengToken;
    }

    public long getUserId() {
        return UserId;
    }

    /**
     * The setters assign fields directly with no validation, and none of them talk to the server.
     * Changes stay local until passed to update.
     */
    public void setAppId(long appId) {
        AppId = appId;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDeviceKey(String deviceKey) {
        DeviceKey = deviceKey;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }

    public void setFirstVerifyTime(String firstVerifyTime) {
        FirstVerifyTime = firstVerifyTime;
    }

    public void setId(long id) {
        Id = id;
    }

    /**
     * Takes the raw string form that getIsDeleted later converts. Storing a value that
     * ParseUtils.getBoolean does not treat as true reads back as false only if that method does
     * so.
     */
    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public void setIsSynchronized(String isSynchronized) {
        IsSynchronized = isSynchronized;
    }

    /**
     * Pairs with getIsVerifyed; the stored string is converted on each read.
     */
    public void setIsVerifyed(String isVerifyed) {
        IsVerifyed = isVerifyed;
    }

    public void setLastVerifyTime(String lastVerifyTime) {
        LastVerifyTime = lastVerifyTime;
    }

    /**
     * A byte argument means larger platform codes must be narrowed by the caller before this call.
     */
    public void setPlatformType(byte platformType) {
        PlatformType = platformType;
    }

    public void setRecordCount(String recordCount) {
        RecordCount = recordCount;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setSynchronizedTime(String synchronizedTime) {
        SynchronizedTime = synchronizedTime;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setUmengToken(String umengToken) {
        UmengToken = umengToken;
    }

    /**
     * UserId is a long here, matching the long userId that list sends as its filter.
     */
    public void setUserId(long userId) {
        UserId = userId;
    }
}
