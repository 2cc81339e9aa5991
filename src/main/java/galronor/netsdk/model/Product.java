/*
 * Describes one product as parsed from the server, with static calls for product detail, a paged
 * product list, sale statistics and order statistics. No ApiName is sent here. Each call targets
 * its own URL, built from BaseUrl.API_BASE_URL plus a fixed path in the constants below. Each call
 * puts its fields, lets ApiClient add system parameters, adds a Token, and then either blocks and
 * returns the parsed BaseResponse (null on any failure) or hands the request and callback to
 * ApiClient.get and returns null. The two statistics calls parse into ProductSaleStatistic and
 * ProductOrderStatistic lists rather than Product.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.DataList;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

// 产品信息
public class Product implements Serializable {

    /**
     * Concatenated once, when the class initializes, from BaseUrl.API_BASE_URL and a fixed path.
     * Each static call below uses exactly one of these constants.
     */
    public static final String getListApiUrl = BaseUrl.API_BASE_URL + "/Product/List"; // 产品列表
    public static final String getProductSaleStatisticsApiUrl = BaseUrl.API_BASE_URL + "/Product/GetProductSaleStatistics"; // 产品销售情况
    public static final String getProductOrderStatisticApiUrl = BaseUrl.API_BASE_URL + "/Product/ProductOrderStatistic"; // 产品订单统计
    /**
     * detail sends its GET here.
     */
    public static final String detailApiUrl = BaseUrl.API_BASE_URL + "/Product/Detail";

    private String AQRUrl;
    private String Abstracts;
    private long AppId;
    private String AuditDescription;
    /**
     * A byte, so only values from -128 to 127 fit.
     */
    private byte AuditState ;
    private String Author;
    private int ContentCount;
    private String CoverUrl;
    private String CreateTime;
    /**
     * Prices are BigDecimal, so amounts keep their exact decimal digits. Like every object field
     * here, they stay null until set.
     */
    private BigDecimal CurrentPrice;
    private String Description;
    private String ExternalId;
    private long Id ;
    /**
     * A real boolean, defaulting to false, unlike the string-backed IsDelete in Permission.
     */
    private boolean IsEnabled;
    private String LastUpdateTime;
    private BigDecimal MarketPrice;
    private int MediaType;
    private long ParentId ;
    private String PublishDate;
    private String Publisher;
    private int PurposeType;
    private int SuitableType;
    private String Title ;
    private int TotalWordCountOrDuration;
    private int Type;

    private String TypeDescription ;
    private int ViewCount;

    public String getAQRUrl() {
        return AQRUrl;
    }

    public String getAbstracts() {
        return Abstracts;
    }

    public long getAppId() {
        return AppId;
    }

    public String getAuditDescription() {
        return AuditDescription;
    }

    public byte getAuditState() {
        return AuditState;
    }

    public String getAuthor() {
        return Author;
    }

    public int getContentCount() {
        return ContentCount;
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

    public String getDescription() {
        return Description;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public long getId() {
        return Id;
    }

    public boolean getIsEnabled() {
        return IsEnabled;
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    public BigDecimal getMarketPrice() {
        return MarketPrice;
    }

    public int getMediaType() {
        return MediaType;
    }

    public long getParentId() {
        return ParentId;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public String getPublisher() {
        return Publisher;
    }

    public int getPurposeType() {
        return PurposeType;
    }

    public int getSuitableType() {
        return SuitableType;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalWordCountOrDuration() {
        return TotalWordCountOrDuration;
    }

    public int getType() {
        return Type;
    }

    public String getTypeDescription() {
        return TypeDescription;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setAQRUrl(String AQRUrl) {
        this.AQRUrl = AQRUrl;
    }

    public void setAbstracts(String abstracts) {
        Abstracts = abstracts;
    }

    public void setAppId(long appId) {
        AppId = appId;
    }

    public void setAuditDescription(String auditDescription) {
        AuditDescription = auditDescription;
    }

    public void setAuditState(byte auditState) {
        AuditState = auditState;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public void setContentCount(int contentCount) {
        ContentCount = contentCount;
    }

    public void setCoverUrl(String coverUrl) {
        CoverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setCurrentPrice(BigDecimal currentPrice) {
        CurrentPrice = currentPrice;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setIsEnabled(boolean isEnabled) {
        IsEnabled = isEnabled;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        LastUpdateTime = lastUpdateTime;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        MarketPrice = marketPrice;
    }

    public void setMediaType(int mediaType) {
        MediaType = mediaType;
    }

    public void setParentId(long parentId) {
        ParentId = parentId;
    }

    public void setPublishDate(String publishDate) {
        PublishDate = publishDate;
    }

    public void setPublisher(String publisher) {
        Publisher = publisher;
    }

    public void setPurposeType(int purposeType) {
        PurposeType = purposeType;
    }

    public void setSuitableType(int suitableType) {
        SuitableType = suitableType;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTotalWordCountOrDuration(int totalWordCountOrDuration) {
        TotalWordCountOrDuration = totalWordCountOrDuration;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setTypeDescription(String typeDescription) {
        TypeDescription = typeDescription;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }


    public static BaseResponse<Product> detail(Object tag, long productId, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // productId goes in as a number. It is the only request field besides the system
            // parameters and Token.
            params.put("productId", productId);

            ApiClient.setSystemParameters(params); // 加入系统参数
            // The Token comes last, so getToken is handed productId and the system parameters
            // together. Fields added later would be sent but not passed to it.
            params.put("Token", ApiClient.getToken(params));

            // A null callback picks the blocking path. Otherwise the parsed result goes only to
            // the callback and this returns null.
            if (callback == null) {

                Response response = ApiClient.get(tag, detailApiUrl, params);
                // A non-success body is closed unread, and the method then falls through to return
                // null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    // The captured type BaseResponse<Product> lets ParseUtils.fromJson build the
                    // data as a Product.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<Product>>() {
                    }.getType());
                }
                return null;
            } else {
                ApiClient.get(tag, detailApiUrl, params, callback);
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 获取产品列表
     *
     * @param tag      请求tag
     * @param keyWord  标题关键词
     * @param ps       当前数量
     * @param cp       页索引
     * @param callback 回调
     */
    public static BaseResponse<DataList<Product>> getList(Object tag, String keyWord, int ps, int cp, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // keyWord is sent unchanged, including when it is null or empty.
            params.put("keyWord", keyWord);
            // No range check is done, so a zero or negative page size or page index reaches the
            // server as given.
            params.put("ps", ps);
            params.put("cp", cp);
            ApiClient.setSystemParameters(params); // 加入系统参数
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {

                Response response = ApiClient.get(tag, getListApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    // Results arrive wrapped in DataList<Product>, unlike the statistics calls,
                    // which parse a bare ArrayList.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<DataList<Product>>>() {
                    }.getType());
                }
                return null;
            } else {
                ApiClient.get(tag, getListApiUrl, params, callback);
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 产品销售情况
     */
    public static BaseResponse<ArrayList<ProductSaleStatistic>> getProductSaleStatistics(Object tag, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // Nothing but system parameters and the Token is sent, so the server decides the scope
            // of the statistics.
            ApiClient.setSystemParameters(params); // 加入系统参数
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {

                Response response = ApiClient.get(tag, getProductSaleStatisticsApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    // Parsed as a plain ArrayList of ProductSaleStatistic, not as Product.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<ArrayList<ProductSaleStatistic>>>() {
                    }.getType());
                }
                return null;
            } else {
                ApiClient.get(tag, getProductSaleStatisticsApiUrl, params, callback);
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 产品订单统计
     */
    public static BaseResponse<ArrayList<ProductOrderStatistic>> getProductOrderStatistic(Object tag, String startTime, String endTime, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // startTime and endTime are sent as given strings. Their format and order are not
            // checked here.
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            ApiClient.setSystemParameters(params); // 加入系统参数
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {

                Response response = ApiClient.get(tag, getProductOrderStatisticApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    // Each element is a ProductOrderStatistic row.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<ArrayList<ProductOrderStatistic>>>() {
                    }.getType());
                }
                return null;
            } else {
                ApiClient.get(tag, getProductOrderStatisticApiUrl, params, callback);
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

}
