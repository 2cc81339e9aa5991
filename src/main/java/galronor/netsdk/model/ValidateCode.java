/*
 * Client-side model and request helpers for validate codes: the static methods build an OkGo
 * HttpParams set and send it to BaseUrl.API_BASE_URL with the route named in an ApiName parameter,
 * while instances hold one record decoded from a JSON reply. Every helper follows the same
 * sequence: put the call's own parameters and ApiName, let ApiClient add system parameters,
 * compute a token from that set and add it as Token, then either block on ApiClient.post or get or
 * hand the request to a StringCallback. create, delete, unlock and update use POST; export, list
 * and statistic use GET.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.DataList;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

/**
 * 验证码
 */
public class ValidateCode implements Serializable{

	/**
	 * These private fields are filled from parsed replies and are reached only through the
	 * accessors below.
	 */
	private long Id;
	private long OrganizationId;
	private int RecordCount;
	private String Code;
	private int State;
	private String Account;
	private String StartTime;
	private String EndTime;
	private long OrderId;
	private long UserId;

	private String CreateTime;
	private String Name;
	private String Url;
	/**
	 * The getter and setter hand over this same map instance without copying, so a caller's edits
	 * to the returned map change this record.
	 */
	private HashMap<String, String> Data;
	private String ExternalId;
	/**
	 * IsDeleted and IsSynchronized are kept as strings and become booleans only in their getters,
	 * through ParseUtils.getBoolean.
	 */
	private String IsDeleted;
	private String IsSynchronized;
	private String SynchronizedTime;
	private UserInfo UserInfo;
	private String ActivationTime;

	/**
	 * 批量生成激活码
	 */
	public static BaseResponse create(Object tag, int num, long organizationId, StringCallback callback){
		// num and organizationId are sent unchanged; for example, create(tag, 50, 7, null) posts
		// num=50, organizationId=7 and the create ApiName, then blocks for the reply.
		try {
			HttpParams params = new HttpParams();
			params.put("num", num);
			params.put("organizationId", organizationId);
			params.put("ApiName", "/v1/api/validatecode/create");

			// System parameters go in before getToken, which receives the set as it stands at that
			// moment; Token is put only afterwards, so getToken never sees its own output.
			ApiClient.setSystemParameters(params);
			String token = ApiClient.getToken(params);
            params.put("Token", token);
            
            // With no callback, the request runs on the calling thread and the parsed reply is
            // returned; with a callback, the raw body goes to the callback and this method returns
            // null.
            if(callback==null){	//同步操作
            	Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
            	// A non-success status closes the body to release the connection, and control then
            	// falls through to return null.
            	if (response != null && !response.isSuccessful()) response.body().close();
            	if(response!=null && response.isSuccessful()){
            		// ResponseBody.string() reads the whole body and closes it; the raw
            		// BaseResponse type leaves the payload's generic type unspecified.
            		BaseResponse result = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>(){}.getType());
            		return result;
            	}
            }else{	//异步操作
            	ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            // An IOException from sending or from reading the body is printed and swallowed, so
            // the caller gets null, just as for a failed status or the asynchronous path.
            e.printStackTrace();
        }
        return null;
	}
	/**
	 * 激活码删除
	 */
	public static BaseResponse delete(Object tag, String ids, StringCallback callback){
		// ids is one string passed through unchanged; no splitting or checking of its contents
		// happens here.
		try {
			HttpParams params = new HttpParams();
			params.put("ids", ids);
            params.put("ApiName", "/v1/api/validatecode/delete");

            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            
            if(callback==null){	//同步操作
            	Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
            	if (response != null && !response.isSuccessful()) response.body().close();
            	if(response!=null && response.isSuccessful()){
            		BaseResponse result = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>(){}.getType());
            		return result;
            	}
            }else{	//异步操作
            	ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
	}
	/**
	 * 导出激活码记录
	 */
	public static BaseResponse<ValidateCode> export(Object tag, long organizationId, String startTime, String endTime, StringCallback callback){
		// startTime and endTime are plain strings sent without parsing or validation here.
		try {
			HttpParams params = new HttpParams();
			params.put("organizationId", organizationId);
			params.put("startTime", startTime);
			params.put("endTime", endTime);
			params.put("ApiName", "/v1/api/validatecode/export");
			
			ApiClient.setSystemParameters(params);
			String token = ApiClient.getToken(params);
			params.put("Token", token);
			
			if(callback==null){	//同步操作
				Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
				if (response != null && !response.isSuccessful()) response.body().close();
				if(response!=null && response.isSuccessful()){
					// The reply is typed as BaseResponse<ValidateCode>, a single record, whereas
					// list and statistic parse a DataList payload.
					BaseResponse<ValidateCode> result = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<ValidateCode>>(){}.getType());
					return result;
				}
			}else{	//异步操作
				ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 查询激活码列表
	 */
	public static BaseResponse<DataList<ValidateCode>> list(Object tag, long organizationId, int state, String keyword, StringCallback callback){
		// For example, list(tag, 5, 1, "abc", null) sends organizationId=5, state=1, keyword=abc
		// and the list ApiName through ApiClient.get, together with the system parameters and
		// Token.
		try {
			HttpParams params = new HttpParams();
			params.put("organizationId", organizationId);
			params.put("state", state);
			params.put("keyword", keyword);
			params.put("ApiName", "/v1/api/validatecode/list");
			
			ApiClient.setSystemParameters(params);
			String token = ApiClient.getToken(params);
			params.put("Token", token);
			
			if(callback==null){	//同步操作
				Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
				if (response != null && !response.isSuccessful()) response.body().close();
				if(response!=null && response.isSuccessful()){
					// The anonymous TypeToken subclass keeps the nested generic type
					// BaseResponse<DataList<ValidateCode>> at runtime, which a plain class literal
					// would erase.
					BaseResponse<DataList<ValidateCode>> result = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<ValidateCode>>>(){}.getType());
					return result;
				}
			}else{	//异步操作
				ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 获取激活码统计
	 */
	public static BaseResponse<DataList<ValidateCode>> statistic(Object tag, String statisticType, long organizationId, String startTime, String endTime, StringCallback callback){
		// statisticType is sent as a free string, and the reply is parsed with the same
		// DataList<ValidateCode> type that list uses.
		try {
			HttpParams params = new HttpParams();
			params.put("statisticType", statisticType);
			params.put("organizationId", organizationId);
			params.put("startTime", startTime);
			params.put("endTime", endTime);
			params.put("ApiName", "/v1/api/validatecode/statistic");
			
			ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            
            if(callback==null){	//同步操作
            	Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
            	if (response != null && !response.isSuccessful()) response.body().close();
            	if(response!=null && response.isSuccessful()){
            		BaseResponse<DataList<ValidateCode>> result = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<ValidateCode>>>(){}.getType());
            		return result;
            	}
            }else{	//异步操作
            	ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
	}
	/**
	 * 解锁激活码
	 */
	public static BaseResponse unlock(Object tag, String ids, StringCallback callback){
		// This has the same shape as delete and differs only in its ApiName: both take ids as one
		// string and parse an untyped BaseResponse.
		try {
			HttpParams params = new HttpParams();
			params.put("ids", ids);
            params.put("ApiName", "/v1/api/validatecode/unlock");

            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            
            if(callback==null){	//同步操作
            	Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
            	if (response != null && !response.isSuccessful()) response.body().close();
            	if(response!=null && response.isSuccessful()){
            		BaseResponse result = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>(){}.getType());
            		return result;
            	}
            }else{	//异步操作
            	ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
	}
	/**
	 * 激活码更新
	 */
	public static BaseResponse update(Object tag, long id, long organizationId, int state, String account, String startTime, String endTime, long orderId, long userId, StringCallback callback){
		// Every argument is sent on each call, so an update built from a partly filled record also
		// sends its zero and null values; for example, orderId 0 goes out as orderId=0.
		try {
			HttpParams params = new HttpParams();
			params.put("id", id);
			params.put("organizationId", organizationId);
			params.put("state", state);
			params.put("account", account);
			params.put("startTime", startTime);
			params.put("endTime", endTime);
			params.put("orderId", orderId);
			params.put("userId", userId);
            params.put("ApiName", "/v1/api/validatecode/update");

            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            
            if(callback==null){	//同步操作
            	Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
            	if (response != null && !response.isSuccessful()) response.body().close();
            	if(response!=null && response.isSuccessful()){
            		BaseResponse result = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>(){}.getType());
            		return result;
            	}
            }else{	//异步操作
            	ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
	}
	
	
	public String getAccount() {
		return Account;
	}
	public String getActivationTime() {
		return ActivationTime;
	}
	public String getCode() {
		return Code;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public HashMap<String, String> getData() {
		return Data;
	}
	public String getEndTime() {
		return EndTime;
	}
	public String getExternalId() {
		return ExternalId;
	}
	public long getId() {
		return Id;
	}
	/**
	 * Returns a boolean that ParseUtils.getBoolean derives from the stored string, while
	 * setIsDeleted takes the raw string.
	 */
	public boolean getIsDeleted() {
		return ParseUtils.getBoolean(IsDeleted);
	}
	public boolean getIsSynchronized() {
		return ParseUtils.getBoolean(IsSynchronized);
	}
	public String getName() {
		return Name;
	}
	public long getOrderId() {
		return OrderId;
	}
	public long getOrganizationId() {
		return OrganizationId;
	}
	public int getRecordCount() {
		return RecordCount;
	}
	public String getStartTime() {
		return StartTime;
	}
	public int getState() {
		return State;
	}
	public String getSynchronizedTime() {
		return SynchronizedTime;
	}
	public String getUrl() {
		return Url;
	}
	public long getUserId() {
		return UserId;
	}
	public UserInfo getUserInfo() {
		return UserInfo;
	}
	public void setAccount(String account) {
		Account = account;
	}
	public void setActivationTime(String activationTime) {
		ActivationTime = activationTime;
	}
	public void setCode(String code) {
		Code = code;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public void setData(HashMap<String, String> data) {
		Data = data;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public void setExternalId(String externalId) {
		ExternalId = externalId;
	}
	public void setId(long id) {
		Id = id;
	}
	public void setIsDeleted(String isDeleted) {
		IsDeleted = isDeleted;
	}
	public void setIsSynchronized(String isSynchronized) {
		IsSynchronized = isSynchronized;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setOrderId(long orderId) {
		OrderId = orderId;
	}
	public void setOrganizationId(long organizationId) {
		OrganizationId = organizationId;
	}
	public void setRecordCount(int recordCount) {
		RecordCount = recordCount;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	public void setState(int state) {
		State = state;
	}
	public void setSynchronizedTime(String synchronizedTime) {
		SynchronizedTime = synchronizedTime;
	}
	public void setUrl(String url) {
		Url = url;
	}
	public void setUserId(long userId) {
		UserId = userId;
	}
	/**
	 * UserInfo names both the field and its type; in this assignment the bare name resolves to the
	 * field, while in return and parameter types it resolves to the class.
	 */
	public void setUserInfo(UserInfo userInfo) {
		UserInfo = userInfo;
	}
}
