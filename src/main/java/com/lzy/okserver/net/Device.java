/*
 * Holds a device record and sends the device-bind request that returns one. bindDevice builds the
 * title and device-token parameters, appends the shared system parameters, then adds a Token
 * derived from all of them. With no callback it posts synchronously and parses the body into
 * BaseResponse<Device>. With a callback it posts asynchronously through the caller's
 * StringCallback. The three Is* fields are stored as raw strings, and their getters convert them
 * to booleans.
 */
package com.lzy.okserver.net;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okserver.ApiClient;
import com.lzy.okserver.ParseUtils;
import com.lzy.okserver.SDKBaseUrl;
import com.lzy.okserver.bean.BaseResponse;

import java.io.IOException;
import java.io.Serializable;

import okhttp3.Response;

public class Device implements Serializable {

	private String Title;
	private String DeviceToken;
	private String SynchronizedTime;
	/**
	 * Stored as raw text; getIsSynchronized converts it through ParseUtils.getBoolean on each
	 * call.
	 */
	private String IsSynchronized;
	private long UserId;
	private long AppId;
	private String RecordCount;
	private String CreateTime;
	private String IsDeleted;
	private String DeviceKey;
	private byte PlatformType;
	private long Id;
	private String ExternalId;
	private String Remark;
	private String UmengToken;
	private String IsVerifyed;
	private String FirstVerifyTime;
	private String LastVerifyTime;
	private String Token;


	/**
	 * Only a synchronous call (null callback) with a successful HTTP status returns a parsed
	 * response. The async path, a failed status and an IOException all return null, so async
	 * callers must read the result in their callback.
	 */
	public static BaseResponse<Device> bindDevice(Object tag, String deviceName, String deviceToken, StringCallback callback){
		try {
			HttpParams params = new HttpParams();
			params.put("title",deviceName);
			params.put("deviceToken",deviceToken);
			// System parameters are added before Token so that getToken receives the complete
			// parameter set. Swapping these two steps would leave the system parameters out of
			// what the token is computed from.
			ApiClient.setSystemParameters(params);
			params.put("Token",ApiClient.getToken(params));
			if (callback == null) {
				Response response = ApiClient.post(tag, SDKBaseUrl.API_BASE_URL + "/v1/api/device/bind", params);
				if (response != null && response.isSuccessful()) {
					// The anonymous TypeToken subclass keeps the generic argument Device, so the
					// response's data part is built as a Device.
					return (BaseResponse<Device>) ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Device>>() {
					}.getType());
				} else if (response != null) {
					// On a non-success status the body is closed unread, which releases the
					// response's connection.
					response.body().close();
				}
			}else {
				ApiClient.post(tag, SDKBaseUrl.API_BASE_URL + "/v1/api/device/bind", params, callback);
			}
		}catch (IOException e){
			e.printStackTrace();
		}
		return null;
	}


	public long getAppId() {
		return AppId;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public String getDeviceKey() {
		return DeviceKey;
	}

	public String getDeviceToken() {
		return DeviceToken;
	}

	public String getExternalId() {
		return ExternalId;
	}

	public String getFirstVerifyTime() {
		return FirstVerifyTime;
	}

	public long getId() {
		return Id;
	}

	/**
	 * IsDeleted is kept as a string. This getter converts it through ParseUtils.getBoolean on
	 * every call, while setIsDeleted stores the raw text.
	 */
	public boolean getIsDeleted() {
		return ParseUtils.getBoolean(IsDeleted);
	}

	public boolean getIsSynchronized() {
		return ParseUtils.getBoolean(IsSynchronized);
	}

	public boolean getIsVerifyed() {
		return ParseUtils.getBoolean(IsVerifyed);
	}

	public String getLastVerifyTime() {
		return LastVerifyTime;
	}

	public byte getPlatformType() {
		return PlatformType;
	}

	public String getRecordCount() {
		return RecordCount;
	}

	public String getRemark() {
		return Remark;
	}

	public String getSynchronizedTime() {
		return SynchronizedTime;
	}

	public String getTitle() {
		return Title;
	}

	public String getToken() {
		return Token;
	}

	public String getUmengToken() {
		return UmengToken;
	}

	public long getUserId() {
		return UserId;
	}

	public void setAppId(long appId) {
		this.AppId = appId;
	}

	public void setCreateTime(String createTime) {
		this.CreateTime = createTime;
	}

	public void setDeviceKey(String deviceKey) {
		this.DeviceKey = deviceKey;
	}

	public void setDeviceToken(String deviceToken) {
		this.DeviceToken = deviceToken;
	}

	public void setExternalId(String externalId) {
		this.ExternalId = externalId;
	}

	public void setFirstVerifyTime(String firstVerifyTime) {
		this.FirstVerifyTime = firstVerifyTime;
	}

	public void setId(long id) {
		this.Id = id;
	}

	public void setIsDeleted(String isDeleted) {
		this.IsDeleted = isDeleted;
	}

	public void setIsSynchronized(String isSynchronized) {
		this.IsSynchronized = isSynchronized;
	}

	public void setIsVerifyed(String isVerifyed) {
		this.IsVerifyed = isVerifyed;
	}

	public void setLastVerifyTime(String lastVerifyTime) {
		this.LastVerifyTime = lastVerifyTime;
	}

	public void setPlatformType(byte platformType) {
		this.PlatformType = platformType;
	}

	public void setRecordCount(String recordCount) {
		this.RecordCount = recordCount;
	}

	public void setRemark(String remark) {
		this.Remark = remark;
	}

	public void setSynchronizedTime(String synchronizedTime) {
		this.SynchronizedTime = synchronizedTime;
	}

	public void setTitle(String title) {
		this.Title = title;
	}

	public void setToken(String token) {
		this.Token = token;
	}

	public void setUmengToken(String umengToken) {
		this.UmengToken = umengToken;
	}

	public void setUserId(long userId) {
		this.UserId = userId;
	}

}
