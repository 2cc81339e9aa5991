/*
 * Holds one knowledge card as the server returns it and offers three static calls that fetch
 * cards: one card by id, a paged keyword list, and the cards related to a given card up to a
 * depth. Each call fills an HttpParams and names its endpoint in an ApiName parameter, because the
 * URL is always API_BASE_URL. It then adds the system parameters and lastly a token, and issues a
 * GET through ApiClient. With no callback the call blocks and parses the body into a BaseResponse;
 * otherwise the reply goes to the callback. The flag fields are kept as strings and turned into
 * booleans only when read.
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

/**
 * 知识卡片
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class ExplicitWord implements Serializable {

    private String Abstracts;
    private String AliasWordIds;
    private String CoverUrl;
    private String CreateTime;
    private String Description;
    // Graph data keyed by string, where each value is a list of untyped elements that a reader
    // must cast; getEdges and setEdges hand over this map object itself, so changes made through
    // either side are seen by both.
    private HashMap<String, ArrayList<Object>> edges;
    private ArrayList<ExplicitRelation> ExplicitRelation;
    // Free-form string pairs; the getter returns this same map, not a copy.
    private HashMap<String, String> ExtendData;
    private String ExternalId;
    private String IconUrl;
    private long Id;
    // The fields from IsCustom to IsSynchronized keep the strings as received; each matching
    // getter converts through ParseUtils.getBoolean on every call, and each setter stores a string
    // unchanged.
    private String IsCustom;
    private String IsDeleted;
    private String IsFavorite;
    private String IsIndexed;
    private String IsSynchronized;
    private int ProductId;
    private String Purpose;
    private int RecordCount;
    private String Source;
    private String SynchronizedTime;
    private String Title;
    private long UserId;
    // Companion to edges with the same shape and the same sharing rule: getVertices returns this
    // map itself.
    private HashMap<String, ArrayList<Object>> vertices;
    private int ViewCount;

    /**
     * 知识卡片详情
     *
     * @param tag      请求Tag
     * @param id       记录Id
     * @param callback 回调函数
     * @return 回调函数为null时直接同步返回结果对象，否则返回null
     */
    public static BaseResponse<ExplicitWord> detail(Object tag, long id, StringCallback callback) {
        // The blocking branch has three ways to end at the final return null: a null response, a
        // non-successful status, or an IOException while reading. A caller gets the same null for
        // all three.
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            // The endpoint is chosen by this value, not by the URL, which is API_BASE_URL for
            // every call in this class.
            params.put("ApiName", "/v1/api/explicitword/detail");
            ApiClient.setSystemParameters(params);
            // The token is added last, so getToken is handed params that already hold id, ApiName
            // and the system parameters; a parameter put after this line would not be among them.
            params.put("Token", ApiClient.getToken(params));
            // A null callback selects the blocking path. A non-null one starts the request through
            // ApiClient and falls through to return null without waiting for the reply.
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                // OkHttp's isSuccessful is true only for status 200 to 299; any other status has
                // its body closed here and then reaches return null. For example, a 404 for an
                // unknown id gives null, not a parsed error.
                if (response != null && !response.isSuccessful()) response.body().close();
                // The anonymous TypeToken subclass keeps the full generic type
                // BaseResponse<ExplicitWord> at run time, so ParseUtils.fromJson can build the
                // nested card. body().string() reads the whole body once.
                if (response != null && response.isSuccessful()) {
                    //noinspection UnnecessaryLocalVariable
                    BaseResponse<ExplicitWord> result = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<ExplicitWord>>() {
                    }.getType());
                    return result;
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException ex) {
            // The exception is only printed, and control goes on to return null.
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 知识卡片列表
     *
     * @param tag      请求Tag
     * @param id       知识卡片Id
     * @param keyword  查询关键字
     * @param pageNo   第几页
     * @param pageSize 每页大小
     * @param callback 回调函数
     * @return 回调函数为null时直接同步返回结果对象，否则返回null
     */
    public static BaseResponse<DataList<ExplicitWord>> list(Object tag, long id, String keyword, int pageNo, int pageSize, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("keyword", keyword);
            // Paging goes out as cp and ps. list(tag, 7, "law", 2, 20, null) sends id=7,
            // keyword=law, cp=2, ps=20 along with ApiName and the system parameters.
            params.put("cp", pageNo);
            params.put("ps", pageSize);
            params.put("ApiName", "/v1/api/explicitword/list");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                // Same parsing as detail, but the payload type is a DataList of cards, so the
                // TypeToken names DataList<ExplicitWord> inside BaseResponse.
                if (response != null && response.isSuccessful()) {
                    //noinspection UnnecessaryLocalVariable
                    BaseResponse<DataList<ExplicitWord>> result = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<ExplicitWord>>>() {
                    }.getType());
                    return result;
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取关联的知识卡片列表
     *
     * @param tag      请求Tag
     * @param id       知识对象Id
     * @param level    关联深度
     * @param callback 回调函数
     * @return 回调函数为null时直接同步返回结果对象，否则返回null
     */
    public static BaseResponse<DataList<ExplicitWord>> relations(Object tag, long id, int level, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            // The depth is sent unchanged; no range check is made here.
            params.put("level", level);
            params.put("ApiName", "/v1/api/explicitword/relations");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                // Parses into the same DataList shape as list, so callers can read both results
                // the same way.
                if (response != null && response.isSuccessful()) {
                    //noinspection UnnecessaryLocalVariable
                    BaseResponse<DataList<ExplicitWord>> result = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<ExplicitWord>>>() {
                    }.getType());
                    return result;
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public String getAbstracts() {
        return Abstracts;
    }

    public String getAliasWordIds() {
        return AliasWordIds;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDescription() {
        return Description;
    }

    // Returns the stored map itself; a null here means the parsed data had no edges.
    public HashMap<String, ArrayList<Object>> getEdges() {
        return edges;
    }

    public ArrayList<ExplicitRelation> getExplicitRelation() {
        return ExplicitRelation;
    }

    public HashMap<String, String> getExtendData() {
        return ExtendData;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public long getId() {
        return Id;
    }

    // Reads the stored string through ParseUtils.getBoolean each time; no getter exposes the raw
    // string.
    public boolean getIsCustom() {
        return ParseUtils.getBoolean(IsCustom);
    }

    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    public boolean getIsFavorite() {
        return ParseUtils.getBoolean(IsFavorite);
    }

    public boolean getIsIndexed() {
        return ParseUtils.getBoolean(IsIndexed);
    }

    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    public int getProductId() {
        return ProductId;
    }

    public String getPurpose() {
        return Purpose;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    public String getSource() {
        return Source;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public String getTitle() {
        return Title;
    }

    public long getUserId() {
        return UserId;
    }

    public HashMap<String, ArrayList<Object>> getVertices() {
        return vertices;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setAbstracts(String value) {
        this.Abstracts = value;
    }

    public void setAliasWordIds(String value) {
        this.AliasWordIds = value;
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

    public void setEdges(HashMap<String, ArrayList<Object>> value) {
        this.edges = value;
    }

    public void setExplicitRelation(ArrayList<ExplicitRelation> value) {
        this.ExplicitRelation = value;
    }

    public void setExtendData(HashMap<String, String> value) {
        this.ExtendData = value;
    }

    public void setExternalId(String value) {
        this.ExternalId = value;
    }

    public void setIconUrl(String value) {
        this.IconUrl = value;
    }

    public void setId(long value) {
        this.Id = value;
    }

    // Takes the raw string, not a boolean, so getIsCustom only reads back what
    // ParseUtils.getBoolean makes of that string.
    public void setIsCustom(String value) {
        this.IsCustom = value;
    }

    public void setIsDeleted(String value) {
        this.IsDeleted = value;
    }

    public void setIsFavorite(String value) {
        this.IsFavorite = value;
    }

    public void setIsIndexed(String value) {
        this.IsIndexed = value;
    }

    public void setIsSynchronized(String value) {
        this.IsSynchronized = value;
    }

    public void setProductId(int value) {
        this.ProductId = value;
    }

    public void setPurpose(String value) {
        this.Purpose = value;
    }

    public void setRecordCount(int value) {
        this.RecordCount = value;
    }

    public void setSource(String value) {
        this.Source = value;
    }

    public void setSynchronizedTime(String value) {
        this.SynchronizedTime = value;
    }

    public void setTitle(String value) {
        this.Title = value;
    }

    public void setUserId(long value) {
        this.UserId = value;
    }

    public void setVertices(HashMap<String, ArrayList<Object>> value) {
        this.vertices = value;
    }

    public void setViewCount(int value) {
        this.ViewCount = value;
    }

}
