/*
 * Holds one reading-time record as a Serializable bean whose public fields Gson fills from JSON,
 * and offers two static calls. create posts a caller-built JSON string to the create endpoint, and
 * list fetches one page from the list-for-user endpoint. Both calls add their own parameters, then
 * ApiName, then system parameters, then Token. Each then either blocks on ApiClient and parses the
 * body with a TypeToken, or passes the request to a StringCallback and returns null.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.DataList;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

/**
 * 阅读时长
 */
public class ReadTime implements Serializable {
    /**
     * The fields are public as well as having accessors, so callers can bypass the setters; names
     * match the JSON keys exactly for Gson.
     */
    public String CreateTime;
    public long Id;
    public String MaxProcess;
    public long ObjectId;
    public Content ObjectInfo;
    public String Process;
    /**
     * This field shares the class name; in type positions, such as the TypeToken in list, the name
     * ReadTime still resolves to the class.
     */
    public int ReadTime;
    public String ReadTimeStr;
    public String UpdateTime;

    /**
     * 创建阅读时长
     * @param dataJson
     * @param stringCallback
     * @return
     */
    public static BaseResponse create(Object tag,String dataJson,StringCallback stringCallback){
        // dataJson is sent unchanged as a single parameter, so the caller serializes the record
        // beforehand. A parsed BaseResponse is returned only on the blocking path with a 2xx
        // response; a callback, a failed response or an IOException all give null.
        try {
            HttpParams params=new HttpParams();
            params.put("dataJson",dataJson);
            params.put("ApiName","/v1/api/object-read-time/create");
            ApiClient.setSystemParameters(params);
            params.put("Token",ApiClient.getToken(params));
            if(stringCallback==null){
                Response response=ApiClient.post(tag,BaseUrl.API_BASE_URL,params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null) {
                    if(response.isSuccessful()) {
                        // This TypeToken names only the raw BaseResponse type, unlike list below,
                        // which also names the element type inside the response.
                        return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>(){}.getType());
                    }
                }
            }else{
                ApiClient.post(tag, BaseUrl.API_BASE_URL,params,stringCallback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取阅读时长列表
     */
    public static BaseResponse<DataList<ReadTime>> list(Object tag,int currentPage,int pageSize,StringCallback stringCallback){
        // Sends the page number and size as cp and ps over GET; no user identifier is added among
        // these parameters.
        try {
            HttpParams params=new HttpParams();
            params.put("cp",currentPage);
            params.put("ps",pageSize);
            params.put("ApiName","/v1/api/object-read-time/list-for-user");
            ApiClient.setSystemParameters(params);
            params.put("Token",ApiClient.getToken(params));
            if(stringCallback==null){
                Response response=ApiClient.get(tag,BaseUrl.API_BASE_URL,params);
                // The failed body is closed to release its connection; string() below reads and
                // closes a successful one.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null) {
                    if(response.isSuccessful()) {
                        return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<ReadTime>>>(){}.getType());
                    }
                }
            }else{
                // With a callback this returns null immediately, and the page only reaches the
                // caller as the callback's string.
                ApiClient.get(tag, BaseUrl.API_BASE_URL,params,stringCallback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public long getId() {
        return Id;
    }

    public String getMaxProcess() {
        return MaxProcess;
    }

    public long getObjectId() {
        return ObjectId;
    }

    public Content getObjectInfo() {
        return ObjectInfo;
    }

    public String getProcess() {
        return Process;
    }

    public int getReadTime() {
        return ReadTime;
    }

    public String getReadTimeStr() {
        return ReadTimeStr;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setMaxProcess(String maxProcess) {
        MaxProcess = maxProcess;
    }

    public void setObjectId(long objectId) {
        ObjectId = objectId;
    }

    public void setObjectInfo(Content objectInfo) {
        ObjectInfo = objectInfo;
    }

    public void setProcess(String process) {
        Process = process;
    }

    public void setReadTime(int readTime) {
        ReadTime = readTime;
    }

    public void setReadTimeStr(String readTimeStr) {
        ReadTimeStr = readTimeStr;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
