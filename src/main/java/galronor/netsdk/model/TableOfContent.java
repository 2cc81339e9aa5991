/*
 * Models one node of a content directory and loads such nodes from the server. list sends the
 * object id, parent id, recursion and file flags and an authorisation string by GET. It also sends
 * the system parameters and a Token derived from the completed map, and parses the blocking result
 * into BaseResponse<DataList<TableOfContent>>. Each node can hold child nodes of its own type in
 * two separate lists, plus DataFile lists for attachments, courseware and multimedia, so a parsed
 * response may form a tree. Flag fields stay strings and become booleans only in their getters.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.DataList;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

// 学习对象(课件、文章、活动等)目录 实体类
public class TableOfContent implements Serializable {
    private String AllowReadPercentage; // 学习课件、文章等阅读完成最小百分比
    private ArrayList<DataFile> AnnexeFiles; // 附件列表
    /**
     * Children and Childs are separate lists filled from separate keys. Nothing here merges them,
     * so code that walks the tree must read whichever one the response fills.
     */
    private ArrayList<TableOfContent> Children; // 子目录列表
    private ArrayList<TableOfContent> Childs; // 子目录列表
    private ArrayList<DataFile> Courseware; // 资料列表
    private String CreateTime; // 创建时间
    private String DefaultFileExtension;
    private long DefaultFileId; // 默认文件的标识
    /**
     * Free-form string pairs kept as parsed; this class reads no keys from it.
     */
    private HashMap<String, String> ExtendData;
    private String ExternalId; // 外部标记
    private long Id; // 学习对象(课件、文章、活动等)目录唯一标识
    private String Introduction; // 学习课件、文章等简要说明
    /**
     * Like the other Is fields, this is stored as a raw string and converted only in its getter
     * through ParseUtils.getBoolean.
     */
    private String IsContainMultiObject;
    private String IsDeleted; // 是否删除
    private String IsLock; // 是否需要锁定
    private String IsSynchronized; // 是否同步
    private ArrayList<DataFile> MultimediaFiles; // 视频列表
    private String ObjectExternalId; // 学习对象外部标记
    private long ObjectId; // 学习对象(课件、文章、活动等)标识
    private String ObjectTypeDescription;
    /**
     * Page, RecordCount and Total are ordinary per-node fields. RecordCount and Total are strings,
     * so they need converting before any arithmetic.
     */
    private int Page; // 当前分页
    private String ParentExternalId; // 父级目录外部标记
    private long ParentId; // 父级目录标识
    private String RecordCount; // 记录总数
    private String SynchronizedTime; // 同步时间
    private String Title; // 学习对象(课件、文章、活动等)目录标题
    private String Total; // 总记录数
    private int Type;
    private String Url; // 目录对应URL地址

    // 获得目录列表
    public static BaseResponse<DataList<TableOfContent>> list(Object tag, long objectId, String authorzieParameters, long parentId, String
            isRecursive, String getFiles, StringCallback aBlock) {
        try {
            // 请求参数
            HttpParams parameters = new HttpParams();
            parameters.put("objectId", objectId);
            // The key is sent spelled exactly as authorzieParameters; changing the spelling
            // changes the parameter name the server receives.
            parameters.put("authorzieParameters", authorzieParameters);
            parameters.put("parentId", parentId);
            // isRecursive and getFiles are strings, not booleans, and are sent unchanged; their
            // values are not checked here.
            parameters.put("isRecursive", isRecursive);
            parameters.put("getFiles", getFiles);
            parameters.put("ApiName", "/v1/api/tableofcontent/list");

            // 系统参数
            ApiClient.setSystemParameters(parameters);
            // The token is computed last so that getToken sees every argument, the ApiName and the
            // system parameters already in the map.
            parameters.put("Token", ApiClient.getToken(parameters));

            if (aBlock == null) {
                // 同步执行
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, parameters);
                // Closing the body of a failed response releases it; the method then returns null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String string = response.body().string();
                    return ParseUtils.fromJson(string, new TypeToken<BaseResponse<DataList<TableOfContent>>>() {
                    }.getType());
                }
            } else {
                // 异步执行
                ApiClient.get(tag, BaseUrl.API_BASE_URL, parameters, aBlock);
            }
        } catch (IOException e) {
            // The IOException is printed and swallowed, so the caller gets null, the same as for
            // an asynchronous call.
            e.printStackTrace();
        }
        return null;
    }

    public String getAllowReadPercentage() {
        return AllowReadPercentage;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * node. It is null when the response carried no such key.
     */
    public ArrayList<DataFile> getAnnexeFiles() {
        return AnnexeFiles;
    }

    public ArrayList<TableOfContent> getChildren() {
        return Children;
    }

    public ArrayList<TableOfContent> getChilds() {
        return Childs;
    }

    public ArrayList<DataFile> getCourseware() {
        return Courseware;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDefaultFileExtension() {
        return DefaultFileExtension;
    }

    public long getDefaultFileId() {
        return DefaultFileId;
    }

    public HashMap<String, String> getExtendData() {
        return ExtendData;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public long getId() {
        return Id;
    }

    public String getIntroduction() {
        return Introduction;
    }

    /**
     * The stored string is converted on every call, while setIsContainMultiObject takes the string
     * form, not a boolean.
     */
    public boolean getIsContainMultiObject() {
        return ParseUtils.getBoolean(IsContainMultiObject);
    }

    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    public boolean getIsLock() {
        return ParseUtils.getBoolean(IsLock);
    }

    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    public ArrayList<DataFile> getMultimediaFiles() {
        return MultimediaFiles;
    }

    public String getObjectExternalId() {
        return ObjectExternalId;
    }

    public long getObjectId() {
        return ObjectId;
    }

    public String getObjectTypeDescription() {
        return ObjectTypeDescription;
    }

    public int getPage() {
        return Page;
    }

    public String getParentExternalId() {
        return ParentExternalId;
    }

    public long getParentId() {
        return ParentId;
    }

    public String getRecordCount() {
        return RecordCount;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public String getTitle() {
        return Title;
    }

    public String getTotal() {
        return Total;
    }

    public int getType() {
        return Type;
    }

    public String getUrl() {
        return Url;
    }

    public void setAllowReadPercentage(String aValue) {
        AllowReadPercentage = aValue;
    }

    public void setAnnexeFiles(ArrayList<DataFile> aValue) {
        AnnexeFiles = aValue;
    }

    public void setChildren(ArrayList<TableOfContent> aValue) {
        Children = aValue;
    }

    public void setChilds(ArrayList<TableOfContent> aValue) {
        Childs = aValue;
    }

    public void setCourseware(ArrayList<DataFile> aValue) {
        Courseware = aValue;
    }

    public void setCreateTime(String aValue) {
        CreateTime = aValue;
    }

    public void setDefaultFileExtension(String aValue) {
        DefaultFileExtension = aValue;
    }

    public void setDefaultFileId(long aValue) {
        DefaultFileId = aValue;
    }

    public void setExtendData(HashMap<String, String> aValue) {
        ExtendData = aValue;
    }

    public void setExternalId(String aValue) {
        ExternalId = aValue;
    }

    public void setId(long aValue) {
        Id = aValue;
    }

    public void setIntroduction(String aValue) {
        Introduction = aValue;
    }

    public void setIsContainMultiObject(String aValue) {
        IsContainMultiObject = aValue;
    }

    public void setIsDeleted(String aValue) {
        IsDeleted = aValue;
    }

    public void setIsLock(String aValue) {
        IsLock = aValue;
    }

    public void setIsSynchronized(String aValue) {
        IsSynchronized = aValue;
    }

    public void setMultimediaFiles(ArrayList<DataFile> aValue) {
        MultimediaFiles = aValue;
    }

    public void setObjectExternalId(String aValue) {
        ObjectExternalId = aValue;
    }

    public void setObjectId(long aValue) {
        ObjectId = aValue;
    }

    public void setObjectTypeDescription(String aValue) {
        ObjectTypeDescription = aValue;
    }

    public void setPage(int aValue) {
        Page = aValue;
    }

    public void setParentExternalId(String aValue) {
        ParentExternalId = aValue;
    }

    public void setParentId(long aValue) {
        ParentId = aValue;
    }

    public void setRecordCount(String aValue) {
        RecordCount = aValue;
    }

    public void setSynchronizedTime(String aValue) {
        SynchronizedTime = aValue;
    }

    public void setTitle(String aValue) {
        Title = aValue;
    }

    public void setTotal(String aValue) {
        Total = aValue;
    }

    public void setType(int aValue) {
        Type = aValue;
    }

    public void setUrl(String aValue) {
        Url = aValue;
    }
}
