/*
 * Records whether a resource is online together with two external ids, and converts that record to
 * JSON with Gson and back through ParseUtils.
 */
package com.lzy.okserver.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okserver.ParseUtils;

public class ResourceBean {
    
    /**
     * Gson names keys after fields, not getters, so this value appears as isOnline even though its
     * accessor is isIsOnline. As a primitive it defaults to false and is always written.
     */
    private boolean isOnline;
    private String organizationExternalId;
    private String contentexternalid;

    public static String getJson(ResourceBean bean) {
        String json = null;
        try {
            json = new Gson().toJson(bean,ResourceBean.class);
        } catch (Exception e) {
            
        }
        return json;
    }
    
    public static ResourceBean getJsonBean(String json) {
        return ParseUtils.fromJson(json,new TypeToken<ResourceBean>(){}.getType());
    }
    
    public String getContentexternalid() {
        return contentexternalid;
    }
    
    public String getOrganizationExternalId() {
        return organizationExternalId;
    }
    
    public boolean isIsOnline() {
        return isOnline;
    }
    
    public void setContentexternalid(String contentexternalid) {
        this.contentexternalid = contentexternalid;
    }
    
    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }
    
    public void setOrganizationExternalId(String organizationExternalId) {
        this.organizationExternalId = organizationExternalId;
    }
}
