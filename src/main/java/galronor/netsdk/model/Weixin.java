/*
 * Holds a Weixin user profile as returned by the server and offers two request helpers. signature
 * posts a nonce string, a page url and a time, and parses a reply typed BaseResponse<String>;
 * userinfo sends a wxCode with redirect, organization and promotion values by GET and parses the
 * reply into this class. Both put an ApiName route, add ApiClient's system parameters and then a
 * Token computed from them, and either block for a parsed result or pass the raw reply to a
 * StringCallback and return null.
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
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

/**
 * 微信用户信息
 */
public class Weixin implements Serializable{
	
	private long UserId;
	private String Nickname;
	private String AccessToken;
	private String Ticket;
	private String timestamp;
	private String Signature;
	//是否已绑定
	private String BindKezhi;
	//所在机构信息
	private Organization OrganizationInfo;
	
	private String Subscribe;       //关注微信号
	private int Sex;                //性别
	private String Language;        //语言
	private String City;            //城市
	private String Province;		//省
	private String Country;			//国家
	private String Headimgurl;		//微信头像
	private String Subscribe_time;	//关注时间
	private String Openid;			//OpenID
	private String Remark;			//备注信息
	private String Groupid;			//用户组ID
	private String Tagid_list;		//微信标签
	private String Subscribe_scene; //场景
	private String Qr_scene;		//二维码场景ID
	private String Qr_scene_str;	//二维码场景名称
	
	/**
	 * The getter and setter pass this same map instance, so a caller's changes through
	 * getExtendData show in this object.
	 */
	private HashMap<String, String> ExtendData;
	
	
	/**
	 * 获取签名
	 */
	public static BaseResponse<String> signature(Object tag, String nonceStr, String url, int time, StringCallback callback){
		// time is an int sent exactly as given; nothing here computes it or compares it with the
		// current time.
		try {
			HttpParams params = new HttpParams();
			params.put("nonceStr", nonceStr);
			params.put("url", url);
			params.put("time", time);
            params.put("ApiName", "/v1/api/weixin/signature");

            // getToken runs after nonceStr, url, time, ApiName and the system parameters are all
            // in place, because it receives the set as it stands at that moment.
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            
            if(callback==null){	//同步操作
            	Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
            	// A non-success reply is closed and null is returned, the same value as for the
            	// asynchronous path and for an IOException.
            	if (response != null && !response.isSuccessful()) response.body().close();
            	if(response!=null && response.isSuccessful()){
            		BaseResponse<String> result = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<String>>(){}.getType());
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
	 * 登录信息
	 */
	public static BaseResponse<Weixin> userinfo(Object tag, String wxCode, String redirectUrl, String organizationExternalId, String promotionCode, StringCallback callback){
		// The four strings are passed through unchanged; for example, userinfo(tag, code, url,
		// orgId, promo, null) issues one blocking GET carrying those four values and the userinfo
		// ApiName.
		try {
			HttpParams params = new HttpParams();
			params.put("wxCode", wxCode);
			params.put("redirectUrl", redirectUrl);
			params.put("organizationExternalId", organizationExternalId);
			params.put("promotionCode", promotionCode);
			params.put("ApiName", "/v1/api/weixin/userinfo");
			
			ApiClient.setSystemParameters(params);
			String token = ApiClient.getToken(params);
			params.put("Token", token);
			
			if(callback==null){	//同步操作
				Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
				if (response != null && !response.isSuccessful()) response.body().close();
				if(response!=null && response.isSuccessful()){
					// The TypeToken keeps BaseResponse<Weixin> at runtime, so the payload is built
					// as a Weixin with its nested Organization.
					BaseResponse<Weixin> result = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Weixin>>(){}.getType());
					return result;
				}
			}else{	//异步操作
				ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
			}
		} catch (IOException e) {
			// The exception is printed and swallowed, so a caller cannot tell an I/O error from a
			// failed status, since both yield null.
			e.printStackTrace();
		}
		return null;
	}

	
	public String getAccessToken() {
		return AccessToken;
	}
	public boolean getBindKezhi() {
		return ParseUtils.getBoolean(BindKezhi);
	}
	public String getCity() {
		return City;
	}
	public String getCountry() {
		return Country;
	}
	public HashMap<String, String> getExtendData() {
		return ExtendData;
	}
	public String getGroupid() {
		return Groupid;
	}
	public String getHeadimgurl() {
		return Headimgurl;
	}
	public String getLanguage() {
		return Language;
	}
	public String getNickname() {
		return Nickname;
	}
	public String getOpenid() {
		return Openid;
	}
	public Organization getOrganizationInfo() {
		return OrganizationInfo;
	}
	public String getProvince() {
		return Province;
	}
	public String getQr_scene() {
		return Qr_scene;
	}
	public String getQr_scene_str() {
		return Qr_scene_str;
	}
	public String getRemark() {
		return Remark;
	}
	public int getSex() {
		return Sex;
	}
	public String getSignature() {
		return Signature;
	}
	public String getSubscribe() {
		return Subscribe;
	}
	public String getSubscribe_scene() {
		return Subscribe_scene;
	}
	public String getSubscribe_time() {
		return Subscribe_time;
	}
	public String getTagid_list() {
		return Tagid_list;
	}
	public String getTicket() {
		return Ticket;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public long getUserId() {
		return UserId;
	}
	public void setAccessToken(String accessToken) {
		AccessToken = accessToken;
	}
	public void setBindKezhi(String bindKezhi) {
		BindKezhi = bindKezhi;
	}
	public void setCity(String city) {
		City = city;
	}
	public void setCountry(String country) {
		Country = country;
	}
	public void setExtendData(HashMap<String, String> extendData) {
		ExtendData = extendData;
	}
	public void setGroupid(String groupid) {
		Groupid = groupid;
	}
	public void setHeadimgurl(String headimgurl) {
		Headimgurl = headimgurl;
	}
	public void setLanguage(String language) {
		Language = language;
	}
	public void setNickname(String nickname) {
		Nickname = nickname;
	}
	public void setOpenid(String openid) {
		Openid = openid;
	}
	public void setOrganizationInfo(Organization organizationInfo) {
		OrganizationInfo = organizationInfo;
	}
	public void setProvince(String province) {
		Province = province;
	}
	public void setQr_scene(String qr_scene) {
		Qr_scene = qr_scene;
	}
	public void setQr_scene_str(String qr_scene_str) {
		Qr_scene_str = qr_scene_str;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public void setSex(int sex) {
		Sex = sex;
	}
	public void setSignature(String signature) {
		Signature = signature;
	}
	public void setSubscribe(String subscribe) {
		Subscribe = subscribe;
	}
	public void setSubscribe_scene(String subscribe_scene) {
		Subscribe_scene = subscribe_scene;
	}
	public void setSubscribe_time(String subscribe_time) {
		Subscribe_time = subscribe_time;
	}
	public void setTagid_list(String tagid_list) {
		Tagid_list = tagid_list;
	}
	public void setTicket(String ticket) {
		Ticket = ticket;
	}
	/**
	 * this. is required here because the parameter shadows the lower-case timestamp field; the
	 * other setters assign directly because their fields are capitalised.
	 */
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public void setUserId(long userId) {
		UserId = userId;
	}
}
