/*
 * Represents a scanned-ISBN record and offers two static calls that submit a scan to the server.
 * Both build the same parameter set (isbn, organizationId, process and fileId), add system
 * parameters and a Token, and POST it to the base URL. They differ only in the ApiName path they
 * send. With a null callback they block and return the reply parsed as BaseResponse<ScanIsbn>;
 * with a callback they return null and the reply goes there.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

public class ScanIsbn implements Serializable {
    /**
     * 主键
     */
    private long Id;
    /**
     * 标题
     */
    private String Title;
    /**
     * 组织机构Id
     */
    private long GroupId;
    /**
     * 是否上架
     */
    private String IsOnShelf;
    /**
     * 对象类型
     */
    private int ObjectType;

    /**
     * 扩展属性
     */
    private HashMap<String,String> ExtendData;

    /**
     * Returns null on an unsuccessful status, a null response, a caught IOException, or whenever a
     * callback is given.
     */
    public static BaseResponse<ScanIsbn> create(Object tag, String isbn, long organizationId, double process, long fileId, StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            params.put("isbn",isbn);
            params.put("organizationId",organizationId);
            params.put("process",process);
            params.put("fileId",fileId);
            params.put("ApiName", "/v1/api/scan-isbn/create");

            ApiClient.setSystemParameters(params);
            // The token is added after the system parameters, so getToken is handed the complete
            // set.
            params.put("Token",ApiClient.getToken(params));

            if (callback==null){
                Response response=ApiClient.post(tag,BaseUrl.API_BASE_URL,params);
                // The body of an unsuccessful reply is closed unread before the combined check
                // below skips parsing.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response!=null && response.isSuccessful()){
                    String data=response.body().string();
                    Type type=new TypeToken<BaseResponse<ScanIsbn>>(){}.getType();
                    BaseResponse<ScanIsbn> result= ParseUtils.fromJson(data,type);
                    return  result;
                }
            }else{
                ApiClient.post(tag,BaseUrl.API_BASE_URL,params,callback);
            }
        }
        catch (IOException ex){
            ex.printStackTrace();
        }
        return null;
    }
    /**
     * Same as create except for the create2 ApiName, so a change to the parameters of one call is
     * not carried over to the other.
     */
    public static BaseResponse<ScanIsbn> create2(Object tag, String isbn, long organizationId, double process, long fileId, StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            params.put("isbn",isbn);
            params.put("organizationId",organizationId);
            params.put("process",process);
            params.put("fileId",fileId);
            params.put("ApiName", "/v1/api/scan-isbn/create2");

            ApiClient.setSystemParameters(params);
            params.put("Token",ApiClient.getToken(params));

            if (callback==null){
                Response response=ApiClient.post(tag,BaseUrl.API_BASE_URL,params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response!=null && response.isSuccessful()){
                    String data=response.body().string();
                    Type type=new TypeToken<BaseResponse<ScanIsbn>>(){}.getType();
                    BaseResponse<ScanIsbn> result= ParseUtils.fromJson(data,type);
                    return  result;
                }
            }else{
                ApiClient.post(tag,BaseUrl.API_BASE_URL,params,callback);
            }
        }
        catch (IOException ex){
            ex.printStackTrace();
        }
        return null;
    }

    public HashMap<String,String> getExtendData() {
        return this.ExtendData;
    }
    public void setExtendData(HashMap<String,String> value) {
        this.ExtendData = value;
    }

    public long getId() {
        return this.Id;
    }
    public void setId(long value) {
        this.Id = value;
    }

    public String getTitle() {
        return this.Title;
    }
    public void setTitle(String value) {
        this.Title = value;
    }

    public long getGroupId() {
        return this.GroupId;
    }
    public void setGroupId(long value) {
        this.GroupId = value;
    }

    /**
     * Converts the stored text to a boolean on each read; the setter keeps the raw string.
     */
    public boolean getIsOnShelf() {
        return ParseUtils.getBoolean(IsOnShelf);
    }
    public void setIsOnShelf(String value) {
        this.IsOnShelf = value;
    }

    public int getObjectType() {
        return this.ObjectType;
    }
    public void setObjectType(int value) {
        this.ObjectType = value;
    }

}
