/*
 * Defines a serializable discount-strategy record, plus static calls that create, update, delete,
 * fetch and list such records on the server. Each call puts its arguments and an ApiName path into
 * an HttpParams set. It then lets ApiClient add system parameters, adds a Token computed from that
 * set, and sends everything to the shared base URL: POST for writes, GET for reads. A null
 * callback makes the call block and parse the reply into a BaseResponse. A non-null callback hands
 * the request to ApiClient and returns null at once. Several flags are stored as text and turned
 * into booleans only when read.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.DataList;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

/**
 * Holds one strategy as fields with getters and setters. ChildList holds further SaleStrategy
 * objects, so one instance can carry a whole tree. Because the class is Serializable, Java
 * serialization also writes the ObjectList elements and every nested ChildList entry, and those
 * must be serializable too.
 */
public class SaleStrategy implements Serializable {

    /**
     * Id
     */
    private long Id;

    /**
     * 标题
     */
    private String Title;

    /**
     * 描述
     */
    private String Description;

    /**
     * This field holds text. ObjectList's element type Content is a separate type with the same
     * name; Java resolves a name in a type position to the class, not to this field.
     */
    private String Content;

    /**
     * 开始时间
     */
    private String StartTime;

    /**
     * 结束时间
     */
    private String EndTime;

    /**
     * 计算公式
     */
    private String ComputationalFormula;

    /**
     * 策略类型
     */
    private int StrategyType;

    /**
     * 封面
     */
    private String CoverUrl;

    /**
     * 广告条
     */
    private String BannerUrl;

    /**
     * 优先级
     */
    private long Priority;

    /**
     * 级别
     */
    private String Level;

    /**
     * 是否可修改
     */
    private String AllowUpdate;

    /**
     * 是否已同步
     */
    private String IsSynchronized;
    /**
     * 同步时间
     */
    private String SynchronizedTime;

    /**
     * 外联Id
     */
    private String ExternalId;
    /**
     * 来源优惠策略Id
     */
    private long FromSaleStrategyId;

    /**
     * 关联对象列表
     */
    private ArrayList<Content> ObjectList;

    /**
     * 父级Id
     */
    private String ParentId;

    /**
     * 是否被选中
     */
    private String IsChecked;

    /**
     * 子分类
     */
    private ArrayList<SaleStrategy> ChildList;

    /**
     * 扩展属性
     */
    private HashMap<String, String> ExtendData;

    /**
     * 选中分类列表
     */
    private ArrayList<Integer> CheckedCategoryId;

    /**
     * 总数
     */
    private String recordCount;

    /**
     * 策略code
     */
    private String StrategyCode;

    private String TypeDescription;

    /**
     * Kept as the text that was set or deserialized; getEnabled converts it to a boolean on each
     * read.
     */
    private String Enabled;

    /**
     * 创建时间
     */
    private String CreateTime;

    /**
     * 删除位
     */
    private String IsDeleted;

    public long getId() {
        return this.Id;
    }
    public void setId(long value) {
        this.Id = value;
    }

    public String getTitle() {
        return this.Title;
    }
    public void setTitle(String value) {
        this.Title = value;
    }

    public String getDescription() {
        return this.Description;
    }
    public void setDescription(String value) {
        this.Description = value;
    }

    public String getContent() {
        return this.Content;
    }
    public void setContent(String value) {
        this.Content = value;
    }

    public String getStartTime() {
        return this.StartTime;
    }
    public void setStartTime(String value) {
        this.StartTime = value;
    }

    public String getEndTime() {
        return this.EndTime;
    }
    public void setEndTime(String value) {
        this.EndTime = value;
    }

    public String getComputationalFormula() {
        return this.ComputationalFormula;
    }
    public void setComputationalFormula(String value) {
        this.ComputationalFormula = value;
    }

    public int getStrategyType() {
        return this.StrategyType;
    }
    public void setStrategyType(int value) {
        this.StrategyType = value;
    }

    public String getCoverUrl() {
        return this.CoverUrl;
    }
    public void setCoverUrl(String value) {
        this.CoverUrl = value;
    }

    public String getBannerUrl() {
        return this.BannerUrl;
    }
    public void setBannerUrl(String value) {
        this.BannerUrl = value;
    }

    public long getPriority() {
        return this.Priority;
    }
    public void setPriority(long value) {
        this.Priority = value;
    }

    public String getLevel() {
        return this.Level;
    }
    public void setLevel(String value) {
        this.Level = value;
    }

    /**
     * Returns a boolean although the field and setter use String. The stored text goes through
     * ParseUtils.getBoolean on every read, so what is stored is never a normalized flag.
     */
    public boolean getAllowUpdate() {
        return ParseUtils.getBoolean(AllowUpdate);
    }
    public void setAllowUpdate(String value) {
        this.AllowUpdate = value;
    }

    /**
     * Same text-to-boolean conversion on read as getAllowUpdate; the setter keeps the raw string.
     */
    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }
    public void setIsSynchronized(String value) {
        this.IsSynchronized = value;
    }

    public String getSynchronizedTime() {
        return this.SynchronizedTime;
    }
    public void setSynchronizedTime(String value) {
        this.SynchronizedTime = value;
    }

    public String getExternalId() {
        return this.ExternalId;
    }
    public void setExternalId(String value) {
        this.ExternalId = value;
    }

    public long getFromSaleStrategyId() {
        return this.FromSaleStrategyId;
    }
    public void setFromSaleStrategyId(long value) {
        this.FromSaleStrategyId = value;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes elements changes this
     * object's ObjectList.
     */
    public ArrayList<Content> getObjectList() {
        return this.ObjectList;
    }
    public void setObjectList(ArrayList<Content> value) {
        this.ObjectList = value;
    }

    public String getParentId() {
        return this.ParentId;
    }
    public void setParentId(String value) {
        this.ParentId = value;
    }

    /**
     * Unlike AllowUpdate, Enabled and IsDeleted, this flag is returned as the stored string with
     * no boolean conversion.
     */
    public String getIsChecked() {
        return this.IsChecked;
    }
    public void setIsChecked(String value) {
        this.IsChecked = value;
    }

    /**
     * Returns the same list reference that holds the child nodes, so edits through it change this
     * tree in place.
     */
    public ArrayList<SaleStrategy> getChildList() {
        return this.ChildList;
    }
    public void setChildList(ArrayList<SaleStrategy> value) {
        this.ChildList = value;
    }

    /**
     * Returns the stored map itself, so changes by a caller are seen by this object.
     */
    public HashMap<String, String> getExtendData() {
        return this.ExtendData;
    }
    public void setExtendData(HashMap<String, String> value) {
        this.ExtendData = value;
    }

    public ArrayList<Integer> getCheckedCategoryId() {
        return this.CheckedCategoryId;
    }
    public void setCheckedCategoryId(ArrayList<Integer> value) {
        this.CheckedCategoryId = value;
    }

    public String getRecordCount() {
        return this.recordCount;
    }
    public void setRecordCount(String value) {
        this.recordCount = value;
    }

    public String getStrategyCode() {
        return this.StrategyCode;
    }
    public void setStrategyCode(String value) {
        this.StrategyCode = value;
    }

    public String getTypeDescription() {
        return this.TypeDescription;
    }
    public void setTypeDescription(String value) {
        this.TypeDescription = value;
    }

    public boolean getEnabled() {
        return ParseUtils.getBoolean(Enabled);
    }
    public void setEnabled(String value) {
        this.Enabled = value;
    }

    public String getCreateTime() {
        return CreateTime;
    }
    public void setCreateTime(String value) {
        this.CreateTime = value;
    }

    /**
     * Converts the stored deletion flag text through ParseUtils.getBoolean on each read.
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    public void setIsDeleted(String value) {
        this.IsDeleted = value;
    }

    /**
     * Description:添加优惠策略
     * @param title 标题
     * @param description 描述
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param computationalFormula 计算公式
     * @param enabled 是否启用
     * @param strategyType 策略类型
     * @param coverUrl 封面图
     * @param bannerUrl 广告条
     * @param priority 优先级
     */
    public static BaseResponse create(Object tag, String title, String description, String startTime,
                                      String endTime, String computationalFormula, String enabled,
                                      int strategyType, String coverUrl, String bannerUrl, int priority,
                                      StringCallback callback) {
        // Any IOException from sending or reading is caught and printed, and control falls through
        // to return null. A null result can therefore mean transport failure, an unsuccessful
        // status, or the asynchronous path.
        try {
            HttpParams params = new HttpParams();
            params.put("title", title);
            params.put("description", description);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            params.put("computationalFormula", computationalFormula);
            params.put("enabled", enabled);
            params.put("strategyType", strategyType);
            params.put("coverUrl", coverUrl);
            params.put("bannerUrl", bannerUrl);
            // Priority is passed as an int here even though the field holds a long.
            params.put("priority", priority);
            // Every call in this class goes to the same base URL; the ApiName value is what names
            // the operation in the request.
            params.put("ApiName", "/v1/api/salestrategy/create");

            // System parameters are added before the token line because getToken is handed this
            // same set. Anything added after that call is not part of what it received.
            ApiClient.setSystemParameters(params);
            // The token is added last, after getToken has seen all other parameters.
            params.put("Token", ApiClient.getToken(params));

            // A null callback selects the blocking path that returns a parsed result; a non-null
            // callback selects the asynchronous path.
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                // On an unsuccessful status the body is closed unread and parsing is skipped. For
                // example, a 500 reply is closed here and the method ends with null, while a 200
                // reply goes on to be read and parsed.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null) {
                    if (response.isSuccessful()) {
                        // string() reads the whole body and closes it, so the body cannot be read
                        // a second time.
                        String data = response.body().string();
                        // The anonymous TypeToken subclass keeps the full type at runtime. Here it
                        // is the raw BaseResponse, so no element type is given for the payload.
                        Type type = new TypeToken<BaseResponse>() {
                        }.getType();
                        BaseResponse result = ParseUtils.fromJson(data, type);
                        return result;
                    }
                }
            } else {
                // On the asynchronous path the reply goes to the callback, not to the caller, and
                // this method returns null.
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Description:修改优惠策略
     * @param id 优惠策略ID
     * @param title 优惠策略标题
     * @param description 优惠策略描述
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param strategyType 策略类型
     * @param computationalFormula 计算公式
     * @param enabled 是否启用
     * @param coverUrl 封面图
     * @param bannerUrl 广告条
     * @param priority 优先级
     */
    public static BaseResponse update(Object tag, long id, String title, String description, String startTime,
                                      String endTime, int strategyType, String computationalFormula, String enabled,
                                      String coverUrl, String bannerUrl, int priority, StringCallback callback) {
        // Uses the same request and reply steps as create, adding id to pick the record.
        // strategyType comes before computationalFormula and enabled here, the reverse of create's
        // order, so a positional argument list cannot be copied between the two calls.
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("title", title);
            params.put("description", description);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            params.put("strategyType", strategyType);
            params.put("computationalFormula", computationalFormula);
            params.put("enabled", enabled);
            params.put("coverUrl", coverUrl);
            params.put("bannerUrl", bannerUrl);
            params.put("priority", priority);
            // The update path name in ApiName is the only thing that tells this request apart from
            // create's at the shared URL.
            params.put("ApiName", "/v1/api/salestrategy/update");

            // As in create, system parameters must be in place before getToken is called on the
            // set.
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                // An unsuccessful reply is closed unread, and the method returns null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null) {
                    if (response.isSuccessful()) {
                        String data = response.body().string();
                        Type type = new TypeToken<BaseResponse>() {
                        }.getType();
                        BaseResponse result = ParseUtils.fromJson(data, type);
                        return result;
                    }
                }
            } else {
                // Asynchronous update: the callback receives the reply and the method returns
                // null.
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Description:删除销售策略
     * @param ids 优惠策略ID集
     */
    public static BaseResponse delete(Object tag, String ids, StringCallback callback) {
        // The whole ID set travels as one string value; any separator between several IDs is left
        // to the caller.
        try {
            HttpParams params = new HttpParams();
            params.put("ids", ids);
            params.put("ApiName", "/v1/api/salestrategy/delete");

            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            // With no callback, the result is parsed into a raw BaseResponse just as create and
            // update do.
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null) {
                    if (response.isSuccessful()) {
                        String data = response.body().string();
                        Type type = new TypeToken<BaseResponse>() {
                        }.getType();
                        BaseResponse result = ParseUtils.fromJson(data, type);
                        return result;
                    }
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Description:获取优惠策略详细
     */
    public static BaseResponse<SaleStrategy> detail(Object tag, long id, int cp, int ps, String filterField,
                                                    String filterValue, String sortField, String sortType,
                                                    StringCallback callback) {
        // Uses GET rather than POST. The paging values cp and ps and the filter and sort fields
        // are sent alongside id.
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("cp", cp);
            params.put("ps", ps);
            params.put("filterField", filterField);
            params.put("filterValue", filterValue);
            params.put("sortField", sortField);
            params.put("sortType", sortType);
            params.put("ApiName", "/v1/api/salestrategy/detail");

            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                // Blocking GET, with the same close-on-failure rule and null result as the write
                // calls.
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null) {
                    if (response.isSuccessful()) {
                        String data = response.body().string();
                        // Gives the parser BaseResponse<SaleStrategy>, so the payload is read as
                        // one SaleStrategy rather than left untyped.
                        Type type = new TypeToken<BaseResponse<SaleStrategy>>() {
                        }.getType();
                        BaseResponse<SaleStrategy> result = ParseUtils.fromJson(data, type);
                        return result;
                    }
                }
            } else {
                // Asynchronous GET: the reply goes to the callback unparsed by this method.
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Description:获取优惠策略列表
     * @param listType 列表类型
     * @param cp 当前索引
     * @param ps 每页显示数量
     * @param topicId 主题ID
     * @param keyword 关键字
     * @param enabled 是否启用
     * @param isClient 是否是客户端
     */
    public static BaseResponse<DataList<SaleStrategy>> list(Object tag, String listType, int cp, int ps,
                                                            long topicId, String keyword, String enabled,
                                                            String isClient, StringCallback callback) {
        // listType, keyword, enabled and isClient are sent as the given strings; topicId is sent
        // as a long, and cp and ps as ints.
        try {
            HttpParams params = new HttpParams();
            params.put("listType", listType);
            params.put("cp", cp);
            params.put("ps", ps);
            params.put("topicId", topicId);
            params.put("keyword", keyword);
            params.put("enabled", enabled);
            params.put("isClient", isClient);
            params.put("ApiName", "/v1/api/salestrategy/list");

            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null) {
                    if (response.isSuccessful()) {
                        String data = response.body().string();
                        // The payload is parsed as a DataList of SaleStrategy; the anonymous
                        // subclass keeps that nested type at runtime.
                        Type type = new TypeToken<BaseResponse<DataList<SaleStrategy>>>() {
                        }.getType();
                        BaseResponse<DataList<SaleStrategy>> result = ParseUtils.fromJson(data, type);
                        return result;
                    }
                }
            } else {
                // Asynchronous list: returns null at once and leaves parsing to whatever handles
                // the callback.
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Description:获取优惠策略绑定的分类
     * @param id 优惠策略ID
     */
    public static BaseResponse<DataList<SaleStrategy>> strategyCategory(Object tag, long id,
                                                                        StringCallback callback) {
        // Sends only id. The reply is parsed with the same DataList<SaleStrategy> type as list, so
        // category entries come back as SaleStrategy objects that can carry ChildList and
        // IsChecked.
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("ApiName", "/v1/api/salestrategy/strategy-category");

            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                // An unsuccessful reply is closed unread and yields null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null) {
                    if (response.isSuccessful()) {
                        String data = response.body().string();
                        Type type = new TypeToken<BaseResponse<DataList<SaleStrategy>>>() {
                        }.getType();
                        BaseResponse<DataList<SaleStrategy>> result = ParseUtils.fromJson(data, type);
                        return result;
                    }
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
