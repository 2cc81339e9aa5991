/*
 * Models an app upgrade package record and provides static GET calls to request parsing of a
 * package identified by a file id, to fetch upgrade details for a platform and version, and to
 * check for an upgrade by type. The calls follow the same steps as the other model classes:
 * business parameters, then ApiName, then the system parameters from ApiClient, then a Token
 * computed from all of them, sent to the bare base URL. Without a callback the caller blocks and
 * gets a parsed BaseResponse, typed as Upgrade for detail and upgradeCheck. With a callback, or on
 * any failure, the method returns null.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

/**
 * Instances are filled from detail and upgradeCheck responses. IsDeleted and IsSynchronized hold
 * raw strings that are converted when read, while IsEnforced and IsPublished are numeric and
 * returned unconverted.
 */
public class Upgrade implements Serializable {

    private long AppId;
    private String Description;
    /**
     * The getter returns the stored map itself, not a copy, so changes a caller makes to it show
     * up in this object.
     */
    private HashMap<String, String> ExtendData;
    private String ExternalId;
    private String HomeAddress;
    private long Id;
    private String IsDeleted;
    /**
     * IsEnforced and PlatformType are bytes, so they hold only -128 to 127, and their setters make
     * callers narrow wider values explicitly.
     */
    private byte IsEnforced;
    private int IsPublished;
    private String IsSynchronized;
    private String MD5;
    private String PlatformName;
    private byte PlatformType;
    private String SynchronizedTime;
    private String Url;
    private String Version;
    private String VersionCode;
    private int VersionNumber;
    private String VersionPackage;

    public long getAppId() {
        return this.AppId;
    }

    public String getDescription() {
        return this.Description;
    }

    public HashMap<String, String> getExtendData() {
        return this.ExtendData;
    }

    public String getExternalId() {
        return this.ExternalId;
    }

    public String getHomeAddress() {
        return this.HomeAddress;
    }

    public long getId() {
        return this.Id;
    }

    /**
     * The string received for IsDeleted is passed through ParseUtils.getBoolean on every read;
     * setIsDeleted still takes the raw String.
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(this.IsDeleted);
    }

    public byte getIsEnforced() {
        return this.IsEnforced;
    }

    public int getIsPublished() {
        return this.IsPublished;
    }

    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(this.IsSynchronized);
    }

    public String getMD5() {
        return this.MD5;
    }

    public String getPlatformName() {
        return this.PlatformName;
    }

    public byte getPlatformType() {
        return this.PlatformType;
    }

    public String getSynchronizedTime() {
        return this.SynchronizedTime;
    }

    public String getUrl() {
        return this.Url;
    }

    public String getVersion() {
        return this.Version;
    }

    public String getVersionCode() {
        return this.VersionCode;
    }

    public int getVersionNumber() {
        return this.VersionNumber;
    }

    public String getVersionPackage() {
        return this.VersionPackage;
    }

    public void setAppId(long value) {
        this.AppId = value;
    }

    public void setDescription(String value) {
        this.Description = value;
    }

    public void setExtendData(HashMap<String, String> value) {
        this.ExtendData = value;
    }

    public void setExternalId(String value) {
        this.ExternalId = value;
    }

    public void setHomeAddress(String value) {
        this.HomeAddress = value;
    }

    public void setId(long value) {
        this.Id = value;
    }

    public void setIsDeleted(String value) {
        this.IsDeleted = value;
    }

    public void setIsEnforced(byte value) {
        this.IsEnforced = value;
    }

    public void setIsPublished(int value) {
        this.IsPublished = value;
    }

    public void setIsSynchronized(String value) {
        this.IsSynchronized = value;
    }

    public void setMD5(String value) {
        this.MD5 = value;
    }

    public void setPlatformName(String value) {
        this.PlatformName = value;
    }

    public void setPlatformType(byte value) {
        this.PlatformType = value;
    }

    public void setSynchronizedTime(String value) {
        this.SynchronizedTime = value;
    }

    public void setUrl(String value) {
        this.Url = value;
    }

    public void setVersion(String value) {
        this.Version = value;
    }

    public void setVersionCode(String value) {
        this.VersionCode = value;
    }

    public void setVersionNumber(int value) {
        this.VersionNumber = value;
    }

    public void setVersionPackage(String value) {
        this.VersionPackage = value;
    }

    /**
     * 升级包解析
     *
     * @param fileId   文件Id
     * @param callback 回调，如果不为空则异步发起请求
     * @return 如果回调为空直接返回服务端响应结果
     */
    public static BaseResponse apkParser(Object tag, long fileId, StringCallback callback) {
        // Asks the server to parse the package stored under fileId. The reply is parsed as an
        // untyped BaseResponse, so any data it carries is not mapped to Upgrade.
        try {

            HttpParams args = new HttpParams();
            args.put("fileId", fileId);
            args.put("ApiName", "/v1/api/upgrade/apk-parser");
            ApiClient.setSystemParameters(args);

            args.put("Token", ApiClient.getToken(args));

            if (null == callback) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, args);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (null != response) {
                    if (response.isSuccessful()) {
                        return ParseUtils.fromJson(response.body().string(),
                                new TypeToken<BaseResponse>() {
                                }.getType());
                    }
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, args, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 升级详情
     *
     * @param platformType 平台类型
     * @param version      版本号
     * @param callback     回调，如果不为空则异步发起请求
     * @return 如果回调为空直接返回服务端响应结果
     */
    public static BaseResponse<Upgrade> detail(Object tag,
                                                int platformType,
                                                String version,
                                                StringCallback callback) {
        // Looks up upgrade details for one platform and version. platformType is an int here,
        // while the PlatformType field is a byte.
        try {

            HttpParams args = new HttpParams();
            // This key is sent exactly as written, capitalized PlatformType, beside the lowercase
            // version key, so changing its case changes the request.
            args.put("PlatformType", platformType);
            args.put("version", version);
            args.put("ApiName", "/v1/api/upgrade/detail");
            ApiClient.setSystemParameters(args);

            args.put("Token", ApiClient.getToken(args));

            if (null == callback) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, args);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (null != response) {
                    if (response.isSuccessful()) {
                        return ParseUtils.fromJson(response.body().string(),
                                new TypeToken<BaseResponse<Upgrade>>() {
                                }.getType());
                    }
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, args, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 检测升级
     *
     * @param type     平台类型
     * @param callback 回调，如果不为空则异步发起请求
     * @return 如果回调为空直接返回服务端响应结果
     */
    public static BaseResponse<Upgrade> upgradeCheck(Object tag,
                                                      String type,
                                                      StringCallback callback) {
        // Checks for an upgrade by a string type. Its ApiName, /Upgrade/Check, has a different
        // form from the /v1/api/upgrade paths of the other two calls, yet the request goes to the
        // same base URL.
        try {

            HttpParams args = new HttpParams();
            args.put("Type", type);
            args.put("ApiName", "/Upgrade/Check");
            ApiClient.setSystemParameters(args);

            args.put("Token", ApiClient.getToken(args));

            if (null == callback) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL,
                        args);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (null != response) {
                    if (response.isSuccessful()) {
                        return ParseUtils.fromJson(
                                response.body().string(),
                                new TypeToken<BaseResponse<Upgrade>>() {
                                }.getType());
                    }
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, args, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // As in the other calls, this null does not tell an asynchronous call apart from a failed
        // check.
        return null;
    }
}
