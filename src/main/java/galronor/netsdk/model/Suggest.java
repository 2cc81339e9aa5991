/*
 * Fetches keyword suggestions and holds one suggested term with its count. getSuggest sends
 * keyword, ps and type plus the ApiName by GET, together with the system parameters and a Token
 * computed from the finished map. In blocking mode it parses the body into
 * BaseResponse<DataList<Suggest>>.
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
 * 热搜提示词
 */
public class Suggest implements Serializable {
    /**
     * RecordCount is kept as a String, not a number, and passed through unchanged, so callers
     * convert it themselves.
     */
    private String RecordCount; // 相关数量
    private String Text; // 热搜词

    // 关键字联想查询
    public static BaseResponse<DataList<Suggest>> getSuggest(Object tag, String keyword, int ps, int type, StringCallback aBlock) {
        try {
            // 请求参数
            HttpParams parameters = new HttpParams();
            parameters.put("keyword", keyword);
            parameters.put("ps", ps);
            parameters.put("type", type);
            parameters.put("ApiName", "/v1/api/suggest/get-suggest");

            // 系统参数
            ApiClient.setSystemParameters(parameters);
            parameters.put("Token", ApiClient.getToken(parameters));

            // The call blocks only when aBlock is null. Otherwise the response goes to the
            // callback and the method returns null.
            if (aBlock == null) {
                // 同步执行
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, parameters);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String string = response.body().string();
                    return ParseUtils.fromJson(string, new TypeToken<BaseResponse<DataList<Suggest>>>() {
                    }.getType());
                }
            } else {
                // 异步执行
                ApiClient.get(tag, BaseUrl.API_BASE_URL, parameters, aBlock);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // null is also returned after an unsuccessful response or a swallowed IOException.
        return null;
    }

    public String getRecordCount() {
        return RecordCount;
    }

    public String getText() {
        return Text;
    }

    public void setRecordCount(String aValue) {
        RecordCount = aValue;
    }

    public void setText(String aValue) {
        Text = aValue;
    }
}
