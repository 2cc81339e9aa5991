/*
 * Sends a history record, passed as one JSON string, to the analysis history create endpoint. With
 * a null callback it blocks and returns the parsed reply; otherwise it posts asynchronously and
 * returns null at once.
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

public class AnalysisHistory implements Serializable{
	public static BaseResponse create(Object tag,String dataJson,StringCallback callback){
		try {
			HttpParams params = new HttpParams();
			params.put("dataJson", dataJson);
			params.put("ApiName","/analysis/php/history/create");
			ApiClient.setSystemParameters(params);
			// Token is computed from params as they stand here, so it is put after ApiName,
			// dataJson and the system parameters.
			params.put("Token", ApiClient.getToken(params));
			if(callback==null){
				Response response = ApiClient.post(tag,BaseUrl.API_BASE_URL, params);
				if(response!=null&&response.isSuccessful()){
					return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>(){}.getType());
				}
				if(response!=null){
					response.close();
				}
			}else{
				ApiClient.post(tag,BaseUrl.API_BASE_URL, params,callback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
