/*
 * Holds a single static call that sends an organization's allowed IP ranges to the API. It builds
 * the request the same way as OrganizationEba.getList (parameters, ApiName, system parameters,
 * then Token) but sends it as a POST, either blocking or through a callback.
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

public class OrganizationIp implements Serializable{

    /**
     * ip参数只有一个，值以分号间隔的字符串。
     *
     * 参数 ips 按次序分成8组。IP之前用逗号分隔。
     * 例如，所有参数值如下：
     * 192.168.1.*:192.168.1.1-192.168.1.30;
     *
     * @param organizationId 机构Id
     * @param ips ips的参数值 192.168.1.*:192.168.1.1-192.168.1.30; (最多可以有八个分组)
     * @return 返回更新的结果，errorCode =0 表示更新成功；errorCode 不等于0，表示更新失败
     */
    public static BaseResponse update(Object tagObject,long organizationId, String ips, StringCallback callback) {
        try {
            HttpParams httpParams = new HttpParams();
            // organizationId is put as a long and ips as the raw string; the string is not split
            // or checked against the eight-group limit here.
            httpParams.put("organizationId", organizationId);
            httpParams.put("ips", ips);

            String api = "/v1/api/organization-ip/update";
            httpParams.put("ApiName", api);
            ApiClient.setSystemParameters(httpParams);
            String token = ApiClient.getToken(httpParams);
            httpParams.put("Token", token);
            if (callback == null) {
                // Blocking POST on the calling thread. A non-success status closes the body and
                // yields null; success parses the body as a raw BaseResponse with no type
                // argument.
                Response response = ApiClient.post(tagObject, BaseUrl.API_BASE_URL, httpParams);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response == null || !response.isSuccessful())
                    return null;
                String json = response.body().string();
                return ParseUtils.fromJson(json, new TypeToken<BaseResponse>() {
                }.getType());
            } else {
                // With a callback, the POST runs through ApiClient with that callback, and this
                // method returns null at once.
                ApiClient.post(tagObject,BaseUrl.API_BASE_URL, httpParams, callback);
            }
        } catch (IOException ioe) {
            // An IOException from the request or the body read is printed and turned into a null
            // return.
            ioe.printStackTrace();
        }
        return null;
    }
}
