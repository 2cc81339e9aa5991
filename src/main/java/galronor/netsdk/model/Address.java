/*
 * Holds one address record read from server JSON, and offers static calls to create, delete,
 * fetch, page through and update addresses. Every call builds an HttpParams map with its values
 * and ApiName route, lets ApiClient add system parameters, then adds a Token from
 * ApiClient.getToken over that map, and POSTs the map to BaseUrl.API_BASE_URL. A null
 * StringCallback makes the call block and return the parsed body of a successful reply. A non-null
 * callback hands the request to ApiClient, and the method returns null at once. Flag fields stay
 * strings and are read as booleans through ParseUtils.getBoolean.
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
 * Serializable, and every field is a String or a primitive, so serializing an instance needs no
 * other class to be Serializable.
 */
public class Address implements Serializable {
    private String City;
    private String Country;
    private String DetailedAddress;
    private String District;
    private long FromAddressId;
    private long Id;
    /**
     * IsDefault, IsDeleted and IsSynchronized hold the raw strings. Their getters return booleans,
     * but their setters and the create and update calls still use strings.
     */
    private String IsDefault;
    private String IsDeleted;
    private String IsSynchronized;
    private String MobilePhone;
    private String PostCode;
    private String Province;
    /**
     * The request key "reciver" in create and update is spelled the same way. Changing that key
     * changes what the server receives.
     */
    private String Reciver;
    private int RecordCount;
    private String SynchronizedTime;
    private String Telephone;
    private long UserId;

    /**
     * Posts the ten address values and parses a successful reply as BaseResponse<Integer>, so its
     * payload is read as an integer. isDefault is passed as a string, and its format is left to
     * the caller. Returns null in callback mode, when no response or a non-successful one comes
     * back, or after a caught IOException.
     */
    public static  BaseResponse<Integer> create(Object tag,String detailedAddress,String reciver,String mobilePhone,String country ,String province, String city,
                                                 String district, String postCode,String telephone,String isDefault, StringCallback stringCallback) {
        try {
            HttpParams params = new HttpParams();
            params.put("detailedAddress", detailedAddress);
            params.put("reciver", reciver);
            params.put("mobilePhone", mobilePhone);
            params.put("country", country);
            params.put("province", province);
            params.put("city", city);
            params.put("district", district);
            params.put("postCode", postCode);
            params.put("telephone", telephone);
            params.put("isDefault", isDefault);
            params.put("ApiName", "/v1/api/address/create");
            ApiClient.setSystemParameters(params);
            // The Token is added last, once the address values and system parameters are already
            // in the map passed to getToken. A value added after this line is not in that map when
            // getToken runs.
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback==null)
            {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    // string() consumes and closes the body. The else branch closes a
                    // non-successful response, so every blocking path that gets a response
                    // releases it.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Integer>>() {
                    }.getType());
                } else if (response != null) {
                    response.close();
                }
            }else
                ApiClient.post(tag, BaseUrl.API_BASE_URL,params, stringCallback);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Deletes one address, named by its numeric id, via POST. The reply is parsed against the raw
     * BaseResponse, so it has no payload type.
     */
    public static  BaseResponse delete(Object tag,long id, StringCallback stringCallback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("ApiName", "/v1/api/address/delete");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback==null)
            {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                } else if (response != null) {
                    response.close();
                }
            }else
                ApiClient.post(tag, BaseUrl.API_BASE_URL,params, stringCallback);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fetches by id with POST and parses the reply against the raw BaseResponse. The signature
     * therefore gives no Address type for the returned data.
     */
    public static  BaseResponse detail(Object tag, long id, StringCallback stringCallback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("ApiName", "/v1/api/address/detail");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback==null)
            {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                } else if (response != null) {
                    response.close();
                }
            }else
                ApiClient.post(tag, BaseUrl.API_BASE_URL,params, stringCallback);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Example: list(tag, 1, 10, null) posts cp=1 and ps=10 with ApiName /v1/api/address/list, then
     * blocks for a BaseResponse<DataList<Address>>. Passing a callback returns null at once.
     */
    public static BaseResponse<DataList<Address>> list(Object tag, int pageIndex, int pageSize, StringCallback stringCallback) {
        try {
            HttpParams params = new HttpParams();
            params.put("cp", pageIndex);
            params.put("ps", pageSize);
            params.put("ApiName", "/v1/api/address/list");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            // The brace closing this blocking branch comes before the else below. That else pairs
            // with this stringCallback test, not with the response checks, so a non-null callback
            // always takes the asynchronous path.
            if (stringCallback==null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    // The nested TypeToken keeps both generic levels, so the parser can build a
                    // DataList of Address items rather than untyped entries.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Address>>>() {
                    }.getType());
                } else if (response != null) {
                    response.close();
                }
            }
                else ApiClient.post(tag, BaseUrl.API_BASE_URL, params, stringCallback);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes the same ten values as create plus the id of the address to change, posted under "id".
     * In the parameter list, id comes after isDefault and just before the callback, so positional
     * callers must keep that order.
     */
    public static BaseResponse update(Object tag,String detailedAddress,String reciver,String mobilePhone,String country ,String province, String city,
                                                 String district, String postCode,String telephone,String isDefault,long id,StringCallback stringCallback) {
        try {
            HttpParams params = new HttpParams();
            params.put("detailedAddress", detailedAddress);
            params.put("reciver", reciver);
            params.put("mobilePhone", mobilePhone);
            params.put("country", country);
            params.put("province", province);
            params.put("city", city);
            params.put("district", district);
            params.put("postCode", postCode);
            params.put("telephone", telephone);
            params.put("isDefault", isDefault);
            // Without the id in the map, the update request would not say which address to change.
            params.put("id",id);
            params.put("ApiName", "/v1/api/address/update");
            ApiClient.setSystemParameters(params);
            // The Token is computed after the id and system parameters are in place, for the same
            // reason as in create.
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback==null)
            {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    // The reply is parsed against the raw BaseResponse, the same as delete and
                    // detail.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                } else if (response != null) {
                    response.close();
                }
            }else
                ApiClient.post(tag, BaseUrl.API_BASE_URL,params, stringCallback);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getCity() {
        return City;
    }

    public String getCountry() {
        return Country;
    }

    public String getDetailedAddress() {
        return DetailedAddress;
    }

    public String getDistrict() {
        return District;
    }

    public long getFromAddressId() {
        return FromAddressId;
    }

    public long getId() {
        return Id;
    }

    /**
     * Converts the stored string with ParseUtils.getBoolean. setIsDefault still takes the string
     * form, so the stored value and the value read back differ in type.
     */
    public boolean getIsDefault() {
        return ParseUtils.getBoolean(IsDefault);
    }

    /**
     * Same string-to-boolean conversion, applied to IsDeleted.
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    /**
     * Same conversion, applied to IsSynchronized.
     */
    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public String getPostCode() {
        return PostCode;
    }

    public String getProvince() {
        return Province;
    }

    /**
     * The getter keeps the field's spelling, matching the "reciver" request key.
     */
    public String getReciver() {
        return Reciver;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public String getTelephone() {
        return Telephone;
    }

    public long getUserId() {
        return UserId;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setDetailedAddress(String detailedAddress) {
        DetailedAddress = detailedAddress;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public void setFromAddressId(long fromAddressId) {
        FromAddressId = fromAddressId;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setIsDefault(String isDefault) {
        IsDefault = isDefault;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public void setIsSynchronized(String isSynchronized) {
        IsSynchronized = isSynchronized;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public void setPostCode(String postCode) {
        PostCode = postCode;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public void setReciver(String reciver) {
        Reciver = reciver;
    }

    public void setRecordCount(int recordCount) {
        RecordCount = recordCount;
    }

    public void setSynchronizedTime(String synchronizedTime) {
        SynchronizedTime = synchronizedTime;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }
}
