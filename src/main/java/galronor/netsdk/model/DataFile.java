/*
 * Describes a file attached to a content object and offers two versioned API calls that return
 * such files. Both build params, add ApiName with the versioned path, then the system parameters,
 * then the Token, and send to the bare base URL, so the endpoint travels only in ApiName. Without
 * a callback they block, close the body on failure and parse a successful body. getAttachment
 * yields a plain ArrayList and getDataFileList a DataList wrapper. With a callback they return
 * null and leave the result to it.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.DataList;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

public class DataFile implements Serializable {
    private String CoverUrl;
    private String CreateTime;
    private String Extension;
    private String ExternalId;
    private String FileName;
    /**
     * File size is a long, so values beyond the int range are kept intact.
     */
    private long FileSize;
    private long Id;
    private long ObjectId;
    private String Title;
    private String Url;
    private int WordCountOrDuration;

    /**
     * v1 取内容附件列表
     * method get
     *
     * @param tag      tag
     * @param objectId 资源ID
     * @see ApiClient
     */
    public static BaseResponse<ArrayList<DataFile>> getAttachment(Object tag, long objectId, StringCallback callback) {

        // An IOException from the call or the body read is printed, and the method then returns
        // null.
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("objectId", objectId);
            // The URL below is the base alone, so this ApiName is what selects the attachment
            // endpoint; it must also precede the Token.
            httpParams.put("ApiName", "/v1/api/content/get-attachment");
            ApiClient.setSystemParameters(httpParams);
            // Token is computed from the params gathered so far and so is added last.
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                // GET in blocking mode.
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                // The failure check closes the body first; it excludes the success check below, so
                // at most one branch runs on a non-null response.
                if (response != null && !response.isSuccessful()) response.body().close();
                // Parsed into a plain ArrayList<DataFile>, not a DataList, so no paging data is
                // available from this call.
                if (response != null && response.isSuccessful())
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<ArrayList<DataFile>>>() {
                    }.getType());
            } else
                ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams, callback);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null in callback mode, on a null or failed response, or after an IOException.
        return null;
    }

    /**
     * v1 取内容文件列表
     * method post
     *
     * @param tag tag
     * @param ids 资源ID
     */
    public static BaseResponse<DataList<DataFile>> getDataFileList(Object tag, String ids, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            // All ids go in one string parameter, passed through unchanged.
            httpParams.put("ids", ids);
            // As in getAttachment, ApiName carries the endpoint because the URL is the bare base.
            httpParams.put("ApiName", "/v1/api/content/resource-list");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                // POST in blocking mode, unlike getAttachment's GET.
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                // Parsed into a DataList wrapper, unlike the plain list from getAttachment, so
                // callers unwrap it differently.
                if (response != null && response.isSuccessful())
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<DataFile>>>() {
                    }.getType());
            } else
                ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams, callback);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null in callback mode, on a null or failed response, or after an IOException.
        return null;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getExtension() {
        return Extension;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public String getFileName() {
        return FileName;
    }

    public long getFileSize() {
        return FileSize;
    }

    public long getId() {
        return Id;
    }

    public long getObjectId() {
        return ObjectId;
    }

    public String getTitle() {
        return Title;
    }

    public String getUrl() {
        return Url;
    }

    public int getWordCountOrDuration() {
        return WordCountOrDuration;
    }

    /**
     * The lowercase parameter differs from the capitalized field, so this bare assignment reaches
     * the field; renaming the parameter to CoverUrl would turn it into a self-assignment. The same
     * holds for the setters below that omit this.
     */
    public void setCoverUrl(String coverUrl) {
        CoverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * Qualifies the field with this, unlike the neighboring setters, though both forms assign the
     * field here.
     */
    public void setExtension(String extension) {
        this.Extension = extension;
    }

    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setFileSize(long fileSize) {
        FileSize = fileSize;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setObjectId(long objectId) {
        ObjectId = objectId;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setWordCountOrDuration(int wordCountOrDuration) {
        WordCountOrDuration = wordCountOrDuration;
    }

}
