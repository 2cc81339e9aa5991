/*
 * Carries the details of one licence and turns them into JSON through getJson, with the
 * capitalized field names as the keys exactly as written. Unlike most of the other beans, this
 * class offers no method to build itself from JSON.
 */
package com.lzy.okserver.bean;

import com.google.gson.Gson;

public class LicenceBean {
    /**
     * Times are kept as strings, so their format is whatever the caller set and is not checked
     * here.
     */
    private String CreateTime;
    private String DataFileId;
    private String EndEffectiveTime;
    /**
     * The price is a double and the two ids are primitive longs, so they hold 0 until set and
     * getJson always writes them, whereas String fields that are still null are dropped.
     */
    private double LicencePrice;
    private long LicenceTypeId;
    private String OrganizationExternalId;
    private long SkuId;
    private String StartEffectiveTime;
    private String Token;
    
    /**
     * Builds a new Gson for each call and returns null instead of throwing on any exception.
     */
    public static String getJson(LicenceBean bean) {
        String json = null;
        try {
            json = new Gson().toJson(bean,LicenceBean.class);
        } catch (Exception e) {
            
        }
        return json;
    }
    
    public String getCreateTime() {
        return CreateTime;
    }
    
    public String getDataFileId() {
        return DataFileId;
    }
    
    public String getEndEffectiveTime() {
        return EndEffectiveTime;
    }
    
    public double getLicencePrice() {
        return LicencePrice;
    }
    
    public long getLicenceTypeId() {
        return LicenceTypeId;
    }
    
    public String getOrganizationExternalId() {
        return OrganizationExternalId;
    }
    
    public long getSkuId() {
        return SkuId;
    }
    
    public String getStartEffectiveTime() {
        return StartEffectiveTime;
    }
    
    public String getToken() {
        return Token;
    }
    
    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
    
    public void setDataFileId(String dataFileId) {
        DataFileId = dataFileId;
    }
    
    public void setEndEffectiveTime(String endEffectiveTime) {
        EndEffectiveTime = endEffectiveTime;
    }
    
    public void setLicencePrice(double licencePrice) {
        LicencePrice = licencePrice;
    }
    
    public void setLicenceTypeId(long licenceTypeId) {
        LicenceTypeId = licenceTypeId;
    }
    
    public void setOrganizationExternalId(String organizationExternalId) {
        OrganizationExternalId = organizationExternalId;
    }
    
    public void setSkuId(long skuId) {
        SkuId = skuId;
    }
    
    public void setStartEffectiveTime(String startEffectiveTime) {
        StartEffectiveTime = startEffectiveTime;
    }
    
    public void setToken(String token) {
        Token = token;
    }
    
}
