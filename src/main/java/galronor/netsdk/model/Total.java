/*
 * Represents one row of the admin statistics responses and provides static GET calls for
 * organization, person, read, resource, top, user and user-num statistics. All calls except top
 * take a start and end time string. Each builds HttpParams, sets ApiName, lets ApiClient add
 * system parameters and adds a Token last. Unlike Tickets and Upgrade, the request URL is the base
 * URL with the endpoint path appended, and the same path is also sent as ApiName. A null callback
 * makes the call block and return a BaseResponse holding an ArrayList of Total; otherwise the
 * callback receives the reply and the method returns null, as it does on failure.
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
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

/**
 * One class serves all seven statistics endpoints, so the same field set is used to read every
 * kind of statistics row.
 */
public class Total implements Serializable {

    /**
     * Alive is stored and returned as a raw String. Unlike the flag getters in Tickets and
     * Upgrade, it is not passed through ParseUtils.getBoolean.
     */
    private String Alive;
    private int Count;
    private String Ctime;
    private int Id;
    private String Organization;
    private String Person;
    private int ReadCount;
    private String Time;
    private String Title;
    /**
     * This int field has the same name as the class; getTotal and setTotal refer to the field, not
     * to the type.
     */
    private int Total;

    public String getAlive() {
        return this.Alive;
    }

    public int getCount() {
        return this.Count;
    }

    public String getCtime() {
        return this.Ctime;
    }

    public int getId() {
        return this.Id;
    }

    public String getOrganization() {
        return this.Organization;
    }

    public String getPerson() {
        return this.Person;
    }

    public int getReadCount() {
        return this.ReadCount;
    }

    public String getTime() {
        return this.Time;
    }

    public String getTitle() {
        return this.Title;
    }

    public int getTotal() {
        return this.Total;
    }

    public void setAlive(String value) {
        this.Alive = value;
    }

    public void setCount(int value) {
        this.Count = value;
    }

    public void setCtime(String value) {
        this.Ctime = value;
    }

    public void setId(int value) {
        this.Id = value;
    }

    public void setOrganization(String value) {
        this.Organization = value;
    }

    public void setPerson(String value) {
        this.Person = value;
    }

    public void setReadCount(int value) {
        this.ReadCount = value;
    }

    public void setTime(String value) {
        this.Time = value;
    }

    public void setTitle(String value) {
        this.Title = value;
    }

    public void setTotal(int value) {
        this.Total = value;
    }

    /**
     * 组织统计
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param callback  回调，如果不为空则异步发起请求
     * @return 如果回调为空直接返回服务端响应结果
     */
    public static BaseResponse<ArrayList<Total>> org(Object tag,
                                                     String startTime,
                                                     String endTime,
                                                     StringCallback callback) {
        // Organization statistics for the period from startTime to endTime. This method sends both
        // strings as given, with no check of format or order.
        try {

            HttpParams args = new HttpParams();
            args.put("startTime", startTime);
            args.put("endTime", endTime);
            // ApiName is set even though the same path is also appended to the URL below. The two
            // stay consistent only if both literals are edited together.
            args.put("ApiName", "/v1/admin/total/org");
            ApiClient.setSystemParameters(args);

            // The token step follows setSystemParameters, so getToken receives the complete set,
            // including ApiName and the time range.
            args.put("Token", ApiClient.getToken(args));

            if (null == callback) {
                // Appends the endpoint path to the base URL: a base of B gives B +
                // "/v1/admin/total/org". Tickets and Upgrade send to the bare base URL instead.
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL
                        + "/v1/admin/total/org", args);
                // Closes the body of a non-2xx reply, for example 403, before the success check
                // discards it, because nothing else reads that body.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (null != response) {
                    if (response.isSuccessful()) {
                        // Reads the whole body and parses it as a BaseResponse whose data is an
                        // ArrayList of Total rows. The TypeToken subclass keeps both generic
                        // levels at runtime.
                        return ParseUtils.fromJson(
                                response.body().string(),
                                new TypeToken<BaseResponse<ArrayList<Total>>>() {
                                }.getType());
                    }
                }
            } else {
                // Asynchronous branch: the same URL and args go to ApiClient together with the
                // callback, and the caller gets only null back.
                ApiClient.get(tag, BaseUrl.API_BASE_URL
                        + "/v1/admin/total/org", args, callback);
            }
        } catch (IOException e) {
            // The printed stack trace is the only record of an IOException; the method still
            // returns null.
            e.printStackTrace();
        }
        // Null covers four cases alike: a callback was given, the response was null, the status
        // was not successful, or an IOException occurred.
        return null;
    }

    /**
     * 人员统计
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param callback  回调，如果不为空则异步发起请求
     * @return 如果回调为空直接返回服务端响应结果
     */
    public static BaseResponse<ArrayList<Total>> person(Object tag,
                                                        String startTime,
                                                        String endTime,
                                                        StringCallback callback) {
        // Person statistics, identical to org except for the path, which again appears both in
        // ApiName and as the URL suffix.
        try {

            HttpParams args = new HttpParams();
            args.put("startTime", startTime);
            args.put("endTime", endTime);
            args.put("ApiName", "/v1/admin/total/person");
            ApiClient.setSystemParameters(args);

            args.put("Token", ApiClient.getToken(args));

            if (null == callback) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL
                        + "/v1/admin/total/person", args);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (null != response) {
                    if (response.isSuccessful()) {
                        return ParseUtils.fromJson(
                                response.body().string(),
                                new TypeToken<BaseResponse<ArrayList<Total>>>() {
                                }.getType());
                    }
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL
                        + "/v1/admin/total/person", args, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 阅读统计
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param callback  回调，如果不为空则异步发起请求
     * @return 如果回调为空直接返回服务端响应结果
     */
    public static BaseResponse<ArrayList<Total>> read(Object tag,
                                                      String startTime,
                                                      String endTime,
                                                      StringCallback callback) {
        // Read statistics for the given time range. The flow and result type match org, with
        // /v1/admin/total/read as both ApiName and URL suffix.
        try {

            HttpParams args = new HttpParams();
            args.put("startTime", startTime);
            args.put("endTime", endTime);
            args.put("ApiName", "/v1/admin/total/read");
            ApiClient.setSystemParameters(args);

            args.put("Token", ApiClient.getToken(args));

            if (null == callback) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL
                        + "/v1/admin/total/read", args);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (null != response) {
                    if (response.isSuccessful()) {
                        return ParseUtils.fromJson(
                                response.body().string(),
                                new TypeToken<BaseResponse<ArrayList<Total>>>() {
                                }.getType());
                    }
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL
                        + "/v1/admin/total/read", args, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 资源统计
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param callback  回调，如果不为空则异步发起请求
     * @return 如果回调为空直接返回服务端响应结果
     */
    public static BaseResponse<ArrayList<Total>> resource(Object tag,
                                                          String startTime,
                                                          String endTime,
                                                          StringCallback callback) {
        // Resource statistics over the given range. The request and parsing repeat org step by
        // step, so a change to the shared flow must be copied here by hand.
        try {

            HttpParams args = new HttpParams();
            args.put("startTime", startTime);
            args.put("endTime", endTime);
            args.put("ApiName", "/v1/admin/total/resource");
            ApiClient.setSystemParameters(args);

            args.put("Token", ApiClient.getToken(args));

            if (null == callback) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL
                        + "/v1/admin/total/resource", args);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (null != response) {
                    if (response.isSuccessful()) {
                        return ParseUtils.fromJson(
                                response.body().string(),
                                new TypeToken<BaseResponse<ArrayList<Total>>>() {
                                }.getType());
                    }
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL
                        + "/v1/admin/total/resource", args, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 统计排行
     *
     * @param callback 回调，如果不为空则异步发起请求
     * @return 如果回调为空直接返回服务端响应结果
     */
    public static BaseResponse<ArrayList<Total>> top(Object tag,
                                                     StringCallback callback) {
        // Ranking statistics, the only call in this class with no time range. Its parameter set
        // holds just ApiName, the system parameters and the Token.
        try {

            HttpParams args = new HttpParams();
            args.put("ApiName", "/v1/admin/total/top");
            ApiClient.setSystemParameters(args);

            args.put("Token", ApiClient.getToken(args));

            if (null == callback) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL
                        + "/v1/admin/total/top", args);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (null != response) {
                    if (response.isSuccessful()) {
                        return ParseUtils.fromJson(
                                response.body().string(),
                                new TypeToken<BaseResponse<ArrayList<Total>>>() {
                                }.getType());
                    }
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL
                        + "/v1/admin/total/top", args, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 用户统计
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param callback  回调，如果不为空则异步发起请求
     * @return 如果回调为空直接返回服务端响应结果
     */
    public static BaseResponse<ArrayList<Total>> user(Object tag,
                                                      String startTime,
                                                      String endTime,
                                                      StringCallback callback) {
        // User statistics between startTime and endTime, using /v1/admin/total/user both as
        // ApiName and as the URL suffix.
        try {

            HttpParams args = new HttpParams();
            args.put("startTime", startTime);
            args.put("endTime", endTime);
            args.put("ApiName", "/v1/admin/total/user");
            ApiClient.setSystemParameters(args);

            args.put("Token", ApiClient.getToken(args));

            if (null == callback) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL
                        + "/v1/admin/total/user", args);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (null != response) {
                    if (response.isSuccessful()) {
                        return ParseUtils.fromJson(
                                response.body().string(),
                                new TypeToken<BaseResponse<ArrayList<Total>>>() {
                                }.getType());
                    }
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL
                        + "/v1/admin/total/user", args, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 用户数量统计
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param callback  回调，如果不为空则异步发起请求
     * @return 如果回调为空直接返回服务端响应结果
     */
    public static BaseResponse<ArrayList<Total>> user_num(Object tag,
                                                           String startTime,
                                                           String endTime,
                                                           StringCallback callback) {
        // User count statistics. The Java name uses an underscore, while the path uses a hyphen,
        // user-num, in both ApiName and the URL suffix.
        try {

            HttpParams args = new HttpParams();
            args.put("startTime", startTime);
            args.put("endTime", endTime);
            args.put("ApiName", "/v1/admin/total/user-num");
            ApiClient.setSystemParameters(args);

            args.put("Token", ApiClient.getToken(args));

            if (null == callback) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL
                        + "/v1/admin/total/user-num", args);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (null != response) {
                    if (response.isSuccessful()) {
                        return ParseUtils.fromJson(
                                response.body().string(),
                                new TypeToken<BaseResponse<ArrayList<Total>>>() {
                                }.getType());
                    }
                }
            } else {
                ApiClient.get(tag, BaseUrl.API_BASE_URL
                        + "/v1/admin/total/user-num", args, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
