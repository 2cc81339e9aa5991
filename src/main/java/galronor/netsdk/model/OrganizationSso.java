/*
 * Holds one school third-party user record as read from the API and offers three static calls that
 * fetch one user, list users and log in through the organization SSO endpoints. Each call builds
 * its own HttpParams, puts the endpoint path in ApiName, lets ApiClient add system parameters, and
 * only then adds a Token computed from those params. With a null callback the call blocks, parses
 * the body with a Gson TypeToken and returns it; with a callback it hands the request to ApiClient
 * and returns null. Flag fields such as IsDeleted, IsSynchronized, IsUnified and Visible are
 * stored as strings and turned into booleans by their getters through ParseUtils.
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
 * 学校三方用户
 */
public class OrganizationSso implements Serializable {

    /**
     * 地址
     */
    private String Address;
    /**
     * 年龄
     */
    private int Age;
    /**
     * 生日
     */
    private String Birthday;
    /**
     * 业务方向
     */
    private String BusinessDirection;
    /**
     * 创建时间
     */
    private String CreateTime;
    /**
     * 部门名称
     */
    private String DepartmentName;
    /**
     * 学历
     */
    private String Education;
    /**
     * 邮箱
     */
    private String Email;
    /**
     * 扩展属性
     */
    private HashMap<String, String> ExtendData;
    /**
     * 外部id
     */
    private String ExternalId;
    /**
     * 年级
     */
    private String Grade;
    /**
     * 主键Id
     */
    private long Id;
    /**
     * 是否已删除
     */
    private String IsDeleted;
    /**
     * 初始密码
     */
    private String InitialPassword;
    /**
     * 是否已同步
     */
    private String IsSynchronized;
    /**
     * 是否统一认证
     */
    private String IsUnified;
    /**
     * 上次登录ip
     */
    private String LastLoginIp;
    /**
     * 上次登录时间
     */
    private String LastLoginTime;
    /**
     * 登录次数
     */
    private int LoginTimes;
    /**
     * 是否为用户唯一标识登录
     */
    private boolean LoginBySocialNumber;
    /**
     * 手机号
     */
    private String MobileNumber;
    /**
     * 昵称
     */
    private String NickName;
    /**
     * 认证Url
     */
    private String OauthUrl;
    /**
     * 组织信息
     */
    private Organization Organization;
    /**
     * 组织id
     */
    private long OrganizationId;
    /**
     * 所属机构
     */
    private Organization OrganizationInfo;
    /**
     * 密码
     */
    private String Password;
    /**
     * 个人偏好
     */
    private HashMap<String, ArrayList<Category>> PersonnalHobby;
    /**
     * 偏好设置
     */
    private String Preference;
    /**
     * 职业
     */
    private String Profession;
    /**
     * 专业领域
     */
    private String ProfessionalField;
    /**
     * 公共参数
     */
    private String PublicParams;
    /**
     * 真实姓名
     */
    private String RealName;
    /**
     * 记录数
     */
    private int RecordCount;
    /**
     * 注册来源
     */
    private String RegisterSource;
    /**
     * 学校名称
     */
    private String SchoolName;
    /**
     * 入学年份
     */
    private String SchoolYear;
    /**
     * 秘钥
     */
    private String Secret;
    /**
     * 性别
     */
    private String Sex;
    /**
     * 唯一标识
     */
    private String SocialStatus;
    /**
     * 唯一标识号码
     */
    private String SocialStatusNumber;
    /**
     * 状态
     */
    private byte State;
    /**
     * 同步时间
     */
    private String SynchronizedTime;
    /**
     * 本次登录ip
     */
    private String ThisLoginIp;
    /**
     * 本次登录时间
     */
    private String ThisLoginTime;
    /**
     * 班级
     */
    private String UserClass;
    /**
     * 用户头像
     */
    private String UserFace;
    /**
     * 用户类型
     */
    private byte UserType;
    /**
     * 验证参数名
     */
    private String ValidationParamName;
    /**
     * 是否可见
     */
    private String Visible;

    /**
     * 获取用户信息
     * @param tag 请求tag
     * @param organizationId id
     * @param organizationSso id类型
     * @param callback 回调函数
     * @return 用户信息
     */
    public static  BaseResponse<OrganizationSso> detail(Object tag, long organizationId, int organizationSso, StringCallback callback) {
        // Any IOException from sending the request or reading its body is caught below, so this
        // method never throws it and the caller only sees a null result.
        try {
            // A new parameter set per call keeps one request's parameters from leaking into
            // another.
            HttpParams params = new HttpParams();
            params.put("id", organizationId);
            // The organizationSso argument is sent under the key IdType, next to the id, so it
            // describes the id rather than being a second id.
            params.put("IdType", organizationSso);
            // The endpoint path travels as the ApiName parameter; every request here goes to the
            // same BaseUrl.API_BASE_URL, and this value is what tells the endpoints apart.
            params.put("ApiName", "/v1/api/organization-sso/detail");
            // Order matters: system parameters must be in place before getToken is called on the
            // same params, so the token is derived from the full set including ApiName, id and
            // IdType; a parameter put after the Token step would not be part of what getToken saw.
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            // A null callback selects the blocking path, which returns the parsed result; a
            // non-null callback selects the asynchronous path, which returns null at once and
            // leaves the response string to the callback.
            if (callback == null) {
                // The blocking get returns an OkHttp Response that may be null, so each check
                // below tests for null first.
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                // A response with a failed status still holds an open body; closing it here
                // releases the connection, and the method then falls through to return null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // ResponseBody.string() reads the whole body and closes it. The anonymous
                    // TypeToken subclass keeps the full generic type
                    // BaseResponse<OrganizationSso>, so Gson builds the nested data as an
                    // OrganizationSso rather than a generic map.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<OrganizationSso>>() {
                    }.getType());
                }
            } else {
                // Nothing is parsed on this path, so the callback receives the raw string and must
                // turn it into BaseResponse<OrganizationSso> itself.
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            // Failures are only printed, so a network error and a failed status both end as a null
            // return.
            e.printStackTrace();
        }
        // Null here means one of four cases: a callback was given, no response came back, the
        // status was not successful, or an IOException occurred. Callers cannot tell these apart
        // from the return value.
        return null;
    }

    /**
     * 获取用户信息列表
     * @param tag 请求tag
     * @param callback 回调函数
     * @return 用户信息列表
     */
    public static BaseResponse<DataList<OrganizationSso>> list(Object tag, int organizationId, int organizationSso, StringCallback callback) {
        // Follows the same blocking or callback split as detail, with the same four cases that
        // lead to null.
        try {
            HttpParams params = new HttpParams();
            // The list endpoint path is sent as ApiName to the same base URL as the other calls.
            params.put("ApiName", "/v1/api/organization-sso/list");
            ApiClient.setSystemParameters(params);
            // As in detail, the Token is computed only after setSystemParameters has filled the
            // params.
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, BaseUrl.API_BASE_URL, params);
                // Closing the body of a failed response releases the connection before null is
                // returned.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // The TypeToken spells out BaseResponse<DataList<OrganizationSso>>, so Gson
                    // builds each list element as an OrganizationSso; a shorter type here would
                    // leave the elements as maps.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<DataList<OrganizationSso>>>() {
                    }.getType());
                }
            } else {
                // The callback gets the unparsed list response and the method returns null.
                ApiClient.get(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            // The error is printed and swallowed, so a failed fetch surfaces only as null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 登录
     * @param tag 请求tag
     * @param organizationSsoId 组织id
     * @param thirdParams 三方参数
     * @param callback 回调函数
     * @return 登录结果
     */
    public static BaseResponse<UserInfo> login(Object tag, long organizationSsoId, String thirdParams, StringCallback callback) {
        // Same blocking or callback split as detail, but sent as a POST.
        try {
            HttpParams params = new HttpParams();
            // The organizationSsoId argument is sent under the key organizationId.
            params.put("organizationId", organizationSsoId);
            // thirdParams goes into the request as one string, exactly as the caller passes it,
            // with no checks here.
            params.put("thirdParams", thirdParams);
            params.put("ApiName", "/v1/api/organization-sso/login");
            ApiClient.setSystemParameters(params);
            // The Token is added last, after the system parameters, so it is derived from the
            // complete login parameter set.
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                // Login uses POST where detail and list use GET; how the params are placed in the
                // request is decided by ApiClient.post.
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // The body is parsed as BaseResponse<UserInfo>, not OrganizationSso, so a
                    // successful login yields a UserInfo.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<UserInfo>>() {
                    }.getType());
                }
            } else {
                // On this path the callback receives the raw login response string and the method
                // returns null.
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null covers the callback path, a missing response, a failed status and an IOException
        // alike.
        return null;
    }

    public String getAddress() {
        return this.Address;
    }

    public int getAge() {
        return this.Age;
    }

    public String getBirthday() {
        return this.Birthday;
    }

    public String getBusinessDirection() {
        return this.BusinessDirection;
    }

    public String getCreateTime() {
        return this.CreateTime;
    }

    public String getDepartmentName() {
        return this.DepartmentName;
    }

    public String getEducation() {
        return this.Education;
    }

    public String getEmail() {
        return this.Email;
    }

    /**
     * Returns the stored map itself, not a copy, so changes made by the caller change this object;
     * it is null until set.
     */
    public HashMap<String, String> getExtendData() {
        return this.ExtendData;
    }

    public String getExternalId() {
        return this.ExternalId;
    }

    public String getGrade() {
        return this.Grade;
    }

    /**
     * Id is a long and stays 0 until a value is set.
     */
    public long getId() {
        return this.Id;
    }

    public String getInitialPassword() {
        return this.InitialPassword;
    }

    /**
     * IsDeleted is kept as a string and converted on every call by ParseUtils.getBoolean, so this
     * getter returns a boolean while its setter takes a String.
     */
    public boolean getIsDeleted() {
        return ParseUtils.getBoolean(this.IsDeleted);
    }

    /**
     * Converted from the stored string on each call, like getIsDeleted.
     */
    public boolean getIsSynchronized() {
        return ParseUtils.getBoolean(this.IsSynchronized);
    }

    /**
     * Converted from the stored string on each call, like getIsDeleted.
     */
    public boolean getIsUnified() {
        return ParseUtils.getBoolean(this.IsUnified);
    }

    public String getLastLoginIp() {
        return this.LastLoginIp;
    }

    public String getLastLoginTime() {
        return this.LastLoginTime;
    }

    public int getLoginTimes() {
        return this.LoginTimes;
    }

    public String getMobileNumber() {
        return this.MobileNumber;
    }

    public String getNickName() {
        return this.NickName;
    }

    public String getOauthUrl() {
        return this.OauthUrl;
    }

    public Organization getOrganization() {
        return this.Organization;
    }

    public long getOrganizationId() {
        return this.OrganizationId;
    }

    public Organization getOrganizationInfo() {
        return this.OrganizationInfo;
    }

    public String getPassword() {
        return this.Password;
    }

    /**
     * Returns the stored map of category lists itself; changing a list through it changes this
     * object.
     */
    public HashMap<String, ArrayList<Category>> getPersonnalHobby() {
        return this.PersonnalHobby;
    }

    public String getPreference() {
        return this.Preference;
    }

    public String getProfession() {
        return this.Profession;
    }

    public String getProfessionalField() {
        return this.ProfessionalField;
    }

    public String getPublicParams() {
        return this.PublicParams;
    }

    public String getRealName() {
        return this.RealName;
    }

    public int getRecordCount() {
        return this.RecordCount;
    }

    public String getRegisterSource() {
        return this.RegisterSource;
    }

    public String getSchoolName() {
        return this.SchoolName;
    }

    public String getSchoolYear() {
        return this.SchoolYear;
    }

    public String getSecret() {
        return this.Secret;
    }

    public String getSex() {
        return this.Sex;
    }

    public String getSocialStatus() {
        return this.SocialStatus;
    }

    public String getSocialStatusNumber() {
        return this.SocialStatusNumber;
    }

    /**
     * State is a byte, so it can only hold values from -128 to 127.
     */
    public byte getState() {
        return this.State;
    }

    public String getSynchronizedTime() {
        return this.SynchronizedTime;
    }

    public String getThisLoginIp() {
        return this.ThisLoginIp;
    }

    public String getThisLoginTime() {
        return this.ThisLoginTime;
    }

    public String getUserClass() {
        return this.UserClass;
    }

    public String getUserFace() {
        return this.UserFace;
    }

    /**
     * UserType is a byte, with the same -128 to 127 range as State.
     */
    public byte getUserType() {
        return this.UserType;
    }

    public String getValidationParamName() {
        return this.ValidationParamName;
    }

    /**
     * Visible is stored as text and becomes a boolean only here, through ParseUtils.getBoolean.
     */
    public boolean getVisible() {
        return ParseUtils.getBoolean(this.Visible);
    }

    /**
     * LoginBySocialNumber is a real boolean field, so unlike the string-backed flags it is
     * returned directly without ParseUtils.
     */
    public boolean isLoginBySocialNumber() {
        return this.LoginBySocialNumber;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setAge(int Age) {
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

    public void setExtendData(HashMap<String, String> ExtendData) {
        this.ExtendData = ExtendData;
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
     * Takes the raw string form; getIsDeleted converts it later, so whatever text is passed is
     * what gets stored.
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

    public void setLastLoginIp(String LastLoginIp) {
        this.LastLoginIp = LastLoginIp;
    }

    public void setLastLoginTime(String LastLoginTime) {
        this.LastLoginTime = LastLoginTime;
    }

    /**
     * Takes a real boolean, unlike the string setters for the other flags.
     */
    public void setLoginBySocialNumber(boolean LoginBySocialNumber) {
        this.LoginBySocialNumber = LoginBySocialNumber;
    }

    public void setLoginTimes(int LoginTimes) {
        this.LoginTimes = LoginTimes;
    }

    public void setMobileNumber(String MobileNumber) {
        this.MobileNumber = MobileNumber;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public void setOauthUrl(String OauthUrl) {
        this.OauthUrl = OauthUrl;
    }

    public void setOrganization(Organization Organization) {
        this.Organization = Organization;
    }

    public void setOrganizationId(long OrganizationId) {
        this.OrganizationId = OrganizationId;
    }

    public void setOrganizationInfo(Organization OrganizationInfo) {
        this.OrganizationInfo = OrganizationInfo;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public void setPersonnalHobby(HashMap<String, ArrayList<Category>> PersonnalHobby) {
        this.PersonnalHobby = PersonnalHobby;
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

    public void setPublicParams(String PublicParams) {
        this.PublicParams = PublicParams;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public void setRecordCount(int RecordCount) {
        this.RecordCount = RecordCount;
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
     * An int must be cast to byte before this call, and the cast wraps: for example, (byte) 200
     * becomes -56.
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

    public void setUserType(byte UserType) {
        this.UserType = UserType;
    }

    public void setValidationParamName(String ValidationParamName) {
        this.ValidationParamName = ValidationParamName;
    }

    /**
     * Stores the text as given; getVisible turns it into a boolean on each read.
     */
    public void setVisible(String Visible) {
        this.Visible = Visible;
    }
}
