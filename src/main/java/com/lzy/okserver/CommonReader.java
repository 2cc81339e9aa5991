/*
 * Base reader that gets a reading authorization certificate from a server and stores the access
 * rules it returns. Each toAuthorize entry point records the content identifiers and then runs an
 * async task. The task builds an AuthorzieParametersBean that describes the device and the user,
 * ties it to a newly generated RSA public key combined with a string from native code, and posts
 * the JSON to AuthorizeManager. The task returns a certificate, a message string or an integer
 * error code. The completion step turns that result into success or error callbacks and updates
 * authorizeCert and AllowReadPercentage. setUserInfoBean keeps the current user and its access
 * token in step, and subclasses supply cache clearing.
 */
package com.lzy.okserver;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okserver.app.ApiConfig;
import com.lzy.okserver.app.AppGlobal;
import com.lzy.okserver.async.NormalAsyncTask;
import com.lzy.okserver.authorize.AuthorizeManager;
import com.lzy.okserver.bean.AuthorizeCert;
import com.lzy.okserver.bean.AuthorzieParametersBean;
import com.lzy.okserver.bean.BaseResponse;
import com.lzy.okserver.bean.DeviceBean;
import com.lzy.okserver.bean.IAuthorizeRequestData;
import com.lzy.okserver.bean.LicenseRequest;
import com.lzy.okserver.bean.PublicResponseData;
import com.lzy.okserver.bean.ResourceBean;
import com.lzy.okserver.bean.UserInfoBean;
import hc.library.common.utils.StringUtils;
import com.lzy.okserver.nativetest.JNIRead;
import com.lzy.okserver.net.Device;
import com.lzy.okserver.net.ResponseCode;
import com.lzy.okserver.utils.Base64Utils;
import com.lzy.okserver.utils.DeviceUtils;
import com.lzy.okserver.utils.RsaUtils;

import java.io.Serializable;

public abstract class CommonReader extends ReadFactory {
    protected boolean isLocked;
    /**
     * Set by each toAuthorize call that gets past its input checks, and read later when the
     * ResourceBean JSON is built.
     */
    public String contentexternalId;
    protected String screct;
    protected UserInfoBean userInfo;
    protected AuthorizeCert authorizeCert;
    private OnDecodeListener onDecodeListener;
    /**
     * Starts empty. Each full toAuthorize variant that takes a cachePath replaces it, and the
     * shorter overloads pass an empty string.
     */
    protected String cachePath = "";
    public long skuId;
    public String skuExternalId;
    /**
     * Share of the content that may be read. It is copied from the certificate's authorize
     * strategy after each authorization that returns a certificate, and stays 0.0 until then.
     */
    public double AllowReadPercentage;

    /**
     * Fills the system parameters, joins them with ApiClient.getParamsByComparator (signed or not,
     * as requested), then appends a Token computed over the same string with every "&" removed.
     * For example, "a=1&b=2" is hashed as "a=1b=2".
     */
    public String assembleCommonParams(boolean sign) {
        HttpParams params = new HttpParams();
        ApiClient.setSystemParameters(params);
        String commonParams = ApiClient.getParamsByComparator(params, sign);
        commonParams += "&Token=" + ApiClient.encryptDownString(commonParams.replace("&", ""));
        return commonParams;
    }

    public double getAllowReadPercentage() {
        return AllowReadPercentage;
    }

    /**
     * Decrypts with whatever static RsaUtils.privateKey holds at call time, so the result depends
     * on the key currently stored in RsaUtils.
     */
    public String getKey(String key) {
        return RsaUtils.decryptDataStrsi(key, RsaUtils.privateKey);
    }

    public void setAllowReadPercentage(double allowReadPercentage) {
        this.AllowReadPercentage = allowReadPercentage;
    }

    public OnDecodeListener getOnDecodeListener() {
        return onDecodeListener;
    }

    public void setOnDecodeListener(OnDecodeListener onDecodeListener) {
        this.onDecodeListener = onDecodeListener;
    }

    public interface OnDecodeListener {
        void onSucceed();

        void onError();
    }

    public String getScrect() {
        return screct;
    }

    public void setScrect(String screct) {
        this.screct = screct;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public String getSkuExternalId() {
        return skuExternalId;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfo;
    }

    /**
     * Keeps ApiClient's access token in step with the stored user; a null user clears the token to
     * an empty string.
     */
    public void setUserInfoBean(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            ApiClient.setAccessToken(userInfoBean.getAccessToken());
        } else {
            ApiClient.setAccessToken("");
        }
        userInfo = userInfoBean;
    }

    /**
     * An empty string returns at once and keeps the previous user and token. JSON that parses to
     * null clears both the token and userInfo.
     */
    public void setUserInfoBean(String userInfoBean) {
        if (TextUtils.isEmpty(userInfoBean))
            return;
        UserInfoBean info = UserInfoBean.getJsonBean(userInfoBean);
        if (info != null) {
            ApiClient.setAccessToken(info.getAccessToken());
        } else {
            ApiClient.setAccessToken("");
        }
        userInfo = info;
    }

    private void init(int version, String realPath) {
    }

    /**
     * Object-id flow. It sends the given URL, sku id, object id and app id with device and user
     * data, and has no license step.
     */
    public void toAuthorize(final String mAuthorizeUrl, final String contentexternalId, final long ObjectId) {
        this.contentexternalId = contentexternalId;
        skuExternalId = contentexternalId;
        this.cachePath = cachePath;
        // doInBackground builds and sends the request and returns a Serializable; onPostExecute
        // sorts that value into the success or error callbacks.
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Serializable>() {

            @Override
            public Serializable doInBackground() {
                String authorizeUrl = mAuthorizeUrl;
                // An empty URL short-circuits with a message string, which onPostExecute reports
                // under code -1012.
                if (StringUtils.isEmpty(authorizeUrl)) {
                    return "授权地址为空";
                }

                AuthorzieParametersBean parametersBean = new AuthorzieParametersBean();
                parametersBean.setDevice(new DeviceBean());
                String publicKey = "";
                String privateKey = "";
                if (!TextUtils.isEmpty(privateKey)) {
                    RsaUtils.privateKey = RsaUtils.getPrivateKey(Base64Utils.decode(privateKey));
                }
                // Without preset keys a fresh RSA key pair is generated
                String rsaPublicKey;
                if (!TextUtils.isEmpty(publicKey) && !TextUtils.isEmpty(privateKey)) {
                    rsaPublicKey = publicKey;
                } else {
                    RsaUtils.init();
                    // The encoded bytes of the new public key become the string that the device
                    // key is built from.
                    rsaPublicKey = Base64Utils.decode2Net(RsaUtils.publicKey.getEncoded());
                }

                JNIRead read = new JNIRead();
                String sdStr = read.getString();
                // encodSo combines the public key string with the string read from native code;
                // the result is sent as the device key.
                String sdStr1 = Base64Utils.encodSo(rsaPublicKey, sdStr);

                parametersBean.setSkuId(skuExternalId);
                parametersBean.setObjectId(ObjectId + "");
                parametersBean.setAppId(AppGlobal.appId + "");

                String deviceKey = sdStr1;
                // Token and title are filled only when still empty. Key, key type "rsa" and device
                // type 1 are set every time this block runs.
                if (parametersBean.getDevice() != null) {
                    String machineName = DeviceUtils.getMachineName();
                    String deviceToken = AppGlobal.getDeviceToken(ApiClient.getContext());

                    DeviceBean device = parametersBean.getDevice();

                    if (TextUtils.isEmpty(device.getDeviceToken())) {
                        device.setDeviceToken(deviceToken);
                    }
                    if (TextUtils.isEmpty(device.getTitle())) {
                        device.setTitle(machineName);
                    }
                    device.setDeviceKey(deviceKey);
                    device.setKeyencrypttype("rsa");
                    device.setDeviceType(1);
                }
                // Created on demand so the request carries a user object even with no login; the
                // new object stays on the field for later calls.
                if (userInfo == null) {
                    userInfo = new UserInfoBean();
                }
                // A user type already on the request's user info is copied onto the stored user
                // before that stored user replaces it in the request.
                if (parametersBean.getUserInfo() != null && !TextUtils.isEmpty(parametersBean.getUserInfo().getUserType())) {
                    String type = parametersBean.getUserInfo().getUserType();
                    userInfo.setUserType(type);
                }
                parametersBean.setUserInfo(userInfo);

                String param = AuthorzieParametersBean.getJson(parametersBean);
                Serializable obj = AuthorizeManager.getInstance().authorize(authorizeUrl, ApiClient.getContext(), param, "");
                return obj;
            }

            @Override
            public void onPostExecute(Serializable serializable) {
                // A certificate means success. It is stored, its allowed read percentage is
                // cached, and the overload that takes the certificate fires before the no-argument
                // one.
                if (serializable != null && serializable instanceof AuthorizeCert) {
                    authorizeCert = (AuthorizeCert) serializable;
                    AllowReadPercentage = authorizeCert.getAuthorizeStrategy().getAllowReadPercentage();
                    onAuthorizeSucceed(authorizeCert);
                    onAuthorizeSucceed();

                } else if (serializable instanceof String) {
                    // A message string from doInBackground, such as the empty-URL text, is
                    // reported under code -1012.
                    onAuthorizeError(-1012, (String) serializable);
                } else {
                    // Any other result is taken as an integer error code, and its text comes from
                    // ResponseCode.
                    onAuthorizeError((Integer) serializable, ResponseCode.getDesError((Integer) serializable));
                }
            }

        });
    }

    /**
     * These overloads fill the missing arguments with defaults (empty dataFileId, order id 0L,
     * empty cachePath) and end in the five-argument version.
     */
    public void toAuthorize(final String skuExternalId, final String joinType) {
        toAuthorize(skuExternalId, joinType, "");
    }

    public void toAuthorize(final String skuExternalId, final String joinType, final String dataFileId) {
        toAuthorize(skuExternalId, joinType, dataFileId, 0L);
    }

    public void toAuthorize(final String skuExternalId, final String joinType, final String dataFileId, final long orderId) {
        toAuthorize(skuExternalId, joinType, dataFileId, orderId, "");
    }

    /**
     * Sku flow. The first argument serves as both the content id and the sku external id, and the
     * server URL comes from configuration rather than a parameter.
     */
    public void toAuthorize(final String skuExternalId, final String joinType, final String dataFileId, final long orderId, final String cachePath) {
        this.contentexternalId = skuExternalId;
        this.skuExternalId = skuExternalId;
        this.cachePath = cachePath;
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Serializable>() {

            @Override
            public Serializable doInBackground() {
                // If SDKBaseUrl.API_BASE_URL is unset, this flow returns the empty-address
                // message.
                String authorizeUrl = SDKBaseUrl.API_BASE_URL;
                if (StringUtils.isEmpty(authorizeUrl)) {
                    return "授权地址为空";
                }

                AuthorzieParametersBean parametersBean = new AuthorzieParametersBean();
                parametersBean.setDevice(new DeviceBean());
                String publicKey = "";
                String privateKey = "";
                if (!TextUtils.isEmpty(privateKey)) {
                    RsaUtils.privateKey = RsaUtils.getPrivateKey(Base64Utils.decode(privateKey));
                }
                // Without preset keys a fresh RSA key pair is generated
                String rsaPublicKey;
                if (!TextUtils.isEmpty(publicKey) && !TextUtils.isEmpty(privateKey)) {
                    rsaPublicKey = publicKey;
                } else {
                    RsaUtils.init();
                    rsaPublicKey = Base64Utils.decode2Net(RsaUtils.publicKey.getEncoded());
                }
                JNIRead read = new JNIRead();
                String sdStr = read.getString();
                String sdStr1 = Base64Utils.encodSo(rsaPublicKey, sdStr);

                // Unlike the object-id flow, this request carries the organization, join type,
                // data file id and order id, and sends objectId as an empty string.
                parametersBean.setOrganizationId(AppGlobal.organizationId);
                parametersBean.setSkuId(skuExternalId);
                parametersBean.setSkuExternalId(skuExternalId);
                parametersBean.setObjectId("");
                parametersBean.setDataFileId(dataFileId);
                parametersBean.setJoinType(joinType);
                parametersBean.setOrderId(orderId);
                parametersBean.setAppId(AppGlobal.appId + "");

                String deviceKey = sdStr1;
                if (parametersBean.getDevice() != null) {
                    String machineName = DeviceUtils.getMachineName();
                    String deviceToken = AppGlobal.getDeviceToken(ApiClient.getContext());
                    DeviceBean device = parametersBean.getDevice();

                    if (TextUtils.isEmpty(device.getDeviceToken())) {
                        device.setDeviceToken(deviceToken);
                    }
                    if (TextUtils.isEmpty(device.getTitle())) {
                        device.setTitle(machineName);
                    }
                    device.setDeviceKey(deviceKey);
                    device.setKeyencrypttype("rsa");
                    device.setDeviceType(1);
                }
                if (userInfo == null) {
                    userInfo = new UserInfoBean();
                }
                if (parametersBean.getUserInfo() != null && !TextUtils.isEmpty(parametersBean.getUserInfo().getUserType())) {
                    String type = parametersBean.getUserInfo().getUserType();
                    userInfo.setUserType(type);
                }
                parametersBean.setUserInfo(userInfo);

                String param = AuthorzieParametersBean.getJson(parametersBean);
                Serializable obj = AuthorizeManager.getInstance().authorize(authorizeUrl, ApiClient.getContext(), param, "");
                return obj;
            }

            @Override
            public void onPostExecute(Serializable serializable) {
                if (serializable != null && serializable instanceof AuthorizeCert) {
                    authorizeCert = (AuthorizeCert) serializable;
                    AllowReadPercentage = authorizeCert.getAuthorizeStrategy().getAllowReadPercentage();
                    onAuthorizeSucceed(authorizeCert);
                    onAuthorizeSucceed();
                } else if (serializable instanceof String) {
                    onAuthorizeError(-1012, (String) serializable);
                } else {
                    onAuthorizeError((Integer) serializable, ResponseCode.getDesError((Integer) serializable));
                }
            }

        });
    }

    /**
     * Overloads default dataFileExternalId and cachePath to empty strings.
     */
    public void toAuthorize(String authorizeUrl, long resourceId, String contentexternalId) {
        toAuthorize(authorizeUrl, resourceId, contentexternalId, "");
    }

    public void toAuthorize(String authorizeUrl, long resourceId, String contentexternalId, String dataFileExternalId) {
        toAuthorize(authorizeUrl, resourceId, contentexternalId, dataFileExternalId, "");
    }

    /**
     * Resource flow. It binds the device if needed, fetches a license for the resource, completes
     * the license as the parameter bean and sends it together with a ResourceBean payload.
     */
    public void toAuthorize(final String authorizeUrl, final long resourceId, final String contentexternalId, final String dataFileExternalId, final String cachePath) {
        this.contentexternalId = contentexternalId;
        this.cachePath = cachePath;

        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Serializable>() {

            @Override
            public Serializable doInBackground() {
                if (StringUtils.isEmpty(authorizeUrl)) {
                    return "授权地址为空";
                }
                String machineName = DeviceUtils.getMachineName();
                String deviceToken = AppGlobal.getDeviceToken(ApiClient.getContext());
                // The device is bound once per process: AppGlobal.device is filled from the bind
                // response and this step is skipped afterwards. A failed bind leaves it null, so
                // the next call tries again.
                if (AppGlobal.device == null) {
                    BaseResponse<Device> resp = Device.bindDevice(this, machineName, deviceToken, null);
                    if (resp != null && resp.getData() != null) {
                        AppGlobal.device = resp.getData();
                    }
                }
                // The license lookup yields null (reported as -1011), an Integer error code
                // (passed through unchanged) or the parameter bean used for authorization.
                Serializable obj = AuthorizeManager.getInstance().getLicense(ApiClient.getContext(), resourceId, dataFileExternalId);
                if (obj == null) {
                    return -1011;
                }
                if (obj instanceof Integer) {
                    return obj;
                }

                AuthorzieParametersBean parametersBean = (AuthorzieParametersBean) obj;
                String publicKey = "";
                String privateKey = "";
                if (!TextUtils.isEmpty(privateKey)) {
                    RsaUtils.privateKey = RsaUtils.getPrivateKey(Base64Utils.decode(privateKey));
                }
                // Without preset keys a fresh RSA key pair is generated
                String rsaPublicKey;
                if (!TextUtils.isEmpty(publicKey) && !TextUtils.isEmpty(privateKey)) {
                    rsaPublicKey = publicKey;
                } else {
                    RsaUtils.init();
                    rsaPublicKey = Base64Utils.decode2Net(RsaUtils.publicKey.getEncoded());
                }
                JNIRead read = new JNIRead();
                String sdStr = read.getString();
                String sdStr1 = Base64Utils.encodSo(rsaPublicKey, sdStr);

                // The license bean gets the content and data file ids and is marked online before
                // it is serialized.
                parametersBean.setContentexternalid(contentexternalId);
                parametersBean.setDataFileExternalId(dataFileExternalId);
                parametersBean.setOnline(true);

                String deviceKey = sdStr1;
                if (userInfo == null) {
                    userInfo = new UserInfoBean();
                }

                if (parametersBean.getDevice() != null) {
                    DeviceBean device = parametersBean.getDevice();
                    if (TextUtils.isEmpty(device.getDeviceToken())) {
                        device.setDeviceToken(deviceToken);
                    }
                    if (TextUtils.isEmpty(device.getTitle())) {
                        device.setTitle(machineName);
                    }
                    device.setDeviceKey(deviceKey);
                    device.setKeyencrypttype("rsa");
                    device.setDeviceType(1);
                }
                if (parametersBean != null && parametersBean.getUserInfo() != null && !TextUtils.isEmpty(parametersBean.getUserInfo().getUserType())) {
                    String type = parametersBean.getUserInfo().getUserType();
                    userInfo.setUserType(type);
                }
                parametersBean.setUserInfo(userInfo);

                // This flow sends two JSON payloads: the resource description first and the
                // completed license bean second.
                ResourceBean resourceBean = new ResourceBean();
                resourceBean.setContentexternalid(contentexternalId);
                resourceBean.setIsOnline(true);
                resourceBean.setOrganizationExternalId("");

                String bean = ResourceBean.getJson(resourceBean);
                String param = AuthorzieParametersBean.getJson(parametersBean);
                Serializable obj3 = AuthorizeManager.getInstance().authorize(authorizeUrl, ApiClient.getContext(), bean, param);

                return obj3;
            }

            @Override
            public void onPostExecute(Serializable serializable) {
                if (serializable != null && serializable instanceof AuthorizeCert) {
                    authorizeCert = (AuthorizeCert) serializable;
                    AllowReadPercentage = authorizeCert.getAuthorizeStrategy().getAllowReadPercentage();
                    // A certificate that requires an access token is reported as error -1 with a
                    // login prompt. authorizeCert and AllowReadPercentage have already been
                    // updated at this point.
                    if (authorizeCert.isRequireAccessToken()) {
                        onAuthorizeError(-1, "请登录!");
                    } else {
                        onAuthorizeSucceed(authorizeCert);
                        onAuthorizeSucceed();
                    }
                } else if (serializable instanceof String) {
                    onAuthorizeError(-1012, (String) serializable);
                } else {
                    onAuthorizeError((Integer) serializable, ResponseCode.getDesError((Integer) serializable));
                }
            }

        });
    }

    public void toAuthorize(IAuthorizeRequestData iRequestData) {
        toAuthorize(iRequestData, "");
    }

    /**
     * Request-object flow. The caller supplies the authorize bean, the optional license request
     * and the public response data.
     */
    public void toAuthorize(final IAuthorizeRequestData iRequestData, final String cachePath) {
        AuthorzieParametersBean authorzieBean = iRequestData != null ? iRequestData.getAuthorzieBean() : null;
        // A missing request or authorize bean returns without any callback.
        if (iRequestData == null || authorzieBean == null) {
            return;
        }

        PublicResponseData publicResponseData = iRequestData.getPublicResponseData();
        final LicenseRequest licenseRequest = iRequestData.getLicenseRequest();

        contentexternalId = authorzieBean.getContentexternalid();
        // No public response data clears the access token to an empty string.
        String token = publicResponseData != null ? publicResponseData.getAccessToken() : "";
        ApiClient.setAccessToken(token);
        // A missing authorize URL is reported as -1012 at once, before any background work starts.
        if (authorzieBean == null || StringUtils.isEmpty(authorzieBean.getAuthorzieUrl())) {
            onAuthorizeError(-1012, ResponseCode.getDesError(-1012));
            return;
        }

        this.cachePath = cachePath;
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Serializable>() {

            @Override
            public Serializable doInBackground() {
                Serializable obj = null;
                AuthorzieParametersBean parametersBean2 = null;
                // The license is fetched only when the request has a license URL. Otherwise
                // parametersBean2 stays null, no authorize call is made and obj stays null.
                if (licenseRequest != null && !TextUtils.isEmpty(licenseRequest.getLicenseUrl())) {
                    Serializable license = AuthorizeManager.getInstance().getLicense(ApiClient.getContext(), licenseRequest.getLicenseUrl(), licenseRequest.getResourceId(), licenseRequest.getDataFileExternalId());
                    if (license == null) {
                        return -1011;
                    }
                    if (license instanceof Integer) {
                        return license;
                    }
                    parametersBean2 = (AuthorzieParametersBean) license;
                }
                String publicKey = "";
                String privateKey = "";
                if (!TextUtils.isEmpty(privateKey)) {
                    RsaUtils.privateKey = RsaUtils.getPrivateKey(Base64Utils.decode(privateKey));
                }
                // Without preset keys a fresh RSA key pair is generated
                String rsaPublicKey = "";
                // A new key pair is generated when either preset key is empty; otherwise
                // rsaPublicKey stays an empty string.
                if (TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(privateKey)) {
                    RsaUtils.init();
                    rsaPublicKey = Base64Utils.decode2Net(RsaUtils.publicKey.getEncoded());
                }
                JNIRead read = new JNIRead();
                String sdStr = read.getString();
                String sdStr1 = Base64Utils.encodSo(rsaPublicKey, sdStr);


                if (parametersBean2 != null) {
                    parametersBean2.setContentexternalid(contentexternalId);
                    parametersBean2.setDataFileExternalId(licenseRequest.getDataFileExternalId());
                    parametersBean2.setOnline(true);

                    String deviceKey = sdStr1;
                    if (userInfo == null) {
                        userInfo = new UserInfoBean();
                    }

                    if (parametersBean2.getDevice() != null) {
                        DeviceBean device = parametersBean2.getDevice();
                        String machineName = DeviceUtils.getMachineName();
                        String deviceToken = AppGlobal.getDeviceToken(ApiClient.getContext());
                        if (TextUtils.isEmpty(device.getDeviceToken())) {
                            device.setDeviceToken(deviceToken);
                        }
                        if (TextUtils.isEmpty(device.getTitle())) {
                            device.setTitle(machineName);
                        }
                        device.setDeviceKey(deviceKey);
                        device.setKeyencrypttype("rsa");
                        device.setDeviceType(1);
                    }
                    if (parametersBean2 != null && parametersBean2.getUserInfo() != null && !TextUtils.isEmpty(parametersBean2.getUserInfo().getUserType())) {
                        String type = parametersBean2.getUserInfo().getUserType();
                        userInfo.setUserType(type);
                    }
                    parametersBean2.setUserInfo(userInfo);
                    String param = AuthorzieParametersBean.getJson(parametersBean2);
                    // The first payload depends on ApiConfig.Mode and is built by
                    // getSuthorzieParametersStr from the same device key.
                    String bean = getSuthorzieParametersStr(iRequestData, deviceKey);
                    obj = AuthorizeManager.getInstance().authorize(authorzieBean.getAuthorzieUrl(), ApiClient.getContext(), bean, param);
                }

                return obj;
            }

            @Override
            public void onPostExecute(Serializable serializable) {
                if (serializable != null && serializable instanceof AuthorizeCert) {
                    authorizeCert = (AuthorizeCert) serializable;
                    AllowReadPercentage = authorizeCert.getAuthorizeStrategy().getAllowReadPercentage();
                    if (authorizeCert.isRequireAccessToken()) {
                        onAuthorizeError(-1, "请登录!");
                    } else {
                        onAuthorizeSucceed(authorizeCert);
                        onAuthorizeSucceed();
                    }
                } else {
                    onAuthorizeError((Integer) serializable, ResponseCode.getDesError((Integer) serializable));
                }
            }

        });
    }


    /**
     * Builds the first authorize payload according to ApiConfig.Mode. Modes 1 and 3 both produce
     * the same online ResourceBean JSON for the current contentexternalId, mode 2 produces a new
     * parameter bean, and any other mode returns an empty string.
     */
    private String getSuthorzieParametersStr(IAuthorizeRequestData iRequestData, String deviceKey) {
        AuthorzieParametersBean authorzieBean = iRequestData.getAuthorzieBean();
        String bean = "";
        if (ApiConfig.Mode == 1) {
            ResourceBean resourceBean = new ResourceBean();
            resourceBean.setContentexternalid(contentexternalId);
            resourceBean.setIsOnline(true);
            resourceBean.setOrganizationExternalId("");
            bean = ResourceBean.getJson(resourceBean);
        } else if (ApiConfig.Mode == 2) {
            // Mode 2 copies the app, sku and data file ids from the request bean. It builds a new
            // device whose title and token are set every time, unlike the fill-if-empty rule on
            // the license bean.
            AuthorzieParametersBean parametersBean3 = new AuthorzieParametersBean();
            parametersBean3.setAppId(AppGlobal.appId + "");
            parametersBean3.setSkuId(authorzieBean.getSkuId());
            parametersBean3.setDataFileId(authorzieBean.getDataFileId());
            DeviceBean deviceBean = new DeviceBean();
            String machineName = DeviceUtils.getMachineName();
            String deviceToken = AppGlobal.getDeviceToken(ApiClient.getContext());
            deviceBean.setTitle(machineName);
            deviceBean.setDeviceToken(deviceToken);
            deviceBean.setDeviceKey(deviceKey);
            deviceBean.setKeyencrypttype("rsa");
            deviceBean.setDeviceType(1);

            parametersBean3.setDevice(deviceBean);
            bean = AuthorzieParametersBean.getJson(parametersBean3);
        } else if (ApiConfig.Mode == 3) {
            ResourceBean resourceBean = new ResourceBean();
            resourceBean.setContentexternalid(contentexternalId);
            resourceBean.setIsOnline(true);
            resourceBean.setOrganizationExternalId("");
            bean = ResourceBean.getJson(resourceBean);
        }
        return bean;
    }

    /**
     * Subclasses implement cache clearing for their own storage.
     */
    public abstract void onClearCache();

}
