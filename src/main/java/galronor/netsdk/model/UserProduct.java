/*
 * Models the link between a user and a product, and wraps two paged lookups across that link: the
 * users of one product and the products of one user. Each lookup fills an HttpParams with its
 * query values and passes it to ApiClient.setSystemParameters. It then adds a Token computed from
 * those params and sends a GET. With no callback the call blocks, reads the body and parses it
 * through a Gson TypeToken into the declared BaseResponse type. With a callback the request goes
 * to ApiClient and the method returns null at once.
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
import galronor.netsdk.DataList;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

public class UserProduct implements Serializable {
    /**
     * Built once when the class loads, from BaseUrl.API_BASE_URL plus the endpoint path.
     */
    public static final String getUserListApiUrl = BaseUrl.API_BASE_URL + "/UserProduct/GetUserList" ;

    /**
     * 获取产品下的用户列表
     * @param tag 数据请求标志
     * @param productId 产品id
     * @param ps 分页大小
     * @param cp 当前页
     * @param fp 首页
     * @param callback 数据回调
     * @return 返回空表示使用异步方式请求数据，返回对应的实体表示成功，返回null表示失败。
     */
    public static BaseResponse<DataList<UserInfo>> getUserList(Object tag, long productId, int ps, int cp, int fp, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            // ps, cp and fp are sent under those exact keys, so the server must read the same
            // names.
            params.put("productId", productId);
            params.put("ps", ps);
            params.put("cp", cp);
            params.put("fp", fp);
            // System parameters go in before the token, and Token is the last value added, so
            // getToken is handed every other value that will be sent. Keep any new parameter above
            // this line.
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            Response response;
            if(callback == null){
                response = ApiClient.get(tag, getUserListApiUrl, params);
                // A failed status still carries a body. Closing it here releases it, and the next
                // check is then false, so the method falls through to return null.
                if (response != null && !response.isSuccessful()) response.body().close();
                if(response != null && response.isSuccessful()){
                    // string() reads the whole body into memory and closes it, so the body cannot
                    // be read a second time.
                    String json = response.body().string();
                    // The anonymous TypeToken subclass keeps the full generic type at runtime,
                    // which erasure would otherwise drop. This lets the list items come back as
                    // UserInfo rather than untyped maps.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<DataList<UserInfo>>>(){}.getType());
                }
            }else {
                // On the async path the method still returns null, the same value it returns on
                // failure. Callers tell the two apart only by whether they passed a callback.
                ApiClient.get(tag, getUserListApiUrl, params, callback);
            }
        } catch (IOException e) {
            // A network or read failure is printed and swallowed, and the method then returns
            // null.
            e.printStackTrace();
        }
        return null;
    }

    public static final String getProductListApiUrl = BaseUrl.API_BASE_URL + "/UserProduct/GetProductList" ;

    /**
     * 获取产品列表
     * @param tag 数据请求标志
     * @param userId 用户id
     * @param ps 分页大小
     * @param cp 当前页
     * @param fp 首页
     * @param callback 数据回调
     * @return 返回空表示使用异步方式请求数据，返回对应的实体表示成功，返回null表示失败。
     */
    public static BaseResponse<DataList<Product>> getProductList(Object tag, long userId, int ps, int cp, int fp, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("userId", userId);
            params.put("ps", ps);
            params.put("cp", cp);
            params.put("fp", fp);
            ApiClient.setSystemParameters(params);
            params.put("Token", ApiClient.getToken(params));
            Response response;
            // Same flow as getUserList, but keyed by userId and with the items parsed as Product.
            if(callback == null){
                response = ApiClient.get(tag, getProductListApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if(response != null && response.isSuccessful()){
                    String json = response.body().string();
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<DataList<Product>>>(){}.getType());
                }
            }else {
                ApiClient.get(tag, getProductListApiUrl, params, callback);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private long Id;
    private long UserId;
    private long ProductId;
    private String CreateTime;
    /**
     * FromType is a byte, so only values from -128 to 127 can be held. FromTypeDescription is set
     * on its own and is not derived from it.
     */
    private byte FromType;
    private String FromTypeDescription;
    /**
     * Holds a nested product object alongside ProductId. The two setters are independent, so
     * nothing here keeps the two values in step.
     */
    private Product Product;


    //region 系统生成代码
    public long getId() { return Id;    }

    public void setId(long value) { this.Id = value;    }

    public long getUserId() { return UserId;    }

    public void setUserId(long value) { this.UserId = value;    }

    public long getProductId() { return ProductId;    }

    public void setProductId(long value) { this.ProductId = value;    }

    public String getCreateTime() { return CreateTime;    }

    public void setCreateTime(String value) { this.CreateTime = value;    }

    public byte getFromType() { return FromType;    }

    public void setFromType(byte value) { this.FromType = value;    }

    public String getFromTypeDescription() { return FromTypeDescription;    }

    public void setFromTypeDescription(String value) { this.FromTypeDescription = value;    }

    public Product getProduct() { return Product;    }

    public void setProduct(Product value) { this.Product = value;    }

    //endregion
}
