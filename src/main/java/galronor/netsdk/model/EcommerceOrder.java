/*
 * Holds one e-commerce order record as read from the API, and offers four static calls that build
 * request parameters, sign them, and then either block for a parsed BaseResponse or hand the
 * request to an OkGo StringCallback. Each call puts its own arguments and an ApiName path into
 * HttpParams, lets ApiClient add system parameters, and then adds a Token computed from those
 * params. Every request goes to the single BaseUrl.API_BASE_URL; the ApiName value picks the
 * endpoint. Several yes/no flags are stored as strings and turned into booleans only when read.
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

public class EcommerceOrder implements Serializable {

    private long ProductId;
    private int OrderType;
    private long UserId;
    private long InvoiceId;
    private int UseStatus;
    private long AddressId;
    private long AuditUserId;
    private long OrganizationId;
    private long Id;
    /**
     * Flags such as this one keep the raw string. The boolean getter converts it through
     * ParseUtils.getBoolean on every read, while the setter stores whatever string it is given.
     */
    private String IsSplit;
    private String IsGenerateInvoice;
    private String IsDeleted;
    private String WaitPaymentTime;
    private String AuditTime;
    private String PayTime;
    private String CancelTime;
    private String DoneTime;
    private String AuditDescription;
    /**
     * Amounts are held as doubles exactly as received. The class derives none of them from the
     * others, so TotalMoney is not recomputed when a discount or ExpressFee changes.
     */
    private double UndiscountTotalMoney;
    private double OrganizationDiscount;
    private double PartnerDiscount;
    private double ChannelDivision;
    private double TotalMoney;
    private double ExpressFee;
    private int AuditState;
    private int ActivatedAmount;
    private String ContactNumber;
    private String DeploymentMode;
    private int Status;
    private int PayType;
    private String RecordCount;
    private String SaleMan;
    private String ExpressId;
    private String ExpressName;
    private String RemarkAmount;
    private String RemarkMessage;
    private String MediaType;
    /**
     * This single Content is separate from the Contents list; neither accessor fills one from the
     * other.
     */
    private Content ContentInfo;
    private String CreateTime;
    private String StartTime;
    private String EndTime;
    private String ExternalId;
    private String SynchronizedTime;
    private String IsPaid;
    private String Types;
    /**
     * IsJob and IsMirror are ints and are returned unconverted, unlike the string flags that go
     * through ParseUtils.
     */
    private int IsJob;
    private long SaleStrategyId;
    private int SendMethod;
    private int IsMirror;
    private long ParentId;
    private String CalisNo;
    private String AqrId;
    private String IsForever;
    private String IsSynon;
    private String IsSynchronized;
    private String SendTime;
    private String SignTime;
    private int BuyerType;
    private ArrayList<Content> Contents;
    private RedeemCode RedeemCodeInfo;

    public RedeemCode getRedeemCodeInfo() {
        return RedeemCodeInfo;
    }

    public void setRedeemCodeInfo(RedeemCode redeemCodeInfo) {
        RedeemCodeInfo = redeemCodeInfo;
    }

    public ArrayList<Content> getContents() {
        return Contents;
    }

    public void setContents(ArrayList<Content> contents) {
        Contents = contents;
    }

    public long getProductId() {
        return ProductId;
    }

    public void setProductId(long ProductId) {
        this.ProductId = ProductId;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int OrderType) {
        this.OrderType = OrderType;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }

    public long getInvoiceId() {
        return InvoiceId;
    }

    public void setInvoiceId(long InvoiceId) {
        this.InvoiceId = InvoiceId;
    }

    public int getUseStatus() {
        return UseStatus;
    }

    public void setUseStatus(int UseStatus) {
        this.UseStatus = UseStatus;
    }

    public long getAddressId() {
        return AddressId;
    }

    public void setAddressId(long AddressId) {
        this.AddressId = AddressId;
    }

    public long getAuditUserId() {
        return AuditUserId;
    }

    public void setAuditUserId(long AuditUserId) {
        this.AuditUserId = AuditUserId;
    }

    public long getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(long OrganizationId) {
        this.OrganizationId = OrganizationId;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    /**
     * The result depends only on what ParseUtils.getBoolean returns for the stored string,
     * including when the string is null or unrecognised.
     */
    public boolean getIsSplit() {
        return ParseUtils.getBoolean(IsSplit);
    }

    /**
     * The setter takes the raw string form, not a boolean, so callers must pass the same encoding
     * the parser expects.
     */
    public void setIsSplit(String isSplit) {
        this.IsSplit = isSplit;
    }

    public boolean getIsGenerateInvoice() {
        return ParseUtils.getBoolean(IsGenerateInvoice);
    }

    public void setIsGenerateInvoice(String isGenerateInvoice) {
        this.IsGenerateInvoice = isGenerateInvoice;
    }

    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    public void setIsDeleted(String isDeleted) {
        this.IsDeleted = isDeleted;
    }

    public String getWaitPaymentTime() {
        return WaitPaymentTime;
    }

    public void setWaitPaymentTime(String WaitPaymentTime) {
        this.WaitPaymentTime = WaitPaymentTime;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String AuditTime) {
        this.AuditTime = AuditTime;
    }

    public String getPayTime() {
        return PayTime;
    }

    public void setPayTime(String PayTime) {
        this.PayTime = PayTime;
    }

    public String getCancelTime() {
        return CancelTime;
    }

    public void setCancelTime(String CancelTime) {
        this.CancelTime = CancelTime;
    }

    public String getDoneTime() {
        return DoneTime;
    }

    public void setDoneTime(String DoneTime) {
        this.DoneTime = DoneTime;
    }

    public String getAuditDescription() {
        return AuditDescription;
    }

    public void setAuditDescription(String AuditDescription) {
        this.AuditDescription = AuditDescription;
    }

    public double getUndiscountTotalMoney() {
        return UndiscountTotalMoney;
    }

    public void setUndiscountTotalMoney(double UndiscountTotalMoney) {
        this.UndiscountTotalMoney = UndiscountTotalMoney;
    }

    public double getOrganizationDiscount() {
        return OrganizationDiscount;
    }

    public void setOrganizationDiscount(double OrganizationDiscount) {
        this.OrganizationDiscount = OrganizationDiscount;
    }

    public double getPartnerDiscount() {
        return PartnerDiscount;
    }

    public void setPartnerDiscount(double PartnerDiscount) {
        this.PartnerDiscount = PartnerDiscount;
    }

    public double getChannelDivision() {
        return ChannelDivision;
    }

    public void setChannelDivision(double ChannelDivision) {
        this.ChannelDivision = ChannelDivision;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double TotalMoney) {
        this.TotalMoney = TotalMoney;
    }

    public double getExpressFee() {
        return ExpressFee;
    }

    public void setExpressFee(double ExpressFee) {
        this.ExpressFee = ExpressFee;
    }

    public int getAuditState() {
        return AuditState;
    }

    public void setAuditState(int AuditState) {
        this.AuditState = AuditState;
    }

    public int getActivatedAmount() {
        return ActivatedAmount;
    }

    public void setActivatedAmount(int ActivatedAmount) {
        this.ActivatedAmount = ActivatedAmount;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String ContactNumber) {
        this.ContactNumber = ContactNumber;
    }

    public String getDeploymentMode() {
        return DeploymentMode;
    }

    public void setDeploymentMode(String DeploymentMode) {
        this.DeploymentMode = DeploymentMode;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getPayType() {
        return PayType;
    }

    public void setPayType(int PayType) {
        this.PayType = PayType;
    }

    public String getRecordCount() {
        return RecordCount;
    }

    public void setRecordCount(String RecordCount) {
        this.RecordCount = RecordCount;
    }

    public String getSaleMan() {
        return SaleMan;
    }

    public void setSaleMan(String SaleMan) {
        this.SaleMan = SaleMan;
    }

    public String getExpressId() {
        return ExpressId;
    }

    public void setExpressId(String ExpressId) {
        this.ExpressId = ExpressId;
    }

    public String getExpressName() {
        return ExpressName;
    }

    public void setExpressName(String ExpressName) {
        this.ExpressName = ExpressName;
    }

    public String getRemarkAmount() {
        return RemarkAmount;
    }

    public void setRemarkAmount(String RemarkAmount) {
        this.RemarkAmount = RemarkAmount;
    }

    public String getRemarkMessage() {
        return RemarkMessage;
    }

    public void setRemarkMessage(String RemarkMessage) {
        this.RemarkMessage = RemarkMessage;
    }

    public String getMediaType() {
        return MediaType;
    }

    public void setMediaType(String MediaType) {
        this.MediaType = MediaType;
    }

    public Content getContentInfo() {
        return ContentInfo;
    }

    public void setContentInfo(Content ContentInfo) {
        this.ContentInfo = ContentInfo;
    }

    /**
     * Converts the raw string on each call, like the other string-backed flags.
     */
    public boolean getIsForever() {
        return ParseUtils.getBoolean(IsForever);
    }

    public void setIsForever(String IsForever) {
        this.IsForever = IsForever;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getAqrId() {
        return AqrId;
    }

    public void setAqrId(String AqrId) {
        this.AqrId = AqrId;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public void setExternalId(String ExternalId) {
        this.ExternalId = ExternalId;
    }

    /**
     * Unlike the other Is* flags, returns the raw string. This matches the isPaid string parameter
     * that list sends.
     */
    public String getIsPaid() {
        return IsPaid;
    }

    public void setIsPaid(String IsPaid) {
        this.IsPaid = IsPaid;
    }

    /**
     * Converts on each call; the stored field itself stays a string.
     */
    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    public void setIsSynchronized(String IsSynchronized) {
        this.IsSynchronized = IsSynchronized;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public void setSynchronizedTime(String SynchronizedTime) {
        this.SynchronizedTime = SynchronizedTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public boolean getIsSynon() {
        return ParseUtils.getBoolean(IsSynon);
    }

    public void setIsSynon(String IsSynon) {
        this.IsSynon = IsSynon;
    }

    public String getCalisNo() {
        return CalisNo;
    }

    public void setCalisNo(String CalisNo) {
        this.CalisNo = CalisNo;
    }

    public String getTypes() {
        return Types;
    }

    public void setTypes(String Types) {
        this.Types = Types;
    }

    public long getSaleStrategyId() {
        return SaleStrategyId;
    }

    public void setSaleStrategyId(long SaleStrategyId) {
        this.SaleStrategyId = SaleStrategyId;
    }

    /**
     * Returned as the stored int with no boolean conversion, although the name matches the
     * string-backed flags.
     */
    public int getIsMirror() {
        return IsMirror;
    }

    public void setIsMirror(int IsMirror) {
        this.IsMirror = IsMirror;
    }

    public long getParentId() {
        return ParentId;
    }

    public void setParentId(long ParentId) {
        this.ParentId = ParentId;
    }

    public int getIsJob() {
        return IsJob;
    }

    public void setIsJob(int IsJob) {
        this.IsJob = IsJob;
    }

    public String getSendTime() {
        return SendTime;
    }

    public void setSendTime(String SendTime) {
        this.SendTime = SendTime;
    }

    public String getSignTime() {
        return SignTime;
    }

    public void setSignTime(String SignTime) {
        this.SignTime = SignTime;
    }

    public int getSendMethod() {
        return SendMethod;
    }

    public void setSendMethod(int SendMethod) {
        this.SendMethod = SendMethod;
    }

    public int getBuyerType() {
        return BuyerType;
    }

    public void setBuyerType(int BuyerType) {
        this.BuyerType = BuyerType;
    }

    /**
     * Requests one page of orders filtered by the arguments. Every argument, including null
     * strings and zero ids, is put into the params unchanged. On the blocking path the body is
     * parsed as a BaseResponse that wraps a DataList of EcommerceOrder.
     */
    public static BaseResponse<DataList<EcommerceOrder>> list(Object tag, int cp, int ps, String startTime, String endTime, String isPaid, int orderStatus, long id, String keyword, String getContentInfo, int payType, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("cp", cp);
            params.put("ps", ps);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            params.put("isPaid", isPaid);
            params.put("orderStatus", orderStatus);
            params.put("id", id);
            params.put("keyword", keyword);
            params.put("getContentInfo", getContentInfo);
            params.put("payType", payType);
            // ApiName carries the endpoint path. The URL used below is always the shared base URL.
            params.put("ApiName", "/ecommerce/php/order/list");

            // System parameters must be added before the token, because getToken receives the
            // params as they stand at this point. Anything put after the Token is not seen by
            // getToken.
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            // A null callback selects a blocking call on the current thread. Otherwise the request
            // goes to ApiClient with the callback, and this method returns null at once.
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                // A response that is not successful has its body closed and falls through to
                // return null. The same null comes back after an IOException and on the callback
                // path.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // string() reads the whole body into memory, and an OkHttp body can be
                    // consumed only once.
                    String responseStr = response.body().string();

                    // The anonymous TypeToken subclass keeps the full nested generic type, so the
                    // parser is told the element type of the DataList rather than a raw class.
                    Type type = new TypeToken<BaseResponse<DataList<EcommerceOrder>>>() {
                    }.getType();
                    return ParseUtils.fromJson(responseStr, type);
                }
            } else {
                // On the asynchronous path the response is delivered through the StringCallback,
                // not returned.
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fetches one order by id with GET. The type token is the raw BaseResponse, so here the data
     * part is not bound to EcommerceOrder, unlike in list.
     */
    public static BaseResponse detail(Object tag, long id, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("ApiName", "/ecommerce/php/order/detail");

            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            // This uses the same blocking or callback split as list, with the same null results on
            // failure.
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String responseStr = response.body().string();

                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    return ParseUtils.fromJson(responseStr, type);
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
     * Asks for the payment state of an order by orderId and outTradeNo. It uses POST, unlike list
     * and detail, and parses the reply as a raw BaseResponse.
     */
    public static BaseResponse payStatus(Object tag, long orderId, String outTradeNo, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("orderId", orderId);
            params.put("outTradeNo", outTradeNo);
            params.put("ApiName", "/ecommerce/php/order/paystatus");

            ApiClient.setSystemParameters(params);
            // The Token is again computed after system parameters, so both orderId and outTradeNo
            // are part of what getToken receives.
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                // The blocking POST closes an unsuccessful body and returns null, as the GET calls
                // do.
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String responseStr = response.body().string();
                    Type type = new TypeToken<BaseResponse>() {
                    }.getType();
                    return ParseUtils.fromJson(responseStr, type);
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
     * Creates an order of orderType for objectId via POST, with objectId passed as an int. The
     * blocking path parses the reply as a BaseResponse wrapping one EcommerceOrder.
     */
    public static BaseResponse<EcommerceOrder> create(Object tag, int orderType, int objectId, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("orderType", orderType);
            params.put("objectId", objectId);
            // ApiName is put before system parameters, as in the other calls, so it is part of
            // what getToken sees.
            params.put("ApiName", "/ecommerce/php/order/create");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                // On the blocking path, failure returns null. On the callback path, null is
                // returned right after the request is handed off.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String responseStr = response.body().string();
                    Type type = new TypeToken<BaseResponse<EcommerceOrder>>() {
                    }.getType();
                    return ParseUtils.fromJson(responseStr, type);
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
