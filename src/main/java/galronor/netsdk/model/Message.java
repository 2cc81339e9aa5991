/*
 * Message is a serializable data holder for one message record, used as the payload type when
 * responses are parsed by ParseUtils.fromJson, together with static calls to the message
 * endpoints. Each call builds an HttpParams from its arguments, adds the endpoint path as
 * "ApiName", lets ApiClient.setSystemParameters add shared parameters, and then adds a Token
 * computed from everything put so far. With a null callback the call blocks: a successful body is
 * parsed into a BaseResponse and returned, while any failure gives null. With a callback the
 * request is handed to ApiClient and the method returns null at once.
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

// 消息
public class Message implements Serializable {
    /**
     * Field names keep their capitalized form and carry no annotation, so renaming one may change
     * how parsed responses map onto it.
     */
    private String Abstracts;
    private String Contents;
    private String Cover;
    private String CreateTime;
    private String ExternalId;
    private long Id;
    /**
     * The Is* flags are stored as raw strings and become booleans only in their getters, which is
     * why these setters take String while the getters return boolean.
     */
    private String IsDeleted;
    private String IsPublished;
    private String IsReaded;
    private String IsSynchronized;
    private String IsSystem;
    private int MessageType;
    private long ObjectId;
    private int ObjectType;
    private String ObjectTypeDescription;
    private long OrganizationId;
    private String ProductIds;
    private String PublishTime;
    private String RecordCount;
    private String SynchronizedTime;
    private String Title;
    private long ToUserId;
    private int Total;
    private long UserId;

    public String getAbstracts() {
        return Abstracts;
    }

    public String getContents() {
        return Contents;
    }

    public String getCover() {
        return Cover;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public long getId() {
        return Id;
    }

    /**
     * Converts the stored string on every call; how each value, null included, maps to true or
     * false is decided by ParseUtils.getBoolean.
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    public boolean getIsPublished() {
        return ParseUtils.getBoolean(IsPublished);
    }

    public boolean getIsReaded() {
        return ParseUtils.getBoolean(IsReaded);
    }

    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    public boolean getIsSystem() {
        return ParseUtils.getBoolean(IsSystem);
    }

    public int getMessageType() {
        return MessageType;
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

    public long getOrganizationId() {
        return OrganizationId;
    }

    public String getProductIds() {
        return ProductIds;
    }

    public String getPublishTime() {
        return PublishTime;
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

    public long getToUserId() {
        return ToUserId;
    }

    public int getTotal() {
        return Total;
    }

    public long getUserId() {
        return UserId;
    }

    /**
     * Setters store the value as given, with no checks, so a null or empty value is kept as is.
     */
    public void setAbstracts(String abstracts) {
        Abstracts = abstracts;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setCover(String cover) {
        Cover = cover;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }

    public void setId(long id) {
        Id = id;
    }

    /**
     * Takes the same raw string form that getIsDeleted later parses, not a boolean.
     */
    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public void setIsPublished(String isPublished) {
        IsPublished = isPublished;
    }

    public void setIsReaded(String isReaded) {
        IsReaded = isReaded;
    }

    public void setIsSynchronized(String isSynchronized) {
        IsSynchronized = isSynchronized;
    }

    public void setIsSystem(String isSystem) {
        IsSystem = isSystem;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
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

    public void setOrganizationId(long organizationId) {
        OrganizationId = organizationId;
    }

    public void setProductIds(String productIds) {
        ProductIds = productIds;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    public void setRecordCount(String recordCount) {
        RecordCount = recordCount;
    }

    public void setSynchronizedTime(String synchronizedTime) {
        SynchronizedTime = synchronizedTime;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setToUserId(long toUserId) {
        ToUserId = toUserId;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    /**
     * 添加消息
     *
     * @param tag          标签
     * @param title        标题
     * @param contents     内容
     * @param messageType  消息类型
     * @param abstracts    消息摘要
     * @param isPublished  是否已发布
     * @param publishTime  发布时间
     * @param stringCallback 回调
     */
    public static BaseResponse create(Object tag, String title, String contents, int messageType, String abstracts, String isPublished, String publishTime, StringCallback stringCallback) {
        // Only IOException is caught here, raised by the blocking request or by reading the body;
        // it is printed and turned into a null result.
        try {
            HttpParams params = new HttpParams();
            // Keys are sent exactly as written, including the capitalized "MessageType" next to
            // lower-case keys, so their spelling must match what the endpoint expects.
            params.put("title", title);
            params.put("contents", contents);
            params.put("MessageType", messageType);
            params.put("abstracts", abstracts);
            params.put("isPublished", isPublished);
            params.put("publishTime", publishTime);

            // The endpoint path travels inside the parameters as ApiName, while every call goes to
            // the same BaseUrl.API_BASE_URL.
            params.put("ApiName", "/v1/api/message/create");
            // System parameters are added after the request fields and before the token, so the
            // token input includes both.
            ApiClient.setSystemParameters(params);
            // The token must come last because getToken can only see the parameters already put;
            // anything added after this line would not be part of its input.
            params.put("Token", ApiClient.getToken(params));
            // A null callback selects the blocking path; a non-null one selects the asynchronous
            // path in the else branch.
            if (stringCallback == null) {
                // A null response is treated like a failure by the checks below and ends in a null
                // result.
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                // A non-2xx response (for example 500) has its body closed here, then falls
                // through to return null without being parsed.
                if (response != null && !response.isSuccessful()) response.body().close();
                // For a 2xx response the body is read once with string(), which consumes it;
                // create expects no typed payload, so it is parsed as a raw BaseResponse.
                if (response != null && response.isSuccessful())
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
            } else {
                // On this path the callback receives the outcome, and the method itself returns
                // null.
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, stringCallback);
            }
            // Reached after an asynchronous send, a null response or a non-2xx status, so callers
            // cannot tell these cases apart from the return value alone.
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 删除通知
     *
     * @param tag 标签
     * @param ids id集合
     */
    public static BaseResponse delete(Object tag, String ids, StringCallback stringCallback) {
        try {
            HttpParams params = new HttpParams();
            // ids is sent as one string; this method neither splits nor checks it, so its format
            // is up to the caller.
            params.put("ids", ids);

            params.put("ApiName", "/v1/api/message/delete");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback == null) {
                // Follows the same blocking POST flow as create, with the same null result on
                // failure.
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful())
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, stringCallback);
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取消息详情
     *
     * @param tag 标签
     * @param id  消息id
     */
    public static BaseResponse<Message> detail(Object tag, long id, StringCallback stringCallback) {
        try {
            HttpParams params = new HttpParams();
            // Unlike update, which takes the id as a String, detail takes it as a long.
            params.put("id", id);

            params.put("ApiName", "/v1/api/message/detail");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback == null) {
                // detail uses GET instead of POST; the same parameter map, ApiName and token
                // included, is passed to ApiClient.get.
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                // The anonymous TypeToken subclass keeps the generic argument, so the parser sees
                // BaseResponse<Message> rather than the erased raw type and can fill a Message
                // payload.
                if (response != null && response.isSuccessful())
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Message>>() {
                    }.getType());
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, stringCallback);
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * <p>分页获取消息</p>
     *
     * @param tag         标签
     * @param cp          页码
     * @param ps          分页大小
     * @param messageType 消息类型
     * @param isClient    是否是客户端
     * @param keyword     关键字
     * @param listType    获取类型
     * @param isReaded    是否已读
     * @param stringCallback    回调
     */
    public static BaseResponse<DataList<Message>> list(Object tag, int cp, int ps, String messageType, String isClient, String keyword, int listType, String isReaded, StringCallback stringCallback) {
        try {
            HttpParams params = new HttpParams();
            // cp and ps are sent as given; this method does not check their range.
            params.put("cp", cp);
            params.put("ps", ps);
            // messageType, isClient and isReaded are strings, so callers pass their text form,
            // while listType is passed as an int.
            params.put("messageType", messageType);
            params.put("isClient", isClient);
            params.put("keyword", keyword);
            params.put("listType", listType);
            params.put("isReaded", isReaded);

            params.put("ApiName", "/v1/api/message/list");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                // Parsed as BaseResponse<DataList<Message>>, so each list entry is built as a
                // Message.
                if (response != null && response.isSuccessful())
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Message>>>() {
                    }.getType());
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, stringCallback);
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * <p>根据组织ID分页获取消息</p>
     *
     * @param tag            标签
     * @param organizationId 组织id
     * @param cp             页码
     * @param ps             分页大小
     */
    public static BaseResponse<DataList<Message>> organizationIdMessage(Object tag, long organizationId, int cp, int ps, StringCallback stringCallback) {
        try {
            HttpParams params = new HttpParams();
            // The organization id is sent with the paging values cp and ps, without any check.
            params.put("organizationId", organizationId);
            params.put("cp", cp);
            params.put("ps", ps);

            params.put("ApiName", "/v1/api/message/organization-id-message");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback == null) {
                // Same blocking GET flow as list, with the same paged result type.
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful())
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Message>>>() {
                    }.getType());
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, stringCallback);
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取消息统计信息
     *
     * @param tag 标签
     */
    public static BaseResponse<Message> statistic(Object tag, StringCallback stringCallback) {
        try {
            // No request fields are added; the parameters hold only ApiName, the system parameters
            // and the token.
            HttpParams params = new HttpParams();

            params.put("ApiName", "/v1/api/message/statistic");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                // The payload is parsed into the same Message type that detail uses.
                if (response != null && response.isSuccessful())
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Message>>() {
                    }.getType());
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, stringCallback);
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 编辑消息
     *
     * @param tag          标签
     * @param id           id
     * @param title        标题
     * @param abstracts    消息摘要
     * @param contents     消息内容
     * @param isPublished  是否已发布
     * @param publishTime  发布时间
     * @param stringCallback 回调
     */
    public static BaseResponse update(Object tag, String id, String title, String abstracts, String contents, String isPublished, String publishTime, StringCallback stringCallback) {
        try {
            HttpParams params = new HttpParams();
            // id is passed as a String here, not a long as in detail.
            params.put("id", id);
            params.put("title", title);
            params.put("abstracts", abstracts);
            params.put("contents", contents);
            params.put("isPublished", isPublished);
            params.put("publishTime", publishTime);

            params.put("ApiName", "/v1/api/message/update");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback == null) {
                // update, like create and delete, sends a POST.
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                // As with create, no typed payload is expected, so the body is parsed as a raw
                // BaseResponse.
                if (response != null && response.isSuccessful())
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, stringCallback);
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
