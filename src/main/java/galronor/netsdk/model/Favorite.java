/*
 * Models one saved favourite that points at another object by id, numeric type and type
 * description. It offers four static calls: create and delete, which are sent as POST, and detail
 * and a filtered paged list, which are sent as GET. Each call names its endpoint through an
 * ApiName parameter on API_BASE_URL, then adds the system parameters and the token, in that order.
 * With no callback the call blocks and parses the body through ParseUtils.fromJson; with one, it
 * returns null and the callback gets the reply. The deleted and synchronised flags are kept as
 * strings and converted when read.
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
 * 收藏夹
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class Favorite implements Serializable {

    private long AppId;
    private String CreateTime;
    private String DeleteTime;
    private String ExternalId;
    private long Id;
    // IsDeleted and IsSynchronized keep the received strings; their getters convert through
    // ParseUtils.getBoolean on each call.
    private String IsDeleted;
    private String IsSynchronized;
    private long ObjectId;
    private int ObjectType;
    private String ObjectTypeDescription;
    private String Process;
    private int RecordCount;
    // The favourited object parsed as a nested RelatedObject, held next to the plain ObjectId and
    // ObjectType fields; nothing here keeps them in agreement.
    private RelatedObject RelatedObject;
    private String SynchronizedTime;
    private long UserId;

    /**
     * 创建收藏
     *
     * @param tag             请求Tag
     * @param objectId        收藏对象ID
     * @param objectType      收藏对象类型
     * @param objectTypeClass 收藏对象类型描述
     * @param callback        回调函数
     * @return 回调函数为null时直接同步返回结果对象，否则返回null
     */
    public static BaseResponse create(Object tag, String objectId, String objectType, String objectTypeClass, StringCallback callback) {
        // objectId and objectType are taken as strings, though the parsed ObjectId and ObjectType
        // are long and int; they are sent exactly as given.
        try {
            HttpParams params = new HttpParams();
            params.put("objectId", objectId);
            params.put("objectType", objectType);
            // The argument objectTypeClass goes out under the key objectTypeDescription.
            params.put("objectTypeDescription", objectTypeClass);
            params.put("ApiName", "/v1/api/favorite/create");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                // Sent as POST, unlike detail and list, with the same HttpParams keys and token
                // order.
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                // The TypeToken names a raw BaseResponse with no payload type, so the data the
                // reply carries is not parsed into a model class.
                if (response != null && response.isSuccessful()) {
                    //noinspection UnnecessaryLocalVariable
                    BaseResponse result = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                    return result;
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException ex) {
            // The exception is printed and the method returns null, the same result as a failed
            // status.
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 删除收藏
     *
     * @param tag      请求Tag
     * @param id       收藏ID列表
     * @param isdelete 删除方式
     * @param callback 回调函数
     * @return 回调函数为null时直接同步返回结果对象，否则返回null
     */
    public static BaseResponse delete(Object tag, String id, int isdelete, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // The single id string goes out under the plural key ids, and isdelete goes out under
            // type; neither is split or checked here.
            params.put("ids", id);
            params.put("type", isdelete);
            params.put("ApiName", "/v1/api/favorite/delete");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                // Sent as POST. A non-successful status has its body closed on the next line and
                // ends at return null.
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    //noinspection UnnecessaryLocalVariable
                    BaseResponse result = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                    return result;
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取收藏明细
     *
     * @param tag        请求Tag
     * @param objectId   收藏ID
     * @param isAddition isAddition标志
     * @param callback   回调函数
     * @return 回调函数为null时直接同步返回结果对象，否则返回null
     */
    public static BaseResponse<Favorite> detail(Object tag, long objectId, int isAddition, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // The objectId argument goes out under the key id, and isAddition goes out unchanged
            // as an int.
            params.put("id", objectId);
            params.put("isAddition", isAddition);
            params.put("ApiName", "/v1/api/favorite/detail");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                // On a status outside 200 to 299 the body is closed and null is returned, so a
                // missing favourite and a network failure look the same to the caller.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    //noinspection UnnecessaryLocalVariable
                    BaseResponse<Favorite> result = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Favorite>>() {
                    }.getType());
                    return result;
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取收藏列表
     *
     * @param tag         请求Tag
     * @param startTime   开始时间
     * @param endTime     结束时间
     * @param pageNo      第几页
     * @param pageSize    每页大小
     * @param objectTypes 对象类型
     * @param keyword     查询关键字
     * @param fp          请求参数fp
     * @param ocNum       请求参数ocNum
     * @param callback    回调函数
     * @return 回调函数为null时直接同步返回结果对象，否则返回null
     */
    public static BaseResponse<DataList<Favorite>> list(Object tag, String startTime, String endTime, int pageNo, int pageSize, String objectTypes, String keyword, int fp, int ocNum, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // startTime and endTime are sent as the caller's strings, with no parsing or ordering
            // check here.
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            // Paging uses cp and ps as in ExplicitWord.list, so asking for page 3 of 15 sends
            // cp=3, ps=15.
            params.put("cp", pageNo);
            params.put("ps", pageSize);
            params.put("objectTypes", objectTypes);
            params.put("keyword", keyword);
            // fp and ocNum are forwarded unchanged as ints.
            params.put("fp", fp);
            params.put("ocNum", ocNum);
            params.put("ApiName", "/v1/api/favorite/list");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                // Sent as GET; the reply is parsed into a DataList of favourites wrapped in
                // BaseResponse.
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    //noinspection UnnecessaryLocalVariable
                    BaseResponse<DataList<Favorite>> result = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Favorite>>>() {
                    }.getType());
                    return result;
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public long getAppId() {
        return AppId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDeleteTime() {
        return DeleteTime;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public long getId() {
        return Id;
    }

    // Converted from the stored string each time; setIsDeleted takes the raw string and does no
    // conversion.
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    public long getObjectId() {
        return ObjectId;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public String getObjectTypeDescription() {
        return ObjectTypeDescription;
    }

    public String getProcess() {
        return Process;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    // Returns the nested object itself; it is null when the parsed data had none.
    public RelatedObject getRelatedObject() {
        return RelatedObject;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public long getUserId() {
        return UserId;
    }

    public void setAppId(long value) {
        this.AppId = value;
    }

    public void setCreateTime(String value) {
        this.CreateTime = value;
    }

    public void setDeleteTime(String value) {
        this.DeleteTime = value;
    }

    public void setExternalId(String value) {
        this.ExternalId = value;
    }

    public void setId(long value) {
        this.Id = value;
    }

    // Stores the raw string; getIsDeleted shows only what ParseUtils.getBoolean makes of it.
    public void setIsDeleted(String value) {
        this.IsDeleted = value;
    }

    public void setIsSynchronized(String value) {
        this.IsSynchronized = value;
    }

    public void setObjectId(long value) {
        this.ObjectId = value;
    }

    public void setObjectType(int value) {
        this.ObjectType = value;
    }

    public void setObjectTypeDescription(String value) {
        this.ObjectTypeDescription = value;
    }

    public void setProcess(String value) {
        this.Process = value;
    }

    public void setRecordCount(int value) {
        this.RecordCount = value;
    }

    public void setRelatedObject(RelatedObject value) {
        this.RelatedObject = value;
    }

    public void setSynchronizedTime(String value) {
        this.SynchronizedTime = value;
    }

    public void setUserId(long value) {
        this.UserId = value;
    }

}
