/*
 * Models a free-read strategy record and wraps its server calls. Create, update and delete post
 * through ApiClient.post, while detail and the two list calls use ApiClient.get. Each call fills
 * HttpParams with its own fields and an ApiName, adds the system parameters, then puts a Token
 * computed from the full set. With a callback the request runs through OkGo and the method returns
 * null. Without one it blocks, parses the JSON into BaseResponse, and returns null on IOException
 * or on a missing or failed response. Flags arrive as strings and are converted in their getters.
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

public class FreeReadStrategy implements Serializable {
    private String ExternalId;
    private long Id;
    private String IsDeleted;
    private String IsSynchronized;            //是否同步
    /**
     * Read back as a double, although create and update send an int percentage, so a fractional
     * value from the server is kept.
     */
    private double Percentage;            //免费百分比
    private String StrategyCode;            //策略编号
    private String SynchronizedTime;            //同步时间
    /**
     * Its lower-case name breaks the capitalized pattern of the other fields, so Gson's default
     * mapping looks for the key recordCount. It is kept as a String.
     */
    private String  recordCount;

    /**
     * percentage is an int, so a request can carry only whole values; for example 30 is sent as
     * 30. The raw BaseResponse TypeToken names no payload type, so only the envelope of the reply
     * is typed.
     */
    public static BaseResponse create(Object cancelTag, int percentage, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("percentage", percentage);
            params.put("ApiName", "/v1/api/freereadstrategy/create");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                okhttp3.Response response = ApiClient.post(cancelTag, BaseUrl.API_BASE_URL, params);
                // Closing a failed response's body releases its connection. The next check then
                // fails too, and the method returns null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    return ParseUtils.fromJson(json, type);
                }
            } else {
                ApiClient.post(cancelTag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * ids is one String passed through as given. The method neither splits nor checks it.
     */
    public static BaseResponse delete(Object cancelTag, String ids, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("ids", ids);
            params.put("ApiName", "/v1/api/freereadstrategy/delete");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                okhttp3.Response response = ApiClient.post(cancelTag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    return ParseUtils.fromJson(json, type);
                }
            } else {
                ApiClient.post(cancelTag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses GET rather than POST, and parses the payload as a single FreeReadStrategy for the given
     * id.
     */
    public static BaseResponse<FreeReadStrategy> detail(Object cancelTag, long id, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("ApiName", "/v1/api/freereadstrategy/detail");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            // Without a callback the GET blocks. With one, ApiClient.get below takes the callback
            // and null is returned.
            if (callback == null) {
                okhttp3.Response response = ApiClient.get(cancelTag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    Type type = new TypeToken<BaseResponse<FreeReadStrategy>>() {
                    }.getType();
                    return ParseUtils.fromJson(json, type);
                }
            } else {
                ApiClient.get(cancelTag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes no paging arguments and sends a hyphenated ApiName path, not the one list uses, so the
     * two methods address different endpoints.
     */
    public static BaseResponse<DataList<FreeReadStrategy>> getFreeReadStrategyList(Object cancelTag, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("ApiName", "/v1/api/free-read-strategy/list");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                okhttp3.Response response = ApiClient.get(cancelTag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    Type type = new TypeToken<BaseResponse<DataList<FreeReadStrategy>>>() {
                    }.getType();
                    return ParseUtils.fromJson(json, type);
                }
            } else {
                ApiClient.get(cancelTag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * currentPage and pageSize go out under the short keys cp and ps, for example cp=2, ps=20 for
     * the second page of twenty. The reply is parsed as a DataList of strategies.
     */
    public static BaseResponse<DataList<FreeReadStrategy>> list(Object cancelTag, int currentPage, int pageSize, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("cp", currentPage);
            params.put("ps", pageSize);
            params.put("ApiName", "/v1/api/freereadstrategy/list");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                okhttp3.Response response = ApiClient.get(cancelTag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    Type type = new TypeToken<BaseResponse<DataList<FreeReadStrategy>>>() {
                    }.getType();
                    return ParseUtils.fromJson(json, type);
                }
            } else {
                ApiClient.get(cancelTag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends id together with the new whole-number percentage. Like create and delete, it parses
     * the reply with the raw BaseResponse type.
     */
    public static BaseResponse update(Object cancelTag, long id, int percentage, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("percentage", percentage);
            params.put("ApiName", "/v1/api/freereadstrategy/update");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                okhttp3.Response response = ApiClient.post(cancelTag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    return ParseUtils.fromJson(json, type);
                }
            } else {
                ApiClient.post(cancelTag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public long getId() {
        return Id;
    }

    /**
     * Converts the stored IsDeleted string with ParseUtils.getBoolean, while setIsDeleted still
     * stores the raw string.
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    /**
     * Same string-to-boolean conversion as getIsDeleted, applied to IsSynchronized.
     */
    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    public double getPercentage() {
        return Percentage;
    }

    /**
     * Returns the count exactly as received, as text, with no numeric conversion.
     */
    public String getRecordCount() {
        return recordCount;
    }

    public String getStrategyCode() {
        return StrategyCode;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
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

    public void setPercentage(double percentage) {
        Percentage = percentage;
    }

    public void setRecordCount(String recordCount) {
        this.recordCount = recordCount;
    }

    public void setStrategyCode(String strategyCode) {
        StrategyCode = strategyCode;
    }

    public void setSynchronizedTime(String synchronizedTime) {
        SynchronizedTime = synchronizedTime;
    }
}
