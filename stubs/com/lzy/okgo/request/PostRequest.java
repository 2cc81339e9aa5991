// Stand-in for okgo's com.lzy.okgo.request.PostRequest (okgo is not served): a POST carrying its text
// parameters as a form, as multipart together with any file parameters, or an upString text body (the
// text parameters then go in the URL's query).
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType TEXT = MediaType.parse("text/plain;charset=utf-8");

    private String content;

    public PostRequest(String url) {
        super(url);
    }

    /** Sends content as the whole body. */
    public PostRequest upString(String content) {
        this.content = content;
        return this;
    }

    @Override
    protected Request generateRequest() {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("unexpected url: " + url);
        RequestBody body;
        if (content != null) {
            HttpUrl.Builder builder = parsed.newBuilder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) builder.addQueryParameter(entry.getKey(), value);
            }
            parsed = builder.build();
            body = RequestBody.create(TEXT, content);
        } else if (!params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) builder.addFormDataPart(entry.getKey(), value);
            }
            for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet()) {
                for (File file : entry.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    builder.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
                }
            }
            body = builder.build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) builder.add(entry.getKey(), value);
            }
            body = builder.build();
        }
        return new Request.Builder().url(parsed).tag(tag).post(body).build();
    }
}
