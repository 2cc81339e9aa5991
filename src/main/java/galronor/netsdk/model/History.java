/*
 * Holds one history record as the server returns it, and wraps the history endpoints as static
 * calls. Each static method builds a fresh HttpParams, adds its own arguments, then an ApiName,
 * then the values from ApiClient.setSystemParameters, and last a Token computed from the filled
 * parameters. It sends everything to BaseUrl.API_BASE_URL through ApiClient.get or ApiClient.post.
 * With a null callback the call blocks, and a successful body is parsed by ParseUtils.fromJson
 * into a BaseResponse whose shape is fixed by a TypeToken; with a callback the request is handed
 * over and the method returns null. The instance fields are the target of that parsing and are
 * read back through plain getters, except four Is flags that are converted to booleans.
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
 * None of the static methods uses or changes an instance; instances are only filled and read. Java
 * serialization of an instance whose Content, FileInfo or OrganizationInfo is set also needs those
 * objects' classes to be serializable, while Data, a HashMap of strings, already is.
 */
public class History implements Serializable {

    /**
     * Counters, dates and flags such as this one are held as strings, so any numeric or date use
     * means the caller parses them.
     */
    private String AdoptionRecommendCount;
    private String RecordCount;
    private String ContinuousDays;
    private String ObjectTypeDescription;
    private String ActionDescription;
    /**
     * IsCheck, IsDeleted, IsIndexed and IsSynchronized are stored as strings and exposed as
     * booleans through ParseUtils.getBoolean, while their setters take the raw string.
     */
    private String IsCheck;
    /**
     * A byte, so it holds only -128 to 127, while every request method here takes actionType as an
     * int.
     */
    private byte ActionType;
    private String Query;
    private int ObjectType;
    private String ExternalId;
    private String FileName;
    /**
     * The only field that starts with a lowercase letter; it is a long, and getIsRecommend returns
     * it unchanged rather than as a boolean.
     */
    private long isRecommend;

    private String BusinessDirection;
    private String Title;
    private String DepartmentName;
    private String RealName;
    private String Birthday;
    private String LoginTimes;
    private String TodayIsCheckIn;
    private String IsUnified;
    private String RegisterSource;
    private String SynchronizedTime;
    private String ThisLoginIp;
    private String InitialPassword;
    private String Age;
    private String ThisLoginTime;
    private String State;
    private String LastLoginTime;
    private String Education;
    private String UserType;
    private String Ip;
    private String Secret;
    private String SchoolName;
    private String IpNumber;
    private String ProfessionalField;
    private String Preference;
    private String LastLoginIp;
    private String Grade;
    private String SchoolYear;
    private String Profession;
    private String Email;
    private String IsIndexed;
    /**
     * A free-form string map; getData and setData pass the same map instance in and out, so edits
     * made on either side are shared with this object.
     */
    private HashMap<String, String> Data;
    private String SocialStatus;
    private String UserFace;
    private String DeviceToken;
    private String CreateTime;

    private String Address;
    private long AppId;
    private Content Content;
    private String Date;
    private String DeleteTime;
    private long FileId;
    private DataFile FileInfo;
    private long Id;
    private String IsDeleted;
    private String IsSynchronized;
    private String MobileNumber;
    private String Name;
    private String NickName;
    private String Number;
    private long ObjectId;
    private long OrganizationId;
    private Organization OrganizationInfo;
    private String Password;
    /**
     * Progress value, matching the process argument that create and update send; this class
     * applies no range check to it.
     */
    private double Process;
    private String Sex;
    private long UserId;
    private String Visible;


    /**
     * 添加用户历史记录
     *
     * @param objectId       ObjectId  对象Id
     * @param title          Title
     * @param objectType     ObjectType    对象类型
     * @param objTypeDesc    ObjectTypeDescription    对象描述
     * @param actionType     ActionType   用户行为
     * @param organizationId OrganizationId   组织机构ID
     * @param process        Process   学习过程
     * @param actionDesc     ActionDescription  学习过程描述
     * @param query          Query   搜索词
     * @param orgExternalId  OrganizationExternalId
     * @param fileId         FileId    文件ID
     * @param longitude      Longitude   经度
     * @param latitude       Latitude    纬度
     */
    public static BaseResponse create(Object tag, long objectId,
                                      String title, int objectType, String objTypeDesc,
                                      int actionType, long organizationId, double process,
                                      String actionDesc, String query, String orgExternalId, long fileId,
                                      double longitude, double latitude, StringCallback callback) {
        // A new parameter set per call keeps requests independent; nothing is carried from one
        // call to the next.
        HttpParams params = new HttpParams();
        // Declared before the try so the blocking branch can test it; it stays null on the
        // callback path.
        Response response = null;

        try {
            // No replace flag is passed, so the library's default for a repeated key applies.
            // Every put in this class uses the same form.
            params.put("objectId", objectId);
            params.put("title", title);
            params.put("objectType", objectType);
            params.put("objectTypeDescription", objTypeDesc);
            params.put("actionType", actionType);
            params.put("organizationId", organizationId);
            params.put("process", process);
            params.put("actionDescription", actionDesc);
            params.put("query", query);
            params.put("organizationExternalId", orgExternalId);
            params.put("fileId", fileId);
            // Longitude and Latitude are the only keys in this request that start with a capital
            // letter; each key reaches the server spelled exactly as written.
            params.put("Longitude", longitude);
            params.put("Latitude", latitude);

            // Every request goes to the same base URL, and this value selects the endpoint; it is
            // put before the token line, so the token computation sees it.
            params.put("ApiName", "/v1/api/history/create");
            // Runs before getToken so the parameters it adds are already in params when the token
            // is computed; moving it later would leave them out of that computation.
            ApiClient.setSystemParameters(params);
            // getToken is evaluated before Token is put, so it works on a set with no Token key
            // yet; any parameter put after this line is not seen by it.
            params.put("Token", ApiClient.getToken(params));

            // A null callback selects the blocking path that returns the parsed response. A
            // non-null one hands the request to ApiClient with the callback and falls through to
            // return null, so such callers get results only through the callback.
            if (callback == null) {
                response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                // A failed status closes the body to release the connection, and the next check
                // then fails. For example, a 500 reply gives isSuccessful false, the body is
                // closed, nothing is parsed, and the method returns null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // ResponseBody.string reads the whole body and closes it, and an IOException
                    // from that read is caught below. The anonymous TypeToken subclass carries the
                    // target type, here a raw BaseResponse with no element type given.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            // Only IOException is caught; any unchecked exception from the calls above reaches the
            // caller.
            e.printStackTrace();
        }
        // Null covers four cases alike: the callback path, a null response, a non-success status
        // and an IOException. A caller cannot tell them apart from the return value.
        return null;
    }

    /**
     * 添加用户历史记录（对象Id为字符串）
     *
     * @param objectId       ObjectId  对象Id
     * @param title          Title
     * @param objectType     ObjectType    对象类型
     * @param objTypeDesc    ObjectTypeDescription    对象描述
     * @param actionType     ActionType   用户行为
     * @param organizationId OrganizationId   组织机构ID
     * @param process        Process   学习过程
     * @param actionDesc     ActionDescription  学习过程描述
     * @param query          Query
     * @param orgExternalId  OrganizationExternalId
     * @param fileId         FileId    文件ID
     * @param longitude      Longitude  经度
     * @param latitude       Latitude  纬度
     */
    public static BaseResponse create1(Object tag, String objectId,
                                       String title, int objectType, String objTypeDesc,
                                       int actionType, long organizationId, double process,
                                       String actionDesc, String query, String orgExternalId, long fileId,
                                       double longitude, double latitude, StringCallback callback) {
        // Built fresh as in create; the sequence of puts and the token step are the same.
        HttpParams params = new HttpParams();
        Response response = null;

        try {
            // Same request as create, but objectId is a String under the same key, so the server
            // receives whatever text the caller supplies.
            params.put("objectId", objectId);
            params.put("title", title);
            params.put("objectType", objectType);
            params.put("objectTypeDescription", objTypeDesc);
            params.put("actionType", actionType);
            params.put("organizationId", organizationId);
            params.put("process", process);
            params.put("actionDescription", actionDesc);
            params.put("query", query);
            params.put("organizationExternalId", orgExternalId);
            params.put("fileId", fileId);
            params.put("Longitude", longitude);
            params.put("Latitude", latitude);

            // Same ApiName as create; the two methods differ only in the type of objectId.
            params.put("ApiName", "/v1/api/history/create");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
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
     * 批量删除用户历史记录
     *
     * @param ids          Ids 要删除的ID集合
     * @param actionType   ActionType
     * @param isDeleteAll  IsDeleteAll 是否删除所有
     */
    public static BaseResponse delete(Object tag, String ids, int actionType, String isDeleteAll, StringCallback callback) {
        HttpParams params = new HttpParams();
        Response response = null;

        try {
            // ids is sent as one string exactly as supplied; this method does no splitting or
            // joining of the ID set.
            params.put("ids", ids);
            params.put("actionType", actionType);
            // isDeleteAll is a string passed through unchanged alongside ids.
            params.put("isDeleteAll", isDeleteAll);

            params.put("ApiName", "/v1/api/history/delete");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                // Sent with ApiClient.post, as are create, create1, deleteWord, recommend and
                // update; the remaining methods use ApiClient.get.
                response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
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
     * 删除用户某个搜索词
     *
     * @param word Word
     */
    public static BaseResponse deleteWord(Object tag, String word, StringCallback callback) {
        HttpParams params = new HttpParams();
        Response response = null;

        try {
            // The single request parameter, so when getToken runs, params holds only word, ApiName
            // and the system parameters.
            params.put("word", word);

            params.put("ApiName", "/v1/api/history/delete-word");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                // On this path the calling thread waits for ApiClient.post to return the Response
                // before anything is parsed.
                response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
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
     * 获取历史记录详情
     *
     * @param id         Id  历史记录的Id
     * @param isAddition isAddition
     */
    public static BaseResponse<ArrayList<History>> detail(Object tag, long id, int isAddition, StringCallback callback) {
        HttpParams params = new HttpParams();
        Response response = null;

        try {
            // id and isAddition are the only request parameters, and isAddition is an int sent as
            // given.
            params.put("id", id);
            params.put("isAddition", isAddition);

            params.put("ApiName", "/v1/api/history/detail");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                // Read calls such as this one use ApiClient.get with the same kind of parameter
                // set a post would carry, Token included.
                response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // This type token asks for a list of History objects inside the response, so
                    // each element is parsed into this class.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<ArrayList<History>>>() {
                    }.getType());
                }
            } else {
                // With a callback, ApiClient.get receives the same params and the method returns
                // null right after.
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 热搜词
     *
     * @param sort 排序
     */
    public static BaseResponse<DataList<History>> hotSearchWords(Object tag, String sort, StringCallback callback) {
        HttpParams params = new HttpParams();
        Response response = null;

        try {
            // sort is the only argument and is sent as a string without checks.
            params.put("sort", sort);

            params.put("ApiName", "/v1/api/history/hot-search-words");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // Parsed into a DataList of History, the same wrapper that lists,
                    // organizationUser and checkInRecord use.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<History>>>() {
                    }.getType());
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
     * 获取用户历史记录
     *
     * @param actionType   ActionType
     * @param ps           ps    每页条数
     * @param cp           cp    当前页号
     * @param objectType   ObjectType
     * @param fp           fp
     * @param type         Type
     * @param uniqueByDate UniqueByDate
     * @param keyword      Keyword  搜索词
     * @param startTime    StartTime    开始时间
     * @param endTime      EndTime  结束时间
     */
    public static BaseResponse<DataList<History>> lists(Object tag, int actionType, int ps, int cp,
                                                        String objectType, int fp, String type,
                                                        String uniqueByDate, String keyword,
                                                        String startTime, String endTime,
                                                        StringCallback callback) {
        HttpParams params = new HttpParams();
        Response response = null;

        try {
            params.put("actionType", actionType);
            // ps and cp are ints sent as given; nothing here checks that they are positive, so a
            // page number of 0 or -1 goes to the server unchanged.
            params.put("ps", ps);
            params.put("cp", cp);
            // objectType is a String here, while create and statistic send it as an int; the key
            // name is the same.
            params.put("objectType", objectType);
            params.put("fp", fp);
            params.put("type", type);
            params.put("uniqueByDate", uniqueByDate);
            params.put("keyword", keyword);
            // startTime and endTime are strings passed through unparsed, so their format is
            // whatever the caller supplies.
            params.put("startTime", startTime);
            params.put("endTime", endTime);

            params.put("ApiName", "/v1/api/history/list");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<History>>>() {
                    }.getType());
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
     * 根据历史获取组织机构用户
     *
     * @param organizationId OrganizationId  组织机构ID
     * @param keyword        Keyword  搜索词
     * @param ps             ps    每页数量
     * @param cp             cp    当前页号
     */
    public static BaseResponse<DataList<History>> organizationUser(Object tag, String organizationId,
                                                                   String keyword, int ps, int cp,
                                                                   StringCallback callback) {
        HttpParams params = new HttpParams();
        Response response = null;

        try {
            // organizationId is a String here, although create takes it as a long and the History
            // field holds a long.
            params.put("organizationId", organizationId);
            params.put("keyword", keyword);
            params.put("ps", ps);
            params.put("cp", cp);

            params.put("ApiName", "/v1/api/history/organization-user");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<History>>>() {
                    }.getType());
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
     * 获取对象的最新进度
     *
     * @param objectId  ObjectId  对象Id
     */
    public static BaseResponse<History> process(Object tag, long objectId, StringCallback callback) {
        HttpParams params = new HttpParams();
        Response response = null;

        try {
            // Only objectId is sent; the reply is parsed into a single History rather than a list,
            // and getProcess reads its Process field.
            params.put("objectId", objectId);

            params.put("ApiName", "/v1/api/history/process");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<History>>() {
                    }.getType());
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
     * 获取用户推荐列表
     *
     * @param userId     UserId  用户id
     * @param contentId  ContentId  内容Id
     */
    public static BaseResponse<ArrayList<History>> userRecommendList(Object tag, long userId, long contentId, StringCallback callback) {
        HttpParams params = new HttpParams();
        Response response = null;

        try {
            // UserId and ContentId start with capitals, unlike the keys in detail or lists; keys
            // are sent with the exact spelling written here.
            params.put("UserId", userId);
            params.put("ContentId", contentId);

            params.put("ApiName", "/v1/api/history/user-recommend-list");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // Returns an ArrayList of History, the same shape as detail and statistic.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<ArrayList<History>>>() {
                    }.getType());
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
     * 用户推荐提交
     *
     * @param userId         UserId
     * @param contentId      ContentId   内容ID
     * @param organizationId OrganizationId   组织机构ID
     */
    public static BaseResponse recommend(Object tag, long userId, long contentId, String organizationId, StringCallback callback) {
        HttpParams params = new HttpParams();
        Response response = null;

        try {
            // Same capitalized key style as userRecommendList, with OrganizationId added as a
            // String.
            params.put("UserId", userId);
            params.put("ContentId", contentId);
            params.put("OrganizationId", organizationId);

            params.put("ApiName", "/v1/api/history/recommend");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                // Posted like create, and the reply is parsed into a raw BaseResponse.
                response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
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
     * 汇总统计数据
     *
     * @param statisticType StatisticType
     * @param startTime     StartTime    开始时间
     * @param endTime       EndTime  结束时间
     * @param objectType    ObjectType
     */
    public static BaseResponse<ArrayList<History>> statistic(
            Object tag, String statisticType, String startTime,
            String endTime, int objectType,
            StringCallback callback) {
        HttpParams params = new HttpParams();
        Response response = null;

        try {
            // statisticType is a string, and objectType is an int here, as in create rather than
            // lists.
            params.put("statisticType", statisticType);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            params.put("objectType", objectType);

            params.put("ApiName", "/v1/api/history/statistic");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<ArrayList<History>>>() {
                    }.getType());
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
     * 修改用户历史进度
     *
     * @param objectId   ObjectId  对象Id
     * @param process    Process   进度
     * @param actionType ActionType   用户行为
     */
    public static BaseResponse update(Object tag, long objectId, double process, int actionType, StringCallback callback) {
        HttpParams params = new HttpParams();
        Response response = null;

        try {
            // Sends only objectId, process and actionType; the other values that create sends are
            // not sent again.
            params.put("objectId", objectId);
            // process is a double put as given; for example 0.5 is sent unchanged, with no
            // clamping in this method.
            params.put("process", process);
            params.put("actionType", actionType);

            params.put("ApiName", "/v1/api/history/update");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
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
     * 获取对象的书架状态
     *
     * @param objectId ObjectId  对象Id
     */
    public static BaseResponse<History> bookshelf(Object tag, long objectId, StringCallback callback) {
        HttpParams params = new HttpParams();
        Response response = null;

        try {
            // Same single parameter as process but a different ApiName; the reply is again one
            // History.
            params.put("objectId", objectId);

            params.put("ApiName", "/v1/api/history/bookshelf");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<History>>() {
                    }.getType());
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
     * 删除收藏
     *
     * @param organizationId   OrganizationId  组织机构ID
     * @param type     Type
     */
    public static BaseResponse collectDelete(Object tag, String organizationId, String type, StringCallback callback) {
        HttpParams params = new HttpParams();
        Response response = null;

        try {
            // organizationId and type are both strings, sent with ApiClient.get.
            params.put("organizationId", organizationId);
            params.put("type", type);

            params.put("ApiName", "v1/admin/history/collect-delete");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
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
     * 获取打卡记录
     */
    public static BaseResponse<DataList<History>> checkInRecord(Object tag, StringCallback callback) {
        HttpParams params = new HttpParams();
        Response response = null;

        try {
            // No request arguments: params holds only ApiName, the system parameters and Token.
            params.put("ApiName", "/v1/api/history/check-in-record");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // Parsed with the same DataList type token as lists and hotSearchWords.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<History>>>() {
                    }.getType());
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
     * The getters below return fields as stored, except the four Is flags, which
     * ParseUtils.getBoolean converts.
     */
    public String getActionDescription() {
        return ActionDescription;
    }

    /**
     * The byte widens to int when compared with an int, keeping its value; for example a byte 3
     * equals the int 3 that create would send.
     */
    public byte getActionType() {
        return ActionType;
    }

    public String getAddress() {
        return Address;
    }

    public String getAdoptionRecommendCount() {
        return AdoptionRecommendCount;
    }

    public String getAge() {
        return Age;
    }

    public long getAppId() {
        return AppId;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getBusinessDirection() {
        return BusinessDirection;
    }

    public Content getContent() {
        return Content;
    }

    public String getContinuousDays() {
        return ContinuousDays;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    /**
     * Returns the map itself, not a copy, so changes made through it show up in this object.
     */
    public HashMap<String, String> getData() {
        return Data;
    }

    public String getDate() {
        return Date;
    }

    public String getDeleteTime() {
        return DeleteTime;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public String getEducation() {
        return Education;
    }

    public String getEmail() {
        return Email;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public long getFileId() {
        return FileId;
    }

    public DataFile getFileInfo() {
        return FileInfo;
    }

    public String getFileName() {
        return FileName;
    }

    public String getGrade() {
        return Grade;
    }

    public long getId() {
        return Id;
    }

    public String getInitialPassword() {
        return InitialPassword;
    }

    public String getIp() {
        return Ip;
    }

    public String getIpNumber() {
        return IpNumber;
    }

    /**
     * Converts the stored string on every call through ParseUtils.getBoolean; the result for null
     * or unfamiliar text depends on that helper.
     */
    public boolean getIsCheck() {
        return ParseUtils.getBoolean(IsCheck);
    }

    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    public boolean getIsIndexed() {
        return ParseUtils.getBoolean(IsIndexed);
    }

    /**
     * Returns the long unchanged, unlike the boolean Is getters.
     */
    public long getIsRecommend() {
        return isRecommend;
    }

    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    /**
     * Returned as the raw string, not converted like IsCheck, IsDeleted, IsIndexed and
     * IsSynchronized.
     */
    public String getIsUnified() {
        return IsUnified;
    }

    public String getLastLoginIp() {
        return LastLoginIp;
    }

    public String getLastLoginTime() {
        return LastLoginTime;
    }

    public String getLoginTimes() {
        return LoginTimes;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public String getName() {
        return Name;
    }

    public String getNickName() {
        return NickName;
    }

    public String getNumber() {
        return Number;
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

    public Organization getOrganizationInfo() {
        return OrganizationInfo;
    }

    public String getPassword() {
        return Password;
    }

    public String getPreference() {
        return Preference;
    }

    /**
     * A double as parsed; when checking progress, compare with a tolerance rather than ==, since a
     * value like 0.1 has no exact binary form.
     */
    public double getProcess() {
        return Process;
    }

    public String getProfession() {
        return Profession;
    }

    public String getProfessionalField() {
        return ProfessionalField;
    }

    public String getQuery() {
        return Query;
    }

    public String getRealName() {
        return RealName;
    }

    public String getRecordCount() {
        return RecordCount;
    }

    public String getRegisterSource() {
        return RegisterSource;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public String getSchoolYear() {
        return SchoolYear;
    }

    public String getSecret() {
        return Secret;
    }

    public String getSex() {
        return Sex;
    }

    public String getSocialStatus() {
        return SocialStatus;
    }

    public String getState() {
        return State;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public String getThisLoginIp() {
        return ThisLoginIp;
    }

    public String getThisLoginTime() {
        return ThisLoginTime;
    }

    public String getTitle() {
        return Title;
    }

    /**
     * A raw string; callers decide how to interpret it.
     */
    public String getTodayIsCheckIn() {
        return TodayIsCheckIn;
    }

    public String getUserFace() {
        return UserFace;
    }

    public long getUserId() {
        return UserId;
    }

    public String getUserType() {
        return UserType;
    }

    public String getVisible() {
        return Visible;
    }

    /**
     * Setters assign without validation; the Is flag setters take strings that the matching
     * getters convert later.
     */
    public void setActionDescription(String actionDescription) {
        ActionDescription = actionDescription;
    }

    /**
     * Takes a byte, so passing an int needs a cast, and values outside -128..127 wrap; for example
     * (byte) 200 is -56.
     */
    public void setActionType(byte actionType) {
        ActionType = actionType;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setAdoptionRecommendCount(String adoptionRecommendCount) {
        AdoptionRecommendCount = adoptionRecommendCount;
    }

    public void setAge(String age) {
        Age = age;
    }

    public void setAppId(long appId) {
        AppId = appId;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public void setBusinessDirection(String businessDirection) {
        BusinessDirection = businessDirection;
    }

    public void setContent(Content content) {
        Content = content;
    }

    public void setContinuousDays(String continuousDays) {
        ContinuousDays = continuousDays;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * Stores the caller's map reference, so later edits by the caller are visible through getData.
     */
    public void setData(HashMap<String, String> data) {
        Data = data;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setDeleteTime(String deleteTime) {
        DeleteTime = deleteTime;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    public void setEducation(String education) {
        Education = education;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }

    public void setFileId(long fileId) {
        FileId = fileId;
    }

    public void setFileInfo(DataFile fileInfo) {
        FileInfo = fileInfo;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setGrade(String grade) {
        Grade = grade;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setInitialPassword(String initialPassword) {
        InitialPassword = initialPassword;
    }

    public void setIp(String ip) {
        Ip = ip;
    }

    public void setIpNumber(String ipNumber) {
        IpNumber = ipNumber;
    }

    /**
     * Stores the raw string, and getIsCheck converts it on each read.
     */
    public void setIsCheck(String isCheck) {
        IsCheck = isCheck;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public void setIsIndexed(String isIndexed) {
        IsIndexed = isIndexed;
    }

    /**
     * Needs this because the parameter name equals the field name isRecommend; without it the
     * assignment would change only the parameter. The other setters differ from their fields by
     * case and need no qualifier.
     */
    public void setIsRecommend(long isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setIsSynchronized(String isSynchronized) {
        IsSynchronized = isSynchronized;
    }

    public void setIsUnified(String isUnified) {
        IsUnified = isUnified;
    }

    public void setLastLoginIp(String lastLoginIp) {
        LastLoginIp = lastLoginIp;
    }

    public void setLastLoginTime(String lastLoginTime) {
        LastLoginTime = lastLoginTime;
    }

    public void setLoginTimes(String loginTimes) {
        LoginTimes = loginTimes;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setNumber(String number) {
        Number = number;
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

    public void setOrganizationInfo(Organization organizationInfo) {
        OrganizationInfo = organizationInfo;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setPreference(String preference) {
        Preference = preference;
    }

    /**
     * No range check; any double, including a negative value or NaN, is kept.
     */
    public void setProcess(double process) {
        Process = process;
    }

    public void setProfession(String profession) {
        Profession = profession;
    }

    public void setProfessionalField(String professionalField) {
        ProfessionalField = professionalField;
    }

    public void setQuery(String query) {
        Query = query;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public void setRecordCount(String recordCount) {
        RecordCount = recordCount;
    }

    public void setRegisterSource(String registerSource) {
        RegisterSource = registerSource;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public void setSchoolYear(String schoolYear) {
        SchoolYear = schoolYear;
    }

    public void setSecret(String secret) {
        Secret = secret;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public void setSocialStatus(String socialStatus) {
        SocialStatus = socialStatus;
    }

    public void setState(String state) {
        State = state;
    }

    public void setSynchronizedTime(String synchronizedTime) {
        SynchronizedTime = synchronizedTime;
    }

    public void setThisLoginIp(String thisLoginIp) {
        ThisLoginIp = thisLoginIp;
    }

    public void setThisLoginTime(String thisLoginTime) {
        ThisLoginTime = thisLoginTime;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTodayIsCheckIn(String todayIsCheckIn) {
        TodayIsCheckIn = todayIsCheckIn;
    }

    public void setUserFace(String userFace) {
        UserFace = userFace;
    }

    /**
     * Assigns the long as given; zero is stored like any other value.
     */
    public void setUserId(long userId) {
        UserId = userId;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    /**
     * Like the rest of the setters, it changes only its own field and has no other effect.
     */
    public void setVisible(String visible) {
        Visible = visible;
    }


}
