/*
 * Describes one data property with a name, a description and a full-text-search flag, and fetches
 * the list of such properties from a fixed dictionary URL. getProperties puts only ApiClient's
 * system parameters into the request, with no Token and no other fields. It then either blocks on
 * a GET and returns the parsed list, null on any failure, or passes the callback to ApiClient.get
 * and returns null.
 */
package galronor.netsdk.model;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import galronor.netsdk.ApiClient;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.BaseUrl;
import galronor.netsdk.ParseUtils;

import okhttp3.Response;

public class Property implements Serializable {
    /**
     * Built once, when the class initializes, from BaseUrl.API_BASE_URL plus a fixed path.
     */
    public static final String getPropertiesApiUrl = BaseUrl.API_BASE_URL + "/Dictionary/Properties";
    private boolean AllowFullTextSearch ;
    private String Description;
    private String Name ;

    /**
     * 数据标签
     */
    public static BaseResponse<ArrayList<Property>> getProperties(Object tag, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();

            ApiClient.setSystemParameters(params); // 加入系统参数
            // A null callback picks the blocking path. A non-success body is closed unread, and a
            // success body is read in full and parsed.
            if (callback == null) {
                Response response = ApiClient.get(tag, getPropertiesApiUrl, params);
                if (response != null && !response.isSuccessful()) response.body().close();
                if (response != null && response.isSuccessful()) {
                    String json = response.body().string();
                    // Parsed straight into an ArrayList of Property, not a DataList.
                    return ParseUtils.fromJson(json, new TypeToken<BaseResponse<ArrayList<Property>>>() {
                    }.getType());
                }
                return null;
            } else {
                ApiClient.get(tag, getPropertiesApiUrl, params, callback);
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean getAllowFullTextSearch() {
        return AllowFullTextSearch;
    }

    public String getDescription() {
        return Description;
    }

    public String getName() {
        return Name;
    }

    public void setAllowFullTextSearch(boolean allowFullTextSearch) {
        AllowFullTextSearch = allowFullTextSearch;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setName(String name) {
        Name = name;
    }
}
