/*
 * Holds one hot-word record from the API, with static calls that list hot words, update their
 * isConfirmed state and delete them. Each call builds its parameters and names the endpoint in
 * ApiName. It adds the system parameters through ApiClient and then a Token computed from that
 * full set, before sending to the shared base URL. Listing uses GET; update and delete use POST.
 * Without a callback the call blocks and returns the parsed BaseResponse, or null on a failed
 * status, a null response or an IOException; with a callback it returns null and the result goes
 * to the callback.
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
 * 热词
 */
public class Hotword implements Serializable {

    private String CreateTime;
    private String ExternalId;
    /**
     * Id is a string here, whereas Hierarchy and ImportReport keep a long Id.
     */
    private String Id;
    /**
     * IsConfirmed, IsDeleted, IsIndexed and IsSynchronized keep the response string. They become
     * booleans only in their getters, through ParseUtils.getBoolean.
     */
    private String IsConfirmed;
    private String IsDeleted;
    private String IsIndexed;
    private String IsSynchronized;
    private int ObjectCount;
    private int RecordCount;
    private int SearchCount;
    private int SynchronizeState;
    private String SynchronizedTime;
    private String Title;
    private int Weight;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public void setExternalId(String externalId) {
        this.ExternalId = externalId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public boolean getIsConfirmed() {
        return ParseUtils.getBoolean(IsConfirmed);
    }

    public void setIsConfirmed(String isConfirmed) {
        this.IsConfirmed = isConfirmed;
    }

    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    public void setIsDeleted(String isDeleted) {
        this.IsDeleted = isDeleted;
    }

    public boolean getIsIndexed() {
        return ParseUtils.getBoolean(IsIndexed);
    }

    public void setIsIndexed(String isIndexed) {
        this.IsIndexed = isIndexed;
    }

    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    public void setIsSynchronized(String isSynchronized) {
        this.IsSynchronized = isSynchronized;
    }

    public int getObjectCount() {
        return ObjectCount;
    }

    public void setObjectCount(int objectCount) {
        this.ObjectCount = objectCount;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    public void setRecordCount(int recordCount) {
        this.RecordCount = recordCount;
    }

    public int getSearchCount() {
        return SearchCount;
    }

    public void setSearchCount(int searchCount) {
        this.SearchCount = searchCount;
    }

    public int getSynchronizeState() {
        return SynchronizeState;
    }

    public void setSynchronizeState(int synchronizeState) {
        this.SynchronizeState = synchronizeState;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public void setSynchronizedTime(String synchronizedTime) {
        this.SynchronizedTime = synchronizedTime;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public int getWeight() {
        return Weight;
    }

    public void setWeight(int weight) {
        this.Weight = weight;
    }


    /**
     * 获取热词列表
     *
     * @param cp          当前页码
     * @param ps          分页大小
     * @param keyword     关键词
     * @param isConfirmed 是否已确认
     */
    public static BaseResponse<DataList<Hotword>> list(Object tag, int cp, int ps, String keyword, String isConfirmed, StringCallback cb) {
        try {

            HttpParams params = new HttpParams();
            params.put("cp", cp);
            params.put("ps", ps);
            // keyword and isConfirmed are put as given; isConfirmed is a string, so the caller
            // chooses its exact form on the wire.
            params.put("keyword", keyword);
            params.put("isConfirmed", isConfirmed);
            params.put("ApiName", "/v1/api/hotword/list");
            ApiClient.setSystemParameters(params);
            // Token is put last so that it is computed over every other parameter, including those
            // added by setSystemParameters.
            params.put("Token", ApiClient.getToken(params));

            if (cb == null) {
                Response resp = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                // A failed status closes the body to free the connection, and the method ends by
                // returning null.
                if (resp != null && !resp.isSuccessful()) resp.body().close();
                if (resp != null && resp.isSuccessful()) {
                    // The TypeToken keeps the nested generic type BaseResponse<DataList<Hotword>>
                    // so the list items are built as Hotword objects.
                    BaseResponse<DataList<Hotword>> respObject = ParseUtils.fromJson(resp.body().string(), new TypeToken<BaseResponse<DataList<Hotword>>>() {
                    }.getType());
                    return respObject;
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, cb);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 更新热词
     *
     * @param ids 标识
     */
    public static BaseResponse update(Object tag, String ids, String isConfirmed, StringCallback cb) {
        try {

            HttpParams params = new HttpParams();
            // One request carries the whole ids string together with a single isConfirmed value.
            params.put("ids", ids);
            params.put("isConfirmed", isConfirmed);
            params.put("ApiName", "/v1/api/hotword/update");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (cb == null) {
                Response resp = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (resp != null && !resp.isSuccessful()) resp.body().close();
                if (resp != null && resp.isSuccessful()) {
                    BaseResponse respObject = ParseUtils.fromJson(resp.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                    return respObject;
                }
            } else {
                // Callback path: the POST is queued and null is returned right away.
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, cb);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 删除热词
     *
     * @param ids 标识
     */
    public static BaseResponse delete(Object tag, String ids, StringCallback cb) {
        try {

            HttpParams params = new HttpParams();
            // Only the ids string and the endpoint name are sent, followed by the system
            // parameters and the token.
            params.put("ids", ids);
            params.put("ApiName", "/v1/api/hotword/delete");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (cb == null) {
                Response resp = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (resp != null && !resp.isSuccessful()) resp.body().close();
                if (resp != null && resp.isSuccessful()) {
                    BaseResponse respObject = ParseUtils.fromJson(resp.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                    return respObject;
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, cb);
            }
        } catch (IOException e) {
            // The exception is only printed, and the caller gets the same null as for a failed
            // status.
            e.printStackTrace();
        }
        return null;

    }


}
