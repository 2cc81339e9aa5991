/*
 * MessageState carries a single static update call that posts a string of ids to the message-state
 * update endpoint. It builds parameters in the same order as Message's calls: request fields,
 * ApiName, system parameters, then a Token computed over all of them. A null callback blocks and
 * returns the parsed BaseResponse, or null on failure; a non-null callback sends asynchronously
 * and returns null.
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
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

// 消息状态
public class MessageState implements Serializable {
    /**
     * 更新消息状态
     *
     * @param tag 标签
     * @param ids id集合
     */
    public static BaseResponse update(Object tag, String ids, StringCallback stringCallback) {
        try {
            HttpParams params = new HttpParams();
            params.put("ids", ids);

            params.put("ApiName", "/v1/api/message-state/update");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                // A non-2xx response has its body closed here and the method ends with null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful())
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, stringCallback);
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
