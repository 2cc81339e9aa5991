/*
 * Models one history record of a user action and offers three static request methods, two against
 * analysis paths and one against a fulltext search path. Each method fills HttpParams, adds the
 * system parameters and then a Token computed from them, and branches on the callback. With null
 * it runs a blocking request and parses the body into a BaseResponse; with a callback it starts
 * the request and returns null. The two getBookHistory overloads read pages of history records,
 * one by action type over a time range and one as a keyword search, while historyCreate posts the
 * given DataJson string. A missing or unsuccessful response and any IOException all end in a null
 * return.
 */
package com.lzy.okserver.networkbean;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okserver.ApiClient;
import com.lzy.okserver.ParseUtils;
import com.lzy.okserver.SDKBaseUrl;
import com.lzy.okserver.app.AppGlobal;
import com.lzy.okserver.bean.BaseResponse;

import java.io.IOException;
import java.io.Serializable;

import okhttp3.Response;

public class History implements Serializable {

    /**
     * "ActionType-操作类型",
     * "CreateTime-创建时间",
     * "DcdId-会员Id",
     * "DeviceToken-设备标识",
     * "ExternalId-全局唯一标识",
     * "FileExtension-文件扩展名",
     * "FileId-文件Id",
     * "FileUrl-文件Url",
     * "Id-唯一标识",
     * "Ip-IP地址",
     * "IsDeleted-是否已删除",
     * "IsShow-是否显示",
     * "Latitude-维度",
     * "Longitude-经度",
     * "ObjectId-对象Id",
     * "ObjectType-对象类型",
     * "OrganizationId-机构Id",
     * "Query-查询内容",
     * "ReadProcess-阅读进度",
     * "ReadTime-阅读时长",
     * "SkuId-规格Id",
     * "Title-标题",
     * "Url-Url网址",
     * "UserId-用户ID"
     */

    private int ActionType;
    /**
     * AppId, IpNumber, SkuId and UserId are long while DcdId, FileId and ObjectId are int, so
     * moving a long id into setDcdId or setObjectId needs a narrowing cast.
     */
    private long AppId;
    private String CreateTime;
    private int DcdId;
    private String DeviceToken;
    private String ExternalId;
    private String FileExtension;
    private int FileId;
    private String FileUrl;
    private long Id;
    private String Ip;
    private long IpNumber;
    private int IsDeleted;
    private int IsShow;
    private int Latitude;
    private int Longitude;
    private int ObjectId;
    private int ObjectType;
    private int OrganizationId;
    private String Query;
    private double ReadProcess;
    private int ReadTime;
    private long SkuId;
    private String Title;
    private String Url;
    private long UserId;

    /**
     * @param tag                Tag
     * @param actionType         操作类型
     * @param objectTypes        文档类型
     * @param userId             会员Id
     * @param startTime          起始时间
     * @param endTime            终止时间
     * @param getUserCountByBook 是否获取该用户的阅读书籍数量
     * @param getContent         是否获取书籍内容
     * @param getProcess         是否获取书籍阅读进度
     * @param pageSize           每页显示数
     * @param pageNumber         当前页
     * @param callback
     */
    public static BaseResponse<BaseListBean<History>> getBookHistory(Object tag, int actionType, String objectTypes,
                                                                     long userId, String startTime, String endTime, int getUserCountByBook, boolean getContent, boolean getProcess, int pageNumber, int pageSize, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // Request keys differ from some argument names: getUserCountByBook goes out under
            // getUserCountByAction, and userId under the capitalized key UserId; the server sees
            // only these keys.
            params.put("actionType", actionType);
            params.put("objectTypes", objectTypes);
            params.put("UserId", userId);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            params.put("getUserCountByAction", getUserCountByBook);
            params.put("getContent", getContent);
            params.put("getProcess", getProcess);
            // The signature takes pageNumber before pageSize: a call ending in 2, 20, null sends
            // cp=2 and ps=20.
            params.put("cp", pageNumber);
            params.put("ps", pageSize);
            ApiClient.setSystemParameters(params);
            // Token is put after every other parameter, including the system parameters, so
            // getToken receives the full set it signs; a parameter added after this line would be
            // missing from that input.
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                Response response = ApiClient.get(tag, SDKBaseUrl.API_BASE_URL + "/analysis/php/history/uniqueobjectbyaction", params);
                if (response != null && response.isSuccessful()) {
                    // The nested TypeToken keeps both generic levels, BaseResponse and
                    // BaseListBean, so the parser is told the list elements are History records.
                    BaseResponse<BaseListBean<History>> result = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<BaseListBean<History>>>() {
                    }.getType());
                    return result;
                }
                // On an unsuccessful status only the body is closed, and control falls through to
                // the null return.
                if (response != null) response.body().close();
            } else {
                // Callback path: the result is delivered asynchronously and this method returns
                // null.
                ApiClient.get(tag, SDKBaseUrl.API_BASE_URL + "/analysis/php/history/uniqueobjectbyaction", params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached on the callback path, after a missing or non-successful response, and after an
        // IOException.
        return null;
    }


    /**
     * @param tag :     Tag
     * @param DataJson: 日志操作
     */
    public static BaseResponse historyCreate(Object tag, String DataJson, StringCallback callback) {
        // Delegates to the four-argument overload, passing an empty string as Affilication.
        return historyCreate(tag, DataJson, "", callback);
    }


    /**
     * @param tag          :   Tag
     * @param DataJson:    日志操作
     */
    public static BaseResponse historyCreate(Object tag, String DataJson, String Affilication, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // DataJson is passed through as the dataJson value without parsing or checking here,
            // so the caller must supply a string in the form the create endpoint expects.
            params.put("dataJson", DataJson);
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                Response response = ApiClient.post(tag, SDKBaseUrl.API_BASE_URL + "/analysis/php/history/create", params);
                if (response != null && response.isSuccessful()) {
                    // Parsed against the raw BaseResponse type with no type argument, so the
                    // parser is given no element type for any data the response carries.
                    BaseResponse result = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                    return result;
                }
                if (response != null) response.body().close();
            } else {
                // Callback path; the method returns null.
                ApiClient.post(tag, SDKBaseUrl.API_BASE_URL + "/analysis/php/history/create", params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * @param tag          :             Tag
     * @param Search       :             搜索关键词
     * @param PageSize     :             每页显示数
     * @param PageNumber   :             当前页
     * @param SortFieldNam :             按哪个字段排序
     * @param SortType     :             排序方式
     * @param Id           :             历史记录Id
     * @param ExternalId   :             历史记录外部标识
     * @param Title        :             标题
     * @param ActionType   :             行为类型
     * @param CreateTime:                创建时间
     * @param ObjectId     :             对象Id
     * @param DcdId        :             用户Id
     * @param FileId       :             文件Id
     * @param Ip:                        IP
     * @param SkuId        :             规格Id
     */
    public static BaseResponse<BaseListBean<History>> getBookHistory(Object tag, String Search, int PageSize, int PageNumber, String SortFieldNam, String SortType, boolean noSort, int OrganizationId, String Id, String ExternalId, String Title, String ActionType, String CreateTime, String ObjectId, long UserId, String DcdId, String DeviceToken, String FileId, String Ip, String Query, String SkuId, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // Arguments are renamed on the wire: Search becomes keyword, PageSize ps, PageNumber
            // cp and SortFieldNam sortFieldName. String filters such as Id, ObjectId and SkuId are
            // sent exactly as given.
            params.put("keyword", Search);
            params.put("ps", PageSize);
            params.put("cp", PageNumber);
            params.put("sortFieldName", SortFieldNam);
            params.put("sortType", SortType);
            params.put("id", Id);
            params.put("externalId", ExternalId);
            params.put("title", Title);
            params.put("actionType", 3);
            params.put("createTime", CreateTime);
            params.put("objectId", ObjectId);
            params.put("dcdId", DcdId);
            params.put("fileId", FileId);
            params.put("ip", Ip);
            params.put("skuId", SkuId);
            // userid is read from the shared AppGlobal.userId at call time, so whatever that field
            // holds when this runs is what the search sends.
            params.put("userid", AppGlobal.userId);
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                // Unlike the other two calls, this one uses the fulltext search path, with the
                // same blocking and callback split.
                Response response = ApiClient.get(tag, SDKBaseUrl.API_BASE_URL + "/fulltext/net/history/search", params);
                if (response != null && response.isSuccessful()) {
                    BaseResponse<BaseListBean<History>> result = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<BaseListBean<History>>>() {
                    }.getType());
                    return result;
                }
                // A non-successful response has only its body closed before the null return.
                if (response != null) response.body().close();
            } else {
                ApiClient.get(tag, SDKBaseUrl.API_BASE_URL + "/fulltext/net/history/search", params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getActionType() {
        return ActionType;
    }

    public void setActionType(int ActionType) {
        this.ActionType = ActionType;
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

    /**
     * DcdId is held as an int, but the search overload takes DcdId as a String and sends it
     * unchanged as dcdId, so callers convert between the two themselves.
     */
    public int getDcdId() {
        return DcdId;
    }

    public void setDcdId(int DcdId) {
        this.DcdId = DcdId;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String DeviceToken) {
        this.DeviceToken = DeviceToken;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public void setExternalId(String ExternalId) {
        this.ExternalId = ExternalId;
    }

    public String getFileExtension() {
        return FileExtension;
    }

    public void setFileExtension(String FileExtension) {
        this.FileExtension = FileExtension;
    }

    public int getFileId() {
        return FileId;
    }

    public void setFileId(int FileId) {
        this.FileId = FileId;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String FileUrl) {
        this.FileUrl = FileUrl;
    }

    public long getId() {
        return Id;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public String getIp() {
        return Ip;
    }

    public void setIp(String Ip) {
        this.Ip = Ip;
    }

    /**
     * IpNumber is kept separately from the Ip string; nothing here derives one from the other, so
     * setting one leaves the other as it was.
     */
    public long getIpNumber() {
        return IpNumber;
    }

    public void setIpNumber(long IpNumber) {
        this.IpNumber = IpNumber;
    }

    public int getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(int IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public int getIsShow() {
        return IsShow;
    }

    public void setIsShow(int IsShow) {
        this.IsShow = IsShow;
    }

    public int getLatitude() {
        return Latitude;
    }

    public void setLatitude(int Latitude) {
        this.Latitude = Latitude;
    }

    public int getLongitude() {
        return Longitude;
    }

    public void setLongitude(int Longitude) {
        this.Longitude = Longitude;
    }

    public int getObjectId() {
        return ObjectId;
    }

    public void setObjectId(int ObjectId) {
        this.ObjectId = ObjectId;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public void setObjectType(int ObjectType) {
        this.ObjectType = ObjectType;
    }

    public int getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(int OrganizationId) {
        this.OrganizationId = OrganizationId;
    }

    public String getQuery() {
        return Query;
    }

    public void setQuery(String Query) {
        this.Query = Query;
    }

    public double getReadProcess() {
        return ReadProcess;
    }

    public void setReadProcess(double ReadProcess) {
        this.ReadProcess = ReadProcess;
    }

    public int getReadTime() {
        return ReadTime;
    }

    public void setReadTime(int ReadTime) {
        this.ReadTime = ReadTime;
    }

    /**
     * SkuId is stored as a long, while the search overload takes its SkuId filter as a String and
     * sends it as given.
     */
    public long getSkuId() {
        return SkuId;
    }

    public void setSkuId(long SkuId) {
        this.SkuId = SkuId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }
}
