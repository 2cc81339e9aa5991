/*
 * Holds one content record (a book or other resource) and also acts as the client for every
 * content-related server call. Each static method builds an OkGo HttpParams in the same order: its
 * own fields, then an ApiName naming the endpoint, then ApiClient's system parameters, then a
 * Token computed from that full set. A null callback selects the blocking path, which checks the
 * OkHttp Response, closes failed bodies and parses a success into a BaseResponse through
 * ParseUtils.fromJson and a Gson TypeToken. A non-null callback hands the same params to ApiClient
 * and returns null at once. The getters and setters only expose the fields the parsed JSON fills,
 * and several String flags are read back as booleans through ParseUtils.getBoolean.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okserver.SDKBaseUrl;
import com.lzy.okserver.networkbean.Search;

import java.io.File;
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
 * There is no explicit constructor, so instances start with every field at its Java default (0,
 * null or false) until the setters or ParseUtils.fromJson fill them. The static request methods
 * never read or write instance state.
 */
public class Content implements Serializable{

	/**
	 * Numeric key of the record. Several calls take a long id of the same width, for example
	 * bookshelf, shelf and supportDetail; ExternalId is the separate String key.
	 */
	private long Id;//书籍id
	private int AppId;//应用编号
	private String ExternalId;//书籍外部唯一编号
	private String Title;//书名
	private String DefaultFileExtension;//文件类型
	/**
	 * Type code as an int, with ObjectTypeDescription as its text. supportDetail and
	 * organizationResource send the same kind of value as an int, while buyResource and
	 * orderResource send it as a String.
	 */
	private int ObjectType;
	private String ObjectTypeDescription;
	private String TypeDescription;
	private String Isbn ;
	private String Abstracts ;
	private String TableOfContents ;
	private String Description ;
	/**
	 * FileSize is an int, so its range ends at 2147483647. TotalSeconds, ViewCount and ReadCount
	 * are int counters with the same limit.
	 */
	private int FileSize ;
	private int TotalSeconds ;
	private int ViewCount ;
	private int ReadCount ;
	private String Author ;
	private String PublishDate ;
	private String IssueDate ;
	private String Publisher ;
	/**
	 * Stored as a byte, so only -128 to 127 fit. getAuditState returns the raw byte without any
	 * mapping.
	 */
	private byte AuditState ;
	private String CoverUrl ;
	private int NumberOfPages ;
	private String CategoryId ;
	private String GroupExternalId ;
	private int Sales ;
	private String Extension ;
	private int ActionType ;
	private String ActionDescription ;
	/**
	 * Kept as the received text. getAllowDownLoad converts it with ParseUtils.getBoolean, while
	 * setAllowDownLoad takes the text form, so the getter and setter use different types.
	 */
	private String AllowDownLoad ;
    private int PictureTotal;
    private int VideoTotal;
    /**
     * Percentage is a double next to the int totals. Nothing in this class computes it from
     * PictureTotal or VideoTotal.
     */
    private double Percentage;
    /**
     * String-to-String map that is exposed as is by getCommentList. This field is null when the
     * parsed JSON has no such key.
     */
    private HashMap<String,String> CommentList;
    private String OnShelfDate ;
    private String DeleteTime ;
    private int BooksTotal ;
    private String DeviceToken ;
    private int EncryptCount ;
    private String DataFileExternalId ;
    private String HierarchyName ;
    private long HierarchyId ;
    private long ParentId ;
    /**
     * From here on, the Is* flags are Strings. Each one except IsFavorite has a getter that
     * returns ParseUtils.getBoolean of the text; getIsFavorite returns the raw String.
     */
    private String IsPrivate ;
    private String IsIndexed ;
    private long DefaultFileId ;
    private String AuditDescription ;
    private String SaleStrategy ;
    /**
     * MarketPrice and CurrentPrice are doubles, while Price and PayMoney further down are Strings.
     * A price can therefore come from either a numeric field or a text field, depending on which
     * one the response fills.
     */
    private double MarketPrice ;
    private double CurrentPrice ;
    private String IsOnShelf ;
    private String IsDeleted ;
    private String CreateTime ;
    private String UpdateTime ;
    private String IsSynchronized ;
    private String SynchronizedTime ;
    private String IsFavorite ;
    private String IsRecommend ;
    private String IsVirtualProduct ;
    private String MediaType ;
    private long GroupId ;
    private String AuthorizeUrl ;
    private String AuthorizeStartTime ;
    private String AuthorizeEndTime ;
    private int AuthorizeCount ;
    private String ExternalReadingUrl ;
    private String HierarchyTitle ;
    private int RecommendNum ;
    private long BookListId ;

    /**
     * Self-typed lists (ObjectList, RelationContents, ItemList, RecommendBooks) let one Content
     * hold nested Content records. Each nested record can hold lists of its own, so the structure
     * forms a tree of any depth.
     */
    private ArrayList<Content> ObjectList;
    private ArrayList<Content> RelationContents;

    private long OrganizationId;
    private String Query;
    private String Process;
    /**
     * Count is text rather than a number, as is AdoptionRecommendCount. Callers must parse it
     * themselves before doing arithmetic.
     */
    private String Count;
    private String AqrId;
    private ArrayList<Category> CategoryList;
    private String Url;

    private String AdoptionRecommendCount;
    private ArrayList<Aggregations> Aggregations;
    /**
     * This field has the same name as its class. In type positions such as new
     * TypeToken<BaseResponse<Content>> the name still means the class, but in an expression a bare
     * Content resolves to this field, because Java prefers a variable over a type when a name
     * could be either.
     */
    private Content Content;
    private long ContentId;
    /**
     * Data and ExtendData are open String maps. Their keys are whatever the parsed JSON holds;
     * this class defines none.
     */
    private HashMap<String, String> Data;
    private long DeviceCount;
    private HashMap<String, String> ExtendData;
    private String Hierarchy;
    private String Ip;
    private long IpNumber;
    private String IsContainer;
    private String IsPublished;
    private ArrayList<Content> ItemList;
    private String MediaTypeDescription;
    private String Name;
    private String Number;
    /**
     * This field is named Object. In type positions such as ArrayList<Object> the name still means
     * java.lang.Object, and only an expression that starts with Object would resolve to this map.
     */
    private HashMap<String, ArrayList<Object>> Object;
    private long ObjectId;
    /**
     * ObjectIds has the same map-of-lists shape as Object. Its list elements are typed only as
     * Object, so callers must cast each element.
     */
    private HashMap<String, ArrayList<Object>> ObjectIds;
    private String ParentTitle;
    private String PayMoney;
    private String Price;
    private long ProductId;
    /**
     * ReadRatio is a double, separate from Percentage. readRatio requests a Content by externalId,
     * and this is the field such a response can fill.
     */
    private double ReadRatio;
    private ArrayList<Content> RecommendBooks;
    private int RecordCount;
    /**
     * TableOfContent and TableOfContentList are structured lists of TableOfContent.
     * TableOfContents further up is a single String, so the same idea exists in two forms.
     */
    private ArrayList<TableOfContent> TableOfContent;
    private ArrayList<TableOfContent> TableOfContentList;
    private long UserId;

    /**
     * 最畅销
     *
     * @param tag   标签，取消用
     * @param ps  每页条数
     * @param needFields  选择返回的字段
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<DataList<Content>> bestSelling(Object tag, String ps, String needFields, StringCallback callback) {
        // Each exit other than a parsed body returns null. A null result alone therefore does not
        // tell the caller whether it came from async mode, a null or failed response, or an
        // IOException.
        try {
            HttpParams params = new HttpParams();
            // ps is a String in this method, so it is sent exactly as given, for example "20". No
            // number check happens before sending.
            params.put("ps",ps);
            params.put("needFields",needFields);
            // The endpoint path travels as the ApiName parameter. The URL is always
            // BaseUrl.API_BASE_URL, so two calls differ only in this value and their business
            // fields.
            params.put("ApiName", "/v1/api/history/best-selling");
            // System parameters must go in before the token line, because getToken receives this
            // same params object and can only use what is already in it.
            ApiClient.setSystemParameters(params);
            // Token is put last. A parameter added after this line would still be sent, but
            // getToken would not have seen it when computing the token.
            params.put("Token", ApiClient.getToken(params));
            // A null callback selects the synchronous branch. It returns an OkHttp Response
            // directly, so the calling thread waits for the server.
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                // OkHttp counts codes 200 to 299 as successful. For any other code the body is
                // still open, so it is closed here to release the connection. For example, a 500
                // closes the body, skips the next branch and reaches return null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // The anonymous TypeToken subclass keeps the full generic type
                    // BaseResponse<DataList<Content>> at run time, which a class literal would
                    // lose. fromJson needs it to build the nested list of Content.
                    Type type = new TypeToken<BaseResponse<DataList<Content>>>() {}.getType();
                    // string() reads the whole body into memory and closes it, so the body can be
                    // read only once. The method returns whatever ParseUtils.fromJson yields for
                    // that text.
                    return ParseUtils.fromJson(response.body().string(),type);
                }
            } else {
                // On the async path the outcome goes only to callback and this method returns null
                // straight away. The tag is passed through, and the Javadoc names it as the handle
                // for cancelling.
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }

        } catch (IOException e) {
            // An IOException is printed and swallowed, not rethrown. The caller then sees the same
            // null as in async mode.
            e.printStackTrace();
        }
        // Reached in async mode, on a null response, on a non-2xx status, or after an IOException.
        return null;
    }

    /**
     * 书箱
     *
     * @param tag   标签，取消用
     * @param id  对象编号
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<Content> bookshelf(Object tag, long id, StringCallback callback) {
        // Same flow as bestSelling, but it sends one long id as its decimal text (id 42 is sent as
        // "42"). The body is parsed as a single Content, not a list.
        try {
            HttpParams params = new HttpParams();
            // id is a primitive long, so it can never be absent. A caller with no id still sends
            // "0".
            params.put("id",id);
            params.put("ApiName", "/v1/api/content/bookshelf");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // BaseResponse<Content> means the data part is read as one record. A list in
                    // the body would not fit this type.
                    Type type = new TypeToken<BaseResponse<Content>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 购买资源
     *
     * @param tag   标签，取消用
     * @param objectType  对象类型，不能为空
     * @param ps 每页条数
     * @param cp 当前页
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<DataList<Content>> buyResource(Object tag, String objectType, int ps, int cp, StringCallback callback) {
        // Paged GET in which ps is the page size and cp the page number. For example, ps=10 with
        // cp=2 asks for the second block of ten. Both are ints here, unlike the String ps of
        // bestSelling.
        try {
            HttpParams params = new HttpParams();
            // objectType is sent as a String. The Javadoc says it must not be empty, but no check
            // is made here, so an empty or null value goes straight into params.
            params.put("objectType",objectType);
            params.put("ps",ps);
            params.put("cp",cp);
            params.put("ApiName", "/v1/api/user/buy-resource");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                // Same close-then-fall-through handling as in bestSelling. A failed status yields
                // null, never a partly read body.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<DataList<Content>>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 检测是否为pdf类型文件
     *
     * @param tag   标签，取消用
     * @param aqrId  逻辑主键
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<Content> checkPdf(Object tag, String aqrId, StringCallback callback) {
        // Sends one aqrId and parses one Content. The answer travels inside that Content; the
        // method adds no logic of its own on the result.
        try {
            HttpParams params = new HttpParams();
            params.put("aqrId",aqrId);
            params.put("ApiName", "/v1/api/content/check-pdf");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<Content>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 智能推荐
     *
     * @param tag   标签，取消用
     * @param ps  每页条数
     * @param ids  keyword
     * @param needFields 选择返回字段
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<ArrayList<Content>> cleverRecommend(Object tag, int ps, String ids, String needFields, StringCallback callback) {
        // The data is parsed as a plain ArrayList<Content> with no DataList wrapper. There is no
        // cp parameter, so ps alone bounds how many records are asked for.
        try {
            HttpParams params = new HttpParams();
            params.put("ps",ps);
            // The key is ids even though the Javadoc describes it as a keyword. The value is sent
            // exactly as passed.
            params.put("ids",ids);
            params.put("needFields",needFields);
            params.put("ApiName", "/v1/api/recommend/clever-recommend");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // Because the type has no DataList layer, nothing in this response carries
                    // paging totals.
                    Type type = new TypeToken<BaseResponse<ArrayList<Content>>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 创建期刊记录
     *
     * @param tag   标签，取消用
     * @param title  标题
     * @param fileId  文件Id
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<Integer> commingBookCreate(Object tag, String title, int fileId, StringCallback callback) {
        // Uses ApiClient.post in both branches, unlike the GET calls above. The parameters are
        // built in the same order.
        try {
            HttpParams params = new HttpParams();
            params.put("title",title);
            // fileId is an int here, while the DefaultFileId field is a long. Values above
            // 2147483647 cannot be passed through this method.
            params.put("fileId",fileId);
            params.put("ApiName", "/v1/api/comming-book/create");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // BaseResponse<Integer> asks fromJson to read the data part as an Integer.
                    // This method does not define what that number identifies.
                    Type type = new TypeToken<BaseResponse<Integer>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 删除期刊记录
     *
     * @param tag   标签，取消用
     * @param ids  ids
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse commingBookDelete(Object tag, String ids, StringCallback callback) {
        // POST that deletes by ids. With the raw BaseResponse type the data part has no declared
        // element type, so callers can rely only on what BaseResponse itself declares.
        try {
            HttpParams params = new HttpParams();
            params.put("ids",ids);
            params.put("ApiName", "/v1/api/comming-book/delete");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // A raw TypeToken<BaseResponse> is used. The parsed object carries no generic
                    // argument, so any data in it is not cast to a Content type.
                    Type type = new TypeToken<BaseResponse>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 期刊记录查询
     *
     * @param tag   标签，取消用
     * @param cp  页码
     * @param ps  页数
     * @param isAdmin  是否管理员
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<DataList<Content>> commingBookList(Object tag, int cp, int ps, String isAdmin, StringCallback callback) {
        // cp comes before ps in this signature, the reverse of buyResource. Positional int
        // arguments are therefore easy to swap: commingBookList(tag, 1, 20, ...) asks for page 1
        // with 20 rows.
        try {
            HttpParams params = new HttpParams();
            params.put("cp",cp);
            params.put("ps",ps);
            // isAdmin is a String flag, sent as the caller spells it.
            params.put("isAdmin",isAdmin);
            params.put("ApiName", "/v1/api/comming-book/list");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<DataList<Content>>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 资源导出
     *
     * @param tag   标签，取消用
     * @param orgExtId  导出外部标识(须为三级组织，否则报错)
     * @param fields  导出标识字段
     * @param file  附带文件
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<String> contentOutputForResource(Object tag, String orgExtId, String fields, File file, StringCallback callback) {
        // POST that puts text fields and a File into one HttpParams. OkGo's HttpParams keeps file
        // entries apart from text entries, so how the file is encoded is left to ApiClient.post.
        try {
            HttpParams params = new HttpParams();
            // The key is lowercase orgextid even though the Java parameter is orgExtId. Keys are
            // case-sensitive strings, so only this spelling reaches the server.
            params.put("orgextid",orgExtId);
            params.put("fields",fields);
            // The File object itself is stored, not its contents. It is read only when the request
            // is sent, so it must still exist at that point.
            params.put("file",file);
            params.put("ApiName", "/v1/api/out/resource");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // The data part is parsed as a String.
                    Type type = new TypeToken<BaseResponse<String>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 管理后台搜索
     *
     * @param tag   标签，取消用
     * @param cp  当前页
     * @param ps  每页数量
     * @param query  查询条件
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<DataList<Content>> contentSearch(Object tag, int cp, int ps, String query, StringCallback callback) {
        // Admin search over POST with cp, ps and a query text. It is one of two contentSearch
        // overloads; Java picks between them by the argument types, and this one starts with an
        // int cp after tag.
        try {
            HttpParams params = new HttpParams();
            params.put("cp",cp);
            params.put("ps",ps);
            params.put("query",query);
            params.put("ApiName", "/Content/Search");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                // Unlike most list calls, which use GET, this search goes through ApiClient.post.
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<DataList<Content>>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 添加书籍
     *
     * @param tag   标签，取消用
     * @param title  名称
     * @param abstracts  摘要
     * @param coverUrl  封面
     * @param productUrl  书籍文件路径
     * @param aqrId  授权校验
     * @param description  描述
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse create(Object tag, String title, String abstracts, String coverUrl, String productUrl, String aqrId, String description, StringCallback callback) {
        // Adds a book by POST. All six fields are Strings forwarded without any check.
        try {
            HttpParams params = new HttpParams();
            params.put("title",title);
            params.put("abstracts",abstracts);
            params.put("coverUrl",coverUrl);
            // ProductUrl is the only key in this method that starts with a capital letter. Keys
            // are case-sensitive, so changing its case changes what is sent.
            params.put("ProductUrl",productUrl);
            params.put("aqrId",aqrId);
            params.put("description",description);
            params.put("ApiName", "/v1/api/product-area/create");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // The raw BaseResponse type gives no typed data. Callers learn only what
                    // BaseResponse itself declares.
                    Type type = new TypeToken<BaseResponse>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 删除书籍
     *
     * @param tag   标签，取消用
     * @param ids  书籍id集合
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse delete(Object tag, String ids,StringCallback callback) {
        // POST that deletes books on the product-area endpoint. This is separate from
        // commingBookDelete, which uses the comming-book endpoint.
        try {
            HttpParams params = new HttpParams();
            // ids is a single String, so a set such as 1,2,3 must be joined by the caller before
            // the call.
            params.put("ids",ids);
            params.put("ApiName", "/v1/api/product-area/delete");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 获取指定资源
     *
     * @param tag   标签，取消用
     * @param id  编号
     * @param relatedObjectId  相关对象编号
     * @param organizationExternalId  外部组织编号
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<Content> detail(Object tag,long id,long relatedObjectId,String organizationExternalId,StringCallback callback) {
        // One of two detail overloads that hit /Content/Detail by GET. This one looks up by
        // numeric id and relatedObjectId plus an organization external id; the overload at the end
        // of the class sends only externalId.
        try {
            HttpParams params = new HttpParams();
            params.put("id",id);
            // relatedObjectId is a primitive long and is always sent. A caller with no related
            // object still sends "0".
            params.put("relatedObjectId",relatedObjectId);
            params.put("organizationExternalId",organizationExternalId);
            params.put("ApiName", "/Content/Detail");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<Content>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 导出书籍
     *
     * @param tag   标签，取消用
     * @param objectIds  书籍id集合 1，2，3
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<Content> export(Object tag ,String objectIds, StringCallback callback) {
        // GET with objectIds as one String, for example "1,2,3", and the result is parsed as a
        // single Content. The ids are not split or checked here.
        try {
            HttpParams params = new HttpParams();
            params.put("objectIds",objectIds);
            params.put("ApiName", "/v1/api/product-area/export");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<Content>>(){}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 导出Excel
     *
     * @param tag   标签，取消用
     * @param query  查询条件
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse exportExcel(Object tag ,String query, StringCallback callback) {
        // Sends only a query text by GET. The result uses the raw BaseResponse type, so no typed
        // data comes back.
        try {
            HttpParams params = new HttpParams();
            params.put("query",query);
            params.put("ApiName", "/Content/ExportExcel");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>(){}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 大家推荐
     *
     * @param tag   标签，取消用
     * @param cp  当前页
     * @param ps  每页数量
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<DataList<Content>> famousRecommendMore(Object tag ,String cp,String ps, StringCallback callback) {
        // cp and ps are Strings in this method. famousRecommendMore(tag, "1", "10", null) asks for
        // page 1 of 10 rows, and a null text is put into params as is.
        try {
            HttpParams params = new HttpParams();
            params.put("cp",cp);
            params.put("ps",ps);
            params.put("ApiName", "/v1/api/content/famous-recommend-more");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<DataList<Content>>>(){}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 获取资源对应的逻辑主键列表
     *
     * @param tag   标签，取消用
     * @param id  编号组
     * @param file  附带文件
     * @param type  类型
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<ArrayList<Content>> getAqrListsByReosurce(Object tag,String id, File file,int type, StringCallback callback) {
        // POST with an id group, a File and an int type. The result is a plain ArrayList<Content>
        // with no paging wrapper.
        try {
            HttpParams params = new HttpParams();
            params.put("id",id);
            // The File is added to the same params as the text fields. The same rule as in
            // contentOutputForResource applies: it is read when the request is sent.
            params.put("file",file);
            params.put("type",type);
            params.put("ApiName", "/v1/api/order/get-aqr-lists");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // The local is named type1 because the int parameter named type is already in
                    // scope, and Java does not allow a local variable with the same name in the
                    // method body.
                    Type type1 = new TypeToken<BaseResponse<ArrayList<Content>>>(){}.getType();
                    return ParseUtils.fromJson(response.body().string(),type1);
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
     * 获取分网点授权数据
     *
     * @param tag   标签，取消用
     * @param aqrList  判断权限的主键 1，2，3
     * @param isOnShelf  是否上架
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<DataList<Content>> getContents(Object tag, String aqrList, String isOnShelf, String isDeleted , String beginTime, String endTime, String strTimeType, String isOnShelfAll, StringCallback callback){
        // Seven String filters are forwarded as is, including a time window (beginTime, endTime)
        // and strTimeType. No date parsing happens here, so their format is whatever the caller
        // supplies.
        try {
            HttpParams params = new HttpParams();
            params.put("aqrList",aqrList);
            params.put("isOnShelf",isOnShelf);
            params.put("isDeleted",isDeleted);
            params.put("beginTime", beginTime);
            params.put("endTime", endTime);
            params.put("strTimeType", strTimeType);
            // isOnShelfAll sits next to isOnShelf. Both are sent even when the caller passes null
            // for one of them.
            params.put("isOnShelfAll", isOnShelfAll);
            params.put("ApiName", "ContentTools/GetContents");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<DataList<Content>>>(){}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 根据电子内容id获取电子内容
     *
     * @param tag   标签，取消用
     * @param contentId  电子内容id
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<Content> getDetail(Object tag, long contentId, StringCallback callback) {
        // GET on /v1/api/content/detail with one contentId. It is a different endpoint from both
        // detail overloads, which use /Content/Detail.
        try {
            HttpParams params = new HttpParams();
            params.put("contentId",contentId);
            params.put("ApiName", "/v1/api/content/detail");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<Content>>(){}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * Looks up by externalId on the get-id endpoint and parses one Content. This static getId
     * shares its name with the instance getter getId(); the two differ in parameters and are not
     * confused, so the looked-up id can be read with getId() on the returned Content.
     */
    public static BaseResponse<Content> getId(Object tag,String externalId,StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("externalId",externalId);
            params.put("ApiName", "/v1/api/content/get-id");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<Content>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 获取图书馆类型电子资源列表
     * @param cp  当前页
     * @param ps  每页数量
     * @param organizationId  组织机构Id（主键）
     * @param objectTypes  资源类型集合 1，2，3
     * @param keyword  查询条件
     * @param categoryId 分类Id
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<DataList<Content>> getLibraryResourceList(Object tag , int cp, int ps, long organizationId, String objectTypes, String keyword, String categoryId, StringCallback callback){
        // Paged GET for an organization's library resources. organizationId is a long here, while
        // getResourceList takes it as a String.
        try {
            HttpParams params = new HttpParams();
            params.put("cp",cp);
            params.put("ps",ps);
            params.put("organizationId",organizationId);
            // objectTypes is one String listing several type codes, for example "1,2,3". It is
            // sent without being split.
            params.put("objectTypes",objectTypes);
            params.put("keyword",keyword);
            params.put("categoryId",categoryId);
            params.put("ApiName", "/v1/api/organization/organization-content");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<DataList<Content>>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 获取资源列表(根据用户类型和组织机构Id)
     * @param organizationId  组织机构Id（主键）
     * @param cp  当前页
     * @param ps   每页数量
     * @param keyword  查询条件
     * @param objectType   资源类型
     * @param isOnShelf  是否上架
     * @param productId  产品Id
     * @param isSplit  是否与标准库分开
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<DataList<Content>> getResourceList(Object tag , String organizationId, int cp, int ps, String keyword, int objectType, String isOnShelf, int productId, String isSplit, StringCallback callback){
        // This method takes organizationId as a String but productId as an int. A product id above
        // 2147483647, which the long ProductId field can hold, cannot be passed here.
        try {
            HttpParams params = new HttpParams();
            params.put("organizationId",organizationId);
            params.put("cp",cp);
            params.put("ps",ps);
            params.put("keyword",keyword);
            params.put("objectType",objectType);
            params.put("isOnShelf",isOnShelf);
            params.put("productId",productId);
            // isSplit is a String flag. The Javadoc says it separates results from the standard
            // library, and the method only forwards it.
            params.put("isSplit",isSplit);
            params.put("ApiName", "/v1/api/organization/resource");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<DataList<Content>>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 检测条目是否可以被加入索引
     * @param name  名称
     * @param isIndex  是否为索引
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<Content> indexResourceCheckout(Object tag , String name, String isIndex, StringCallback callback){
        // GET that checks one name against an isIndex flag and parses one Content. The verdict
        // sits inside that Content.
        try {
            HttpParams params = new HttpParams();
            params.put("name",name);
            params.put("isIndex",isIndex);
            params.put("ApiName", "/v1/api/content/index-resource-checkout");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<Content>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 获取可加入索引的条目列表
     * @param name  名称
     * @param isIndex  是否为索引
     * @param ps  每页条数
     * @param cp  当前页码
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<DataList<Content>> indexResourceList(Object tag , String name, String isIndex, int ps, int cp, StringCallback callback){
        // Paged form of indexResourceCheckout. ps comes before cp here, so indexResourceList(tag,
        // name, flag, 20, 1, null) asks for page 1 of 20 rows.
        try {
            HttpParams params = new HttpParams();
            params.put("name",name);
            params.put("isIndex",isIndex);
            params.put("ps",ps);
            params.put("cp",cp);
            params.put("ApiName", "/v1/api/content/index-resource-list");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<DataList<Content>>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 其他订单资源
     * @param tag    标签，取消用
     * @param objectTypes  对象类型，逗号分隔
     * @param cp   当前页
     * @param ps   每页条数
     * @param isSelf    是否个人云书库外部用户查看
     * @param keyword    关键字
     * @param organizationId    组织机构主键ID
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<DataList<Content>> list(Object tag,String objectTypes, int cp, int ps,String isSelf,String keyword,long organizationId, StringCallback callback) {
        // GET on the recommend list endpoint. The paging pair is cp then ps, and organizationId is
        // a long that is always sent, as "0" when the caller has none.
        try {
            HttpParams params = new HttpParams();
            params.put("objectTypes",objectTypes);
            params.put("cp",cp);
            params.put("ps",ps);
            // isSelf is a String flag for the personal-library view described in the Javadoc, sent
            // unchanged.
            params.put("isSelf",isSelf);
            params.put("keyword",keyword);
            params.put("organizationId",organizationId);
            params.put("ApiName", "/v1/api/recommend/list");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<DataList<Content>>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 获取电子内容
     * @param tag    标签，取消用
     * @param cp  当前页
     * @param ps  每页数量
     * @param isOnShelf  是否上架
     * @param keywords    查询条件
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<DataList<Content>> list1(Object tag,int cp, int ps,String isOnShelf,String keywords, StringCallback callback) {
        // Admin content list. Its search key is keywords in the plural, while most other methods
        // use keyword, so the two are not interchangeable.
        try {
            HttpParams params = new HttpParams();
            params.put("cp",cp);
            params.put("ps",ps);
            params.put("isOnShelf",isOnShelf);
            params.put("keywords",keywords);
            params.put("ApiName", "/v1/admin/content/list");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<DataList<Content>>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 获取电子内容类型
     * @param tag    标签，取消用
     * @param listType 对象类型
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<DataList<Content>> objectType(Object tag,String listType, StringCallback callback) {
        // Sends only listType. The answer is parsed as a DataList<Content>, so each type comes
        // back as a Content record.
        try {
            HttpParams params = new HttpParams();
            params.put("listType",listType);
            params.put("ApiName", "/v1/api/content/object-types");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<DataList<Content>>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 获取订单所对应的资源
     * @param tag    标签，取消用
     * @param id 订单ID
     * @param contractId 合同ID
     * @param objectType 资源类型
     * @param ps 每页数量
     * @param cp 页码
     * @param keyword 关键字
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<DataList<Content>> orderResource(Object tag , String id, String contractId,String objectType,int ps, int cp, String keyword, StringCallback callback){
        // GET for an order's resources, using order and contract ids as Strings. ps comes before
        // cp, so orderResource(tag, id, cid, type, 15, 2, kw, null) asks for page 2 of 15 rows.
        try {
            HttpParams params = new HttpParams();
            params.put("id",id);
            params.put("contractId",contractId);
            params.put("objectType",objectType);
            params.put("ps",ps);
            params.put("cp",cp);
            params.put("keyword",keyword);
            params.put("ApiName", "/v1/api/order/resource");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<DataList<Content>>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 获取客户组织结构资源列表
     * @param tag    标签，取消用
     * @param ps    每页条数
     * @param cp   当前页
     * @param objectType   资源类型
     * @param isSplit    是否分割
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<DataList<Content>> organizationResource(Object tag,int ps, int cp, int objectType, String isSplit, StringCallback callback) {
        // Paged GET of the user's organization resources, in which objectType is an int.
        try {
            HttpParams params = new HttpParams();
            params.put("ps",ps);
            params.put("cp",cp);
            params.put("objectType",objectType);
            // The key is IsSplit with a capital I, while getResourceList sends isSplit. The two
            // methods therefore send different keys for the same idea.
            params.put("IsSplit",isSplit);
            params.put("ApiName", "/v1/api/user/organization-resource");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<DataList<Content>>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 获取订单商品逻辑主键所对应的商品信息
     * @param tag    标签，取消用
     * @param orderId    订单主键
     * @param aqrId   逻辑主键
     * @param ps 每页数量
     * @param cp 当前页
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<DataList<Content>> organizationResourcePage(Object tag,String orderId, String aqrId, String ps, String cp, StringCallback callback) {
        // Paged GET with ps and cp as Strings. The order and aqr keys are lowercase orderid and
        // aqrid, which differ from the Java parameter names.
        try {
            HttpParams params = new HttpParams();
            params.put("orderid",orderId);
            params.put("aqrid",aqrId);
            params.put("ps",ps);
            params.put("cp",cp);
            params.put("ApiName", "/v1/api/order/organization-resource-page");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<DataList<Content>>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 限制下载次数下载明细
     * @param tag    标签，取消用
     * @param aqrId    逻辑主键
     * @param organizationId  组织（主键）
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param ps 每页数量
     * @param cp 当前页
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<DataList<Content>> outLimitResource(Object tag,String aqrId, long organizationId, String startTime, String endTime, int ps, int cp, StringCallback callback) {
        // Paged GET of limited-download detail within a time window. startTime and endTime are
        // free text, and organizationId is a long that is always sent.
        try {
            HttpParams params = new HttpParams();
            params.put("aqrId",aqrId);
            params.put("organizationId",organizationId);
            params.put("startTime",startTime);
            params.put("endTime",endTime);
            params.put("ps",ps);
            params.put("cp",cp);
            params.put("ApiName", "/v1/api/history/out-limit-resource");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<DataList<Content>>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 限制下载次数总数
     * @param tag    标签，取消用
     * @param aqrId    逻辑主键
     * @param organizationId  组织（主键）
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<String> outLimitResourceCheckOut(Object tag,String aqrId, long organizationId, String startTime, String endTime, StringCallback callback) {
        // Same filters as outLimitResource without paging. The data part is parsed as a String.
        try {
            HttpParams params = new HttpParams();
            params.put("aqrId",aqrId);
            params.put("organizationId",organizationId);
            params.put("startTime",startTime);
            params.put("endTime",endTime);
            params.put("ApiName", "/v1/api/history/out-limit-resource-check-out");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<String>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 获取阅读率
     * @param tag    标签，取消用
     * @param externalId    外部ID
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<Content> readRatio(Object tag,String externalId, StringCallback callback) {
        // GET on a passport path rather than /v1/api. The reply is parsed as a Content, in which
        // ReadRatio is the double that can hold the ratio.
        try {
            HttpParams params = new HttpParams();
            params.put("externalId",externalId);
            params.put("ApiName", "/passport/php/content/readratio");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<Content>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 推荐列表
     * @param tag    标签，取消用
     * @param objectId    对象编号
     * @param keyword   关键字
     * @param needFields    选择返回的字段
     * @param objectTypes    对象类型
     * @param ps    每页条数
     * @param filterIds    过滤Id
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<ArrayList<Content>> recommandlist(Object tag, long objectId,String keyword,String needFields,String objectTypes,int ps,String filterIds,StringCallback callback) {
        // Recommendation list parsed as a plain ArrayList<Content>. objectId is a long that is
        // always sent, while objectTypes and filterIds are comma-style Strings that are not
        // checked.
        try {
            HttpParams params = new HttpParams();
            params.put("objectId",objectId);
            params.put("keyword",keyword);
            params.put("needFields",needFields);
            params.put("objectTypes",objectTypes);
            params.put("ps",ps);
            params.put("filterIds",filterIds);
            params.put("ApiName", "/v1/api/content/recommendlist");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<ArrayList<Content>>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 推荐书籍列表
     *
     * @param tag   标签，取消用
     * @param objectId  对象ID
     * @param objectTypes  资源
     * @param ps  每页条数
     * @param cp 当前页
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<DataList<Content>> recommend(Object tag, String objectId, String objectTypes, int ps, int cp, StringCallback callback) {
        // Paged recommendation call in which objectId is a String, unlike the long objectId of
        // recommandlist. ps comes before cp.
        try {
            HttpParams params = new HttpParams();
            params.put("objectId",objectId);
            params.put("objectTypes",objectTypes);
            params.put("ps",ps);
            params.put("cp",cp);
            params.put("ApiName", "/v1/api/content/recommend");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<DataList<Content>>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 分类
     *
     * @param tag   标签，取消用
     * @param cp  当前页
     * @param ps  每页条数
     * @param query  查询条件
     * @param needFields 所需字段
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<DataList<Content>> search(Object tag, int cp, int ps, String query, String needFields, StringCallback callback) {
        // Despite its name, this method calls the rec-resource endpoint by GET. It sends cp, ps, a
        // query text and a needFields field list.
        try {
            HttpParams params = new HttpParams();
            params.put("cp",cp);
            params.put("ps",ps);
            params.put("query",query);
            params.put("needFields",needFields);
            params.put("ApiName", "/v1/api/content/rec-resource");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<DataList<Content>>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 非管理员检索
     *
     * @param tag   标签，取消用
     * @param query  查询条件
     * @param querymatch 精准查询 0无 1有
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<DataList<Content>> searchForManagement(Object tag, String query, String querymatch, StringCallback callback) {
        // Search that goes over POST. It sends only query and querymatch, with no paging fields.
        try {
            HttpParams params = new HttpParams();
            params.put("query",query);
            // querymatch is a String. The Javadoc gives "0" for none and "1" for exact match, and
            // any other text is sent unchanged.
            params.put("querymatch",querymatch);
            params.put("ApiName", "/Content/SearchForManagement");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<DataList<Content>>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 管理资源上架
     *
     * @param tag   标签，取消用
     * @param id  机构编号
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<Content> shelf(Object tag, long id, StringCallback callback) {
        // GET on the shelf endpoint with one long id. The result is parsed as a single Content.
        try {
            HttpParams params = new HttpParams();
            params.put("id",id);
            params.put("ApiName", "/v1/api/content/shelf");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<Content>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 统计
     *
     * @param tag   标签，取消用
     * @param statisticType  统计类型
     * @param startTime 开始时间
     * @param endTime  结束时间
     * @param hierarchyName 外部层级
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<DataList<Content>> statistic(Object tag, int statisticType, String startTime, String endTime, String hierarchyName, StringCallback callback) {
        // GET for statistics. statisticType is an int code, the time window is two Strings, and
        // hierarchyName narrows the scope.
        try {
            HttpParams params = new HttpParams();
            params.put("statisticType",statisticType);
            params.put("startTime",startTime);
            params.put("endTime",endTime);
            params.put("hierarchyName",hierarchyName);
            params.put("ApiName", "/v1/api/content/statistic");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<DataList<Content>>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 获取资源详情
     *
     * @param tag   标签，取消用
     * @param id  资源编号
     * @param objectType 资源类型
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<Content> supportDetail(Object tag, long id, int objectType, StringCallback callback) {
        // Admin detail that needs both the long id and an int objectType. Both are primitives, so
        // neither can be left out.
        try {
            HttpParams params = new HttpParams();
            params.put("id",id);
            params.put("objectType",objectType);
            params.put("ApiName", "/v1/admin/content/detail");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<Content>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 专题详情
     *
     * @param tag   标签，取消用
     * @param id  专题编号
     * @param recommendBook 是否返回推荐书籍列表
     * @param isClient 是否客户
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<Content> topicDetail(Object tag, long id, String recommendBook, String isClient, StringCallback callback) {
        // GET for one topic. recommendBook and isClient are String flags; the returned Content has
        // a RecommendBooks list field that such a list can fill.
        try {
            HttpParams params = new HttpParams();
            params.put("id",id);
            params.put("recommendBook",recommendBook);
            params.put("isClient",isClient);
            params.put("ApiName", "/v1/api/content/topic-detail");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<Content>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 取消推荐
     * @param tag    标签，取消用
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<Content> un_recommend(Object tag, StringCallback callback) {
        // Only ApiName, the system parameters and the Token are sent. With no business field, the
        // token is computed from those alone.
        try {
            HttpParams params = new HttpParams();
            params.put("ApiName", "/v1/api/out/un-recommend");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<Content>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 书籍上下架
     *
     * @param tag   标签，取消用
     * @param ids  书籍id集合 1，2，3
     * @param type  上架标识
     * @param externalIds 书籍外部id集合 1，2，3
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse upDown(Object tag, String ids, String type, String externalIds, StringCallback callback) {
        // POST that moves books on or off the shelf. ids and externalIds are comma-style Strings,
        // and type is the up or down marker.
        try {
            HttpParams params = new HttpParams();
            params.put("ids",ids);
            params.put("type",type);
            params.put("externalIds",externalIds);
            params.put("ApiName", "/v1/api/content/up-down");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // This local is type1 because the String parameter named type is in scope for
                    // the whole method.
                    Type type1 = new TypeToken<BaseResponse>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type1);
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
     * 电子内容上下架
     * @param tag    标签，取消用
     * @param isOnShelf 是否上架
     * @param ids 对象id
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse update(Object tag, int isOnShelf,long ids, StringCallback callback) {
        // POST on the admin update endpoint. isOnShelf is an int, and ids is a single long rather
        // than a list, so one call changes one record.
        try {
            HttpParams params = new HttpParams();
            params.put("isOnShelf", isOnShelf);
            params.put("ids",ids);
            params.put("ApiName", "/v1/admin/content/update");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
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
     * 管理用户推荐
     * @param tag    标签，取消用
     * @param objectType 对象类型
     * @param pg 页码
     * @param ps 每页条数
     * @param islookself 是否是看自己推荐的电子内容
     * @param userid 用户Id
     * @param organizationId 组织机构主键
     * @param callback 异步回调
     * @return 同步返回 异步回调返回null
     */
    public static BaseResponse<DataList<Content>> userRecommend(Object tag, int objectType,int pg,int ps,int islookself,long userid,long organizationId, StringCallback callback) {
        // Paged GET whose page key is pg, not cp. A caller that copies a cp value still has to
        // pass it in this position.
        try {
            HttpParams params = new HttpParams();
            params.put("objectType",objectType);
            params.put("pg",pg);
            params.put("ps",ps);
            // islookself is an int flag, and userid is sent under an all-lowercase key.
            params.put("islookself",islookself);
            params.put("userid",userid);
            params.put("organizationId",organizationId);
            params.put("ApiName", "/v1/api/history/user-recommend");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<DataList<Content>>>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getAbstracts() {
        return Abstracts;
    }

    /**
     * Stored as a String but returned as a boolean through ParseUtils.getBoolean. The raw text
     * cannot be read back through this getter.
     */
    public boolean getActionDescription() {
        return ParseUtils.getBoolean(ActionDescription);
    }

    public int getActionType() {
        return ActionType;
    }

    public String getAdoptionRecommendCount() {
        return AdoptionRecommendCount;
    }

    /**
     * Returns the field itself, not a copy, so adding to or removing from the list changes this
     * Content. The result is null when the JSON had no aggregations.
     */
    public ArrayList<Aggregations> getAggregations() {
        return Aggregations;
    }

    /**
     * Converts the AllowDownLoad text with ParseUtils.getBoolean on each call, so the result
     * follows the latest setAllowDownLoad value.
     */
    public boolean getAllowDownLoad() {
        return ParseUtils.getBoolean(AllowDownLoad);
    }

    public int getAppId() {
        return AppId;
    }

    public String getAqrId() {
        return AqrId;
    }

    public String getAuditDescription() {
        return AuditDescription;
    }

    /**
     * Returns the byte as stored, so the only possible values are -128 to 127.
     */
    public byte getAuditState() {
        return AuditState;
    }

    public String getAuthor() {
        return Author;
    }

    public int getAuthorizeCount() {
        return AuthorizeCount;
    }

    public String getAuthorizeEndTime() {
        return AuthorizeEndTime;
    }

    public String getAuthorizeStartTime() {
        return AuthorizeStartTime;
    }

    public String getAuthorizeUrl() {
        return AuthorizeUrl;
    }

    public long getBookListId() {
        return BookListId;
    }

    public int getBooksTotal() {
        return BooksTotal;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    /**
     * Returns the live list. A caller that needs to change it without affecting this record must
     * copy it first.
     */
    public ArrayList<Category> getCategoryList() {
        return CategoryList;
    }

    /**
     * Returns the map reference itself, so putting a key into it updates this record.
     */
    public HashMap<String, String> getCommentList() {
        return CommentList;
    }

    /**
     * Returns the nested Content. It can be null, and it can itself hold further nested records.
     */
    public Content getContent() {
        return Content;
    }

    public long getContentId() {
        return ContentId;
    }

    public String getCount() {
        return Count;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public double getCurrentPrice() {
        return CurrentPrice;
    }

    public HashMap<String, String> getData() {
        return Data;
    }

    public String getDataFileExternalId() {
        return DataFileExternalId;
    }

    public String getDefaultFileExtension() {
        return DefaultFileExtension;
    }

    public long getDefaultFileId() {
        return DefaultFileId;
    }

    public String getDeleteTime() {
        return DeleteTime;
    }

    public String getDescription() {
        return Description;
    }

    public long getDeviceCount() {
        return DeviceCount;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public int getEncryptCount() {
        return EncryptCount;
    }

    public HashMap<String, String> getExtendData() {
        return ExtendData;
    }

    public String getExtension() {
        return Extension;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public String getExternalReadingUrl() {
        return ExternalReadingUrl;
    }

    public int getFileSize() {
        return FileSize;
    }

    public String getGroupExternalId() {
        return GroupExternalId;
    }

    public long getGroupId() {
        return GroupId;
    }

    public String getHierarchy() {
        return Hierarchy;
    }

    public long getHierarchyId() {
        return HierarchyId;
    }

    public String getHierarchyName() {
        return HierarchyName;
    }

    public String getHierarchyTitle() {
        return HierarchyTitle;
    }

    /**
     * Instance getter for the numeric key. It coexists with the static getId(Object, String,
     * StringCallback) because Java tells overloads apart by their parameters.
     */
    public long getId() {
        return Id;
    }

    public String getIp() {
        return Ip;
    }

    public long getIpNumber() {
        return IpNumber;
    }

    /**
     * IsContainer is text, and this returns the boolean that ParseUtils.getBoolean derives from
     * it.
     */
    public boolean getIsContainer() {
        return ParseUtils.getBoolean(IsContainer);
    }

    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    /**
     * Unlike the other Is* getters, this returns the raw String without converting it to a
     * boolean.
     */
    public String getIsFavorite() {
        return IsFavorite;
    }

    public boolean getIsIndexed() {
        return ParseUtils.getBoolean(IsIndexed);
    }

    /**
     * Converts IsOnShelf on each call, so after setIsOnShelf the result reflects the new text at
     * once.
     */
    public boolean getIsOnShelf() {
        return ParseUtils.getBoolean(IsOnShelf);
    }

    public boolean getIsPrivate() {
        return ParseUtils.getBoolean(IsPrivate);
    }

    public boolean getIsPublished() {
        return ParseUtils.getBoolean(IsPublished);
    }

    public boolean getIsRecommend() {
        return ParseUtils.getBoolean(IsRecommend);
    }

    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    public boolean getIsVirtualProduct() {
        return ParseUtils.getBoolean(IsVirtualProduct);
    }

    public String getIsbn() {
        return Isbn;
    }

    public String getIssueDate() {
        return IssueDate;
    }

    /**
     * Returns the live nested list.
     */
    public ArrayList<Content> getItemList() {
        return ItemList;
    }

    public double getMarketPrice() {
        return MarketPrice;
    }

    public String getMediaType() {
        return MediaType;
    }

    public String getMediaTypeDescription() {
        return MediaTypeDescription;
    }

    public String getName() {
        return Name;
    }

    public String getNumber() {
        return Number;
    }

    public int getNumberOfPages() {
        return NumberOfPages;
    }

    /**
     * Returns the map whose list elements are typed only as Object, so callers must cast each
     * element.
     */
    public HashMap<String, ArrayList<Object>> getObject() {
        return Object;
    }

    public long getObjectId() {
        return ObjectId;
    }

    public HashMap<String, ArrayList<Object>> getObjectIds() {
        return ObjectIds;
    }

    /**
     * Returns the live list of nested records.
     */
    public ArrayList<Content> getObjectList() {
        return ObjectList;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public String getObjectTypeDescription() {
        return ObjectTypeDescription;
    }

    public String getOnShelfDate() {
        return OnShelfDate;
    }

    public long getOrganizationId() {
        return OrganizationId;
    }

    public long getParentId() {
        return ParentId;
    }

    public String getParentTitle() {
        return ParentTitle;
    }

    public String getPayMoney() {
        return PayMoney;
    }

    public double getPercentage() {
        return Percentage;
    }

    public int getPictureTotal() {
        return PictureTotal;
    }

    public String getPrice() {
        return Price;
    }

    public String getProcess() {
        return Process;
    }

    public long getProductId() {
        return ProductId;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public String getPublisher() {
        return Publisher;
    }

    public String getQuery() {
        return Query;
    }

    public int getReadCount() {
        return ReadCount;
    }

    /**
     * Returns the double as parsed. Its scale is not set by this class.
     */
    public double getReadRatio() {
        return ReadRatio;
    }

    public ArrayList<Content> getRecommendBooks() {
        return RecommendBooks;
    }

    public int getRecommendNum() {
        return RecommendNum;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    public ArrayList<Content> getRelationContents() {
        return RelationContents;
    }

    public String getSaleStrategy() {
        return SaleStrategy;
    }

    public int getSales() {
        return Sales;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    /**
     * Structured chapter list. getTableOfContents returns the separate plain-String form.
     */
    public ArrayList<TableOfContent> getTableOfContent() {
        return TableOfContent;
    }

    public ArrayList<TableOfContent> getTableOfContentList() {
        return TableOfContentList;
    }

    public String getTableOfContents() {
        return TableOfContents;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalSeconds() {
        return TotalSeconds;
    }

    public String getTypeDescription() {
        return TypeDescription;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getUrl() {
        return Url;
    }

    public long getUserId() {
        return UserId;
    }

    public int getVideoTotal() {
        return VideoTotal;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setAbstracts(String abstracts) {
        Abstracts = abstracts;
    }

    /**
     * Takes the text form even though getActionDescription returns a boolean. Whatever is stored
     * here is converted by ParseUtils.getBoolean only when the getter runs.
     */
    public void setActionDescription(String actionDescription) {
        ActionDescription = actionDescription;
    }

    public void setActionType(int actionType) {
        ActionType = actionType;
    }

    public void setAdoptionRecommendCount(String adoptionRecommendCount) {
        AdoptionRecommendCount = adoptionRecommendCount;
    }

    public void setAggregations(ArrayList<Aggregations> aggregations) {
        Aggregations = aggregations;
    }

    /**
     * Stores the text form. getAllowDownLoad reads it back as a boolean.
     */
    public void setAllowDownLoad(String allowDownLoad) {
        AllowDownLoad = allowDownLoad;
    }

    public void setAppId(int appId) {
        AppId = appId;
    }

    public void setAqrId(String aqrId) {
        AqrId = aqrId;
    }

    public void setAuditDescription(String auditDescription) {
        AuditDescription = auditDescription;
    }

    /**
     * Any byte is accepted without a range check.
     */
    public void setAuditState(byte auditState) {
        AuditState = auditState;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public void setAuthorizeCount(int authorizeCount) {
        AuthorizeCount = authorizeCount;
    }

    public void setAuthorizeEndTime(String authorizeEndTime) {
        AuthorizeEndTime = authorizeEndTime;
    }

    public void setAuthorizeStartTime(String authorizeStartTime) {
        AuthorizeStartTime = authorizeStartTime;
    }

    public void setAuthorizeUrl(String authorizeUrl) {
        AuthorizeUrl = authorizeUrl;
    }

    public void setBookListId(long bookListId) {
        BookListId = bookListId;
    }

    public void setBooksTotal(int booksTotal) {
        BooksTotal = booksTotal;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    /**
     * Stores the given list reference without copying it, so later changes the caller makes to
     * that list show through this record.
     */
    public void setCategoryList(ArrayList<Category> categoryList) {
        CategoryList = categoryList;
    }

    public void setCommentList(HashMap<String, String> commentList) {
        CommentList = commentList;
    }

    /**
     * Stores the reference as given. Passing this very object would make it its own nested
     * content.
     */
    public void setContent(Content content) {
        Content = content;
    }

    public void setContentId(long contentId) {
        ContentId = contentId;
    }

    public void setCount(String count) {
        Count = count;
    }

    public void setCoverUrl(String coverUrl) {
        CoverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setCurrentPrice(double currentPrice) {
        CurrentPrice = currentPrice;
    }

    public void setData(HashMap<String, String> data) {
        Data = data;
    }

    public void setDataFileExternalId(String dataFileExternalId) {
        DataFileExternalId = dataFileExternalId;
    }

    public void setDefaultFileExtension(String defaultFileExtension) {
        DefaultFileExtension = defaultFileExtension;
    }

    public void setDefaultFileId(long defaultFileId) {
        DefaultFileId = defaultFileId;
    }

    public void setDeleteTime(String deleteTime) {
        DeleteTime = deleteTime;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDeviceCount(long deviceCount) {
        DeviceCount = deviceCount;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    public void setEncryptCount(int encryptCount) {
        EncryptCount = encryptCount;
    }

    public void setExtendData(HashMap<String, String> extendData) {
        ExtendData = extendData;
    }

    public void setExtension(String extension) {
        Extension = extension;
    }

    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }

    public void setExternalReadingUrl(String externalReadingUrl) {
        ExternalReadingUrl = externalReadingUrl;
    }

    public void setFileSize(int fileSize) {
        FileSize = fileSize;
    }

    public void setGroupExternalId(String groupExternalId) {
        GroupExternalId = groupExternalId;
    }

    public void setGroupId(long groupId) {
        GroupId = groupId;
    }

    public void setHierarchy(String hierarchy) {
        Hierarchy = hierarchy;
    }

    public void setHierarchyId(long hierarchyId) {
        HierarchyId = hierarchyId;
    }

    public void setHierarchyName(String hierarchyName) {
        HierarchyName = hierarchyName;
    }

    public void setHierarchyTitle(String hierarchyTitle) {
        HierarchyTitle = hierarchyTitle;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setIp(String ip) {
        Ip = ip;
    }

    public void setIpNumber(long ipNumber) {
        IpNumber = ipNumber;
    }

    /**
     * Stores text that getIsContainer later turns into a boolean.
     */
    public void setIsContainer(String isContainer) {
        IsContainer = isContainer;
    }

    /**
     * The IsDeleted text is read back as a boolean by getIsDeleted.
     */
    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    /**
     * Stores text that is returned unchanged by getIsFavorite, with no boolean conversion.
     */
    public void setIsFavorite(String isFavorite) {
        IsFavorite = isFavorite;
    }

    public void setIsIndexed(String isIndexed) {
        IsIndexed = isIndexed;
    }

    /**
     * The IsOnShelf text is read back as a boolean by getIsOnShelf.
     */
    public void setIsOnShelf(String isOnShelf) {
        IsOnShelf = isOnShelf;
    }

    public void setIsPrivate(String isPrivate) {
        IsPrivate = isPrivate;
    }

    public void setIsPublished(String isPublished) {
        IsPublished = isPublished;
    }

    public void setIsRecommend(String isRecommend) {
        IsRecommend = isRecommend;
    }

    public void setIsSynchronized(String isSynchronized) {
        IsSynchronized = isSynchronized;
    }

    public void setIsVirtualProduct(String isVirtualProduct) {
        IsVirtualProduct = isVirtualProduct;
    }

    public void setIsbn(String isbn) {
        Isbn = isbn;
    }

    public void setIssueDate(String issueDate) {
        IssueDate = issueDate;
    }

    /**
     * Keeps the caller's list object as is.
     */
    public void setItemList(ArrayList<Content> itemList) {
        ItemList = itemList;
    }

    public void setMarketPrice(double marketPrice) {
        MarketPrice = marketPrice;
    }

    public void setMediaType(String mediaType) {
        MediaType = mediaType;
    }

    public void setMediaTypeDescription(String mediaTypeDescription) {
        MediaTypeDescription = mediaTypeDescription;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public void setNumberOfPages(int numberOfPages) {
        NumberOfPages = numberOfPages;
    }

    /**
     * Keeps the caller's map object as is, and its element lists stay shared.
     */
    public void setObject(HashMap<String, ArrayList<Object>> object) {
        Object = object;
    }

    public void setObjectId(long objectId) {
        ObjectId = objectId;
    }

    public void setObjectIds(HashMap<String, ArrayList<Object>> objectIds) {
        ObjectIds = objectIds;
    }

    /**
     * Keeps the caller's list object as is.
     */
    public void setObjectList(ArrayList<Content> objectList) {
        ObjectList = objectList;
    }

    public void setObjectType(int objectType) {
        ObjectType = objectType;
    }

    public void setObjectTypeDescription(String objectTypeDescription) {
        ObjectTypeDescription = objectTypeDescription;
    }

    public void setOnShelfDate(String onShelfDate) {
        OnShelfDate = onShelfDate;
    }

    public void setOrganizationId(long organizationId) {
        OrganizationId = organizationId;
    }

    public void setParentId(long parentId) {
        ParentId = parentId;
    }

    public void setParentTitle(String parentTitle) {
        ParentTitle = parentTitle;
    }

    public void setPayMoney(String payMoney) {
        PayMoney = payMoney;
    }

    public void setPercentage(double percentage) {
        Percentage = percentage;
    }

    public void setPictureTotal(int pictureTotal) {
        PictureTotal = pictureTotal;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setProcess(String process) {
        Process = process;
    }

    public void setProductId(long productId) {
        ProductId = productId;
    }

    public void setPublishDate(String publishDate) {
        PublishDate = publishDate;
    }

    public void setPublisher(String publisher) {
        Publisher = publisher;
    }

    public void setQuery(String query) {
        Query = query;
    }

    public void setReadCount(int readCount) {
        ReadCount = readCount;
    }

    public void setReadRatio(double readRatio) {
        ReadRatio = readRatio;
    }

    public void setRecommendBooks(ArrayList<Content> recommendBooks) {
        RecommendBooks = recommendBooks;
    }

    public void setRecommendNum(int recommendNum) {
        RecommendNum = recommendNum;
    }

    public void setRecordCount(int recordCount) {
        RecordCount = recordCount;
    }

    public void setRelationContents(ArrayList<Content> relationContents) {
        RelationContents = relationContents;
    }

    public void setSaleStrategy(String saleStrategy) {
        SaleStrategy = saleStrategy;
    }

    public void setSales(int sales) {
        Sales = sales;
    }

    public void setSynchronizedTime(String synchronizedTime) {
        SynchronizedTime = synchronizedTime;
    }

    public void setTableOfContent(ArrayList<TableOfContent> tableOfContent) {
        TableOfContent = tableOfContent;
    }

    public void setTableOfContentList(ArrayList<TableOfContent> tableOfContentList) {
        TableOfContentList = tableOfContentList;
    }

    public void setTableOfContents(String tableOfContents) {
        TableOfContents = tableOfContents;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTotalSeconds(int totalSeconds) {
        TotalSeconds = totalSeconds;
    }

    public void setTypeDescription(String typeDescription) {
        TypeDescription = typeDescription;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public void setVideoTotal(int videoTotal) {
        VideoTotal = videoTotal;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }

    public static BaseResponse update(Object tag,
                                      long id,
                                      String title,
                                      String abstracts,
                                      String coverUrl,
                                      String authorizeUrl,
                                      String aqrId,
                                      String description,
                                      StringCallback callback) {
        // Overload of update for product-area records, chosen by its longer argument list. It
        // sends id, five text fields and aqrId by POST, and the result uses the raw BaseResponse
        // type.
        try {
            HttpParams params = new HttpParams();
            // id is a primitive long, so it is always part of the request.
            params.put("id",id);
            params.put("title",title);
            params.put("abstracts",abstracts);
            params.put("coverUrl",coverUrl);
            // Sends authorizeUrl under its own key. The create method sends a file path under
            // ProductUrl instead.
            params.put("authorizeUrl",authorizeUrl);
            params.put("aqrId",aqrId);
            params.put("description",description);

            params.put("ApiName", "/v1/api/product-area/update");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                // null != response is the same test as response != null in the other methods. Only
                // its order is reversed.
                if (null != response && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static BaseResponse<DataList<Search>> contentSearch(Object tag, String keyword,
                                                           String  skuExternalId,
                                                           int cp,
                                                           int   ps,
                                                           StringCallback callback) {
        // Second contentSearch overload, selected by the String keyword after tag. Its result is a
        // DataList of Search rather than of Content.
        try {
            // The fully qualified name refers to the same HttpParams class as the import, written
            // out in full.
            com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
            params.put("keyword",keyword);
            // The key is lowercase skuexternalid even though the Java parameter is skuExternalId.
            params.put("skuexternalid",skuExternalId);
            params.put("cp",cp);
            params.put("ps",ps);
            params.put("ApiName", "/Content/FullTextSearch");
            // In this file the simple names ApiClient and ParseUtils mean the galronor.netsdk
            // classes because of the imports. The okserver ones must therefore be written out in
            // full, and the system parameters and token here come from that client.
            com.lzy.okserver.ApiClient.setSystemParameters(params);
            params.put("Token", com.lzy.okserver.ApiClient.getToken(params));
            if (callback == null) {
                // The blocking branch calls getKeZhi on the okserver client and uses
                // SDKBaseUrl.API_BASE_URL, not BaseUrl.API_BASE_URL.
                okhttp3.Response response = com.lzy.okserver.ApiClient.getKeZhi(tag, SDKBaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (null != response && response.isSuccessful()) {
                    // The TypeToken names Search from the okserver networkbean package, so the
                    // rows are parsed as that type rather than as Content.
                    Type type = new TypeToken<BaseResponse<DataList<Search>>>() {}.getType();
                    // The body is parsed with the okserver ParseUtils, matching the client that
                    // produced the response.
                    return com.lzy.okserver.ParseUtils.fromJson(response.body().string(),type);
                }
            } else {
                // The callback branch hands the params to the okserver client's post with the same
                // base URL.
                com.lzy.okserver.ApiClient.post(tag, SDKBaseUrl.API_BASE_URL, params, callback);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static BaseResponse<Content> detail(Object tag ,String externalId, StringCallback callback) {
        // detail overload that sends only externalId to /Content/Detail. Java picks it over the
        // id-based detail by its three-argument signature.
        try {
            HttpParams params = new HttpParams();
            params.put("externalId",externalId);
            params.put("ApiName", "/Content/Detail");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                // Same GET and close-on-failure handling as the other overload. Only the lookup
                // key differs.
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<Content>>(){}.getType();
                    return ParseUtils.fromJson(response.body().string(),type);
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
