/*
 * Models a topic record and wraps each topic endpoint of the remote API as a static method on the
 * same class. Every endpoint method builds an HttpParams map from its arguments plus an ApiName
 * path, lets ApiClient add system parameters, then adds a Token computed from that map and sends
 * it to BaseUrl.API_BASE_URL by GET or POST. With a null callback the call blocks and the JSON
 * body is parsed into a BaseResponse whose generic type is fixed by a Gson TypeToken. With a
 * callback the request is handed off and the method returns null at once. Parsed results carry
 * Topic instances whose fields are then read and written through plain accessors.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.DataList;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

/**
 * Serves both as the data object filled from parsed responses (detail, list, getClass, getType and
 * the other typed endpoints) and as the holder of the endpoint calls. It implements Serializable,
 * so instances can be passed through Java serialization as a whole object graph.
 */
public class Topic implements Serializable {
    private String Abstracts; // string 摘要
    private int AuditState; // int 审核状态
    private String Author; // string 作者
    /**
     * Held as the list instance that was set or parsed; it stays null on an instance that never
     * received a value.
     */
    private ArrayList<Long> CategoryIds; //  所属分类编号
    private int CommentCount; // int 评论数
    private double CommentScore; // double 评分
    private int ContentCount; // int 内容总数量
    private String ContentIds; // 内容编号
    private String CoverUrl; // string  封面地址
    private String CreateTime; // string  创建时间
    /**
     * Prices are BigDecimal in the model, but add and edit send marketPrice as a double and create
     * and update send currentPrice as a String, so the model and the request arguments do not
     * share one numeric type.
     */
    private BigDecimal CurrentPrice; // decimal  专题购买价格
    private String ExternalId; // string  外部编号
    private int FavoriteCount; // int 收藏数
    private String FromTableName; // 数据表名
    private long GroupId; // 用户组编号
    private long HierarchyId; // 所属目录
    private String Hot; // 热门级别
    private long Id; // 编号
    /**
     * The six Is* flags from here on are stored as the raw String. Their getters turn them into
     * boolean through ParseUtils.getBoolean, while their setters store the String unchanged, so a
     * getter's result can't be passed straight back to the matching setter.
     */
    private String IsChecked; // 是否已审核
    private String IsDeleted; // 是否删除
    private String IsOnShelf; // 是否上架
    private String IsPrivate; // 是否私密
    private String IsPublished; // 是否出版
    private String IsVirtualProduct; // 是否虚拟产品
    private String IssueDate; // string 出版日期
    private BigDecimal MarketPrice; // decimal 市场价
    private int ObjectCount; // 对象数量
    private long ObjectId; // 对象编号
    private int ObjectType; // int 对象类型
    private String ObjectTypeDescription; // 对象类型的描述
    private ArrayList<Long> OrganizationIds; // 组织部门编号
    private long ParentId; // 父级编号
    private ArrayList<Long> ProductIds; // 产品编号
    private String Publisher; // string 出版商
    private int ReadCount; // int 阅读数
    /**
     * The map values are lists of plain Object, so callers must cast each element themselves; the
     * same holds for UserRecommends.
     */
    private HashMap<String, ArrayList<Object>> RecommendBooks; // 推荐图书
    private ArrayList<Long> RecommendObjectIds; // 推荐对象编号
    private int RecordCount; // 数据总数
    /**
     * Content is referenced without an import, so it resolves to a type in this same package.
     */
    private ArrayList<Content> RelationContent; // 关联内容
    private ArrayList<Long> RelationObjectIds; // 关联内容编号
    private HashMap<String, String> RelationTypes; //  关联内容分类
    private int SoldCount; // int 销售数
    private int Sort; // 排序
    private String ThematicWebDetailCover; // 详情页图片url地址
    private String ThematicWebFrontCover; // string 首页图片url地址
    private String Title; // string 标题
    private int TopicCatId; // 专题分类编号
    private long TopicId; // 专题编号
    private int TopicSort; // int  专题排序
    private String TopicTitle; // 专题标题
    private int Type; // int 类型
    private String TypeDescription; // 类型描述
    private String UpdateTime; // string  更新时间
    private int UserRecommendCount; // int 推荐数
    private HashMap<String, ArrayList<Object>> UserRecommends; // 推荐相关信息
    private int ViewCount; // int 查看数

    /**
     * Sends a POST with eight topic values and no id, unlike edit, which sends the same keys plus
     * id. Returns the parsed BaseResponse only on the blocking path with a successful HTTP status.
     * It returns null when a callback is given, when ApiClient.post yields null, when the status
     * is not successful, or when an IOException is thrown, so a null result does not say which of
     * these happened.
     */
    public static BaseResponse add(Object tag, int catId, String contentId, double marketPrice, String thematicWebDetailCover, String thematicWebFrontCover, String title, String abstracts, int sort, StringCallback callback) {
        try {
            // The map is a local created on every call, so no parameter state carries over between
            // calls.
            HttpParams httpParams = new HttpParams();
            httpParams.put("catId", catId);
            httpParams.put("contentId", contentId);
            httpParams.put("marketPrice", marketPrice);
            httpParams.put("thematicWebDetailCover", thematicWebDetailCover);
            httpParams.put("thematicWebFrontCover", thematicWebFrontCover);
            httpParams.put("title", title);
            httpParams.put("abstracts", abstracts);
            httpParams.put("sort", sort);
            // Every request goes to the same BaseUrl.API_BASE_URL, so this ApiName value and the
            // arguments are the only things that differ from one endpoint method to the next.
            httpParams.put("ApiName", "/v1/cabp/topic/add");
            // System parameters must be added before the token is computed. getToken is handed the
            // map with every other key already in place, so any put moved below the Token line
            // would change what getToken sees.
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            // A null callback selects the blocking path, which returns a parsed result. Any
            // non-null callback selects the asynchronous path, which returns null immediately.
            if(callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                // A failed response is closed here because its body is never read. Closing it
                // releases the underlying OkHttp connection, which would otherwise stay held.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // ResponseBody.string() reads the whole body into memory and closes it, so it
                    // can be called only once per response. The anonymous TypeToken subclass keeps
                    // the full generic type at runtime, which the parser needs because generic
                    // types are erased.
                    BaseResponse responseModel = (BaseResponse) ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse>() {}.getType());
                    return responseModel;
                }
            } else {
                // The callback receives the raw response through OkGo, and this method then falls
                // through to return null without waiting.
                ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams, callback);
            }
        } catch (IOException e) {
            // Only IOException is caught. It is printed and swallowed, so the caller just sees
            // null, while runtime exceptions raised during parsing are not caught and propagate.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a GET with a single ids string passed through as given, so how several ids are joined
     * into it is left to the caller. The result is an untyped BaseResponse.
     */
    public static BaseResponse contentUpDown(Object tag, String ids, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("ids", ids);
            httpParams.put("ApiName", "/v1/cabp/topic/content-up-down");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if(callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    BaseResponse responseModel = (BaseResponse) ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse>() {}.getType());
                    return responseModel;
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a POST and is the only endpoint here typed as BaseResponse<Integer>, so the response's
     * data is parsed as an Integer. currentPrice, isPackageSell and isSell are passed as Strings,
     * so their formatting is up to the caller; hierarchyId goes in as a long.
     */
    public static BaseResponse<Integer> create(Object tag, String title, String coverUrl, String abstracts, long hierarchyId, String currentPrice, String isPackageSell, String isSell, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("title", title);
            httpParams.put("coverUrl", coverUrl);
            httpParams.put("abstracts", abstracts);
            httpParams.put("hierarchyId", hierarchyId);
            httpParams.put("currentPrice", currentPrice);
            httpParams.put("isPackageSell", isPackageSell);
            httpParams.put("isSell", isSell);
            httpParams.put("ApiName", "/v1/api/topic/create");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if(callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // The cast is unchecked at compile time. The TypeToken on the next line is
                    // what makes the parsed data an Integer rather than a generic number or map.
                    BaseResponse<Integer> responseModel = (BaseResponse<Integer>) ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse<Integer>>() {}.getType());
                    return responseModel;
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a GET carrying one long id. By contrast, delete posts string lists of ids along with a
     * deleteType.
     */
    public static BaseResponse del(Object tag, long id, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("id", id);
            httpParams.put("ApiName", "/v1/cabp/topic/del");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if(callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    BaseResponse responseModel = (BaseResponse) ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse>() {}.getType());
                    return responseModel;
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a POST with three strings (ids, deleteType and objectIds) passed through unchanged.
     * The result is an untyped BaseResponse.
     */
    public static BaseResponse delete(Object tag, String ids, String deleteType, String objectIds, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("ids", ids);
            httpParams.put("deleteType", deleteType);
            httpParams.put("objectIds", objectIds);
            httpParams.put("ApiName", "/v1/api/topic/delete");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    BaseResponse responseModel = (BaseResponse) ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse>() {}.getType());
                    return responseModel;
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a GET for one long id and parses the data as a single Topic, whose fields are filled
     * from the JSON members that match them.
     */
    public static BaseResponse<Topic> detail(Object tag, long id, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("id", id);
            httpParams.put("ApiName", "/v1/cabp/topic/detail");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    BaseResponse<Topic> responseModel = (BaseResponse<Topic>) ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse<Topic>>() {}.getType());
                    return responseModel;
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a POST with the same keys as add plus id. The argument order differs from add: catId
     * comes after marketPrice here but first in add. Both catId and sort are ints, so swapping the
     * positions between the two methods would compile and silently send the wrong values.
     */
    public static BaseResponse edit(Object tag, long id, String contentId, double marketPrice, int catId, String thematicWebDetailCover, String thematicWebFrontCover, String title, String abstracts, int sort, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("id", id);
            httpParams.put("contentId", contentId);
            httpParams.put("marketPrice", marketPrice);
            httpParams.put("catId", catId);
            httpParams.put("thematicWebDetailCover", thematicWebDetailCover);
            httpParams.put("thematicWebFrontCover", thematicWebFrontCover);
            httpParams.put("title", title);
            httpParams.put("abstracts", abstracts);
            httpParams.put("sort", sort);
            httpParams.put("ApiName", "/v1/cabp/topic/edit");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if(callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    BaseResponse responseModel = (BaseResponse) ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse>() {}.getType());
                    return responseModel;
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * This static overload shares its name with Object.getClass(). Its parameter list differs, so
     * the no-argument getClass() on any instance is unaffected. It sends a GET with an int type
     * and parses the data as a list of Topic.
     */
    public static BaseResponse<ArrayList<Topic>> getClass(Object tag, int type, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("type", type);
            httpParams.put("ApiName", "/v1/cabp/topic/get-class");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if(callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    BaseResponse<ArrayList<Topic>> responseModel = (BaseResponse<ArrayList<Topic>>) ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse<ArrayList<Topic>>>() {}.getType());
                    return responseModel;
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a POST in which file is a String value, not a File object. It therefore goes into the
     * map like any other text parameter.
     */
    public static BaseResponse importResource(Object tag, long id, String file, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("id", id);
            httpParams.put("file", file);
            httpParams.put("ApiName", "/v1/api/topic/import-resource");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    BaseResponse responseModel = (BaseResponse) ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse>() {}.getType());
                    return responseModel;
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a GET with ten filter and paging values, each passed through unchanged under a key of
     * the same name. For example, list(tag, 20, 1, ...) puts ps=20 and cp=1, and the data is
     * parsed as a DataList of Topic.
     */
    public static BaseResponse<DataList<Topic>> list(Object tag, int ps, int cp, String keyword, String removeIds, String ids, int recommendBook, int isOnShelf, String sortField, String sortType, String isClient, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("ps", ps);
            httpParams.put("cp", cp);
            httpParams.put("keyword", keyword);
            httpParams.put("removeIds", removeIds);
            httpParams.put("ids", ids);
            httpParams.put("recommendBook", recommendBook);
            httpParams.put("isOnShelf", isOnShelf);
            httpParams.put("sortField", sortField);
            httpParams.put("sortType", sortType);
            httpParams.put("isClient", isClient);
            httpParams.put("ApiName", "/v1/api/topic/list");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if(callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    BaseResponse<DataList<Topic>> responseModel = (BaseResponse<DataList<Topic>>) ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse<DataList<Topic>>>() {}.getType());
                    return responseModel;
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a GET with catId and objectType as ints and classId and contentId as longs, and parses
     * the data as a DataList of Topic.
     */
    public static BaseResponse<DataList<Topic>> resource(Object tag, int catId, int objectType, String keyword, long classId, long contentId, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("catId", catId);
            httpParams.put("objectType", objectType);
            httpParams.put("keyword", keyword);
            httpParams.put("classId", classId);
            httpParams.put("contentId", contentId);
            httpParams.put("ApiName", "/v1/cabp/topic/resource");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if(callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    BaseResponse<DataList<Topic>> responseModel = (BaseResponse<DataList<Topic>>) ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse<DataList<Topic>>>() {}.getType());
                    return responseModel;
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike list, ps and cp are Strings here, and id is a String too. The caller therefore
     * formats them, and a value such as "20" is sent exactly as written.
     */
    public static BaseResponse<DataList<Topic>> resourceList(Object tag, String id, String ps, String cp, String sort, String needfields, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("id", id);
            httpParams.put("ps", ps);
            httpParams.put("cp", cp);
            httpParams.put("sort", sort);
            httpParams.put("needfields", needfields);
            httpParams.put("ApiName", "/v1/api/topic/resource-list");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if(callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    BaseResponse<DataList<Topic>> responseModel = (BaseResponse<DataList<Topic>>) ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse<DataList<Topic>>>() {}.getType());
                    return responseModel;
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a POST. isRecommend is an int here, whereas sort takes isRecommend as a String, so the
     * two methods don't accept the same value type for that key.
     */
    public static BaseResponse setFeaturedResource(Object tag, long topicId, String objectIds, int isRecommend, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("topicId", topicId);
            httpParams.put("objectIds", objectIds);
            httpParams.put("isRecommend", isRecommend);
            httpParams.put("ApiName", "/v1/api/topic/set-featured-resource");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    BaseResponse responseModel = (BaseResponse) ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse>() {}.getType());
                    return responseModel;
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a GET with a long id, an int sortId and a String isRecommend, and returns an untyped
     * BaseResponse.
     */
    public static BaseResponse sort(Object tag, long id, int sortId, String isRecommend, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("id", id);
            httpParams.put("sortId", sortId);
            httpParams.put("isRecommend", isRecommend);
            httpParams.put("ApiName", "/v1/cabp/topic/sort");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if(callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    BaseResponse responseModel = (BaseResponse) ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse>() {}.getType());
                    return responseModel;
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a GET and parses a DataList of Topic. For example, topicContent(tag, 5, 1, 7, "", 1,
     * 10, null) puts id=5, type=1, catid=7, an empty keyword, cp=1 and ps=10.
     */
    public static BaseResponse<DataList<Topic>> topicContent(Object tag, long id, int type, long catId, String keyword, int cp, int ps, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("id", id);
            httpParams.put("type", type);
            // The key is spelled "catid" in lower case, unlike the "catId" key that add, edit and
            // resource send; renaming it would change the key the server receives.
            httpParams.put("catid", catId);
            httpParams.put("keyword", keyword);
            httpParams.put("cp", cp);
            httpParams.put("ps", ps);
            httpParams.put("ApiName", "/v1/cabp/topic/topic-content");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if(callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    BaseResponse<DataList<Topic>> responseModel = (BaseResponse<DataList<Topic>>) ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse<DataList<Topic>>>() {}.getType());
                    return responseModel;
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a POST in which id is a String, unlike the long id of detail and del. isDeleted and
     * isOnshelf go out as ints even though the model holds IsDeleted and IsOnShelf as Strings, and
     * topicSort is the key sent here rather than sort.
     */
    public static BaseResponse update(Object tag, String id, String title, String currentPrice, String coverUrl, int topicSort, int isDeleted, String abstracts, int isOnshelf, String isPackageSell, String isSell, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("id", id);
            httpParams.put("title", title);
            httpParams.put("currentPrice", currentPrice);
            httpParams.put("coverUrl", coverUrl);
            httpParams.put("topicSort", topicSort);
            httpParams.put("isDeleted", isDeleted);
            httpParams.put("abstracts", abstracts);
            // The key is spelled "isOnshelf" with a lower-case s, which differs from the model's
            // IsOnShelf field.
            httpParams.put("isOnshelf", isOnshelf);
            httpParams.put("isPackageSell", isPackageSell);
            httpParams.put("isSell", isSell);
            httpParams.put("ApiName", "/v1/api/topic/update");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    BaseResponse responseModel = (BaseResponse) ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse>() {}.getType());
                    return responseModel;
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a GET with an ids string and an int type. It returns an untyped BaseResponse.
     */
    public static BaseResponse updown(Object tag, String ids, int type, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("ids", ids);
            httpParams.put("type", type);
            httpParams.put("ApiName", "/v1/cabp/topic/up-down");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if(callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    BaseResponse responseModel = (BaseResponse) ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse>() {}.getType());
                    return responseModel;
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Every getter returns its field as stored, except the six Is* getters, which convert a String
     * to boolean.
     */
    public String getAbstracts() {
        return Abstracts;
    }
    public int getAuditState() {
        return AuditState;
    }
    public String getAuthor() {
        return Author;
    }
    /**
     * Returns the list held by this object itself, so changes the caller makes to it are seen by
     * this Topic too; the same holds for every list and map getter.
     */
    public ArrayList<Long> getCategoryIds() {
        return CategoryIds;
    }
    public int getCommentCount() {
        return CommentCount;
    }
    public double getCommentScore() {
        return CommentScore;
    }
    public int getContentCount() {
        return ContentCount;
    }
    public String getContentIds() {
        return ContentIds;
    }
    public String getCoverUrl() {
        return CoverUrl;
    }
    public String getCreateTime() {
        return CreateTime;
    }
    public BigDecimal getCurrentPrice() {
        return CurrentPrice;
    }
    public String getExternalId() {
        return ExternalId;
    }
    public int getFavoriteCount() {
        return FavoriteCount;
    }
    public String getFromTableName() {
        return FromTableName;
    }
    public long getGroupId() {
        return GroupId;
    }
    public long getHierarchyId() {
        return HierarchyId;
    }
    public String getHot() {
        return Hot;
    }
    public long getId() {
        return Id;
    }
    /**
     * Converts the stored String through ParseUtils.getBoolean on each call; what a null or
     * unrecognised string becomes is decided by that helper.
     */
    public boolean getIsChecked() {
        return ParseUtils.getBoolean(IsChecked);
    }
    /**
     * Recomputed on each call from the String field, in the same way as getIsChecked.
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }
    public boolean getIsOnShelf() {
        return ParseUtils.getBoolean(IsOnShelf);
    }
    public boolean getIsPrivate() {
        return ParseUtils.getBoolean(IsPrivate);
    }
    public boolean getIsPublished() {
        return ParseUtils.getBoolean(IsPublished);
    }
    public boolean getIsVirtualProduct() {
        return ParseUtils.getBoolean(IsVirtualProduct);
    }
    public String getIssueDate() {
        return IssueDate;
    }
    public BigDecimal getMarketPrice() {
        return MarketPrice;
    }
    public int getObjectCount() {
        return ObjectCount;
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
    public ArrayList<Long> getOrganizationIds() {
        return OrganizationIds;
    }
    public long getParentId() {
        return ParentId;
    }
    public ArrayList<Long> getProductIds() {
        return ProductIds;
    }
    public String getPublisher() {
        return Publisher;
    }
    public int getReadCount() {
        return ReadCount;
    }
    /**
     * The returned map and its lists are the instances this object holds, with no copy made.
     */
    public HashMap<String, ArrayList<Object>> getRecommendBooks() {
        return RecommendBooks;
    }
    public ArrayList<Long> getRecommendObjectIds() {
        return RecommendObjectIds;
    }
    public int getRecordCount() {
        return RecordCount;
    }
    public ArrayList<Content> getRelationContent() {
        return RelationContent;
    }
    public ArrayList<Long> getRelationObjectIds() {
        return RelationObjectIds;
    }
    public HashMap<String, String> getRelationTypes() {
        return RelationTypes;
    }
    public int getSoldCount() {
        return SoldCount;
    }
    public int getSort() {
        return Sort;
    }
    public String getThematicWebDetailCover() {
        return ThematicWebDetailCover;
    }
    public String getThematicWebFrontCover() {
        return ThematicWebFrontCover;
    }
    public String getTitle() {
        return Title;
    }
    public int getTopicCatId() {
        return TopicCatId;
    }
    public long getTopicId() {
        return TopicId;
    }
    public int getTopicSort() {
        return TopicSort;
    }
    public String getTopicTitle() {
        return TopicTitle;
    }
    public int getType() {
        return Type;
    }
    public String getTypeDescription() {
        return TypeDescription;
    }
    public String getUpdateTime() {
        return UpdateTime;
    }
    public int getUserRecommendCount() {
        return UserRecommendCount;
    }
    public HashMap<String, ArrayList<Object>> getUserRecommends() {
        return UserRecommends;
    }
    public int getViewCount() {
        return ViewCount;
    }
    /**
     * Every setter stores its argument directly. List and map setters keep the caller's instance,
     * so later changes the caller makes through it show up in this Topic.
     */
    public void setAbstracts(String Abstracts) {
        this.Abstracts = Abstracts;
    }
    public void setAuditState(int AuditState) {
        this.AuditState = AuditState;
    }
    public void setAuthor(String Author) {
        this.Author = Author;
    }
    public void setCategoryIds(ArrayList<Long> CategoryIds) {
        this.CategoryIds = CategoryIds;
    }
    public void setCommentCount(int CommentCount) {
        this.CommentCount = CommentCount;
    }
    public void setCommentScore(double CommentScore) {
        this.CommentScore = CommentScore;
    }
    public void setContentCount(int ContentCount) {
        this.ContentCount = ContentCount;
    }
    public void setContentIds(String ContentIds) {
        this.ContentIds = ContentIds;
    }
    public void setCoverUrl(String CoverUrl) {
        this.CoverUrl = CoverUrl;
    }
    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }
    public void setCurrentPrice(BigDecimal CurrentPrice) {
        this.CurrentPrice = CurrentPrice;
    }
    public void setExternalId(String ExternalId) {
        this.ExternalId = ExternalId;
    }
    public void setFavoriteCount(int FavoriteCount) {
        this.FavoriteCount = FavoriteCount;
    }
    public void setFromTableName(String FromTableName) {
        this.FromTableName = FromTableName;
    }
    public void setGroupId(long GroupId) {
        this.GroupId = GroupId;
    }
    public void setHierarchyId(long HierarchyId) {
        this.HierarchyId = HierarchyId;
    }
    public void setHot(String Hot) {
        this.Hot = Hot;
    }
    public void setId(long Id) {
        this.Id = Id;
    }
    /**
     * Takes the raw String, not a boolean, so the value from getIsChecked must be converted back
     * to a String before it is passed in here.
     */
    public void setIsChecked(String IsChecked) {
        this.IsChecked = IsChecked;
    }
    /**
     * Like setIsChecked, this expects the raw String form that getIsDeleted later converts.
     */
    public void setIsDeleted(String IsDeleted) {
        this.IsDeleted = IsDeleted;
    }
    public void setIsOnShelf(String IsOnShelf) {
        this.IsOnShelf = IsOnShelf;
    }
    public void setIsPrivate(String IsPrivate) {
        this.IsPrivate = IsPrivate;
    }
    public void setIsPublished(String IsPublished) {
        this.IsPublished = IsPublished;
    }
    public void setIsVirtualProduct(String IsVirtualProduct) {
        this.IsVirtualProduct = IsVirtualProduct;
    }
    public void setIssueDate(String IssueDate) {
        this.IssueDate = IssueDate;
    }
    public void setMarketPrice(BigDecimal MarketPrice) {
        this.MarketPrice = MarketPrice;
    }
    public void setObjectCount(int ObjectCount) {
        this.ObjectCount = ObjectCount;
    }
    public void setObjectId(long ObjectId) {
        this.ObjectId = ObjectId;
    }
    public void setObjectType(int ObjectType) {
        this.ObjectType = ObjectType;
    }
    public void setObjectTypeDescription(String ObjectTypeDescription) {
        this.ObjectTypeDescription = ObjectTypeDescription;
    }
    public void setOrganizationIds(ArrayList<Long> OrganizationIds) {
        this.OrganizationIds = OrganizationIds;
    }
    public void setParentId(long ParentId) {
        this.ParentId = ParentId;
    }
    public void setProductIds(ArrayList<Long> ProductIds) {
        this.ProductIds = ProductIds;
    }
    public void setPublisher(String Publisher) {
        this.Publisher = Publisher;
    }
    public void setReadCount(int ReadCount) {
        this.ReadCount = ReadCount;
    }
    public void setRecommendBooks(HashMap<String, ArrayList<Object>> RecommendBooks) {
        this.RecommendBooks = RecommendBooks;
    }
    public void setRecommendObjectIds(ArrayList<Long> RecommendObjectIds) {
        this.RecommendObjectIds = RecommendObjectIds;
    }
    public void setRecordCount(int RecordCount) {
        this.RecordCount = RecordCount;
    }
    /**
     * Keeps the caller's list of Content as is, so RelationContent and the caller share one list.
     */
    public void setRelationContent(ArrayList<Content> RelationContent) {
        this.RelationContent = RelationContent;
    }
    public void setRelationObjectIds(ArrayList<Long> RelationObjectIds) {
        this.RelationObjectIds = RelationObjectIds;
    }
    public void setRelationTypes(HashMap<String, String> RelationTypes) {
        this.RelationTypes = RelationTypes;
    }
    public void setSoldCount(int SoldCount) {
        this.SoldCount = SoldCount;
    }
    public void setSort(int Sort) {
        this.Sort = Sort;
    }
    public void setThematicWebDetailCover(String ThematicWebDetailCover) {
        this.ThematicWebDetailCover = ThematicWebDetailCover;
    }
    public void setThematicWebFrontCover(String ThematicWebFrontCover) {
        this.ThematicWebFrontCover = ThematicWebFrontCover;
    }
    public void setTitle(String Title) {
        this.Title = Title;
    }
    public void setTopicCatId(int TopicCatId) {
        this.TopicCatId = TopicCatId;
    }
    public void setTopicId(long TopicId) {
        this.TopicId = TopicId;
    }
    public void setTopicSort(int TopicSort) {
        this.TopicSort = TopicSort;
    }
    public void setTopicTitle(String TopicTitle) {
        this.TopicTitle = TopicTitle;
    }
    public void setType(int Type) {
        this.Type = Type;
    }
    public void setTypeDescription(String TypeDescription) {
        this.TypeDescription = TypeDescription;
    }
    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }
    public void setUserRecommendCount(int UserRecommendCount) {
        this.UserRecommendCount = UserRecommendCount;
    }
    public void setUserRecommends(HashMap<String, ArrayList<Object>> UserRecommends) {
        this.UserRecommends = UserRecommends;
    }
    public void setViewCount(int ViewCount) {
        this.ViewCount = ViewCount;
    }

    /**
     * This static method overloads the instance getter getType(), which returns the Type field.
     * The two differ in parameters, so a call with tag and callback always reaches this network
     * call. It sends only ApiName, the system parameters and Token, and parses the data as a list
     * of Topic.
     */
    public static BaseResponse<ArrayList<Topic>> getType(Object tag, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("ApiName", "/v1/cabp/topic/get-type");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if(callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                // As in every endpoint method here, a failed status closes the body, and the
                // method falls through to return null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    BaseResponse<ArrayList<Topic>> responseModel = (BaseResponse<ArrayList<Topic>>) ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse<ArrayList<Topic>>>() {}.getType());
                    return responseModel;
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
