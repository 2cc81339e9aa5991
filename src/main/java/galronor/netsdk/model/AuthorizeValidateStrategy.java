/*
 * Holds one authorization validity strategy, made of a period unit string, a double period value
 * and a strategy code, and offers static create, delete, detail, list and update calls against the
 * server. Each call fills HttpParams with its fields and the ApiName route, lets ApiClient add
 * system parameters, then adds the Token from getToken(params) and sends to BaseUrl.API_BASE_URL.
 * Create, delete and update use POST, while detail and list use GET. A null callback makes the
 * call block and return the parsed BaseResponse, or null on a failed status, a null response or an
 * IOException. A non-null callback sends asynchronously and returns null at once.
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
 * 授权有效期策略
 */
public class AuthorizeValidateStrategy implements Serializable {
    /**
     * A long here and in detail, while update takes the id as a String and sends it as given.
     */
    private long Id;
    /**
     * Kept as a string, as is IsDeleted. getIsSynchronized and getIsDeleted convert with
     * ParseUtils.getBoolean, while the setters store the string unchanged.
     */
    private String IsSynchronized; //是否已被同步
    private String RecordCount; //数据个数
    private String ValidatePeriodUnit; //有效期周期单位
    /**
     * A double, so fractional periods can be sent and stored, and create and update put it into
     * the params as a double.
     */
    private double ValidatePeriodValue; //有效期周期值
    private String SynchronizedTime; //同步时间
    private String ExternalId; // 第三方服务Id
    private String IsDeleted; // 是否已删除
    private String StrategyCode; // 策略代码

    /**
     * The keys here are capitalized exactly like the fields, unlike the lower-camel keys of the
     * AuthorizeStrategy calls, so keep that case when adding or renaming keys.
     */
    public static BaseResponse create(Object tag, String ValidatePeriodUnit, double ValidatePeriodValue, String StrategyCode, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("ValidatePeriodUnit", ValidatePeriodUnit);
            params.put("ValidatePeriodValue", ValidatePeriodValue);
            params.put("StrategyCode", StrategyCode);

            params.put("ApiName", "/v1/api/authorizevalidatestrategy/create");
            ApiClient.setSystemParameters(params);
            // getToken receives params only after the route and system parameters are in, and the
            // Token is put last.
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                // OkHttp's string() consumes and closes the body, so this branch returns without a
                // separate close.
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>(){}.getType());
                } else if (response != null) {
                    response.close();
                }
            } else {
                // With a callback the request is queued and the reply goes to the callback, while
                // null is returned immediately.
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            // The IOException is printed and swallowed, so it looks the same to the caller as a
            // failed status.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the ids string as one value under lowercase "ids", unlike the capitalized keys used by
     * create and update.
     */
    public static BaseResponse delete(Object tag, String Ids, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("ids", Ids);

            params.put("ApiName", "/v1/api/authorizevalidatestrategy/delete");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>(){}.getType());
                } else if (response != null) {
                    response.close();
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static BaseResponse<AuthorizeValidateStrategy> detail(Object tag, long Id, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // The key is a capitalized "Id", where AuthorizeStrategy.detail sends a lowercase
            // "id".
            params.put("Id", Id);

            params.put("ApiName", "/v1/api/authorizevalidatestrategy/detail");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<AuthorizeValidateStrategy>>(){}.getType());
                } else if (response != null) {
                    response.close();
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends cp and ps as given with no checks, and parses the reply as a DataList of this class
     * inside the BaseResponse.
     */
    public static BaseResponse<DataList<AuthorizeValidateStrategy>> list(Object tag, int cp, int ps, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("cp", cp);
            params.put("ps", ps);

            params.put("ApiName", "/v1/api/authorizevalidatestrategy/list");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<AuthorizeValidateStrategy>>>(){}.getType());
                } else if (response != null) {
                    response.close();
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends all three fields again along with the String id, and parses the reply into a raw
     * BaseResponse.
     */
    public static BaseResponse update(Object tag, String Id, String ValidatePeriodUnit, double ValidatePeriodValue, String StrategyCode, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("Id", Id);
            params.put("ValidatePeriodUnit", ValidatePeriodUnit);
            params.put("ValidatePeriodValue", ValidatePeriodValue);
            params.put("StrategyCode", StrategyCode);

            params.put("ApiName", "/v1/api/authorizevalidatestrategy/update");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>(){}.getType());
                } else if (response != null) {
                    response.close();
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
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
     * Converts the stored string with ParseUtils.getBoolean, which decides what null or unexpected
     * text yields.
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    public String getRecordCount() {
        return RecordCount;
    }

    public String getStrategyCode() {
        return StrategyCode;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public String getValidatePeriodUnit() {
        return ValidatePeriodUnit;
    }

    public double getValidatePeriodValue() {
        return ValidatePeriodValue;
    }

    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }

    public void setId(long id) {
        Id = id;
    }

    /**
     * Stores the raw string, which reads back as a boolean through getIsDeleted.
     */
    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public void setIsSynchronized(String isSynchronized) {
        IsSynchronized = isSynchronized;
    }

    public void setRecordCount(String recordCount) {
        RecordCount = recordCount;
    }

    public void setStrategyCode(String strategyCode) {
        StrategyCode = strategyCode;
    }

    public void setSynchronizedTime(String synchronizedTime) {
        SynchronizedTime = synchronizedTime;
    }

    public void setValidatePeriodUnit(String validatePeriodUnit) {
        ValidatePeriodUnit = validatePeriodUnit;
    }

    public void setValidatePeriodValue(double validatePeriodValue) {
        ValidatePeriodValue = validatePeriodValue;
    }

}
