/*
 * Models a reading bookmark and wraps the bookmark list, create and delete requests. The three
 * full request methods each build HttpParams, append the system parameters, then add a Token
 * computed from all of them. Each call either runs synchronously and returns the parsed
 * BaseResponse, or goes to a StringCallback and returns null. getJson and getJsonBean convert a
 * single BookMark to and from JSON. The shorter overloads fill in a userId value and delegate.
 */
package com.lzy.okserver.networkbean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okserver.ApiClient;
import com.lzy.okserver.ParseUtils;
import com.lzy.okserver.SDKBaseUrl;
import com.lzy.okserver.bean.BaseResponse;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;

import okhttp3.Response;

public class BookMark implements Serializable {

    private String UpdateTime;
    private String Abstracts;
    private String CreateTime;
    private String IsDeleted;
    private String Title;
    private double Progress;
    private long AppId;
    private long UserId;
    private int Position;
    private long Id;
    private String ExternalId;
    private long FileId;
    private long ObjectId;
    private int ObjectTypeId;

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getAbstracts() {
        return Abstracts;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public String getTitle() {
        return Title;
    }

    public double getProgress() {
        return Progress;
    }

    public long getAppId() {
        return AppId;
    }

    public long getUserId() {
        return UserId;
    }

    public int getPosition() {
        return Position;
    }

    public long getId() {
        return Id;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public long getFileId() {
        return FileId;
    }

    public long getObjectId() {
        return ObjectId;
    }

    public int getObjectTypeId() {
        return ObjectTypeId;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public void setAbstracts(String Abstracts) {
        this.Abstracts = Abstracts;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setIsDeleted(String IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setProgress(double Progress) {
        this.Progress = Progress;
    }

    public void setAppId(long AppId) {
        this.AppId = AppId;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }

    public void setPosition(int Position) {
        this.Position = Position;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setExternalId(String ExternalId) {
        this.ExternalId = ExternalId;
    }

    public void setFileId(long FileId) {
        this.FileId = FileId;
    }

    public void setObjectId(long ObjectId) {
        this.ObjectId = ObjectId;
    }

    public void setObjectTypeId(int ObjectTypeId) {
        this.ObjectTypeId = ObjectTypeId;
    }

    /**
     * Sends the page size and page number as ps and cp, along with the filter and sort fields as
     * given. Returns null on the callback path, after a non-success status (once the response is
     * closed) and after an IOException.
     */
    public static BaseResponse<BaseListBean<BookMark>> getBookmarkList(Object tag, String id, String userId, String objectId, String objectTypeId, String position, String progress, int ps, int cp, String sortFieldName, String isNeedContent, String sortType, String createTime, String updateTime, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id",id);
            params.put("objectId",objectId);
            params.put("objectTypeId",objectTypeId);
            params.put("position",position);
            params.put("progress",progress);
            params.put("ps",ps);
            params.put("cp",cp);
            params.put("sortFieldName",sortFieldName);
            params.put("isNeedContent",isNeedContent);
            params.put("sortType",sortType);
            params.put("createTime",createTime);
            params.put("updateTime",updateTime);
            // System parameters must go in before Token, because getToken receives params and sees
            // only what is already in it.
            ApiClient.setSystemParameters(params);
            params.put("Token",ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, SDKBaseUrl.API_BASE_URL+"/passport/net/bookmark/list", params);
                if (response != null && response.isSuccessful()) {
                    // The nested TypeToken makes ItemList parse as BookMark elements.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<BaseListBean<BookMark>>>() {
                    }.getType());
                }
                // Reached only after a non-success status, since the success branch returns.
                // Closing the response releases it.
                if (response != null) {
                    response.close();
                }
            }else {
                ApiClient.get(tag, SDKBaseUrl.API_BASE_URL+"/passport/net/bookmark/list", params, callback);
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Posts only the id. A successful synchronous reply is parsed into a BaseResponse with no
     * generic argument.
     */
    public static BaseResponse bookmarkDelete(Object tag, long id, String userId, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id",id);
            ApiClient.setSystemParameters(params);
            params.put("Token",ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, SDKBaseUrl.API_BASE_URL+"/passport/net/bookmark/delete", params);
                // A failed response has its body closed first, and the next check then falls
                // through to return null. A successful response has its body read exactly once
                // below.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            }else {
                ApiClient.post(tag, SDKBaseUrl.API_BASE_URL+"/passport/net/bookmark/delete", params, callback);
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * dataJson is sent as a single form value. Otherwise the request follows bookmarkDelete: close
     * on failure, parse on success, and return null for callbacks and IOExceptions.
     */
    public static BaseResponse bookmarkCreate(Object tag, String dataJson, String userId, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("dataJson",dataJson);
            ApiClient.setSystemParameters(params);
            params.put("Token",ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, SDKBaseUrl.API_BASE_URL+"/passport/net/bookmark/create", params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            }else {
                ApiClient.post(tag, SDKBaseUrl.API_BASE_URL+"/passport/net/bookmark/create", params, callback);
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Serializes a bookmark with a fresh Gson instance and the declared BookMark type. Any
     * exception is swallowed, leaving jsonStr null.
     */
    public static String getJson(BookMark bookMark) {
        String jsonStr = null;
        try {
            Gson gson = new Gson();
            jsonStr = gson.toJson(bookMark, BookMark.class);
        } catch (Exception e) {

        }
        return jsonStr;
    }

    /**
     * Parses JSON into a BookMark through ParseUtils.
     */
    public static BookMark getJsonBean(String json) {
        // Builds the BookMark target type for ParseUtils.fromJson. The result is whatever that
        // parser returns; nothing is checked here.
        Type type = new TypeToken<BookMark>() {
        }.getType();

        BookMark bookMark = ParseUtils.fromJson(json,type);

        return bookMark;
    }

    /**
     * Delegates to the four-argument form with userId set to null.
     */
    public static BaseResponse bookmarkCreate(Object tag, String dataJson, StringCallback callback) {
        return bookmarkCreate(tag,dataJson,null,callback);
    }

    /**
     * Delegates to the four-argument form with userId set to an empty string.
     */
    public static BaseResponse bookmarkDelete(Object tag, long id, StringCallback callback) {
        return bookmarkDelete(tag,id,"",callback);
    }

    /**
     * Same as the full getBookmarkList, with userId set to the empty string; every other argument
     * passes through in order.
     */
    public static BaseResponse<BaseListBean<BookMark>> getBookmarkList(Object tag, String id, String objectId, String objectTypeId, String position, String progress, int ps, int cp, String sortFieldName, String isNeedContent, String sortType, String createTime, String updateTime, StringCallback callback) {
        return getBookmarkList(tag,id,"",objectId,objectTypeId,position,progress,ps,cp,sortFieldName,isNeedContent,sortType,createTime,updateTime,callback);
    }
}
