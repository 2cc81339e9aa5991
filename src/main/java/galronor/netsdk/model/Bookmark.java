/*
 * Describes one bookmark record as the bookmark API returns it, and holds static calls to that
 * API's create, delete, detail, list, list-by-object, object-list and update endpoints. Every call
 * takes the same path. It fills an HttpParams with its arguments and puts the endpoint path under
 * ApiName. It then lets ApiClient add the system parameters and last adds a Token computed from
 * the filled set. With a null callback the request is answered in place and the body is parsed
 * into a BaseResponse; with a callback the request is handed to ApiClient and the method returns
 * null.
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

public class Bookmark implements Serializable {

	private String Abstracts;
	private long AppId;
	private int BookMarkCount;
	/**
	 * Content and ContentInfo share the Content type but are separate references; nothing here
	 * copies one into the other.
	 */
	private Content Content;
	private Content ContentInfo;
	private String CoverUrl;
	private String CreateTime;
	private long DeviceId;
	private String ExternalId;
	private long FileId;
	private long Id;
	/**
	 * IsDeleted and IsSynchronized are kept as the strings received; their getters turn them into
	 * booleans through ParseUtils.getBoolean, while the setters take the raw strings.
	 */
	private String IsDeleted;
	private String IsSynchronized;
	private long ObjectId;
	private int ObjectType;
	private String ObjectTypeDescription;
	private int PageIndex;
	private int Position;
	private double Progress;
	private int RecordCount;
	private String SynchronizedTime;
	private String Title;
	private long UserId;

	/**
	 * Posts a new bookmark and, when called without a callback, returns the response parsed with a
	 * Long data payload. Null comes back when a callback is given, when the response is null or
	 * not successful, or when an IOException is thrown inside the try.
	 */
	public static BaseResponse<Long> create(Object tag, long objectId, int objectType, String title, long userId, int position, double progress, String abstracts, String coverUrl, StringCallback callback) {
		try {
			// For a progress of exactly 0.0 the string stays as concatenation makes it, "0.0"; any
			// other value is replaced below.
			String preProgress = progress + "";
			// new BigDecimal(double) keeps the exact binary value. So 0.1 becomes
			// 0.1000000000000000055511151231257827..., and rounding up at ten places gives
			// 0.1000000001, while 0.5 is exact and gives 0.5000000000. A NaN or infinite progress
			// makes this constructor throw NumberFormatException, which the IOException handler
			// does not catch.
			BigDecimal big = new BigDecimal(progress);
			if (progress != 0.0) {
				//保留10位小数，超出部分向正无穷方向进位
				preProgress = big.setScale(10, BigDecimal.ROUND_CEILING).toString();
			}
			HttpParams params = new HttpParams();
			params.put("objectId", objectId);
			params.put("objectType", objectType);
			params.put("title", title);
			params.put("userId", userId);
			params.put("position", position);
			// Progress goes out as the formatted string, not as the double.
			params.put("progress", preProgress);
			params.put("abstracts", abstracts);
			params.put("coverUrl", coverUrl);
			params.put("ApiName", "/v1/api/bookmark/create");
			// System parameters go in before the Token so that getToken is handed the full
			// parameter set. Any entry put after the Token is not in the set getToken received.
			ApiClient.setSystemParameters(params);
			params.put("Token", ApiClient.getToken(params));
			if (callback == null) {
				// Without a callback ApiClient returns the Response itself, and it is checked and
				// parsed here.
				Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
				if (null != response && response.isSuccessful()) {
					// body().string() reads the whole body and closes it, so the success path
					// needs no separate close. The anonymous TypeToken subclass keeps the generic
					// argument Long available at runtime for parsing.
					BaseResponse<Long> bak = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Long>>() {
					}.getType());
					return bak;
				}
				// A null response skips this close; an unsuccessful one has its body closed here
				// before null is returned.
				if (null != response) response.body().close();
			} else {
				// With a callback the outcome reaches only the callback, and control falls through
				// to return null.
				ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Posts ids, idType and deleteAll to the delete endpoint. The raw BaseResponse type means the
	 * parsed result carries no typed data payload.
	 */
	public static BaseResponse delete(Object tag, String ids, int idType, String deleteAll, StringCallback callback) {
		try {
			HttpParams params = new HttpParams();
			params.put("ids", ids);
			params.put("idType", idType);
			params.put("deleteAll", deleteAll);
			params.put("ApiName", "/v1/api/bookmark/delete");
			ApiClient.setSystemParameters(params);
			params.put("Token", ApiClient.getToken(params));
			if (callback == null) {
				Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
				if (null != response && response.isSuccessful()) {

					BaseResponse bak = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
					}.getType());
					return bak;
				}
				if (null != response) response.body().close();
			} else {
				ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Fetches one bookmark by id with GET. isAddContent is passed on as a string, and the parsed
	 * data is a single Bookmark.
	 */
	public static BaseResponse<Bookmark> detail(Object tag, long id, String isAddContent, StringCallback callback) {
		try {
			HttpParams params = new HttpParams();
			params.put("id", id);
			params.put("isAddContent", isAddContent);
			params.put("ApiName", "/v1/api/bookmark/detail");
			ApiClient.setSystemParameters(params);
			params.put("Token", ApiClient.getToken(params));
			if (callback == null) {
				Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
				if (null != response && response.isSuccessful()) {

					BaseResponse<Bookmark> bak = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Bookmark>>() {
					}.getType());
					return bak;
				}
				if (null != response) response.body().close();
			} else {
				ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Lists bookmarks with GET filters. pageNum is sent under the key cp, pageSize under ps and
	 * pageFlag under fp; the dates and isDeleted go out as the strings given.
	 */
	public static BaseResponse<DataList<Bookmark>> list(Object tag, long objectId, String startTime, String endTime, String isDeleted, int pageNum, int pageSize, String isAddContent, int pageFlag, StringCallback callback) {
		try {
			HttpParams params = new HttpParams();
			params.put("objectId", objectId);
			params.put("startTime", startTime);
			params.put("endTime", endTime);
			params.put("isDeleted", isDeleted);
			params.put("cp", pageNum);
			params.put("ps", pageSize);
			params.put("isAddContent", isAddContent);
			params.put("fp", pageFlag);
			params.put("ApiName", "/v1/api/bookmark/list");
			ApiClient.setSystemParameters(params);
			params.put("Token", ApiClient.getToken(params));
			if (callback == null) {
				Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
				if (null != response && response.isSuccessful()) {

					BaseResponse<DataList<Bookmark>> bak = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Bookmark>>>() {
					}.getType());
					return bak;
				}
				if (null != response) response.body().close();
			} else {
				ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Uses the same cp and ps paging as list but filters only by objectId, with no date, deletion
	 * or content options.
	 */
	public static BaseResponse<DataList<Bookmark>> listByObject(Object tag, long objectId, int pageNum, int pageSize, StringCallback callback) {
		try {
			HttpParams params = new HttpParams();
			params.put("objectId", objectId);
			params.put("cp", pageNum);
			params.put("ps", pageSize);
			params.put("ApiName", "/v1/api/bookmark/list-by-object");
			ApiClient.setSystemParameters(params);
			params.put("Token", ApiClient.getToken(params));
			if (callback == null) {
				Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
				if (null != response && response.isSuccessful()) {
					BaseResponse<DataList<Bookmark>> bak = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Bookmark>>>() {
					}.getType());
					return bak;
				}
				if (null != response) response.body().close();
			} else {
				ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Takes pageSize before pageNum, the reverse of list and listByObject, so callers passing
	 * arguments by position must not swap them.
	 */
	public static BaseResponse<DataList<Bookmark>> objectList(Object tag, int pageSize, int pageNum, StringCallback callback) {
		try {
			HttpParams params = new HttpParams();
			params.put("ps", pageSize);
			params.put("cp", pageNum);
			params.put("ApiName", "/v1/api/bookmark/object-list");
			ApiClient.setSystemParameters(params);
			params.put("Token", ApiClient.getToken(params));
			if (callback == null) {
				Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
				if (null != response && response.isSuccessful()) {
					BaseResponse<DataList<Bookmark>> bak = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Bookmark>>>() {
					}.getType());
					return bak;
				}
				if (null != response) response.body().close();
			} else {
				ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Posts changes to the bookmark with this id. Unlike create, it sends progress as the double
	 * itself without ten-place rounding, and it also sends pageIndex.
	 */
	public static BaseResponse update(Object tag, long id, String title, int position, double progress, String abstracts, int pageIndex, String coverUrl, StringCallback callback) {
		try {
			HttpParams params = new HttpParams();
			params.put("id", id);
			params.put("title", title);
			params.put("position", position);
			params.put("progress", progress);
			params.put("abstracts", abstracts);
			params.put("pageIndex", pageIndex);
			params.put("coverUrl", coverUrl);
			params.put("ApiName", "/v1/api/bookmark/update");
			ApiClient.setSystemParameters(params);
			params.put("Token", ApiClient.getToken(params));
			if (callback == null) {
				Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
				if (null != response && response.isSuccessful()) {
					BaseResponse bak = ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
					}.getType());
					return bak;
				}
				if (null != response) response.body().close();
			} else {
				ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getAbstracts() {
		return Abstracts;
	}

	public long getAppId() {
		return AppId;
	}

	public int getBookMarkCount() {
		return BookMarkCount;
	}

	public Content getContent() {
		return Content;
	}

	public Content getContentInfo() {
		return ContentInfo;
	}

	public String getCoverUrl() {
		return CoverUrl;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public long getDeviceId() {
		return DeviceId;
	}

	public String getExternalId() {
		return ExternalId;
	}

	public long getFileId() {
		return FileId;
	}

	public long getId() {
		return Id;
	}

	public boolean getIsDeleted() {
		return ParseUtils.getBoolean(IsDeleted);
	}

	public boolean getIsSynchronized() {
		return ParseUtils.getBoolean(IsSynchronized);
	}

	public long getObjectId() {
		return ObjectId;
	}

	public int getObjectType() {
		return ObjectType;
	}

	public String getObjectTypeDescription() {
		return ObjectTypeDescription;
	}

	public int getPageIndex() {
		return PageIndex;
	}

	public int getPosition() {
		return Position;
	}

	/**
	 * Returns the progress as parsed from the response, not the rounded string that create sends.
	 */
	public double getProgress() {
		return Progress;
	}

	public int getRecordCount() {
		return RecordCount;
	}

	public String getSynchronizedTime() {
		return SynchronizedTime;
	}

	public String getTitle() {
		return Title;
	}

	public long getUserId() {
		return UserId;
	}

	public void setAbstracts(String Abstracts) {
		this.Abstracts = Abstracts;
	}

	public void setAppId(long AppId) {
		this.AppId = AppId;
	}

	public void setBookMarkCount(int BookMarkCount) {
		this.BookMarkCount = BookMarkCount;
	}

	public void setContent(Content Content) {
		this.Content = Content;
	}

	public void setContentInfo(Content ContentInfo) {
		this.ContentInfo = ContentInfo;
	}

	public void setCoverUrl(String CoverUrl) {
		this.CoverUrl = CoverUrl;
	}

	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}

	public void setDeviceId(long DeviceId) {
		this.DeviceId = DeviceId;
	}

	public void setExternalId(String ExternalId) {
		this.ExternalId = ExternalId;
	}

	public void setFileId(long FileId) {
		this.FileId = FileId;
	}

	public void setId(long Id) {
		this.Id = Id;
	}

	public void setIsDeleted(String IsDeleted) {
		this.IsDeleted = IsDeleted;
	}

	public void setIsSynchronized(String IsSynchronized) {
		this.IsSynchronized = IsSynchronized;
	}

	public void setObjectId(long ObjectId) {
		this.ObjectId = ObjectId;
	}

	public void setObjectType(int ObjectType) {
		this.ObjectType = ObjectType;
	}

	public void setObjectTypeDescription(String ObjectTypeDescription) {
		this.ObjectTypeDescription = ObjectTypeDescription;
	}

	public void setPageIndex(int PageIndex) {
		this.PageIndex = PageIndex;
	}

	public void setPosition(int Position) {
		this.Position = Position;
	}

	public void setProgress(double Progress) {
		this.Progress = Progress;
	}

	public void setRecordCount(int RecordCount) {
		this.RecordCount = RecordCount;
	}

	public void setSynchronizedTime(String SynchronizedTime) {
		this.SynchronizedTime = SynchronizedTime;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}

	public void setUserId(long UserId) {
		this.UserId = UserId;
	}
}
