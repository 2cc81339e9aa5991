/*
 * Describes one question-and-answer record as a Serializable bean whose fields Gson fills from
 * JSON, and offers one static call that fetches a page of these records. The call builds query
 * parameters, lets ApiClient add system parameters and a token, and then takes one of two paths.
 * It either blocks on ApiClient.get and parses the body into a BaseResponse wrapping a DataList of
 * records, or hands the request to a StringCallback and returns at once. The getters and setters
 * only read and write fields, with no checks or conversion.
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
 * 问答
 */
public class QuestionAnswer implements Serializable {
    /**
     * Field names match the JSON keys exactly, capital first letter included, because Gson maps by
     * field name here with no annotations; renaming a field stops it from being filled.
     */
    private String AqrId;
    private String AuditState;
    private Content Content;
    private String ContentExternalId;
    private String CreateTime;
    private String DataFileId;
    private String Description;
    private String Id;
    private String ObjectId;
    private String ObjectTypeDescription;
    private String ObjectTypeId;
    /**
     * PageNumber, RecordCount and TotalPage are primitives, so a key missing from the JSON leaves
     * them at 0 rather than null.
     */
    private int PageNumber;
    private String ParentId;
    private String ParentTitle;
    private int RecordCount;
    private String Score;
    private String Title;
    private int TotalPage;
    private String UpdateTime;
    private String Url;

    /**
     * 获取问答列表
     */
    public static BaseResponse<DataList<QuestionAnswer>> list(Object tag,int listType,int currentPage,int pageSize,StringCallback stringCallback){
        // A result comes only from the blocking path with a 2xx response. It returns null when a
        // callback is given, when ApiClient.get returns null or a non-2xx response, or on
        // IOException, so a null return does not tell these cases apart.
        try {
            HttpParams params=new HttpParams();
            params.put("listType",listType);
            params.put("cp",currentPage);
            params.put("ps",pageSize);
            // The endpoint path travels as the ApiName parameter while the URL stays
            // BaseUrl.API_BASE_URL; it is put before setSystemParameters and getToken so both
            // receive it.
            params.put("ApiName","/v1/api/question-answer/list");
            ApiClient.setSystemParameters(params);
            // getToken is given the params built so far, so Token is added last; any parameter put
            // after this line would not be among those passed to getToken.
            params.put("Token",ApiClient.getToken(params));
            if(stringCallback==null){
                Response response=ApiClient.get(tag,BaseUrl.API_BASE_URL,params);
                // A failed response's body is closed here because OkHttp holds the connection
                // until the body is closed; a successful body is closed by string() below.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null) {
                    if(response.isSuccessful()) {
                        // The anonymous TypeToken subclass keeps the full generic type, so Gson
                        // builds the list elements as QuestionAnswer objects.
                        return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<QuestionAnswer>>>(){}.getType());
                    }
                }
            }else{
                // With a callback, the result reaches stringCallback as a string and this method
                // falls through to return null.
                ApiClient.get(tag, BaseUrl.API_BASE_URL,params,stringCallback);
            }
        } catch (IOException e) {
            // An IOException from the call or from reading the body is only printed, and the
            // method returns null.
            e.printStackTrace();
        }
        return null;
    }

    public String getAqrId() {
        return AqrId;
    }

    public String getAuditState() {
        return AuditState;
    }

    public Content getContent() {
        return Content;
    }

    public String getContentExternalId() {
        return ContentExternalId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDataFileId() {
        return DataFileId;
    }

    public String getDescription() {
        return Description;
    }

    public String getId() {
        return Id;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public String getObjectTypeDescription() {
        return ObjectTypeDescription;
    }

    public String getObjectTypeId() {
        return ObjectTypeId;
    }

    public int getPageNumber() {
        return PageNumber;
    }

    public String getParentId() {
        return ParentId;
    }

    public String getParentTitle() {
        return ParentTitle;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    public String getScore() {
        return Score;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalPage() {
        return TotalPage;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getUrl() {
        return Url;
    }

    public void setAqrId(String aqrId) {
        AqrId = aqrId;
    }

    public void setAuditState(String auditState) {
        AuditState = auditState;
    }

    public void setContent(Content content) {
        Content = content;
    }

    public void setContentExternalId(String contentExternalId) {
        ContentExternalId = contentExternalId;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDataFileId(String dataFileId) {
        DataFileId = dataFileId;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setObjectId(String objectId) {
        ObjectId = objectId;
    }

    public void setObjectTypeDescription(String objectTypeDescription) {
        ObjectTypeDescription = objectTypeDescription;
    }

    public void setObjectTypeId(String objectTypeId) {
        ObjectTypeId = objectTypeId;
    }

    public void setPageNumber(int pageNumber) {
        PageNumber = pageNumber;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    public void setParentTitle(String parentTitle) {
        ParentTitle = parentTitle;
    }

    public void setRecordCount(int recordCount) {
        RecordCount = recordCount;
    }

    public void setScore(String score) {
        Score = score;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTotalPage(int totalPage) {
        TotalPage = totalPage;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
