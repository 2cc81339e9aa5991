/*
 * Bundles three request parts into one object so they can be turned into a single JSON document
 * and back. getJson lets Gson walk the nested beans, writing each as a JSON object under its field
 * name. getJsonBean passes the text with this type to ParseUtils.
 */
package com.lzy.okserver.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okserver.ParseUtils;

public class IAuthorizeRequestData {
    private AuthorzieParametersBean authorzieBean;
    private LicenseRequest licenseRequest;
    private PublicResponseData publicResponseData;
    
    public static String getJson(IAuthorizeRequestData bean) {
        String json = null;
        try {
            // A nested bean left null is omitted from the output rather than written as null, and
            // a caught exception leaves json null.
            json = new Gson().toJson(bean,IAuthorizeRequestData.class);
        } catch (Exception e) {
            
        }
        return json;
    }
    
    public static IAuthorizeRequestData getJsonBean(String json) {
        return ParseUtils.fromJson(json,new TypeToken<IAuthorizeRequestData>(){}
                .getType());
    }
    
    public AuthorzieParametersBean getAuthorzieBean() {
        return authorzieBean;
    }
    
    public LicenseRequest getLicenseRequest() {
        return licenseRequest;
    }
    
    public PublicResponseData getPublicResponseData() {
        return publicResponseData;
    }
    
    public void setAuthorzieBean(AuthorzieParametersBean authorzieBean) {
        this.authorzieBean = authorzieBean;
    }
    
    public void setLicenseRequest(LicenseRequest licenseRequest) {
        this.licenseRequest = licenseRequest;
    }
    
    public void setPublicResponseData(PublicResponseData publicResponseData) {
        this.publicResponseData = publicResponseData;
    }
}
