/*
 * Holds one bookshelf entry as the bookshelf API returns it, and offers static calls to that API's
 * create, delete and list endpoints. Each call builds an HttpParams from its arguments plus the
 * endpoint path under ApiName. It lets ApiClient add the system parameters, then adds a Token
 * computed from that full set. Without a callback the response is parsed into a BaseResponse here;
 * with one, the request goes to ApiClient and null is returned.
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

public class Bookshelf implements Serializable {
	private Content ContentInfo;
	private String CreateTime;
	private long DataFileId;
	/**
	 * DataFileInfo holds a DataFile object beside the plain DataFileId; the setters change each
	 * one on its own.
	 */
	private DataFile DataFileInfo;
	private String DeleteTime;
	private String ExternalId;
	private long Id;
	private String IsDeleted;
	private long ObjectId;
	private int ObjectType;
	/**
	 * ReadProcess is a double that create sends without rounding.
	 */
	private double ReadProcess;
	private int RecordCount;
	private String Title;
	private long UserId;

	/**
	 * Posts a new entry. Its keys are capitalized (ObjectId, Title, ObjectType, ReadProcess,
	 * DataFileId), while delete and list use lowercase keys, so a key's spelling here decides what
	 * the endpoint receives.
	 */
	public static BaseResponse create(Object tag, long ObjectId, String title, int ObjectType, double readProcess, long dataFileId, StringCallback callback) {
		try {
			HttpParams params = new HttpParams();
			params.put("ObjectId", ObjectId);
			params.put("Title", title);
			params.put("ObjectType", ObjectType);
			params.put("ReadProcess", readProcess);
			params.put("DataFileId", dataFileId);
			params.put("ApiName", "/v1/api/bookshelf/create");
			ApiClient.setSystemParameters(params);
			params.put("Token", ApiClient.getToken(params));
			if (callback == null) {
				Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
				if (null != response && response.isSuccessful()) {
					// body().string() reads and closes the body, so a successful response needs no
					// further close.
					BaseResponse bak = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
					}.getType());
					return bak;
				}
				// Closing the whole Response also closes its body; this runs only for an
				// unsuccessful response, before null is returned.
				if (null != response) {
					response.close();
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
	 * isDeleteAll is sent under the key isdeleteAll, with a lowercase d, and ids is passed on as a
	 * single string.
	 */
	public static BaseResponse delete(Object tag, String ids, String isDeleteAll, StringCallback callback) {
		try {
			HttpParams params = new HttpParams();
			params.put("ids", ids);
			params.put("isdeleteAll", isDeleteAll);
			params.put("ApiName", "/v1/api/bookshelf/delete");
			ApiClient.setSystemParameters(params);
			params.put("Token", ApiClient.getToken(params));
			if (callback == null) {
				Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
				if (null != response && response.isSuccessful()) {
					BaseResponse bak = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
					}.getType());
					return bak;
				}
				if (null != response) {
					response.close();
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
	 * Pages with cp and ps and also sends an offset. objectType and keyword narrow the result,
	 * which is parsed as a DataList of Bookshelf.
	 */
	public static BaseResponse<DataList<Bookshelf>> list(Object tag, int pageNum, int pageSize, int offset, int objectType, String keyword, StringCallback callback) {
		try {
			HttpParams params = new HttpParams();
			params.put("cp", pageNum);
			params.put("ps", pageSize);
			params.put("offset", offset);
			params.put("objectType", objectType);
			params.put("keyword", keyword);
			params.put("ApiName", "/v1/api/bookshelf/list");
			ApiClient.setSystemParameters(params);
			params.put("Token", ApiClient.getToken(params));
			if (callback == null) {
				Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
				if (null != response && response.isSuccessful()) {
					BaseResponse<DataList<Bookshelf>> bak = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Bookshelf>>>() {
					}.getType());
					return bak;
				}
				if (null != response) {
					response.close();
				}
			} else {
				// With a callback the result arrives only there, and null is returned.
				ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public Content getContentInfo() {
		return ContentInfo;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public long getDataFileId() {
		return DataFileId;
	}

	public DataFile getDataFileInfo() {
		return DataFileInfo;
	}

	public String getDeleteTime() {
		return DeleteTime;
	}

	public String getExternalId() {
		return ExternalId;
	}

	public long getId() {
		return Id;
	}

	/**
	 * Turns the stored IsDeleted string into a boolean through ParseUtils.getBoolean; setIsDeleted
	 * still takes the raw string.
	 */
	public boolean getIsDeleted() {
		return ParseUtils.getBoolean(IsDeleted);
	}

	public long getObjectId() {
		return ObjectId;
	}

	public int getObjectType() {
		return ObjectType;
	}

	public double getReadProcess() {
		return ReadProcess;
	}

	public int getRecordCount() {
		return RecordCount;
	}

	public String getTitle() {
		return Title;
	}

	public long getUserId() {
		return UserId;
	}

	public void setContentInfo(Content ContentInfo) {
		this.ContentInfo = ContentInfo;
	}

	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}

	public void setDataFileId(long DataFileId) {
		this.DataFileId = DataFileId;
	}

	public void setDataFileInfo(DataFile DataFileInfo) {
		this.DataFileInfo = DataFileInfo;
	}

	public void setDeleteTime(String DeleteTime) {
		this.DeleteTime = DeleteTime;
	}

	public void setExternalId(String ExternalId) {
		this.ExternalId = ExternalId;
	}

	public void setId(long Id) {
		this.Id = Id;
	}

	public void setIsDeleted(String IsDeleted) {
		this.IsDeleted = IsDeleted;
	}

	public void setObjectId(long ObjectId) {
		this.ObjectId = ObjectId;
	}

	public void setObjectType(int ObjectType) {
		this.ObjectType = ObjectType;
	}

	public void setReadProcess(double ReadProcess) {
		this.ReadProcess = ReadProcess;
	}

	public void setRecordCount(int RecordCount) {
		this.RecordCount = RecordCount;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}

	public void setUserId(long UserId) {
		this.UserId = UserId;
	}

}
