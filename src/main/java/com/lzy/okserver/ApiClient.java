/*
 * Wraps OkGo to send GET, POST and upload requests, and builds the shared request parameters and
 * SHA1 signatures. One of the init overloads must run first. It configures the OkGo singleton
 * once, stores the signing key and global ids, and then builds the static system-parameter map.
 * setSystemParameters copies that map into requests, and getCacheKey leaves its keys out of cache
 * keys. The token setters edit the map in place and pick key names by ApiConfig.Mode. Signing
 * sorts the parameters with a Chinese-locale collator, joins them, appends a key and hashes the
 * result into uppercase SHA1 hex.
 */
package com.lzy.okserver;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.JsonCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okserver.app.ApiConfig;
import com.lzy.okserver.app.AppConfig;
import com.lzy.okserver.app.AppGlobal;
import com.lzy.okserver.download.DownloadService;
import com.lzy.okserver.net.ResponseCode;
import com.lzy.okserver.utils.AppUtils;
import com.lzy.okserver.utils.DeviceUtils;
import hc.library.common.utils.SPUtils;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;

import okhttp3.Response;

public class ApiClient {

    private static Context mContext;
    /**
     * Null until setRequestSystemParam runs. While it is null, the token setters leave it alone
     * and setSystemParameters adds nothing, not even a timestamp.
     */
    private static HashMap<String, String> systemParams;
    /**
     * Also acts as the one-time flag for initOkgo: once it is non-null, later initOkgo calls
     * return early, including after clearCache sets NO_CACHE.
     */
    public static CacheMode cacheMode;
    /**
     * Replaced by each init overload; getToken and encryptDownString append it before hashing.
     */
    private static String encryptKey = "YOUR_ENCRYPT_KEY";

    public static Context getContext() {
        return mContext;
    }

    /**
     * Uppercase digits, so bytes2HexString produces uppercase hex.
     */
    final static char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    /**
     * The key name follows ApiConfig.Mode at call time: accessToken in KZ mode,
     * X_Public_AccessToken otherwise. A new value replaces any earlier one.
     */
    public static void setAccessToken(String accessToken) {
        if (systemParams != null) {
            if (ApiConfig.Mode == ApiConfig.KZ){
                systemParams.put("accessToken", accessToken);
            }else{
                systemParams.put("X_Public_AccessToken", accessToken);
            }
        }
    }

    /**
     * Removes both key names whatever the mode, so it also clears a token that was set under the
     * other mode.
     */
    public static void removeAccessToken() {
        if (systemParams != null) {
            systemParams.remove("accessToken");
            systemParams.remove("X_Public_AccessToken");
        }
    }

    /**
     * AppGlobal is updated even before the map exists; the map entry uses the same mode-dependent
     * naming as setAccessToken.
     */
    public static void setDeviceToken(String deviceToken) {
        AppGlobal.setDeviceToken(deviceToken);
        if (systemParams != null) {
            if (ApiConfig.Mode == ApiConfig.KZ){
                systemParams.put("deviceToken", deviceToken);
            }else{
                systemParams.put("X_Public_DeviceToken", deviceToken);
            }
        }
    }

    public static void setContext(Context mContext) {
        ApiClient.mContext = mContext;
    }

    /*
     * 构建并设置系统参数字典
     */
    public static void setRequestSystemParam(Context mContext) {
        // Builds a new map and replaces the old one, so tokens added earlier through
        // setAccessToken are dropped. The random value is drawn once here and is repeated in every
        // request until the map is rebuilt.
        HashMap<String, String> systemParams = new HashMap<>();
        systemParams.put("appVersion", AppUtils.getAppInfo(mContext).versionName);
        systemParams.put("version", "1.0");
        systemParams.put("BridgePlatformName", SDKBaseUrl.BridgePlatformName);
        systemParams.put("random", "" + Math.random());
        systemParams.put("apiversion", "1.0");
        systemParams.put("appid", "" + AppGlobal.appId);
        systemParams.put("X_Public_AppId", "" + AppGlobal.appId);
        // In KZ mode the device token depends on the isAllowPrivacy preference, which defaults to
        // false. With consent it uses the AppGlobal token, and without it DeviceUtils.getUUid.
        // Other modes always use the AppGlobal token under X_Public_DeviceToken.
        if (ApiConfig.Mode == ApiConfig.KZ){
            if (SPUtils.getBoolean(mContext, "isAllowPrivacy", false)){
                systemParams.put("deviceToken", AppGlobal.getDeviceToken(mContext));
            }else{
                systemParams.put("deviceToken", DeviceUtils.getUUid(mContext));
            }
        }else{
            systemParams.put("X_Public_DeviceToken", AppGlobal.getDeviceToken(mContext));
        }
        setSystemParams(systemParams);
    }

    /**
     * Adds BridgePlatformName to the caller's own HttpParams object, so the caller sees the
     * change; null passes through unchanged.
     */
    private static HttpParams prepareParam(HttpParams param) {
        if (param != null) {
            param.put("BridgePlatformName", SDKBaseUrl.BridgePlatformName);
        }
        return param;
    }

    /**
     * param must be non-null once the map exists. The UTC timestamp goes under both timestamp and
     * X_Public_TimeStamp so either naming scheme finds it; the formatter is created on each call.
     */
    public static HttpParams setSystemParameters(HttpParams param) {
        if (systemParams != null){
            for(String key : systemParams.keySet())
            {
                param.put(key, systemParams.get(key));
            }
            long time = System.currentTimeMillis();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1 = new Date(time);
            // Without this line the formatter would use the device's default time zone.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String str = format.format(d1);
            param.put("timestamp", str);
            param.put("X_Public_TimeStamp", str);
        }
        return param;
    }

    /**
     * Synchronous: execute() returns the OkHttp response on the calling thread. The cache key is
     * computed from params before prepareParam adds BridgePlatformName.
     */
    public static Response get(Object tag, String url, HttpParams params) {
        String cacheURL = getCacheKey(url, params);
        return OkGo.<String>get(url)
                    .tag(tag)
                    .cacheKey(cacheURL)
                    .cacheMode(cacheMode)
                    .params(prepareParam(params)).execute();
    }

    /**
     * Asynchronous variant with the same cache key and static cacheMode; the result is delivered
     * to cb.
     */
    public static void get(Object tag, String url, HttpParams params, JsonCallback cb) {
        String cacheURL = getCacheKey(url, params);
        OkGo.<String>get(url)
                .tag(tag)
                .cacheKey(cacheURL)
                .cacheMode(cacheMode)
                .params(prepareParam(params)).execute(cb);
    }

    public static void get(Object tag, String url, HttpParams params, StringCallback cb) {
        String cacheURL = getCacheKey(url, params);
        OkGo.<String>get(url)
                .tag(tag)
                .cacheKey(cacheURL)
                .cacheMode(cacheMode)
                .params(prepareParam(params)).execute(cb);
    }

    // 缓存键带上调用方的参数；时间戳、签名与系统参数每次请求都会变，不计入
    private static String getCacheKey(String url, HttpParams params) {
        StringBuilder cacheURL = new StringBuilder(url);
        if (params != null) {
            for (Map.Entry<String, List<String>> param : params.urlParamsMap.entrySet()) {
                String key = param.getKey();
                if (!key.equals("Token") && !key.equals("timestamp") && !key.equals("X_Public_TimeStamp")
                        && (systemParams == null || !systemParams.containsKey(key))) {
                    cacheURL.append("&").append(key).append("=").append(param.getValue());
                }
            }
        }
        return cacheURL.toString();
    }

    /**
     * Always adds type=2, but the cache key is the bare url, so that parameter does not affect
     * caching.
     */
    public static Response get(Object tag, String url) {
        String cacheURL = url;
        return OkGo.<String>get(url)
                .tag(tag)
                .cacheKey(cacheURL)
                .cacheMode(cacheMode)
				.params("type", 2)
                .execute();
    }

    /**
     * The cacheMode argument overrides the static field for this request only, and no parameters
     * are added.
     */
    public static Response get(Object tag, String url, CacheMode cacheMode) {
        String cacheURL = url;
        return OkGo.<String>get(url)
                .tag(tag)
                .cacheKey(cacheURL)
                .cacheMode(cacheMode)
                .execute();
    }

    /**
     * The ApiName values are appended straight onto url, and that string serves as both the
     * request URL and the cache key. params must not be null, and BridgePlatformName is not added
     * here.
     */
    public static Response getKeZhi(Object tag, String url, HttpParams params) {
        String cacheURL = url + params.getValuesByKey("ApiName");
        return OkGo.<String>get(cacheURL)
                .tag(tag)
                .cacheKey(cacheURL)
                .cacheMode(cacheMode)
                .params(params)
                .execute();
    }
    /**
     * No cache key or mode is set here, unlike the other GET helpers.
     */
    public static void getBitmap(Object tag, String url, BitmapCallback bitmapCallback) {
        OkGo.get(url)
                .tag(tag)
                .execute(bitmapCallback);
    }

    /**
     * The POST helpers set no cache key or mode; params gain BridgePlatformName through
     * prepareParam.
     */
    public static Response post(Object tag, String url, HttpParams params) {
        return OkGo.<String>post(url)
                .tag(tag)
                .params(prepareParam(params))
                .execute();
    }

    public static void post(Object tag, String url, HttpParams params, StringCallback cb) {
        OkGo.<String>post(url)
                .tag(tag)
                .params(prepareParam(params))
                .execute(cb);
    }

    public static void post(Object tag, String url, HttpParams params, JsonCallback cb) {
        OkGo.<String>post(url)
                .tag(tag)
                .params(prepareParam(params))
                .execute(cb);
    }

    /**
     * Sends jsonStr as the raw body; no BridgePlatformName or other parameters are added.
     */
    public static Response post(Object tag, String url, String jsonStr) {
        return OkGo.<String>post(url)
                .tag(tag)
                .upString(jsonStr)
                .execute();
    }

    /**
     * params is the form field name under which the single file is sent.
     */
    public static void upLoadFile(Object tag, String url, String params, File file, StringCallback cb) {
        OkGo.<String>post(url)
                .tag(tag)
                .params(params,file)
                .execute(cb);
    }

    /**
     * Every file goes under the one field name given by params.
     */
    public static void upLoadFiles(Object tag, String url, String params, List<File> files, StringCallback cb) {
        OkGo.<String>post(url)
                .tag(tag)
                .addFileParams(params,files)
                .execute(cb);
    }

    /**
     * Cancels pending requests created with this tag, the same object passed to the request
     * helpers.
     */
    public static void cancelTag(Object tag) {
        OkGo.getInstance().cancelTag(tag);
    }

    /**
     * Returns null for null or empty input, or when the platform lacks SHA1.
     */
    public static byte[] encryptSHA1(byte[] data) {
        return hashTemplate(data, "SHA1");
    }

    private static byte[] hashTemplate(byte[] data, String algorithm) {
        if (data == null || data.length <= 0) {
            return null;
        }
        // A NoSuchAlgorithmException is printed, and null is returned instead of throwing.
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.update(data);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null both for null and for an empty array, never an empty string.
     */
    public static String bytes2HexString(byte[] bytes) {
        if (bytes == null){
            return null;
        }
        int len = bytes.length;
        if (len <= 0) {
            return null;
        }
        // Two hex characters per byte, so a 20-byte SHA1 digest gives 40 characters.
        char[] ret = new char[len << 1];
        for (int i = 0, j = 0; i < len; i++) {
            // bytes[i] is sign-extended to int before the shift, so the mask keeps only the high
            // nibble. For example, byte 0xAB (-85) becomes 0xFFFFFFAB; >>>4 gives 0x0FFFFFFA, and
            // & 0x0f gives 0xA, written as A. The low nibble 0xB gives B.
            ret[j++] = hexDigits[bytes[i] >>> 4 & 0x0f];
            ret[j++] = hexDigits[bytes[i] & 0x0f];
        }
        return new String(ret);
    }

    public static String encryptSHA1ToString(byte[] data) {
        return bytes2HexString(encryptSHA1(data));
    }

    /**
     * Encodes with the platform default charset, so non-ASCII text hashes according to that
     * charset; data must not be null.
     */
    public static String encryptSHA1ToString(String data) {
        return encryptSHA1ToString(data.getBytes());
    }

    /**
     * Hashes appSecretKey followed by the key stored by init, so the result depends on which init
     * ran last.
     */
    public static String encryptDownString(String appSecretKey) {
        return encryptSHA1ToString((appSecretKey + encryptKey).getBytes());
    }

    /**
     * Cancels every OkGo request, whatever its tag.
     */
    public static void release() {
        OkGo.getInstance().cancelAll();
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public static void init(Context context, String encryptKey, String platformBaseUrl) {
        // In this overload the second argument is the signing key. ApiConfig.Mode, appId and the
        // other globals keep their current values.
        ApiClient.mContext = context;
        initOkgo(context, false);
        AppConfig.init(context);
        ApiClient.encryptKey = encryptKey;
        // Passes an empty color.
        SDKBaseUrl.init(platformBaseUrl, "");
        setRequestSystemParam(context);
        ResponseCode.init();
    }

    /**
     * 初始化
     * @param context 上下文
     * @param platformBaseUrl 平台接口根地址
     * @param appId 应用标识
     * @param initKey 初始化Key
     */
    public static void init(Context context, String platformBaseUrl, long appId, String initKey) {
        // Defaults to ApiConfig.MS mode.
        init(context, platformBaseUrl, appId, initKey, ApiConfig.MS);
    }
    public static void init(Context context, String platformBaseUrl, long appId, String initKey, int apiMode) {
        // Passes an empty color.
        init(context, platformBaseUrl,"",  appId, initKey, apiMode);
    }
    public static void init(Context context, String platformBaseUrl, String color, long appId, String initKey, int apiMode) {
        // Passes an empty organizationId and account 0.
        init(context, platformBaseUrl, appId, initKey, color, "", 0, apiMode);
    }
    /**
     * 初始化
     * @param context 上下文
     * @param platformBaseUrl 平台接口根地址
     * @param appId 应用标识
     * @param initKey 初始化Key
     * @param organizationId 机构标识
     * @param account 别名用户标识
     */
    public static void init(Context context, String platformBaseUrl, long appId, String initKey, String organizationId, long account) {
        // Uses an empty color and MS mode.
        init(context, platformBaseUrl, appId, initKey, "", organizationId, account, ApiConfig.MS);
    }
    public static void init(Context context, String platformBaseUrl, long appId, String initKey, String color, String organizationId, long account, int apiMode) {
        // appId and ApiConfig.Mode are stored before setRequestSystemParam, which reads both to
        // fill the map. initOkgo takes effect only on the first init call.
        ApiClient.mContext = context;
        initOkgo(context, false);
        AppConfig.init(context);
        ApiClient.encryptKey = initKey;
        AppGlobal.appId = appId;
        AppGlobal.organizationId = organizationId;
        AppGlobal.aliasUserId = account;
        ApiConfig.Mode = apiMode;
        SDKBaseUrl.init(platformBaseUrl, color);
        setRequestSystemParam(context);
        ResponseCode.init();
    }

    /**
     * Configures the shared OkGo instance once; context must be the Application, or the cast
     * throws ClassCastException. It sets 60-second connect, read and write timeouts, one retry, an
     * in-memory cookie store, and the REQUEST_FAILED_READ_CACHE default that the GET helpers also
     * pass per request.
     */
    public static void initOkgo(Context context, boolean isDebug) {
        if (cacheMode != null) {
            return;
        }
        cacheMode = CacheMode.REQUEST_FAILED_READ_CACHE;
        OkGo.init((Application) context);
        OkGo.getInstance()
                .debug(ApiClient.class.getSimpleName(), Level.INFO, isDebug)
                .setConnectTimeout(60000)
                .setReadTimeOut(60000)
                .setWriteTimeOut(60000)
                .setCacheMode(cacheMode)
                .setCacheTime(-1L)
                .setRetryCount(1)
                .setCookieStore(new MemoryCookieStore());
    }

    /**
     * Same one-time setup as initOkgo, but with debug logging on, plus the download folder, the
     * system parameters and empty base-url values. It returns early, skipping all of these, once
     * cacheMode is set.
     */
    private static void init(Context context, String downloadTargetFolder) {
        if (cacheMode != null) {
            return;
        }
        cacheMode = CacheMode.REQUEST_FAILED_READ_CACHE;
        OkGo.init((Application) context);
        OkGo.getInstance()
                .debug(ApiClient.class.getSimpleName(), Level.INFO, true)
                .setConnectTimeout(60000)
                .setReadTimeOut(60000)
                .setWriteTimeOut(60000)
                .setCacheMode(cacheMode)
                .setCacheTime(-1L)
                .setRetryCount(1)
                .setCookieStore(new MemoryCookieStore());
        DownloadService.getDownloadManager().setTargetFolder(downloadTargetFolder);
        setRequestSystemParam(context);
        SDKBaseUrl.init("", "");
        ResponseCode.init();
    }

    /**
     * NO_CACHE is non-null, so a later initOkgo will not restore caching; the GET helpers read the
     * new value on their next call.
     */
    public static void clearCache() {
        cacheMode = CacheMode.NO_CACHE;
        OkGo.getInstance().setCacheMode(cacheMode).setRetryCount(1);
    }

    //生成签名
    public static String getToken(HttpParams params) {
        // Signs with the key stored by the last init call; the signature covers only the
        // parameters present at call time.
        return getParamsSha(params, encryptKey);
    }

    /**
     * Stores the map itself rather than a copy, so the token setters later change the caller's
     * map.
     */
    public static void setSystemParams(HashMap<String, String> systemParams) {
        ApiClient.systemParams = systemParams;
    }

    /**
     * Example: params b=2 and a=1 with key K give the uppercase SHA1 hex of a=1b=2K.
     */
    public static String getParamsSha(HttpParams params, String appSecretKey) {
        String str = getParamsByComparator(params, false);
        return encryptSHA1ToString(str + appSecretKey);
    }

    public static String getParamsByComparator(HttpParams params, boolean isUrl) {
        // A key with several values joins them with no separator: x=[1,2] yields x=12.
        List<String> ls = new ArrayList<>();
        for (Map.Entry<String, List<String>> urlParams : params.urlParamsMap.entrySet()) {
            String value = "";
            if (!urlParams.getValue().isEmpty()) {
                for (int i = 0; i < urlParams.getValue().size(); i++) {
                    value += urlParams.getValue().get(i);
                }
            }
            if (isUrl){
                ls.add("&" + urlParams.getKey() + "=" + value);
            }else{
                ls.add(urlParams.getKey() + "=" + value);
            }
        }
        // File parameters are added after the URL parameters, using each element's toString, and
        // are then sorted together with them.
        for (Map.Entry<String, ? extends List<?>> fileParams : params.fileParamsMap.entrySet()) {
            String value = "";
            if (!fileParams.getValue().isEmpty()) {
                for (int i = 0; i < fileParams.getValue().size(); i++) {
                    value += fileParams.getValue().get(i);
                }
            }
            if (isUrl){
                ls.add("&" + fileParams.getKey() + "=" + value);
            }else{
                ls.add(fileParams.getKey() + "=" + value);
            }
        }
        // Sorted with a Chinese-locale Collator rather than plain String order, so any side
        // checking the signature must sort the same way. With isUrl set, each entry starts with &
        // and the sort includes that prefix.
        Collator cmp = Collator.getInstance(Locale.CHINA);
        Collections.sort(ls, cmp);
        StringBuilder sb = new StringBuilder();
        for (String s : ls) {
            sb.append(s);
        }
        return sb.toString();
    }
}
