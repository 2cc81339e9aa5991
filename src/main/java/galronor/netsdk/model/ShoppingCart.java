/*
 * Asks the server for a cart count through one static call; the class has no fields of its own.
 * getnum sends only its ApiName plus system parameters and a Token as a GET. When no callback is
 * given it parses the reply as BaseResponse<Integer>; with a callback it returns null and the
 * callback gets the reply.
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
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

public class ShoppingCart implements Serializable {

    public static BaseResponse<Integer> getnum(Object tag, StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            params.put("ApiName", "/v1/api/shoppingcart/get-num");

            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback==null){
                Response response=ApiClient.get(tag,BaseUrl.API_BASE_URL,params);
                // An unsuccessful reply is closed unread and the method ends with null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response!=null && response.isSuccessful()){
                    String data=response.body().string();
                    Type type=new TypeToken<BaseResponse<Integer>>(){}.getType();
                    BaseResponse<Integer> result= ParseUtils.fromJson(data,type);
                    return  result;
                }
            }else{
                ApiClient.get(tag,BaseUrl.API_BASE_URL,params,callback);
            }
        }
        catch (IOException ex){
            ex.printStackTrace();
        }
        return null;

    }

}
