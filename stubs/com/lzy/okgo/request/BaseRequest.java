// Stand-in for okgo's com.lzy.okgo.request.BaseRequest (okgo is not served): one HTTP request on the shared
// okhttp3 client with its parameters, tag (for cancelTag), cache key and cache mode. execute() sends it on
// the calling thread and returns the okhttp3.Response (null when the network fails and no cache answers);
// execute(callback) sends it on okhttp's threads and delivers the callback on the main thread.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheManager;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {

    protected String url;
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode;
    protected HttpParams params = new HttpParams();

    public BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** The key a reply is cached under; without one nothing is cached. */
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    /** Without a mode of its own the request uses OkGo's. */
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, long value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    public R addFileParams(String key, List<File> files) {
        params.putFileParams(key, files);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public CacheMode getCacheMode() {
        return cacheMode != null ? cacheMode : OkGo.getInstance().getCacheMode();
    }

    /** Builds the okhttp3 request; throws IllegalArgumentException for a URL okhttp cannot parse. */
    protected abstract Request generateRequest();

    /** A new, not yet sent call of this request. */
    public Call getCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    private boolean usesCache() {
        return cacheKey != null && getCacheMode() == CacheMode.REQUEST_FAILED_READ_CACHE;
    }

    /**
     * Sends the request now, retrying network failures OkGo's retry count times.
     *
     * @return the reply (a cached one when the network fails or answers an error and the cache mode
     * allows it), or null when the request failed and no cache answers
     */
    public Response execute() {
        Response response = null;
        Call call;
        try {
            call = getCall();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        int attempts = 1 + OkGo.getInstance().getRetryCount();
        for (int i = 0; i < attempts && response == null; i++) {
            Call current = i == 0 ? call : call.clone();
            try {
                response = current.execute();
            } catch (IOException e) {
                e.printStackTrace();
                if (current.isCanceled()) break;
            }
        }
        try {
            if (response != null && response.isSuccessful()) {
                return usesCache() ? store(response) : response;
            }
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        }
        if (usesCache()) {
            Response cached = fromCache(call.request());
            if (cached != null) {
                if (response != null) response.close();
                return cached;
            }
        }
        return response;
    }

    /**
     * Sends the request on okhttp's threads. onBefore runs now on the calling thread; onSuccess or onError,
     * then onAfter, run on the main thread.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final Call call;
        try {
            call = getCall();
        } catch (final IllegalArgumentException e) {
            deliverError(callback, null, null, e);
            return;
        }
        call.enqueue(new Callback() {
            int retries = OkGo.getInstance().getRetryCount();

            @Override
            public void onFailure(Call c, IOException e) {
                if (retries > 0 && !c.isCanceled()) {
                    retries--;
                    c.clone().enqueue(this);
                    return;
                }
                if (!c.isCanceled() && answerFromCache(c, null, callback)) return;
                deliverError(callback, c, null, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                if (!response.isSuccessful()) {
                    if (answerFromCache(c, response, callback)) return;
                    deliverError(callback, c, response, new IOException("HTTP " + response.code() + " " + response.message()));
                    response.close();
                    return;
                }
                try {
                    Response r = usesCache() ? store(response) : response;
                    T data = callback.convertSuccess(r);
                    r.close();
                    deliverSuccess(callback, data, c, r);
                } catch (Exception e) {
                    response.close();
                    deliverError(callback, c, response, e);
                }
            }
        });
    }

    private <T> boolean answerFromCache(Call call, Response failed, AbsCallback<T> callback) {
        if (!usesCache()) return false;
        Response cached = fromCache(call.request());
        if (cached == null) return false;
        if (failed != null) failed.close();
        try {
            T data = callback.convertSuccess(cached);
            deliverSuccess(callback, data, call, cached);
        } catch (Exception e) {
            deliverError(callback, call, cached, e);
        }
        return true;
    }

    private <T> void deliverSuccess(final AbsCallback<T> callback, final T data, final Call call, final Response response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(data, call, response);
                callback.onAfter(data, null);
            }
        });
    }

    private <T> void deliverError(final AbsCallback<T> callback, final Call call, final Response response, final Exception e) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }

    /** Reads the body, stores it under the cache key and returns the reply with a readable copy of it. */
    private Response store(Response response) throws IOException {
        ResponseBody body = response.body();
        MediaType type = body == null ? null : body.contentType();
        byte[] bytes = body == null ? new byte[0] : body.bytes();
        response.close();
        OkGo.getInstance().getCacheManager().put(cacheKey, type == null ? null : type.toString(), bytes);
        return response.newBuilder().body(ResponseBody.create(type, bytes)).build();
    }

    private Response fromCache(Request request) {
        CacheManager.Entry entry = OkGo.getInstance().getCacheManager().get(cacheKey, OkGo.getInstance().getCacheTime());
        if (entry == null) return null;
        MediaType type = entry.contentType.isEmpty() ? null : MediaType.parse(entry.contentType);
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK (cache)")
                .body(ResponseBody.create(type, entry.body))
                .build();
    }
}
