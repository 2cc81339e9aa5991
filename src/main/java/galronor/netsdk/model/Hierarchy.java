/*
 * Holds one hierarchy record as decoded from the API, and offers static calls that fetch one
 * record, list records, update a record or delete records over HTTP. Each static call fills an
 * HttpParams with its own arguments and puts the endpoint path under ApiName. It then lets
 * ApiClient add the system parameters, and only then adds a Token computed from the completed set,
 * so the token step must stay last. With no callback the request blocks and the body is parsed
 * into a BaseResponse; with a callback the request goes to ApiClient and the method returns null
 * at once. Reads use GET and changes use POST, all against the same base URL.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.DataList;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

/**
 * 层次
 */
public class Hierarchy implements Serializable {

    private String AqrId;
    /**
     * List of child Category objects. The field may share the type's name because Java looks up
     * fields and types separately. The getter returns this same list, so changes made through it
     * change the record.
     */
    private ArrayList<Category> Category;
    private String ExternalId;
    private long Id;
    private String ImportTime;
    /**
     * IsDefault, IsDeleted, IsSynchronized and IsUse keep the raw string from the response. Only
     * their getters turn it into a boolean through ParseUtils.getBoolean, while the setters take
     * and store a string unchanged.
     */
    private String IsDefault;
    private String IsDeleted;
    private String IsSynchronized;
    private String IsUse;
    private String Name;
    private long ProductId;
    private int RecordCount;
    private String SynchronizedTime;
    private String Title;
    private int Type;
    private String Version;

    public String getAqrId() {
        return AqrId;
    }

    public void setAqrId(String aqrId) {
        this.AqrId = aqrId;
    }

    public ArrayList<Category> getCategory() {
        return Category;
    }

    public void setCategory(ArrayList<Category> category) {
        this.Category = category;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public void setExternalId(String externalId) {
        this.ExternalId = externalId;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        this.Id = id;
    }

    public String getImportTime() {
        return ImportTime;
    }

    public void setImportTime(String importTime) {
        this.ImportTime = importTime;
    }

    /**
     * Converts on every call, so the stored string is never replaced by the boolean and a later
     * set or read sees the original text.
     */
    public boolean getIsDefault() {
        return ParseUtils.getBoolean(IsDefault);
    }

    public void setIsDefault(String isDefault) {
        this.IsDefault = isDefault;
    }

    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    public void setIsDeleted(String isDeleted) {
        this.IsDeleted = isDeleted;
    }

    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    public void setIsSynchronized(String isSynchronized) {
        this.IsSynchronized = isSynchronized;
    }

    public boolean getIsUse() {
        return ParseUtils.getBoolean(IsUse);
    }

    public void setIsUse(String isUse) {
        this.IsUse = isUse;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public long getProductId() {
        return ProductId;
    }

    public void setProductId(long productId) {
        this.ProductId = productId;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    public void setRecordCount(int recordCount) {
        this.RecordCount = recordCount;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public void setSynchronizedTime(String synchronizedTime) {
        this.SynchronizedTime = synchronizedTime;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        this.Type = type;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        this.Version = version;
    }


    /**
     * 获取层次目录中的分类数据列表
     *
     * @param name        层次目录标识
     * @param isRecursive 是否以递归方式返回
     * @param type        类型
     */
    public static BaseResponse<Hierarchy> detail(Object tag, String name, String isRecursive, int type, boolean objectCount, StringCallback cb) {
        try {
            HttpParams params = new HttpParams();
            params.put("name", name);
            params.put("isRecursive", isRecursive);
            params.put("type", type);
            params.put("ApiName", "/v1/api/hierarchy/detail");
            // When objectCount is false the key is left out entirely rather than sent as 0; when
            // it is true the string 1 is sent.
            if (objectCount) {
                params.put("objectCount", "1");
            }

            // System parameters must be present before getToken runs, since it receives the whole
            // params object; anything put after the Token line would not be part of what the token
            // was computed from.
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            // With a non-null callback the request is only queued and this method returns null;
            // the answer reaches the callback alone.
            if (cb == null) {
                Response resp = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                // A failed status has its body closed here to release the connection, and the
                // method then falls through to return null. For example, an HTTP 500 yields null,
                // the same as a null response or an IOException.
                if (resp != null && !resp.isSuccessful()) resp.body().close();
                if (resp != null && resp.isSuccessful()) {
                    // The anonymous TypeToken subclass keeps the full generic type
                    // BaseResponse<Hierarchy> at runtime, which a plain class literal would lose.
                    BaseResponse<Hierarchy> respObject = ParseUtils.fromJson(resp.body().string(), new TypeToken<BaseResponse<Hierarchy>>() {
                    }.getType());
                    return respObject;
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, cb);
            }
        } catch (IOException e) {
            // Network and read failures are only printed, so the caller cannot tell them apart
            // from a failed status.
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取层次目录
     *
     * @param cp        当前页Id
     * @param ps        分页大小
     * @param sortField 排序字段
     * @param sortType  排序方式
     * @param title     层次目录名
     * @param productId 商品标识
     * @param type      类型
     * @param isUse     是否启用
     * @param name      标识
     */
    public static BaseResponse<DataList<Hierarchy>> list(Object tag, int cp, int ps, String sortField, String sortType, String title, int productId, int type, String isUse, String name, StringCallback cb) {
        try {

            // Every argument is put without checks; cp is the page and ps the page size, so cp=2
            // with ps=20 asks for the second page of twenty.
            HttpParams params = new HttpParams();
            params.put("cp", cp);
            params.put("ps", ps);
            params.put("sortField", sortField);
            params.put("sortType", sortType);
            params.put("title", title);
            params.put("productId", productId);
            params.put("type", type);
            params.put("isUse", isUse);
            params.put("name", name);
            params.put("ApiName", "/v1/api/hierarchy/list");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (cb == null) {
                Response resp = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (resp != null && !resp.isSuccessful()) resp.body().close();
                if (resp != null && resp.isSuccessful()) {
                    // Parses into the paged wrapper BaseResponse<DataList<Hierarchy>>, not into a
                    // single record as detail does.
                    BaseResponse<DataList<Hierarchy>> respObject = ParseUtils.fromJson(resp.body().string(), new TypeToken<BaseResponse<DataList<Hierarchy>>>() {
                    }.getType());
                    return respObject;
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, cb);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 更新层次目录
     *
     * @param title 层次目录名
     */
    public static BaseResponse update(Object tag, String title, String name, String aqrId, int type, String version, int isUse, int productId, int isDefault, long id, StringCallback cb) {
        try {
            HttpParams params = new HttpParams();
            params.put("title", title);
            params.put("name", name);
            params.put("aqrId", aqrId);
            params.put("type", type);
            params.put("version", version);
            // isUse and isDefault are sent as ints here, while the model keeps them as strings; id
            // is the long key of the record being changed.
            params.put("isUse", isUse);
            params.put("productId", productId);
            params.put("isDefault", isDefault);
            params.put("id", id);
            params.put("ApiName", "/v1/api/hierarchy/update");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (cb == null) {
                // Same blocking-or-callback split as the read calls, but sent as a POST.
                Response resp = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (resp != null && !resp.isSuccessful()) resp.body().close();
                if (resp != null && resp.isSuccessful()) {
                    // Parsed as the raw BaseResponse type, so any data it carries stays untyped.
                    BaseResponse respObject = ParseUtils.fromJson(resp.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                    return respObject;
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, cb);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除层次目录
     *
     * @param ids 标识
     */
    public static BaseResponse delete(Object tag, String ids, StringCallback cb) {
        try {
            HttpParams params = new HttpParams();
            // The ids string is sent as one value; how several ids are joined inside it is up to
            // the caller.
            params.put("ids", ids);
            params.put("ApiName", "/v1/api/hierarchy/delete");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (cb == null) {
                Response resp = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (resp != null && !resp.isSuccessful()) resp.body().close();
                if (resp != null && resp.isSuccessful()) {
                    BaseResponse respObject = ParseUtils.fromJson(resp.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                    return respObject;
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, cb);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


}
