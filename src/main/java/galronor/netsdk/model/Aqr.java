/*
 * Models one aqr record as the server returns it and wraps its remote operations: create, update,
 * delete, detail, a paged list and a download-url lookup. Each operation fills an HttpParams with
 * its own fields, its ApiName and the system parameters, then adds a Token computed from that set,
 * and sends it to BaseUrl.API_BASE_URL. With a null callback the call blocks and parses a
 * successful body into a BaseResponse typed by a Gson TypeToken. With a callback it sends
 * asynchronously and returns null. Non-success statuses and IOExceptions also end in a null
 * return.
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

public class Aqr implements Serializable{
	/**
	 * This flag, like Enabled, IsDeleted and IsSynchronized, is kept as text and turned into a
	 * boolean only in its getter, through ParseUtils.getBoolean.
	 */
	private String AllowSync;
	private String AqrId;
	/**
	 * Numeric id kept as a long, while AqrId and ExternalId are text.
	 */
	private long ContentProviderId;
	private String ContentProviderType;
	private String CreateTime;
	private String Description;
	private String Enabled;
	private String ExternalId;
	private String ExternalReadingUrl;
	private long Id;
	private String Ip;
	private String IsDeleted;
	private String IsSynchronized;
	private String Password;
	private String RecordCount;
	private String Secret;
	private String SerialNumber;
	private String SynchronizedTime;
	private String Title;
	/**
	 * Kept as an int and sent as a number by create and update.
	 */
	private int VerifyPort;
	private String VerifyUrl;
	/**
	 * Creates a record from the given fields via POST. contentProviderId and verifyPort go in as
	 * numbers, and the parsed BaseResponse is raw, so its data carries no declared type.
	 */
	public static BaseResponse create(Object tag, String contentProviderType, String title, long contentProviderId, String verifyUrl, int verifyPort, String description, String createTime, StringCallback callback){
		try {
			HttpParams params = new HttpParams();
			params.put("contentProviderType", contentProviderType);
			params.put("title", title);
			params.put("contentProviderId", contentProviderId);
			params.put("verifyUrl", verifyUrl);
			params.put("verifyPort", verifyPort);
			params.put("description", description);
			params.put("createTime", createTime);
			params.put("ApiName","/v1/api/aqr/create");
			ApiClient.setSystemParameters(params);
			// Token is the last entry because getToken sees params only as they stand at this
			// call.
			params.put("Token", ApiClient.getToken(params));
			if(callback==null){
				Response response = ApiClient.post(tag,BaseUrl.API_BASE_URL, params);
				// Only a non-null response with a 2xx status is parsed. Reading the body with
				// string() also closes it, so the close below covers only the other cases.
				if(response!=null&&response.isSuccessful()){
					return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>(){}.getType());
				}
				// Closes a non-success response so its connection is released; a null response
				// skips this and falls through to the null return.
				if(response!=null){
					response.close();
				}
			}else{
				// Asynchronous path: the callback gets the reply as a string, and this method
				// returns null right away.
				ApiClient.post(tag,BaseUrl.API_BASE_URL, params,callback);
			}
		} catch (IOException e) {
			// The error is printed and swallowed; the caller sees only the null return.
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Deletes by a single long value sent under the key ids.
	 */
	public static BaseResponse delete(Object tag,long ids,StringCallback callback){
		try {
			HttpParams params = new HttpParams();
			params.put("ids", ids);
			params.put("ApiName","/v1/api/aqr/delete");
			ApiClient.setSystemParameters(params);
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
	/**
	 * Looks up one record by GET, sending both id and aqrId; the reply's data is parsed into an
	 * Aqr.
	 */
	public static BaseResponse<Aqr> detail(Object tag,int id,String aqrId,StringCallback callback){
		try {
			HttpParams params = new HttpParams();
			params.put("id", id);
			params.put("aqrId", aqrId);
			params.put("ApiName","/v1/api/aqr/detail");
			ApiClient.setSystemParameters(params);
			params.put("Token", ApiClient.getToken(params));
			if(callback==null){
				Response response = ApiClient.get(tag,BaseUrl.API_BASE_URL, params);
				if(response!=null&&response.isSuccessful()){
					return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Aqr>>(){}.getType());
				}
				if(response!=null){
					response.close();
				}
			}else{
				ApiClient.get(tag,BaseUrl.API_BASE_URL, params,callback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Asks for a download url by externalId via POST. Its ApiName is not under /v1/api like the
	 * other calls, and the reply is an untyped BaseResponse.
	 */
	public static BaseResponse getDownUrl(Object tag, String externalId, StringCallback callback){
		try {
			HttpParams params = new HttpParams();
			params.put("externalId", externalId);
			params.put("ApiName","/Aqr/GetDownLoadUrl");
			ApiClient.setSystemParameters(params);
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
	/**
	 * Requests records by GET. cp, ps and every filter are sent as given, and the reply is parsed
	 * into a BaseResponse holding a DataList of Aqr.
	 */
	public static BaseResponse<DataList<Aqr>> list(Object tag,int listType,int cp,int ps,String isOnShelf,long aqrId,String keyword,String enabled,String trafficFilter,String organizationExternalId,StringCallback callback){
		try {
			HttpParams params = new HttpParams();
			params.put("listType",listType);
			params.put("cp",cp);
			params.put("ps",ps);
			params.put("isOnShelf",isOnShelf);
			params.put("aqrId",aqrId);
			params.put("keyword",keyword);
			params.put("enabled",enabled);
			params.put("trafficFilter",trafficFilter);
			params.put("organizationExternalId",organizationExternalId);
			params.put("ApiName","/v1/api/aqr/list");
			ApiClient.setSystemParameters(params);
			params.put("Token", ApiClient.getToken(params));
			if(callback==null){
				Response response = ApiClient.get(tag,BaseUrl.API_BASE_URL, params);
				if(response!=null&&response.isSuccessful()){
					return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Aqr>>>(){}.getType());
				}
				if(response!=null){
					response.close();
				}
			}else{
				ApiClient.get(tag,BaseUrl.API_BASE_URL, params,callback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Updates the record with the given id by POST, sending all editable fields at once, including
	 * enabled and createTime.
	 */
	public static BaseResponse update(Object tag,long id,String contentProviderType,String title,long contentProviderId,String verifyUrl,int verifyPort,String description,String secret,String createTime,String enabled,StringCallback callback){
		try {
			HttpParams params = new HttpParams();
			params.put("id", id);
			params.put("contentProviderType", contentProviderType);
			params.put("title", title);
			params.put("contentProviderId", contentProviderId);
			params.put("verifyUrl", verifyUrl);
			params.put("verifyPort", verifyPort);
			params.put("description", description);
			params.put("sercret", secret);
			params.put("createTime", createTime);
			params.put("enabled", enabled);
			params.put("ApiName","/v1/api/aqr/update");
			ApiClient.setSystemParameters(params);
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
	/**
	 * Returns ParseUtils.getBoolean of the stored text, so that helper's rule alone decides how
	 * each string the server sends is read.
	 */
	public boolean getAllowSync() {
		return ParseUtils.getBoolean(AllowSync);
	}
	public String getAqrId() {
		return AqrId;
	}
	public long getContentProviderId() {
		return ContentProviderId;
	}
	public String getContentProviderType() {
		return ContentProviderType;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public String getDescription() {
		return Description;
	}
	public boolean getEnabled() {
		return ParseUtils.getBoolean(Enabled);
	}
	public String getExternalId() {
		return ExternalId;
	}
	public String getExternalReadingUrl() {
		return ExternalReadingUrl;
	}
	public long getId() {
		return Id;
	}
	public String getIp() {
		return Ip;
	}
	public boolean getIsDeleted() {
		return ParseUtils.getBoolean(IsDeleted);
	}
	public boolean getIsSynchronized() {
		return ParseUtils.getBoolean(IsSynchronized);
	}
	public String getPassword() {
		return Password;
	}
	public String getRecordCount() {
		return RecordCount;
	}
	public String getSecret() {
		return Secret;
	}
	public String getSerialNumber() {
		return SerialNumber;
	}
	public String getSynchronizedTime() {
		return SynchronizedTime;
	}
	public String getTitle() {
		return Title;
	}
	public int getVerifyPort() {
		return VerifyPort;
	}
	public String getVerifyUrl() {
		return VerifyUrl;
	}
	/**
	 * Setters for the flag fields take raw text, so a value set here reads back as a boolean only
	 * through its getter.
	 */
	public void setAllowSync(String allowSync) {
		AllowSync = allowSync;
	}
	public void setAqrId(String aqrId) {
		AqrId = aqrId;
	}
	public void setContentProviderId(long contentProviderId) {
		ContentProviderId = contentProviderId;
	}
	public void setContentProviderType(String contentProviderType) {
		ContentProviderType = contentProviderType;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public void setEnabled(String enabled) {
		Enabled = enabled;
	}
	public void setExternalId(String externalId) {
		ExternalId = externalId;
	}
	public void setExternalReadingUrl(String externalReadingUrl) {
		ExternalReadingUrl = externalReadingUrl;
	}
	public void setId(long id) {
		Id = id;
	}
	public void setIp(String ip) {
		Ip = ip;
	}
	public void setIsDeleted(String isDeleted) {
		IsDeleted = isDeleted;
	}
	public void setIsSynchronized(String isSynchronized) {
		IsSynchronized = isSynchronized;
	}
	public void setPassword(String password) {
		Password = password;
	}
	public void setRecordCount(String recordCount) {
		RecordCount = recordCount;
	}
	public void setSecret(String secret) {
		Secret = secret;
	}
	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
	}
	public void setSynchronizedTime(String synchronizedTime) {
		SynchronizedTime = synchronizedTime;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public void setVerifyPort(int verifyPort) {
		VerifyPort = verifyPort;
	}
	public void setVerifyUrl(String verifyUrl) {
		VerifyUrl = verifyUrl;
	}
}
