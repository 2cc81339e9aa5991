/*
 * Models a book list record and wraps the remote book-list endpoints as static request methods.
 * Each request method fills an HttpParams with its own fields and an "ApiName" path. It then lets
 * ApiClient add system parameters, and last adds a "Token" computed from the params as filled so
 * far. With a null callback the call blocks in ApiClient.get or post, and a successful body is
 * parsed by ParseUtils.fromJson into a BaseResponse of the type given by a TypeToken. With a
 * callback the request is handed off and the method returns null. The instance fields and
 * accessors hold one parsed record.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.DataList;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

/**
 * 书单资源
 */
public class BookList implements Serializable {
    /**
     * Times in this class stay as the Strings they are set to; nothing here parses or formats
     * them.
     */
    private String AuditTime; //审核时间
    private double BudgetMoney; //预算
    /**
     * The getter and setter hand this list over by reference, so edits a caller makes to the
     * returned list show up in this object.
     */
    private java.util.ArrayList<ContentLists> ContentLists; //数据集
    private OrganizationcCount Count;
    private String CreateTime; //添加时间
    /**
     * Both maps are stored and returned as the same objects that were passed in; this class makes
     * no copies.
     */
    private HashMap<String, String> Data; //自定义数据
    private HashMap<String, String> ExtendData; //扩展数据
    private String ExternalId; //第三方编号
    private long Id;
    /**
     * The three flags are held as Strings: their getters turn them into booleans through
     * ParseUtils.getBoolean, while their setters take the raw String.
     */
    private String IsCreatedOnLine;
    private String IsDeleted; //是否删除
    private String IsSynchronized; //是否同步
    private Organization Organization;
    private long OrganizationId; //所属单位
    private String OrganizationTitle; //所属单位
    private String RecordCount; //记录条数
    /**
     * Held as a byte, so a state must fit in -128 to 127 here, although update sends state as an
     * int.
     */
    private byte State; //状态
    private String SynchronizedTime; //同步时间
    private String Title; //标题
    private double TotalMoney; //合计
    private String Url;
    private long UserId; //所属用户
    /**
     * Sends a GET naming /v1/api/booklist/count with the id, and in blocking mode returns the
     * parsed BaseResponse holding a DataList of BookList. It returns null when a callback is
     * given, when the response is null or unsuccessful, or when an IOException occurs.
     */
    public static BaseResponse<DataList<BookList>> count(Object tag, String id, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("ApiName", "/v1/api/booklist/count");
            // System parameters go in before getToken runs so that getToken sees them, and the
            // Token itself is put after every other field.
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            // A null callback selects the blocking path; any non-null callback switches to the
            // asynchronous overload.
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                // An unsuccessful response has its body closed here; the next check then fails, so
                // control falls through to return null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // The anonymous TypeToken subclass keeps the full nested generic type at
                    // runtime, which a plain class literal would lose through erasure.
                    Type type = new TypeToken<BaseResponse<DataList<BookList>>>() {
                    }.getType();
                    // string() reads the whole body at once, and a body can be read only once, so
                    // nothing may read it before this point.
                    BaseResponse<DataList<BookList>> responseRes = ParseUtils.fromJson(response.body().string(), type);
                    return responseRes;
                }
            } else {
                // Results reach the callback; this method still returns null below.
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * POSTs /v1/api/booklist/create with title, budget, organization and user all passed as
     * Strings, and parses the blocking result with Integer data.
     */
    public static BaseResponse<Integer> create(Object tag, String title, String budgetMoney, String organizationId, String userId, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("title", title);
            params.put("budgetMoney", budgetMoney);
            params.put("organizationId", organizationId);
            params.put("userId", userId);
            params.put("ApiName", "/v1/api/booklist/create");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<Integer>>() {
                    }.getType();
                    BaseResponse<Integer> responseRes = ParseUtils.fromJson(response.body().string(), type);
                    return responseRes;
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
     * POSTs /v1/api/booklist/delete, sending ids as one String value under the key "ids". The
     * blocking result is parsed as a raw BaseResponse with no typed data.
     */
    public static BaseResponse delete(Object tag, String ids, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("ids", ids);
            params.put("ApiName", "/v1/api/booklist/delete");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    BaseResponse responseRes = ParseUtils.fromJson(response.body().string(), type);
                    return responseRes;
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
     * GETs /v1/api/booklist/detail for one id and parses the data as a single BookList.
     */
    public static BaseResponse<BookList> detail(Object tag, String id, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("ApiName", "/v1/api/booklist/detail");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<BookList>>() {
                    }.getType();
                    BaseResponse<BookList> responseRes = ParseUtils.fromJson(response.body().string(), type);
                    return responseRes;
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
     * GETs the path /v1/api/booklist/export for the id, and returns a raw BaseResponse in blocking
     * mode. The method name is spelled exrport, so callers must use that spelling.
     */
    public static BaseResponse exrport(Object tag, String id, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("ApiName", "/v1/api/booklist/export");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    BaseResponse responseRes = ParseUtils.fromJson(response.body().string(), type);
                    return responseRes;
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
     * GETs /v1/api/booklist/get-resource with the id, a type String and paging sent as ps and cp.
     * pageSize comes before pageNo here, the reverse of list: getResource(tag, "7", 20, 1, t,
     * null) sends ps=20 and cp=1.
     */
    public static BaseResponse<DataList<BookList>> getResource(Object tag, String id, int pageSize, int pageNo, String type, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("ps", pageSize);
            params.put("cp", pageNo);
            params.put("type", type);
            params.put("ApiName", "/v1/api/booklist/get-resource");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // The local is named typeToken because the String parameter already uses the
                    // name type in this method.
                    Type typeToken = new TypeToken<BaseResponse<DataList<BookList>>>() {
                    }.getType();
                    BaseResponse<DataList<BookList>> responseRes = ParseUtils.fromJson(response.body().string(), typeToken);
                    return responseRes;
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
     * POSTs /v1/api/booklist/import-third with the File placed in the params under "file", next to
     * the system fields and Token.
     */
    public static BaseResponse importThird(Object tag, File file, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("file", file);
            params.put("ApiName", "/v1/api/booklist/import-third");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    BaseResponse responseRes = ParseUtils.fromJson(response.body().string(), type);
                    return responseRes;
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
     * GETs /v1/api/booklist/list with keyword, state and a start and end time as Strings. pageNo
     * comes first here, so list(tag, 2, 10, ...) sends cp=2 and ps=10.
     */
    public static BaseResponse<DataList<BookList>> list(Object tag, int pageNo, int pageSize, String keyword, int state, String startTime, String endTime, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("cp", pageNo);
            params.put("ps", pageSize);
            params.put("keyword", keyword);
            params.put("state", state);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            params.put("ApiName", "/v1/api/booklist/list");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<DataList<BookList>>>() {
                    }.getType();
                    BaseResponse<DataList<BookList>> responseRes = ParseUtils.fromJson(response.body().string(), type);
                    return responseRes;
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
     * POSTs /v1/api/booklist/update with a numeric budget and an int state for the id, and parses
     * the returned data as a single BookList.
     */
    public static BaseResponse<BookList> update(Object tag, String id, double budgetMoney, int state, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("budgetMoney", budgetMoney);
            params.put("state", state);
            params.put("ApiName", "/v1/api/booklist/update");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<BookList>>() {
                    }.getType();
                    BaseResponse<BookList> responseRes = ParseUtils.fromJson(response.body().string(), type);
                    return responseRes;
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
     * 审核时间
     */
    public String getAuditTime() {
        return AuditTime;
    }

    /**
     * 预算
     */
    public double getBudgetMoney() {
        return BudgetMoney;
    }

    /**
     * 数据集
     */
    public java.util.ArrayList<ContentLists> getContentLists() {
        // Returns the stored list itself, which stays null until it is set or filled by parsing.
        return ContentLists;
    }

    public OrganizationcCount getCount() {
        return Count;
    }

    /**
     * 添加时间
     */
    public String getCreateTime() {
        return CreateTime;
    }

    /**
     * 自定义数据
     */
    public HashMap<String, String> getData() {
        return Data;
    }

    /**
     * 扩展数据
     */
    public HashMap<String, String> getExtendData() {
        return ExtendData;
    }

    /**
     * 第三方编号
     */
    public String getExternalId() {
        return ExternalId;
    }

    public long getId() {
        return Id;
    }

    /**
     * Converts the stored String on each call; no getter returns the raw String, which is set only
     * through setIsCreatedOnLine.
     */
    public boolean getIsCreatedOnLine() {
        return ParseUtils.getBoolean(IsCreatedOnLine);
    }

    /**
     * 是否删除
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    /**
     * 是否同步
     */
    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    /**
     * 所属单位
     */
    public Organization getOrganization() {
        return Organization;
    }

    /**
     * 所属单位
     */
    public long getOrganizationId() {
        return OrganizationId;
    }

    /**
     * 所属单位
     */
    public String getOrganizationTitle() {
        return OrganizationTitle;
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
    public byte getState() {
        // Returns the byte as stored; setState applies no range check.
        return State;
    }

    /**
     * 同步时间
     */
    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    /**
     * 标题
     */
    public String getTitle() {
        return Title;
    }

    /**
     * 合计
     */
    public double getTotalMoney() {
        return TotalMoney;
    }

    public String getUrl() {
        return Url;
    }

    /**
     * 所属用户
     */
    public long getUserId() {
        return UserId;
    }

    /**
     * 审核时间
     */
    public void setAuditTime(String AuditTime) {
        this.AuditTime = AuditTime;
    }

    /**
     * 预算
     */
    public void setBudgetMoney(double BudgetMoney) {
        this.BudgetMoney = BudgetMoney;
    }

    /**
     * 数据集
     */
    public void setContentLists(java.util.ArrayList<ContentLists> ContentLists) {
        this.ContentLists = ContentLists;
    }

    public void setCount(OrganizationcCount Count) {
        this.Count = Count;
    }

    /**
     * 添加时间
     */
    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    /**
     * 自定义数据
     */
    public void setData(HashMap<String, String> Data) {
        this.Data = Data;
    }

    /**
     * 扩展数据
     */
    public void setExtendData(HashMap<String, String> ExtendData) {
        this.ExtendData = ExtendData;
    }

    /**
     * 第三方编号
     */
    public void setExternalId(String ExternalId) {
        this.ExternalId = ExternalId;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    /**
     * Takes the raw String that getIsCreatedOnLine later converts with ParseUtils.getBoolean.
     */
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
     * 所属单位
     */
    public void setOrganization(Organization Organization) {
        this.Organization = Organization;
    }

    /**
     * 所属单位
     */
    public void setOrganizationId(long OrganizationId) {
        this.OrganizationId = OrganizationId;
    }

    /**
     * 所属单位
     */
    public void setOrganizationTitle(String OrganizationTitle) {
        this.OrganizationTitle = OrganizationTitle;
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
    public void setState(byte State) {
        // Takes a byte, so an int state from elsewhere needs a cast, and a narrowing cast keeps
        // only its low eight bits.
        this.State = State;
    }

    /**
     * 同步时间
     */
    public void setSynchronizedTime(String SynchronizedTime) {
        this.SynchronizedTime = SynchronizedTime;
    }

    /**
     * 标题
     */
    public void setTitle(String Title) {
        this.Title = Title;
    }

    /**
     * 合计
     */
    public void setTotalMoney(double TotalMoney) {
        this.TotalMoney = TotalMoney;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    /**
     * 所属用户
     */
    public void setUserId(long UserId) {
        this.UserId = UserId;
    }
}
