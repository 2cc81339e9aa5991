/*
 * Wraps the remote invoice endpoints and is also the record that invoice replies are parsed into.
 * Each static method builds an HttpParams set and names the endpoint in an ApiName parameter. It
 * then lets ApiClient add its system parameters, appends a Token taken from the finished set, and
 * sends everything to BaseUrl.API_BASE_URL. With a null callback the caller waits for the
 * Response, and a successful body is parsed by ParseUtils.fromJson into a typed BaseResponse; with
 * a callback the request goes to ApiClient and the method returns null. The instance fields hold
 * one invoice, read and written through plain getters and setters.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.DataList;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

public class Invoice implements Serializable {

    private long Id;
    private long FromInvoiceId;
    private String Title;
    private int Type;
    private int InvoiceContentType;
    private int State;
    private String Comment;
    private String CropIdentity;
    private String Telephone;
    private String Address;
    private String BankName;
    private String Account;
    /**
     * IsDeleted and IsSynchronized keep the raw strings from the reply; only their getters turn
     * them into booleans, through ParseUtils.getBoolean.
     */
    private String IsDeleted;
    private String IsSynchronized;
    private String SynchronizedTime;
    private int RecordCount;
    /**
     * getOrders hands out this same list object, so changes made through it change this invoice.
     */
    private ArrayList<Order> Orders;


    /**
     * 创建新的发票
     *
     * @param title              发票标题
     * @param type               发票类型
     * @param invoiceContentType 发票内容类型
     * @param state              发票状态
     * @param comment            备注
     * @param cropIdentity       纳税人识别号
     * @param telephone          电话
     * @param address            地址
     * @param bankName           开户银行
     * @param account            银行账号
     */
    public static BaseResponse<Integer> create(Object tag, String title, int type, int invoiceContentType, int state, String comment,
                                               String cropIdentity, String telephone, String address, String bankName, String account, StringCallback callback) {
        // The parsed reply is returned only on the blocking path with a successful (2xx) status.
        // Every other case returns null: a callback was given, ApiClient.post returned null, the
        // status was unsuccessful, or an IOException was thrown while sending or reading, which is
        // only printed.
        try {
            HttpParams params = new HttpParams();
            params.put("title", title);
            params.put("type", type);
            params.put("invoiceContentType", invoiceContentType);
            params.put("state", state);
            params.put("comment", comment);
            params.put("cropIdentity", cropIdentity);
            params.put("telephone", telephone);
            params.put("address", address);
            params.put("bankName", bankName);
            params.put("account", account);
            // The endpoint is picked by this ApiName value, not by the URL, which is the same base
            // URL for every method in this class.
            params.put("ApiName", "/v1/api/invoice/create");
            // Order matters: system parameters go in first and the token last, so getToken is
            // handed every other parameter; anything put after the token line would not be in the
            // set getToken received.
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            // A null callback selects the blocking path, whose result is returned. Any non-null
            // callback makes the call asynchronous, and the reply reaches only that callback.
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                // An unsuccessful reply's body is never read, so it is closed here; a successful
                // body is consumed by string() below instead.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // The anonymous TypeToken subclass keeps the Integer type argument, so the
                    // parser is asked for BaseResponse<Integer> rather than a raw type. Here Type
                    // names java.lang.reflect.Type, because in a declaration position the name is
                    // looked up as a type, not as the int field.
                    Type typeToken = new TypeToken<BaseResponse<Integer>>() {
                    }.getType();
                    return (BaseResponse) ParseUtils.fromJson(response.body().string(), typeToken);
                }
            } else {
                // The asynchronous post gives this method nothing to return, so it falls through
                // to the final null.
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除发票
     *
     * @param ids 删除对象的Id
     */
    public static BaseResponse delete(Object tag, String ids, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // ids goes out as one string exactly as given; any joining of several ids is up to the
            // caller.
            params.put("ids", ids);
            params.put("ApiName", "/v1/api/invoice/delete");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // Unlike create, detail and list, delete parses its reply as a raw
                    // BaseResponse with no type argument.
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    return (BaseResponse) ParseUtils.fromJson(response.body().string(), type);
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
     * 获取发票明细
     *
     * @param id             获取对象的Id
     * @param isAddInvoiceTo 是否添加订单
     */
    public static BaseResponse<Invoice> detail(Object tag, long id, int isAddInvoiceTo, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            // The isAddInvoiceTo argument is sent under the key isAddOrders, not under its own
            // parameter name.
            params.put("isAddOrders", isAddInvoiceTo);
            params.put("ApiName", "/v1/api/invoice/detail");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                // detail and list use GET, while create, delete and update use POST; the ApiName,
                // system-parameter and Token steps are the same for both.
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    Type type = new TypeToken<BaseResponse<Invoice>>() {
                    }.getType();
                    return (BaseResponse) ParseUtils.fromJson(response.body().string(), type);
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
     * 获取发票列表
     *
     * @param keyword            关键词
     * @param type               发票类型
     * @param invoiceContentType 发票内容类型
     * @param state              发票状态
     * @param currentPage        当前页
     * @param pageSize           页大小
     */
    public static BaseResponse<DataList<Invoice>> list(Object tag, String keyword, int type, int invoiceContentType, int state, int currentPage, int pageSize, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("keyword", keyword);
            params.put("type", type);
            params.put("invoiceContentType", invoiceContentType);
            params.put("state", state);
            // Paging goes out as cp and ps. For example, currentPage 2 with pageSize 20 sends cp=2
            // and ps=20, while keyword, type, invoiceContentType and state are passed unchanged.
            params.put("cp", currentPage);
            params.put("ps", pageSize);
            params.put("ApiName", "/v1/api/invoice/list");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // Both generic levels are kept in the token, so the parser is told that each
                    // DataList item is an Invoice.
                    Type typeToken = new TypeToken<BaseResponse<DataList<Invoice>>>() {
                    }.getType();
                    return (BaseResponse) ParseUtils.fromJson(response.body().string(), typeToken);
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
     * 修改发票
     *
     * @param id                 对象Id
     * @param fromInvoiceId      来源发票Id
     * @param title              发票标题
     * @param type               发票类型
     * @param invoiceContentType 发票内容类型
     * @param state              状态
     * @param comment            备注
     * @param cropIdentity       纳税人识别号
     * @param telephone          电话
     * @param address            地址
     * @param bankName           开户银行
     * @param account            银行账号
     */
    public static BaseResponse update(Object tag, long id, long fromInvoiceId, String title, int type, int invoiceContentType, int state, String comment,
                                      String cropIdentity, String telephone, String address, String bankName, String account, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            // update always sends all twelve values, including any the caller leaves unchanged; a
            // null String is handed to HttpParams as it stands.
            params.put("fromInvoiceId", fromInvoiceId);
            params.put("title", title);
            params.put("type", type);
            params.put("invoiceContentType", invoiceContentType);
            params.put("state", state);
            params.put("comment", comment);
            params.put("cropIdentity", cropIdentity);
            params.put("telephone", telephone);
            params.put("address", address);
            params.put("bankName", bankName);
            params.put("account", account);
            params.put("ApiName", "/v1/api/invoice/update");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // Like delete, update parses its reply as a raw BaseResponse.
                    Type typeToken = new TypeToken<BaseResponse>() {
                    }.getType();
                    return (BaseResponse) ParseUtils.fromJson(response.body().string(), typeToken);
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getAccount() {
        return Account;
    }

    public String getAddress() {
        return Address;
    }

    public String getBankName() {
        return BankName;
    }

    public String getComment() {
        return Comment;
    }

    public String getCropIdentity() {
        return CropIdentity;
    }

    public long getFromInvoiceId() {
        return FromInvoiceId;
    }

    public long getId() {
        return Id;
    }

    public int getInvoiceContentType() {
        return InvoiceContentType;
    }

    /**
     * The boolean is worked out again from the stored string on each call; setIsDeleted stores the
     * string form unchanged.
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    /**
     * This returns the stored reference, which is null unless setOrders or the parser has filled
     * it.
     */
    public ArrayList<Order> getOrders() {
        return Orders;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    public int getState() {
        return State;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public String getTelephone() {
        return Telephone;
    }

    public String getTitle() {
        return Title;
    }

    public int getType() {
        return Type;
    }

    public void setAccount(String account) {
        this.Account = account;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public void setBankName(String bankName) {
        this.BankName = bankName;
    }

    public void setComment(String comment) {
        this.Comment = comment;
    }

    public void setCropIdentity(String cropIdentity) {
        this.CropIdentity = cropIdentity;
    }

    public void setFromInvoiceId(long fromInvoiceId) {
        FromInvoiceId = fromInvoiceId;
    }

    public void setId(long id) {
        this.Id = id;
    }

    public void setInvoiceContentType(int invoiceContentType) {
        this.InvoiceContentType = invoiceContentType;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public void setIsSynchronized(String isSynchronized) {
        IsSynchronized = isSynchronized;
    }

    public void setOrders(ArrayList<Order> orders) {
        Orders = orders;
    }

    public void setRecordCount(int recordCount) {
        this.RecordCount = recordCount;
    }

    public void setState(int state) {
        this.State = state;
    }

    public void setSynchronizedTime(String synchronizedTime) {
        this.SynchronizedTime = synchronizedTime;
    }

    public void setTelephone(String telephone) {
        this.Telephone = telephone;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public void setType(int type) {
        this.Type = type;
    }
}
