/*
 * Holds one ticket record and provides static calls for the user-ticket endpoints. create and
 * getShareTicket post their parameters, while list uses GET and parses into a DataList of
 * UserTicket. Each call adds the route, then the system parameters, then a token derived from the
 * map. It then either blocks and parses a successful body, or passes the request to the callback
 * and returns null. Unlike UserScore, the flag fields here come back as raw strings, and the ids
 * are longs.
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

public class UserTicket implements Serializable {

	private String CoverUrl;

	private String CreateTime;

	private String Description;

	/**
	 * Id and OrganizationId are longs here, while UserScore keeps OrganizationId as a String, so
	 * values do not move between the two classes without a conversion.
	 */
	private long Id;

	/**
	 * IsDeleted and IsSynchronized stay strings in both getter and setter. No boolean conversion
	 * happens anywhere in this class.
	 */
	private String IsDeleted;

	private String IsSynchronized;

	private int LimitQuantity;

	private long OrganizationId;

	private String SynchronizedTime;

	/**
	 * TicketCount is a String while LimitQuantity is an int, so comparing the two needs a parse by
	 * the caller.
	 */
	private String TicketCount;

	private int TicketType;

	private String Title;

	private String UpdateTime;

	/**
	 * Sends only the route, system parameters and token; no ticket details are passed. A
	 * successful blocking call parses into a raw BaseResponse.
	 */
	public static BaseResponse create(Object tag, StringCallback callback) {
		try {
			HttpParams params = new HttpParams();
			params.put("ApiName", "/v1/api/user-ticket/create");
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
	 * The keys are case-sensitive strings as written: "userId" is lower-camel and
	 * "TicketExternalId" is capitalized. Changing either one changes the request that is sent.
	 * Both values go in before the route and token.
	 */
	public static BaseResponse getShareTicket(Object tag, long userId, String ticketExternalId,StringCallback callback) {
		try {
			HttpParams params = new HttpParams();
			params.put("userId", userId);
			params.put("TicketExternalId", ticketExternalId);
			params.put("ApiName", "/v1/api/user-ticket/get-share-ticket");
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
	 * GET with no caller parameters. A successful body is parsed as
	 * BaseResponse<DataList<UserTicket>>, so each entry comes back as a UserTicket.
	 */
	public static BaseResponse<DataList<UserTicket>> list(Object tag, StringCallback callback) {
		try {
			HttpParams params = new HttpParams();
			params.put("ApiName", "/v1/api/user-ticket/list");
			ApiClient.setSystemParameters(params);
			params.put("Token", ApiClient.getToken(params));
			if (callback == null) {
				Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
				if (response != null && !response.isSuccessful()) response.body().close();
				if (response != null && response.isSuccessful()) {
					String json = response.body().string();
					return ParseUtils.fromJson(json, new TypeToken<BaseResponse<DataList<UserTicket>>>(){}.getType());
				}
			} else {
				ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public String getCoverUrl() {
		return this.CoverUrl;
	}

	public String getCreateTime() {
		return this.CreateTime;
	}

	public String getDescription() {
		return this.Description;
	}

	public long getId() {
		return this.Id;
	}

	/**
	 * Returns the stored text as is, unlike UserScore.getIsDeleted, which converts its value to a
	 * boolean.
	 */
	public String getIsDeleted() {
		return this.IsDeleted;
	}

	public String getIsSynchronized() {
		return this.IsSynchronized;
	}

	public int getLimitQuantity() {
		return this.LimitQuantity;
	}

	public long getOrganizationId() {
		return this.OrganizationId;
	}

	public String getSynchronizedTime() {
		return this.SynchronizedTime;
	}

	public String getTicketCount() {
		return this.TicketCount;
	}

	public int getTicketType() {
		return this.TicketType;
	}

	public String getTitle() {
		return this.Title;
	}

	public String getUpdateTime() {
		return this.UpdateTime;
	}

	public void setCoverUrl(String CoverUrl) {
		this.CoverUrl = CoverUrl;
	}

	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}

	public void setDescription(String Description) {
		this.Description = Description;
	}

	public void setId(long Id) {
		this.Id = Id;
	}

	public void setIsDeleted(String IsDeleted) {
		this.IsDeleted = IsDeleted;
	}

	public void setIsSynchronized(String IsSynchronized) {
		this.IsSynchronized = IsSynchronized;
	}

	public void setLimitQuantity(int LimitQuantity) {
		this.LimitQuantity = LimitQuantity;
	}

	public void setOrganizationId(long OrganizationId) {
		this.OrganizationId = OrganizationId;
	}

	public void setSynchronizedTime(String SynchronizedTime) {
		this.SynchronizedTime = SynchronizedTime;
	}

	public void setTicketCount(String TicketCount) {
		this.TicketCount = TicketCount;
	}

	public void setTicketType(int TicketType) {
		this.TicketType = TicketType;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}

	public void setUpdateTime(String UpdateTime) {
		this.UpdateTime = UpdateTime;
	}
}
