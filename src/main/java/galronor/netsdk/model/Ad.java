/*
 * Advertisement record, plus static calls that create, update, delete, list, fetch and recommend
 * ads on the server. Each call puts its arguments and an ApiName naming the endpoint into an
 * HttpParams, adds system parameters and then a Token, and targets the same base URL. With a null
 * listener it blocks, parses a successful body through ParseUtils.fromJson with a Gson TypeToken,
 * and returns the result. With a listener it starts the request through ApiClient and returns
 * null. Flag fields are held as strings and read as booleans.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.DataList;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

public class Ad implements Serializable {


    private String Title;
    private String Contents;
    private String StartTime;
    private String EndTime;
    private String Url;
    /**
     * AdPositionId and AdvertiserId are longs, matching the long arguments that create and update
     * send. ProductId, RecordCount and Type are ints.
     */
    private long AdPositionId;
    private long AdvertiserId;
    private String PlatformName;
    private String CoverUrl;
    private String CreateTime;
    private long Id;
    private String ExternalId;
    private String SynchronizedTime;
    private String IsSynchronized;
    private String IsDeleted;
    private String IsPublished;
    private String IsDefaultAd;
    private String UrlType;
    private String JumpTo;
    private String JumpParam;
    private int ProductId;
    private int RecordCount;
    private int Type;
    /**
     * Open map of string keys to string values. getExtendData returns the stored map itself, so
     * caller changes write through, and it is null until set.
     */
    private HashMap<String,String> ExtendData;


    public long getAdPositionId() {
        return AdPositionId;
    }

    public long getAdvertiserId() {
        return AdvertiserId;
    }

    public String getContents() {
        return Contents;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public HashMap<String, String> getExtendData() {
        return ExtendData;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public long getId() {
        return Id;
    }

    /**
     * On every call, the stored text is passed to ParseUtils.getBoolean; that text is null if the
     * flag was never set, and no result is cached. IsDeleted, IsPublished and IsSynchronized are
     * read the same way.
     */
    public boolean getIsDefaultAd() {
        return ParseUtils.getBoolean(IsDefaultAd);
    }

    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    public boolean getIsPublished() {
        return ParseUtils.getBoolean(IsPublished);
    }

    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    public String getJumpParam() {
        return JumpParam;
    }

    public String getJumpTo() {
        return JumpTo;
    }

    public String getPlatformName() {
        return PlatformName;
    }

    public int getProductId() {
        return ProductId;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public String getTitle() {
        return Title;
    }

    public int getType() {
        return Type;
    }

    public String getUrl() {
        return Url;
    }

    public String getUrlType() {
        return UrlType;
    }

    public void setAdPositionId(long adPositionId) {
        AdPositionId = adPositionId;
    }

    public void setAdvertiserId(long advertiserId) {
        AdvertiserId = advertiserId;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setCoverUrl(String coverUrl) {
        CoverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setExtendData(HashMap<String, String> extendData) {
        ExtendData = extendData;
    }

    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }

    public void setId(long id) {
        Id = id;
    }

    /**
     * Takes text, unlike getIsDefaultAd, which returns a boolean, so a get/set pair does not
     * round-trip by type. The other three flag setters behave the same way.
     */
    public void setIsDefaultAd(String isDefaultAd) {
        IsDefaultAd = isDefaultAd;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public void setIsPublished(String isPublished) {
        IsPublished = isPublished;
    }

    public void setIsSynchronized(String isSynchronized) {
        IsSynchronized = isSynchronized;
    }

    public void setJumpParam(String jumpParam) {
        JumpParam = jumpParam;
    }

    public void setJumpTo(String jumpTo) {
        JumpTo = jumpTo;
    }

    public void setPlatformName(String platformName) {
        PlatformName = platformName;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public void setRecordCount(int recordCount) {
        RecordCount = recordCount;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setSynchronizedTime(String synchronizedTime) {
        SynchronizedTime = synchronizedTime;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setUrlType(String urlType) {
        UrlType = urlType;
    }



    /**
     * Sends a new ad to the server by POST. Title, dates and URLs are passed as given with no
     * checks, and startTime/endTime travel as strings in whatever format the caller supplies.
     * Returns the parsed BaseResponse on the blocking path and null otherwise.
     */
    public static BaseResponse create(Object tag , String title ,String contents,
    String startTime , String endTime ,String url ,long advertiserId,
    long adPositionId ,String coverUrl ,String isDefaultAd ,String urlType,
    String jumpTo,String jumpParam,final StringCallback listener) {
        try {
            HttpParams params = new HttpParams();
            params.put("title", title);
            params.put("contents", contents);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            params.put("url", url);
            params.put("advertiserId", advertiserId);
            params.put("adPositionId", adPositionId);
            params.put("coverUrl", coverUrl);
            params.put("isDefaultAd", isDefaultAd);
            // These three keys are capitalised while the others start lowercase. Keys are matched
            // exactly, so keep their spelling the same here and in update.
            params.put("UrlType", urlType);
            params.put("JumpTo", jumpTo);
            params.put("JumpParam", jumpParam);
            // Every ad call shares BaseUrl.API_BASE_URL as its target, so this ApiName value is
            // what selects the endpoint. It is put before setSystemParameters and so is part of
            // what getToken receives.
            params.put("ApiName", "/v1/api/ad/create");
            ApiClient.setSystemParameters(params);
            // Token must come after setSystemParameters; computing it earlier would leave the
            // system parameters out of what getToken is given.
            params.put("Token", ApiClient.getToken(params));
            BaseResponse res = null;
            // A null listener selects the blocking path: ApiClient.post returns the Response to
            // this thread, so the method waits for the server before returning.
            if (listener == null) {
                okhttp3.Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                // A null response skips parsing and leaves res null, as does a non-2xx status
                // below.
                if (response != null) {
                    if (response.isSuccessful()) {
                        // The type token names BaseResponse with no type argument, so the payload
                        // is not bound to a specific class. Create, delete and update all parse
                        // this way.
                        Type fm = new TypeToken<BaseResponse>() {
                        }.getType();
                        // body().string() reads the whole body into memory and closes it, so this
                        // branch needs no separate close.
                        res = (BaseResponse) ParseUtils.fromJson(response.body().string(), fm);

                    } else {
                        // An unsuccessful response is closed without reading its body, which is
                        // discarded; the method then returns null.
                        response.close();
                    }
                }
            }
            else
            {
                // Asynchronous path: the request goes to ApiClient with the listener and res stays
                // null, so the caller must take the outcome from the callback.
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, listener);
            }
            return res;
        } catch (IOException e) {
            // An IOException from the call or from reading the body is printed and swallowed. The
            // method then returns null, the same as a failed or asynchronous call.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Deletes ads by POST. ids is sent as one string, so joining several ids into it is the
     * caller's job; this code sets no separator.
     */
    public static BaseResponse delete(Object tag , String ids ,final StringCallback listener) {
        try {
            HttpParams params = new HttpParams();
            params.put("ids", ids);
            params.put("ApiName", "/v1/api/ad/delete");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            BaseResponse res = null;
            if (listener == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null) {
                    if (response.isSuccessful()) {
                        Type fm = new TypeToken<BaseResponse>() {
                        }.getType();
                        res = (BaseResponse) ParseUtils.fromJson(response.body().string(), fm);

                    } else {
                        response.close();
                    }
                }
            }
            else
            {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, listener);
            }
            return res ;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Fetches a filtered list of ads by GET and parses it into BaseResponse<DataList<Ad>>. Every
     * filter is always sent. platformType and organizationId are primitives, so 0 is sent when the
     * caller means none, and string filters are put into HttpParams as given.
     */
    public static BaseResponse<DataList<Ad>> list(Object tag ,
                                                  String listType, String keyword, int platformType,
                                                  String isDefaultAd, long organizationId ,
                                                  final StringCallback listener) {
        try {
            HttpParams params = new HttpParams();
            params.put("listType", listType);
            params.put("keyword", keyword);
            params.put("platformType", platformType);
            params.put("isDefaultAd", isDefaultAd);
            params.put("organizationId", organizationId);
            params.put("ApiName", "/v1/api/ad/list");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            BaseResponse<DataList<Ad>> res = null;
            if (listener == null) {
                okhttp3.Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null) {
                    if (response.isSuccessful()) {
                        // The anonymous TypeToken subclass keeps the full generic type at run
                        // time, so the parser can build a DataList holding Ad objects.
                        Type fm = new TypeToken<BaseResponse<DataList<Ad>>>() {
                        }.getType();
                        // The cast to raw BaseResponse skips the compile-time type check. The
                        // element type comes only from fm, so fm must match the declared return
                        // type.
                        res = (BaseResponse) ParseUtils.fromJson(response.body().string(), fm);

                    } else {
                        response.close();
                    }
                }
            }
            else
            {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, listener);
            }
            return res ;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Despite its name, this overload asks the ad/detail endpoint for one ad by id and parses a
     * single Ad. Java picks it over the filtered list by its (Object, long, StringCallback)
     * signature.
     */
    public static BaseResponse<Ad> list(Object tag , long id ,final StringCallback listener) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("ApiName", "/v1/api/ad/detail");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            BaseResponse<Ad> res = null;
            if (listener == null) {
                okhttp3.Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null) {
                    if (response.isSuccessful()) {
                        Type fm = new TypeToken<BaseResponse<Ad>>() {
                        }.getType();
                        res = (BaseResponse) ParseUtils.fromJson(response.body().string(), fm);

                    } else {
                        response.close();
                    }
                }
            }
            else
            {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, listener);
            }
            return res ;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Gets recommended ads by GET. Only the ApiName, system parameters and token are sent, and the
     * result is parsed as a DataList of Ad, like the filtered list.
     */
    public static BaseResponse<DataList<Ad>> recommend(Object tag , final StringCallback listener) {
        try {
            HttpParams params = new HttpParams();
            params.put("ApiName", "/v1/api/ad/recommend");

            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            BaseResponse<DataList<Ad>> res = null;
            if (listener == null) {
                okhttp3.Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null) {
                    if (response.isSuccessful()) {
                        Type fm = new TypeToken<BaseResponse<DataList<Ad>>>() {
                        }.getType();
                        res = (BaseResponse) ParseUtils.fromJson(response.body().string(), fm);

                    } else {
                        response.close();
                    }
                }
            }
            else
            {
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, listener);
            }
            return res ;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Updates an ad by POST to ad/update. It sends the same keys as create plus the id of the ad,
     * so a key added to create should be added here too.
     */
    public static BaseResponse update(Object tag , long id ,String title ,String contents,
                                      String startTime , String endTime ,String url ,long advertiserId,
                                      long adPositionId ,String coverUrl ,String isDefaultAd ,
                                      String urlType,String jumpTo,String jumpParam,StringCallback listener) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("title", title);
            params.put("contents", contents);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            params.put("url", url);
            params.put("advertiserId", advertiserId);
            params.put("adPositionId", adPositionId);
            params.put("coverUrl", coverUrl);
            params.put("isDefaultAd", isDefaultAd);
            params.put("UrlType", urlType);
            params.put("JumpTo", jumpTo);
            params.put("JumpParam", jumpParam);
            params.put("ApiName", "/v1/api/ad/update");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            BaseResponse res = null;
            if (listener == null) {
                okhttp3.Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null) {
                    if (response.isSuccessful()) {
                        Type fm = new TypeToken<BaseResponse>() {
                        }.getType();
                        res = (BaseResponse) ParseUtils.fromJson(response.body().string(), fm);

                    } else {
                        response.close();
                    }
                }
            }
            else
            {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, listener);
            }
            // Same return rule as create: the parsed response only when the blocking call
            // succeeded, null otherwise.
            return res ;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
