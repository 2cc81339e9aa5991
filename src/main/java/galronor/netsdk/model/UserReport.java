/*
 * Holds four user counts for an activity report and wraps the report endpoints that return
 * activity figures, keyword and browsing lists, and chart series. Every call fills an HttpParams
 * from its arguments, passes it to ApiClient.setSystemParameters and sends a POST without adding a
 * Token parameter. With a null callback the method blocks, reads the body and parses it through a
 * Gson TypeToken into the declared BaseResponse type. It returns null on a failed status or an
 * IOException. With a callback it hands the request to ApiClient and returns null at once.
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

/****
 * 用户活跃情况报表的类
 */

public class UserReport implements Serializable{
    /**
     * The four counters start at 0 for each new instance and are replaced by setters or by
     * parsing. Nothing here ties PaidUsers and UnPaidUsers to DayUsers or MonthUsers.
     */
    private int DayUsers = 0;
    private int MonthUsers = 0;
    private int PaidUsers = 0;
    private int UnPaidUsers = 0;

    /**
     * Each endpoint constant sits just above the method that uses it and is built once, when the
     * class loads.
     */
    public static final String getUserActivityApiUrl = BaseUrl.API_BASE_URL + "/Report/UserActivity";
    /**
     * 用户活跃度
     * @param tag 数据请求标志
     * @param callback 数据回调
     * @return 返回空表示使用异步方式请求数据，返回对应的实体表示成功，返回null表示失败。
     */
    public static BaseResponse<UserReport> getUserActivity(Object tag, StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            // Only the system parameters are sent. Unlike the UserProduct and UserRole calls, no
            // Token parameter is appended.
            ApiClient.setSystemParameters(params);
            Response response;
            if(callback == null){
                // Synchronous path: the calling thread waits here until ApiClient.post hands back
                // a Response, or null.
                response = ApiClient.post(tag, getUserActivityApiUrl, params);
                // Closing the body of a failed response frees it. The second check is then false,
                // and the method returns null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if(response != null && response.isSuccessful()){
                    String json = response.body().string();
                    // The report class is its own payload type, so a successful call yields a
                    // UserReport whose four counts come from the JSON.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<UserReport>>(){}.getType());
                }
            }else {
                // The callback receives the raw response string, and this method returns null
                // without waiting.
                ApiClient.post(tag, getUserActivityApiUrl, params, callback);
            }
        } catch (IOException e) {
            // An IOException from the request or from reading the body lands here. The stack trace
            // is printed and null is returned, the same value as a non-success status.
            e.printStackTrace();
        }
        return null;
    }

    public static final String searchWordListApiUrl = BaseUrl.API_BASE_URL + "/Report/SearchWordList";
    /**
     * 搜索关键词
     * @param tag 数据请求标志
     * @param ps 分页大小
     * @param cp 当前页
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param callback 数据回调
     * @return 返回空表示使用异步方式请求数据，返回对应的实体表示成功，返回null表示失败。
     */
    public static BaseResponse<ArrayList<History>> searchWordList(Object tag, int ps, int cp, String startTime, String endTime, StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            // Paging plus a time window. ps and cp go as ints, while startTime and endTime are
            // passed through as given, so their format is whatever the server expects; no parsing
            // or range check happens here.
            params.put("ps", ps);
            params.put("cp", cp);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            ApiClient.setSystemParameters(params);
            Response response;
            if(callback == null){
                response = ApiClient.post(tag, searchWordListApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if(response != null && response.isSuccessful()){
                    String json = response.body().string();
                    // This payload is parsed as a bare ArrayList of History, not a DataList, even
                    // though the call takes paging arguments.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<ArrayList<History>>>(){}.getType());
                }
            }else {
                ApiClient.post(tag, searchWordListApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final String wordReadListApiUrl = BaseUrl.API_BASE_URL + "/Report/WordReadList";
    /**
     * 词组浏览
     * @param tag 数据请求标志
     * @param ps 分页大小
     * @param cp 当前页
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param callback 数据回调
     * @return 返回空表示使用异步方式请求数据，返回对应的实体表示成功，返回null表示失败。
     */
    public static BaseResponse<DataList<History>> wordReadList(Object tag, int ps, int cp, String startTime, String endTime, StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            // Same four arguments and order as searchWordList; only the endpoint and the payload
            // shape differ.
            params.put("ps", ps);
            params.put("cp", cp);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            ApiClient.setSystemParameters(params);
            Response response;
            if(callback == null){
                response = ApiClient.post(tag, wordReadListApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if(response != null && response.isSuccessful()){
                    String json = response.body().string();
                    // Here the payload is parsed as a DataList of History, unlike the bare list
                    // from searchWordList.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<DataList<History>>>(){}.getType());
                }
            }else {
                ApiClient.post(tag, wordReadListApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final String contentReadRankApiUrl = BaseUrl.API_BASE_URL + "/Report/ContentReadRank";
    /**
     *  内容浏览排行
     * @param tag 数据请求标志
     * @param ps 分页大小
     * @param cp 当前页
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param callback 数据回调
     * @return 返回空表示使用异步方式请求数据，返回对应的实体表示成功，返回null表示失败。
     */
    public static BaseResponse<DataList<History>> contentReadRank(Object tag, int ps, int cp, String startTime, String endTime, StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            // Identical in every step to wordReadList except for the endpoint, including the
            // DataList of History payload.
            params.put("ps", ps);
            params.put("cp", cp);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            ApiClient.setSystemParameters(params);
            Response response;
            if(callback == null){
                response = ApiClient.post(tag, contentReadRankApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if(response != null && response.isSuccessful()){
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<DataList<History>>>(){}.getType());
                }
            }else {
                // Async branch: the request goes to the contentReadRank endpoint and null is
                // returned.
                ApiClient.post(tag, contentReadRankApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final String contentReadListApiUrl = BaseUrl.API_BASE_URL + "/Report/ContentReadList";

    /**
     * 内容浏览量统计
     * @param tag 数据请求标志
     * @param ps 分页大小
     * @param cp 当前页
     * @param contentType 内容类型
     * @param callback 数据回调
     * @return 返回空表示使用异步方式请求数据，返回对应的实体表示成功，返回null表示失败。
     */
    public static BaseResponse<ArrayList<History>> contentReadList(Object tag, int ps, int cp, int contentType, StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            // contentType replaces the time window here and is sent as an int alongside ps and cp.
            params.put("ps", ps);
            params.put("cp", cp);
            params.put("contentType", contentType);
            ApiClient.setSystemParameters(params);
            Response response;
            if(callback == null){
                response = ApiClient.post(tag, contentReadListApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if(response != null && response.isSuccessful()){
                    String json = response.body().string();
                    // Parsed as a bare ArrayList of History, as in searchWordList.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<ArrayList<History>>>(){}.getType());
                }
            }else {
                ApiClient.post(tag, contentReadListApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final String contentReadPieApiUrl = BaseUrl.API_BASE_URL + "/Report/ContentReadPie";
    /**
     * 内容浏览量占比
     * @param tag 数据请求标志
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param callback 数据回调
     * @return 返回空表示使用异步方式请求数据，返回对应的实体表示成功，返回null表示失败。
     */
    public static BaseResponse<ArrayList<History>> contentReadPie(Object tag, String startTime, String endTime, StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            // No paging: only the time window is sent, and the whole result comes back as one
            // ArrayList of History.
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            ApiClient.setSystemParameters(params);
            Response response;
            if(callback == null){
                response = ApiClient.post(tag, contentReadPieApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if(response != null && response.isSuccessful()){
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<ArrayList<History>>>(){}.getType());
                }
            }else {
                ApiClient.post(tag, contentReadPieApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final String contentCountStatisticsDataApiUrl = BaseUrl.API_BASE_URL + "/Report/ContentCountStatisticsData";
    /**
     * 内容更新统计列表
     * @param tag 数据请求标志
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param contentType 内容类型
     * @param callback 数据回调
     * @return  返回空表示使用异步方式请求数据，返回对应的实体表示成功，返回null表示失败。
     */
    public static BaseResponse<ArrayList<ChartData>> contentCountStatisticsData(Object tag,String startTime, String endTime, int contentType, StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            // contentType is sent together with the time window, with no paging values.
            params.put("contentType", contentType);
            ApiClient.setSystemParameters(params);
            Response response;
            if(callback == null){
                response = ApiClient.post(tag, contentCountStatisticsDataApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if(response != null && response.isSuccessful()){
                    String json = response.body().string();
                    // The chart endpoints parse into ChartData lists rather than History.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<ArrayList<ChartData>>>(){}.getType());
                }
            }else {
                ApiClient.post(tag, contentCountStatisticsDataApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final String getSaleStatisticsDataApiUrl = BaseUrl.API_BASE_URL + "/Report/SaleStatisticsData";
    /**
     * 销售额统计列表
     * @param tag 数据请求标志
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param callback 数据回调
     * @return 返回空表示使用异步方式请求数据，返回对应的实体表示成功，返回null表示失败。
     */
    public static BaseResponse<ArrayList<ChartData>> getSaleStatisticsData(Object tag, String startTime, String endTime, StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            // Only the time window is sent; there is no type or contentType filter for this
            // series.
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            ApiClient.setSystemParameters(params);
            Response response;
            if(callback == null){
                response = ApiClient.post(tag, getSaleStatisticsDataApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if(response != null && response.isSuccessful()){
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<ArrayList<ChartData>>>(){}.getType());
                }
            }else {
                ApiClient.post(tag, getSaleStatisticsDataApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final String getOrderStatisticsDataApiUrl = BaseUrl.API_BASE_URL + "/Report/OrderStatisticsData";
    /**
     * 订单统计列表
     * @param tag 数据请求标志
     * @param type	类型
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param callback 数据回调
     * @return 返回空表示使用异步方式请求数据，返回对应的实体表示成功，返回null表示失败。
     */
    public static BaseResponse<ArrayList<ChartData>> getOrderStatisticsData(Object tag, byte type,   String startTime, String endTime, StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            // type is a byte and is added before the time window, under the key "type".
            params.put("type", type);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            ApiClient.setSystemParameters(params);
            Response response;
            if(callback == null){
                response = ApiClient.post(tag, getOrderStatisticsDataApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if(response != null && response.isSuccessful()){
                    String json = response.body().string();
                    // Parsed into a list of ChartData, like the other statistics calls.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<ArrayList<ChartData>>>(){}.getType());
                }
            }else {
                ApiClient.post(tag, getOrderStatisticsDataApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final String getAddedUserStatisticsDataApiUrl = BaseUrl.API_BASE_URL + "/Report/AddedUserStatisticsData";
    /**
     * 新增用户统计列表
     * @param tag 数据请求标志
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param callback 数据回调
     * @return 返回空表示使用异步方式请求数据，返回对应的实体表示成功，返回null表示失败。
     */
    public static BaseResponse<ArrayList<ChartData>> getAddedUserStatisticsData(Object tag, String startTime, String endTime, StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            // Same time-window-only shape as getSaleStatisticsData; only the endpoint differs.
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            ApiClient.setSystemParameters(params);
            Response response;
            if(callback == null){
                response = ApiClient.post(tag, getAddedUserStatisticsDataApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if(response != null && response.isSuccessful()){
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<ArrayList<ChartData>>>(){}.getType());
                }
            }else {
                // As with every method here, the async branch returns null immediately after
                // handing the request over.
                ApiClient.post(tag, getAddedUserStatisticsDataApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null covers three cases: a failed status, an IOException and the async path.
        return null;
    }

    // Get and set
    public int getDayUsers() { return DayUsers;    }

    /**
     * Plain accessors. The setters accept any int, including negatives, without a check.
     */
    public void setDayUsers(int value) { this.DayUsers = value;    }

    public int getMonthUsers() { return MonthUsers;    }

    public void setMonthUsers(int value) { this.MonthUsers = value;    }

    public int getPaidUsers() { return PaidUsers;    }

    public void setPaidUsers(int value) { this.PaidUsers = value;    }

    public int getUnPaidUsers() { return UnPaidUsers;    }

    public void setUnPaidUsers(int value) { this.UnPaidUsers = value;    }
}
