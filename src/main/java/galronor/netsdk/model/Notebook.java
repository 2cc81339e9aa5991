/*
 * Holds one note record as a serializable bean and offers static calls that send note operations
 * to BaseUrl.API_BASE_URL through ApiClient. Every call fills an HttpParams with its arguments and
 * an ApiName path, then lets ApiClient.setSystemParameters add shared fields, and only then asks
 * ApiClient.getToken for the Token, so the token is requested with the finished parameter set.
 * With a null StringCallback the request blocks on the calling thread and the body is parsed into
 * a typed BaseResponse. With a callback the request is handed to ApiClient and the method returns
 * null at once. Every failure path also ends in null, so callers must null-check.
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

public class Notebook implements Serializable {
    private String Abstracts;
    private long AppId;
    private String Author;
    /**
     * Held as a String, while create, createColor, update and the chapter query send chapterId as
     * an int.
     */
    private String ChapterId;
    private String ChapterTitle;
    /**
     * Nested chapter records, typed by the Chapters model in this package; they are set only
     * through setChapters or by parsing a response.
     */
    private ArrayList<Chapters> Chapters;
    private Content Content;
    private String Contents;
    private String CoverUrl;
    private String CreateTime;
    private String DeleteTime;
    /**
     * End and Start are longs here and in create and list, but update sends them as ints.
     */
    private long End;
    private HashMap<String, String> ExtendData;
    private String ExternalId;
    private long Id;
    /**
     * The Is* flags are kept as raw strings; their getters convert them with
     * ParseUtils.getBoolean, while their setters store the string unchanged.
     */
    private String IsDeleted;
    private String IsLike;
    private String IsOnShelf;
    private String IsPublic;
    private String IsSynchronized;
    /**
     * Like is exposed as the raw string, unlike IsLike, which its getter converts to a boolean;
     * update sends a value for it under the key like.
     */
    private String Like;
    private String LineColor;
    /**
     * LineType and OnlyLine are ints and travel as lineType and onlyLine in create, createColor,
     * list and the chapter query.
     */
    private int LineType;
    private String MediaType;
    private int NotebookTotal;
    private String ObjectContent;
    private int OnlyLine;
    private String PointCoordinates;
    private int RecordCount;
    private long Start;
    private String SynchronizedTime;
    private String TimeStr;
    private String Title;
    private int Type;
    private String UpdateTime;
    private long UserId;
    private UserInfo UserInfo;

    /// <summary>
    /// 添加笔记
    /// </summary>
    /// <param name="title">标题</param>
    /// <param name="contents">内容</param>
    /// <param name="objectId">对象ID</param>
    /// <param name="Abstracts">摘要内容</param>
    /// <param name="start">起点</param>
    /// <param name="end">终点</param>
    /// <param name="objectContent">对象内容</param>
    /// <param name="chapterId">章节id</param>
    /// <param name="chapterTitle">章节标题</param>
    /// <param name="isPublic">是否公开</param>
    /// <param name="type">类型</param>
    /// <param name="onlyLine">是否只是画线</param>
    /// <param name="lineType">画线类型</param>
    /// <param name="pointCoordinates">点坐标</param>
    public static BaseResponse<Long> create(Object tag, String title, String contents, long objectId, String Abstracts, long start, long end, String objectContent, int chapterId, String chapterTitle, String isPublic, int type, int onlyLine,
                               int lineType, String pointCoordinates, StringCallback stringCallback) {
        // Sends the new note by POST. In the blocking case the reply is parsed as
        // BaseResponse<Long>. The result is null whenever a callback is given, the response is
        // missing or unsuccessful, or an IOException occurs.
        try {
            HttpParams params = new HttpParams();
            // No replace flag is passed, so each put keeps its default behaviour. The key strings
            // are the wire names the endpoint reads.
            params.put("title", title);
            params.put("contents", contents);
            params.put("objectId", objectId);
            params.put("abstracts", Abstracts);
            params.put("start", start);
            params.put("end", end);
            params.put("objectContent", objectContent);
            params.put("chapterId", chapterId);
            params.put("chapterTitle", chapterTitle);
            params.put("isPublic", isPublic);
            params.put("type", type);
            params.put("onlyLine", onlyLine);
            params.put("lineType", lineType);
            params.put("pointCoordinates", pointCoordinates);
            // ApiName is put before setSystemParameters and getToken are called, so both receive
            // it as part of params.
            params.put("ApiName", "/v1/api/notebook/create");
            ApiClient.setSystemParameters(params);
            // Token must stay the last key: getToken is handed params as they stand here, so any
            // key added after this line is outside what it was given.
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback == null) {//同步请求
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                // An unsuccessful response still holds an open body; closing it here releases the
                // connection, because the else branch below returns without reading it.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // body().string() reads the whole body and closes it. The anonymous TypeToken
                    // subclass keeps the full generic type BaseResponse<Long>, so the parser can
                    // build the typed payload instead of working from an erased raw type.
                    return ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse<Long>>() {
                            }.getType());
                } else {
                    // Reached both for a null response and for a non-success status, so the caller
                    // cannot tell the two apart.
                    return null;
                }
            } else {
                // The callback receives the raw response string; nothing is parsed here, and
                // control falls through to the final return null.
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, stringCallback);
            }
        } catch (IOException e) {
            // An IOException from the request or from reading the body is only printed; the caller
            // sees null, the same as for any other failure.
            e.printStackTrace();
        }
        return null;
    }

    /// <summary>
    /// 添加笔记
    /// </summary>
    /// <param name="title">标题</param>
    /// <param name="contents">内容</param>
    /// <param name="objectId">对象ID</param>
    /// <param name="Abstracts">摘要内容</param>
    /// <param name="start">起点</param>
    /// <param name="end">终点</param>
    /// <param name="objectContent">对象内容</param>
    /// <param name="chapterId">章节id</param>
    /// <param name="chapterTitle">章节标题</param>
    /// <param name="isPublic">是否公开</param>
    /// <param name="type">类型</param>
    /// <param name="onlyLine">是否只是画线</param>
    /// <param name="lineType">画线类型</param>
    /// <param name="pointCoordinates">点坐标</param>
    /// <param name="LineColor">色值名称</param>
    public static BaseResponse<Long> createColor(Object tag, String title, String contents, long objectId, String Abstracts, long start, long end, String objectContent, int chapterId, String chapterTitle, String isPublic, int type, int onlyLine,
                                        int lineType, String pointCoordinates, String LineColor,StringCallback stringCallback) {
        // Same request and ApiName as create, plus one extra field, LineColor. The blocking and
        // callback handling is identical.
        try {
            HttpParams params = new HttpParams();
            params.put("title", title);
            params.put("contents", contents);
            params.put("objectId", objectId);
            params.put("abstracts", Abstracts);
            params.put("start", start);
            params.put("end", end);
            params.put("objectContent", objectContent);
            params.put("chapterId", chapterId);
            params.put("chapterTitle", chapterTitle);
            params.put("isPublic", isPublic);
            params.put("type", type);
            params.put("onlyLine", onlyLine);
            params.put("lineType", lineType);
            // Sent under the key LineColor, capitalised as written, unlike the camelCase keys
            // around it.
            params.put("LineColor", LineColor);
            params.put("pointCoordinates", pointCoordinates);
            params.put("ApiName", "/v1/api/notebook/create");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback == null) {//同步请求
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                // Closes the unread body on a non-success status before the null return below.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse<Long>>() {
                            }.getType());
                } else {
                    return null;
                }
            } else {
                // Callback path: the result reaches stringCallback, and this method returns null.
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, stringCallback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /// <summary>
    /// 批量删除笔记
    /// </summary>
    /// <param name="Ids">笔记ID</param>
    /// <param name="deleteType">删除类型</param>
    public static BaseResponse delete(Object tag, String Ids, String deleteType,StringCallback stringCallback) {
        // Ids goes out unchanged as a single string under the key ids, so any joining of several
        // ids is up to the caller. deleteType is forwarded as given.
        try {
            HttpParams params = new HttpParams();
            params.put("ids", Ids);
            params.put("deleteType", deleteType);
            params.put("ApiName", "/v1/api/notebook/delete");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback == null) {//同步请求
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // A raw TypeToken<BaseResponse> leaves the payload type open, so only the
                    // common response fields are typed.
                    return ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse>() {
                            }.getType());
                } else {
                    return null;
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, stringCallback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /// <summary>
    /// 获取笔记详情
    /// </summary>
    /// <param name="id">笔记Id</param>
    /// <param name="isAddition">是否附加对象数据</param>
    /// <returns>笔记详情</returns>
    public static BaseResponse<Notebook> detail(Object tag, long id, String isAddition,StringCallback stringCallback) {
        // Fetches one note by id with GET rather than POST and parses the payload into a Notebook.
        // It uses the same blocking and callback split as the other calls.
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            // isAddition is a string flag passed through as given.
            params.put("isAddition", isAddition);
            params.put("ApiName", "/v1/api/notebook/detail");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                // Same close-on-failure step as the POST calls; without it a failed GET would
                // leave its body open.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // The payload fills a fresh Notebook, so the fields above hold what the server
                    // returned for this id.
                    return ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse<Notebook>>() {
                            }.getType());
                } else {
                    return null;
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, stringCallback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /// <summary>
    /// 分页列表查询笔记列表
    /// </summary>
    /// <param name="title">搜索关键字</param>
    /// <param name="objectId">对象ID</param>
    /// <param name="objectType">对象类型</param>
    /// <param name="startTime">开始时间</param>
    /// <param name="endTime">结束时间</param>
    /// <param name="cp">当前页</param>
    /// <param name="ps">每页记录数</param>
    /// <param name="isAddition">是否附加对象数据</param>
    /// <param name="fp">是否只查找自己的数据</param>
    /// <param name="start">起始坐标</param>
    /// <param name="end">终点坐标</param>
    /// <param name="isPublic">是否公开</param>
    /// <param name="onlyLine">是否只是请求纯划线</param>
    public static BaseResponse<DataList<Notebook>> list(Object tag, String title, long objectId, int objectType, String startTime, String endTime,
                                             int cp, int ps, String isAddition, int fp, long start, long end,
                                             String isPublic, int onlyLine,StringCallback stringCallback) {
        // Paged query by GET: cp is the page and ps the page size. Both are forwarded as given
        // with no range check, and the reply is parsed into a DataList of Notebook.
        try {
            HttpParams params = new HttpParams();
            params.put("title", title);
            params.put("objectId", objectId);
            params.put("objectType", objectType);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            params.put("cp", cp);
            params.put("ps", ps);
            params.put("isAddition", isAddition);
            // fp is an int flag, while isAddition and isPublic in the same request are strings;
            // each goes out in the form the caller passes.
            params.put("fp", fp);
            params.put("start", start);
            params.put("end", end);
            params.put("isPublic", isPublic);
            // onlyLine is the same int flag that create sends.
            params.put("onlyLine", onlyLine);
            params.put("ApiName", "/v1/api/notebook/list");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback == null) {//同步请求
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse<DataList<Notebook>>>() {
                            }.getType());
                } else {
                    return null;
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, stringCallback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /// <summary>
    /// 分页列表查询笔记列表，根据对象分组的列表
    /// </summary>
    /// <param name="cp">当前页</param>
    /// <param name="ps">每页记录数</param>
    /// <param name="fp">是否只查找自己的数据</param>
    /// <param name="objectTitle">对象名</param>
    /// <param name="title">搜索关键字</param>
    /// <param name="filterObjectIdZero">是否过滤ObjectId为0的笔记</param>
    public static BaseResponse<DataList<Notebook>> listByObject(Object tag, int cp, int ps, int fp, String objectTitle, String title,
                                                        String filterObjectIdZero,StringCallback stringCallback) {
        // Paged like list, but against list-by-object, with a smaller set of filters.
        // filterObjectIdZero is a string flag sent as given.
        try {
            HttpParams params = new HttpParams();
            params.put("cp", cp);
            params.put("ps", ps);
            params.put("fp",fp);
            params.put("objectTitle", objectTitle);
            params.put("title", title);
            params.put("filterObjectIdZero", filterObjectIdZero);
            params.put("ApiName", "/v1/api/notebook/list-by-object");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback == null) {//同步请求
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                // Non-success responses are closed here, then the else branch returns null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse<DataList<Notebook>>>() {
                            }.getType());
                } else {
                    return null;
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, stringCallback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /// <summary>
    /// 编辑笔记
    /// </summary>
    /// <param name="id">笔记Id</param>
    /// <param name="like">点赞状态</param>
    /// <param name="isPublic">是否公开</param>
    /// <param name="title">标题</param>
    /// <param name="contents">内容</param>
    /// <param name="Abstracts">笔记摘要</param>
    /// <param name="start">开始位置</param>
    /// <param name="end">结束位置</param>
    /// <param name="objectContent">对象内容</param>
    /// <param name="chapterId">章节ID</param>
    /// <param name="chapterTitle">章节Title</param>
    /// <param name="type">类型</param>
    /// <param name="pointCoordinates">点坐标</param>
    /// <param name="lineType">画线类型</param>
    public static BaseResponse update(Object tag, long id, String like, String isPublic, String title, String contents, String Abstracts, int start,
                         int end, String objectContent, int chapterId, String chapterTitle, int type, String pointCoordinates,
                         int lineType, StringCallback stringCallback) {
        // POST carrying the editable fields: every argument is put into params whatever its value.
        // start and end are ints here, and onlyLine is not sent.
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("like", like);
            params.put("isPublic", isPublic);
            params.put("title", title);
            params.put("contents", contents);
            params.put("abstracts", Abstracts);
            // The int start and end go through the int overload of put.
            params.put("start", start);
            params.put("end", end);
            params.put("objectContent", objectContent);
            params.put("chapterId", chapterId);
            params.put("chapterTitle", chapterTitle);
            params.put("type", type);
            params.put("pointCoordinates", pointCoordinates);
            params.put("lineType", lineType);
            params.put("ApiName","/v1/api/notebook/update");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback == null) {//同步请求
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // Parsed as a raw BaseResponse, with no typed payload, like delete.
                    return ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse>() {
                            }.getType());
                } else {
                    return null;
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, stringCallback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    public String getAbstracts() {
        return Abstracts;
    }

    public long getAppId() {
        return AppId;
    }

    public String getAuthor() {
        return Author;
    }

    public String getChapterId() {
        return ChapterId;
    }

    public String getChapterTitle() {
        return ChapterTitle;
    }

    /**
     * The fully qualified type names in these accessors name the same types as the simple names in
     * the field declarations.
     */
    public ArrayList<galronor.netsdk.model.Chapters> getChapters() {
        return Chapters;
    }

    public galronor.netsdk.model.Content getContent() {
        return Content;
    }

    public String getContents() {
        return Contents;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDeleteTime() {
        return DeleteTime;
    }

    public long getEnd() {
        return End;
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

    /**
     * The five Is* getters pass the stored string to ParseUtils.getBoolean. A value stored with
     * the matching setter is therefore read back only through that conversion, never as the raw
     * string.
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    public boolean getIsLike() {
        return ParseUtils.getBoolean(IsLike);
    }

    public boolean getIsOnShelf() {
        return ParseUtils.getBoolean(IsOnShelf);
    }

    public boolean getIsPublic() {
        return ParseUtils.getBoolean(IsPublic);
    }

    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    /**
     * Returns the raw string, not a boolean.
     */
    public String getLike() {
        return Like;
    }

    public String getLineColor() {
        return LineColor;
    }

    public int getLineType() {
        return LineType;
    }

    public String getMediaType() {
        return MediaType;
    }

    public int getNotebookTotal() {
        return NotebookTotal;
    }

    public String getObjectContent() {
        return ObjectContent;
    }

    public int getOnlyLine() {
        return OnlyLine;
    }

    public String getPointCoordinates() {
        return PointCoordinates;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    public long getStart() {
        return Start;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public String getTimeStr() {
        return TimeStr;
    }

    public String getTitle() {
        return Title;
    }

    public int getType() {
        return Type;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public long getUserId() {
        return UserId;
    }

    public galronor.netsdk.model.UserInfo getUserInfo() {
        return UserInfo;
    }

    public void setAbstracts(String abstracts) {
        Abstracts = abstracts;
    }

    public void setAppId(long appId) {
        AppId = appId;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public void setChapterId(String chapterId) {
        ChapterId = chapterId;
    }

    public void setChapterTitle(String chapterTitle) {
        ChapterTitle = chapterTitle;
    }

    /**
     * Setters store the reference they receive. setChapters, setExtendData and setUserInfo keep
     * the caller's object, so later changes to it show through here.
     */
    public void setChapters(ArrayList<galronor.netsdk.model.Chapters> chapters) {
        Chapters = chapters;
    }

    public void setContent(galronor.netsdk.model.Content content) {
        Content = content;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setCoverUrl(String coverUrl) {
        CoverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDeleteTime(String deleteTime) {
        DeleteTime = deleteTime;
    }

    public void setEnd(long end) {
        End = end;
    }

    public void setExtendData(HashMap<String, String> extendData) {
        ExtendData = extendData;
    }

    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }

    public void setId(long id) {
        Id = id;
    }

    /**
     * Stores the raw string; getIsDeleted converts it on each read.
     */
    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public void setIsLike(String isLike) {
        IsLike = isLike;
    }

    public void setIsOnShelf(String isOnShelf) {
        IsOnShelf = isOnShelf;
    }

    public void setIsPublic(String isPublic) {
        IsPublic = isPublic;
    }

    public void setIsSynchronized(String isSynchronized) {
        IsSynchronized = isSynchronized;
    }

    public void setLike(String like) {
        Like = like;
    }

    public void setLineColor(String lineColor) {
        LineColor = lineColor;
    }

    public void setLineType(int lineType) {
        LineType = lineType;
    }

    public void setMediaType(String mediaType) {
        MediaType = mediaType;
    }

    public void setNotebookTotal(int notebookTotal) {
        NotebookTotal = notebookTotal;
    }

    public void setObjectContent(String objectContent) {
        ObjectContent = objectContent;
    }

    public void setOnlyLine(int onlyLine) {
        OnlyLine = onlyLine;
    }

    public void setPointCoordinates(String pointCoordinates) {
        PointCoordinates = pointCoordinates;
    }

    public void setRecordCount(int recordCount) {
        RecordCount = recordCount;
    }

    public void setStart(long start) {
        Start = start;
    }

    public void setSynchronizedTime(String synchronizedTime) {
        SynchronizedTime = synchronizedTime;
    }

    public void setTimeStr(String timeStr) {
        TimeStr = timeStr;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public void setUserInfo(galronor.netsdk.model.UserInfo userInfo) {
        UserInfo = userInfo;
    }
    /// <summary>
    ///  分页列表查询笔记列表，根据章节分组的列表
    /// </summary>
    /// <param name="objectId">对象ID</param>
    /// <param name="cp"> 当前页</param>
    /// <param name="ps">每页记录数</param>
    /// <param name="title">搜索关键字</param>
    /// <param name="onlyLine">是否只是请求纯划线</param>
    public static BaseResponse<Notebook> list(Object tag, long objectId, int cp, int ps, String title, int onlyLine,
                                StringCallback stringCallback) {
        // Overloads list by its parameter list and targets list-by-chapter. Its reply is parsed
        // into BaseResponse<Notebook>, one Notebook rather than a DataList, so the payload is read
        // as a single object.
        try {
            HttpParams params = new HttpParams();
            params.put("objectId", objectId);
            params.put("cp", cp);
            params.put("ps", ps);
            params.put("onlyLine", onlyLine);
            params.put("title", title);
            params.put("ApiName", "/v1/api/notebook/list-by-chapter");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback == null) {//同步请求
                Response response = ApiClient.get(tag,BaseUrl.API_BASE_URL,params);
                // As in the other calls, an unread failed body is closed before returning null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response!=null&&response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse<Notebook>>() {
                            }.getType());
                } else {
                    return null;
                }
            } else {
                // Callback path: stringCallback gets the raw string, and this method returns null.
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, stringCallback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
