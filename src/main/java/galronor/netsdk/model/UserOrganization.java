/*
 * Holds a user's profile together with the organization it belongs to, and offers static calls
 * that change, create (bind) and update it on the server. Each call fills a fresh HttpParams with
 * its arguments and an ApiName path, lets ApiClient add system parameters and appends a Token from
 * ApiClient.getToken over that set. It then posts to BaseUrl.API_BASE_URL. A null callback makes
 * the call block and parse the body through ParseUtils.fromJson; otherwise the callback receives
 * the result and the method returns null. change and update parse a payload typed as this class,
 * while create parses a raw BaseResponse.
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
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

/**
 * 用户组织信息 user organization information
 */
public class UserOrganization implements Serializable {
    /*地址 Address  */
    private String Address;
    /*年龄 Age  */
    private String Age;
    /*生日Birthday  */
    private String Birthday;
    private String BusinessDirection;
    private String CreateTime;
    private String DepartmentName;
    private String Education;
    private String Email;
    private String ExternalId;
    private String Grade;
    /* 编号 ID  */
    private long Id;
    /*初始密码  */
    private String InitialPassword;
    /*是否删除  */
    private String IsDeleted;
    /*是否已同步  */
    private String IsSynchronized;
    /**
     * IsUnified stays a plain string with a string getter, unlike IsDeleted and IsSynchronized,
     * whose getters convert to boolean.
     */
    private String IsUnified;
    /*座机号码  */
    private String LandlineNumber;
    /*上次登录IP  */
    private String LastLoginIp;
    /*上次登录时间  */
    private String LastLoginTime;
    /*登录次数  */
    private String LoginTimes;
    /*手机号  */
    private String MobileNumber;
    private String NickName;
    /**
     * The field shares its name with its type Organization. In this class a bare Organization in
     * an expression means the field, because Java resolves such a name to the variable first.
     */
    private Organization Organization;
    private String Preference;
    private String Profession;
    private String ProfessionalField;
    private String RealName;
    private String RegisterSource;
    private String SchoolName;
    private String SchoolYear;
    private String Secret;
    private String Sex;
    private String SocialStatus;
    private String SocialStatusNumber;
    /*状态  */
    private byte State;
    /*同步时间  */
    private String SynchronizedTime;
    /*当前登录IP  */
    private String ThisLoginIp;
    /*当前登录时间  */
    private String ThisLoginTime;
    /**
     * UserClass, UserType and Visible are free strings, and this class checks no set of allowed
     * values for them.
     */
    private String UserClass;
    private String UserFace;
    private String UserType;
    private String Visible;

    /**
     * 修改用户组织信息。 Change the user's organization.
     *
     * @param tag            此次调用的唯一标识 The unique identification of this call
     * @param organizationId 组织编号。 organization Id
     * @param callback       回调对象；为null时同步请求 Callback object; the request is synchronous when null
     * @return 同步请求成功时返回解析的响应，否则返回null
     * The parsed response of a successful synchronous request, otherwise null.
     */
    public static BaseResponse<UserOrganization> change(Object tag, long organizationId,
                                                        StringCallback callback) {
        try {
            // Only the target organization id is sent, as a primitive long, so the method cannot
            // signal absence; a caller passing 0 sends 0.
            HttpParams paras = new HttpParams();
            paras.put("organizationId", organizationId);
            // The endpoint path rides in the parameter set as ApiName. The URL itself is the
            // shared BaseUrl.API_BASE_URL for every call here.
            paras.put("ApiName", "/v1/api/user-organization/change");
            ApiClient.setSystemParameters(paras);
            // Must follow every put above and setSystemParameters, because getToken is given the
            // finished set and a parameter added later was not part of it.
            paras.put("Token", ApiClient.getToken(paras));

            if (callback == null) {
                // This blocking POST is the only branch that can return a result.
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, paras);
                // A non-success response is closed unread to free its connection, and the method
                // then returns null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // Parsed as BaseResponse of UserOrganization, so the payload is mapped onto
                    // this class. The anonymous TypeToken subclass keeps that generic type
                    // available to Gson at runtime, and string() also closes the body.
                    return ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse<UserOrganization>>() {
                            }.getType());
                }
            } else {
                // This is the asynchronous POST: the StringCallback gets the raw text and this
                // method returns null at once.
                ApiClient.post(tag, BaseUrl.API_BASE_URL, paras, callback);
            }
        } catch (IOException e) {
            // Request or read failures are printed and turn into the same null return as a failed
            // or asynchronous call.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建（绑定）用户组织信息。 Create (bind) the user's organization.
     *
     * @param tag            此次调用的唯一标识 The unique identification of this call
     * @param bindType       绑定类型。
     * @param organizationId 组织编号。 organization Id
     * @param code           加入码。 join code
     * @param location       位置。 location
     * @param callback       回调对象；为null时同步请求 Callback object; the request is synchronous when null
     * @return 同步请求成功时返回解析的响应，否则返回null The parsed response of a successful synchronous request, otherwise null.
     */
    public static BaseResponse create(Object tag, int bindType, long organizationId, String code,
                                      String location, StringCallback callback) {
        try {
            HttpParams paras = new HttpParams();
            // No check of bindType, code or location happens here. Each is put as given, and a
            // null code or location is handed to HttpParams unchanged.
            paras.put("bindType", bindType);
            paras.put("organizationId", organizationId);
            paras.put("code", code);
            paras.put("location", location);
            paras.put("ApiName", "/v1/api/user-organization/create");
            ApiClient.setSystemParameters(paras);
            paras.put("Token", ApiClient.getToken(paras));

            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, paras);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // Unlike change and update, the response is parsed as a raw BaseResponse, so
                    // its payload carries no UserOrganization type.
                    return ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse>() {
                            }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, paras, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 修改用户所在地理位置。 Modify the user's geolocation.
     *
     * @param tag       此次调用的唯一标识 The unique identification of this call
     * @param longitude 地理坐标经度值。 Geographic coordinate longitude value
     * @param latitude  地理坐标纬度值。 Geographic coordinate latitude value
     * @param callback  回调对象；为null时同步请求 Callback object; the request is synchronous when null
     * @return 同步请求成功时返回解析的响应，否则返回null The parsed response of a successful synchronous request, otherwise null.
     */
    public static BaseResponse<UserOrganization> update(Object tag, double longitude,
                                                        double latitude, StringCallback callback) {
        try {
            HttpParams paras = new HttpParams();
            // Longitude is put before latitude under separate keys. Both arguments are double, so
            // a call site that swaps them still compiles and sends swapped coordinates; for
            // example, update(tag, 116.4, 39.9, null) sends longitude 116.4 and latitude 39.9.
            paras.put("longitude", longitude);
            paras.put("latitude", latitude);
            paras.put("ApiName", "/v1/api/user-organization/update");
            ApiClient.setSystemParameters(paras);
            paras.put("Token", ApiClient.getToken(paras));

            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, paras);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(),
                            new TypeToken<BaseResponse<UserOrganization>>() {
                            }.getType());
                }
            } else {
                // With a callback the POST runs asynchronously and the result is reported through
                // it. The null return here says nothing about whether the update happened.
                ApiClient.post(tag, BaseUrl.API_BASE_URL, paras, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getAddress() {
        return Address;
    }

    public String getAge() {
        return Age;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getBusinessDirection() {
        return BusinessDirection;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public String getEducation() {
        return Education;
    }

    public String getEmail() {
        return Email;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public String getGrade() {
        return Grade;
    }

    /**
     * Id is a primitive long, so an instance whose Id was never set reads 0.
     */
    public long getId() {
        return Id;
    }

    public String getInitialPassword() {
        return InitialPassword;
    }

    /**
     * Converts the stored string on every call through ParseUtils.getBoolean, so a later
     * setIsDeleted shows at once. The raw text cannot be read from outside.
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(IsDeleted);
    }

    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(IsSynchronized);
    }

    public String getIsUnified() {
        return IsUnified;
    }

    public String getLandlineNumber() {
        return LandlineNumber;
    }

    public String getLastLoginIp() {
        return LastLoginIp;
    }

    public String getLastLoginTime() {
        return LastLoginTime;
    }

    /**
     * LoginTimes is a count held as a string, so parse it before comparing or adding.
     */
    public String getLoginTimes() {
        return LoginTimes;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public String getNickName() {
        return NickName;
    }

    public Organization getOrganization() {
        return Organization;
    }

    public String getPreference() {
        return Preference;
    }

    public String getProfession() {
        return Profession;
    }

    public String getProfessionalField() {
        return ProfessionalField;
    }

    public String getRealName() {
        return RealName;
    }

    public String getRegisterSource() {
        return RegisterSource;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public String getSchoolYear() {
        return SchoolYear;
    }

    public String getSecret() {
        return Secret;
    }

    public String getSex() {
        return Sex;
    }

    public String getSocialStatus() {
        return SocialStatus;
    }

    public String getSocialStatusNumber() {
        return SocialStatusNumber;
    }

    /**
     * State is held as a byte, so only values from -128 to 127 fit. A larger number cast to byte
     * wraps; for example, (byte) 200 becomes -56.
     */
    public byte getState() {
        return State;
    }

    public String getSynchronizedTime() {
        return SynchronizedTime;
    }

    public String getThisLoginIp() {
        return ThisLoginIp;
    }

    public String getThisLoginTime() {
        return ThisLoginTime;
    }

    public String getUserClass() {
        return UserClass;
    }

    public String getUserFace() {
        return UserFace;
    }

    public String getUserType() {
        return UserType;
    }

    public String getVisible() {
        return Visible;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setAge(String Age) {
        this.Age = Age;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    public void setBusinessDirection(String BusinessDirection) {
        this.BusinessDirection = BusinessDirection;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setDepartmentName(String DepartmentName) {
        this.DepartmentName = DepartmentName;
    }

    public void setEducation(String Education) {
        this.Education = Education;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setExternalId(String ExternalId) {
        this.ExternalId = ExternalId;
    }

    public void setGrade(String Grade) {
        this.Grade = Grade;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setInitialPassword(String InitialPassword) {
        this.InitialPassword = InitialPassword;
    }

    /**
     * Takes text although getIsDeleted returns boolean. A value read back through the getter must
     * be turned into a string before it can be set again.
     */
    public void setIsDeleted(String IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public void setIsSynchronized(String IsSynchronized) {
        this.IsSynchronized = IsSynchronized;
    }

    public void setIsUnified(String IsUnified) {
        this.IsUnified = IsUnified;
    }

    public void setLandlineNumber(String LandlineNumber) {
        this.LandlineNumber = LandlineNumber;
    }

    public void setLastLoginIp(String LastLoginIp) {
        this.LastLoginIp = LastLoginIp;
    }

    public void setLastLoginTime(String LastLoginTime) {
        this.LastLoginTime = LastLoginTime;
    }

    public void setLoginTimes(String LoginTimes) {
        this.LoginTimes = LoginTimes;
    }

    public void setMobileNumber(String MobileNumber) {
        this.MobileNumber = MobileNumber;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    /**
     * Keeps the caller's object itself, so later changes to it show through getOrganization.
     */
    public void setOrganization(Organization Organization) {
        this.Organization = Organization;
    }

    public void setPreference(String Preference) {
        this.Preference = Preference;
    }

    public void setProfession(String Profession) {
        this.Profession = Profession;
    }

    public void setProfessionalField(String ProfessionalField) {
        this.ProfessionalField = ProfessionalField;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public void setRegisterSource(String RegisterSource) {
        this.RegisterSource = RegisterSource;
    }

    public void setSchoolName(String SchoolName) {
        this.SchoolName = SchoolName;
    }

    public void setSchoolYear(String SchoolYear) {
        this.SchoolYear = SchoolYear;
    }

    public void setSecret(String Secret) {
        this.Secret = Secret;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public void setSocialStatus(String SocialStatus) {
        this.SocialStatus = SocialStatus;
    }

    public void setSocialStatusNumber(String SocialStatusNumber) {
        this.SocialStatusNumber = SocialStatusNumber;
    }

    /**
     * Accepts only a byte. Callers holding an int must cast, which wraps values outside -128 to
     * 127 instead of failing.
     */
    public void setState(byte State) {
        this.State = State;
    }

    public void setSynchronizedTime(String SynchronizedTime) {
        this.SynchronizedTime = SynchronizedTime;
    }

    public void setThisLoginIp(String ThisLoginIp) {
        this.ThisLoginIp = ThisLoginIp;
    }

    public void setThisLoginTime(String ThisLoginTime) {
        this.ThisLoginTime = ThisLoginTime;
    }

    public void setUserClass(String UserClass) {
        this.UserClass = UserClass;
    }

    public void setUserFace(String UserFace) {
        this.UserFace = UserFace;
    }

    public void setUserType(String UserType) {
        this.UserType = UserType;
    }

    public void setVisible(String Visible) {
        this.Visible = Visible;
    }
}
