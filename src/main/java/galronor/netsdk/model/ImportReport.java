/*
 * Holds one import report entry, with its file path and its success, failure and total counts. Two
 * static calls page through the reports of a given type and fetch their total count. Unlike the
 * other request methods in this package shown here, these choose the endpoint by a full URL built
 * from BaseUrl.API_BASE_URL, not by an ApiName parameter. They add no Token and send only their
 * own parameters plus the system parameters from ApiClient. Both block and parse the body when no
 * callback is given, and return null when a callback is given or when the request fails.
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

public class ImportReport implements Serializable {
    /**
     * Built once when the class loads, by joining the base URL with a fixed path; later changes to
     * the base URL do not reach these constants.
     */
    public static final String getListApiUrl = BaseUrl.API_BASE_URL + "/ImportReport/List";
    public static final String getTotalCountApiUrl = BaseUrl.API_BASE_URL + "/ImportReport/GetTotalCount";

    private String CreateTime;
    private String ExcelFilePath;
    private int ExplicitWordRelationCount;
    private int FailAmount;
    private long Id;
    private int SuccessAmount;
    private int TotalAmount;
    /**
     * Type is a byte, and the same byte type filter is what both static calls send as the type
     * parameter.
     */
    private byte Type;

    public static BaseResponse<DataList<ImportReport>> getList(Object tag, byte type, int pageSize, int pageIndex, StringCallback cb) {
        try {

            HttpParams params = new HttpParams();
            // pageSize goes out as ps and pageIndex as cp, so pageSize=10 with pageIndex=3 sends
            // ps=10 and cp=3.
            params.put("type", type);
            params.put("ps", pageSize);
            params.put("cp", pageIndex);

            // Only system parameters are added after the call's own values; no Token step follows
            // here.
            ApiClient.setSystemParameters(params);

            if (cb == null) {
                Response resp = ApiClient.get(tag, getListApiUrl, params);
                // A failed status closes the body and the method returns null; a null response
                // also leads to null.
                if (resp != null && !resp.isSuccessful()) resp.body().close();
                if (resp != null && resp.isSuccessful()) {
                    BaseResponse<DataList<ImportReport>> respObject = ParseUtils.fromJson(resp.body().string(), new TypeToken<BaseResponse<DataList<ImportReport>>>() {
                    }.getType());
                    return respObject;
                }
            } else {
                // Callback path: the GET to the list URL is queued and null is returned at once.
                ApiClient.get(tag, getListApiUrl, params, cb);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static BaseResponse<Integer> getTotalCount(Object tag, byte type, StringCallback cb) {
        try {

            HttpParams params = new HttpParams();
            // Only the type filter is sent, so the count covers every report of that type,
            // independent of paging.
            params.put("type", type);

            ApiClient.setSystemParameters(params);

            if (cb == null) {
                Response resp = ApiClient.get(tag, getTotalCountApiUrl, params);
                if (resp != null && !resp.isSuccessful()) resp.body().close();
                if (resp != null && resp.isSuccessful()) {

                    // Parses into BaseResponse<Integer>, so the count arrives as a boxed Integer
                    // inside the wrapper.
                    BaseResponse<Integer> respObject = ParseUtils.fromJson(resp.body().string(), new TypeToken<BaseResponse<Integer>>() {
                    }.getType());

                    return respObject;
                }
            } else {
                ApiClient.get(tag, getTotalCountApiUrl, params, cb);
            }
        } catch (IOException e) {
            // The exception is only printed; the caller gets null, the same as for a failed
            // status.
            e.printStackTrace();
        }
        return null;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }

    public String getExcelFilePath() {
        return ExcelFilePath;
    }

    public void setExcelFilePath(String excelFilePath) {
        this.ExcelFilePath = excelFilePath;
    }

    public int getExplicitWordRelationCount() {
        return ExplicitWordRelationCount;
    }

    public void setExplicitWordRelationCount(int explicitWordRelationCount) {
        this.ExplicitWordRelationCount = explicitWordRelationCount;
    }

    public int getFailAmount() {
        return FailAmount;
    }

    public void setFailAmount(int failAmount) {
        this.FailAmount = failAmount;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        this.Id = id;
    }

    public int getSuccessAmount() {
        return SuccessAmount;
    }

    public void setSuccessAmount(int successAmount) {
        this.SuccessAmount = successAmount;
    }

    public int getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.TotalAmount = totalAmount;
    }

    public byte getType() {
        return Type;
    }

    public void setType(byte type) {
        this.Type = type;
    }
}
