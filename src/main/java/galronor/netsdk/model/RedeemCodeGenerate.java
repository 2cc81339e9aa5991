/*
 * Uploads a file to the redeem-code-generate upload ApiName, using the same request flow as the
 * other request classes: file parameter, ApiName, system parameters, then Token. Without a
 * callback it blocks and returns the parsed BaseResponse, or null on failure. With a callback it
 * returns null and the callback gets the result.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

public class RedeemCodeGenerate implements Serializable {

    /**
     * 上传文件，生成兑换码
     */
    public static BaseResponse upload(Object tag, File file, StringCallback callback){
        try{
            HttpParams param = new HttpParams();
            // OkGo's HttpParams keeps a File among its file parameters, separate from plain string
            // values.
            param.put("file", file);
            param.put("ApiName", "/v1/api/redeem-code-generate/upload");
            ApiClient.setSystemParameters(param);
            param.put("Token", ApiClient.getToken(param));
            if (null == callback) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, param);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>(){}.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, param, callback);
            }
        }catch(IOException e){
            e.printStackTrace();
        }
        return null;
    }
}
