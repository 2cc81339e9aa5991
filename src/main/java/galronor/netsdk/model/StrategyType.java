/*
 * Holds one strategy category and fetches pages of them. list puts listType, cp and ps with the
 * ApiName into a parameter map, then adds the system parameters and a Token built from that map,
 * and sends a GET to the shared base URL. Without a callback it blocks and parses the body into
 * BaseResponse<DataList<StrategyType>>. With a callback it returns null and the callback receives
 * the response.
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

// 策略分类
public class StrategyType implements Serializable {
    private String Description; // 描述
    /**
     * Id is an int here, while the other models in this package use long identifiers.
     */
    private int Id; // 唯一标识
    private String Title; // 标题

    // 策略分类列表
    public static BaseResponse<DataList<StrategyType>> list(Object tag, String listType, int cp, int ps, StringCallback aBlock) {
        try {
            // 请求参数
            HttpParams parameters = new HttpParams();
            parameters.put("listType", listType);
            parameters.put("cp", cp);
            parameters.put("ps", ps);
            parameters.put("ApiName", "/v1/api/strategytype/list");

            // 系统参数
            ApiClient.setSystemParameters(parameters);
            parameters.put("Token", ApiClient.getToken(parameters));

            // A null return on the blocking path can also mean a null or unsuccessful response or
            // an IOException, so the return value alone cannot tell these apart.
            if (aBlock == null) {
                // 同步执行
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, parameters);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String string = response.body().string();
                    return ParseUtils.fromJson(string, new TypeToken<BaseResponse<DataList<StrategyType>>>() {
                    }.getType());
                }
            } else {
                // 异步执行
                ApiClient.get(tag, BaseUrl.API_BASE_URL, parameters, aBlock);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getDescription() {
        return Description;
    }

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setDescription(String aValue) {
        Description = aValue;
    }

    public void setId(int aValue) {
        Id = aValue;
    }

    public void setTitle(String aValue) {
        Title = aValue;
    }
}
