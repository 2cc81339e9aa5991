/*
 * Describes a content provider record and fetches lists of them from the API. Each static method
 * builds a new HttpParams with its request values, then the endpoint name, then the system
 * parameters, and finally a Token computed from those params. With no callback it blocks, parses a
 * successful body into BaseResponse<DataList<ContentProvider>> and returns it. With a callback it
 * hands the request off and returns null at once. The instance fields are filled from the parsed
 * JSON, and the two flag fields are held as strings and turned into booleans only in their
 * getters.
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

public class ContentProvider implements Serializable {
    private String Abstract;
    private String Account;
    private String Address;
    private int AppId;
    private String BankOfDeposit;
    private String CardNo;
    private String Code;
    private String ContactPerson;
    /**
     * Nested items for this provider; null when the parsed data carries none.
     */
    private ArrayList<Content> ContentList;
    private String CreateTime;
    private String Email;
    private String EndTime;
    private HashMap<String, String> ExtendData;
    private String Fax;
    private long Id;
    private String IpRange;
    private String IsContentProvider;//布尔型 true/false 会返回字符串true/false
    private String IsOrganizatoin;//布尔型 true/false 会返回字符串true/false
    private String Logo;
    private int MaxDeviceCount;
    private String MobileNumber;
    private String Province;
    private String PublishType;
    private int RecordCount;
    private String Remark;
    private String Telephone;
    private String Title;
    private int Type;
    private int ValidateCodeCount;
    private String Website;

    /**
     * 取版权商列表
     *
     * @param tag      tag
     * @param keyWord  搜索词
     * @param callback
     * @see BaseUrl#API_BASE_URL
     * @see BaseResponse
     */
    public static BaseResponse<DataList<ContentProvider>> list(Object tag, String contentProviderType, String keyWord, int pageSize, int currentPage, int fetchPage, int contentItemListCount, int contentItemListPageSize, String keyword, StringCallback callback) {
        // Catches IOException from the blocking call or from reading the body; the error is
        // printed and the method falls through to return null.
        try {
            // Params are built fresh on each call, so concurrent calls share no request state.
            HttpParams httpParams = new HttpParams();
            httpParams.put("contentProviderType", contentProviderType);
            httpParams.put("keyword", keyWord);
            httpParams.put("ps", pageSize);
            httpParams.put("cp", currentPage);
            httpParams.put("fp", fetchPage);
            httpParams.put("contentProviderId", contentItemListCount);
            httpParams.put("categoryId", contentItemListPageSize);
            httpParams.put("count", keyword);
            // ApiName repeats the path used in the URL and is added before the system parameters
            // and Token, so it is among the params getToken receives.
            httpParams.put("ApiName", "/ContentProvider/List");
            // System parameters go in after the request values but before Token.
            ApiClient.setSystemParameters(httpParams);
            // getToken is given the params assembled so far, so Token must be put last; any param
            // added after this line would not be among those it was given.
            httpParams.put("Token", ApiClient.getToken(httpParams));
            // A null callback selects blocking mode, where the parsed response is the return
            // value; otherwise the callback receives the result.
            if (callback == null) {
                // GET to the base URL plus the list path.
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL + "/ContentProvider/List", httpParams);
                // On success the body is read once as a string and parsed through an anonymous
                // TypeToken subclass, which keeps the full generic type at runtime; on failure the
                // response is closed to release it, and the method goes on to return null.
                if (response != null && response.isSuccessful())
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<ContentProvider>>>() {
                    }.getType());
                else if (response != null)
                    response.close();
            } else
                ApiClient.get(tag, BaseUrl.API_BASE_URL + "/ContentProvider/List", httpParams, callback);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null is returned in three cases: callback mode, a null or unsuccessful response, or an
        // IOException. For example, passing a callback always yields null here even when the
        // request later succeeds.
        return null;
    }

    /**
     * 取得用户关注的版权商列表
     *
     * @see BaseUrl#API_BASE_URL
     * @see BaseResponse
     */
    public static BaseResponse<DataList<ContentProvider>> userFavoriteList(Object tag, String contentProviderTypes, int pageSize, int currentPage, int fetchPage, int maxIntroLen, String showIntro, StringCallback callback) {
        // Same flow as list, but sent as POST and with its own parameter set.
        try {
            HttpParams httpParams = new HttpParams();
            // contentProviderTypes is sent as a single string, while showIntro is a string and
            // maxIntroLen an int, each passed through unchanged.
            httpParams.put("contentProviderTypes", contentProviderTypes);
            httpParams.put("ps", pageSize);
            httpParams.put("cp", currentPage);
            httpParams.put("fp", fetchPage);
            httpParams.put("maxIntroLen", maxIntroLen);
            httpParams.put("showIntro", showIntro);
            // Added before setSystemParameters and Token for the same reason as in list.
            httpParams.put("ApiName", "/ContentProvider/UserFavoriteList");
            ApiClient.setSystemParameters(httpParams);
            httpParams.put("Token", ApiClient.getToken(httpParams));
            if (callback == null) {
                // POST rather than GET; the response is parsed into the same
                // BaseResponse<DataList<ContentProvider>> shape.
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL + "/ContentProvider/UserFavoriteList", httpParams);
                if (response != null && response.isSuccessful())
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<ContentProvider>>>() {
                    }.getType());
                else if (response != null)
                    response.close();
            } else
                ApiClient.post(tag, BaseUrl.API_BASE_URL + "/ContentProvider/UserFavoriteList", httpParams, callback);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null in callback mode, on a null or failed response, or after an IOException.
        return null;
    }

    public String getAbstract() {
        return Abstract;
    }

    public String getAccount() {
        return Account;
    }

    public String getAddress() {
        return Address;
    }

    public int getAppId() {
        return AppId;
    }

    public String getBankOfDeposit() {
        return BankOfDeposit;
    }

    public String getCardNo() {
        return CardNo;
    }

    public String getCode() {
        return Code;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public ArrayList<Content> getContentList() {
        return ContentList;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getEmail() {
        return Email;
    }

    public String getEndTime() {
        return EndTime;
    }

    public HashMap<String, String> getExtendData() {
        return ExtendData;
    }

    public String getFax() {
        return Fax;
    }

    public long getId() {
        return Id;
    }

    public String getIpRange() {
        return IpRange;
    }

    /**
     * Converts the stored string each time it is called, so the boolean always reflects the
     * current string value.
     */
    public boolean getIsContentProvider() {
        return ParseUtils.getBoolean(IsContentProvider);
    }

    /**
     * Same string-to-boolean conversion as getIsContentProvider.
     */
    public boolean getIsOrganizatoin() {
        return ParseUtils.getBoolean(IsOrganizatoin);
    }

    public String getLogo() {
        return Logo;
    }

    public int getMaxDeviceCount() {
        return MaxDeviceCount;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public String getProvince() {
        return Province;
    }

    public String getPublishType() {
        return PublishType;
    }

    /**
     * An int here, while ContentLists keeps its record count as a String.
     */
    public int getRecordCount() {
        return RecordCount;
    }

    public String getRemark() {
        return Remark;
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

    public int getValidateCodeCount() {
        return ValidateCodeCount;
    }

    public String getWebsite() {
        return Website;
    }

    public void setAbstract(String Abstract) {
        this.Abstract = Abstract;
    }

    public void setAccount(String Account) {
        this.Account = Account;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setAppId(int AppId) {
        this.AppId = AppId;
    }

    public void setBankOfDeposit(String BankOfDeposit) {
        this.BankOfDeposit = BankOfDeposit;
    }

    public void setCardNo(String CardNo) {
        this.CardNo = CardNo;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setContactPerson(String ContactPerson) {
        this.ContactPerson = ContactPerson;
    }

    public void setContentList(ArrayList<Content> ContentList) {
        this.ContentList = ContentList;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setExtendData(HashMap<String, String> ExtendData) {
        this.ExtendData = ExtendData;
    }

    public void setFax(String Fax) {
        this.Fax = Fax;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setIpRange(String IpRange) {
        this.IpRange = IpRange;
    }

    /**
     * Takes the raw string rather than a boolean; whatever is stored is what the getter later
     * passes to ParseUtils.getBoolean.
     */
    public void setIsContentProvider(String IsContentProvider) {
        this.IsContentProvider = IsContentProvider;
    }

    /**
     * Stores the raw string that getIsOrganizatoin converts.
     */
    public void setIsOrganizatoin(String IsOrganizatoin) {
        this.IsOrganizatoin = IsOrganizatoin;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public void setMaxDeviceCount(int MaxDeviceCount) {
        this.MaxDeviceCount = MaxDeviceCount;
    }

    public void setMobileNumber(String MobileNumber) {
        this.MobileNumber = MobileNumber;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public void setPublishType(String PublishType) {
        this.PublishType = PublishType;
    }

    public void setRecordCount(int RecordCount) {
        this.RecordCount = RecordCount;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public void setTelephone(String Telephone) {
        this.Telephone = Telephone;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public void setValidateCodeCount(int ValidateCodeCount) {
        this.ValidateCodeCount = ValidateCodeCount;
    }

    public void setWebsite(String Website) {
        this.Website = Website;
    }
}
