/*
 * Fetches two text documents, the user agreement and the privacy policy, through one GET flow that
 * differs only in ApiName. Each call adds system parameters and then a Token built from that set.
 * With no callback it blocks and parses the body into a BaseResponse<String>; otherwise it hands
 * the request off and returns null.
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

public class App implements Serializable{
	public static BaseResponse<String> agreement(Object tag,StringCallback callback){
		try {
			HttpParams params = new HttpParams();
			params.put("ApiName","/v1/api/app/user-agreement");
			ApiClient.setSystemParameters(params);
			params.put("Token", ApiClient.getToken(params));
			if(callback==null){
				Response response = ApiClient.get(tag,BaseUrl.API_BASE_URL, params);
				if(response!=null&&response.isSuccessful()){
					return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<String>>(){}.getType());
				}
				// Closes a response that was not successful; on success, reading the body with
				// string() already closes it.
				if(response!=null)response.close();
			}else{
				ApiClient.get(tag,BaseUrl.API_BASE_URL, params,callback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Also reached in callback mode, so a null return alone does not mean an error.
		return null;
	}
	public static BaseResponse<String> privacyPolicy(Object tag,StringCallback callback){
		try {
			HttpParams params = new HttpParams();
			params.put("ApiName","/v1/api/app/privacy-policy");
			ApiClient.setSystemParameters(params);
			params.put("Token", ApiClient.getToken(params));
			if(callback==null){
				Response response = ApiClient.get(tag,BaseUrl.API_BASE_URL, params);
				if(response!=null&&response.isSuccessful()){
					return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<String>>(){}.getType());
				}
				if(response!=null)response.close();
			}else{
				ApiClient.get(tag,BaseUrl.API_BASE_URL, params,callback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
