/*
 * Stores a user's profile and access token and converts it to and from JSON, writing with Gson and
 * reading through ParseUtils with this type. Field names mix leading capitals and lowercase, and
 * Gson uses each exactly as declared for its key, so incoming JSON must match that spelling and
 * case.
 */
package com.lzy.okserver.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okserver.ParseUtils;

/**
 * 用户信息
 */
public class UserInfoBean {
    private String NickName;
    private  String realName;
    private String sex;
    private String  accessToken;
    private String userFace;
    /**
     * Age is a primitive int, so it reads 0 until set and getJson always writes it, while null
     * string fields are left out.
     */
    private int Age;
    private String profession;
    private String education;
    private String  UserType;
    private  String ExternalId;
    
    /**
     * Any exception during serialization is caught and null is returned, so a null result means
     * the user could not be converted.
     */
    public static String getJson(UserInfoBean bean) {
        String json = null;
        try {
            json = new Gson().toJson(bean,UserInfoBean.class);
        } catch (Exception e) {
            
        }
        return json;
    }
    
    /**
     * What a null, empty or malformed string yields depends on ParseUtils.fromJson, not on this
     * class.
     */
    public static UserInfoBean getJsonBean(String json) {
        return ParseUtils.fromJson(json,new TypeToken<UserInfoBean>(){}
                .getType());
    }
    
    public String getAccessToken() {
        return accessToken;
    }
    
    public int getAge() {
        return Age;
    }
    
    public String getEducation() {
        return education;
    }
    
    public String getExternalId() {
        return ExternalId;
    }
    
    public String getNickName() {
        return NickName;
    }
    
    public String getProfession() {
        return profession;
    }
    
    public String getRealName() {
        return realName;
    }
    
    public String getSex() {
        return sex;
    }
    
    public String getUserFace() {
        return userFace;
    }
    
    public String getUserType() {
        return UserType;
    }
    
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
    
    public void setAge(int age) {
        Age = age;
    }
    
    public void setEducation(String education) {
        this.education = education;
    }
    
    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }
    
    public void setNickName(String nickName) {
        NickName = nickName;
    }
    
    public void setProfession(String profession) {
        this.profession = profession;
    }
    
    public void setRealName(String realName) {
        this.realName = realName;
    }
    
    public void setSex(String sex) {
        this.sex = sex;
    }
    
    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }
    
    public void setUserType(String userType) {
        UserType = userType;
    }
}
