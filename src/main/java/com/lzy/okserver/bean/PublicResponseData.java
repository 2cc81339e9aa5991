/*
 * Wraps a single access token and converts it to and from JSON. Gson writes it under the key
 * AccessToken, capital A included, and leaves it out entirely while the field is null.
 */
package com.lzy.okserver.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okserver.ParseUtils;

public class PublicResponseData {
    private String AccessToken;
    
    public static String getJson(PublicResponseData bean) {
        String json = null;
        try {
            json = new Gson().toJson(bean,PublicResponseData.class);
        } catch (Exception e) {
            
        }
        return json;
    }
    
    public static PublicResponseData getJsonBean(String json) {
        return ParseUtils.fromJson(json,new TypeToken<PublicResponseData>(){}
                .getType());
    }
    
    public String getAccessToken() {
        return AccessToken;
    }
    
    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }
}
