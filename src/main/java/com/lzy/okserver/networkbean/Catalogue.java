/*
 * Represents one table-of-contents entry and fetches the entry list for a resource's externalId.
 * getCatalogueList sends externalId, the system parameters and a Token by GET. Without a callback,
 * it parses the reply as BaseResponse<BaseListBean<Catalogue>>. Entries nest through Childs, so
 * the list forms a tree whose children are Catalogue objects themselves. Page holds text, while
 * pageInt is a separate integer with its own accessors; nothing here derives one from the other.
 */
package com.lzy.okserver.networkbean;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okserver.ApiClient;
import com.lzy.okserver.ParseUtils;
import com.lzy.okserver.SDKBaseUrl;
import com.lzy.okserver.bean.BaseResponse;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Response;

public class Catalogue {

    private String Title;
    private int Level;
    private String Page;
    private int WordCount;
    private int WordCountOrDuration;
    private boolean Hidden;
    private int pageInt;
    /**
     * Child entries of the same type. The field stays null unless the parsed data or setChilds
     * supplies it.
     */
    private ArrayList<Catalogue> Childs;
    /**
     * IsLock and IsLocked are two distinct flags with separate accessors; neither is derived from
     * the other here.
     */
    private boolean IsLock;
    private boolean IsLocked;
    private String Url;

    /**
     * Returns the parsed list only for a successful synchronous call. With a callback, the request
     * goes through ApiClient.get and null is returned, as it also is after a failed status or an
     * IOException.
     */
    public static BaseResponse<BaseListBean<Catalogue>> getCatalogueList(Object tag, String externalId, String userId, StringCallback callback) {
        try {
            HttpParams params = new HttpParams();
            params.put("externalId",externalId);
            ApiClient.setSystemParameters(params);
            params.put("Token",ApiClient.getToken(params));
            if (callback == null) {
                Response response = ApiClient.get(tag, SDKBaseUrl.API_BASE_URL+"/resource/php/tableofcontent/listfromdcd", params);
                if (response != null && response.isSuccessful()) {
                    return (BaseResponse<BaseListBean<Catalogue>>) ParseUtils.fromJson(response.body().string(), new TypeToken<BaseResponse<BaseListBean<Catalogue>>>() {
                    }.getType());
                }
                // Only a failed response reaches here, because a successful one returns above;
                // closing it frees the response.
                if (response != null) {
                    response.close();
                }
            }else {
                ApiClient.get(tag, SDKBaseUrl.API_BASE_URL+"/resource/php/tableofcontent/listfromdcd", params, callback);
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        return null;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getTitle() {
        return Title;
    }

    public int getLevel() {
        return Level;
    }

    public String getPage() {
        return Page;
    }

    public int getWordCount() {
        return WordCount;
    }

    public int getWordCountOrDuration() {
        return WordCountOrDuration;
    }

    public boolean isHidden() {
        return Hidden;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setLevel(int Level) {
        this.Level = Level;
    }

    public int getPageInt() {
        return pageInt;
    }

    public void setPageInt(int pageInt) {
        this.pageInt = pageInt;
    }

    public void setPage(String Page) {
        this.Page = Page;
    }

    public void setWordCount(int WordCount) {
        this.WordCount = WordCount;
    }

    public void setWordCountOrDuration(int WordCountOrDuration) {
        this.WordCountOrDuration = WordCountOrDuration;
    }

    public void setHidden(boolean Hidden) {
        this.Hidden = Hidden;
    }

    public ArrayList<Catalogue> getChilds() {
        return Childs;
    }

    public void setChilds(ArrayList<Catalogue> Childs) {
        this.Childs = Childs;
    }

    public boolean isIsLock() {
        return IsLock;
    }

    public void setIsLock(boolean IsLock) {
        this.IsLock = IsLock;
    }

    public boolean isIsLocked() {
        return IsLocked;
    }

    public void setIsLocked(boolean IsLocked) {
        this.IsLocked = IsLocked;
    }
}
