// Stand-in for okgo's com.lzy.okgo.callback.JsonCallback (not in okgo's served form, and the app does not
// define it): delivers the reply body parsed by Gson into the type its subclass names, JsonCallback<X>;
// a subclass that names no type gets the body as text.
package com.lzy.okgo.callback;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    @SuppressWarnings("unchecked")
    public T convertSuccess(Response response) throws Exception {
        String body = response.body() == null ? "" : response.body().string();
        Type type = null;
        for (Class<?> c = getClass(); c != null && c != JsonCallback.class && type == null; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType && ((ParameterizedType) sup).getRawType() == JsonCallback.class) {
                type = ((ParameterizedType) sup).getActualTypeArguments()[0];
            }
        }
        if (type == null || type == String.class) return (T) body;
        return new Gson().fromJson(body, type);
    }
}
