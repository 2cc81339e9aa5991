/*
 * Parameter bean for authorize and licence requests, turned into JSON with Gson and read back
 * through ParseUtils. It holds order, content, organization, data file and SKU identifiers, plus
 * nested device, user info and licence beans. Fields with an empty-string default are written as
 * "" when unset, while fields left null are dropped from Gson output. Field names are the JSON
 * keys, in the mixed case they are written in.
 */
package com.lzy.okserver.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okserver.ParseUtils;

import java.io.Serializable;

public class AuthorzieParametersBean implements Serializable {

    /**
     * Any exception is swallowed and the method returns null, so a null result means serialising
     * failed.
     */
    public static String getJson(AuthorzieParametersBean bean){
        String json = null;
        try {
            Gson gson = new Gson();
            json = gson.toJson(bean, AuthorzieParametersBean.class);
        }catch (Exception e){

        }
        return json;
    }

    public static AuthorzieParametersBean getJsonBean(String json){
        // The anonymous TypeToken subclass captures the full target type for ParseUtils; the
        // result is cast back to this class.
        return (AuthorzieParametersBean) ParseUtils.fromJson(json,new TypeToken<AuthorzieParametersBean>(){}.getType());
    }

    private String AppId;
    private String AuthorzieUrl;
    /**
     * These empty-string defaults survive parsing when a key is missing, because Gson fills the
     * object made by the no-argument constructor.
     */
    private String OrderTypeId = "";
    private String contentexternalid = "";
    private String organizationExternalId = "";
    private String DataFileId;
    private String ObjectId;
    /**
     * JSON key orderId, in lower case; it is 0 when unset and, being primitive, is always written.
     */
    private long orderId;
    private String FromSalePlatformTitle;
    private String OrganizationId = "";
    private String SkuExternalId;
    private String SkuId;
    private String DataFileExternalId = "";
    /**
     * Defaults to true. The JSON key is isOnline, and the accessors are isOnline/setOnline.
     */
    private boolean isOnline = true;
    private String joinType = "";



    /**
     * Device and UserInfo are null until set, and then Gson leaves them out of the output.
     */
    private DeviceBean Device;


    private UserInfoBean UserInfo;

    public String getAuthorzieUrl() {
        return AuthorzieUrl;
    }

    public void setAuthorzieUrl(String authorzieUrl) {
        AuthorzieUrl = authorzieUrl;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public LicenceBean getLicence() {
        return Licence;
    }

    public void setLicence(LicenceBean licence) {
        Licence = licence;
    }



    /**
     * Declared after its accessors. The JSON key is Licence, and it is null unless set.
     */
    private LicenceBean Licence;




    public String getSkuId() {
        return SkuId;
    }

    public void setSkuId(String skuId) {
        SkuId = skuId;
    }

    public String getSkuExternalId() {
        return SkuExternalId;
    }

    public void setSkuExternalId(String skuExternalId) {
        SkuExternalId = skuExternalId;
    }

    public String getFromSalePlatformTitle() {
        return FromSalePlatformTitle;
    }

    public void setFromSalePlatformTitle(String fromsalePlatformTitle) {
        FromSalePlatformTitle = fromsalePlatformTitle;
    }


    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getJoinType() {
        return joinType;
    }

    public void setJoinType(String joinType) {
        this.joinType = joinType;
    }

    public String getContentexternalid() {
        return contentexternalid;
    }

    public void setContentexternalid(String contentexternalid) {
        this.contentexternalid = contentexternalid;
    }

    public String getOrganizationExternalId() {
        return organizationExternalId;
    }

    public void setOrganizationExternalId(String organizationExternalId) {
        this.organizationExternalId = organizationExternalId;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public void setObjectId(String objectId) {
        ObjectId = objectId;
    }

    public String getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(String organizationId) {
        OrganizationId = organizationId;
    }

    public String getDataFileExternalId() {
        return DataFileExternalId;
    }

    public void setDataFileExternalId(String dataFileExternalId) {
        DataFileExternalId = dataFileExternalId;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }


    public DeviceBean getDevice() {
        return Device;
    }

    public void setDevice(DeviceBean device) {
        Device = device;
    }

    public UserInfoBean getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        UserInfo = userInfo;
    }


    public String getDataFileId() {
        return DataFileId;
    }

    public void setDataFileId(String dataFileId) {
        DataFileId = dataFileId;
    }



    public String getOrderTypeId() {
        return OrderTypeId;
    }

    public void setOrderTypeId(String orderTypeId) {
        OrderTypeId = orderTypeId;
    }
}
