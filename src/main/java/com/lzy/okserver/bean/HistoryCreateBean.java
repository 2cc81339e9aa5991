/*
 * Holds one history record as a flat set of text fields and converts it to and from JSON. getJson
 * writes the record with Gson, using each field's declared name as its JSON key, capital first
 * letter included. getJsonBean passes the text to ParseUtils together with the record's type.
 * Every field is a String, so values such as coordinates, times and progress travel as text and
 * are never parsed or range-checked here.
 */
package com.lzy.okserver.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okserver.ParseUtils;

public class HistoryCreateBean {
    
    /**
     * Field names double as JSON keys under Gson's default naming, so renaming one, even only its
     * case, changes the key it is written under.
     */
    private String Title;
    private String ActionType;
    private String FileId;
    private String Url;
    private String ObjectId;
    private String ObjectType;
    private String Query;
    private String ReadTime;
    private String ReadProcess;
    /**
     * Latitude and Longitude are kept as strings, so whatever text is set is written back
     * unchanged, with no numeric conversion.
     */
    private String Latitude;
    private String Longitude;
    private String DcdId;
    private String Ip;
    private String IpNumber;
    private String FileUrl;
    private String SkuId;
    private String OrganizationId;
    private String FileExtension;
    
    /**
     * Serializes the bean with a fresh Gson instance, and Gson's default settings leave fields
     * that are still null out of the output. Any exception is caught, so the method returns null
     * instead of throwing, and callers must check for that.
     */
    public static String getJson(HistoryCreateBean bean) {
        String json = null;
        try {
            json = new Gson().toJson(bean,HistoryCreateBean.class);
        } catch (Exception e) {
            
        }
        return json;
    }
    
    /**
     * The anonymous TypeToken subclass supplies HistoryCreateBean as the target type; what empty
     * or malformed input yields depends on ParseUtils.fromJson.
     */
    public static HistoryCreateBean getJsonBean(String json) {
        return ParseUtils.fromJson(json,new TypeToken<HistoryCreateBean>(){}
                .getType());
    }
    
    public String getActionType() {
        return ActionType;
    }
    
    public String getDcdId() {
        return DcdId;
    }
    
    public String getFileExtension() {
        return FileExtension;
    }
    
    public String getFileId() {
        return FileId;
    }
    
    public String getFileUrl() {
        return FileUrl;
    }
    
    public String getIp() {
        return Ip;
    }
    
    public String getIpNumber() {
        return IpNumber;
    }
    
    public String getLatitude() {
        return Latitude;
    }
    
    public String getLongitude() {
        return Longitude;
    }
    
    public String getObjectId() {
        return ObjectId;
    }
    
    public String getObjectType() {
        return ObjectType;
    }
    
    public String getOrganizationId() {
        return OrganizationId;
    }
    
    public String getQuery() {
        return Query;
    }
    
    public String getReadProcess() {
        return ReadProcess;
    }
    
    public String getReadTime() {
        return ReadTime;
    }
    
    public String getSkuId() {
        return SkuId;
    }
    
    public String getTitle() {
        return Title;
    }
    
    public String getUrl() {
        return Url;
    }
    
    public void setActionType(String actionType) {
        ActionType = actionType;
    }
    
    public void setDcdId(String dcdId) {
        DcdId = dcdId;
    }
    
    public void setFileExtension(String fileExtension) {
        FileExtension = fileExtension;
    }
    
    public void setFileId(String fileId) {
        FileId = fileId;
    }
    
    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }
    
    public void setIp(String ip) {
        Ip = ip;
    }
    
    public void setIpNumber(String ipNumber) {
        IpNumber = ipNumber;
    }
    
    public void setLatitude(String latitude) {
        Latitude = latitude;
    }
    
    public void setLongitude(String longitude) {
        Longitude = longitude;
    }
    
    public void setObjectId(String objectId) {
        ObjectId = objectId;
    }
    
    public void setObjectType(String objectType) {
        ObjectType = objectType;
    }
    
    public void setOrganizationId(String organizationId) {
        OrganizationId = organizationId;
    }
    
    public void setQuery(String query) {
        Query = query;
    }
    
    public void setReadProcess(String readProcess) {
        ReadProcess = readProcess;
    }
    
    public void setReadTime(String readTime) {
        ReadTime = readTime;
    }
    
    public void setSkuId(String skuId) {
        SkuId = skuId;
    }
    
    public void setTitle(String title) {
        Title = title;
    }
    
    public void setUrl(String url) {
        Url = url;
    }
}
