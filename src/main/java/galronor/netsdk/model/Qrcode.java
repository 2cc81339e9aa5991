/*
 * Requests a QR code from the server and holds the Url field of the reply. getQr posts url, size
 * and margin, routed by ApiName to BaseUrl.API_BASE_URL, after system parameters and a Token are
 * added. It then either blocks and returns the parsed BaseResponse<Qrcode>, null on failure, or
 * hands the request and callback to ApiClient.post and returns null.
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

public class Qrcode implements Serializable {
    private String Url;

    /**
     * 生成终端二维码
     */
    public static BaseResponse<Qrcode> getQr(Object tag, String url, double size, int margin, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("url", url);
            // size is a double and margin an int. Both are sent as given, with no range check.
            params.put("size", size);
            params.put("margin", margin);

            params.put("ApiName", "/v1/api/qrcode/get-qr");
            ApiClient.setSystemParameters(params); // 加入系统参数
            // The Token is put after ApiName and the system parameters, so getToken is handed
            // every field that is sent.
            params.put("Token", ApiClient.getToken(params));

            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                // A non-success body is closed unread, and null is returned. On success the body
                // is read in full and parsed as BaseResponse<Qrcode>.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<Qrcode>>() {
                    }.getType());
                }
                return null;
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
