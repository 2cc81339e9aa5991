/*
 * Describes a knowledge label placed on an object, with a centre point, level, position and type
 * and the ExplicitWord it points to, and fetches lists of these labels. Unlike ExplicitWord and
 * Favorite, both static calls target their own fixed URLs built from API_BASE_URL, and neither
 * sends an ApiName. Each call adds the system parameters and then the token, in that order. With
 * no callback it blocks and parses the reply into a BaseResponse holding an ArrayList of labels;
 * with a callback it returns null.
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
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

/**
 * 知识标签
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class ExplicitWordLabel implements Serializable {

    /**
     * 标签明细列表
     */
    public static final String detailLabelListApiUrl = BaseUrl.API_BASE_URL + "/ExplicitWordLabel/DetailLabelList";
    /**
     * 标签列表
     */
    public static final String getListApiUrl = BaseUrl.API_BASE_URL + "/ExplicitWordLabel/List";

    // The centre coordinates are BigDecimal, so the decimal values read in keep their exact digits
    // with no floating-point rounding.
    private BigDecimal CenterX;
    private BigDecimal CenterY;
    private String CreateTime;
    // Both the nested ExplicitWord and ExplicitWordId are held, and nothing here keeps the two in
    // agreement.
    private ExplicitWord ExplicitWord;
    private long ExplicitWordId;
    private long Id;
    // A real boolean here, unlike the string flags in ExplicitWord and Favorite, so getIsDeleted
    // does no conversion.
    private boolean IsDeleted;
    // A byte, so the level is limited to -128 through 127.
    private byte Level;
    private long ObjectId;
    private int Position;
    private int Type;

    /**
     * 标签明细列表 DetailLabelList
     *
     * @param caseId       请求Tag
     * @param objectId     对象id
     * @param type         标签类型
     * @param tagsListSize 返回标签数量
     * @param callback     回调函数
     * @return 回调函数为null时直接同步返回结果对象，否则返回null
     */
    public static BaseResponse<ArrayList<ExplicitWordLabel>> detailLabelList(Object caseId, long objectId, long type, int tagsListSize, StringCallback callback) {
        // caseId is only passed on to ApiClient as the request tag.
        try {
            HttpParams params = new HttpParams();
            params.put("objectId", objectId);
            params.put("type", type);
            // The wanted number of labels goes out under the key listCount; tagsListSize 5 sends
            // listCount=5.
            params.put("listCount", tagsListSize);
            ApiClient.setSystemParameters(params);
            // The token is added after the system parameters so that getToken is handed objectId,
            // type, listCount and those system parameters together.
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(caseId, detailLabelListApiUrl, params);
                // A status outside 200 to 299 has its body closed here and ends at return null,
                // the same result as an IOException or a null response.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    //noinspection UnnecessaryLocalVariable
                    BaseResponse<ArrayList<ExplicitWordLabel>> result = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<ArrayList<ExplicitWordLabel>>>() {
                    }.getType());
                    return result;
                }
            } else {
                ApiClient.get(caseId, detailLabelListApiUrl, params, callback);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取标签列表 getList
     *
     * @param caseId      请求Tag
     * @param objectId    对象id
     * @param type        标签类型
     * @param labelLevels 标签层数
     * @param callback    回调函数
     * @return 回调函数为null时直接同步返回结果对象，否则返回null
     */
    public static BaseResponse<ArrayList<ExplicitWordLabel>> getList(Object caseId, long objectId, long type, byte labelLevels, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("objectId", objectId);
            params.put("type", type);
            // The byte labelLevels goes out as level and so can never exceed 127.
            params.put("level", labelLevels);
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                // Same blocking and parsing path as detailLabelList, but against getListApiUrl.
                Response response = ApiClient.get(caseId, getListApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    //noinspection UnnecessaryLocalVariable
                    BaseResponse<ArrayList<ExplicitWordLabel>> result = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<ArrayList<ExplicitWordLabel>>>() {
                    }.getType());
                    return result;
                }
            } else {
                ApiClient.get(caseId, getListApiUrl, params, callback);
            }
        } catch (IOException ex) {
            // The IOException is printed and the method returns null.
            ex.printStackTrace();
        }
        return null;
    }

    public BigDecimal getCenterX() {
        return CenterX;
    }

    public BigDecimal getCenterY() {
        return CenterY;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public ExplicitWord getExplicitWord() {
        return ExplicitWord;
    }

    public long getExplicitWordId() {
        return ExplicitWordId;
    }

    public long getId() {
        return Id;
    }

    public boolean getIsDeleted() {
        return IsDeleted;
    }

    public byte getLevel() {
        return Level;
    }

    public long getObjectId() {
        return ObjectId;
    }

    public int getPosition() {
        return Position;
    }

    public int getType() {
        return Type;
    }

    public void setCenterX(BigDecimal value) {
        this.CenterX = value;
    }

    public void setCenterY(BigDecimal value) {
        this.CenterY = value;
    }

    public void setCreateTime(String value) {
        this.CreateTime = value;
    }

    public void setExplicitWord(ExplicitWord value) {
        this.ExplicitWord = value;
    }

    public void setExplicitWordId(long value) {
        this.ExplicitWordId = value;
    }

    public void setId(long value) {
        this.Id = value;
    }

    public void setIsDeleted(boolean value) {
        this.IsDeleted = value;
    }

    public void setLevel(byte value) {
        this.Level = value;
    }

    public void setObjectId(long value) {
        this.ObjectId = value;
    }

    public void setPosition(int value) {
        this.Position = value;
    }

    public void setType(int value) {
        this.Type = value;
    }
}
