/*
 * Fetches full-text search results and holds one search hit (keyword, value, URL, position) as a
 * serializable bean. getFullTextSearch fills an HttpParams set with the query, the paging values
 * and the API name, adds system parameters, then adds a token built from that set. With no
 * callback it makes a blocking GET and parses the body into a list response. With a callback it
 * passes the request to ApiClient.post instead.
 */
package com.lzy.okserver.networkbean;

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

public class Search implements Serializable {

	private String KeyWord;
	private String Value;
	private String Url;
	private int    position;

	/**
	 * Returns a parsed response only when callback is null and the HTTP response is successful. A
	 * null response, a failed status, an IOException or the callback path all return null.
	 */
	public static BaseResponse<BaseListBean<Search>> getFullTextSearch(Object tag,
	                                                                   String keyword,
	                                                                   String skuExternalId,
	                                                                   int cp,
	                                                                   int ps,
	                                                                   StringCallback callback) {
		try {
			HttpParams requestHttpParams = new HttpParams();
			requestHttpParams.put("keyword", keyword);
			requestHttpParams.put("skuExternalId", skuExternalId);
			requestHttpParams.put("cp", cp);
			requestHttpParams.put("ps", ps);
			// ApiName is added before the system parameters and the token, so the set passed to
			// getToken already holds it along with keyword, skuExternalId, cp and ps.
			requestHttpParams.put("ApiName", "/resource/net/content/FullTextSearch");
			ApiClient.setSystemParameters(requestHttpParams);
			// The token is computed from the filled parameter set and then stored in that same
			// set.
			requestHttpParams.put("Token", ApiClient.getToken(requestHttpParams));
			if (callback == null) {
				Response result = ApiClient.get(tag, SDKBaseUrl.API_BASE_URL + "/resource/net/content/FullTextSearch",
				                                requestHttpParams);
				if (result != null && result.isSuccessful()) {
					String string = result.body()
					                      .string();
					// The anonymous TypeToken subclass keeps the nested generic type at runtime,
					// so the list elements are built as Search objects rather than untyped maps.
					return ParseUtils.fromJson(string,
					                           new TypeToken<BaseResponse<BaseListBean<Search>>>() {
					                           }.getType());
				}
				else if (result != null) {
					// On a non-success status the body is closed unread, which releases the OkHttp
					// response, and the method falls through to return null.
					result.body()
					      .close();
				}
			}
			else {
				// On the callback path the request goes to the base URL with the parameters, and
				// this method itself returns null.
				ApiClient.post(tag, SDKBaseUrl.API_BASE_URL, requestHttpParams, callback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getKeyWord() {
		return KeyWord;
	}

	public int getPosition() {
		return position;
	}

	public String getUrl() {
		return Url;
	}

	public String getValue() {
		return Value;
	}

	public void setKeyWord(String keyWord) {
		KeyWord = keyWord;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public void setValue(String value) {
		Value = value;
	}
}
