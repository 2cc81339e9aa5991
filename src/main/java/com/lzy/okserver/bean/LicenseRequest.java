/*
 * Describes the data file and licence address a licence request concerns, and converts that
 * description to JSON with Gson and back through ParseUtils.
 */
package com.lzy.okserver.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okserver.ParseUtils;

public class LicenseRequest {
    private String dataFileExternalId;
    private String licenseUrl;
    /**
     * resourceId is a primitive long, so an id that was never set serializes as 0 rather than
     * being omitted like a null string.
     */
    private long resourceId;
    
    /**
     * Returns null rather than throwing when Gson fails during serialization.
     */
    public static String getJson(LicenseRequest bean) {
        String json = null;
        try {
            json = new Gson().toJson(bean,LicenseRequest.class);
        } catch (Exception e) {
            
        }
        return json;
    }
    
    public static LicenseRequest getJsonBean(String json) {
        return ParseUtils.fromJson(json,new TypeToken<LicenseRequest>(){}
                .getType());
    }
    
    public String getDataFileExternalId() {
        return dataFileExternalId;
    }
    
    public String getLicenseUrl() {
        return licenseUrl;
    }
    
    public long getResourceId() {
        return resourceId;
    }
    
    public void setDataFileExternalId(String dataFileExternalId) {
        this.dataFileExternalId = dataFileExternalId;
    }
    
    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }
    
    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }
}
