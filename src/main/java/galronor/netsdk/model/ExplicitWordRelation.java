/*
 * Represents one link between two knowledge entries, each named by id and title, with a label,
 * level and type. It also fetches the map of links around a starting entry. getMap sends the
 * starting id, depth and link type to one fixed URL built from API_BASE_URL, with no ApiName. Like
 * the other calls, it either blocks and parses an ArrayList of relations or returns null while a
 * callback takes the reply.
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
 * 知识关联关系
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class ExplicitWordRelation implements Serializable {

    /**
     * 词条关联关系列表
     */
    public static final String getMapApiUrl = BaseUrl.API_BASE_URL + "/ExplicitWordRelation/Map";

    private String Beam;
    private String CreateTime;
    private long ExplicitWordBundleId;
    // FirstWordId and SecondWordId hold the two ends of the link, and each has a title field
    // beside it; nothing here checks that an id and its title match.
    private long FirstWordId;
    private String FirstWordTitle;
    private long Id;
    private String Label;
    // Starts at 0, the same as a byte field's default, until setLevel or parsed data replaces it.
    private byte Level = 0;
    private long SecondWordId;
    private String SecondWordTitle;
    private byte Type;

    /**
     * 获取词条关联关系列表 getMap
     *
     * @param caseId         请求Tag
     * @param FirstWordId    查询词条ID
     * @param labelLevels    关联深度
     * @param relations_type 关联类型
     * @param callback       回调函数
     * @return 回调函数为null时直接同步返回结果对象，否则返回null
     */
    public static BaseResponse<ArrayList<ExplicitWordRelation>> getMap(Object caseId, long FirstWordId, byte labelLevels, int relations_type, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // The argument FirstWordId hides the field of that name inside this static method.
            // Only the argument is read, and it is sent under the key id.
            params.put("id", FirstWordId);
            // The depth goes out as a byte under level, and the relation type as an int under
            // type.
            params.put("level", labelLevels);
            params.put("type", relations_type);
            ApiClient.setSystemParameters(params);
            // The token is added after the system parameters, so getToken is handed id, level,
            // type and those parameters together.
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(caseId, getMapApiUrl, params);
                // A non-successful status has its body closed and ends at return null, so a caller
                // cannot tell it from an IOException or a null response.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    //noinspection UnnecessaryLocalVariable
                    BaseResponse<ArrayList<ExplicitWordRelation>> result = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<ArrayList<ExplicitWordRelation>>>() {
                    }.getType());
                    return result;
                }
            } else {
                ApiClient.get(caseId, getMapApiUrl, params, callback);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public String getBeam() {
        return Beam;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public long getExplicitWordBundleId() {
        return ExplicitWordBundleId;
    }

    public long getFirstWordId() {
        return FirstWordId;
    }

    public String getFirstWordTitle() {
        return FirstWordTitle;
    }

    public long getId() {
        return Id;
    }

    public String getLabel() {
        return Label;
    }

    public byte getLevel() {
        return Level;
    }

    public long getSecondWordId() {
        return SecondWordId;
    }

    public String getSecondWordTitle() {
        return SecondWordTitle;
    }

    public byte getType() {
        return Type;
    }

    public void setBeam(String value) {
        this.Beam = value;
    }

    public void setCreateTime(String value) {
        this.CreateTime = value;
    }

    public void setExplicitWordBundleId(long value) {
        this.ExplicitWordBundleId = value;
    }

    public void setFirstWordId(long value) {
        this.FirstWordId = value;
    }

    public void setFirstWordTitle(String value) {
        this.FirstWordTitle = value;
    }

    public void setId(long value) {
        this.Id = value;
    }

    public void setLabel(String value) {
        this.Label = value;
    }

    public void setLevel(byte value) {
        this.Level = value;
    }

    public void setSecondWordId(long value) {
        this.SecondWordId = value;
    }

    public void setSecondWordTitle(String value) {
        this.SecondWordTitle = value;
    }

    public void setType(byte value) {
        this.Type = value;
    }
}
