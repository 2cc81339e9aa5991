/*
 * Describes one organization EBA entry (title, cover, abstract, shelf state, expiry, sync
 * bookkeeping and user editing details) and offers a static call that fetches the EBA list from
 * the API. getList builds the request parameters and adds the API name, system parameters and a
 * token. It then either blocks on a GET and parses the JSON body, or hands the request to a
 * callback and returns at once. Every path other than a successful blocking call yields null.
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

public class OrganizationEba implements Serializable{

    /**
     * 主键
     */
    private long Id;
    public void setId(long Id) {
        this.Id = Id;
    }
    public long getId() {
        return Id;
    }
    /**
     * 标题
     */
    private String Title;
    public void setTitle(String Title) {
        this.Title = Title;
    }
    public String getTitle() {
        return Title;
    }
    /**
     * 机构ID
     */
    private long OrganizationId;
    public void setOrganizationId(long OrganizationId) {
        this.OrganizationId = OrganizationId;
    }
    public long getOrganizationId() {
        return OrganizationId;
    }
    /**
     * 封面图地址
     */
    private String CoverUrl;
    public void setCoverUrl(String CoverUrl) {
        this.CoverUrl = CoverUrl;
    }
    public String getCoverUrl() {
        return CoverUrl;
    }
    /**
     * 摘要
     */
    private String Abstracts;
    public void setAbstracts(String Abstracts) {
        this.Abstracts = Abstracts;
    }
    public String getAbstracts() {
        return Abstracts;
    }
    /**
     * 是否上架
     */
    private boolean IsOnShelf;
    public void setOnShelf(boolean OnShelf) {
        this.IsOnShelf = OnShelf;
    }
    public boolean isOnShelf() {
        return IsOnShelf;
    }
    /**
     * 上架时间
     */
    private String OnShelfDate;
    public void setOnShelfDate(String OnShelfDate) {
        this.OnShelfDate = OnShelfDate;
    }
    public String getOnShelfDate() {
        return OnShelfDate;
    }
    /**
     * 定时上架时间
     */
    private String AutoUpTime;
    public void setAutoUpTime(String AutoUpTime) {
        this.AutoUpTime = AutoUpTime;
    }
    public String getAutoUpTime() {
        return AutoUpTime;
    }
    /**
     * 是否删除
     */
    private boolean IsDeleted;
    public void setDeleted(boolean Deleted) {
        this.IsDeleted = Deleted;
    }
    public boolean isDeleted() {
        return IsDeleted;
    }
    /**
     * 可继续学习天数
     */
    private int ReminderDays;
    public void setReminderDays(int ReminderDays) {
        this.ReminderDays = ReminderDays;
    }
    public int getReminderDays() {
        return ReminderDays;
    }
    /**
     * 可学习截止日期
     */
    private String ExpireTime;
    public void setExpireTime(String ExpireTime) {
        this.ExpireTime = ExpireTime;
    }
    public String getExpireTime() {
        return ExpireTime;
    }
    /**
     * 用户Id
     */
    private long UserId;
    public void setUserId(long UserId) {
        this.UserId = UserId;
    }
    public long getUserId() {
        return UserId;
    }
    /**
     * 第三方业务Id，为空则默认是本地数据
     */
    private String ExternalId;
    public void setExternalId(String ExternalId) {
        this.ExternalId = ExternalId;
    }
    public String getExternalId() {
        return ExternalId;
    }
    /**
     * 是否同步
     */
    private boolean IsSynchronized;
    public void setSynchronized(boolean Synchronized) {
        this.IsSynchronized = Synchronized;
    }
    public boolean isSynchronized() {
        return IsSynchronized;
    }
    /**
     * 同步时间
     */
    private String SynchronizedTime;
    public void setSynchronizedTime(String SynchronizedTime) {
        this.SynchronizedTime = SynchronizedTime;
    }
    public String getSynchronizedTime() {
        return SynchronizedTime;
    }
    /**
     * 创建时间
     */
    private String CreateTime;
    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }
    public String getCreateTime() {
        return CreateTime;
    }
    /**
     * 更新时间
     */
    private String UpdateTime;
    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }
    public String getUpdateTime() {
        return UpdateTime;
    }
    /**
     * 同步内容，1：目录树，2：用户信息，4：到期时间，8：上下架状态，16：标题，摘要，封面图
     */
    private int SyncItem;
    public void setSyncItem(int SyncItem) {
        this.SyncItem = SyncItem;
    }
    public int getSyncItem() {
        return SyncItem;
    }

    /**
     * 当前用户的邮箱，即用户名
     */
    private String Email;
    public void setEmail(String Email) {
        this.Email = Email;
    }
    public String getEmail() {
        return Email;
    }

    /**
     * 当前管理员、客户管理员的可修改的目录书 ID，根目录树Id
     */
    private long HierarchyId;
    public void setHierarchyId(long HierarchyId) {
        this.HierarchyId = HierarchyId;
    }
    public long getHierarchyId() {
        return HierarchyId;
    }

    /**
     * 用户的编辑虚拟目录树的授权url
     */
    private String AuthorizeUrl;
    public void setAuthorizeUrl(String AuthorizeUrl) {
        this.AuthorizeUrl = AuthorizeUrl;
    }
    public String getAuthorizeUrl() {
        return AuthorizeUrl;
    }

    /**
     * 获取机构的EBA列表
     * @param organizationExternalId 第三方机构Id
     * @param returnDefault 如果为true ,如果第三方机构Id查找不到数据，返回默认的数据 ；如果为false，外部appId不存在，则返回空数据。
     * @param location 获取数据的位置，1为从缓存拿数据，2为直接从数据库拿数据。
     */
    public static BaseResponse<Organization> getList(Object tagObject,String organizationExternalId, String returnDefault, String location, StringCallback callback) {
        try {
            // Business parameters go in first, as the strings the caller passed; returnDefault and
            // location are not checked against the values listed above.
            HttpParams httpParams = new HttpParams();
            httpParams.put("organizationExternalId", organizationExternalId);
            httpParams.put("returnDefault", returnDefault);
            httpParams.put("location",location);

            String api = "v1/api/organization-eba/list";
            httpParams.put("ApiName", api);
            // System parameters are added after ApiName, so they sit in the same set that getToken
            // is handed next.
            ApiClient.setSystemParameters(httpParams);
            // getToken receives the parameters once business values, ApiName and system parameters
            // are all present. Token itself is added only afterwards, so it is not among what
            // getToken is given.
            String token = ApiClient.getToken(httpParams);
            httpParams.put("Token", token);
            // A null callback selects the blocking path, which runs the GET on the calling thread
            // and returns the parsed response.
            if (callback == null) {
                Response response = ApiClient.get(tagObject,BaseUrl.API_BASE_URL, httpParams);
                // A failed HTTP status closes the body here before null is returned, since the
                // string() read below happens only on success.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response == null || !response.isSuccessful())
                    return null;
                // string() reads the whole body; it can throw IOException, which lands in the
                // catch below.
                String json = response.body().string();
                // The anonymous TypeToken subclass carries the generic type
                // BaseResponse<Organization>, so the parser can build that nested type.
                return ParseUtils.fromJson(json, new TypeToken<BaseResponse<Organization>>() {
                }.getType());
            } else {
                // Asynchronous path: the request is handed to ApiClient along with the callback,
                // which receives the outcome, and this method falls through to return null
                // immediately.
                ApiClient.get(tagObject,BaseUrl.API_BASE_URL, httpParams, callback);
            }
        } catch (IOException ioe) {
            // An IOException is only printed; the caller sees the same null as for an HTTP error.
            ioe.printStackTrace();
        }
        // Reached for the callback path and after a caught IOException, so null alone does not
        // tell the caller which case happened.
        return null;
    }

}
