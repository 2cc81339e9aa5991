/*
 * Holds one score rule (task type, score, name and Exp) and fetches a rule from the server by task
 * type. detail sends taskType with its ApiName, system parameters and a Token as a GET. A null
 * callback makes it block and parse the reply; a callback makes it return null and hand the reply
 * over.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

public class ScoreRules implements Serializable{
    /**
     * 任务类型
     */
    private int TaskType;

    /**
     * 任务分值
     */
    private int Score;

    /**
     * 任务名称
     */
    private String TaskName;

    /**
     * Exp
     */
    private int Exp;

    public int getTaskType() {
        return this.TaskType;
    }
    public void setTaskType(int value) {
        this.TaskType = value;
    }

    public int getScore() {
        return this.Score;
    }
    public void setScore(int value) {
        this.Score = value;
    }

    public String getTaskName() {
        return this.TaskName;
    }
    public void setTaskName(String value) {
        this.TaskName = value;
    }

    public int getExp() {
        return this.Exp;
    }
    public void setExp(int value) {
        this.Exp = value;
    }
    /**
     * The reply is parsed as a raw BaseResponse, so no ScoreRules type is given for the payload.
     * The method returns null on an unsuccessful status, on a caught IOException, and on the
     * callback path.
     */
    public static BaseResponse detail(Object tag, int taskType, StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            params.put("taskType",taskType);
            params.put("ApiName", "/v1/api/score-rules/detail");

            ApiClient.setSystemParameters(params);
            // getToken runs after setSystemParameters so it receives taskType, ApiName and the
            // system parameters together.
            params.put("Token",ApiClient.getToken(params));

            if (callback==null){
                Response response=ApiClient.get(tag,BaseUrl.API_BASE_URL,params);
                // An unsuccessful reply is closed unread, and parsing is skipped.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response!=null && response.isSuccessful()){
                    String data=response.body().string();
                    Type type=new TypeToken<BaseResponse>(){}.getType();
                    BaseResponse result= ParseUtils.fromJson(data,type);
                    return  result;
                }
            }else{
                ApiClient.get(tag,BaseUrl.API_BASE_URL,params,callback);
            }
        }
        catch (IOException ex){
            ex.printStackTrace();
        }
        return null;
    }
}
