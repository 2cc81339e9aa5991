/*
 * Models an organization record and holds the static calls that read, create, change and remove
 * organizations on the service. Each static method fills an HttpParams with its arguments, an
 * ApiName path, the values added by ApiClient.setSystemParameters and a Token from
 * ApiClient.getToken. It then sends everything to BaseUrl.API_BASE_URL by GET or POST. With a null
 * callback the call blocks, and a successful body is parsed by ParseUtils.fromJson into a
 * BaseResponse whose payload type is fixed by a Gson TypeToken. With a callback the request goes
 * to ApiClient and the method returns null at once. Most getters return fields as stored, but four
 * Is* flags are kept as strings and turned into booleans only when read.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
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
 * 机构
 */
public class Organization implements Serializable {
    /**
     * Numeric key held as a long. OrganizationId below is a separate String field, and this class
     * never copies one into the other, so each can hold its own value.
     */
    private long Id;

    private String Account;

    private String Address;

    private String EndTime;

    private String RecommendReminder;

    private String FirstCharacter;

    /**
     * Primitive int, so an instance that never had this set reports 0 rather than null. The same
     * holds for the other int and byte fields of this class.
     */
    private int MaxDeviceCount;

    private String Name;

    private String Code;

    private String Remark;

    private String DeployTime;

    private String ExternalId;

    private String Logo;

    private int RecommendType;

    /**
     * String-to-string map. getData returns this same map object, so a caller that changes it
     * changes what every holder of this instance sees.
     */
    private HashMap<String,String> Data;

    private String Email;

    private String AqrId;

    private String Ip;

    /**
     * A nested Organization of this same class, so one record can carry a second full organization
     * inside it. Java serialization of an instance follows this reference too.
     */
    private Organization OrganizationInfo;

    private String UserInfo;

    private String CardNo;

    private String X;

    private String UserId;

    private String IpRange;

    private String Y;

    private String IsPartner;

    /**
     * Java serialization of an Organization walks this list, so Content must be serializable for
     * writing an instance to succeed. The same applies to TopContents and to Aggregations.
     */
    private ArrayList<Content> ContentList;

    private String OpenTime;

    private String BankOfDeposit;

    private String Abstract;

    /**
     * String-typed organization id, distinct from the long Id. managerCancel takes its
     * organizationId as a long, while update and organizationRegister take it as a String.
     */
    private String OrganizationId;

    private String ExpireTime;

    private int ProductId;

    private String SynchronizedTime;

    private String Province;

    private String ToLibrary;

    private String CollegesNumber;

    private String MobileNumber;

    private String Warning;

    private String CreateTime;

    private String Title;

    private String SchoolScope;

    private String ContactPerson;

    private String Telephone;

    private int Total;

    /**
     * A byte holds -128 to 127. update and create send type as an int, so a value moved between
     * those calls and setType needs a cast.
     */
    private byte Type;

    /**
     * Stored as the raw string. The only getter converts it through ParseUtils.getBoolean, so
     * callers never get the original text back.
     */
    private String IsSynchronized;

    private String PublishType;

    /**
     * Pinyin and PinYin (further down) are two separate fields with their own accessors. Java
     * names are case-sensitive, so setting one leaves the other unchanged.
     */
    private String Pinyin;

    private int ReasonType;

    /**
     * Byte like Type, with the same -128 to 127 range and a 0 default.
     */
    private byte State;

    private String ReadType;

    private String RecordCount;

    /**
     * getNav returns this list itself, so edits made through the returned reference change this
     * instance.
     */
    private ArrayList<String> Nav;

    private String FirstClassSchool;

    /**
     * The field and its element type share the name Aggregations. Java resolves the name by
     * context: in type positions such as ArrayList<Aggregations> it means the class, and in
     * expressions it means this field.
     */
    private ArrayList<Aggregations> Aggregations;

    /**
     * A second string map, separate from Data. Like Data, its getter hands out the live map.
     */
    private HashMap<String,String> ExtendData;

    private String Website;

    private String HideDepartmentNav;

    private String TotalContentCount;

    private String IsDeleted;

    /**
     * Field and accessors use this exact spelling. create sends the flag under the key
     * isOrganizatoin, while list filters with isOrganization. Each string literal must stay as
     * written, because only the literal decides the wire name.
     */
    private String IsOrganizatoin;

    private String Fax;

    private String PinYin;

    private int ValidateCodeCount;

    private String SchoolNature;

    private String SchoolLevel;

    /**
     * A second Content list besides ContentList. The two are set and read independently.
     */
    private ArrayList<Content> TopContents;

    private String IsContentProvider;

    public void setId(long Id){
        this.Id = Id;
    }
    public long getId(){
        return this.Id;
    }
    public void setAccount(String Account){
        this.Account = Account;
    }
    public String getAccount(){
        return this.Account;
    }
    public void setAddress(String Address){
        this.Address = Address;
    }
    public String getAddress(){
        return this.Address;
    }
    public void setEndTime(String EndTime){
        this.EndTime = EndTime;
    }
    public String getEndTime(){
        return this.EndTime;
    }
    public void setRecommendReminder(String RecommendReminder){
        this.RecommendReminder = RecommendReminder;
    }
    public String getRecommendReminder(){
        return this.RecommendReminder;
    }
    public void setFirstCharacter(String FirstCharacter){
        this.FirstCharacter = FirstCharacter;
    }
    public String getFirstCharacter(){
        return this.FirstCharacter;
    }
    public void setMaxDeviceCount(int MaxDeviceCount){
        this.MaxDeviceCount = MaxDeviceCount;
    }
    public int getMaxDeviceCount(){
        return this.MaxDeviceCount;
    }
    public void setNav(ArrayList<String> Nav){
        this.Nav = Nav;
    }
    public ArrayList<String> getNav(){
        return this.Nav;
    }
    public void setName(String Name){
        this.Name = Name;
    }
    public String getName(){
        return this.Name;
    }
    public void setCode(String Code){
        this.Code = Code;
    }
    public String getCode(){
        return this.Code;
    }
    public void setRemark(String Remark){
        this.Remark = Remark;
    }
    public String getRemark(){
        return this.Remark;
    }
    public void setDeployTime(String DeployTime){
        this.DeployTime = DeployTime;
    }
    public String getDeployTime(){
        return this.DeployTime;
    }
    public void setExternalId(String ExternalId){
        this.ExternalId = ExternalId;
    }
    public String getExternalId(){
        return this.ExternalId;
    }
    public void setLogo(String Logo){
        this.Logo = Logo;
    }
    public String getLogo(){
        return this.Logo;
    }
    public void setRecommendType(int RecommendType){
        this.RecommendType = RecommendType;
    }
    public int getRecommendType(){
        return this.RecommendType;
    }
    public void setData(HashMap<String,String> Data){
        this.Data = Data;
    }
    public HashMap<String,String> getData(){
        return this.Data;
    }
    public void setEmail(String Email){
        this.Email = Email;
    }
    public String getEmail(){
        return this.Email;
    }
    public void setAqrId(String AqrId){
        this.AqrId = AqrId;
    }
    public String getAqrId(){
        return this.AqrId;
    }
    public void setIp(String Ip){
        this.Ip = Ip;
    }
    public String getIp(){
        return this.Ip;
    }
    public void setOrganizationInfo(Organization OrganizationInfo){
        this.OrganizationInfo = OrganizationInfo;
    }
    public Organization getOrganizationInfo(){
        return this.OrganizationInfo;
    }
    public void setUserInfo(String UserInfo){
        this.UserInfo = UserInfo;
    }
    public String getUserInfo(){
        return this.UserInfo;
    }
    public void setCardNo(String CardNo){
        this.CardNo = CardNo;
    }
    public String getCardNo(){
        return this.CardNo;
    }
    public void setX(String X){
        this.X = X;
    }
    public String getX(){
        return this.X;
    }
    public void setUserId(String UserId){
        this.UserId = UserId;
    }
    public String getUserId(){
        return this.UserId;
    }
    public void setIpRange(String IpRange){
        this.IpRange = IpRange;
    }
    public String getIpRange(){
        return this.IpRange;
    }
    public void setY(String Y){
        this.Y = Y;
    }
    public String getY(){
        return this.Y;
    }
    public void setIsPartner(String IsPartner){
        this.IsPartner = IsPartner;
    }
    public String getIsPartner(){
        return this.IsPartner;
    }
    public void setContentList(ArrayList<Content> ContentList){
        this.ContentList = ContentList;
    }
    public ArrayList<Content> getContentList(){
        return this.ContentList;
    }
    public void setOpenTime(String OpenTime){
        this.OpenTime = OpenTime;
    }
    public String getOpenTime(){
        return this.OpenTime;
    }
    public void setBankOfDeposit(String BankOfDeposit){
        this.BankOfDeposit = BankOfDeposit;
    }
    public String getBankOfDeposit(){
        return this.BankOfDeposit;
    }
    public void setAbstract(String Abstract){
        this.Abstract = Abstract;
    }
    public String getAbstract(){
        return this.Abstract;
    }
    public void setOrganizationId(String OrganizationId){
        this.OrganizationId = OrganizationId;
    }
    public String getOrganizationId(){
        return this.OrganizationId;
    }
    public void setExpireTime(String ExpireTime){
        this.ExpireTime = ExpireTime;
    }
    public String getExpireTime(){
        return this.ExpireTime;
    }
    public void setProductId(int ProductId){
        this.ProductId = ProductId;
    }
    public int getProductId(){
        return this.ProductId;
    }
    public void setSynchronizedTime(String SynchronizedTime){
        this.SynchronizedTime = SynchronizedTime;
    }
    public String getSynchronizedTime(){
        return this.SynchronizedTime;
    }
    public void setProvince(String Province){
        this.Province = Province;
    }
    public String getProvince(){
        return this.Province;
    }
    public void setToLibrary(String ToLibrary){
        this.ToLibrary = ToLibrary;
    }
    public String getToLibrary(){
        return this.ToLibrary;
    }
    public void setCollegesNumber(String CollegesNumber){
        this.CollegesNumber = CollegesNumber;
    }
    public String getCollegesNumber(){
        return this.CollegesNumber;
    }
    public void setMobileNumber(String MobileNumber){
        this.MobileNumber = MobileNumber;
    }
    public String getMobileNumber(){
        return this.MobileNumber;
    }
    public void setWarning(String Warning){
        this.Warning = Warning;
    }
    public String getWarning(){
        return this.Warning;
    }
    public void setCreateTime(String CreateTime){
        this.CreateTime = CreateTime;
    }
    public String getCreateTime(){
        return this.CreateTime;
    }
    public void setTitle(String Title){
        this.Title = Title;
    }
    public String getTitle(){
        return this.Title;
    }
    public void setSchoolScope(String SchoolScope){
        this.SchoolScope = SchoolScope;
    }
    public String getSchoolScope(){
        return this.SchoolScope;
    }
    public void setContactPerson(String ContactPerson){
        this.ContactPerson = ContactPerson;
    }
    public String getContactPerson(){
        return this.ContactPerson;
    }
    public void setTelephone(String Telephone){
        this.Telephone = Telephone;
    }
    public String getTelephone(){
        return this.Telephone;
    }
    public void setTotal(int Total){
        this.Total = Total;
    }
    public int getTotal(){
        return this.Total;
    }
    public void setType(byte Type){
        this.Type = Type;
    }
    public byte getType(){
        return this.Type;
    }
    public void setIsSynchronized(String IsSynchronized){
        this.IsSynchronized = IsSynchronized;
    }
    /**
     * ParseUtils.getBoolean runs on every call. Nothing here caches the result, so a later
     * setIsSynchronized takes effect on the next read.
     */
    public boolean getIsSynchronized(){
        return ParseUtils.getBoolean(this.IsSynchronized);
    }
    public void setPublishType(String PublishType){
        this.PublishType = PublishType;
    }
    public String getPublishType(){
        return this.PublishType;
    }
    public void setPinyin(String Pinyin){
        this.Pinyin = Pinyin;
    }
    public String getPinyin(){
        return this.Pinyin;
    }
    public void setReasonType(int ReasonType){
        this.ReasonType = ReasonType;
    }
    public int getReasonType(){
        return this.ReasonType;
    }
    public void setState(byte State){
        this.State = State;
    }
    public byte getState(){
        return this.State;
    }
    public void setReadType(String ReadType){
        this.ReadType = ReadType;
    }
    public String getReadType(){
        return this.ReadType;
    }
    public void setRecordCount(String RecordCount){
        this.RecordCount = RecordCount;
    }
    public String getRecordCount(){
        return this.RecordCount;
    }
    public void setFirstClassSchool(String FirstClassSchool){
        this.FirstClassSchool = FirstClassSchool;
    }
    public String getFirstClassSchool(){
        return this.FirstClassSchool;
    }
    public void setAggregations(ArrayList<Aggregations> Aggregations){
        this.Aggregations = Aggregations;
    }
    public ArrayList<Aggregations> getAggregations(){
        return this.Aggregations;
    }
    public void setExtendData(HashMap<String,String> ExtendData){
        this.ExtendData = ExtendData;
    }
    public HashMap<String,String> getExtendData(){
        return this.ExtendData;
    }
    public void setWebsite(String Website){
        this.Website = Website;
    }
    public String getWebsite(){
        return this.Website;
    }
    public void setHideDepartmentNav(String HideDepartmentNav){
        this.HideDepartmentNav = HideDepartmentNav;
    }
    public String getHideDepartmentNav(){
        return this.HideDepartmentNav;
    }
    public void setTotalContentCount(String TotalContentCount){
        this.TotalContentCount = TotalContentCount;
    }
    public String getTotalContentCount(){
        return this.TotalContentCount;
    }
    public void setIsDeleted(String IsDeleted){
        this.IsDeleted = IsDeleted;
    }
    /**
     * Same string-to-boolean conversion as getIsSynchronized, applied to IsDeleted.
     */
    public boolean getIsDeleted(){
        return ParseUtils.getBoolean(this.IsDeleted);
    }
    public void setIsOrganizatoin(String IsOrganizatoin){
        this.IsOrganizatoin = IsOrganizatoin;
    }
    /**
     * Converts IsOrganizatoin the same way. The accessor name keeps the field's spelling.
     */
    public boolean getIsOrganizatoin(){
        return ParseUtils.getBoolean(this.IsOrganizatoin);
    }
    public void setFax(String Fax){
        this.Fax = Fax;
    }
    public String getFax(){
        return this.Fax;
    }
    public void setPinYin(String PinYin){
        this.PinYin = PinYin;
    }
    public String getPinYin(){
        return this.PinYin;
    }
    public void setValidateCodeCount(int ValidateCodeCount){
        this.ValidateCodeCount = ValidateCodeCount;
    }
    public int getValidateCodeCount(){
        return this.ValidateCodeCount;
    }
    public void setSchoolNature(String SchoolNature){
        this.SchoolNature = SchoolNature;
    }
    public String getSchoolNature(){
        return this.SchoolNature;
    }
    public void setSchoolLevel(String SchoolLevel){
        this.SchoolLevel = SchoolLevel;
    }
    public String getSchoolLevel(){
        return this.SchoolLevel;
    }
    public void setTopContents(ArrayList<Content> TopContents){
        this.TopContents = TopContents;
    }
    public ArrayList<Content> getTopContents(){
        return this.TopContents;
    }
    public void setIsContentProvider(String IsContentProvider){
        this.IsContentProvider = IsContentProvider;
    }
    /**
     * Converts IsContentProvider through ParseUtils.getBoolean. IsPartner, by contrast, has a
     * plain String getter.
     */
    public boolean getIsContentProvider(){
        return ParseUtils.getBoolean(this.IsContentProvider);
    }


    /**
     * Always uses GET and parses a successful body as BaseResponse<DataList<BoughtOrg>>. tag is
     * passed through untouched to ApiClient for the request.
     */
    public static BaseResponse<DataList<BoughtOrg>> getBoughtOrg(Object tag, String externalId, long id,StringCallback callback) {

        try {
            HttpParams params = new HttpParams();
            // An id of 0 is treated as absent and left out. With id=0 and externalId="abc", only
            // externalId goes out beside the fixed parameters. With id=42 and externalId="", only
            // id does.
            if(id!=0){
                params.put("id", id);
            }
            // Only the exact empty string is skipped. Any other value, null included, reaches
            // params.put, so a caller wanting no externalId filter passes "".
            if(!"".equals(externalId)){
                params.put("externalId", externalId);
            }
            // The request URL is always BaseUrl.API_BASE_URL, so the endpoint is chosen only
            // through this ApiName value.
            params.put("ApiName", "/v1/api/content2/bought-org");
            // System parameters go in after the business parameters, and the token is computed
            // from the set built so far. A new parameter must be put before getToken, or getToken
            // will not see it.
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            // Token is put last, so the params given to getToken never already contain a Token
            // entry.
            params.put("Token", token);
            // A null callback selects the blocking path that can return a parsed result. Any other
            // callback sends the request asynchronously, and this method falls through to return
            // null.
            if (callback == null) {
                Response response = ApiClient.get(tag,BaseUrl.API_BASE_URL, params);
                // An unsuccessful response is closed here because the next check will not read it.
                // A successful body is read once by string(), which consumes it.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // The anonymous TypeToken subclass keeps the nested generic type at runtime,
                    // so Gson can build DataList<BoughtOrg> instead of losing the element type.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<BoughtOrg>>>() {}.getType());
                }
            } else {
                // In callback mode the outcome, success or failure, reaches only the callback. The
                // caller's return value is null either way.
                ApiClient.get(tag,BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            // An IOException raised inside the try is printed and swallowed, so it surfaces to the
            // caller only as a null return.
            e.printStackTrace();
        }
        // Null here covers callback mode, a null response, an unsuccessful status and a caught
        // IOException. The return value alone cannot tell these apart.
        return null;
    }


    /**
     * @param isPartner 	是否为合作机构
     * @param firstClassSchool
     * @param openTime
     * @param abstractText
     * @param storeAuditStatus 	申买卖商审核状态
     * @param rocommendLimit  	荐购账号数
     * @param RecommendReminder 荐购提醒
     * @param recommendStrategyId   荐购策略id
     * @param callback
     * @return
     */
    public static BaseResponse update(Object tag, String organizationId, String externalId, String appId, int productId, String title, int type, String address, String contactPerson, String mobileNumber, String email, String province, String remark, String  fax,  String website,  String logo, int isPartner,int firstClassSchool, String openTime, long recommendStrategyId,String publishType, String abstractText, int storeAuditStatus, int rocommendLimit,
                                      String RecommendReminder, StringCallback callback) {
        // Posts every argument unconditionally, so empty strings and zero numbers are sent as real
        // values. isPartner and firstClassSchool are ints here but Strings in create.
        try {
            HttpParams params = new HttpParams();
            params.put("organizationId", organizationId);
            params.put("externalId", externalId);
            params.put("appId", appId);
            params.put("productId", productId);
            params.put("title", title);
            params.put("type", type);
            params.put("address", address);
            params.put("contactPerson", contactPerson);
            params.put("mobileNumber", mobileNumber);
            params.put("email", email);
            params.put("province", province);
            params.put("remark", remark);
            params.put("fax", fax);
            params.put("website", website);
            params.put("logo", logo);
            // The wire keys are the literals, not the Java parameter names. Keys such as
            // IsPartner, RocommendLimit and RecommendReminder keep their capitals next to
            // lowerCamel keys, and editing a literal changes what is sent.
            params.put("IsPartner", isPartner);
            params.put("firstClassSchool", firstClassSchool);
            params.put("openTime", openTime);
            params.put("recommendStrategyId", recommendStrategyId);
            params.put("publishType", publishType);
            // abstract is a reserved word in Java, so the value comes in as abstractText and only
            // takes the key abstract here.
            params.put("abstract", abstractText);
            params.put("storeAuditStatus", storeAuditStatus);
            params.put("RocommendLimit", rocommendLimit);
            params.put("RecommendReminder", RecommendReminder);
            params.put("ApiName", "/v1/api/organization/update");
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            if (callback == null) {
                // The blocking path posts and gets back an okhttp3 Response synchronously. It
                // reads the body on the calling thread.
                Response response = ApiClient.post(tag,BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // The raw BaseResponse type gives Gson no payload type, so any data in the
                    // reply is not turned into a model class.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {}.getType());
                }
            } else {
                ApiClient.post(tag,BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 创建机构
     * @param tag
     * @param title
     * @param type
     * @param externalId
     * @param address
     * @param contactPerson
     * @param mobileNumber
     * @param email
     * @param province
     * @param remark
     * @param fax
     * @param website
     * @param isContentProvider
     * @param isOrganizatoin
     * @param logo
     * @param account
     * @param cardNo
     * @param bankOfDeposit
     * @param abstractText
     * @param publishType
     * @param firstClassSchool
     * @param isPartner
     * @param collegesNumber
     * @param telephone
     * @param shoolLevel
     * @param schoolNature
     * @param schoolScope
     * @param appId
     * @param recommendStrategyId
     * @param callback
     * @return
     */
    public static BaseResponse<Integer> create(Object tag, String title, int type, String externalId, String address, String contactPerson, String mobileNumber, String email, String province, String remark,String  fax,
                                               String website, String isContentProvider, String isOrganizatoin, String logo, String account, String cardNo, String bankOfDeposit, String abstractText, String publishType, String firstClassSchool,
                                               String isPartner, String collegesNumber,String telephone, int shoolLevel, int schoolNature, int schoolScope, String appId, long recommendStrategyId, StringCallback callback) {
        // Posts a new organization and parses the reply as BaseResponse<Integer>, so the data of a
        // successful reply is read as an integer. isContentProvider, isOrganizatoin, isPartner and
        // firstClassSchool travel as Strings here.
        try {
            HttpParams params = new HttpParams();
            params.put("title", title);
            params.put("type", type);
            params.put("externalId", externalId);
            params.put("address", address);
            params.put("contactPerson", contactPerson);
            params.put("mobileNumber", mobileNumber);
            params.put("email", email);
            params.put("province", province);
            params.put("remark", remark);
            params.put("fax", fax);
            params.put("website", website);
            params.put("isContentProvider", isContentProvider);
            params.put("isOrganizatoin", isOrganizatoin);
            params.put("logo", logo);
            params.put("account", account);
            params.put("cardNo", cardNo);
            params.put("bankOfDeposit", bankOfDeposit);
            params.put("abstract", abstractText);
            params.put("publishType", publishType);
            params.put("firstClassSchool", firstClassSchool);
            params.put("isPartner", isPartner);
            params.put("collegesNumber", collegesNumber);
            params.put("telephone", telephone);
            // Sent under the literal shoolLevel. schoolNature and schoolScope go with it as ints,
            // although the SchoolLevel, SchoolNature and SchoolScope fields of this class are
            // Strings.
            params.put("shoolLevel", shoolLevel);
            params.put("schoolNature", schoolNature);
            params.put("schoolScope", schoolScope);
            params.put("appId", appId);
            // The key is capitalised here as RecommendStrategyId but lowerCamel as
            // recommendStrategyId in update. Each literal is sent exactly as written.
            params.put("RecommendStrategyId", recommendStrategyId);
            params.put("ApiName", "/v1/api/organization/create");
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            if (callback == null) {
                Response response = ApiClient.post(tag,BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // A failed parse or a non-success reply never reaches the caller as an
                    // exception. The caller only sees the returned object or null.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Integer>>() {}.getType());
                }
            } else {
                ApiClient.post(tag,BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * 根据机构外部id找到机构信息
     *
     * @param tag
     * @param organizationId 机构外部id
     * @param callback
     * @return
     */
    public static BaseResponse<Organization> getOrganization(Object tag,String organizationId, StringCallback callback) {
        // GET lookup of a single organization. The argument named organizationId is sent under the
        // key organizationExternalId, so it carries the external id rather than the numeric Id.
        try {
            HttpParams params = new HttpParams();
            params.put("organizationExternalId", organizationId);
            params.put("ApiName", "/v1/api/organization/get-organization");
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            if (callback == null) {
                Response response = ApiClient.get(tag,BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // The body becomes one Organization, which may itself hold a nested
                    // OrganizationInfo.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Organization>>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag,BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }




    /**
     *     删除数据
     * @param tag
     * @param OrganizationIds	机构Id，多个用“,”隔开
     * @param ExternalIds		机构外部id，多个用“,”隔开
     * @param AppId
     * @param callback
     * @return
     */
    public static BaseResponse delete(Object tag,String OrganizationIds,String ExternalIds,String AppId,StringCallback callback){
        // Posts both id lists and appId together, and this method does not check that either list
        // is non-empty. The caller joins several ids beforehand, for example "3,7,9", and the
        // string is sent unchanged.
        try {
            HttpParams params = new HttpParams();
            params.put("organizationIds", OrganizationIds);
            params.put("externalIds", ExternalIds);
            params.put("appId", AppId);
            params.put("ApiName", "/v1/api/organization/delete");
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            if (callback == null) {
                Response response = ApiClient.post(tag,BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // Like update, it parses into the raw BaseResponse, so only the response
                    // object itself, without a typed payload, reaches the caller.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag,BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }


    /**
     * 内容提供商列表
     * @param contentProviderType
     * @param contentProviderId
     * @param keyword
     * @param callback
     * @return
     */
    public static BaseResponse<DataList<Organization>> contentProviderList(Object tag,
                                                               String contentProviderType, String contentProviderId,
                                                               String keyword, StringCallback callback) {

        // Uses the same provider-resource-list ApiName as getProviderResourceList, but sends a
        // keyword and no ps, cp or count. Both parse to BaseResponse<DataList<Organization>>.
        try {
            HttpParams params = new HttpParams();
            params.put("contentProviderType", contentProviderType);
            params.put("contentProviderId", contentProviderId);
            params.put("keyword", keyword);
            params.put("ApiName", "/v1/api/organization/provider-resource-list");
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            if (callback == null) {
                Response response = ApiClient.get(tag,BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Organization>>>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag,BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }




    /**
     *   根据机构ID获取资源所有分类及数量
     *
     * @param HierarchyName
     * @param OrganizationId
     * @param callback
     * @return
     */
    public static BaseResponse<ArrayList<Organization>> resourceCategoryCount(Object tag,String HierarchyName,String OrganizationId,StringCallback callback){
        // Parses into a bare ArrayList<Organization> rather than a DataList. A successful reply's
        // data must therefore be a JSON array of organization objects for the TypeToken to fit.
        try {
            HttpParams params = new HttpParams();
            params.put("hierarchyName", HierarchyName);
            params.put("organizationId", OrganizationId);
            params.put("ApiName", "/v1/api/organization/resource-category-count");
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            if (callback == null) {
                Response response = ApiClient.get(tag,BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<ArrayList<Organization>>>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag,BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }



    /**
     * Sends only the fixed parameters. This ApiName has no leading slash and no /v1/api prefix,
     * and it is sent exactly as written.
     */
    public static BaseResponse<DataList<Organization>> getOrganizations(Object tag, StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            params.put("ApiName", "Organization/GetOrganizations");
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            if (callback == null) {
                Response response = ApiClient.get(tag,BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Organization>>>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag,BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The title is put under organizationTitle without trimming or a null check, so whatever
     * string the caller gives goes out.
     */
    public static BaseResponse<DataList<Organization>> getOrgByTitle(Object tag,String organizationTitle, StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            params.put("organizationTitle", organizationTitle);
            params.put("ApiName", "Organization/GetOrgByTitle");
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            if (callback == null) {
                Response response = ApiClient.get(tag,BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Organization>>>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag,BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same shape as getOrgByTitle, with collegesNumber as the only business key. It is a String,
     * matching the CollegesNumber field type.
     */
    public static BaseResponse<DataList<Organization>> getOrgBycollegesNumber(Object tag,String collegesNumber, StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            params.put("collegesNumber", collegesNumber);
            params.put("ApiName", "Organization/GetOrgBycollegesNumber");
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            if (callback == null) {
                Response response = ApiClient.get(tag,BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Organization>>>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag,BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * ps comes before cp in this signature, but list takes cp before ps. Positional callers must
     * follow each signature, or the two values swap. All three ints are sent even when 0.
     */
    public static BaseResponse<DataList<Organization>> getProviderResourceList(Object tag,int ps, int cp, int count, String contentProviderId, String contentProviderType,
                                                                               StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            params.put("ps", ps);
            params.put("cp", cp);
            params.put("count", count);
            params.put("contentProviderId", contentProviderId);
            params.put("contentProviderType", contentProviderType);
            params.put("ApiName", "/v1/api/organization/provider-resource-list");
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            if (callback == null) {
                Response response = ApiClient.get(tag,BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Organization>>>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag,BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Differs from getOrganization only by letter case. It sends a location string to the
     * organization-location path and parses a bare ArrayList<Organization>.
     */
    public static BaseResponse<ArrayList<Organization>> getorganization(Object tag,String location,StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            params.put("location", location);
            params.put("ApiName", "/v1/api/organization-location/getorganization");
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            if (callback == null) {
                Response response = ApiClient.get(tag,BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<ArrayList<Organization>>>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag,BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Longitude and latitude are Strings and are sent unchanged, with no numeric parsing or range
     * check here. A successful reply is parsed as a single Organization.
     */
    public static BaseResponse<Organization>  getOne(Object tag,String longitude,String latitude,StringCallback callback){

        try {
            HttpParams params = new HttpParams();
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            params.put("ApiName", "/v1/api/organization-location/get-one");
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            if (callback == null) {
                Response response = ApiClient.get(tag,BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Organization>>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag,BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * organizationId, externalId and getCategory are all put without checks, so null or empty
     * values are handed to params.put as they are.
     */
    public static BaseResponse<Organization> detail(Object tag,String organizationId, String externalId, String getCategory,  StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            params.put("organizationId", organizationId);
            params.put("externalId", externalId);
            params.put("getCategory", getCategory);
            params.put("ApiName", "/v1/api/organization/detail");
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            if (callback == null) {
                Response response = ApiClient.get(tag,BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Organization>>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag,BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;


    }
    /**
     * Same as detail except that the identifier goes under the key id instead of organizationId,
     * and the ApiName is detail-for-cmr.
     */
    public static BaseResponse<Organization> detailForCmr(Object tag,String id, String externalId, String getCategory,  StringCallback callback){

        try {
            HttpParams params = new HttpParams();
            params.put("id", id);
            params.put("externalId", externalId);
            params.put("getCategory", getCategory);
            params.put("ApiName", "/v1/api/organization/detail-for-cmr");
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            if (callback == null) {
                Response response = ApiClient.get(tag,BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Organization>>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag,BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Posted rather than sent by GET, unlike the other lookups that parse into
     * ArrayList<Organization>. Its ApiName also lies outside /v1/api.
     */
    public static BaseResponse<ArrayList<Organization>> aqrGroups(Object tag,String query,  StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            params.put("query", query);
            params.put("ApiName", "/AggregationSearch/AqrGroups");
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            if (callback == null) {
                // The blocking branch uses ApiClient.post, matching the callback branch below.
                // Both branches must use the same method for the two modes to hit the endpoint the
                // same way.
                Response response = ApiClient.post(tag,BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<ArrayList<Organization>>>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag,BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * CategoryId keeps a capitalised key while type stays lowercase. A successful reply is parsed
     * as one Organization, not a list.
     */
    public static BaseResponse<Organization> getOrganizationByCategoryId(Object tag,String CategoryId,String type,  StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            params.put("CategoryId", CategoryId);
            params.put("type", type);
            params.put("ApiName", "Organization/GetOrganizationByCategoryId");
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            if (callback == null) {
                Response response = ApiClient.get(tag,BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Organization>>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag,BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Sends the same organizationExternalId key as getOrganization, plus returnDefault and
     * location, all as Strings and all without checks.
     */
    public static BaseResponse<Organization> getOrganization2(Object tag,String organizationExternalId, String returnDefault, String location,  StringCallback callback){

        try {
            HttpParams params = new HttpParams();
            params.put("organizationExternalId", organizationExternalId);
            params.put("returnDefault", returnDefault);
            params.put("location", location);
            params.put("ApiName", "/v1/api/organization/get-organization2");
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            if (callback == null) {
                Response response = ApiClient.get(tag,BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Organization>>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag,BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Puts all twelve paging and filter values by GET without checking any of them. Every String,
     * even null, and every int, even 0, is handed to params.put.
     */
    public static BaseResponse<DataList<Organization>> list(Object tag,int cp, int ps, String keyword, int productId, String isContentProvider, String isOrganization,
                                            String contentProviderType, String alphabet, String firstAlphabet, String getManager, String getPromotionCodeCount,
                                            String location, StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            params.put("cp", cp);
            params.put("ps", ps);
            params.put("keyword", keyword);
            params.put("productId", productId);
            params.put("isContentProvider", isContentProvider);
            params.put("isOrganization", isOrganization);
            params.put("contentProviderType", contentProviderType);
            params.put("alphabet", alphabet);
            params.put("firstAlphabet", firstAlphabet);
            params.put("getManager", getManager);
            params.put("getPromotionCodeCount", getPromotionCodeCount);
            params.put("location", location);
            params.put("ApiName", "/v1/api/organization/list");
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            if (callback == null) {
                Response response = ApiClient.get(tag,BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // Parsed as DataList<Organization>, the same payload type as search, listByIp
                    // and getOrganizations, so one result handler can serve all of them.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Organization>>>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag,BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Holds no business parameters: params carry only ApiName, the system parameters and Token.
     * Nothing passed to this method narrows the result.
     */
    public static BaseResponse<DataList<Organization>> listByIp(Object tag, StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            params.put("ApiName", "/v1/api/organization/list-by-ip");
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            if (callback == null) {
                Response response = ApiClient.get(tag,BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Organization>>>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag,BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }
    /**
     * Same fixed-parameter request as listByIp, but to a userinfo path. It parses a bare ArrayList
     * instead of a DataList.
     */
    public static BaseResponse<ArrayList<Organization>> userOrganizationList(Object tag,StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            params.put("ApiName", "/v1/api/userinfo/user-organization-list");
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            if (callback == null) {
                Response response = ApiClient.get(tag,BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<ArrayList<Organization>>>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag,BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * The key here is keywords, plural, while list and contentProviderList send keyword.
     */
    public static BaseResponse<DataList<Organization>> search(Object tag,String keywords, StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            params.put("keywords", keywords);
            params.put("ApiName", "/v1/api/organization/search");
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            if (callback == null) {
                Response response = ApiClient.get(tag,BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Organization>>>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag,BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * organizationId and productId are longs here, while list takes productId as an int and the
     * ProductId field is an int. A value such as 3000000000, above Integer.MAX_VALUE, fits only
     * this call. startTime and endTime are passed through as Strings.
     */
    public static BaseResponse<DataList<Organization>> statistic(Object tag,int StatisticType, long OrganizationId, String StartTime, String EndTime, long ProductId,StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            params.put("statisticType", StatisticType);
            params.put("organizationId", OrganizationId);
            params.put("startTime", StartTime);
            params.put("endTime", EndTime);
            params.put("productId", ProductId);
            params.put("ApiName", "/v1/api/organization/statistic");
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            if (callback == null) {
                Response response = ApiClient.get(tag,BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<Organization>>>() {
                    }.getType());
                }
            } else {
                ApiClient.get(tag,BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * account and password are posted as ordinary parameters beside both id forms. Like every
     * other parameter, they are put before getToken is called.
     */
    public static BaseResponse organizationRegister(Object tag,String account, String password, String organizationId, String externalId,StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            params.put("account", account);
            params.put("password", password);
            params.put("organizationId", organizationId);
            params.put("externalId", externalId);
            params.put("ApiName", "/v1/api/organization/register");
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            if (callback == null) {
                Response response = ApiClient.post(tag,BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag,BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }
    /**
     * organizationId is a long here but a String in update and organizationRegister, so callers
     * convert according to each signature.
     */
    public static BaseResponse managerCancel(Object tag,long organizationId, String externalId, StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            params.put("organizationId", organizationId);
            params.put("externalId", externalId);
            params.put("ApiName", "/v1/api/organization/cancel");
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            if (callback == null) {
                Response response = ApiClient.post(tag,BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag,BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * The key organizationid is all lower case, unlike the organizationId keys elsewhere. The
     * request is always posted, whether blocking or with a callback.
     */
    public static BaseResponse importUser(Object tag, long organizationid, int socialStatus, File file,StringCallback callback){
        try {
            HttpParams params = new HttpParams();
            params.put("organizationid", organizationid);
            params.put("socialStatus", socialStatus);
            // The File object is put into the same HttpParams as the text values. This method does
            // not check that the file exists or can be read before the request is built.
            params.put("file", file);
            params.put("ApiName", "/v1/api/organization/import-user");
            ApiClient.setSystemParameters(params);
            String token = ApiClient.getToken(params);
            params.put("Token", token);
            if (callback == null) {
                Response response = ApiClient.post(tag,BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag,BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // As in every method here, null means callback mode or a failed or unsuccessful blocking
        // call. An upload's result is only visible through a non-null return or the callback.
        return null;

    }
}
