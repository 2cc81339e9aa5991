/*
 * Holds aggregate validate-code activity figures and fetches them with one request. statisticsData
 * posts only ApiClient's system parameters and a Token to a fixed path under BaseUrl.API_BASE_URL,
 * without the ApiName parameter the other helpers add, and parses the reply into this class; with
 * a callback, it hands off the request and returns null.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

public class ValidateStatistics implements Serializable{

	/**
	 * The counts start at 0 on construction, while ValidataCountList has no initializer and stays
	 * null until it is set.
	 */
	private int OrganitionCount=0;
	//活动人数
	private int ActivitPersonCount=0;
	
	private ArrayList<ValidataCount> ValidataCountList;
	
	//获取数据
	public static final String statisticsDataApiUrl = BaseUrl.API_BASE_URL + "/ValidateCode/StatisticsData";
	/**
	 * 活动统计
	 */
	public static BaseResponse<ValidateStatistics> statisticsData(Object tag,StringCallback callback) {
		try{
			HttpParams params = new HttpParams();
			
			ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            
            if(null==callback){	//同步操作
        		Response response = ApiClient.post(tag, statisticsDataApiUrl, params);
        		if (response != null && !response.isSuccessful()) response.body().close();
        		if(null !=response && response.isSuccessful()){ 
        			BaseResponse<ValidateStatistics> result = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<ValidateStatistics>>(){}.getType());
        			return result;
        		}
        	}else{	//异步操作
        		ApiClient.post(tag, statisticsDataApiUrl, params, callback);
        	}
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
	}
	
	public int getActivitPersonCount() {
		return ActivitPersonCount;
	}
	public int getOrganitionCount() {
		return OrganitionCount;
	}
	public ArrayList<ValidataCount> getValidataCountList() {
		return ValidataCountList;
	}
	public void setActivitPersonCount(int activitPersonCount) {
		ActivitPersonCount = activitPersonCount;
	}
	public void setOrganitionCount(int organitionCount) {
		OrganitionCount = organitionCount;
	}
	public void setValidataCountList(ArrayList<ValidataCount> validataCountList) {
		ValidataCountList = validataCountList;
	}
}
