/*
 * Small JSON bean for an authorize request, holding the authorize URL, data file id, object id,
 * SKU id and content external id. It uses the same pattern: getJson serialises with Gson, and
 * getJsonBean parses through ParseUtils. contentexternalid has no accessors, so only Gson
 * reflection reads or fills it.
 */
package com.lzy.okserver.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okserver.ParseUtils;

public class AuthorzieRequestData {

    /**
     * Exceptions are swallowed; null is returned if serialising throws.
     */
    public static String getJson(AuthorzieRequestData bean){
        String json = null;
        try {
            Gson gson = new Gson();
            json = gson.toJson(bean, AuthorzieRequestData.class);
        }catch (Exception e){

        }
        return json;
    }

    public static AuthorzieRequestData getJsonBean(String json){
        return (AuthorzieRequestData) ParseUtils.fromJson(json,new TypeToken<AuthorzieRequestData>(){}.getType());
    }



    /**
     * JSON key authorizeUrl, lower case, unlike DataFileId and ObjectId.
     */
    private String authorizeUrl ;
    private String DataFileId ;
    private String contentexternalid;

    public String getDataFileId() {
        return DataFileId;
    }

    public void setDataFileId(String dataFileId) {
        DataFileId = dataFileId;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public void setObjectId(String objectId) {
        ObjectId = objectId;
    }

    /**
     * Declared between accessors; its JSON key is ObjectId.
     */
    private  String ObjectId;
    private String SkuId;

    public String getSkuId() {
        return SkuId;
    }

    public void setSkuId(String skuId) {
        SkuId = skuId;
    }

    public String getAuthorizeUrl() {
        return authorizeUrl;
    }

    public void setAuthorizeUrl(String authorizeUrl) {
        this.authorizeUrl = authorizeUrl;
    }
}
