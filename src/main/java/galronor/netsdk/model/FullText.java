/*
 * Models a full-text search hit and sends search requests whose replies are parsed as pages of
 * RelatedObject. Both methods address the search path directly in the URL instead of through an
 * ApiName parameter. They differ in HTTP method and in which filters they send. Each one builds
 * HttpParams, adds the system parameters and appends a Token computed from the full set. It then
 * either blocks and parses, or hands off to a callback, returning null in the callback case and on
 * failure.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.DataList;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

public class FullText implements Serializable {
    /**
     * Both constants build the same search URL. search sends GET to this one and postSearch sends
     * POST to the next one, so changing either constant moves only its own method.
     */
    public static final String searchApiUrl = BaseUrl.API_BASE_URL + "/Search";//查询接口
    public static final String postSearchApiUrl = BaseUrl.API_BASE_URL + "/Search";//查询接口
    private String Contents;//全文内容
    private long Hot;//当前热度
    private long Id;
    /**
     * Held as a real boolean, so its getter returns it directly with no ParseUtils conversion.
     */
    private boolean IsDeleted;
    private int ObjectType;//相关对象类型
    private RelatedObject RelatedObject;//相关对象
    private String Tags;//关键字
    private String Title;//标题
    private String TypeDescription;//类型描述

    /**
     * Only query, ps and cp are sent, so none of search's filters apply. The reply is typed as a
     * DataList of RelatedObject, not of FullText.
     */
    public static BaseResponse<DataList<RelatedObject>> postSearch(Object cancelTag, String query, int pageSize, int currentPage, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("query", query);
            params.put("ps", pageSize);
            params.put("cp", currentPage);

            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            // The Token must be put before this branch, because both the blocking and the callback
            // request send the params as they stand here.
            if (callback == null) {
                Response response = ApiClient.post(cancelTag, postSearchApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    Type type = new TypeToken<BaseResponse<DataList<RelatedObject>>>() {
                    }.getType();
                    return ParseUtils.fromJson(json, type);
                }
            } else {
                ApiClient.post(cancelTag, postSearchApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Every argument is put into the params, and none is checked or left out. Values such as 0 for
     * sourceObjectId or productId are therefore sent as real values rather than omitted.
     */
    public static BaseResponse<DataList<RelatedObject>> search(
            Object cancelTag,
            String keyword,//关键字
            String objectTypes,//内容类型
            String categoryIds,//目录
            int pageSize, //页面大小
            int currentPage,//当前页
            byte orderType,//排序方式
            long sourceObjectId,//参照对象Id
            long productId,//产品id
            String year,//内容所属年份
            String number,//分期号
            boolean aggregationAll,//每个目录下是否显示所有内容
            StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("keyword", keyword);
            params.put("objectTypes", objectTypes);
            params.put("categoryIds", categoryIds);
            params.put("ps", pageSize);
            params.put("cp", currentPage);
            params.put("orderType", orderType);
            params.put("sourceObjectId", sourceObjectId);
            params.put("productId", productId);
            params.put("year", year);
            params.put("number", number);
            params.put("aggregationAll", aggregationAll);

            ApiClient.setSystemParameters(params);
            // Computed after every filter and system parameter is in place, so getToken receives
            // the complete set it is sent with.
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                // A blocking GET. On success the body is read once as a string and parsed;
                // otherwise null is returned.
                Response response = ApiClient.get(cancelTag, searchApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    Type type = new TypeToken<BaseResponse<DataList<RelatedObject>>>() {
                    }.getType();
                    return ParseUtils.fromJson(json, type);
                }
            } else {
                ApiClient.get(cancelTag, searchApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getContents() {
        return Contents;
    }

    public long getHot() {
        return Hot;
    }

    public long getId() {
        return Id;
    }

    public boolean getIsDeleted() {
        return IsDeleted;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public RelatedObject getRelatedObject() {
        return RelatedObject;
    }

    public String getTags() {
        return Tags;
    }

    public String getTitle() {
        return Title;
    }

    public String getTypeDescription() {
        return TypeDescription;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setHot(long hot) {
        Hot = hot;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setIsDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    public void setObjectType(int objectType) {
        ObjectType = objectType;
    }

    public void setRelatedObject(RelatedObject relatedObject) {
        RelatedObject = relatedObject;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTypeDescription(String typeDescription) {
        TypeDescription = typeDescription;
    }
}
