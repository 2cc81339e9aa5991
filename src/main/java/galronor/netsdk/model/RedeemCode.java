/*
 * Describes a redeem code record together with file, order and organization details, and offers
 * three static GET requests that return such records. Each request fills an HttpParams with its
 * query fields, then adds ApiName, then the system parameters, then a Token computed from what has
 * been put. Without a callback the call blocks and parses the body into a BaseResponse. Its data
 * is a DataList of records for list and fileList, or a single record for export. With a callback
 * the method returns null and the result arrives through the callback. A failed status or an
 * IOException also yields null.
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
 * Instances are also the element type that list, fileList and export ask ParseUtils.fromJson to
 * build.
 */
public class RedeemCode implements Serializable {
    /**
     * Times such as ActiveTime, ExpireTime and CreateTime are kept as strings, with no parsing or
     * checking here.
     */
    private String ActiveTime;
    private String ConvertState;
    private String CoverUrl;
    private String CreateTime;
    /**
     * CurrentPrice is a double while MarketPrice is kept as a string, so the two prices cannot be
     * compared without parsing MarketPrice first.
     */
    private double CurrentPrice;
    private String CustomType;
    private long DataFileId;
    private String Description;
    private String EncryptState;
    private String EncryptUrl;
    private String ExpireTime;
    private String Extension;
    /**
     * OrganizationInfo nests a full Organization object and stays null until set.
     */
    private Organization OrganizationInfo;
    private String ExternalId;
    private String FileName;
    private String FileSize;
    private long FileTypeId;
    private long Id;
    /**
     * Of the Is fields only IsDeleted gets a boolean getter; IsDefaultContentFile, IsDownloaded
     * and IsSynchronized are returned as the raw strings.
     */
    private String IsDefaultContentFile;
    private String IsDeleted;
    private String IsDownloaded;
    private String IsSynchronized;
    private String MarketPrice;
    private String NumberOfPages;
    private long ObjectId;
    private String ObjectTitle;
    private int ObjectType;
    private long OrderId;
    private long OrganizationId;
    private String ProcessPriority;
    private String RecordCount;
    private String RecordingDate;
    /**
     * The field RedeemCode shares the class name. Inside this class the simple name in an
     * expression means the field, while in a type position, such as the generic types in the
     * request methods below, it still means the class.
     */
    private String RedeemCode;
    private String Secret;
    private String SourceFileIsEncrypted;
    private String SourceFrom;
    private String SplitState;
    /**
     * Status is an int, the same type that list and export take for their status filter.
     */
    private int Status;
    private String SynchronizedTime;
    private String TableOfContents;
    /**
     * This Token is a field of the record and is separate from the request Token parameter that
     * the static methods compute.
     */
    private String Token;
    private String Url;
    /**
     * UserId, OrderId, OrganizationId and ObjectId are longs and default to 0 when unset.
     */
    private long UserId;
    private String WordCountOrDuration;

    public String getActiveTime() {
        return ActiveTime;
    }

    public String getConvertState() {
        return ConvertState;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public double getCurrentPrice() {
        return CurrentPrice;
    }

    public String getCustomType() {
        return CustomType;
    }

    public long getDataFileId() {
        return DataFileId;
    }

    public String getDescription() {
        return Description;
    }

    public String getEncryptState() {
        return EncryptState;
    }

    public String getEncryptUrl() {
        return EncryptUrl;
    }

    public String getExpireTime() {
        return ExpireTime;
    }

    public String getExtension() {
        return Extension;
    }

    public Organization getOrganizationInfo() {
        return OrganizationInfo;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public String getFileName() {
        return FileName;
    }

    public String getFileSize() {
        return FileSize;
    }

    public long getFileTypeId() {
        return FileTypeId;
    }

    public long getId() {
        return Id;
    }

    public String getIsDefaultContentFile() {
        return IsDefaultContentFile;
    }

    /**
     * Converts the stored string on each call, so the result follows the latest setIsDeleted.
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    public String getIsDownloaded() {
        return IsDownloaded;
    }

    public String getIsSynchronized() {
        return IsSynchronized;
    }

    public String getMarketPrice() {
        return MarketPrice;
    }

    public String getNumberOfPages() {
        return NumberOfPages;
    }

    public long getObjectId() {
        return ObjectId;
    }

    public String getObjectTitle() {
        return ObjectTitle;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public long getOrderId() {
        return OrderId;
    }

    public long getOrganizationId() {
        return OrganizationId;
    }

    public String getProcessPriority() {
        return ProcessPriority;
    }

    public String getRecordCount() {
        return RecordCount;
    }

    public String getRecordingDate() {
        return RecordingDate;
    }

    public String getRedeemCode() {
        return RedeemCode;
    }

    public String getSecret() {
        return Secret;
    }

    public String getSourceFileIsEncrypted() {
        return SourceFileIsEncrypted;
    }

    public String getSourceFrom() {
        return SourceFrom;
    }

    public String getSplitState() {
        return SplitState;
    }

    public int getStatus() {
        return Status;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public String getTableOfContents() {
        return TableOfContents;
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

    public String getWordCountOrDuration() {
        return WordCountOrDuration;
    }

    public void setActiveTime(String activeTime) {
        ActiveTime = activeTime;
    }

    public void setConvertState(String convertState) {
        ConvertState = convertState;
    }

    public void setCoverUrl(String coverUrl) {
        CoverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setCurrentPrice(double currentPrice) {
        CurrentPrice = currentPrice;
    }

    public void setCustomType(String customType) {
        CustomType = customType;
    }

    public void setDataFileId(long dataFileId) {
        DataFileId = dataFileId;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEncryptState(String encryptState) {
        EncryptState = encryptState;
    }

    public void setEncryptUrl(String encryptUrl) {
        EncryptUrl = encryptUrl;
    }

    public void setExpireTime(String expireTime) {
        ExpireTime = expireTime;
    }

    public void setExtension(String extension) {
        Extension = extension;
    }

    public void setOrganizationInfo(Organization organizationInfo) {
        OrganizationInfo = organizationInfo;
    }

    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public void setFileTypeId(long fileTypeId) {
        FileTypeId = fileTypeId;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setIsDefaultContentFile(String isDefaultContentFile) {
        IsDefaultContentFile = isDefaultContentFile;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public void setIsDownloaded(String isDownloaded) {
        IsDownloaded = isDownloaded;
    }

    public void setIsSynchronized(String isSynchronized) {
        IsSynchronized = isSynchronized;
    }

    public void setMarketPrice(String marketPrice) {
        MarketPrice = marketPrice;
    }

    public void setNumberOfPages(String numberOfPages) {
        NumberOfPages = numberOfPages;
    }

    public void setObjectId(long objectId) {
        ObjectId = objectId;
    }

    public void setObjectTitle(String objectTitle) {
        ObjectTitle = objectTitle;
    }

    public void setObjectType(int objectType) {
        ObjectType = objectType;
    }

    public void setOrderId(long orderId) {
        OrderId = orderId;
    }

    public void setOrganizationId(long organizationId) {
        OrganizationId = organizationId;
    }

    public void setProcessPriority(String processPriority) {
        ProcessPriority = processPriority;
    }

    public void setRecordCount(String recordCount) {
        RecordCount = recordCount;
    }

    public void setRecordingDate(String recordingDate) {
        RecordingDate = recordingDate;
    }

    public void setRedeemCode(String redeemCode) {
        RedeemCode = redeemCode;
    }

    public void setSecret(String secret) {
        Secret = secret;
    }

    public void setSourceFileIsEncrypted(String sourceFileIsEncrypted) {
        SourceFileIsEncrypted = sourceFileIsEncrypted;
    }

    public void setSourceFrom(String sourceFrom) {
        SourceFrom = sourceFrom;
    }

    public void setSplitState(String splitState) {
        SplitState = splitState;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setSynchronizedTime(String synchronizedTime) {
        SynchronizedTime = synchronizedTime;
    }

    public void setTableOfContents(String tableOfContents) {
        TableOfContents = tableOfContents;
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

    public void setWordCountOrDuration(String wordCountOrDuration) {
        WordCountOrDuration = wordCountOrDuration;
    }

    /**
     * Apps调用接口
     *
     * /v1/api/redeem-code/list
     * Tags:兑换码
     *
     * @param status 状态
     * @param keyword 关键字
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    public static BaseResponse<DataList<RedeemCode>> list(Object tag, int status, String keyword, String startTime, String endTime, StringCallback callback){
        try{
            // A new HttpParams is built on every call; this method keeps nothing between calls.
            HttpParams param = new HttpParams();
            // status is always sent because an int cannot be absent; 0 goes out as a real value.
            param.put("status", status);
            // keyword, startTime and endTime are put as given; their formats are not checked here.
            param.put("keyword", keyword);
            param.put("startTime", startTime);
            param.put("endTime", endTime);
            // ApiName carries the endpoint path as a parameter, while every call goes to
            // BaseUrl.API_BASE_URL.
            param.put("ApiName", "/v1/api/redeem-code/list");
            ApiClient.setSystemParameters(param);
            // Token goes in after every other parameter because getToken is handed the filled
            // param; a parameter put after this line would not be seen by it.
            param.put("Token", ApiClient.getToken(param));
            if (null == callback) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, param);
                // Closes the body of a non-success response, which would otherwise stay open, and
                // then falls through to the final return null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // string() reads and closes the body. The TypeToken keeps the generic type
                    // BaseResponse<DataList<RedeemCode>> so the parser can build typed list items.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<RedeemCode>>>(){}.getType());
                }
            } else {
                // The asynchronous path returns null right away; the caller must take the outcome
                // from the callback, not from the return value.
                ApiClient.get(tag, BaseUrl.API_BASE_URL, param, callback);
            }
        }catch(IOException e){
            // An IOException raised inside the try is printed and not rethrown, so callers see
            // only a null result.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Apps调用接口
     *
     * /v1/api/redeem-code/file-list
     * Tags:文件列表
     *
     * @param keyword 关键字
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    public static BaseResponse<DataList<RedeemCode>> fileList(Object tag, String keyword, String startTime, String endTime, StringCallback callback){
        // Same flow as list, but with no status filter and the file-list ApiName; the result is
        // also a DataList of RedeemCode.
        try{
            HttpParams param = new HttpParams();
            param.put("keyword", keyword);
            param.put("startTime", startTime);
            param.put("endTime", endTime);
            param.put("ApiName", "/v1/api/redeem-code/file-list");
            ApiClient.setSystemParameters(param);
            param.put("Token", ApiClient.getToken(param));
            if (null == callback) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, param);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<RedeemCode>>>(){}.getType());
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, param, callback);
            }
        }catch(IOException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Apps调用接口
     *
     * /v1/api/redeem-code/export
     * Tags:导出
     *
     * @param ids 编号
     * @param keyword 关键字
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    public static BaseResponse<RedeemCode> export(Object tag, int type, long fileId, String ids, String keyword, int status, String startTime, String endTime, StringCallback callback){
        // Sends the widest set of fields (type, fileId, ids, keyword, status and the time range)
        // and parses the result into a single RedeemCode rather than a list.
        try{
            HttpParams param = new HttpParams();
            param.put("type", type);
            // fileId and type are put alongside the list filters, so one export call carries both
            // a file choice and the filter fields.
            param.put("fileId", fileId);
            // ids is a single string; this method neither joins nor splits it.
            param.put("ids", ids);
            param.put("keyword", keyword);
            param.put("status", status);
            param.put("startTime", startTime);
            param.put("endTime", endTime);
            param.put("ApiName", "/v1/api/redeem-code/export");
            ApiClient.setSystemParameters(param);
            param.put("Token", ApiClient.getToken(param));
            if (null == callback) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, param);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // Unlike list, the response data here is typed as one RedeemCode, not a
                    // DataList.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<RedeemCode>>(){}.getType());
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, param, callback);
            }
        }catch(IOException e){
            e.printStackTrace();
        }
        return null;
    }
}
