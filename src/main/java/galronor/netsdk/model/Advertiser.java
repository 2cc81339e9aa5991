/*
 * Holds one advertiser record read from server JSON, and offers static calls to create, delete,
 * fetch, search and update advertisers. Each call fills an HttpParams map with its values and
 * ApiName route, lets ApiClient add system parameters, then adds a Token from ApiClient.getToken
 * over that map. It then sends the map to BaseUrl.API_BASE_URL: create, delete and update by POST,
 * detail and list by GET. With a null StringCallback the call blocks and returns the parsed body
 * of a successful reply. Otherwise ApiClient gets the callback and the method returns null at
 * once.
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
 * Serializable, and every field is a String or a primitive, so no other class needs to be
 * Serializable for an instance to be written.
 */
public class Advertiser implements Serializable {
    /**
     * Sent as "businessType" by create and update. What each number means is not set in this
     * class.
     */
    private int BusinessType;
    private String ContactPerson;
    private String CreateTime;
    private String Description;
    private String ExternalId;
    private long Id;
    /**
     * IsDeleted and IsSynchronized stay raw strings. Only their getters convert them to booleans.
     */
    private String IsDeleted;
    private String IsSynchronized;
    private String MobileNumber;
    private int RecordCount;
    private String SynchronizedTime;
    private String Title;

    /**
     * Posts title, mobileNumber, contactPerson, businessType and description, and parses the reply
     * against the raw BaseResponse. Returns null in callback mode, when no response comes back,
     * when the status is not successful, or after a caught IOException.
     */
    public static BaseResponse create(Object tag, String title, String mobileNumber, String contactPerson, int businessType, String description, StringCallback stringCallback) {
        try {
            HttpParams params = new HttpParams();
            params.put("title", title);
            params.put("mobileNumber", mobileNumber);
            params.put("contactPerson", contactPerson);
            params.put("businessType", businessType);
            params.put("description", description);
            params.put("ApiName", "/v1/api/advertiser/create");
            ApiClient.setSystemParameters(params);
            // The Token goes in after every value and the system parameters, so the map getToken
            // receives already holds them all.
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback==null)
            {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                // The two checks exclude each other. A failed status closes only the body and
                // falls through to the null return. A successful one is parsed next, where
                // string() reads and closes the body.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            }else ApiClient.post(tag, BaseUrl.API_BASE_URL, params, stringCallback);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the ids string unchanged under the single "ids" key. How several advertisers are named
     * in that one string is up to the caller and the server.
     */
    public static BaseResponse delete(Object tag, String ids,StringCallback stringCallback) {
        try {
            HttpParams params = new HttpParams();
            params.put("ids", ids);
            params.put("ApiName", "/v1/api/advertiser/delete");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback==null)
            {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                // Same close-then-parse pair as create, so a failed reply's body is released
                // before the method returns null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            }else ApiClient.post(tag, BaseUrl.API_BASE_URL, params, stringCallback);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * GETs one advertiser by id. A successful body is parsed as BaseResponse<Advertiser>, so its
     * data is typed as this class.
     */
    public static BaseResponse<Advertiser> detail(Object tag, long id,StringCallback stringCallback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("ApiName", "/v1/api/advertiser/detail");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback==null)
            {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                // A failed status has its body closed here. A successful one is read and closed by
                // string() below.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Advertiser>>() {
                    }.getType());
                }
            }else ApiClient.get(tag, BaseUrl.API_BASE_URL, params, stringCallback);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Searches by keyword over GET and sends no cp or ps values. The result is still parsed as a
     * BaseResponse<DataList<Advertiser>>.
     */
    public static BaseResponse<DataList<Advertiser>> list(Object tag, String keyword,StringCallback stringCallback) {
        try {
            HttpParams params = new HttpParams();
            params.put("keyword", keyword);
            params.put("ApiName", "/v1/api/advertiser/list");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback==null)
            {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                // Same close-then-parse pair as the other calls in this class.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Advertiser>>>() {
                    }.getType());
                }
            }else ApiClient.get(tag, BaseUrl.API_BASE_URL, params, stringCallback);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes the advertiser id as advertiserId but sends it under "id", the same key detail uses.
     * The other values go under the same keys as in create.
     */
    public static BaseResponse update(Object tag, long advertiserId, String title, String mobileNumber, String contactPerson, int businessType, String description,StringCallback stringCallback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", advertiserId);
            params.put("title", title);
            params.put("mobileNumber", mobileNumber);
            params.put("contactPerson", contactPerson);
            params.put("businessType", businessType);
            params.put("description", description);
            params.put("ApiName", "/v1/api/advertiser/update");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback==null)
            {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                // A failed update closes the body and returns null. A successful one is parsed
                // against the raw BaseResponse.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            }else ApiClient.post(tag, BaseUrl.API_BASE_URL, params, stringCallback);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getBusinessType() {
        return BusinessType;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDescription() {
        return Description;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public long getId() {
        return Id;
    }

    /**
     * Delegates to ParseUtils.getBoolean on the stored string. What a null or unexpected value
     * yields is decided there.
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    /**
     * Same string-to-boolean conversion, applied to IsSynchronized.
     */
    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public String getTitle() {
        return Title;
    }

    public void setBusinessType(int businessType) {
        BusinessType = businessType;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDescription(String description) {
        Description = description;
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

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public void setRecordCount(int recordCount) {
        RecordCount = recordCount;
    }

    public void setSynchronizedTime(String synchronizedTime) {
        SynchronizedTime = synchronizedTime;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
