/*
 * Wraps the OkGo HTTP library in static helpers for synchronous and asynchronous GET/POST, image
 * download and file upload, and computes a SHA-1 request signature. init must run first, because
 * it configures the shared OkGo instance that every helper uses; each request is tagged with
 * callTag so cancelTag can cancel it. The GET helpers read the shared cacheMode field, which init
 * and clearCache set. Signing uses shared static state: setSystemParameters copies systemParams
 * plus a UTC timestamp into a request's params, and getToken sorts and hashes them with enString,
 * so setSystemParams and setString must be called first.
 */
package galronor.netsdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.JsonCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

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

/**
 * Api 入口
 */
public class ApiClient {

    public static String enString;//加密字符串
    /**
     * Holds the last non-null token passed to setAccessToken; starts empty.
     */
    public static String ACToken = "";
    /**
     * Entries copied into outgoing params by setSystemParameters; setAccessToken and
     * setDeviceToken put into it, so setSystemParams must have assigned it before either is
     * called.
     */
    public static HashMap<String, String> systemParams;
    /**
     * Cache mode the GET helpers apply, except the overload that takes its own mode; init and
     * clearCache replace it.
     */
    public static CacheMode cacheMode;

    /**
     * 初始化
     *
     * @param app     Application
     * @param isDebug 是否是调试模式
     */
    public static void init(Context app, boolean isDebug) {
        // Set before configuring OkGo so the global default and the per-request mode used by the
        // GET helpers agree.
        cacheMode = CacheMode.REQUEST_FAILED_READ_CACHE;
        // The cast requires an Application instance; any other Context throws ClassCastException.
        OkGo.init((Application) app);//初始化
        // Timeouts are in milliseconds, so each is 60 seconds; one retry is allowed and cookies
        // are kept only in memory.
        OkGo.getInstance()
                .debug("ApiClient", Level.INFO, isDebug)
                .setConnectTimeout(60 * 1000)
                .setReadTimeOut(60 * 1000)
                .setWriteTimeOut(60 * 1000)
                .setCacheMode(cacheMode)
                .setCacheTime(-1)
                .setRetryCount(1)//设置重试次数
                .setCookieStore(new MemoryCookieStore());//Cookie
    }

    /**
     * 取消请求
     *
     * @param callTag 请求标签
     */
    public static void cancelTag(Object callTag) {
        OkGo.getInstance().cancelTag(callTag);
    }

    /**
     * 释放资源
     */
    public static void release() {
        OkGo.getInstance().cancelAll();
    }

    /**
     * 清除缓存
     */
    public static void clearCache() {
        // Affects only requests built after this call, since the GET helpers read cacheMode when
        // each request is built.
        cacheMode = CacheMode.NO_CACHE;
        OkGo.getInstance()
                .setCacheMode(cacheMode)
                .setRetryCount(1);//设置重试次数
    }

    /**
     * get 方法返回 同步
     *
     * @param callTag 标签(取消请求使用)
     * @param url     请求地址
     */
    public static Response get(Object callTag, String url) {
        // Adds a fixed type=2 parameter; the URL alone is the cache key, so calls with the same
        // URL share one cache entry.
        return OkGo.get(url)//
                .tag(callTag)//
                .cacheKey(url)//
                .cacheMode(cacheMode)//
                .params("type", 2)
                .execute();
    }

    /**
     * Like the URL-only GET but with a caller-chosen cache mode and without the type parameter.
     */
    public static Response get(Object callTag, String url, CacheMode mode) {
        return OkGo.get(url)//
                .tag(callTag)//
                .cacheKey(url)//
                .cacheMode(mode)//
                .execute();
    }

    /**
     * get 方法返回 同步
     *
     * @param callTag 标签(取消请求使用)
     * @param url     请求地址
     */
    public static Response get(Object callTag, String url, HttpParams params) {
        // The ApiName value is appended to the URL and the result serves as both request URL and
        // cache key, so each ApiName is cached separately; ApiName is still sent among the params
        // too.
        String Key = url + params.getValuesByKey("ApiName");
        return OkGo.get(Key)//
                .tag(callTag)//
                .cacheKey(Key)//
                .cacheMode(cacheMode)//
                .params(params)
                .execute();
    }

    /**
     * get 方法返回 异步
     *
     * @param callTag  标签(取消请求使用)
     * @param url      请求地址
     * @param callback 回调方法
     */
    public static void get(Object callTag, String url, HttpParams params, StringCallback callback) {
        // Same URL and cache-key construction as the synchronous overload; the result goes to the
        // callback.
        String Key = url + params.getValuesByKey("ApiName");
        GetRequest postPar = OkGo.get(Key)//
                .tag(callTag)//
                .cacheKey(Key)//
                .cacheMode(cacheMode)//
                .params(params);
        postPar.execute(callback);
    }

    /**
     * post 方法返回 同步
     *
     * @param callTag 标签(取消请求使用)
     * @param url     请求地址
     * @param params  请求参数
     */
    public static Response post(Object callTag, String url, HttpParams params) {
        // Appends ApiName to the URL like the GET helpers, but sets no cache key or mode of its
        // own.
        return OkGo.post(url + params.getValuesByKey("ApiName"))
                .tag(callTag)
                .params(params)
                .execute();
    }

    /**
     * post 方法返回 同步
     *
     * @param callTag 标签(取消请求使用)
     * @param url     请求地址
     * @param content 请求 Json Body
     */
    public static Response post(Object callTag, String url, String content) {
        // Sends content as the raw request body through upString rather than as form fields; the
        // URL is used as given.
        return OkGo.post(url)
                .tag(callTag)
                .upString(content)
                .execute();
    }

    /**
     * post 方法返回 异步
     *
     * @param callTag  标签(取消请求使用)
     * @param url      请求地址
     * @param params   请求参数
     * @param callback 回调方法
     */
    public static void post(Object callTag, String url, HttpParams params, StringCallback callback) {
        // Unlike the JsonCallback overload below, this one appends the ApiName value to the URL.
        String Key = url + params.getValuesByKey("ApiName");
        PostRequest postPar = OkGo.post(Key)//
                .tag(callTag)//
                .params(params);
        postPar.execute(callback);
    }

    /**
     * post 方法返回 异步
     *
     * @param callTag  标签(取消请求使用)
     * @param url      请求地址
     * @param params   请求参数
     * @param callback 回调方法
     */
    public static void post(Object callTag, String url, HttpParams params, JsonCallback callback) {
        // Posts to url unchanged; ApiName, if present, travels only as a parameter.
        PostRequest postPar = OkGo.post(url).tag(callTag).params(params);
        postPar.execute(callback);
    }

    /**
     * 下载图片
     *
     * @param callTag  标签(取消请求使用)
     * @param url      图片地址
     * @param callback 回调方法
     */
    public static void getBitmap(Object callTag, String url, BitmapCallback callback) {
        GetRequest postPar = OkGo.get(url)
                .tag(callTag);
        postPar.execute(callback);
    }

    /**
     * 上传单个文件
     *
     * @param callTag  标签(取消请求使用)
     * @param url      地址
     * @param fileName 文件参数名
     * @param file     文件
     * @param callback 回调方法
     */
    public static void upLoadFile(Object callTag, String url, String fileName, File file, StringCallback callback) {
        // fileName is the form field name the file is sent under.
        PostRequest postPar = OkGo.post(url)
                .tag(callTag)
                .params(fileName, file);
        postPar.execute(callback);
    }

    /**
     * 上传多个文件
     *
     * @param callTag  标签(取消请求使用)
     * @param url      地址
     * @param fileName 文件参数名
     * @param files    文件集合
     * @param callback 回调方法
     */
    public static void upLoadFiles(Object callTag, String url, String fileName, List<File> files, StringCallback callback) {

        // Every file in the list goes under the one field name fileName.
        PostRequest postPar = OkGo.post(url)
                .tag(callTag)
                .addFileParams(fileName, files);
        postPar.execute(callback);
    }

    /**
     * Stamps the platform name from BaseUrl into the params; a null param is returned as is.
     */
    private static HttpParams prepareParam(HttpParams param) {
        if (param != null) {
            param.put("BridgePlatformName", BaseUrl.BridgePlatformName);
        }
        return param;
    }

    /**
     * Hex 字符串
     */
    final static char[] hexDigits =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * 按键排序拼接参数，追加加密串后取 SHA-1
     */
    public static String getParamsSha(HttpParams httpParams, String en) {
        List<String> kStringList = new ArrayList<>();
        // Builds one "key=value" string per key, joining a key's values with no separator; e.g.
        // a=1 and b=[x, y] give "a=1" and "b=xy".
        for (Map.Entry<String, List<String>> entry : httpParams.urlParamsMap.entrySet()) {
            String VString = "";
            if (!entry.getValue().isEmpty()) {
                for (int i = 0; i < entry.getValue().size(); i++) {
                    VString += entry.getValue().get(i);
                }
            }
            kStringList.add(entry.getKey() + "=" + VString);
        }
        // File parameters join the same list, each entry contributing its toString text as the
        // value.
        for (Map.Entry<String, ? extends List<?>> entry : httpParams.fileParamsMap.entrySet()) {
            String VString = "";
            if (!entry.getValue().isEmpty()) {
                for (int i = 0; i < entry.getValue().size(); i++) {
                    VString += entry.getValue().get(i);
                }
            }
            kStringList.add(entry.getKey() + "=" + VString);
        }
        // Whole "key=value" strings are ordered by a Chinese-locale Collator, not by char code, so
        // the order can differ from String.compareTo.
        Collections.sort(kStringList, Collator.getInstance(Locale.CHINA));
        StringBuilder builder = new StringBuilder();
        for (String keyValue : kStringList) {
            builder.append(keyValue);
        }
        // Pairs are joined with no separator and en appended: in the example above, "a=1b=xy" + en
        // is hashed, giving 40 lowercase hex digits.
        return encryptSHA1ToString(builder.toString() + en);
    }

    /**
     * 获取TOKEN
     *
     * @param httpParams
     * @return
     */
    public static String getToken(HttpParams httpParams) {
        // enString must have been set through setString beforehand.
        return getParamsSha(httpParams, enString);
    }

    public static String getString() {
        return enString;
    }

    public static void setString(String enString) {
        ApiClient.enString = enString;
    }

    /**
     * Ignores null; otherwise updates both ACToken and the accessToken entry of systemParams so
     * later signed requests carry it.
     */
    public static void setAccessToken(String accessToken) {
        if (accessToken != null) {
            ACToken = accessToken;
            systemParams.put("accessToken", accessToken);
        }
    }

    /**
     * Ignores null or empty tokens, leaving any earlier deviceToken entry in place.
     */
    public static void setDeviceToken(String deviceToken) {
        if (deviceToken != null && deviceToken.length() > 0)
            systemParams.put("deviceToken", deviceToken);
    }

    public static void setSystemParams(HashMap<String, String> params) {
        systemParams = params;
    }

    public static String encryptSHA1ToString(String data) {
        // getBytes uses the platform default charset, so non-ASCII params are hashed as that
        // charset's bytes.
        return encryptSHA1ToString(data.getBytes());
    }

    public static String encryptSHA1ToString(byte[] data) {
        return getString(encryptSHA1(data));
    }

    public static byte[] encryptSHA1(byte[] data) {
        return hashTemplate(data, "SHA-1");
    }

    private static byte[] hashTemplate(byte[] data, String algorithm) {
        // Null or empty input, or an unknown algorithm name, makes this return null instead of a
        // digest.
        if ((data != null) && (data.length > 0)) {
            try {
                MessageDigest md = MessageDigest.getInstance(algorithm);
                md.update(data);
                return md.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static String getString(byte[] bytes) {
        String hexString = "";
        for (byte bB : bytes) {
            // Masking with 0xFF turns the signed byte into 0..255 before formatting; e.g. byte -1
            // becomes "ff", not "ffffffff".
            String hex = Integer.toHexString(bB & 0xFF);
            // Single-digit values get a leading zero so each byte yields two characters: byte 10
            // gives "0a".
            if (hex.length() == 1) {
                hexString += ('0' + hex);
            } else {
                hexString += (hex);
            }
        }
        Log.e("encryptSHA1ToString","hs: " + hexString);
        return hexString;
    }

    /**
     * 把字节数组转换为十六进制字符串
     *
     * @param bytes 字节
     * @return 十六进制字符串
     */
    public static String bytes2HexString(byte[] bytes) {
        if (bytes == null) return null;
        int len = bytes.length;
        if (len <= 0) return null;
        // Two output characters per byte, so the length is len shifted left by one, i.e. len * 2.
        char[] ret = new char[len << 1];
        for (int i = 0, j = 0; i < len; i++) {
            // After the unsigned shift of the sign-extended byte, & 0x0f keeps just the high
            // nibble; e.g. byte 0xAB (-85) gives 'A' here and 'B' on the next line, uppercase
            // unlike getString.
            ret[j++] = hexDigits[bytes[i] >>> 4 & 0x0f];
            ret[j++] = hexDigits[bytes[i] & 0x0f];
        }

        return new String(ret);
    }

    /**
     * 写入系统参数和 UTC 时间戳
     *
     * @param params
     * @return
     */
    public static HttpParams setSystemParameters(HttpParams params) {
        // When systemParams is null, params come back unchanged and without a timestamp.
        if (systemParams != null) {
            for (String key : systemParams.keySet()) {
                params.put(key, systemParams.get(key));
            }
            long unix_time = System.currentTimeMillis();
            // A new SimpleDateFormat per call avoids sharing one across threads, as the class is
            // not thread safe; formatting in UTC makes the timestamp independent of the device
            // time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date netDate = new Date(unix_time);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            params.put("timestamp", sdf.format(netDate));
        }
        return params;
    }

}
