/*
 * Models one entry of a book list, such as a title with its author, ISBN, price and count, and
 * wraps the book-list-content endpoints as static request methods. Each request method puts its
 * fields and an "ApiName" into HttpParams, lets ApiClient add system parameters, then adds a
 * "Token" computed from those params. A null callback makes the call block, and a successful body
 * is parsed through a TypeToken and ParseUtils.fromJson. A non-null callback sends the request
 * asynchronously, and the method returns null. Unlike BookList, the money, state, organization and
 * user fields here are Strings.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.DataList;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

/**
 * 书单资源
 */
public class BookListContent implements Serializable {
    /**
     * Kept as a String; the page request sends a parameter of the same name, aqrId.
     */
    private String AqrId;
    private String AuditTime; //审核时间
    private String Author; //作者
    private long BookListId; //所属书单
    /**
     * Money values in this class are Strings (BudgetMoney, MarketPrice, TotalMoney), whereas
     * BookList keeps BudgetMoney and TotalMoney as doubles.
     */
    private String BudgetMoney;
    private long ContentId; //内容id
    /**
     * Count is a plain int here, whereas BookList's Count field is an OrganizationcCount object.
     */
    private int Count; //数量
    private String CreateTime; //添加时间
    private String ExternalId; //第三方编号
    private String From; //资源来源
    private long Id;
    /**
     * getIsCreatedOnLine returns this String as it is, while IsDeleted and IsSynchronized are
     * turned into booleans by their getters.
     */
    private String IsCreatedOnLine;
    private String IsDeleted; //是否删除
    private String IsSynchronized; //是否同步
    private String Isbn; //ISBN
    private String IssueDate;
    private String MarketPrice; //价格
    private int MediaType; //媒体类型
    private String OrganizationId; //组织id
    private String Publisher; //出版商
    private String RecordCount; //记录条数
    private String State; //状态
    private String SynchronizedTime; //同步时间
    private String Title; //资源名称
    private String TotalMoney; //总价
    private String Url; //资源浏览链接
    private String UserId; //用户id
    /**
     * POSTs /v1/api/booklistcontent/check-in with the book list ids, a data String, an int type
     * and a File, and parses the blocking result with Long data.
     */
    public static BaseResponse<Long> checkIn(Object tag, String bookListIds, String data, int type, File file, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("bookListIds", bookListIds);
            params.put("data", data);
            params.put("type", type);
            params.put("file", file);
            params.put("ApiName", "/v1/api/booklistcontent/check-in");
            ApiClient.setSystemParameters(params);
            // The Token is put after setSystemParameters and after every request field, so
            // getToken receives the fully filled params.
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                // On success the body is parsed and returned. A non-null failed response is closed
                // in the else branch, and a null response skips both branches and reaches return
                // null.
                if (response != null && response.isSuccessful()) {
                    // Named type1 because the int parameter already takes the name type in this
                    // method.
                    Type type1 = new TypeToken<BaseResponse<Long>>() {
                    }.getType();
                    BaseResponse<Long> responseRes = ParseUtils.fromJson(response.body().string(), type1);
                    return responseRes;
                } else if (response != null) {
                    // Closing the whole Response releases it when its body will not be read.
                    response.close();
                }
            } else {
                // The result reaches the callback; this method returns null below.
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * POSTs /v1/api/booklistcontent/create with bookListId, data, file, query and ids together in
     * one request, and returns a raw BaseResponse in blocking mode.
     */
    public static BaseResponse create(Object tag, String bookListId, String data, File file, String query, String ids, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("bookListId", bookListId);
            params.put("data", data);
            params.put("file", file);
            params.put("query", query);
            params.put("ids", ids);
            params.put("ApiName", "/v1/api/booklistcontent/create");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    BaseResponse responseRes = ParseUtils.fromJson(response.body().string(), type);
                    return responseRes;
                } else if (response != null) {
                    response.close();
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * POSTs /v1/api/booklistcontent/delete with groupIds and bookListId as Strings, and parses the
     * returned data as a single BookListContent.
     */
    public static BaseResponse<BookListContent> delete(Object tag, String groupIds, String bookListId, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("groupIds", groupIds);
            params.put("bookListId", bookListId);
            params.put("ApiName", "/v1/api/booklistcontent/delete");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<BookListContent>>() {
                    }.getType();
                    BaseResponse<BookListContent> responseRes = ParseUtils.fromJson(response.body().string(), type);
                    return responseRes;
                } else if (response != null) {
                    response.close();
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * POSTs /v1/api/booklistcontent/filter with a bookId and a File, and parses the result as a
     * DataList of BookListContent.
     */
    public static BaseResponse<DataList<BookListContent>> filter(Object tag, String bookId, File file, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("bookId", bookId);
            params.put("file", file);
            params.put("ApiName", "/v1/api/booklistcontent/filter");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<DataList<BookListContent>>>() {
                    }.getType();
                    BaseResponse<DataList<BookListContent>> responseRes = ParseUtils.fromJson(response.body().string(), type);
                    return responseRes;
                } else if (response != null) {
                    response.close();
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * GETs with booklistId, aqrId and paging, where pageSize comes before pageNo: page(tag, b, a,
     * 20, 3, null) sends ps=20 and cp=3. The ApiName sent is /v1/api/booklist/page, while the
     * result is parsed as BookListContent rows.
     */
    public static BaseResponse<DataList<BookListContent>> page(Object tag, String booklistId, String aqrId, int pageSize, int pageNo, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("booklistId", booklistId);
            params.put("aqrId", aqrId);
            params.put("ps", pageSize);
            params.put("cp", pageNo);
            params.put("ApiName", "/v1/api/booklist/page");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<DataList<BookListContent>>>() {
                    }.getType();
                    BaseResponse<DataList<BookListContent>> responseRes = ParseUtils.fromJson(response.body().string(), type);
                    return responseRes;
                } else if (response != null) {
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

    public String getAqrId() {
        return AqrId;
    }

    /**
     * 审核时间
     */
    public String getAuditTime() {
        return AuditTime;
    }

    /**
     * 作者
     */
    public String getAuthor() {
        return Author;
    }

    /**
     * 所属书单
     */
    public long getBookListId() {
        return BookListId;
    }

    public String getBudgetMoney() {
        return BudgetMoney;
    }

    /**
     * 内容id
     */
    public long getContentId() {
        return ContentId;
    }

    /**
     * 数量
     */
    public int getCount() {
        return Count;
    }

    /**
     * 添加时间
     */
    public String getCreateTime() {
        return CreateTime;
    }

    /**
     * 第三方编号
     */
    public String getExternalId() {
        return ExternalId;
    }

    /**
     * 资源来源
     */
    public String getFrom() {
        return From;
    }

    public long getId() {
        return Id;
    }

    /**
     * Returns the stored String unchanged, with no ParseUtils.getBoolean conversion.
     */
    public String getIsCreatedOnLine() {
        return IsCreatedOnLine;
    }

    /**
     * 是否删除
     */
    public boolean getIsDeleted() {
        // Converts the stored String through ParseUtils.getBoolean on every call; the setter takes
        // the raw String.
        return ParseUtils.getBoolean(IsDeleted);
    }

    /**
     * 是否同步
     */
    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    /**
     * ISBN
     */
    public String getIsbn() {
        return Isbn;
    }

    public String getIssueDate() {
        return IssueDate;
    }

    /**
     * 价格
     */
    public String getMarketPrice() {
        return MarketPrice;
    }

    /**
     * 媒体类型
     */
    public int getMediaType() {
        return MediaType;
    }

    /**
     * 组织id
     */
    public String getOrganizationId() {
        return OrganizationId;
    }

    /**
     * 出版商
     */
    public String getPublisher() {
        return Publisher;
    }

    /**
     * 记录条数
     */
    public String getRecordCount() {
        return RecordCount;
    }

    /**
     * 状态
     */
    public String getState() {
        // State is a String here, whereas BookList holds it as a byte.
        return State;
    }

    /**
     * 同步时间
     */
    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    /**
     * 资源名称
     */
    public String getTitle() {
        return Title;
    }

    /**
     * 总价
     */
    public String getTotalMoney() {
        return TotalMoney;
    }

    /**
     * 资源浏览链接
     */
    public String getUrl() {
        return Url;
    }

    /**
     * 用户id
     */
    public String getUserId() {
        return UserId;
    }

    public void setAqrId(String AqrId) {
        this.AqrId = AqrId;
    }

    /**
     * 审核时间
     */
    public void setAuditTime(String AuditTime) {
        this.AuditTime = AuditTime;
    }

    /**
     * 作者
     */
    public void setAuthor(String Author) {
        this.Author = Author;
    }

    /**
     * 所属书单
     */
    public void setBookListId(long BookListId) {
        this.BookListId = BookListId;
    }

    public void setBudgetMoney(String BudgetMoney) {
        this.BudgetMoney = BudgetMoney;
    }

    /**
     * 内容id
     */
    public void setContentId(long ContentId) {
        this.ContentId = ContentId;
    }

    /**
     * 数量
     */
    public void setCount(int Count) {
        this.Count = Count;
    }

    /**
     * 添加时间
     */
    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    /**
     * 第三方编号
     */
    public void setExternalId(String ExternalId) {
        this.ExternalId = ExternalId;
    }

    /**
     * 资源来源
     */
    public void setFrom(String From) {
        this.From = From;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setIsCreatedOnLine(String IsCreatedOnLine) {
        this.IsCreatedOnLine = IsCreatedOnLine;
    }

    /**
     * 是否删除
     */
    public void setIsDeleted(String IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    /**
     * 是否同步
     */
    public void setIsSynchronized(String IsSynchronized) {
        this.IsSynchronized = IsSynchronized;
    }

    /**
     * ISBN
     */
    public void setIsbn(String Isbn) {
        this.Isbn = Isbn;
    }

    public void setIssueDate(String IssueDate) {
        this.IssueDate = IssueDate;
    }

    /**
     * 价格
     */
    public void setMarketPrice(String MarketPrice) {
        this.MarketPrice = MarketPrice;
    }

    /**
     * 媒体类型
     */
    public void setMediaType(int MediaType) {
        this.MediaType = MediaType;
    }

    /**
     * 组织id
     */
    public void setOrganizationId(String OrganizationId) {
        this.OrganizationId = OrganizationId;
    }

    /**
     * 出版商
     */
    public void setPublisher(String Publisher) {
        this.Publisher = Publisher;
    }

    /**
     * 记录条数
     */
    public void setRecordCount(String RecordCount) {
        this.RecordCount = RecordCount;
    }

    /**
     * 状态
     */
    public void setState(String State) {
        this.State = State;
    }

    /**
     * 同步时间
     */
    public void setSynchronizedTime(String SynchronizedTime) {
        this.SynchronizedTime = SynchronizedTime;
    }

    /**
     * 资源名称
     */
    public void setTitle(String Title) {
        this.Title = Title;
    }

    /**
     * 总价
     */
    public void setTotalMoney(String TotalMoney) {
        this.TotalMoney = TotalMoney;
    }

    /**
     * 资源浏览链接
     */
    public void setUrl(String Url) {
        this.Url = Url;
    }

    /**
     * 用户id
     */
    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
