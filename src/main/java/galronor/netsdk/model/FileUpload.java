/*
 * Models the metadata record the server keeps for a stored file, and uploads a file together with
 * its customType, objectId and description. The upload builds HttpParams, lets ApiClient add
 * system parameters, then puts a Token computed from the full set. After that it either blocks for
 * the reply or passes the reply to a callback. Field names start with capitals because Gson's
 * default reflective mapping uses field names as JSON keys, so renaming a field stops that key
 * from being filled. Most accessors return fields as stored, but getIsDeleted converts a string.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

public class FileUpload implements Serializable {
    private String ContentExternalId;// 内容外键ID
    private int ConvertState;//转码状态
    private String CoverUrl;//截图地址
    private String CreateTime;//创建时间
    private String CustomType;//保存文件时指定
    private String Description;//保存文件时指定
    private int EncryptState;//加密状态
    private String EncryptUrl;//加密地址
    private String Extension;//扩展名
    private String ExternalId;//外键ID
    private String FileName;//文件名称
    private long FileSize;
    private long Id;//文件id
    /**
     * Kept as a String from the reply. getIsDeleted turns it into a boolean through
     * ParseUtils.getBoolean, while setIsDeleted takes and stores the raw string.
     */
    private String IsDeleted;
    private long ObjectId;//保存文件时指定
    private String RecordingDate;//录音日期
    private String Secret;
    /**
     * Held and returned as a plain String, unlike IsDeleted, so callers get the server's text
     * unchanged.
     */
    private String SourceFileIsEncrypted;//源文件是否加密
    private int SourceFrom;//源文件来源
    private int SplitState;//拆分状态
    /**
     * Part of the file record itself, separate from the request Token that the upload method
     * computes and sends.
     */
    private String Token;
    private String Url;//文件访问地址
    private long UserId;
    private int WordCountOrDuration;//文件真实字数或音频真实时长

    /**
     * objectId is sent as a String although the record's ObjectId field is a long, so callers pass
     * its text form. With a callback the request goes out through OkGo and null comes back at
     * once. Without one the method returns the parsed reply, or null on IOException or on a
     * missing or unsuccessful response.
     */
    public static BaseResponse<FileUpload> upload(Object cancelTag, java.io.File file, String customType, String objectId, String description, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("file", file);
            params.put("customType", customType);
            params.put("objectId", objectId);
            params.put("description", description);
            params.put("ApiName", "/File/Upload");

            // System parameters go in before the token so that getToken receives them along with
            // the request fields. A parameter put after the Token line is not seen by getToken.
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                Response response = ApiClient.post(cancelTag, BaseUrl.API_BASE_URL, params);
                // A failed response is closed here and then skipped by the next check, which
                // leaves null as the result.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    // Captures BaseResponse<FileUpload> as a runtime Type so the payload is parsed
                    // as FileUpload rather than as an untyped map.
                    Type type = new TypeToken<BaseResponse<FileUpload>>() {
                    }.getType();
                    return ParseUtils.fromJson(json, type);
                }
            } else {
                ApiClient.post(cancelTag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getContentExternalId() {
        return ContentExternalId;
    }

    public int getConvertState() {
        return ConvertState;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getCustomType() {
        return CustomType;
    }

    public String getDescription() {
        return Description;
    }

    public int getEncryptState() {
        return EncryptState;
    }

    public String getEncryptUrl() {
        return EncryptUrl;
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

    /**
     * Returns ParseUtils.getBoolean applied to the stored string, not the string itself.
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    public long getObjectId() {
        return ObjectId;
    }

    public String getRecordingDate() {
        return RecordingDate;
    }

    public String getSecret() {
        return Secret;
    }

    public String getSourceFileIsEncrypted() {
        return SourceFileIsEncrypted;
    }

    public int getSourceFrom() {
        return SourceFrom;
    }

    public int getSplitState() {
        return SplitState;
    }

    public String getToken() {
        return Token;
    }

    public String getUrl() {
        return Url;
    }

    public long getUserId() {
        return UserId;
    }

    public int getWordCountOrDuration() {
        return WordCountOrDuration;
    }

    public void setContentExternalId(String contentExternalId) {
        ContentExternalId = contentExternalId;
    }

    public void setConvertState(int convertState) {
        ConvertState = convertState;
    }

    public void setCoverUrl(String coverUrl) {
        CoverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setCustomType(String customType) {
        CustomType = customType;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEncryptState(int encryptState) {
        EncryptState = encryptState;
    }

    public void setEncryptUrl(String encryptUrl) {
        EncryptUrl = encryptUrl;
    }

    public void setExtension(String extension) {
        Extension = extension;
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

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public void setObjectId(long objectId) {
        ObjectId = objectId;
    }

    public void setRecordingDate(String recordingDate) {
        RecordingDate = recordingDate;
    }

    public void setSecret(String secret) {
        Secret = secret;
    }

    public void setSourceFileIsEncrypted(String sourceFileIsEncrypted) {
        SourceFileIsEncrypted = sourceFileIsEncrypted;
    }

    public void setSourceFrom(int sourceFrom) {
        SourceFrom = sourceFrom;
    }

    public void setSplitState(int splitState) {
        SplitState = splitState;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public void setWordCountOrDuration(int wordCountOrDuration) {
        WordCountOrDuration = wordCountOrDuration;
    }
}
