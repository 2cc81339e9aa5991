/*
 * Holds one user skill (title, creation time, average score and extension data) and fetches a
 * user's skill list. The other calls send an ApiName to the shared base URL; userSkillList instead
 * sends its GET to a fixed URL built from the base URL and a path. The user's id goes under the
 * name objectId. A null callback makes it block and parse the reply as
 * BaseResponse<DataList<Skill>>; a callback makes it return null.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.HashMap;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.DataList;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

public class Skill implements Serializable {
    /**
     * Concatenated when the class is initialized, appending the path to BaseUrl.API_BASE_URL.
     */
    public static final String userSkillListApiUrl = BaseUrl.API_BASE_URL + "/Skill/UserSkillList";
    /**
     * 名称
     */
    private String Title;

    /**
     * 创建时间
     */
    private String CreateTime;

    /**
     * 平均分
     */
    private BigDecimal AvergeScore;

    /**
     * ExtendData
     */
    private HashMap<String, String> ExtendData;

    /**
     * Id
     */
    private long Id;

    /**
     * ExternalId
     */
    private String ExternalId;

    public String getTitle() {
        return this.Title;
    }

    public void setTitle(String value) {
        this.Title = value;
    }

    public String getCreateTime() {
        return this.CreateTime;
    }

    public void setCreateTime(String value) {
        this.CreateTime = value;
    }

    /**
     * BigDecimal keeps the average score's decimal digits exactly, with no binary floating-point
     * rounding.
     */
    public BigDecimal getAvergeScore() {
        return this.AvergeScore;
    }

    public void setAvergeScore(BigDecimal value) {
        this.AvergeScore = value;
    }

    public HashMap<String, String> getExtendData() {
        return this.ExtendData;
    }

    public void setExtendData(HashMap<String, String> value) {
        this.ExtendData = value;
    }

    public long getId() {
        return this.Id;
    }

    public void setId(long value) {
        this.Id = value;
    }

    public String getExternalId() {
        return this.ExternalId;
    }

    public void setExternalId(String value) {
        this.ExternalId = value;
    }

    /**
     * Description:获取用户的技能列表
     */
    public static BaseResponse<DataList<Skill>> userSkillList(Object tag, long userId, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // The user id is sent under the parameter name objectId, not userId.
            params.put("objectId", userId);
            // No ApiName is added, because the URL itself picks the endpoint. The token is still
            // computed after the system parameters are set.
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                Response response = ApiClient.get(tag, userSkillListApiUrl, params);
                // An unsuccessful reply is closed unread. That case, a null response, a caught
                // IOException and the callback path all return null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null) {
                    if (response.isSuccessful()) {
                        String data = response.body().string();
                        Type type = new TypeToken<BaseResponse<DataList<Skill>>>() {
                        }.getType();
                        BaseResponse<DataList<Skill>> result = ParseUtils.fromJson(data, type);
                        return result;
                    }
                }
            } else {
                ApiClient.get(tag, userSkillListApiUrl, params, callback);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
