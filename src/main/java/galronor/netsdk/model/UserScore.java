/*
 * Holds one user-score record and provides static calls for the user-score endpoints. Each static
 * method fills a fresh HttpParams in a fixed order: its own arguments, then the "ApiName" route,
 * then ApiClient's system parameters, and last a "Token" computed from the map as built so far.
 * With a null callback the request blocks, and a successful body is parsed into a BaseResponse
 * whose type argument is kept by a Gson TypeToken. With a callback the request goes to the
 * asynchronous ApiClient overload, and the method returns null at once. Failed requests also end
 * in null.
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
 * Instances can be written with Java serialization. Writing one also requires any non-null
 * Organization or UserInfo it holds to be serializable, or a NotSerializableException is thrown.
 */
public class UserScore implements Serializable {

	/**
	 * Time values such as this one, CreateTime and UpdateTime are kept as raw strings. This class
	 * does no parsing or format check on them.
	 */
	private String ActionTime;

	private String CreateTime;

	private String Description;

	private int Exp;

	private String ExternalId;

	private int GroupId;

	private int Id;

	/**
	 * Stored as text. Only getIsDeleted turns it into a boolean, so setIsDeleted takes the raw
	 * string while the getter returns a converted value.
	 */
	private String IsDeleted;

	private String OrganizationId;

	/**
	 * Nested object that stays null until a setter or the response parser fills it, so callers of
	 * getOrganizationInfo must allow for null; the same holds for UserInfo.
	 */
	private Organization OrganizationInfo;

	private String RecordCount;

	private int RelationId;

	private int RuleId;

	/**
	 * Score, TotalScore, TotalExp and RecordCount are held as strings while Exp is an int, so any
	 * arithmetic on them needs a parse step by the caller.
	 */
	private String Score;

	private String TaskType;

	private String TotalExp;

	private String TotalScore;

	private String UpdateTime;

	private String Url;

	private String UserId;

	private UserInfo UserInfo;

	/**
	 * Synchronous when callback is null, otherwise the result goes to the callback.
	 *
	 * @param tag
	 * @param callback
	 * @return 	BaseResponse, or null when called with a callback or on failure
	 */
	public static BaseResponse activityScore(Object tag, StringCallback callback) {
		try {
			// A new parameter map is built on every call, so separate calls share no request
			// state.
			HttpParams params = new HttpParams();
			// The route goes in before setSystemParameters and getToken so that both of them see
			// which endpoint this request is for.
			params.put("ApiName", "/v1/api/user-score/activity-score");
			ApiClient.setSystemParameters(params);
			// Token is put last. getToken is handed the map as it stands at this point, so a
			// parameter added after this line would not be visible to that call.
			params.put("Token", ApiClient.getToken(params));
			if (callback == null) {
				// Blocking request. A null response skips both checks below and falls through to
				// return null.
				Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
				// For a status outside 200–299 (OkHttp's isSuccessful), the body is closed here so
				// the connection is released, and the method skips parsing and returns null.
				if (response != null && !response.isSuccessful()) response.body().close();
				if (response != null && response.isSuccessful()) {
					// ResponseBody.string() reads the whole body into memory and closes it, so the
					// body can be consumed only once.
					String json = response.body().string();
					// The anonymous TypeToken subclass keeps the target type at runtime despite
					// erasure. Here the type is the raw BaseResponse with no type argument.
					return ParseUtils.fromJson(json, new TypeToken<BaseResponse>(){}.getType());
				}
			} else {
				// Asynchronous path: the outcome is delivered to callback, and this method does
				// not wait; it falls through to return null.
				ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
			}
		} catch (IOException e) {
			// The IOException is only printed. The caller gets the same null as for an
			// unsuccessful status or an asynchronous call, so null alone does not say which case
			// happened.
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Posts exportType, startTime and endTime exactly as given. They are put before the route, so
	 * they are already in the map when getToken runs. A successful blocking call parses into a raw
	 * BaseResponse.
	 */
	public static BaseResponse export(Object tag, String exportType, String startTime, String endTime,
			StringCallback callback) {
		try {
			HttpParams params = new HttpParams();
			params.put("exportType", exportType);
			params.put("startTime", startTime);
			params.put("endTime", endTime);
			params.put("ApiName", "/v1/api/user-score/export");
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
	 * Sends the four arguments as GET parameters ahead of the route. With callback null and a 2xx
	 * response, the body text goes through ParseUtils.fromJson, and the result is returned as a
	 * BaseResponse holding a DataList of UserScore entries.
	 */
	public static BaseResponse<DataList<UserScore>> list(Object tag, String taskType, int cp, int ps, int offset,
			StringCallback callback) {
		try {
			HttpParams params = new HttpParams();
			params.put("taskType", taskType);
			params.put("cp", cp);
			params.put("ps", ps);
			params.put("offset", offset);
			params.put("ApiName", "/v1/api/user-score/list");
			ApiClient.setSystemParameters(params);
			params.put("Token", ApiClient.getToken(params));
			if (callback == null) {
				Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
				if (response != null && !response.isSuccessful()) response.body().close();
				if (response != null && response.isSuccessful()) {
					String json = response.body().string();
					// The nested type is passed in full, so the parser is asked for UserScore
					// elements inside the DataList rather than an untyped payload.
					return ParseUtils.fromJson(json, new TypeToken<BaseResponse<DataList<UserScore>>>(){}.getType());
				}
			} else {
				ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * GET with no caller parameters besides the route. A successful body is read as a BaseResponse
	 * holding a single UserScore, not a list.
	 */
	public static BaseResponse<UserScore> organizationRank(Object tag, StringCallback callback) {
		try {
			HttpParams params = new HttpParams();
			params.put("ApiName", "/v1/api/user-score/organization-rank");
			ApiClient.setSystemParameters(params);
			params.put("Token", ApiClient.getToken(params));
			if (callback == null) {
				Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
				if (response != null && !response.isSuccessful()) response.body().close();
				if (response != null && response.isSuccessful()) {
					String json = response.body().string();
					return ParseUtils.fromJson(json, new TypeToken<BaseResponse<UserScore>>(){}.getType());
				}
			} else {
				ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same sequence as organizationRank with a different route, and the result has the same
	 * BaseResponse<UserScore> type.
	 */
	public static BaseResponse<UserScore> rank(Object tag, StringCallback callback) {
		try {
			HttpParams params = new HttpParams();
			params.put("ApiName", "/v1/api/user-score/rank");
			ApiClient.setSystemParameters(params);
			params.put("Token", ApiClient.getToken(params));
			if (callback == null) {
				Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
				if (response != null && !response.isSuccessful()) response.body().close();
				if (response != null && response.isSuccessful()) {
					String json = response.body().string();
					return ParseUtils.fromJson(json, new TypeToken<BaseResponse<UserScore>>(){}.getType());
				}
			} else {
				ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * GET with only the route, system parameters and token. The blocking result is an untyped
	 * BaseResponse.
	 */
	public static BaseResponse rules(Object tag, StringCallback callback) {
		try {
			HttpParams params = new HttpParams();
			params.put("ApiName", "/v1/api/user-score/rules");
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
	
	public String getActionTime() {
		return this.ActionTime;
	}

	public String getCreateTime() {
		return this.CreateTime;
	}

	public String getDescription() {
		return this.Description;
	}

	public int getExp() {
		return this.Exp;
	}

	public String getExternalId() {
		return this.ExternalId;
	}

	public int getGroupId() {
		return this.GroupId;
	}

	public int getId() {
		return this.Id;
	}

	/**
	 * The result depends entirely on ParseUtils.getBoolean applied to the stored string, including
	 * what it gives when the field was never set.
	 */
	public boolean getIsDeleted() {
		return ParseUtils.getBoolean(this.IsDeleted);
	}

	public String getOrganizationId() {
		return this.OrganizationId;
	}

	public Organization getOrganizationInfo() {
		return this.OrganizationInfo;
	}

	public String getRecordCount() {
		return this.RecordCount;
	}

	public int getRelationId() {
		return this.RelationId;
	}

	public int getRuleId() {
		return this.RuleId;
	}

	public String getScore() {
		return this.Score;
	}

	public String getTaskType() {
		return this.TaskType;
	}

	public String getTotalExp() {
		return this.TotalExp;
	}

	public String getTotalScore() {
		return this.TotalScore;
	}

	public String getUpdateTime() {
		return this.UpdateTime;
	}

	public String getUrl() {
		return this.Url;
	}

	public String getUserId() {
		return this.UserId;
	}

	public UserInfo getUserInfo() {
		return this.UserInfo;
	}

	public void setActionTime(String ActionTime) {
		this.ActionTime = ActionTime;
	}

	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}

	public void setDescription(String Description) {
		this.Description = Description;
	}

	public void setExp(int Exp) {
		this.Exp = Exp;
	}

	public void setExternalId(String ExternalId) {
		this.ExternalId = ExternalId;
	}

	public void setGroupId(int GroupId) {
		this.GroupId = GroupId;
	}

	public void setId(int Id) {
		this.Id = Id;
	}

	public void setIsDeleted(String IsDeleted) {
		this.IsDeleted = IsDeleted;
	}

	public void setOrganizationId(String OrganizationId) {
		this.OrganizationId = OrganizationId;
	}

	public void setOrganizationInfo(Organization OrganizationInfo) {
		this.OrganizationInfo = OrganizationInfo;
	}

	public void setRecordCount(String RecordCount) {
		this.RecordCount = RecordCount;
	}

	public void setRelationId(int RelationId) {
		this.RelationId = RelationId;
	}

	public void setRuleId(int RuleId) {
		this.RuleId = RuleId;
	}

	public void setScore(String Score) {
		this.Score = Score;
	}

	public void setTaskType(String TaskType) {
		this.TaskType = TaskType;
	}

	public void setTotalExp(String TotalExp) {
		this.TotalExp = TotalExp;
	}

	public void setTotalScore(String TotalScore) {
		this.TotalScore = TotalScore;
	}

	public void setUpdateTime(String UpdateTime) {
		this.UpdateTime = UpdateTime;
	}

	public void setUrl(String Url) {
		this.Url = Url;
	}

	public void setUserId(String UserId) {
		this.UserId = UserId;
	}

	public void setUserInfo(UserInfo UserInfo) {
		this.UserInfo = UserInfo;
	}
}
