/*
 * Models a comment on a resource and wraps five remote calls: create, delete, list the user's
 * written or received comments, list one resource's comments, and update. Each call puts its
 * arguments into HttpParams, adds ApiName, lets ApiClient add system parameters, then adds a Token
 * computed over that set. Create, delete and update are POSTs and both lists are GETs, all sent to
 * the base URL with ApiName choosing the endpoint. A null callback makes the call block and return
 * the parsed BaseResponse, or null on a failed status or IOException. With a callback the method
 * returns null at once.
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
 * 点评信息
 */
public class Comment implements Serializable {
    private int AgreeCount;                    //点赞数量
    private long AppId;                        //应用ID
    private double AvgScore;                   //平均评分
    private Content ContentInfo;               //文章内容
    private String Contents;                   //点评内容
    private String CreateTime;                 //创建时间
    private String DeleteTime;                 //删除时间
    private String ExternalId;                 //外部引用ID
    private long Id;                           //点评ID
    /**
     * Held as text; getIsDeleted turns it into a boolean.
     */
    private String IsDeleted;                  //是否删除
    private String IsSynchronized;             //是否同步
    private long ObjectId;                     //点评关联的资源ID
    private int ObjectType;                    //点评关联的资源类型
    private String ObjectTypeDescription;      //点评关联的资源类型描述
    private long ParentId;                     //评论父ID
    /**
     * A string rather than a number, so a caller that needs a numeric count must parse it.
     */
    private String RecordCount;                //点评数量
    private double Score;                      //评论得分
    /**
     * Stored as a byte, while update sends status as an int.
     */
    private byte Status;                       //评论状态
    private String SynchronizedTime;           //同步时间
    private long ToUserId;                     //目标用户ID
    private long UserId;                       //点评关联用户ID
    private UserInfo UserInfo;                 //用户信息


    /**
     * 增加点评
     *
     * @param objectId     点评所属对象
     * @param contents     点评内容
     * @param objectType   点评所属CMS对象类型
     * @param score        点评得分
     * @param callback     回调函数
     * @return
     */
    public static BaseResponse<Integer> create(Object tag, long objectId, String contents, String objectType, double score, final StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // objectType is sent as a string here, although the ObjectType field read from replies
            // is an int.
            params.put("objectId", objectId);
            params.put("contents", contents);
            params.put("objectType", objectType);
            // score is sent as a double, whereas update sends its score as an int.
            params.put("score", score);
            String ApiName = "/v1/api/comment/create";
            params.put("ApiName", ApiName);
            ApiClient.setSystemParameters(params);
            // The Token is added after every other parameter, so getToken is given the complete
            // set of other parameters.
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                // A POST to the base URL. The endpoint is picked by the ApiName parameter, not by
                // the URL path.
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    // Parsed as BaseResponse<Integer>. The TypeToken subclass keeps that generic
                    // type, so the data field is read as an Integer.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<Integer>>() {
                    }.getType());
                }
                // Only a non-null, unsuccessful response reaches here. Closing it releases the
                // connection before null is returned.
                if (response != null) {
                    response.close();
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            // The exception is printed and swallowed, so a null result here cannot be told apart
            // from an unsuccessful status.
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 删除点评信息
     *
     * @param ids
     * @param callback
     * @return
     */
    public static BaseResponse<String> del(Object tag, String ids, final StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // ids is one string, so several IDs must already be joined by the caller.
            params.put("ids", ids);
            String ApiName = "/v1/api/comment/delete";
            params.put("ApiName", ApiName);
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            // Same split as create: no callback means block and return the parsed result, and a
            // callback means return null now.
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    // The reply is typed as BaseResponse<String>, unlike update, which uses the
                    // raw BaseResponse.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<String>>() {
                    }.getType());
                }
                if (response != null) {
                    response.close();
                }
            } else {
                // Asynchronous path: the StringCallback receives the reply, which this method does
                // not parse.
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 用户点评列表
     * //@param listType 0评论列表（我评论的）  1被评列表（我收到的评论）
     * //@param cp     当前页号
     * //@param ps     每页总数
     * //@param keyword  标题关键字
     * //@param fp      分页起始值
     * //@param callback 回调函数
     *
     * return      response
     */
    public static BaseResponse<DataList<Comment>> list(Object tag, int listType, int cp, int ps, String keyword, int fp, final StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // Passed through unchecked, so values other than 0 and 1 are left to the server.
            params.put("listType", listType);
            // cp, ps and fp are sent as given. For example, cp 2 with ps 20 asks for the second
            // page of twenty, while fp carries the paging start value alongside them.
            params.put("cp", cp);
            params.put("ps", ps);
            params.put("keyword", keyword);
            params.put("fp", fp);
            String ApiName = "/v1/api/comment/list";
            params.put("ApiName", ApiName);
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                // The list calls use GET rather than POST, still addressed through ApiName.
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    // The reply is parsed as a page of Comment objects, wrapped in DataList inside
                    // BaseResponse.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<DataList<Comment>>>() {
                    }.getType());
                }
                // Closed only when the response exists but failed, before null is returned.
                if (response != null) {
                    response.close();
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取资源的点评信息
     *
     * @param cp        当前页号
     * @param ps        每页总数
     * @param objectId  资源ID
     * @param groupId   卡组ID
     * @param callback  回调函数
     * @return
     */
    public static BaseResponse<DataList<Comment>> resourceCommentList(Object tag, int cp, int ps, long objectId, long groupId, final StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("cp", cp);
            params.put("ps", ps);
            params.put("objectId", objectId);
            // objectId and groupId are both sent on every call, so a caller with no group still
            // passes a value for groupId.
            params.put("groupId", groupId);
            String ApiName = "/v1/api/comment/detail-list";
            params.put("ApiName", ApiName);
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    // Parsed to the same page type as list, so both list calls yield the same
                    // shape.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<DataList<Comment>>>() {
                    }.getType());
                }
                if (response != null) {
                    response.close();
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 修改点评信息
     *
     * @param ids         id列表，卡片id
     * @param contents     留言内容
     * @param status        点评状态
     * @param score         点评得分
     * @param callback     回调函数
     * @return
     */
    public static BaseResponse update(Object tag, String ids, String contents, int status,
                                      int score, final StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("ids", ids);
            params.put("contents", contents);
            params.put("status", status);
            // status and score are sent as ints, while the Status field read back is a byte and
            // Score is a double.
            params.put("score", score);
            String ApiName = "/v1/api/comment/update";
            params.put("ApiName", ApiName);
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    // A raw BaseResponse is used, so the reply's data is not bound to any type.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse>() {
                    }.getType());
                }
                if (response != null) {
                    response.close();
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            // As in the other calls, the error is printed and the method returns null.
            e.printStackTrace();
        }
        return null;
    }

    public int getAgreeCount() {
        return AgreeCount;
    }

    public long getAppId() {
        return AppId;
    }

    public double getAvgScore() {
        return AvgScore;
    }

    public Content getContentInfo() {
        return ContentInfo;
    }

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDeleteTime() {
        return DeleteTime;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public long getId() {
        return Id;
    }

    public boolean getIsDeleted() {
        // Converts the stored string with ParseUtils.getBoolean on every call rather than keeping
        // a boolean.
        return ParseUtils.getBoolean(IsDeleted);
    }

    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    public long getObjectId() {
        return ObjectId;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public String getObjectTypeDescription() {
        return ObjectTypeDescription;
    }

    public long getParentId() {
        return ParentId;
    }

    /**
     * Returns the count as the string it was stored as.
     */
    public String getRecordCount() {
        return RecordCount;
    }

    public double getScore() {
        return Score;
    }

    public byte getStatus() {
        return Status;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public long getToUserId() {
        return ToUserId;
    }

    public long getUserId() {
        return UserId;
    }

    public UserInfo getUserInfo() {
        return UserInfo;
    }


    public void setAgreeCount(int agreeCount) {
        AgreeCount = agreeCount;
    }

    public void setAppId(long appId) {
        AppId = appId;
    }

    public void setAvgScore(double avgScore) {
        AvgScore = avgScore;
    }

    public void setContentInfo(Content contentInfo) {
        ContentInfo = contentInfo;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDeleteTime(String deleteTime) {
        DeleteTime = deleteTime;
    }

    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public void setIsSynchronized(String isSynchronized) {
        IsSynchronized = isSynchronized;
    }

    public void setObjectId(long objectId) {
        ObjectId = objectId;
    }

    public void setObjectType(int objectType) {
        ObjectType = objectType;
    }

    public void setObjectTypeDescription(String objectTypeDescription) {
        ObjectTypeDescription = objectTypeDescription;
    }

    public void setParentId(long parentId) {
        ParentId = parentId;
    }

    public void setRecordCount(String recordCount) {
        RecordCount = recordCount;
    }

    public void setScore(double score) {
        Score = score;
    }

    public void setStatus(byte status) {
        Status = status;
    }

    public void setSynchronizedTime(String synchronizedTime) {
        SynchronizedTime = synchronizedTime;
    }

    public void setToUserId(long toUserId) {
        ToUserId = toUserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public void setUserInfo(UserInfo userInfo) {
        UserInfo = userInfo;
    }

}
