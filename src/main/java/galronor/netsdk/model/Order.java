/*
 * Models an order as the server returns it, and holds static calls that reach the order endpoints
 * of the remote API. Each call builds an HttpParams set from its own arguments and an ApiName
 * path, merges in system parameters through ApiClient, and then adds a Token obtained from that
 * finished set. With no callback, the request blocks, and a successful body is parsed by
 * ParseUtils into a BaseResponse of the declared type. With a callback, the request is handed to
 * ApiClient and the method returns null. Several yes/no fields are stored as text and turned into
 * booleans only in their getters.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.DataList;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

/**
 * Implements Serializable so that an order can be passed whole, together with its child orders and
 * its nested address, invoice, pay log and user objects. Java serialization of an Order fails if
 * any non-null nested object is not itself Serializable.
 */
public class Order implements Serializable {

    /**
     * 已激活数量
     */
    private int ActivatedAmount;
    /**
     * 物流地址
     */
    private Address Address;
    /**
     * 收货地址Id
     */
    private long AddressId;
    /**
     * 审核说明
     */
    private String AuditDescription;
    /**
     * 审核状态
     */
    private byte AuditState;
    /**
     * 审核时间
     */
    private String AuditTime;
    /**
     * 审核人
     */
    private long AuditUserId;
    /**
     * 撤销时间
     */
    private String CancelTime;
    /**
     * 渠道分成比例
     */
    private double ChannelDivision;
    /**
     * 子订单集合
     */
    private ArrayList<Order> ChildOrders;
    /**
     * 联系电话
     */
    private String ContactNumber;
    /**
     * repeated ContentLists
     */
    private ArrayList<ContentLists> ContentLists;
    /**
     * 行数
     */
    private int Count;
    /**
     * 订单创建时间
     */
    private String CreateTime;
    /**
     * 自定义数据
     */
    private HashMap<String, String> Data;
    /**
     * 部署方式
     */
    private String DeploymentMode;
    /**
     * 订单结束时间
     */
    private String EndTime;
    /**
     * 快递费用
     */
    private double ExpressFee;
    /**
     * 自定义数据
     */
    private HashMap<String, String> ExtendData;
    /**
     * 第三方编码
     */
    private String ExternalId;
    /**
     * 主键Id
     */
    private long Id;
    /**
     * 发票实体
     */
    private Invoice Invoice;
    /**
     * 发票Id
     */
    private long InvoiceId;
    /**
     * 是否删除
     */
    private String IsDeleted;
    /**
     * 是否永久激活
     */
    private String IsForever;
    /**
     * 是否生成发票
     */
    private String IsGenerateInvoice;
    /**
     * 是否支付
     */
    private String IsPaid;
    /**
     * 是否拆单
     */
    private String IsSplit;
    /**
     * 是否已同步
     */
    private String IsSynchronized;
    /**
     * IsSynon
     */
    private String IsSynon;
    /**
     * MediaType
     */
    private String MediaType;
    /**
     * Name
     */
    private String Name;
    /**
     * repeated OrderDetails
     */
    private ArrayList<OrderDetail> OrderDetails;
    /**
     * 订单类型
     */
    private int OrderType;
    /**
     * OrgTotal
     */
    private int OrgTotal;
    /**
     * 授权组织Id
     */
    private long OrganizationId;
    /**
     * 父级订单Id
     */
    private long ParentId;
    /**
     * 支付日志
     */
    private PayLog PayLog;
    /**
     * 支付时间
     */
    private String PayTime;
    /**
     * 产品Id
     */
    private long ProductId;
    /**
     * 订单数量
     */
    private int RecordCount;
    /**
     * 销售负责人
     */
    private String SaleMan;
    /**
     * 优惠活动Id
     */
    private long SaleStrategyId;
    /**
     * 物流方式
     */
    private byte SendMethod;
    /**
     * 发货时间
     */
    private String SendTime;
    /**
     * 订单开始时间
     */
    private String StartTime;
    /**
     * 订单状态
     */
    private byte Status;
    /**
     * 同步时间
     */
    private String SynchronizedTime;
    /**
     * 合计金额
     */
    private double TotalMoney;
    /**
     * 类型
     */
    private String Types;
    /**
     * 产品原价总金额(未打折)
     */
    private double UndiscountTotalMoney;
    /**
     * Url
     */
    private String Url;
    /**
     * 授权用户信息
     */
    private UserInfo User;
    /**
     * 授权用户Id
     */
    private long UserId;

    /**
     * Sends a GET to the order analysis endpoint for one organization, order and type, each passed
     * as a string exactly as given. Without a callback, it returns the parsed list response when
     * the server answers with a success status. Otherwise it returns null. It also returns null
     * whenever a callback is given, because the result then goes to the callback.
     */
    public static BaseResponse<DataList<Order>> analysis(Object tag, String organizationId, String orderId, String type, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("organizationId", organizationId);
            params.put("orderId", orderId);
            params.put("type", type);
            // The URL is the same BaseUrl.API_BASE_URL for every call in this class, so this entry
            // and the HTTP method are the only things that tell the operations apart.
            params.put("ApiName", "/v1/api/order/analysis");
            // System parameters go in before the Token line so that getToken receives a set that
            // already holds them. Moving this below the Token line would change what getToken is
            // given.
            ApiClient.setSystemParameters(params);
            // The Token is added after every other entry, so any parameter put in after this line
            // would not be part of the set passed to getToken.
            params.put("Token", ApiClient.getToken(params));
            // A null callback selects the blocking path, where the calling thread waits for the
            // Response before anything is parsed.
            if (callback == null) {
                // The checks below allow for a null response, which leads straight to the null
                // return.
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                // A response that arrived with a failure status has its body closed here to
                // release it. The method then falls through to return null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // OkHttp's body().string() reads the whole body and closes it. The anonymous
                    // TypeToken subclass keeps the full generic type
                    // BaseResponse<DataList<Order>>, which erasure would drop from a class
                    // literal, so the parser can build the nested list of orders.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Order>>>() {
                    }.getType());
                }
            } else {
                // With a callback, the request is handed off and its outcome reaches only the
                // callback. Nothing is parsed here, and the method returns null below.
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            // An IOException from sending the request or from reading the body is printed and not
            // rethrown, so the caller gets the same null as for a failure status.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates an order by POST from the given terms, items and delivery details, and returns the
     * parsed response with Long data. It returns null for a failure status, an IOException or a
     * supplied callback. organizationId, totalMoney, productId and sendMethod go out as numbers,
     * while addressId and invoiceId are taken as strings, so an id is sent exactly as the caller
     * formats it.
     */
    public static BaseResponse<Long> create(Object tag, long organizationId, String isForever, String startTime, String endTime, double totalMoney, String saleMan, double channelDivision, String isPaid, String payTime, int productId, String shoppingCartIds, String addressId, int sendMethod, String invoiceId, double expressFee, String bookListId, String aqrLists, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("organizationId", organizationId);
            params.put("isForever", isForever);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            params.put("totalMoney", totalMoney);
            params.put("saleMan", saleMan);
            params.put("channelDivision", channelDivision);
            params.put("isPaid", isPaid);
            params.put("payTime", payTime);
            params.put("productId", productId);
            // shoppingCartIds, bookListId and aqrLists each travel as a single string value.
            // Nothing here splits, joins or checks them.
            params.put("shoppingCartIds", shoppingCartIds);
            params.put("addressId", addressId);
            params.put("sendMethod", sendMethod);
            params.put("invoiceId", invoiceId);
            params.put("expressFee", expressFee);
            params.put("bookListId", bookListId);
            params.put("aqrLists", aqrLists);
            params.put("ApiName", "/v1/api/order/create");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // Only the data type, Long, differs from the parsing in the other calls.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Long>>() {
                    }.getType());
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
     * Deletes orders by POST, sending ids unchanged as one string value. It returns the parsed
     * response, or null in the same cases as the other calls.
     */
    public static BaseResponse delete(Object tag, String ids, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("ids", ids);
            params.put("ApiName", "/v1/api/order/delete");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // The raw BaseResponse type is used, so any data in the reply is parsed with
                    // no declared target type.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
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
     * Fetches one order by its numeric id with GET. needFields is passed through unchanged, so
     * which fields of the returned Order are filled depends on the reply. A field the reply leaves
     * out stays at its Java default: 0 for ids and numbers, and null for strings, lists and nested
     * objects.
     */
    public static BaseResponse<Order> detail(Object tag, long id, String needFields, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("needFields", needFields);
            params.put("ApiName", "/v1/api/order/detail");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Order>>() {
                    }.getType());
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
     * Posts an export request and reads the reply as a single Order response. The id here is a
     * String, whereas detail and invoice take a long. A failure status, an IOException or a
     * callback all give null.
     */
    public static BaseResponse<Order> export(Object tag, String id, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("ApiName", "/v1/api/order/export");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Order>>() {
                    }.getType());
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
     * Posts to the order invoice endpoint for a numeric order id and reads the reply as a single
     * Order response, with the same null results as the other calls.
     */
    public static BaseResponse<Order> invoice(Object tag, long id, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("ApiName", "/v1/api/order/invoice");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Order>>() {
                    }.getType());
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
     * Lists orders with GET, passing each filter and sort argument as given. ps and cp are sent
     * without any range check. Nothing here drops empty or null filters, so every argument is put
     * into the parameters on every call. It returns the parsed list response, or null for a
     * failure status, an IOException or a supplied callback.
     */
    public static BaseResponse<DataList<Order>> list(Object tag, int ps, int cp, int type, String organizationId, String externalId, long productId, String keyword, String status, String timeField, String startTime, String sortField, String sortType, String endTime, String isPaid, String organizationName, String auditState, String useStatus, String needFields, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("ps", ps);
            params.put("cp", cp);
            params.put("type", type);
            // organizationId is a String here, although create and statistic take it as a long, so
            // callers holding a numeric id must convert it first.
            params.put("organizationId", organizationId);
            params.put("externalId", externalId);
            params.put("productId", productId);
            params.put("keyword", keyword);
            params.put("status", status);
            // timeField, startTime and endTime are separate strings. Nothing here checks that they
            // parse as times or that startTime comes before endTime.
            params.put("timeField", timeField);
            params.put("startTime", startTime);
            // sortField and sortType are passed unchanged, and no default order is applied here.
            params.put("sortField", sortField);
            params.put("sortType", sortType);
            params.put("endTime", endTime);
            params.put("isPaid", isPaid);
            params.put("organizationName", organizationName);
            params.put("auditState", auditState);
            params.put("useStatus", useStatus);
            params.put("needFields", needFields);
            params.put("ApiName", "/v1/api/order/list");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Order>>>() {
                    }.getType());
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
     * Fetches from the organization-order-resource endpoint with GET for one string id and reads
     * the reply as a list of orders. It returns null on failure or when a callback is given.
     */
    public static BaseResponse<DataList<Order>> organizationOrderResource(Object tag, String id, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("ApiName", "/v1/api/order/organization-order-resource");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Order>>>() {
                    }.getType());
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
     * Asks the statistics endpoint with GET. organizationId, productId and auditState are
     * primitives, so a zero is still sent as 0 rather than left out. The reply is read as a list
     * of orders.
     */
    public static BaseResponse<DataList<Order>> statistic(Object tag, String statisticType, long organizationId, long productId, int auditState, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("statisticType", statisticType);
            params.put("organizationId", organizationId);
            params.put("productId", productId);
            params.put("auditState", auditState);
            params.put("ApiName", "/v1/api/order/statistic");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Order>>>() {
                    }.getType());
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
     * Updates one order by POST. Every argument in the signature is sent on every call, primitives
     * included, so an int or double the caller means to leave alone still goes out with whatever
     * value is passed, for example 0. isPaid, isForever and isGenerateInvoice are sent as ints
     * here, while the matching fields of this class hold text.
     */
    public static BaseResponse update(Object tag, long orderId, int status, int auditState, String auditDescription, int isPaid, int productId, int isForever, String types, String saleMan, double channelDivision, String contactNumber, int isGenerateInvoice, int addressId, int invoiceId, double expressFee, int saleStrategyId, String salesRemark, String expressId, String expressName, String aqrLists, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("orderId", orderId);
            params.put("status", status);
            params.put("auditState", auditState);
            params.put("auditDescription", auditDescription);
            params.put("isPaid", isPaid);
            params.put("productId", productId);
            params.put("isForever", isForever);
            params.put("types", types);
            params.put("saleMan", saleMan);
            params.put("channelDivision", channelDivision);
            params.put("contactNumber", contactNumber);
            params.put("isGenerateInvoice", isGenerateInvoice);
            params.put("addressId", addressId);
            params.put("invoiceId", invoiceId);
            params.put("expressFee", expressFee);
            params.put("saleStrategyId", saleStrategyId);
            params.put("salesRemark", salesRemark);
            params.put("expressId", expressId);
            params.put("expressName", expressName);
            params.put("aqrLists", aqrLists);
            params.put("ApiName", "/v1/api/order/update");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                // The POST goes out with all twenty order fields plus the system parameters and
                // Token. Only a success status leads to parsing; any other outcome returns null.
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getActivatedAmount() {
        return this.ActivatedAmount;
    }

    public Address getAddress() {
        return this.Address;
    }

    public long getAddressId() {
        return this.AddressId;
    }

    public String getAuditDescription() {
        return this.AuditDescription;
    }

    /**
     * Held in a byte, so only values from -128 to 127 fit. update sends auditState as an int.
     */
    public byte getAuditState() {
        return this.AuditState;
    }

    public String getAuditTime() {
        return this.AuditTime;
    }

    public long getAuditUserId() {
        return this.AuditUserId;
    }

    public String getCancelTime() {
        return this.CancelTime;
    }

    public double getChannelDivision() {
        return this.ChannelDivision;
    }

    /**
     * Child orders are Order objects themselves, so an order tree can be walked by calling this on
     * each child. The list is returned as stored, so changes made to it show in this order too,
     * and it is null if the reply had none.
     */
    public ArrayList<Order> getChildOrders() {
        return this.ChildOrders;
    }

    public String getContactNumber() {
        return this.ContactNumber;
    }

    /**
     * Returns the stored list itself, or null if the reply had no ContentLists.
     */
    public ArrayList<galronor.netsdk.model.ContentLists> getContentLists() {
        return this.ContentLists;
    }

    public int getCount() {
        return this.Count;
    }

    public String getCreateTime() {
        return this.CreateTime;
    }

    /**
     * Returns the map held by this object directly, so the caller shares it. It is null until a
     * value is set or parsed.
     */
    public HashMap<String, String> getData() {
        return this.Data;
    }

    public String getDeploymentMode() {
        return this.DeploymentMode;
    }

    public String getEndTime() {
        return this.EndTime;
    }

    public double getExpressFee() {
        return this.ExpressFee;
    }

    public HashMap<String, String> getExtendData() {
        return this.ExtendData;
    }

    public String getExternalId() {
        return this.ExternalId;
    }

    /**
     * 0 when no Id was set or parsed, since the field has no initializer.
     */
    public long getId() {
        return this.Id;
    }

    public Invoice getInvoice() {
        return this.Invoice;
    }

    public long getInvoiceId() {
        return this.InvoiceId;
    }

    /**
     * IsDeleted is kept as text, and each call converts it with ParseUtils.getBoolean. How null or
     * unexpected text maps to a boolean is decided there.
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(this.IsDeleted);
    }

    /**
     * Converts the stored text on each call, as getIsDeleted does.
     */
    public boolean getIsForever() {
        return ParseUtils.getBoolean(this.IsForever);
    }

    public boolean getIsGenerateInvoice() {
        return ParseUtils.getBoolean(this.IsGenerateInvoice);
    }

    /**
     * The stored text is converted on every call, so a later setIsPaid changes the result at once.
     */
    public boolean getIsPaid() {
        return ParseUtils.getBoolean(this.IsPaid);
    }

    public boolean getIsSplit() {
        return ParseUtils.getBoolean(this.IsSplit);
    }

    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(this.IsSynchronized);
    }

    public boolean getIsSynon() {
        return ParseUtils.getBoolean(this.IsSynon);
    }

    public String getMediaType() {
        return this.MediaType;
    }

    public String getName() {
        return this.Name;
    }

    /**
     * Returns the stored detail list without copying it. It is null when the reply had none.
     */
    public ArrayList<galronor.netsdk.model.OrderDetail> getOrderDetails() {
        return this.OrderDetails;
    }

    public int getOrderType() {
        return this.OrderType;
    }

    public int getOrgTotal() {
        return this.OrgTotal;
    }

    public long getOrganizationId() {
        return this.OrganizationId;
    }

    public long getParentId() {
        return this.ParentId;
    }

    public PayLog getPayLog() {
        return this.PayLog;
    }

    public String getPayTime() {
        return this.PayTime;
    }

    public long getProductId() {
        return this.ProductId;
    }

    public int getRecordCount() {
        return this.RecordCount;
    }

    public String getSaleMan() {
        return this.SaleMan;
    }

    public long getSaleStrategyId() {
        return this.SaleStrategyId;
    }

    /**
     * A byte, although create and update take sendMethod and similar codes as ints. Values above
     * 127 cannot be held here.
     */
    public byte getSendMethod() {
        return this.SendMethod;
    }

    public String getSendTime() {
        return this.SendTime;
    }

    public String getStartTime() {
        return this.StartTime;
    }

    /**
     * Held in a byte, so the range is -128 to 127.
     */
    public byte getStatus() {
        return this.Status;
    }

    public String getSynchronizedTime() {
        return this.SynchronizedTime;
    }

    public double getTotalMoney() {
        return this.TotalMoney;
    }

    public String getTypes() {
        return this.Types;
    }

    public double getUndiscountTotalMoney() {
        return this.UndiscountTotalMoney;
    }

    public String getUrl() {
        return this.Url;
    }

    public UserInfo getUser() {
        return this.User;
    }

    public long getUserId() {
        return this.UserId;
    }

    public void setActivatedAmount(int ActivatedAmount) {
        this.ActivatedAmount = ActivatedAmount;
    }

    public void setAddress(Address Address) {
        this.Address = Address;
    }

    public void setAddressId(long AddressId) {
        this.AddressId = AddressId;
    }

    public void setAuditDescription(String AuditDescription) {
        this.AuditDescription = AuditDescription;
    }

    /**
     * The caller must supply a byte, so an int code must be cast, and anything outside -128 to 127
     * wraps.
     */
    public void setAuditState(byte AuditState) {
        this.AuditState = AuditState;
    }

    public void setAuditTime(String AuditTime) {
        this.AuditTime = AuditTime;
    }

    public void setAuditUserId(long AuditUserId) {
        this.AuditUserId = AuditUserId;
    }

    public void setCancelTime(String CancelTime) {
        this.CancelTime = CancelTime;
    }

    public void setChannelDivision(double ChannelDivision) {
        this.ChannelDivision = ChannelDivision;
    }

    /**
     * Stores the caller's list itself, so later changes to that list appear in this order.
     */
    public void setChildOrders(ArrayList<Order> ChildOrders) {
        this.ChildOrders = ChildOrders;
    }

    public void setContactNumber(String ContactNumber) {
        this.ContactNumber = ContactNumber;
    }

    public void setContentLists(ArrayList<galronor.netsdk.model.ContentLists> ContentLists) {
        this.ContentLists = ContentLists;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setData(HashMap<String, String> Data) {
        this.Data = Data;
    }

    public void setDeploymentMode(String DeploymentMode) {
        this.DeploymentMode = DeploymentMode;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setExpressFee(double ExpressFee) {
        this.ExpressFee = ExpressFee;
    }

    public void setExtendData(HashMap<String, String> ExtendData) {
        this.ExtendData = ExtendData;
    }

    public void setExternalId(String ExternalId) {
        this.ExternalId = ExternalId;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setInvoice(galronor.netsdk.model.Invoice Invoice) {
        this.Invoice = Invoice;
    }

    public void setInvoiceId(long InvoiceId) {
        this.InvoiceId = InvoiceId;
    }

    /**
     * Stores the text unchanged. The boolean is worked out only when getIsDeleted is called.
     */
    public void setIsDeleted(String IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public void setIsForever(String IsForever) {
        this.IsForever = IsForever;
    }

    public void setIsGenerateInvoice(String IsGenerateInvoice) {
        this.IsGenerateInvoice = IsGenerateInvoice;
    }

    /**
     * Takes text, while update sends isPaid as an int. The value read back through getIsPaid
     * depends on how ParseUtils.getBoolean reads this text.
     */
    public void setIsPaid(String IsPaid) {
        this.IsPaid = IsPaid;
    }

    public void setIsSplit(String IsSplit) {
        this.IsSplit = IsSplit;
    }

    public void setIsSynchronized(String IsSynchronized) {
        this.IsSynchronized = IsSynchronized;
    }

    public void setIsSynon(String IsSynon) {
        this.IsSynon = IsSynon;
    }

    public void setMediaType(String MediaType) {
        this.MediaType = MediaType;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setOrderDetails(ArrayList<galronor.netsdk.model.OrderDetail> OrderDetails) {
        this.OrderDetails = OrderDetails;
    }

    public void setOrderType(int OrderType) {
        this.OrderType = OrderType;
    }

    public void setOrgTotal(int OrgTotal) {
        this.OrgTotal = OrgTotal;
    }

    public void setOrganizationId(long OrganizationId) {
        this.OrganizationId = OrganizationId;
    }

    public void setParentId(long ParentId) {
        this.ParentId = ParentId;
    }

    public void setPayLog(PayLog PayLog) {
        this.PayLog = PayLog;
    }

    public void setPayTime(String PayTime) {
        this.PayTime = PayTime;
    }

    public void setProductId(long ProductId) {
        this.ProductId = ProductId;
    }

    public void setRecordCount(int RecordCount) {
        this.RecordCount = RecordCount;
    }

    public void setSaleMan(String SaleMan) {
        this.SaleMan = SaleMan;
    }

    public void setSaleStrategyId(long SaleStrategyId) {
        this.SaleStrategyId = SaleStrategyId;
    }

    public void setSendMethod(byte SendMethod) {
        this.SendMethod = SendMethod;
    }

    public void setSendTime(String SendTime) {
        this.SendTime = SendTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    /**
     * Expects a byte, so an int status code must be cast before it is stored.
     */
    public void setStatus(byte Status) {
        this.Status = Status;
    }

    public void setSynchronizedTime(String SynchronizedTime) {
        this.SynchronizedTime = SynchronizedTime;
    }

    public void setTotalMoney(double TotalMoney) {
        this.TotalMoney = TotalMoney;
    }

    public void setTypes(String Types) {
        this.Types = Types;
    }

    public void setUndiscountTotalMoney(double UndiscountTotalMoney) {
        this.UndiscountTotalMoney = UndiscountTotalMoney;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public void setUser(galronor.netsdk.model.UserInfo User) {
        this.User = User;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }

}
