/*
 * Runs the app's sign-in flows (account and password, stored refresh token, third-party account,
 * organization SSO code, and a refresh token tagged "carsi"), plus joining an organization,
 * editing the profile and signing out. Each public async method builds an RxJava chain on
 * Schedulers.io(). Login chains first run registerDevice, which binds the device and sets device
 * tokens on the API clients, then run a blocking login helper, and deliver a result string to an
 * Observer on the main thread; most helpers return an empty result on success and a message
 * otherwise. A successful login writes flags and encrypted values into SharedPreferences under
 * keys prefixed with this class's simple name, replaces GlobalState.userInfo and calls
 * saveUserInfo, which caches the user as an ArticleRecord and resets GlobalState. autoLogin and
 * restoreLoginSession read that stored data back, clearLoginState erases it, and EventBus events
 * report each outcome.
 */
package com.galronor.kezhiphone.avatar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.app.StoragePaths;
import com.galronor.kezhiphone.base.events.DeviceTokenEvent;
import com.galronor.kezhiphone.base.events.EnabledFlag;
import com.galronor.kezhiphone.base.events.ExpandedFlag;
import com.galronor.kezhiphone.base.events.LogoutEvent;
import com.galronor.kezhiphone.ui.dialogs.PrivacyDialog;
import com.galronor.kezhiphone.db.manager.ShareStrategyManager;
import com.galronor.kezhiphone.user.store.UserDataManager;
import com.galronor.kezhiphone.entity.ArticleRecord;
import com.galronor.kezhiphone.utils.AesCrypto;
import com.galronor.kezhiphone.utils.LogUtils;
import com.lzy.okserver.download.DownloadService;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import hc.library.common.utils.DeviceUtils;
import hc.library.common.utils.SPUtils;
import hc.library.common.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.Category;
import galronor.netsdk.model.Device;
import galronor.netsdk.model.Organization;
import galronor.netsdk.model.OrganizationSso;
import galronor.netsdk.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static, so all state lives in GlobalState, SharedPreferences and the
 * ArticleRecord cache, and calls running on different Rx threads read and write the same fields.
 */
public class UserLoginManager {

    public static String loginMessage = "";

    /**
     * Blocking password or validation-code login. Returns null on success and also when the input
     * check fails; returns the server description on rejection; returns the network-failure text
     * when the response is null or anything throws. loginByAccount turns null into an empty string
     * for its observer.
     */
    private static String loginByPassword(String name, String password, String code, long organizationid, String logtype) {

        // The password is masked in the log, but the account name and validation code are written
        // in plain text.
        LogUtils.debug("Login", "账号密码登录-account： " + name + " password： ***" + " validateCode: " + code);

        String loginmsg = null;
        try {
             // Needs a non-empty name plus at least one of password or code; a validation code
             // with an empty password is allowed. Otherwise no request is sent and null is
             // returned.
             if (!TextUtils.isEmpty(name) && (!TextUtils.isEmpty(password) || !TextUtils.isEmpty(code))) {
                 // No location data is gathered: the address argument is an empty string and the
                 // coordinates are sent as 0.0, 0.0.
                 StringBuffer lon = new StringBuffer(256);
                 double lat = 0.0;
                 double longt = 0.0;
                 BaseResponse<UserInfo> response =
                         UserInfo.login(AppContext.instance, name, password, code, "", "", organizationid, lon.toString(), lat, longt, null);
                 // A null response is treated as a network failure rather than as a rejection.
                 if (response == null) {
                     return "当前网络不稳定，请稍后再试";
                 } else {
                     if (response.isSuccess() && response.getData() != null) {
                         GlobalState.userInfo = response.getData();
                         String tokenValue = "";
                         String havecard = "";
                         // The refresh token comes from the response's extend data map under
                         // "RefreshToken"; if the map is missing, an empty token is stored below.
                         if (GlobalState.userInfo.getExtendData() != null) {
                             tokenValue = GlobalState.userInfo.getExtendData().get("RefreshToken");
                             havecard = GlobalState.userInfo.getExtendData().get("HaveContactInfo");
                         }

                         String nickName = GlobalState.userInfo.getNickName();
                         // The password on the in-memory user is replaced by its encrypted form,
                         // and saveUserInfo copies that value into the cached record's category
                         // field. The same encrypted text is written to the password preference
                         // below, and restoreLoginSession passes that preference to
                         // findByCredentials.
                         GlobalState.userInfo.setPassword(StringUtils.isEmpty(password) ? "" : AesCrypto.encrypt("<AES_KEY>", password));
                         // Keys are the class's simple name plus a suffix, e.g. "UserLoginManager"
                         // + "isLogin" gives "UserLoginManagerisLogin". Renaming the class changes
                         // every key, and values saved under the old names would no longer be
                         // found.
                         SPUtils.putBoolean(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "isLogin", true);
                         SPUtils.putBoolean(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "isOtherLogin", false);
                         SPUtils.putString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "account", StringUtils.isEmpty(name) ? "" : AesCrypto.encrypt("<AES_KEY>", name));
                         SPUtils.putString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "password", StringUtils.isEmpty(password) ? "" : AesCrypto.encrypt("<AES_KEY>", password));
                         // createAutoLoginFunction reads this encrypted token on a later start,
                         // and refreshTokenLogin decrypts it before sending it.
                         SPUtils.putString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "refreshToken", StringUtils.isEmpty(tokenValue) ? "" : AesCrypto.encrypt("<AES_KEY>", tokenValue));
                         // The organization id is stored as a plain long; clearLoginState resets
                         // it to 0.
                         SPUtils.putLong(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "organizationId", organizationid);
                         SPUtils.putString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "nickName", StringUtils.isEmpty(nickName) ? "" : AesCrypto.encrypt("<AES_KEY>", nickName));
                         StoragePaths.writeLoginLog(logtype + ":登录成功  account:" + name);
                         // saveUserInfo runs only after the preferences are written; it replaces
                         // the cached record and resets the session globals and category lists.
                         saveUserInfo(GlobalState.userInfo);
                         LogUtils.debug("Login", "账号密码登录-登录成功： ");
                         // Listeners get EnabledFlag(true) on success and EnabledFlag(false) on
                         // rejection.
                         EventBus.getDefault().post(new EnabledFlag(true));
                     } else {
                         GlobalState.isRunning = false;
                         StoragePaths.writeLoginLog(logtype + ":登录失败  account:" + name);
                         LogUtils.debug("Login", "账号密码登录-登录失败： ");
                         EventBus.getDefault().post(new EnabledFlag(false));
                         loginmsg = response.getDescription();
                     }
                 }
             }
        } catch (Exception e) {
            e.printStackTrace();
            loginmsg = "当前网络不稳定，请稍后再试";
        }
        return loginmsg;
    }

/**
 * Blocking bind of the current user to an organization by code. The success text returned here is
 * compared literally in joinOrganization, so the two strings must match.
 */
private static String addOrganization(String code) {
    String message = null;
    BaseResponse response = UserInfo.bindOrganization(
            AppContext.instance, code, 0, null
    );
    if (response != null) {
        if (response.isSuccess()) {
            message = "添加成功";
        } else {
            message = response.getDescription();
        }
    } else {
        message = "当前网络不稳定，请稍后再试";
    }

    return message;
}

/**
 * Two-step chain: bind by code, then reload the organization only if the bind returned the exact
 * success text. The observer receives that text, a server message or the network-error resource on
 * the main thread.
 */
public static void joinOrganization (final String code, final Observer<String> observer) {
    Observable.just(0)
            .map(new Function<Serializable, String>() {
                @Override
                public String apply(Serializable serializable) throws Exception {
                    // Maps a null result to an empty string; the next step turns an empty string
                    // into the network-error text.
                    String result =  addOrganization(code);
                    if (TextUtils.isEmpty(result)) {
                        result = "" ;
                    }
                    return result;
                }
            })
            .map(new Function<Serializable, String>() {
                @Override
                public String apply(Serializable serializable) throws Exception {
                    // The step is typed on Serializable, so the String from the previous step is
                    // cast back here.
                    String message = (String)serializable;
                    if (!StringUtils.isEmpty(message) && "添加成功".equals(message)) {
                        // Fetches the organization with the current share key and stores it on
                        // GlobalState.userInfo; this needs a logged-in user, because userInfo is
                        // dereferenced without a null check.
                        BaseResponse<Organization> response = Organization.getOrganization(
                                AppContext.instance, ShareStrategyManager.getValidShareKey(),
                                null
                        );
                        // If this second response is null, control falls through to the final
                        // return, which still yields the success text because message is not
                        // empty.
                        if (response != null) {
                            if (response.isSuccess() && response.getData() != null) {
                                GlobalState.userInfo.setOrganization(response.getData());
                                return "添加成功";
                            } else {
                                return response.getDescription();
                            }
                        }
                    }

                    // An empty message, e.g. from a server rejection with no description, becomes
                    // the localized network_error string.
                    return StringUtils.isEmpty(message) ? AppContext.getInstance().getString(R.string.network_error) : message;
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer);
}

    /**
     * Refresh-token login tagged "carsi". A null account is passed, so no account name is sent
     * with the token.
     */
    public static void loginByCarsi (final String refreshToken, final Observer<String> observer) {
        // Called only for its side effect of starting push initialization when no registration id
        // exists; the boolean result is ignored.
        checkPushRegistered();
        Observable.just(0)
                .map(registerDevice("手动登录"))
                .map(new Function<Serializable, String>() {
                    @Override
                    public String apply(Serializable input) throws Exception {
                        String result;
                        // registerDevice returns a String only when a manual bind fails, so a
                        // String here is the error to report and the login is skipped; any other
                        // value means continue.
                        if (input instanceof String) {
                            result = (String) input;
                        } else {
                            result = refreshTokenLogin(null, refreshToken, "carsi");
                            if (TextUtils.isEmpty(result)) {
                                result = "";
                            }
                        }
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Posts ExpandedFlag(true) only when the organization has a non-empty warning and its state is
     * 2 or 4; in every other case nothing is posted. clearLoginState later posts
     * ExpandedFlag(false).
     */
    private static void notifyOrganizationWarning(UserInfo userInfo) {
        if (userInfo.getOrganization() != null && !StringUtils.isEmpty(userInfo.getOrganization().getWarning())) {
            if (userInfo.getOrganization().getState() == 2
                    || userInfo.getOrganization().getState() == 4) {
                EventBus.getDefault().post(new ExpandedFlag(true));
            }
        }
    }

    /**
     * Rx step for automatic login. When the isLogin flag is set and an encrypted refresh token is
     * stored, it calls refreshTokenLogin with the stored encrypted nickname as the account;
     * refreshTokenLogin decrypts both. The login result is dropped and the step always returns 0.
     * Third-party and SSO logins also store a refresh token, so they resume through this same
     * path.
     */
    private static Function<Serializable, Serializable> createAutoLoginFunction(final String logtype) {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable serializable) throws Exception {
                boolean islogin = SPUtils.getBoolean(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "isLogin", false);
                boolean isotherlogin = SPUtils.getBoolean(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "isOtherLogin", false);
                long organizationid = SPUtils.getLong(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "organizationId", 0L);
                LogUtils.debug("Login", "检测是否登陆：  " + islogin + " 是否三方登陆： " + isotherlogin);
                if (islogin) {
                    String refreshToken = SPUtils.getString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "refreshToken", "");
                    String nickName = SPUtils.getString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "nickName", "");
                    if (!StringUtils.isEmpty(refreshToken)) {
                        refreshTokenLogin(nickName, refreshToken, logtype);
                    }
                }
                return 0;
            }
        };
    }


    /**
     * Caches the user as an ArticleRecord whose fields are reused under unrelated names (id in
     * time, age in state, nickname in coverUrl, and so on), then resets session globals.
     * applyCachedUser reverses this mapping, so any field change must be made in both methods. A
     * null user is ignored.
     */
    public static void saveUserInfo (UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }

        // The access token is stored unencrypted, unlike the other credential preferences.
        if (userInfo.getExtendData() != null) {
            String accessToken = userInfo.getExtendData().get("AccessToken");
            SPUtils.putString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "AccessToken", accessToken);
        }

        // The existing record for this user id is looked up before the new one is built, and
        // deleted just before the new one is saved.
        ArticleRecord record = UserDataManager.createInstance().findById(userInfo.getId());

        ArticleRecord articleRecord = new ArticleRecord();
        // Zero or empty values are skipped and leave the record's defaults, so a field the server
        // omits is not overwritten with an empty value.
        if (userInfo.getId() != 0L) {
            articleRecord.setTime(userInfo.getId());
        }

        if (userInfo.getAge() != 0) {
            articleRecord.setState(userInfo.getAge());
        }

        if (!StringUtils.isEmpty(userInfo.getUserFace())) {
            articleRecord.setTitle(userInfo.getUserFace());
        }

        if (!StringUtils.isEmpty(userInfo.getSex())) {
            articleRecord.setAuthor(userInfo.getSex());
        }

        if (!StringUtils.isEmpty(userInfo.getRealName())) {
            articleRecord.setSource(userInfo.getRealName());
        }

        if (!StringUtils.isEmpty(userInfo.getProfession())) {
            articleRecord.setUrl(userInfo.getProfession());
        }

        if (!StringUtils.isEmpty(userInfo.getNickName())) {
            articleRecord.setCoverUrl(userInfo.getNickName());
        }

        if (!StringUtils.isEmpty(userInfo.getMobileNumber())) {
            articleRecord.setSummary(userInfo.getMobileNumber());
        }

        if (!StringUtils.isEmpty(userInfo.getEmail())) {
            articleRecord.setTag(userInfo.getEmail());
        }

        if (!StringUtils.isEmpty(userInfo.getSecret())) {
            articleRecord.setLang(userInfo.getSecret());
        }

        if (!StringUtils.isEmpty(userInfo.getSocialStatus())) {
            articleRecord.setContent(userInfo.getSocialStatus());
        }
        // Set without an emptiness check, unlike the fields above; null values are copied as they
        // are.
        articleRecord.setNote(userInfo.getSocialStatusNumber());


        // Department name is copied as it is, even when null or empty.
        articleRecord.setImagePath(userInfo.getDepartmentName());

        if (!StringUtils.isEmpty(userInfo.getSchoolYear())) {
            articleRecord.setLocation(userInfo.getSchoolYear());
        }

        if (userInfo.getState() != 0) {
            articleRecord.setSortOrder(userInfo.getState());
        }

        if (!StringUtils.isEmpty(userInfo.getEducation())) {
            articleRecord.setDescription(userInfo.getEducation());
        }

        // Organization title and ids go into the date and uploader fields; applyCachedUser reads
        // neither back.
        if (userInfo.getExtendData() != null) {
            if (!StringUtils.isEmpty(userInfo.getExtendData().get("OrganizationTitle"))) {
                articleRecord.setDate(userInfo.getExtendData().get("OrganizationTitle"));
            }
            String organizationIds = userInfo.getExtendData().get("OrganizationIDs");
            if (!StringUtils.isEmpty(organizationIds)) {
                articleRecord.setUploader(organizationIds);
            }
        }

        if (userInfo.getUserType() != 0) {
            articleRecord.setFlag(userInfo.getUserType());
        }
        // Stores the user's password field, which after password login holds the encrypted
        // password; this is the value the credential lookup in restoreLoginSession depends on.
        articleRecord.setCategory(userInfo.getPassword());

        // The device key set by registerDevice is kept in the extra field so that applyCachedUser
        // can restore GlobalState.tokenValue from the cache.
        if (!StringUtils.isEmpty(GlobalState.tokenValue)) {
            articleRecord.setExtra(GlobalState.tokenValue);
        }



        // Delete, then save, keeps one record per user: e.g. a second login as user 42 removes the
        // earlier record for 42 and writes a fresh one.
        if (record != null) {
            UserDataManager.createInstance().delete(record);
        }

        UserDataManager.createInstance().save(articleRecord);

        // A server-backed login sets isBackground to false; a restore from cache in
        // applyCachedUser sets it to true.
        GlobalState.isBackground = false;
        GlobalState.isRunning = true;
        // selectedCategoryId holds the user id here; clearLoginState uses it to find the cached
        // record to delete.
        GlobalState.selectedCategoryId = userInfo.getId();
        // All downloads are paused before the download directory is prepared for this user.
        DownloadService.getDownloadManager().pauseAllTask();
        StoragePaths.prepareDownloadDir();

        String accessToken="";

        // The API client's access token is replaced only when a non-empty one is present;
        // otherwise the token already set on the client stays in place.
        if (userInfo.getExtendData() != null && !StringUtils.isEmpty(userInfo.getExtendData().get("AccessToken"))) {
            accessToken = userInfo.getExtendData().get("AccessToken");
        }
        if (!TextUtils.isEmpty(accessToken)) {
            ApiClient.setAccessToken(accessToken);
        }


        StoragePaths.prepareDownloadDir();
        // Checks the new user's organization and may post ExpandedFlag(true).
        notifyOrganizationWarning(userInfo);

        // The hobby map groups categories by key; its lists replace the global category lists.
        HashMap<String, ArrayList<Category>> categoryType = userInfo.getPersonnalHobby();

        // All five lists are first reset to empty, so a user without a hobby map does not keep the
        // previous user's categories. A key missing from a present map still leaves its list null,
        // because HashMap.get returns null.
        GlobalState.categories = new ArrayList<>();
        GlobalState.subCategories = new ArrayList<>();
        GlobalState.bookCategories = new ArrayList<>();
        GlobalState.videoCategories = new ArrayList<>();
        GlobalState.voiceCategories = new ArrayList<>();
        if (categoryType != null) {

            GlobalState.categories = categoryType.get("AcademicClass");
            GlobalState.subCategories = categoryType.get("InterestClass");

            GlobalState.bookCategories = categoryType.get("OccupationClass");

            GlobalState.videoCategories = categoryType.get("CAT0102");
            GlobalState.voiceCategories = categoryType.get("CAT0103");
        }

    }


    /**
     * Rebuilds GlobalState.userInfo from a cached record without contacting the server, reversing
     * the field mapping in saveUserInfo. Extend data, organization, access token and category
     * lists are not restored.
     */
    private static void applyCachedUser (ArticleRecord record) {
        if (record == null) return;
        UserInfo userInfo = new UserInfo();

        userInfo.setId(record.getTime());
        userInfo.setAge(record.getState());
        userInfo.setUserFace(record.getTitle());
        userInfo.setSex(record.getAuthor());
        userInfo.setRealName(record.getSource());
        userInfo.setProfession(record.getUrl());
        userInfo.setNickName(record.getCoverUrl());
        userInfo.setMobileNumber(record.getSummary());
        userInfo.setEmail(record.getTag());
        userInfo.setSecret(record.getLang());
        userInfo.setSocialStatus(record.getContent());
        userInfo.setDepartmentName(record.getImagePath());
        userInfo.setSchoolYear(record.getLocation());
        // sortOrder is narrowed to byte, so values outside -128..127 wrap: e.g. 300 becomes 44.
        userInfo.setState((byte) record.getSortOrder());
        userInfo.setEducation(record.getDescription());
        userInfo.setUserType(record.getFlag());
        userInfo.setPassword(record.getCategory());
        userInfo.setSocialStatusNumber(record.getNote());

        GlobalState.isRunning = true;
        GlobalState.isBackground = true;
        GlobalState.userInfo = userInfo;
        GlobalState.selectedCategoryId = userInfo.getId();
        // Restores the device key saved in the record's extra field.
        GlobalState.tokenValue = record.getExtra();
    }

    /**
     * Blocking login with a stored refresh token and an optional account name, both in encrypted
     * form. Returns null on success or when the token is empty, the server description on
     * rejection, and the network-failure text when the response is null. Exceptions from
     * defaultLogin are not caught here; inside the Rx chains they reach the subscriber's onError.
     */
    public static String refreshTokenLogin(String account, String refreshToken, String logintype) {
        if (!TextUtils.isEmpty(refreshToken)) {
            if (!StringUtils.isEmpty(account)) {
                try {
                    // If decryption fails, the stack trace is printed and the still-encrypted
                    // value is sent as it is.
                    account = AesCrypto.decrypt("<AES_KEY>", account);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                refreshToken = AesCrypto.decrypt("<AES_KEY>", refreshToken);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Logs the decrypted account name; the token is masked.
            LogUtils.error("UserLoginManager", "account: " + account + "  refreshToken:  ***");

            BaseResponse<UserInfo> response = UserInfo.defaultLogin(AppContext.instance, refreshToken, account, null);
            if (response == null) {
                return "当前网络不稳定，请稍后再试";
            } else {
                if (response.isSuccess() && response.getData() != null) {
                    GlobalState.userInfo = response.getData();
                    String tokenValue = "";
                    String havecard = "";
                    if (GlobalState.userInfo.getExtendData() != null) {
                        tokenValue = GlobalState.userInfo.getExtendData().get("RefreshToken");
                        havecard = GlobalState.userInfo.getExtendData().get("HaveContactInfo");
                    }
                    String nickName = GlobalState.userInfo.getNickName();

                    // The preference writes are wrapped because the encryption can throw; a
                    // failure skips the remaining writes, but the login still counts as
                    // successful.
                    try {
                        SPUtils.putString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "nickName", StringUtils.isEmpty(nickName) ? "" : AesCrypto.encrypt("<AES_KEY>", nickName));
                        SPUtils.putBoolean(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "isLogin", true);
                        SPUtils.putBoolean(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "isOtherLogin", false);
                        SPUtils.putString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "refreshToken", StringUtils.isEmpty(tokenValue) ? "" : AesCrypto.encrypt("<AES_KEY>", tokenValue));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Only the nickname, flags and refresh token are updated here; the account,
                    // password and organization-id preferences keep their earlier values.
                    saveUserInfo(GlobalState.userInfo);

                    EventBus.getDefault().post(new EnabledFlag(true));
                } else {
                    GlobalState.isRunning = false;
                    EventBus.getDefault().post(new EnabledFlag(false));
                    return response.getDescription();
                }
            }
        }
        return null;
    }


    /**
     * Revokes the stored authorization for the WEIXIN share platform. Every listener callback is
     * empty, so success or failure is not observed.
     */
    public static void deleteWeixinOauth (Context context, Activity activity) {
        UMShareAPI.get(context).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    /**
     * Returns true when the push agent already has a registration id; otherwise starts push
     * initialization with initUmeng(false) and returns false. autoLogin stops on false, while the
     * manual login paths ignore the result and let registerDevice fall back to a device token.
     */
    public static boolean checkPushRegistered () {
        String token = PushAgent.getInstance(AppContext.instance).getRegistrationId();
        if (TextUtils.isEmpty(token)) {
            AppContext.instance.initUmeng(false);
            return false;
        } else {
            return true;
        }
    }

    // Clears the cached user and all stored login data; optionally logs out on the server too.
    static Object clearLoginState(boolean logOutServer, Object result) {
        // Must run before selectedCategoryId is reset below, because that field holds the user id
        // used to find the cached record.
        ArticleRecord record = UserDataManager.createInstance().findById(GlobalState.selectedCategoryId);
        if (record != null) {
            UserDataManager.createInstance().delete(record);
        }
        // The server logout is optional and its response is ignored; local state is cleared in
        // either case.
        if (logOutServer) {
            UserInfo.logout(AppContext.instance, null);
        }
        GlobalState.userInfo = null;
        GlobalState.isRunning = false;
        GlobalState.selectedCategoryId = 0L;
        SPUtils.putBoolean(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "isLogin", false);
        SPUtils.putBoolean(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "isOtherLogin", false);
        // Writing null clears each stored credential. The refresh token is not among the cleared
        // keys, but autoLogin reads it only when isLogin is true, which was just set to false.
        SPUtils.putString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "account", null);
        SPUtils.putString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "password", null);
        SPUtils.putString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "uid", null);
        SPUtils.putString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "platformid", null);
        SPUtils.putString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "nickName", null);
        SPUtils.putString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "userface", null);
        SPUtils.putString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "token", null);
        SPUtils.putString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "AccessToken", null);
        SPUtils.putLong(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "organizationId", 0L);
        // ShowBinding is stored under a bare key, without the class-name prefix.
        SPUtils.putBoolean(AppContext.getInstance(), "ShowBinding", false);
        EventBus.getDefault().post(new LogoutEvent());
        EventBus.getDefault().post(new ExpandedFlag(false));
        // Clears the access token on the API client so that later requests carry no user token.
        ApiClient.setAccessToken("");
        GlobalState.categories = new ArrayList<>();
        GlobalState.subCategories = new ArrayList<>();
        GlobalState.bookCategories = new ArrayList<>();
        GlobalState.videoCategories = new ArrayList<>();
        GlobalState.voiceCategories = new ArrayList<>();
        // Returns the input unchanged, so the method can be called from a map step without
        // changing what flows downstream.
        return result;
    }

    /**
     * Runs only after the user has accepted the privacy dialog and a push registration id exists.
     * The device step uses the auto-login tag, so it binds again only when session data is
     * missing. Then a stored refresh token is tried. No subscriber is attached, so the result is
     * discarded.
     */
    public static void autoLogin () {
        boolean isEnableBackgroundRunning = SPUtils.getBoolean(AppContext.instance, PrivacyDialog.allowPrivacyKey, false);
        if (isEnableBackgroundRunning) {
            if (!checkPushRegistered()) {
                return;
            }

            LogUtils.debug("LoginUmeng注册成功后 - 自动登录");
            Observable.just(0)
                    .map(registerDevice("自动登录"))
                    .map(createAutoLoginFunction("自动登录"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }

    /**
     * Third-party login chain: device bind, then loginThirdParty. On success the observer receives
     * the success text from loginThirdParty, not an empty string.
     */
    public static void loginByThirdPartyAsync(final String openid, final int platform, final String nickname, final String userFace, final String token, final String unionId, final Observer<String> observer) {
        checkPushRegistered();

        Observable.just(0)
                .map(registerDevice("手动登录"))
                .map(new Function<Serializable, String>() {
                    @Override
                    public String apply(Serializable input) throws Exception {
                        String result;
                        if (input instanceof String) {
                            result = (String) input;
                        } else {
                            result = loginThirdParty(openid, platform, nickname, userFace, token, unionId);
                            if (TextUtils.isEmpty(result)) {
                                result = "";
                            }
                        }
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Account-and-password login chain. Unlike the other manual paths it does not call
     * checkPushRegistered first; registerDevice still falls back to a locally generated device
     * token.
     */
    public static void loginByAccount(final String account, final String password, final String validateCode, final long organizationId, final Observer<String> observer) {
        Observable.just(0)
                .map(registerDevice("手动登录"))
                .map(new Function<Serializable, String>() {
                    @Override
                    public String apply(Serializable serializable) throws Exception {
                        String result;
                        if (serializable instanceof String) {
                            result = (String) serializable;
                        } else {
                            result = loginByPassword(account, password, validateCode, organizationId, "手动登录");
                            if (TextUtils.isEmpty(result)) {
                                result = "";
                            }
                        }
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The mapping step built from logOutServer runs on the io thread, and the consumer receives
     * its output on the main thread.
     */
    @SuppressLint("CheckResult")
    public static void logout(boolean logOutServer, Consumer consumer) {
        Observable.just(0)
                .map(new FlagSavingFunction(logOutServer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * Starts a background restore of a password login from the local cache, then returns at once.
     * The returned function ignores its input and yields 0, so a chain using it does not wait for
     * the restore.
     */
    public static Function<Serializable, Serializable> restoreLoginSession () {
        Observable.just(0)
                .map(new Function<Serializable, Integer>() {
                    @Override
                    public Integer apply(Serializable input) throws Exception {
                        boolean isLogin = SPUtils.getBoolean(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "isLogin", false);
                        boolean isOtherLogin = SPUtils.getBoolean(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "isOtherLogin", false);
                        if (isLogin) {

                            String openid = "";
                            if (isOtherLogin) {
                                openid = SPUtils.getString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "openid", "");
                                String platformid = SPUtils.getString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "platformid", "");
                                String userface = SPUtils.getString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "userface", "");
                                String token = SPUtils.getString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "token", "");
                            } else {
                                String accountValue = SPUtils.getString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "account", "");
                                String passwordValue = SPUtils.getString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "password", "");
                                // Finds the cached record by the encrypted account and password
                                // preferences; in this class those two keys are written only by
                                // loginByPassword and cleared by clearLoginState.
                                ArticleRecord articleRecord = UserDataManager.createInstance().findByCredentials(accountValue, passwordValue);
                                if (articleRecord != null) {
                                    applyCachedUser(articleRecord);
                                    // A successful restore posts EnabledFlag(true) just as a
                                    // server login does, but with no network call.
                                    EventBus.getDefault().post(new EnabledFlag(true));
                                }

                            }
                        }
                        return 0;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable input) throws Exception {
                return 0;
            }
        };
    }

    /**
     * Blocking third-party login. Needs a non-empty openid and nickname; otherwise it returns a
     * prompt to sign in again. Returns a success text, the server description, or the
     * network-failure text. An exception is printed and null is returned.
     */
    private static String loginThirdParty(String openid, int platform, String nickname, String userFace, String token, String unionID) {
        // isRunning is cleared before the request; on success saveUserInfo sets it back to true.
        GlobalState.isRunning = false;
        LogUtils.debug("Login", "三方登录 uid: " + openid + " platformid： " + platform + " nickname: " + nickname + " token： ***");
        try {
            if (!TextUtils.isEmpty(openid) && !TextUtils.isEmpty(nickname)) {
                BaseResponse answer = UserInfo.threeLogin(AppContext.instance,
                        openid, nickname, platform, unionID, userFace,
                        "", null);
                if (answer != null) {
                    if (answer.isSuccess() && answer.getData() != null) {
                        GlobalState.userInfo = (UserInfo) answer.getData();
                        String tokenValue="";
                        String havecard="";
                        if (GlobalState.userInfo.getExtendData() != null) {
                            tokenValue = GlobalState.userInfo.getExtendData().get("RefreshToken");
                            havecard = GlobalState.userInfo.getExtendData().get("HaveContactInfo");
                        }
                        String nickName = GlobalState.userInfo.getNickName();
                        SPUtils.putString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "nickName", StringUtils.isEmpty(nickName)?"":AesCrypto.encrypt("<AES_KEY>", nickName));
                        SPUtils.putBoolean(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "isLogin", true);
                        // isOtherLogin is true only for this path; restoreLoginSession checks it
                        // to tell third-party logins from password logins.
                        SPUtils.putBoolean(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "isOtherLogin", true);
                        SPUtils.putString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "uid", StringUtils.isEmpty(openid)?"":AesCrypto.encrypt("<AES_KEY>", openid));
                        // The platform number is turned into text before encryption; e.g. platform
                        // 1 is stored as the encrypted form of "1". The text is never empty, so
                        // the emptiness check never chooses the blank value.
                        SPUtils.putString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "platformid", StringUtils.isEmpty("" + platform)?"":AesCrypto.encrypt("<AES_KEY>",  "" + platform));
                        // The avatar URL is stored unencrypted.
                        SPUtils.putString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "userface", userFace);
                        SPUtils.putString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "token", StringUtils.isEmpty(token)?"":AesCrypto.encrypt("<AES_KEY>", token));
                        SPUtils.putString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "refreshToken", StringUtils.isEmpty(tokenValue)?"":AesCrypto.encrypt("<AES_KEY>", tokenValue));

                        saveUserInfo(GlobalState.userInfo);
                        EventBus.getDefault().post(new EnabledFlag(true));
                        LogUtils.debug("Login", "登录成功！");
                        return "登录成功！";


                    } else {
                        GlobalState.isRunning = false;
                        EventBus.getDefault().post(new EnabledFlag(false));
                        LogUtils.debug("Login", "登录失败！" + answer.getDescription());
                        return answer.getDescription();
                    }
                } else {
                    return "当前网络不稳定，请稍后再试";
                }
            } else {
                return "获取第三方账号信息失败,请重新登录！";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Builds the first Rx step of every login chain. The manual-login tag always binds the device;
     * the auto-login tag binds only when the session id or device key is empty or the device id is
     * 0. A failed manual bind returns an error String, which the next step passes to the observer
     * instead of logging in. A failed auto bind is ignored and the step returns 0.
     */
    private static Function<Serializable, Serializable> registerDevice(final String logtype) {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable input) throws Exception {
                boolean isrelogin = false;
                if ("自动登录".equals(logtype) && (StringUtils.isEmpty(GlobalState.sessionId) || TextUtils.isEmpty(GlobalState.tokenValue) || GlobalState.lastCategoryId == 0L)) {
                    isrelogin = true;
                }
                if ("手动登录".equals(logtype) || isrelogin) {
                    String machineId = DeviceUtils.getMachineName();

                    String umengToken = PushAgent.getInstance(AppContext.instance).getRegistrationId();
                    LogUtils.debug("Login", "注册设备 - umengToken：" + umengToken);
                    // A non-empty registration id is used as it is.
                    if (!TextUtils.isEmpty(umengToken)) {
                    } else {
                        // Fall back to a locally generated device token when push registration has none
                        umengToken = DeviceUtils.getDeviceToken(AppContext.instance);
                    }

                    // The chosen token is set on the API client before the bind request, so that
                    // request carries it.
                    ApiClient.setDeviceToken(umengToken);
                    LogUtils.debug("Login", "注册设备 - DeviceToken：" + umengToken);

                    BaseResponse response = Device.bindDevice(this, machineId,
                            umengToken, null);
                    if (response != null && response.isSuccess() && response.getData() != null) {
                        Device device = (Device) response.getData();

                        LogUtils.debug("Login", "注册设备 成功 - DeviceToken：" + device.getDeviceToken());
                        // Stores the device id, token and key; these are the same three values
                        // checked above, so after a successful bind the auto-login path skips
                        // rebinding.
                        GlobalState.lastCategoryId = device.getId();
                        GlobalState.sessionId = device.getDeviceToken();
                        // DeviceTokenEvent tells listeners that a new device token is available.
                        EventBus.getDefault().post(new DeviceTokenEvent());
                        if (!TextUtils.isEmpty(device.getDeviceKey())) {
                            GlobalState.tokenValue = device.getDeviceKey();
                        }
                    } else {
                        if ("手动登录".equals(logtype)) {
                            // The failure message is read from the response's public Description
                            // field.
                            return response != null ? response.Description : "当前网络不稳定，请稍后再试";
                        }
                    }
                }

                // Runs whether or not a bind happened, so a session id from an earlier bind is
                // reapplied to both the netsdk and okserver API clients.
                if (!StringUtils.isEmpty(GlobalState.sessionId)) {
                    ApiClient.setDeviceToken(GlobalState.sessionId);
                    com.lzy.okserver.ApiClient.setDeviceToken(GlobalState.sessionId);
                }
                return 0;
            }
        };
    }

    /**
     * Blocking login with an organization SSO code. Returns null on success or when the code is
     * empty, the server description on rejection, and the network-failure text when the response
     * is null. The stored state matches refreshTokenLogin: nickname, flags and refresh token.
     */
    public static String loginWithSsoCode(final String code, final long organizationId) {
        if (!TextUtils.isEmpty(code)) {
            LogUtils.error("UserLoginManager", "code: ***");

            BaseResponse<UserInfo> response = OrganizationSso.login(AppContext.instance, organizationId, code, null);
            if (response == null) {
                return "当前网络不稳定，请稍后再试";
            } else {
                if (response.isSuccess() && response.getData() != null) {
                    GlobalState.userInfo = response.getData();
                    String tokenValue="";
                    if (GlobalState.userInfo.getExtendData() != null) {
                        tokenValue = GlobalState.userInfo.getExtendData().get("RefreshToken");
                    }
                    String nickName = GlobalState.userInfo.getNickName();

                    // Encryption failures are printed and skip the remaining preference writes,
                    // but the login still completes.
                    try {
                        SPUtils.putString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "nickName", StringUtils.isEmpty(nickName) ? "" : AesCrypto.encrypt("<AES_KEY>", nickName));
                        SPUtils.putBoolean(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "isLogin", true);
                        SPUtils.putBoolean(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "isOtherLogin", false);
                        SPUtils.putString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "refreshToken", StringUtils.isEmpty(tokenValue) ? "" : AesCrypto.encrypt("<AES_KEY>", tokenValue));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    saveUserInfo(GlobalState.userInfo);

                    EventBus.getDefault().post(new EnabledFlag(true));
                } else {
                    GlobalState.isRunning = false;
                    EventBus.getDefault().post(new EnabledFlag(false));
                    return response.getDescription();
                }
            }
        }

        return null;
    }

    /**
     * SSO login chain: device bind, then loginWithSsoCode. A null success result reaches the
     * observer as an empty string.
     */
    public static void loginWithSso (final String code, final long organizationId, final Observer<String> observer) {
        checkPushRegistered();

        Observable.just(0)
                .map(registerDevice("手动登录"))
                .map(new Function<Serializable, String>() {
                    @Override
                    public String apply(Serializable input) throws Exception {
                        String result;
                        if (input instanceof String) {
                            result = (String) input;
                        } else {
                            result = loginWithSsoCode(code, organizationId);
                            if (TextUtils.isEmpty(result)) {
                                result = "";
                            }
                        }
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Blocking profile update. It starts from the network-failure text, which is returned when the
     * response is null. On success it reloads the user's details and reports success even if that
     * reload fails. On rejection it returns the server description when there is one.
     */
    public static String updateUserInfo (UserInfo userInfo) {
        String meg = "当前网络不稳定，请稍后再试";
        // The state is sent as text, and a social status that parses to 0 is sent as 1; e.g. "3"
        // is sent as 3 and "0" as 1.
        BaseResponse response = UserInfo.update(null, null,
                null, userInfo.getUserType(),
                userInfo.getState() + "", userInfo.getNickName(), null,
                userInfo.getMobileNumber(), userInfo.getSex(),
                userInfo.getEducation(), userInfo.getProfession(),
                userInfo.getBirthday(), userInfo.getUserFace(), "",
                StringUtils.valueOfInteger(userInfo.getSocialStatus()) == 0 ? 1 : StringUtils.valueOfInteger(userInfo.getSocialStatus()),
                userInfo.getDepartmentName(),
                userInfo.getSchoolYear(), "", userInfo.getSocialStatusNumber(),
                userInfo.getRealName(), userInfo.getUserClass(), null
        );

        if (response != null) {
            if (response.isSuccess()) {
                BaseResponse<UserInfo> detailResponse = UserInfo.detail(null,
                        userInfo.getId(), null
                );
                if (detailResponse != null && detailResponse.isSuccess() && detailResponse.getData() != null) {
                    // The reloaded user goes through saveUserInfo, which also pauses downloads and
                    // rebuilds the category lists, and only then replaces GlobalState.userInfo.
                    saveUserInfo(detailResponse.getData());
                    GlobalState.userInfo = detailResponse.getData();
                }
                meg = "修改信息成功";
            } else {
                if (!StringUtils.isEmpty(response.getDescription())) {
                    meg = response.getDescription();
                }
            }
        }

        return meg;
    }

    /**
     * Runs updateUserInfo on the io thread and delivers its text to the observer on the main
     * thread; a null result becomes an empty string.
     */
    public static void updateUserInfoAsync (final UserInfo userInfo, final Observer<String> observer) {
        Observable.just(0)
                .map(new Function<Serializable, String>() {
                    @Override
                    public String apply(Serializable serializable) throws Exception {
                        String result = updateUserInfo(userInfo);
                        if (TextUtils.isEmpty(result)) {
                            result = "";
                        }
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
