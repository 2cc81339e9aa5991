/*
 * Sends requests to the user-share-record endpoints. The class has no fields, so it only builds
 * requests and returns parsed responses. create posts the share details and getCode uses GET. Both
 * follow the same order: arguments, route, system parameters, then token. Each then either makes a
 * blocking call parsed into a raw BaseResponse, or hands the request to the callback and returns
 * null.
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

public class UserShareRecord implements Serializable{
	
	/**
	 * The four share values go in before the route and token. shareType is an int and objectId a
	 * long, each put as given with no range check here.
	 */
	public static BaseResponse create(Object tag, String code, String fromUserExternalId, int shareType, long objectId, StringCallback callback){
		try {
			HttpParams params = new HttpParams();
			params.put("code", code);
			params.put("fromUserExternalId", fromUserExternalId);
			params.put("shareType", shareType);
			params.put("objectId", objectId);
			params.put("ApiName", "/v1/api/user-share-record/create");
			ApiClient.setSystemParameters(params);
			params.put("Token", ApiClient.getToken(params));
			if (callback == null) {
				Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
				if (response != null && !response.isSuccessful()) response.body().close();
				if (response != null && response.isSuccessful()) {
					String json = response.body().string();
					return ParseUtils.fromJson(json, new TypeToken<BaseResponse>(){}.getType());
				}
			} else {
				ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Takes no caller parameters. When a callback is given, the method returns null immediately
	 * and the result arrives only through the callback.
	 */
	public static BaseResponse getCode(Object tag, StringCallback callback){
		try {
			HttpParams params = new HttpParams();
			params.put("ApiName", "/v1/api/user-share-record/get-code");
			ApiClient.setSystemParameters(params);
			params.put("Token", ApiClient.getToken(params));
			if (callback == null) {
				Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
				if (response != null && !response.isSuccessful()) response.body().close();
				if (response != null && response.isSuccessful()) {
					String json = response.body().string();
					return ParseUtils.fromJson(json, new TypeToken<BaseResponse>(){}.getType());
				}
			} else {
				ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}	
}
