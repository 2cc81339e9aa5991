// Stand-in for okgo's com.lzy.okgo.callback.AbsCallback (okgo is not served): what an asynchronous request
// reports. convertSuccess runs on okhttp's thread; the others run on the main thread, in the order
// onBefore, then onSuccess or onError, then onAfter.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Before the request is sent. */
    public void onBefore(BaseRequest request) {
    }

    /** Turns a successful reply into the delivered value. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** A network failure, an error status (response then holds it), or a failed conversion. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** After onSuccess (t set, e null) or onError (t null, e set). */
    public void onAfter(T t, Exception e) {
    }
}
