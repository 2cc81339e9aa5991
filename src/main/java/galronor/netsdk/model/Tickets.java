/*
 * Holds one coupon record returned by the server and provides static calls that create, delete,
 * fetch, list and update such records over HTTP. Each static method runs the same steps in order.
 * It fills an HttpParams with its own arguments, adds the endpoint path under the ApiName key,
 * lets ApiClient add system parameters, and only then passes the filled set to ApiClient.getToken.
 * With no callback the call waits for the Response and parses a successful body into a
 * BaseResponse; detial and list type its data as Tickets or as a DataList of Tickets. With a
 * callback the request is handed off and null is returned, the same null that signals a failure.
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
 * Instances are produced by the parsing in detial and list. The two flag fields keep the raw
 * string that was received and become booleans only when read.
 */
public class Tickets implements Serializable {

    /**
     * 封面地址
     */
    private String CoverUrl;
    /**
     * 创建时间
     */
    private String CreateTime;
    /**
     * 描述
     */
    private String Description;
    /**
     * 外部数据Id
     */
    private String ExternalId;
    /**
     * 主Id
     */
    private long Id;
    /**
     * 是否已删除
     */
    private String IsDeleted;
    /**
     * 是否已同步
     */
    private String IsSynchronized;
    /**
     * 限制数量
     */
    private int LimitQuantity;
    /**
     * 组织Id
     */
    private long OrganizationId;
    /**
     * 总数
     */
    private String RecordCount;
    /**
     * 同步时间
     */
    private String SynchronizedTime;
    /**
     * 券类型
     */
    private int TicketType;
    /**
     * 标题
     */
    private String Title;
    /**
     * 修改时间
     */
    private String UpdateTime;

    public String getCoverUrl() {
        return this.CoverUrl;
    }

    public String getCreateTime() {
        return this.CreateTime;
    }

    public String getDescription() {
        return this.Description;
    }

    public String getExternalId() {
        return this.ExternalId;
    }

    public long getId() {
        return this.Id;
    }

    /**
     * Converts the stored string through ParseUtils.getBoolean on every call, so this getter
     * returns a boolean while setIsDeleted takes a String. The conversion rules live in
     * ParseUtils.
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(this.IsDeleted);
    }

    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(this.IsSynchronized);
    }

    public int getLimitQuantity() {
        return this.LimitQuantity;
    }

    public long getOrganizationId() {
        return this.OrganizationId;
    }

    public String getRecordCount() {
        return this.RecordCount;
    }

    public String getSynchronizedTime() {
        return this.SynchronizedTime;
    }

    public int getTicketType() {
        return this.TicketType;
    }

    public String getTitle() {
        return this.Title;
    }

    public String getUpdateTime() {
        return this.UpdateTime;
    }

    public void setCoverUrl(String value) {
        this.CoverUrl = value;
    }

    public void setCreateTime(String value) {
        this.CreateTime = value;
    }

    public void setDescription(String value) {
        this.Description = value;
    }

    public void setExternalId(String value) {
        this.ExternalId = value;
    }

    public void setId(long value) {
        this.Id = value;
    }

    /**
     * Stores the raw string unchanged; it is interpreted only later, when getIsDeleted passes it
     * to ParseUtils.
     */
    public void setIsDeleted(String value) {
        this.IsDeleted = value;
    }

    public void setIsSynchronized(String value) {
        this.IsSynchronized = value;
    }

    public void setLimitQuantity(int value) {
        this.LimitQuantity = value;
    }

    public void setOrganizationId(long value) {
        this.OrganizationId = value;
    }

    /**
     * RecordCount is kept as a String, unlike the int and long counters, and is returned exactly
     * as stored with no parsing.
     */
    public void setRecordCount(String value) {
        this.RecordCount = value;
    }

    public void setSynchronizedTime(String value) {
        this.SynchronizedTime = value;
    }

    public void setTicketType(int value) {
        this.TicketType = value;
    }

    public void setTitle(String value) {
        this.Title = value;
    }

    public void setUpdateTime(String value) {
        this.UpdateTime = value;
    }

    /**
     * 创建优惠券
     *
     * @param tag          identifier
     * @param id           标识
     * @param ticketType   券类型
     * @param organization 组织Id
     * @param cover        封面地址
     * @param limit        限制数量
     * @param title        标题
     * @param description  描述
     * @param callback     回调，如果不为空则异步发起请求
     * @return 如果回调为空直接返回服务端响应结果
     */
    public static BaseResponse create(Object tag,
                                      int id,
                                      int ticketType,
                                      long organization,
                                      String cover,
                                      int limit,
                                      String title,
                                      String description,
                                      StringCallback callback) {
        // Sends the coupon fields with POST. A successful body is parsed as a raw BaseResponse
        // with no type argument, so no data is mapped to Tickets. Every asynchronous call returns
        // null.
        try {

            // Builds a new parameter set on each call; nothing in this method is shared between
            // requests.
            HttpParams args = new HttpParams();
            args.put("id", id);
            args.put("ticketType", ticketType);
            args.put("organizationId", organization);
            args.put("coverUrl", cover);
            args.put("limitQuantity", limit);
            args.put("title", title);
            args.put("description", description);

            // The operation is named by this parameter, not by the URL, because the request goes
            // to the bare API_BASE_URL. It has to be added before the token step, or getToken
            // would not receive it.
            args.put("ApiName", "/v1/api/tickets/create");
            // Adds the shared system parameters after the business ones and before the token, so
            // getToken receives them too.
            ApiClient.setSystemParameters(args);
            // Token is the last entry added, and ApiClient.getToken computes it from everything
            // already in args. Any parameter put after this line would not be part of that
            // computation.
            args.put("Token", ApiClient.getToken(args));

            // A null callback selects the blocking branch, which waits for a Response and returns
            // the parsed result. A non-null callback selects the asynchronous branch below.
            if (null == callback) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, args);
                // A reply with a status outside 200 to 299, for example 500, has its body closed
                // here. The check below then skips it, and the method falls through to return
                // null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (null != response) {
                    if (response.isSuccessful()) {
                        // Reads the whole body as a string and parses it against the type captured
                        // by the anonymous TypeToken subclass.
                        return ParseUtils.fromJson(response.body().string(),
                                new TypeToken<BaseResponse>() {
                                }.getType());
                    }
                }
            } else {
                // Passes args and the callback to ApiClient and returns at once. The outcome
                // reaches only the callback, and this method returns null.
                ApiClient.post(tag, BaseUrl.API_BASE_URL, args, callback);
            }
        } catch (IOException e) {
            // An IOException, whether from sending the request or from reading the body, is
            // printed and swallowed. The caller sees the same null as for a failed status.
            e.printStackTrace();
        }
        // Reached on the asynchronous branch, on a null or unsuccessful response, and after an
        // IOException. Blocking callers get null for all of these, with no reason attached.
        return null;
    }

    /**
     * 删除优惠券
     *
     * @param ids      标识
     * @param callback 回调，如果不为空则异步发起请求
     * @return 如果回调为空直接返回服务端响应结果
     */
    public static BaseResponse delete(Object tag,
                                      String ids,
                                      StringCallback callback) {
        // Removes coupons with one POST. The whole ids string is sent unchanged as a single
        // parameter value.
        try {

            HttpParams args = new HttpParams();
            args.put("ids", ids);
            args.put("ApiName", "/v1/api/tickets/delete");
            ApiClient.setSystemParameters(args);

            args.put("Token", ApiClient.getToken(args));

            if (null == callback) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, args);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (null != response) {
                    if (response.isSuccessful()) {
                        return ParseUtils.fromJson(response.body().string(),
                                new TypeToken<BaseResponse>() {
                                }.getType());
                    }
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, args, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 优惠券详情
     *
     * @param id       标识
     * @param callback 回调，如果不为空则异步发起请求
     * @return 如果回调为空直接返回服务端响应结果
     */
    public static BaseResponse<Tickets> detial(Object tag,
                                               long id,
                                               StringCallback callback) {
        // Fetches one coupon with GET rather than POST; the only business parameter is the long
        // id.
        try {

            HttpParams args = new HttpParams();
            args.put("id", id);
            args.put("ApiName", "/v1/api/tickets/detail");
            ApiClient.setSystemParameters(args);

            args.put("Token", ApiClient.getToken(args));

            if (null == callback) {
                // Reads use ApiClient.get, while create, delete and update use ApiClient.post.
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, args);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (null != response) {
                    if (response.isSuccessful()) {
                        // Parses into BaseResponse<Tickets>. The anonymous TypeToken subclass
                        // keeps the Tickets type argument at runtime, which a plain class literal
                        // would lose to erasure.
                        return ParseUtils.fromJson(response.body().string(),
                                new TypeToken<BaseResponse<Tickets>>() {
                                }.getType());
                    }
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, args, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 优惠券列表
     *
     * @param cp       当前页码
     * @param ps       每页记录数
     * @param keyword  关键词
     * @param callback 回调，如果不为空则异步发起请求
     * @return 如果回调为空直接返回服务端响应结果
     */
    public static BaseResponse<DataList<Tickets>> list(Object tag,
                                                       int cp,
                                                       int ps,
                                                       String keyword,
                                                       StringCallback callback) {
        // Pages through coupons with GET. cp is the page number and ps the page size; both are
        // sent as given with no range check, and keyword is passed through unchanged.
        try {

            HttpParams args = new HttpParams();
            args.put("cp", cp);
            args.put("ps", ps);
            args.put("keyword", keyword);
            args.put("ApiName", "/v1/api/tickets/list");
            ApiClient.setSystemParameters(args);

            args.put("Token", ApiClient.getToken(args));

            if (null == callback) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, args);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (null != response) {
                    if (response.isSuccessful()) {
                        // Parsed as a BaseResponse wrapping a DataList of Tickets, so the entries
                        // of the page arrive as Tickets instances.
                        return ParseUtils.fromJson(response.body().string(),
                                new TypeToken<BaseResponse<DataList<Tickets>>>() {
                                }.getType());
                    }
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, args, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 优惠券修改
     *
     * @param tag          identifier
     * @param id           标识
     * @param title        标题
     * @param description  描述
     * @param organization 组织Id
     * @param ticketType   券类型
     * @param cover        封面地址
     * @param limit        限制数量
     * @param callback     回调，如果不为空则异步发起请求
     * @return 如果回调为空直接返回服务端响应结果
     */
    public static BaseResponse update(Object tag,
                                      int id,
                                      String title,
                                      String description,
                                      long organization,
                                      int ticketType,
                                      String cover,
                                      int limit,
                                      StringCallback callback) {
        // Sends the same request keys as create to the update path. Only the Java argument order
        // differs: title and description come before organization, ticketType, cover and limit.
        try {

            HttpParams args = new HttpParams();
            args.put("id", id);
            args.put("title", title);
            args.put("description", description);
            args.put("organizationId", organization);
            args.put("ticketType", ticketType);
            args.put("coverUrl", cover);
            args.put("limitQuantity", limit);
            args.put("ApiName", "/v1/api/tickets/update");
            ApiClient.setSystemParameters(args);

            args.put("Token", ApiClient.getToken(args));

            if (null == callback) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, args);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (null != response) {
                    if (response.isSuccessful()) {
                        return ParseUtils.fromJson(response.body().string(),
                                new TypeToken<BaseResponse>() {
                                }.getType());
                    }
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, args, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
