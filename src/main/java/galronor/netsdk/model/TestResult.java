/*
 * Holds one user's test result and fetches a list of them for an object. Unlike the other models,
 * userTestResultList targets its own fixed URL, the base URL plus a TestResult path, and puts no
 * ApiName into the parameters. It sends only objectId, the system parameters and a Token from the
 * filled map, by GET. Blocking calls parse into BaseResponse<DataList<TestResult>>, while
 * asynchronous ones return null and report through the callback.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.DataList;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

// 测试结果
public class TestResult implements Serializable{
    /**
     * The URL is concatenated once at class initialisation, and both the blocking and the
     * asynchronous paths request exactly this URL.
     */
    public static final String userTestResultListApiUrl = BaseUrl.API_BASE_URL + "/TestResult/UserTestResultList";

    private int ErrorTestQuestionCount; // 错题数量
    private long Id; // 标识
    /**
     * The three counts are independent fields; nothing here ties the right and wrong counts to the
     * total.
     */
    private int RightTestQuestionCount; // 对题数量
    /**
     * BigDecimal keeps the score exact, without the binary rounding a double would bring. It is
     * null when the response omits the score.
     */
    private BigDecimal Score; // 得分
    private long SkillId; // 技能标识
    private long TableOfContentId; // 课件目录标识
    private long TestPaperId; // 试卷标识
    private int TotalTestQuestionCount; // 作答问题总数
    private long UserId; // 用户标识

    // 获得用户测试结果列表
    public static BaseResponse<DataList<TestResult>> userTestResultList(Object tag, long objectId, StringCallback aBlock) {
        try {
            // 请求参数
            HttpParams parameters = new HttpParams();
            parameters.put("objectId", objectId);

            // 系统参数
            ApiClient.setSystemParameters(parameters);
            parameters.put("Token", ApiClient.getToken(parameters));

            // A null callback means block and parse. Otherwise the request runs in the background
            // and null comes back at once.
            if (aBlock == null) {
                // 同步执行
                Response response = ApiClient.get(tag, userTestResultListApiUrl, parameters);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String string = response.body().string();
                    return ParseUtils.fromJson(string, new TypeToken<BaseResponse<DataList<TestResult>>>() {
                    }.getType());
                }
            } else {
                // 异步执行
                ApiClient.get(tag, userTestResultListApiUrl, parameters, aBlock);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getErrorTestQuestionCount() {
        return ErrorTestQuestionCount;
    }

    public long getId() {
        return Id;
    }

    public int getRightTestQuestionCount() {
        return RightTestQuestionCount;
    }

    public BigDecimal getScore() {
        return Score;
    }

    public long getSkillId() {
        return SkillId;
    }

    public long getTableOfContentId() {
        return TableOfContentId;
    }

    public long getTestPaperId() {
        return TestPaperId;
    }

    public int getTotalTestQuestionCount() {
        return TotalTestQuestionCount;
    }

    public long getUserId() {
        return UserId;
    }

    public void setErrorTestQuestionCount(int aValue) {
        ErrorTestQuestionCount = aValue;
    }

    public void setId(long aValue) {
        Id = aValue;
    }

    public void setRightTestQuestionCount(int aValue) {
        RightTestQuestionCount = aValue;
    }

    public void setScore(BigDecimal aValue) {
        Score = aValue;
    }

    public void setSkillId(long aValue) {
        SkillId = aValue;
    }

    public void setTableOfContentId(long aValue) {
        TableOfContentId = aValue;
    }

    public void setTestPaperId(long aValue) {
        TestPaperId = aValue;
    }

    public void setTotalTestQuestionCount(int aValue) {
        TotalTestQuestionCount = aValue;
    }

    public void setUserId(long aValue) {
        UserId = aValue;
    }
}
