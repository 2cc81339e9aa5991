/*
 * Wraps statistics endpoints of a remote API as static methods, one endpoint each. Each method
 * builds an OkGo HttpParams map from the caller's arguments plus an ApiName naming the endpoint,
 * lets ApiClient add its system parameters, then adds a Token that ApiClient computes from that
 * map. The map goes to BaseUrl.API_BASE_URL by POST for every method taking a query argument, and
 * also for aqrTrialReadingRanking and userReadTerminalStatistics; all others use GET. With a null
 * callback the call blocks: a successful body is parsed by ParseUtils into a BaseResponse, and a
 * null response, a failed status or an IOException yields null. With a callback the request goes
 * to ApiClient's callback overload and the method returns null at once; calls share no state, each
 * building its own map.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

/**
 * Serves both as the holder of the static request helpers and as the element type that
 * contentOverviewStatistics and orderContentSumCountStatics ask the parser to build; no instance
 * state is declared in this code.
 */
public class Statistics implements Serializable{
    /**
     * POSTs the query argument under ApiName /Statistics/AqrContentTotal. With a null callback it
     * blocks and returns the parsed BaseResponse, or null on any failure; with a callback it
     * returns null immediately and the StringCallback handles the reply.
     */
    public static BaseResponse aqrContentTotal(Object tag, String query, StringCallback callback) {
        try {
            // A new map per call, so two calls running on different threads never write into the
            // same parameter set.
            HttpParams httpParams = new HttpParams();
            httpParams.put("query", query);
            // The endpoint name travels as an ordinary parameter beside the business arguments;
            // ApiClient is given only BaseUrl.API_BASE_URL as the address.
            httpParams.put("ApiName", "/Statistics/AqrContentTotal");
            // System parameters must be in the map before the next line, because getToken is
            // handed the map as it stands at that moment; moving this call below it would leave
            // them out of what getToken receives.
            ApiClient.setSystemParameters(httpParams);
            // Token is put last; anything added to httpParams after this line is added after
            // getToken has already run on the map.
            httpParams.put("Token", ApiClient.getToken(httpParams));
            // The callback picks the mode: null means a blocking call whose parsed result is
            // returned here, non-null means the request is handed off and this method's own result
            // is null.
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                // OkHttp counts only status codes 200 to 299 as successful. A 500 reply, for
                // example, has its body closed here so the connection is released, fails the next
                // check and falls through to return null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // The anonymous TypeToken subclass keeps the target type available at run
                    // time; here it is the raw BaseResponse, so no payload type is fixed for the
                    // parse.
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    // string() reads the whole body into memory and closes it; it is the call in
                    // this block that can throw the IOException caught below.
                    String json = response.body().string();
                    // The blocking path's only successful exit; whatever ParseUtils.fromJson
                    // returns for this JSON is handed straight to the caller.
                    return ParseUtils.fromJson(json, type);
                }
            } else {
                // Asynchronous overload with the same map; the reply goes to callback, and control
                // falls through to the null return below.
                ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams, callback);
            }
        } catch (IOException e) {
            // A read failure is only printed, so the caller gets the same null as for a failed
            // status and cannot tell the two apart from the return value.
            e.printStackTrace();
        }
        // Reached on the callback path, on a null or unsuccessful response, and after an
        // IOException.
        return null;
    }

    /**
     * GETs Statistics/AqrCountStatistics with the flag enabled, passed as a String so the caller
     * chooses its textual form; otherwise it follows the same blocking or callback flow as
     * aqrContentTotal.
     */
    public static BaseResponse aqrCountStatistics(Object tag, String enabled, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("enabled", enabled);
            httpParams.put("ApiName", "Statistics/AqrCountStatistics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                // A null response fails both checks, so it skips the close and the parse and ends
                // at the null return.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, type);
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
     * GETs Statistics/AqrInteractionStatics for one aqrId; the blocking form returns an untyped
     * BaseResponse or null.
     */
    public static BaseResponse aqrInteractionStatics(Object tag, String aqrId, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("aqrId", aqrId);
            httpParams.put("ApiName", "Statistics/AqrInteractionStatics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // Raw BaseResponse again, so callers that need a typed payload must convert it
                    // themselves.
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, type);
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
     * GETs Statistics/AqrList, filtered by a single key argument sent as given; returns null
     * whenever callback is supplied.
     */
    public static BaseResponse aqrList(Object tag, String key, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("key", key);
            httpParams.put("ApiName", "Statistics/AqrList");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    // Reading the body here also releases the connection, which is why only the
                    // failing branch above closes it explicitly.
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, type);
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
     * POSTs the query to Statistics/AqrOpenedOrganizationCount; query, like every query argument
     * in this class, goes into the form as one opaque string.
     */
    public static BaseResponse aqrOpenedOrganizationCount(Object tag, String query, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("query", query);
            httpParams.put("ApiName", "Statistics/AqrOpenedOrganizationCount");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                // The blocking POST overload; its result is checked for null before any body
                // access.
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, type);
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
     * GETs Statistics/AqrOrOrganizationOrderCount with both aqrId and organizationId; both are in
     * the map before system parameters and Token are added, so both are in the map getToken
     * receives.
     */
    public static BaseResponse aqrOrOrganizationOrderCount(Object tag, String aqrId, String organizationId, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("aqrId", aqrId);
            httpParams.put("organizationId", organizationId);
            httpParams.put("ApiName", "Statistics/AqrOrOrganizationOrderCount");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, type);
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
     * GETs Statistics/AqrOrderContentCount with the same aqrId and organizationId pair as
     * aqrOrOrganizationOrderCount, differing only in ApiName.
     */
    public static BaseResponse aqrOrderContentCount(Object tag, String aqrId, String organizationId, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("aqrId", aqrId);
            httpParams.put("organizationId", organizationId);
            httpParams.put("ApiName", "Statistics/AqrOrderContentCount");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, type);
                }
            } else {
                // With a callback this method's return is always null, so callers on the
                // asynchronous path must ignore it.
                ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * GETs Statistics/AqrOrderMoneyCount for an aqrId and organizationId pair; the result is
     * parsed into the raw BaseResponse, so the amount's type is left to the parser.
     */
    public static BaseResponse aqrOrderMoneyCount(Object tag, String aqrId, String organizationId, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("aqrId", aqrId);
            httpParams.put("organizationId", organizationId);
            httpParams.put("ApiName", "Statistics/AqrOrderMoneyCount");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, type);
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
     * GETs Statistics/AqrSpaceDetail for one aqrId; apart from ApiName it builds the same map as
     * aqrInteractionStatics.
     */
    public static BaseResponse aqrSpaceDetail(Object tag, String aqrId, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("aqrId", aqrId);
            httpParams.put("ApiName", "Statistics/AqrSpaceDetail");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, type);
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
     * GETs Statistics/AqrSpaceList with no business arguments, so the map holds only ApiName, the
     * system parameters and Token.
     */
    public static BaseResponse aqrSpaceList(Object tag, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("ApiName", "Statistics/AqrSpaceList");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                // On an unsuccessful status nothing is parsed even if the server sent a JSON error
                // body; that body is discarded when closed.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, type);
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
     * POSTs the query to Statistics/AqrTrailOrganizationAndUsersStatistics; blocking returns the
     * parsed BaseResponse, the callback form returns null.
     */
    public static BaseResponse aqrTrailOrganizationAndUsersStatistics(Object tag, String query, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("query", query);
            httpParams.put("ApiName", "Statistics/AqrTrailOrganizationAndUsersStatistics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, type);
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
     * POSTs the query to Statistics/AqrTrailOrganizationCount; the map has the same shape as in
     * aqrTrailOrganizationAndUsersStatistics, only ApiName differs.
     */
    public static BaseResponse aqrTrailOrganizationCount(Object tag, String query, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("query", query);
            httpParams.put("ApiName", "Statistics/AqrTrailOrganizationCount");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, type);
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
     * POSTs the query to Statistics/AqrTrailOrganizationUserCount, with the same request and parse
     * flow as the two trail methods above it.
     */
    public static BaseResponse aqrTrailOrganizationUserCount(Object tag, String query, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("query", query);
            httpParams.put("ApiName", "Statistics/AqrTrailOrganizationUserCount");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, type);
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
     * Sends organizationId to Statistics/AqrTrialReadingRanking by POST, unlike the
     * organizationId-only methods such as organizationVisitCount, which use GET.
     */
    public static BaseResponse aqrTrialReadingRanking(Object tag, String organizationId, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("organizationId", organizationId);
            httpParams.put("ApiName", "Statistics/AqrTrialReadingRanking");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                // The POST overload is used in both branches here, so a change of verb must be
                // made on both this line and the callback line.
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, type);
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
     * GETs /Statistics/CategoryContentStatistics with aqrId and categoryName; the ApiName string
     * is sent exactly as written, leading slash included.
     */
    public static BaseResponse categoryContentStatistics(Object tag, String aqrId, String categoryName, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("aqrId", aqrId);
            httpParams.put("categoryName", categoryName);
            httpParams.put("ApiName", "/Statistics/CategoryContentStatistics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, type);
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
     * GETs Statistics/CategoryOrganizationStatics with no business arguments; only the callback
     * choice changes what the caller receives.
     */
    public static BaseResponse categoryOrganizationStatics(Object tag, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("ApiName", "Statistics/CategoryOrganizationStatics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, type);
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
     * POSTs the query to Statistics/ContentAqrStatistics and returns the untyped parse, or null on
     * a failed status or read error.
     */
    public static BaseResponse contentAqrStatistics(Object tag, String query, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("query", query);
            httpParams.put("ApiName", "Statistics/ContentAqrStatistics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, type);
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
     * GETs /Statistics/ContentAuthorizedRank for one aqrId; the ApiName value, with its leading
     * slash, is passed on unchanged.
     */
    public static BaseResponse contentAuthorizedRank(Object tag, String aqrId, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("aqrId", aqrId);
            httpParams.put("ApiName", "/Statistics/ContentAuthorizedRank");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, type);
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
     * GETs Statistics/ContentCatStatistics with aqrId and top5; top5 is a String, so whatever text
     * the caller passes is sent as that parameter's value.
     */
    public static BaseResponse contentCatStatistics(Object tag, String aqrId, String top5, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("aqrId", aqrId);
            httpParams.put("top5", top5);
            httpParams.put("ApiName", "Statistics/ContentCatStatistics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, type);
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
     * POSTs the query to Statistics/ContentIssueDateStatistics; an IOException while reading the
     * body is printed and turned into null.
     */
    public static BaseResponse contentIssueDateStatistics(Object tag, String query, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("query", query);
            httpParams.put("ApiName", "Statistics/ContentIssueDateStatistics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, type);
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
     * GETs Statistics/ContentOverviewStatistics for a date range passed as the strings starDate
     * and endDate, sent under exactly those keys; unlike most methods it declares a typed result,
     * a list of Statistics.
     */
    public static BaseResponse<ArrayList<Statistics>> contentOverviewStatistics(Object tag, String starDate, String endDate, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("starDate", starDate);
            httpParams.put("endDate", endDate);
            httpParams.put("ApiName", "Statistics/ContentOverviewStatistics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // The full generic type is captured so the parse targets a list of Statistics
                    // objects instead of an untyped payload; it matches the declared return type,
                    // so no cast is needed on the return.
                    Type type = new TypeToken<BaseResponse<ArrayList<Statistics>>>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, type);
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
     * GETs Statistics/ContentProviderStatistics with a flag sent under the key enable, not enabled
     * as in aqrCountStatistics; the two keys are distinct parameters.
     */
    public static BaseResponse contentProviderStatistics(Object tag, String enable, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("enable", enable);
            httpParams.put("ApiName", "Statistics/ContentProviderStatistics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, type);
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
     * GETs Statistics/ContentReadCountStatics for one aqrId; the blocking result is the raw
     * BaseResponse.
     */
    public static BaseResponse contentReadCountStatics(Object tag, String aqrId, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("aqrId", aqrId);
            httpParams.put("ApiName", "Statistics/ContentReadCountStatics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, type);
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
     * POSTs the query to Statistics/DeepReadStatics; like the other query methods it is the POST
     * overload in both modes.
     */
    public static BaseResponse deepReadStatics(Object tag, String query, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("query", query);
            httpParams.put("ApiName", "Statistics/DeepReadStatics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, type);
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
     * GETs /v1/api/statistics/export with an int type plus accessToken, deviceToken and condition.
     * The last three are ordinary parameters, separate from the Token that getToken puts in
     * afterwards.
     */
    public static BaseResponse export(Object tag, int type, String accessToken, String deviceToken, String condition, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            // The int goes in through HttpParams' own int overload; no String conversion is done
            // in this method.
            httpParams.put("type", type);
            httpParams.put("accessToken", accessToken);
            httpParams.put("deviceToken", deviceToken);
            httpParams.put("condition", condition);
            httpParams.put("ApiName", "/v1/api/statistics/export");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // The local is named t because the int parameter already uses the name type,
                    // and Java does not allow a local variable to reuse a parameter's name in the
                    // same method.
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * GETs /Statistics/FinishMatchingOrg with no business arguments and declares
     * BaseResponse<Integer>, so the payload is parsed as an integer count.
     */
    public static BaseResponse<Integer> finishMatchingOrg(Object tag, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("ApiName", "/Statistics/FinishMatchingOrg");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // Capturing Integer here makes the parsed payload an Integer; a payload that
                    // cannot be read as one fails inside ParseUtils.fromJson, not in this method.
                    Type type = new TypeToken<BaseResponse<Integer>>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, type);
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
     * GETs Statistics/GetPurchasersAllCount with no business arguments and returns the untyped
     * parse.
     */
    public static BaseResponse getPurchasersAllCount(Object tag, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("ApiName", "Statistics/GetPurchasersAllCount");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, type);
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
     * GETs Statistics/HasOrderOrganizationCount with no business arguments; the blocking result
     * needs no parameters beyond what ApiClient supplies.
     */
    public static BaseResponse hasOrderOrganizationCount(Object tag, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("ApiName", "Statistics/HasOrderOrganizationCount");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * GETs Statistics/HasOrderOrganizationList filtered by key; it pairs with
     * hasOrderOrganizationCount but shares no data with it.
     */
    public static BaseResponse hasOrderOrganizationList(Object tag, String key, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("key", key);
            httpParams.put("ApiName", "Statistics/HasOrderOrganizationList");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * GETs Statistics/IntendBook with the id sent under the lower-case key aqrid, a different
     * parameter name from the aqrId used by most methods.
     */
    public static BaseResponse intendBook(Object tag, String aqrid, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("aqrid", aqrid);
            httpParams.put("ApiName", "Statistics/IntendBook");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * POSTs the query to Statistics/InteractionStatics; the aqr-scoped variant,
     * aqrInteractionStatics, uses GET with an aqrId instead.
     */
    public static BaseResponse interactionStatics(Object tag, String query, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("query", query);
            httpParams.put("ApiName", "Statistics/InteractionStatics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * GETs Statistics/LastOpenedOrganizationList with a time range and the paging values cp and
     * ps, all sent as strings exactly as passed.
     */
    public static BaseResponse lastOpenedOrganizationList(Object tag, String startTime, String endTime, String cp, String ps, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("startTime", startTime);
            httpParams.put("endTime", endTime);
            httpParams.put("cp", cp);
            httpParams.put("ps", ps);
            httpParams.put("ApiName", "Statistics/LastOpenedOrganizationList");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * GETs Statistics/OpenedOrganizationList filtered by key; compare lastOpenedOrganizationList,
     * which pages by cp and ps instead.
     */
    public static BaseResponse openedOrganizationList(Object tag, String key, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("key", key);
            httpParams.put("ApiName", "Statistics/OpenedOrganizationList");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * GETs Statistics/OpenedOrganizationProvicenList with no business arguments; the ApiName
     * spelling is what reaches the server.
     */
    public static BaseResponse openedOrganizationProvicenList(Object tag, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("ApiName", "Statistics/OpenedOrganizationProvicenList");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * POSTs the query to Statistics/OrderContentIssueDateStatistics, the order-side counterpart of
     * contentIssueDateStatistics with the same request shape.
     */
    public static BaseResponse orderContentIssueDateStatistics(Object tag, String query, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("query", query);
            httpParams.put("ApiName", "Statistics/OrderContentIssueDateStatistics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * GETs Statistics/OrderContentSumCountStatics for one aqrId and declares a single Statistics
     * object as the payload, not a list as in contentOverviewStatistics.
     */
    public static BaseResponse<Statistics> orderContentSumCountStatics(Object tag, String aqrId, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("aqrId", aqrId);
            httpParams.put("ApiName", "Statistics/OrderContentSumCountStatics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // The captured type yields one Statistics instance; a JSON array payload would
                    // not match this type.
                    Type t = new TypeToken<BaseResponse<Statistics>>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * GETs Statistics/OrderSubjectTotalStatistic with organizationId, the lower-case aqrid key,
     * and a start and end range passed as strings.
     */
    public static BaseResponse orderSubjectTotalStatistic(Object tag, String organizationId, String aqrid, String start, String end, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("organizationId", organizationId);
            httpParams.put("aqrid", aqrid);
            httpParams.put("start", start);
            httpParams.put("end", end);
            httpParams.put("ApiName", "Statistics/OrderSubjectTotalStatistic");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * GETs Statistics/OrganizationActiveUserProportion with no business arguments; the untyped
     * parse leaves the proportion's number type unfixed.
     */
    public static BaseResponse organizationActiveUserProportion(Object tag, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("ApiName", "Statistics/OrganizationActiveUserProportion");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * GETs Statistics/OrganizationLastedOpenList with no business arguments and no paging
     * parameters.
     */
    public static BaseResponse organizationLastedOpenList(Object tag, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("ApiName", "Statistics/OrganizationLastedOpenList");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * GETs Statistics/OrganizationOrderStatics with the same startTime, endTime, cp and ps
     * parameters as lastOpenedOrganizationList.
     */
    public static BaseResponse organizationOrderStatics(Object tag, String startTime, String endTime, String cp, String ps, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("startTime", startTime);
            httpParams.put("endTime", endTime);
            httpParams.put("cp", cp);
            httpParams.put("ps", ps);
            httpParams.put("ApiName", "Statistics/OrganizationOrderStatics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * POSTs the query to Statistics/OrganizationReadFormatStatics; the callback form passes that
     * same map to the POST callback overload.
     */
    public static BaseResponse organizationReadFormatStatics(Object tag, String query, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("query", query);
            httpParams.put("ApiName", "Statistics/OrganizationReadFormatStatics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * GETs Statistics/OrganizationUserReadTerminalStatistics for one organizationId; the similar
     * userReadTerminalStatistics POSTs and adds a time range.
     */
    public static BaseResponse organizationUserReadTerminalStatistics(Object tag, String organizationId, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("organizationId", organizationId);
            httpParams.put("ApiName", "Statistics/OrganizationUserReadTerminalStatistics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * GETs Statistics/OrganizationVisitCount with only organizationId; the overload with more
     * arguments at the end of the class targets the same ApiName with paging, ordering, time and
     * device filters.
     */
    public static BaseResponse organizationVisitCount(Object tag, String organizationId, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("organizationId", organizationId);
            httpParams.put("ApiName", "Statistics/OrganizationVisitCount");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * POSTs the query to Statistics/OrganiztionTrialReadingRanking; the ApiName spelling is sent
     * as written, and it differs from the organizationId-based aqrTrialReadingRanking.
     */
    public static BaseResponse organiztionTrialReadingRanking(Object tag, String query, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("query", query);
            httpParams.put("ApiName", "Statistics/OrganiztionTrialReadingRanking");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * GETs Statistics/ReCommentContentCountStatics for one aqrId and returns the untyped parse.
     */
    public static BaseResponse reCommentContentCountStatics(Object tag, String aqrId, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("aqrId", aqrId);
            httpParams.put("ApiName", "Statistics/ReCommentContentCountStatics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * POSTs the query to Statistics/ReadHourStatistics; a 4xx or 5xx reply has its body closed
     * unread and the method returns null.
     */
    public static BaseResponse readHourStatistics(Object tag, String query, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("query", query);
            httpParams.put("ApiName", "Statistics/ReadHourStatistics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * GETs Statistics/RecommendAdoptStatistics for one organizationId.
     */
    public static BaseResponse recommendAdoptStatistics(Object tag, String organizationId, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("organizationId", organizationId);
            httpParams.put("ApiName", "Statistics/RecommendAdoptStatistics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * GETs Statistics/RecommendToBuyCatStatistics with no business arguments.
     */
    public static BaseResponse recommendToBuyCatStatistics(Object tag, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("ApiName", "Statistics/RecommendToBuyCatStatistics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * GETs Statistics/SalContentTopStatics with no business arguments; any limit on the ranking is
     * not a parameter of this method.
     */
    public static BaseResponse salContentTopStatics(Object tag, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("ApiName", "Statistics/SalContentTopStatics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * GETs Statistics/SchoolLevelOrganizationStatics with no business arguments, returning the
     * untyped parse or null.
     */
    public static BaseResponse schoolLevelOrganizationStatics(Object tag, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("ApiName", "Statistics/SchoolLevelOrganizationStatics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * GETs Statistics/SchoolNaturelOrganizationStatics with no business arguments; only ApiName
     * separates it from schoolLevelOrganizationStatics.
     */
    public static BaseResponse schoolNaturelOrganizationStatics(Object tag, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("ApiName", "Statistics/SchoolNaturelOrganizationStatics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * POSTs the query to /Statistics/UserCountTotal; like aqrContentTotal it is a query total
     * whose ApiName keeps a leading slash.
     */
    public static BaseResponse userCountTotal(Object tag, String query, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("query", query);
            httpParams.put("ApiName", "/Statistics/UserCountTotal");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, type);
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
     * POSTs the query to Statistics/UserNumStatistics; the blocking branch returns the parsed
     * BaseResponse only for a 2xx reply.
     */
    public static BaseResponse userNumStatistics(Object tag, String query, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("query", query);
            httpParams.put("ApiName", "Statistics/UserNumStatistics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * POSTs organizationId with a start and end range to Statistics/UserReadTerminalStatistics; it
     * is one of two methods without a query argument that still use POST.
     */
    public static BaseResponse userReadTerminalStatistics(Object tag, String organizationId, String start, String end, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("organizationId", organizationId);
            httpParams.put("start", start);
            httpParams.put("end", end);
            httpParams.put("ApiName", "Statistics/UserReadTerminalStatistics");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * POSTs the query to Statistics/UserReadTerminalStatisticsList, the list form of
     * userReadTerminalStatistics.
     */
    public static BaseResponse userReadTerminalStatisticsList(Object tag, String query, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("query", query);
            httpParams.put("ApiName", "Statistics/UserReadTerminalStatisticsList");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
     * Overloads organizationVisitCount with paging (cp, ps), order, a time range, clientDevice and
     * aqrId, all sent by GET to the same ApiName. Java picks the overload by argument count, so
     * the two-argument form never sends these extra keys.
     */
    public static BaseResponse organizationVisitCount(Object tag, String organizationId, String cp, String ps, String order, String startTime, String endTime, String clientDevice, String aqrId, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            httpParams.put("organizationId", organizationId);
            httpParams.put("cp", cp);
            httpParams.put("ps", ps);
            httpParams.put("order", order);
            httpParams.put("startTime", startTime);
            httpParams.put("endTime", endTime);
            httpParams.put("clientDevice", clientDevice);
            httpParams.put("aqrId", aqrId);
            // The same ApiName as the short overload; the server gets both request shapes under
            // one endpoint name and only the extra keys tell them apart.
            httpParams.put("ApiName", "Statistics/OrganizationVisitCount");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type t = new TypeToken<BaseResponse>() {
                    }.getType();
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, t);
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
