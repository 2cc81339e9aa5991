/*
 * Models one row of a grouped statistic, a key with two string values, and fetches per-day order
 * counts for a product over a time range. The request goes by GET to a report URL rather than
 * through an ApiName parameter. It either blocks and returns a parsed DataList of rows, or hands
 * the reply to a callback and returns null.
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

import okhttp3.Response;

public class GroupedStatisticTuple implements Serializable {
    public static final String orderCountStatisticsByDateApiUrl = BaseUrl.API_BASE_URL + "/Report/OrderCountStatisticsByDate";//	产品每天订单统计接口
    private String Key;//键
    /**
     * Both values stay strings as received, so callers that need numbers must parse them.
     */
    private String Value1;//	值1
    private String Value2;//	值2

    /**
     * productId is an int here, and startTime and endTime are passed as strings with no format
     * check. A null result comes from the callback path, from IOException, or from a missing or
     * unsuccessful response.
     */
    public static BaseResponse<DataList<GroupedStatisticTuple>> orderCountStatisticsByDate(Object cancelTag, int productId, String startTime, String endTime, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("productId", productId);
            params.put("startTime", startTime);
            params.put("endTime", endTime);

            ApiClient.setSystemParameters(params);
            // The token is taken after the three query fields and the system parameters are in
            // place, so any further parameter must be put before this line.
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(cancelTag, orderCountStatisticsByDateApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    Type type = new TypeToken<BaseResponse<DataList<GroupedStatisticTuple>>>() {
                    }.getType();
                    return ParseUtils.fromJson(json, type);
                }
            } else {
                ApiClient.get(cancelTag, orderCountStatisticsByDateApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getKey() {
        return Key;
    }

    public String getValue1() {
        return Value1;
    }

    public String getValue2() {
        return Value2;
    }

    public void setKey(String key) {
        Key = key;
    }

    public void setValue1(String value1) {
        Value1 = value1;
    }

    public void setValue2(String value2) {
        Value2 = value2;
    }
}
