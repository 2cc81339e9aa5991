// Stand-in for okgo's com.lzy.okgo.OkGo (okgo is not served): the shared okhttp3 client and its settings
// (timeouts, cookie store, default cache mode and lifetime, retries, logging), the main-thread handler
// that callbacks are delivered on, and the entry points get/post and cancelTag/cancelAll.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheManager;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {

    private static volatile OkGo instance;
    private static Application context;

    private final Handler delivery;
    private final CacheManager cacheManager = new CacheManager();
    private OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1;
    private int retryCount = 0;

    private OkGo() {
        delivery = new Handler(Looper.getMainLooper());
    }

    public static OkGo getInstance() {
        if (instance == null) {
            synchronized (OkGo.class) {
                if (instance == null) instance = new OkGo();
            }
        }
        return instance;
    }

    /** Keeps the application; the disk cache lives in its cache directory. */
    public static void init(Application app) {
        context = app;
        if (app != null && app.getCacheDir() != null) {
            getInstance().cacheManager.setDirectory(new File(app.getCacheDir(), "okgo"));
        }
    }

    /** The application given to init. */
    public static Application getContext() {
        return context;
    }

    /** A GET request on url; the type argument names what the caller's callback delivers. */
    public static <T> GetRequest get(String url) {
        return new GetRequest(url);
    }

    /** A POST request on url; the type argument names what the caller's callback delivers. */
    public static <T> PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Logs each request's method, URL, reply code and time under tag at level when isDebug. */
    public OkGo debug(final String tag, final Level level, boolean isDebug) {
        if (isDebug) {
            final Logger logger = Logger.getLogger(tag);
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    long start = System.nanoTime();
                    logger.log(level, "--> " + request.method() + " " + request.url());
                    try {
                        Response response = chain.proceed(request);
                        logger.log(level, "<-- " + response.code() + " " + request.url() + " ("
                                + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + "ms)");
                        return response;
                    } catch (IOException e) {
                        logger.log(level, "<-- HTTP FAILED: " + e);
                        throw e;
                    }
                }
            });
            client = null;
        }
        return this;
    }

    public OkGo setConnectTimeout(long millis) {
        builder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setReadTimeOut(long millis) {
        builder.readTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setWriteTimeOut(long millis) {
        builder.writeTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setCookieStore(MemoryCookieStore cookieStore) {
        builder.cookieJar(cookieStore);
        client = null;
        return this;
    }

    /** The mode a request uses when it sets none itself. */
    public OkGo setCacheMode(CacheMode mode) {
        cacheMode = mode == null ? CacheMode.NO_CACHE : mode;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /** Lifetime of cached replies in ms; -1 keeps them for ever. */
    public OkGo setCacheTime(long millis) {
        cacheTime = millis;
        return this;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    /** How many more times a request is sent after a network failure. */
    public OkGo setRetryCount(int count) {
        retryCount = Math.max(0, count);
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public CacheManager getCacheManager() {
        return cacheManager;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = builder.build();
            // Later setters rebuild from a builder that keeps this client's pool and dispatcher, so
            // cancelTag still finds calls made by an earlier client.
            builder = client.newBuilder();
        }
        return client;
    }

    /** Cancels every queued or running call whose request carries tag. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        OkHttpClient c = getOkHttpClient();
        for (Call call : c.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : c.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public void cancelAll() {
        getOkHttpClient().dispatcher().cancelAll();
    }
}
