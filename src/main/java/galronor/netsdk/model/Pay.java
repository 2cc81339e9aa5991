/*
 * Starts and runs payments through three static POST requests; as an instance, it holds the trade
 * number and QR string that the QR call returns. Each call puts its arguments and ApiName into new
 * params, adds system parameters and then a Token in that order, and posts to
 * BaseUrl.API_BASE_URL. With a null callback it blocks and returns the parsed body, or null on
 * failure; with a callback it hands the request to ApiClient and returns null. create and execute
 * parse into a raw BaseResponse, while wechatQR parses into BaseResponse<Pay>.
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

/**
 * 支付
 */
public class Pay implements Serializable {

    private String OutTradeNo;
    private String QrString;

    /**
     * 创建支付
     * @param tag 请求tag
     * @param orderId 订单id
     * @param payType 支付渠道类型
     * @param redeemCode 兑换码
     * @param callback 回调
     * @return 响应结果
     */
    @SuppressWarnings("rawtypes")
    public static BaseResponse create(Object tag, long orderId, int payType, String redeemCode, StringCallback callback) {
        // IOException from the request or from reading the body is caught below, so the caller
        // only sees null.
        try {
            HttpParams params = new HttpParams();
            params.put("orderId", orderId);
            params.put("payType", payType);
            // The redeem code is sent in the same request as the order id and pay channel, exactly
            // as the caller passes it.
            params.put("redeemCode", redeemCode);
            // This path and the QR path begin with /ecommerce/php while execute uses /Pay/Execute,
            // yet all three reach the same base URL through ApiName.
            params.put("ApiName", "/ecommerce/php/pay/create");
            ApiClient.setSystemParameters(params);
            // The Token must come after setSystemParameters, so that it is derived from the full
            // set of parameters.
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                // Closing the body of a failed response releases the connection before null is
                // returned.
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // With a raw TypeToken<BaseResponse>, Gson has no type for the data part, so
                    // it comes back as generic objects such as maps or lists.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                // The callback receives the unparsed response and the method returns null.
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null covers the callback path, a missing response, a failed status and an IOException
        // alike.
        return null;
    }

    /**
     * 执行
     * @param tag 请求tag
     * @param orderIds 订单id
     * @param userid 用户id
     * @param callback 回调
     * @return 响应结果
     */
    @SuppressWarnings("rawtypes")
    public static BaseResponse execute(Object tag, String orderIds, long userid, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // orderIds is sent as a single string, exactly as given.
            params.put("orderIds", orderIds);
            params.put("userid", userid);
            // The Token computed next covers these order and user parameters as well as the system
            // ones.
            params.put("ApiName", "/Pay/Execute");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse>() {
                    }.getType());
                }
            } else {
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            // The error is printed and swallowed, so the caller sees only null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取微信二维码
     * @param tag 请求tag
     * @param orderId 订单id
     * @param callback 回调
     * @return 微信二维码信息
     */
    @SuppressWarnings("unchecked")
    public static BaseResponse<Pay> wechatQR(Object tag, long orderId, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("orderId", orderId);
            params.put("ApiName", "/ecommerce/php/pay/wechatqr");
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.post(tag, BaseUrl.API_BASE_URL, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    // The full type BaseResponse<Pay> is kept here, so the data part becomes a Pay
                    // whose OutTradeNo and QrString can be read through the getters below.
                    return ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<Pay>>() {
                    }.getType());
                }
            } else {
                // The callback gets the raw QR response string and the method returns null.
                ApiClient.post(tag, BaseUrl.API_BASE_URL, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null covers the callback path, a missing response, a failed status and an IOException
        // alike.
        return null;
    }

    /**
     * 获取流水编号
     */
    public String getOutTradeNo() {
        return this.OutTradeNo;
    }

    /**
     * 获取二维码字符串
     */
    public String getQrString() {
        return this.QrString;
    }

    /**
     * 设置流水编号
     * @param outTradeNo 流水编号
     */
    public void setOutTradeNo(String outTradeNo) {
        this.OutTradeNo = outTradeNo;
    }

    /**
     * 设置二维码字符串
     * @param qrString 二维码字符串
     */
    public void setQrString(String qrString) {
        this.QrString = qrString;
    }
}
