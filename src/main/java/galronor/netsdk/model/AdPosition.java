/*
 * Holds one ad position record read from server JSON, and offers static calls that fetch one
 * position, page through positions and update one. Each call fills an HttpParams map with its own
 * values and the ApiName route, lets ApiClient add system parameters, then adds a Token from
 * ApiClient.getToken over that map, and sends the map to BaseUrl.API_BASE_URL. With a null
 * StringCallback the call blocks and returns the parsed body of a successful reply. With a
 * callback the request goes to ApiClient and the method returns null at once. The three flag
 * fields stay strings and are read back as booleans.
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

/**
 * Serializable. Serializing an instance whose ad lists hold elements also needs Ad to be
 * Serializable, because ArrayList writes each element.
 */
public class AdPosition implements Serializable {
    /**
     * Setters store the list reference they are given, and getters return the stored reference, so
     * a caller changing the returned list changes this object's list.
     */
    private ArrayList<Ad> AdList;
    private String CreateTime;
    private ArrayList<Ad> DefaultAd;
    private long DefaultAdId;
    private String DefaultPicture;
    private String Description;
    private String ExternalId;
    private int Height;
    private long Id;
    /**
     * IsDeleted, IsPublished and IsSynchronized keep the raw response strings. Only their getters
     * turn them into booleans; their setters still take strings.
     */
    private String IsDeleted;
    private String IsPublished;
    private String IsSynchronized;
    private String Picture;
    private String PlatformType;
    private int ProductId;
    private String ProductTitle;
    private int RecordTotal;
    private double Size;
    private String SynchronizedTime;
    private String Title;
    private int Width;

    /**
     * Sends id under "id" by GET. It returns null in callback mode, when no response comes back,
     * when the status is not successful, or after an IOException is caught and printed. Otherwise
     * it returns the BaseResponse<AdPosition> that ParseUtils.fromJson produces.
     */
    public static BaseResponse<AdPosition> detail(Object tag, long id, StringCallback stringCallback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("ApiName", "/v1/api/adposition/detail");
            // System parameters go in before the Token line, so getToken gets a map that already
            // holds them and every request value. A parameter put in after the Token line is not
            // in the map at the time getToken runs.
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback==null)
            {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL,params);
                if (response != null && response.isSuccessful()) {
                    // body().string() reads the whole body and closes it, so the success path
                    // needs no separate close. The anonymous TypeToken subclass keeps the generic
                    // type BaseResponse<AdPosition> available for parsing.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<AdPosition>>(){}.getType());
                }
                // Reached only with a non-successful response. Closing it releases the connection,
                // because that body is never read.
                if (response != null) response.close();
            }else
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, stringCallback);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Example: list(tag, 2, 20, null) sends cp=2, ps=20 and ApiName /v1/api/adposition/list by
     * GET, then blocks for a BaseResponse<DataList<AdPosition>>. It returns null in the same cases
     * as detail.
     */
    public static BaseResponse<DataList<AdPosition>> list(Object tag, int pageIndex, int pageSize, StringCallback stringCallback) {
        try {
            HttpParams params = new HttpParams();
            params.put("cp", pageIndex);
            params.put("ps", pageSize);
            params.put("ApiName", "/v1/api/adposition/list");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback==null)
            {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<AdPosition>>>(){}.getType());
                }
                if (response != null) response.close();
            }else
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, stringCallback);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Posts every argument as given, so a null string goes into the map with no check here.
     * platformType is sent as an int, while the parsed PlatformType field is a String. The reply
     * is parsed against the raw BaseResponse, so no AdPosition type is attached to it.
     */
    @SuppressWarnings("rawtypes")
    public static BaseResponse update(Object tag, long id, String title, String description, String picture, int productId, int platformType, int width, int height, String isPublished, StringCallback stringCallback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("title", title);
            params.put("description", description);
            params.put("picture", picture);
            params.put("productId", productId);
            params.put("platformType", platformType);
            params.put("width", width);
            params.put("height", height);
            params.put("isPublished", isPublished);
            params.put("ApiName", "/v1/api/adposition/update");
            // As in detail, the system parameters and then the Token are added only after every
            // update value is in the map.
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (stringCallback==null)
            {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && response.isSuccessful()) {
                    // On success, string() consumes and closes the body. A failed status falls to
                    // the close below and then to the null return.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>(){}.getType());
                }
                if (response != null) response.close();
            }else
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, stringCallback);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public ArrayList<Ad> getAdList() {
        return AdList;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public ArrayList<Ad> getDefaultAd() {
        return DefaultAd;
    }

    public long getDefaultAdId() {
        return DefaultAdId;
    }

    public String getDefaultPicture() {
        return DefaultPicture;
    }

    public String getDescription() {
        return Description;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public int getHeight() {
        return Height;
    }

    public long getId() {
        return Id;
    }

    /**
     * Delegates to ParseUtils.getBoolean on the stored string. What a null or unexpected string
     * yields is decided there.
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    /**
     * Same string-to-boolean conversion as getIsDeleted, applied to IsPublished. The update call
     * sends isPublished as a string too.
     */
    public boolean getIsPublished() {
        return ParseUtils.getBoolean(IsPublished);
    }

    /**
     * Same conversion, applied to IsSynchronized.
     */
    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    public String getPicture() {
        return Picture;
    }

    /**
     * Returned as the stored string, even though update sends platformType as an int.
     */
    public String getPlatformType() {
        return PlatformType;
    }

    public int getProductId() {
        return ProductId;
    }

    public String getProductTitle() {
        return ProductTitle;
    }

    public int getRecordTotal() {
        return RecordTotal;
    }

    public double getSize() {
        return Size;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public String getTitle() {
        return Title;
    }

    public int getWidth() {
        return Width;
    }

    public void setAdList(ArrayList<Ad> adList) {
        AdList = adList;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDefaultAd(ArrayList<Ad> defaultAd) {
        DefaultAd = defaultAd;
    }

    public void setDefaultAdId(long defaultAdId) {
        DefaultAdId = defaultAdId;
    }

    public void setDefaultPicture(String defaultPicture) {
        DefaultPicture = defaultPicture;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public void setId(long id) {
        Id = id;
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

    public void setPicture(String picture) {
        Picture = picture;
    }

    public void setPlatformType(String platformType) {
        PlatformType = platformType;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public void setProductTitle(String productTitle) {
        ProductTitle = productTitle;
    }

    public void setRecordTotal(int recordTotal) {
        RecordTotal = recordTotal;
    }

    public void setSize(double size) {
        Size = size;
    }

    public void setSynchronizedTime(String synchronizedTime) {
        SynchronizedTime = synchronizedTime;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setWidth(int width) {
        Width = width;
    }
}
