/*
 * Models recommendation records, and the settings and counts returned with them, as a Serializable
 * bean that Gson fills from JSON. It also groups nine static calls to the recommend,
 * organization-recommend and oauth endpoints. Each call adds its own parameters, sets ApiName to
 * the endpoint path, lets ApiClient add system parameters, and adds a Token built from the params
 * passed so far. It then either blocks on ApiClient.get or post and parses the body with a
 * TypeToken, or passes the request to a StringCallback and returns null. create, delete and
 * statistic use POST and the rest use GET.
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
import galronor.netsdk.DataList;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

/**
 * 推荐(和推荐设置)
 */
public class Recommend implements Serializable {
    /**
     * Field names match the JSON keys exactly because Gson maps by field name with no annotations;
     * renaming one leaves it unfilled.
     */
    private String CreateTime;
    /**
     * Data holds string pairs as the server sent them; HashMap is Serializable, so it does not
     * stop this bean from being serialized.
     */
    private HashMap<String,String> Data;
    private String ExternalId;
    private String GroupId;
    private long Id;
    /**
     * IsDeleted and IsSynchronized stay strings and their getters return them unconverted, unlike
     * the three IsRecommend flags below.
     */
    private String IsDeleted;
    /**
     * IsRecommend, IsRecommendBuy and IsRecommendLimit are kept as the raw strings from JSON;
     * their getters convert them on every read through ParseUtils.getBoolean, while the setters
     * take the raw string.
     */
    private String IsRecommend;
    private String IsRecommendBuy;
    private String IsRecommendLimit;
    private String IsSynchronized;
    private String MessageForBottom;
    private String MessageForDetail;
    private String MessageForRead;
    private String MessageForTableOfContent;
    private String MobileNumber;
    private String Name;
    private long ObjectId;
    private int ObjectType;
    private long OrganizationId;
    private String RECOrgName;
    private int Reason;
    private String ReasonStr;
    /**
     * RecordCount is a String while Total and UserCount are ints, so it must be parsed before any
     * arithmetic.
     */
    private String RecordCount;
    private String Remark;
    private String SynchronizedTime;
    private String Tip;
    private String TipsName;
    /**
     * Total and UserCount are primitives, so they stay 0 when the response lacks those keys.
     */
    private int Total;
    private int UserCount;
    private long UserId;
    /**
     * The field shares its type's name, as Content does elsewhere in this package; the bare name
     * UserInfo in the setter means this field.
     */
    private UserInfo UserInfo;

    //region network api

    /**
     * 创建推荐记录
     */
    public static BaseResponse create(Object tag,String dataJson,StringCallback stringCallback){
        // Posts the caller's JSON string unchanged as dataJson. The parsed BaseResponse comes back
        // only on the blocking path with a 2xx response. The method returns null with a callback,
        // on a null or failed response, or when reading fails.
        try {
            HttpParams params=new HttpParams();
            params.put("dataJson",dataJson);
            params.put("ApiName","/v1/api/recommend/create");
            ApiClient.setSystemParameters(params);
            // Token goes in last so that getToken is given every other parameter, including
            // ApiName and the system parameters.
            params.put("Token",ApiClient.getToken(params));
            if(stringCallback==null){
                Response response=ApiClient.post(tag,BaseUrl.API_BASE_URL,params);
                // A failed body is closed at once so OkHttp can release the connection; a
                // successful body is consumed and closed by string() below.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null) {
                    if(response.isSuccessful()) {
                        // Only the raw BaseResponse type is given here, so no element type is
                        // named for Gson.
                        return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>(){}.getType());
                    }
                }
            }else{
                // Asynchronous path: the response goes to stringCallback as a string and this
                // method returns null.
                ApiClient.post(tag, BaseUrl.API_BASE_URL,params,stringCallback);
            }
        } catch (IOException e) {
            // The IOException is printed and swallowed, so the caller only sees null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除推荐
     */
    public static BaseResponse delete(Object tag,String objectIds,long organizationId,String deleteAll,StringCallback stringCallback){
        // Both objectIds and deleteAll are Strings passed through unchanged, so building several
        // ids into one string, and the form the server expects for deleteAll, is up to the caller.
        // Sent by POST.
        try {
            HttpParams params=new HttpParams();
            params.put("objectIds",objectIds);
            params.put("organizationId",organizationId);
            params.put("deleteAll",deleteAll);
            params.put("ApiName","/v1/api/recommend/delete");
            ApiClient.setSystemParameters(params);
            params.put("Token",ApiClient.getToken(params));
            if(stringCallback==null){
                Response response=ApiClient.post(tag,BaseUrl.API_BASE_URL,params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null) {
                    if(response.isSuccessful()) {
                        return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>(){}.getType());
                    }
                }
            }else{
                ApiClient.post(tag, BaseUrl.API_BASE_URL,params,stringCallback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取组织内部商品推荐设置
     * @param organizationId 机构Id
     * @param stringCallback
     * @return
     */
    public static BaseResponse<OrgRecommendSet> getOrganizationSet(Object tag,long organizationId, StringCallback stringCallback){
        // Reads an organization's recommendation settings by GET. The result is typed as
        // BaseResponse<OrgRecommendSet>, not as this class, so the settings come back in that
        // other model.
        try {
            HttpParams params=new HttpParams();
            params.put("organizationId",organizationId);
            params.put("ApiName","/v1/api/organization-recommend/detail");
            ApiClient.setSystemParameters(params);
            params.put("Token",ApiClient.getToken(params));
            if(stringCallback==null){
                Response response=ApiClient.get(tag,BaseUrl.API_BASE_URL,params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null) {
                    if(response.isSuccessful()) {
                        // The TypeToken names OrgRecommendSet as the payload type so Gson builds
                        // that class rather than a generic map.
                        return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<OrgRecommendSet>>(){}.getType());
                    }
                }
            }else{
                ApiClient.get(tag, BaseUrl.API_BASE_URL,params,stringCallback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取第三方平台信息
     * @param platformId 平台Id
     * @param stringCallback
     * @return
     */
    public static BaseResponse<ThirdInfoCla> getThirdInfo(Object tag,long platformId, StringCallback stringCallback){
        // Calls the oauth third-info endpoint with a numeric platformId and parses the payload as
        // ThirdInfoCla; it follows the same parameter, token and blocking-or-callback sequence as
        // the recommend calls.
        try {
            HttpParams params=new HttpParams();
            params.put("platformId",platformId);
            params.put("ApiName","/v1/api/oauth/third-info");
            ApiClient.setSystemParameters(params);
            params.put("Token",ApiClient.getToken(params));
            if(stringCallback==null){
                Response response=ApiClient.get(tag,BaseUrl.API_BASE_URL,params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null) {
                    if(response.isSuccessful()) {
                        return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<ThirdInfoCla>>(){}.getType());
                    }
                }
            }else{
                ApiClient.get(tag, BaseUrl.API_BASE_URL,params,stringCallback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询指定组织下商品推荐达到上限的次数
     * @param organizationId 机构Id
     * @param stringCallback
     * @return
     */
    public static BaseResponse<Recommend> limit(Object tag,long organizationId, StringCallback stringCallback){
        // Fetches limit data for one organization over GET and parses the payload into a single
        // Recommend, so the figures arrive in this class's own fields.
        try {
            HttpParams params=new HttpParams();
            params.put("organizationId",organizationId);
            params.put("ApiName","/v1/api/recommend/limit");
            ApiClient.setSystemParameters(params);
            params.put("Token",ApiClient.getToken(params));
            if(stringCallback==null){
                Response response=ApiClient.get(tag,BaseUrl.API_BASE_URL,params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null) {
                    if(response.isSuccessful()) {
                        return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Recommend>>(){}.getType());
                    }
                }
            }else{
                ApiClient.get(tag, BaseUrl.API_BASE_URL,params,stringCallback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取推荐原因列表
     * @param objectId 商品Id
     * @param currentPage 当前页
     * @param pageSize 页面大小
     * @param organizationId 机构Id
     * @param type 筛选条件
     * @param stringCallback
     * @return
     */
    public static BaseResponse<DataList<Recommend>> reasonList(Object tag,long objectId, int currentPage, int pageSize, long organizationId, int type, StringCallback stringCallback){
        // Pages through recommendation reasons for one object within one organization. currentPage
        // and pageSize go out as cp and ps, and type is an int filter passed unchanged. Each
        // element of the returned DataList is a Recommend.
        try {
            HttpParams params=new HttpParams();
            params.put("objectId",objectId);
            params.put("cp",currentPage);
            params.put("ps",pageSize);
            params.put("organizationId",organizationId);
            params.put("type",type);
            params.put("ApiName","/v1/api/recommend/reason-list");
            ApiClient.setSystemParameters(params);
            params.put("Token",ApiClient.getToken(params));
            if(stringCallback==null){
                Response response=ApiClient.get(tag,BaseUrl.API_BASE_URL,params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null) {
                    if(response.isSuccessful()) {
                        return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Recommend>>>(){}.getType());
                    }
                }
            }else{
                ApiClient.get(tag, BaseUrl.API_BASE_URL,params,stringCallback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据机构获取推荐
     * @param objectId 商品Id
     * @param organizationExternalId 机构外部Id
     * @param stringCallback
     * @return
     */
    public static BaseResponse<Recommend> recommended(Object tag,long objectId,String organizationExternalId, StringCallback stringCallback){
        // Looks up a recommendation by objectId and a String organizationExternalId, unlike the
        // other calls, which take a numeric organizationId.
        try {
            HttpParams params=new HttpParams();
            params.put("objectId",objectId);
            params.put("organizationExternalId",organizationExternalId);
            params.put("ApiName","/v1/api/recommend/recommended");
            ApiClient.setSystemParameters(params);
            params.put("Token",ApiClient.getToken(params));
            if(stringCallback==null){
                Response response=ApiClient.get(tag,BaseUrl.API_BASE_URL,params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null) {
                    if(response.isSuccessful()) {
                        return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Recommend>>(){}.getType());
                    }
                }
            }else{
                ApiClient.get(tag, BaseUrl.API_BASE_URL,params,stringCallback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取推荐统计列表
     * @param listType 列表类型
     * @param objectTypes 目标类型
     * @param stringCallback
     * @return
     */
    public static BaseResponse<DataList<Recommend>> statistic(Object tag,int listType,String objectTypes, StringCallback stringCallback){
        // Uses POST although it only fetches a list, so callers must keep to POST when changing
        // it. objectTypes is one String passed as is, and listType an int passed unchanged.
        try {
            HttpParams params=new HttpParams();
            params.put("listType",listType);
            params.put("objectTypes",objectTypes);
            params.put("ApiName","/v1/api/recommend/statistic");
            ApiClient.setSystemParameters(params);
            params.put("Token",ApiClient.getToken(params));
            if(stringCallback==null){
                Response response=ApiClient.post(tag,BaseUrl.API_BASE_URL,params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null) {
                    if(response.isSuccessful()) {
                        // The payload parses into a DataList of Recommend, the same element type
                        // as reasonList.
                        return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Recommend>>>(){}.getType());
                    }
                }
            }else{
                ApiClient.post(tag, BaseUrl.API_BASE_URL,params,stringCallback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取推荐设置提示信息
     * @param objectId 对象Id
     * @param tipType 提示类型
     * @param questionName 问题名称
     * @param stringCallback
     * @return
     */
    public static BaseResponse<Recommend> tips(Object tag,long objectId,int tipType,String questionName, StringCallback stringCallback){
        // Fetches tip text for one object over GET; tipType and questionName are sent unchanged,
        // and the answer is parsed into a single Recommend.
        try {
            HttpParams params=new HttpParams();
            params.put("objectId",objectId);
            params.put("tipType",tipType);
            params.put("questionName",questionName);
            params.put("ApiName","/v1/api/recommend/tips");
            ApiClient.setSystemParameters(params);
            params.put("Token",ApiClient.getToken(params));
            if(stringCallback==null){
                Response response=ApiClient.get(tag,BaseUrl.API_BASE_URL,params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null) {
                    if(response.isSuccessful()) {
                        // The tip text ends up in this class's fields, such as Tip, TipsName or
                        // the Message fields, depending on what the server returns.
                        return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Recommend>>(){}.getType());
                    }
                }
            }else{
                ApiClient.get(tag, BaseUrl.API_BASE_URL,params,stringCallback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    //endregion

    public String getCreateTime() {
        return CreateTime;
    }

    public HashMap<String, String> getData() {
        // Returns the stored map itself, so changes made to it by the caller show up in this
        // object.
        return Data;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public String getGroupId() {
        return GroupId;
    }

    public long getId() {
        return Id;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    /**
     * 是否推荐
     * @return
     */
    public boolean getIsRecommend() {
        // Converts the raw IsRecommend string on every call; the result depends wholly on how
        // ParseUtils.getBoolean reads that string, null included.
        return ParseUtils.getBoolean(IsRecommend);
    }

    /**
     * 是否推荐购买
     * @return
     */
    public boolean getIsRecommendBuy() {
        // Same conversion as getIsRecommend, applied to IsRecommendBuy.
        return ParseUtils.getBoolean(IsRecommendBuy);
    }

    /**
     * 是否推荐有限制
     * @return
     */
    public boolean getIsRecommendLimit() {
        // Same conversion as getIsRecommend, applied to IsRecommendLimit.
        return ParseUtils.getBoolean(IsRecommendLimit);
    }

    public String getIsSynchronized() {
        // Returned as the raw string, with no boolean conversion, unlike the IsRecommend getters.
        return IsSynchronized;
    }

    public String getMessageForBottom() {
        return MessageForBottom;
    }

    public String getMessageForDetail() {
        return MessageForDetail;
    }

    public String getMessageForRead() {
        return MessageForRead;
    }

    public String getMessageForTableOfContent() {
        return MessageForTableOfContent;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public String getName() {
        return Name;
    }

    public long getObjectId() {
        return ObjectId;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public long getOrganizationId() {
        return OrganizationId;
    }

    public String getRECOrgName() {
        return RECOrgName;
    }

    public int getReason() {
        return Reason;
    }

    public String getReasonStr() {
        return ReasonStr;
    }

    public String getRecordCount() {
        // Returned as the raw String the server sent; callers parse it themselves.
        return RecordCount;
    }

    public String getRemark() {
        return Remark;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public String getTip() {
        return Tip;
    }

    public String getTipsName() {
        return TipsName;
    }

    public int getTotal() {
        return Total;
    }

    public int getUserCount() {
        return UserCount;
    }

    public long getUserId() {
        return UserId;
    }

    public UserInfo getUserInfo() {
        return UserInfo;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * Stores the given map itself rather than a copy, so later changes to it are visible through
     * getData.
     */
    public void setData(HashMap<String, String> data) {
        Data = data;
    }

    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    /**
     * Takes the raw string form, so a value set here is read back as a boolean only through
     * getIsRecommend.
     */
    public void setIsRecommend(String isRecommend) {
        IsRecommend = isRecommend;
    }

    /**
     * Takes the raw string, read back as a boolean by getIsRecommendBuy.
     */
    public void setIsRecommendBuy(String isRecommendBuy) {
        IsRecommendBuy = isRecommendBuy;
    }

    /**
     * Takes the raw string, read back as a boolean by getIsRecommendLimit.
     */
    public void setIsRecommendLimit(String isRecommendLimit) {
        IsRecommendLimit = isRecommendLimit;
    }

    public void setIsSynchronized(String isSynchronized) {
        IsSynchronized = isSynchronized;
    }

    public void setMessageForBottom(String messageForBottom) {
        MessageForBottom = messageForBottom;
    }

    public void setMessageForDetail(String messageForDetail) {
        MessageForDetail = messageForDetail;
    }

    public void setMessageForRead(String messageForRead) {
        MessageForRead = messageForRead;
    }

    public void setMessageForTableOfContent(String messageForTableOfContent) {
        MessageForTableOfContent = messageForTableOfContent;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setObjectId(long objectId) {
        ObjectId = objectId;
    }

    public void setObjectType(int objectType) {
        ObjectType = objectType;
    }

    public void setOrganizationId(long organizationId) {
        OrganizationId = organizationId;
    }

    public void setRECOrgName(String RECOrgName) {
        // The parameter has the same name as the field, so this. is needed; without it the
        // parameter would be assigned to itself.
        this.RECOrgName = RECOrgName;
    }

    public void setReason(int reason) {
        Reason = reason;
    }

    public void setReasonStr(String reasonStr) {
        ReasonStr = reasonStr;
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

    public void setTip(String tip) {
        Tip = tip;
    }

    public void setTipsName(String tipsName) {
        TipsName = tipsName;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public void setUserCount(int userCount) {
        UserCount = userCount;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public void setUserInfo(UserInfo userInfo) {
        // The bare name UserInfo refers to the field here, so this assignment sets the field.
        UserInfo = userInfo;
    }
}
