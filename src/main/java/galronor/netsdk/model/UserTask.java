/*
 * Holds a user's task progress and totals, and provides static calls for the user-task endpoints.
 * create posts a task type, while list, statistic and getScore use GET. Each call builds its
 * parameters in the order: arguments, route, system parameters, token. A null callback makes the
 * call blocking, and a successful body is parsed into a BaseResponse typed for that endpoint. A
 * non-null callback sends the request asynchronously and the method returns null. Unlike
 * UserScore, the counters here are ints and Progress is a double.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.DataList;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

public class UserTask implements Serializable {

	private int Exp;

	/**
	 * The only fractional field. setProgress enforces no range on it.
	 */
	private double Progress;

	private int RecordCount;

	private int Score;

	/**
	 * State and TaskType are plain ints with no validation in their setters. create and getScore
	 * send a task type in the same int form.
	 */
	private int State;

	private String TaskName;

	private int TaskType;

	/**
	 * ThisYearTime is a string, while TodayReadTime and TotalReadTime are ints.
	 */
	private String ThisYearTime;

	private int TodayReadTime;

	private int TotalExp;

	private int TotalReadTime;

	private int TotalScore;

	private int Value;

	/**
	 * Posts the task type ahead of the route, so it is already in the map when getToken runs. A
	 * successful blocking call parses into a raw BaseResponse.
	 */
	public static BaseResponse create(Object tag, int taskType, StringCallback callback) {
		try {
			HttpParams params = new HttpParams();
			params.put("taskType", taskType);
			params.put("ApiName", "/v1/api/user-task/create");
			ApiClient.setSystemParameters(params);
			params.put("Token", ApiClient.getToken(params));
			if (callback == null) {
				Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
				if (response != null && !response.isSuccessful()) response.body().close();
				if (response != null && response.isSuccessful()) {
					String json = response.body().string();
					return ParseUtils.fromJson(json, new TypeToken<BaseResponse>(){}.getType());
				}
			} else {
				ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * GET with only the route, system parameters and token. A successful body is parsed as
	 * BaseResponse<DataList<UserTask>>, so each entry is read as a UserTask.
	 */
	public static BaseResponse<DataList<UserTask>> list( Object tag, StringCallback callback) {
		try {
			HttpParams params = new HttpParams();
			params.put("ApiName", "/v1/api/user-task/list");
			ApiClient.setSystemParameters(params);
			params.put("Token", ApiClient.getToken(params));
			if (callback == null) {
				Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
				if (response != null && !response.isSuccessful()) response.body().close();
				if (response != null && response.isSuccessful()) {
					String json = response.body().string();
					return ParseUtils.fromJson(json, new TypeToken<BaseResponse<DataList<UserTask>>>(){}.getType());
				}
			} else {
				ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The result is typed BaseResponse<UserTask>, so the payload is read as one UserTask rather
	 * than a list.
	 */
	public static BaseResponse<UserTask> statistic(Object tag, StringCallback callback) {
		try {
			HttpParams params = new HttpParams();
			params.put("ApiName", "/v1/api/user-task/statistic");
			ApiClient.setSystemParameters(params);
			params.put("Token", ApiClient.getToken(params));
			if (callback == null) {
				Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
				if (response != null && !response.isSuccessful()) response.body().close();
				if (response != null && response.isSuccessful()) {
					String json = response.body().string();
					return ParseUtils.fromJson(json, new TypeToken<BaseResponse<UserTask>>(){}.getType());
				}
			} else {
				ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public int getExp() {
		return this.Exp;
	}

	public double getProgress() {
		return this.Progress;
	}

	public int getRecordCount() {
		return this.RecordCount;
	}

	public int getScore() {
		return this.Score;
	}

	public int getState() {
		return this.State;
	}

	public String getTaskName() {
		return this.TaskName;
	}

	public int getTaskType() {
		return this.TaskType;
	}

	public String getThisYearTime() {
		return this.ThisYearTime;
	}

	public int getTodayReadTime() {
		return this.TodayReadTime;
	}

	public int getTotalExp() {
		return this.TotalExp;
	}

	public int getTotalReadTime() {
		return this.TotalReadTime;
	}

	public int getTotalScore() {
		return this.TotalScore;
	}

	public int getValue() {
		return this.Value;
	}

	public void setExp(int Exp) {
		this.Exp = Exp;
	}

	public void setProgress(double Progress) {
		this.Progress = Progress;
	}

	public void setRecordCount(int RecordCount) {
		this.RecordCount = RecordCount;
	}

	public void setScore(int Score) {
		this.Score = Score;
	}

	public void setState(int State) {
		this.State = State;
	}

	public void setTaskName(String TaskName) {
		this.TaskName = TaskName;
	}

	public void setTaskType(int TaskType) {
		this.TaskType = TaskType;
	}

	public void setThisYearTime(String ThisYearTime) {
		this.ThisYearTime = ThisYearTime;
	}

	public void setTodayReadTime(int TodayReadTime) {
		this.TodayReadTime = TodayReadTime;
	}

	public void setTotalExp(int TotalExp) {
		this.TotalExp = TotalExp;
	}

	public void setTotalReadTime(int TotalReadTime) {
		this.TotalReadTime = TotalReadTime;
	}

	public void setTotalScore(int TotalScore) {
		this.TotalScore = TotalScore;
	}

	public void setValue(int Value) {
		this.Value = Value;
	}

	/**
	 * getTomorrow is a String and is sent unchanged; nothing here converts it to a boolean. Both
	 * arguments are put before the route, and a successful body is parsed as a single UserTask.
	 */
	public static BaseResponse<UserTask> getScore(Object tag, int taskType, String getTomorrow, StringCallback callback) {
		try {
			HttpParams params = new HttpParams();
			params.put("taskType", taskType);
			params.put("getTomorrow", getTomorrow);
			params.put("ApiName", "/v1/api/user-task/get-score");
			ApiClient.setSystemParameters(params);
			params.put("Token", ApiClient.getToken(params));
			if (callback == null) {
				Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
				// An unsuccessful status closes the body and leads to null, the same value
				// returned after an IOException. The return value therefore cannot tell these
				// cases apart.
				if (response != null && !response.isSuccessful()) response.body().close();
				if (response != null && response.isSuccessful()) {
					String json = response.body().string();
					return ParseUtils.fromJson(json, new TypeToken<BaseResponse<UserTask>>(){}.getType());
				}
			} else {
				ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
