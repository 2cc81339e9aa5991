/*
 * Runs the reading service calls on the calling thread: each method checks global user state,
 * builds request parameters, calls a network bean's static request method, and reduces the
 * BaseResponse to an item list, a single item, a Boolean or null. toLogin writes AppGlobal.userId
 * and the access token. The user-guarded methods read those values, so they return null or false
 * until a login has succeeded. Returned lists are ArrayLists, which satisfy the Serializable
 * return type.
 */
package com.lzy.okserver.help;

import android.text.TextUtils;

import com.lzy.okserver.ApiClient;
import com.lzy.okserver.app.AppGlobal;
import com.lzy.okserver.bean.BaseResponse;
import com.lzy.okserver.bean.HistoryCreateBean;
import com.lzy.okserver.networkbean.BaseListBean;
import com.lzy.okserver.networkbean.BookMark;
import com.lzy.okserver.networkbean.Catalogue;
import com.lzy.okserver.networkbean.DcdLogin;
import com.lzy.okserver.networkbean.History;
import com.lzy.okserver.networkbean.Search;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 官方统一阅读
 */
public class UnifyBusinessImpl implements IUnifyBusiness {
    @Override
    public Serializable getBookmarkList(long skuId) {
        long userId = AppGlobal.userId;
        // A non-positive AppGlobal.userId means no login has stored an id yet, so null is returned
        // without any request.
        if (userId <= 0) {
            return null;
        }
        String appSummary = "";
        // The sku goes out as text, e.g. 42 becomes "42".
        String objectId = skuId + "";
        String appId = "";
        String category = "";
        String categroyDetail = "";
        int pageSize = 100;
        int pageIndex = 1;
        String sortField = "CreateTime";
        String isAsc = "";
        String sortType = "desc";
        String accessToken = "";
        String deviceToken = "";
        // Only page 1 with 100 entries is requested, sorted by CreateTime descending, so bookmarks
        // beyond the first 100 are not returned.
        BaseResponse<BaseListBean<BookMark>> response = BookMark.getBookmarkList(this, appSummary, objectId,
                appId, category, categroyDetail, pageSize, pageIndex, sortField, isAsc, sortType,
                accessToken, deviceToken, null);
        // A failed or absent response and a missing data block give null, the same result as not
        // being logged in; the item list itself may also be null.
        if (response != null && response.isSuccess()) {
            BaseListBean<BookMark> data = response.getData();
            if (data != null) {
                ArrayList<BookMark> resultList = data.getItemList();
                return resultList;
            }
        }
        return null;
    }

    @Override
    public Serializable getCatalogueList(String skuId, String pageSize) {
        // No login check here; the sku and page size strings from the caller are passed through
        // unchanged.
        BaseResponse<BaseListBean<Catalogue>> response = Catalogue.getCatalogueList(this, skuId, pageSize, null);
        if (response != null && response.isSuccess()) {
            BaseListBean<Catalogue> data = response.getData();
            if (data != null) {
                ArrayList<Catalogue> resultList = data.getItemList();
                return resultList;
            }
        }
        return null;
    }

    @Override
    public Serializable getFullTextSearch(String q, String objectType, int pageIndex, int pageSize) {
        // No login check; the query and paging values are passed through unchanged, and null
        // stands for any failure.
        BaseResponse<BaseListBean<Search>> response = Search.getFullTextSearch(this, q, objectType, pageIndex, pageSize, null);
        if (response != null && response.isSuccess()) {
            BaseListBean<Search> data = response.getData();
            if (data != null) {
                ArrayList<Search> resultList = data.getItemList();
                return resultList;
            }
        }
        return null;
    }

    @Override
    public Serializable getHistoryList(long skuId) {
        // Delegates with the fixed objectType "53", the same string historyCreate stores as the
        // record's objectId.
        return getHistoryList(skuId, "53");
    }

    /**
     * Returns Boolean false when skuId or userId is not positive or when no successful response
     * arrives.
     */
    @Override
    public Serializable historyCreate(long skuId, double readProcess) {
        long userId = AppGlobal.userId;
        if (skuId <= 0 || userId <= 0) {
            return false;
        }
        // readProcess is converted with Java's double-to-string, so 0.5 becomes "0.5" and 1
        // becomes "1.0".
        HistoryCreateBean bean = new HistoryCreateBean();
        bean.setActionType("3");
        bean.setSkuId(skuId + "");
        bean.setObjectId("53");
        bean.setReadProcess(readProcess + "");
        String dataJson = HistoryCreateBean.getJson(bean);
        // The login access token from AppGlobal is sent. Success needs only isSuccess, and the
        // response data may be null.
        BaseResponse response = History.historyCreate(this, dataJson, AppGlobal.getAccessToken(), null);
        if (response == null || !response.isSuccess()) {
            return false;
        }
        return true;
    }

    @Override
    public Serializable bookmarkCreate(String json) {
        long userId = AppGlobal.userId;
        // This guard rejects only a zero user id and a null or empty json, unlike the positive-id
        // checks in the other methods.
        if (TextUtils.isEmpty(json) || userId == 0) {
            return false;
        }
        long appId = AppGlobal.appId;
        // The parsed bookmark's userId and appId are overwritten from AppGlobal before it is
        // serialized again, so any values for those fields in the caller's json are replaced.
        BookMark bookMark = BookMark.getJsonBean(json);
        bookMark.setUserId(userId);
        bookMark.setAppId(appId);
        String dataJson = BookMark.getJson(bookMark);
        BaseResponse response = BookMark.bookmarkCreate(this, dataJson, null);
        // Success needs a non-null data part as well as isSuccess.
        if (response != null && response.isSuccess() && response.getData() != null) {
            return true;
        }
        return false;
    }

    @Override
    public Serializable bookmarkDelete(long skuId) {
        long userId = AppGlobal.userId;
        if (userId <= 0) {
            return false;
        }
        // skuId is passed straight to the delete request as its only identifier.
        BaseResponse response = BookMark.bookmarkDelete(this, skuId, null);
        if (response != null && response.isSuccess() && response.getData() != null) {
            return true;
        }
        return false;
    }


    @Override
    public Serializable toLogin() {
        long aliasUserId = AppGlobal.aliasUserId;
        // Login depends on an alias user id having been set; without one nothing is requested and
        // null is returned.
        if (aliasUserId <= 0) {
            return null;
        }
        BaseResponse<DcdLogin> response = DcdLogin.dcdlogin(this, AppGlobal.appId, aliasUserId + "", null);
        if (response != null && response.isSuccess() && response.getData() != null) {
            DcdLogin dcdLogin = response.getData();
            // Storing the returned id lets the userId guards in the other methods pass. The token
            // is stored both in AppGlobal, which historyCreate reads, and in ApiClient.
            AppGlobal.userId = dcdLogin.getId();
            AppGlobal.setAccessToken(dcdLogin.getX_Public_AccessToken());
            ApiClient.setAccessToken(dcdLogin.getX_Public_AccessToken());
            return dcdLogin;
        }
        return null;
    }

    @Override
    public Serializable getHistoryList(long skuId, String objectType) {
        long userId = AppGlobal.userId;
        if (userId <= 0) {
            return null;
        }
        String appSummary = "";
        // Requests page 1 with at most 50 history records for the sku, with objectType sent as the
        // state parameter.
        int pageSize = 50;
        int pageIndex = 1;
        boolean isDetail = false;
        int objectState = 100;
        String startTimeSpan = "";//开始时间
        String endTimeSpan = "";//结束时间
        String productId = "";
        String objectIdsStr = "";
        String actionTypeStr = "";
        String sourccTypeStr = "";
        String contractNo = "";
        long appId = AppGlobal.appId;
        String isHavingBook = "";
        // The accessToken parameter is filled with the device token for ApiClient's context, not
        // with the login access token.
        String accessToken = AppGlobal.getDeviceToken(ApiClient.getContext());
        String userCompanyType = "";
        String state = objectType;
        String objectId = skuId + "";
        String sortField = "CreateTime";
        String sortType = "desc";
        BaseResponse<BaseListBean<History>> response = History.getBookHistory(this, appSummary, pageSize, pageIndex,
                sortField, sortType, isDetail, objectState, startTimeSpan, endTimeSpan, productId, objectIdsStr,
                actionTypeStr, sourccTypeStr, appId, isHavingBook, accessToken, userCompanyType, contractNo, state, objectId, null);
        if (response != null && response.isSuccess()) {
            BaseListBean<History> data = response.getData();
            if (data != null) {
                ArrayList<History> resultList = data.getItemList();
                // Only element 0 is returned, which is the first record under the requested
                // CreateTime-descending order; an empty or null list gives null.
                if (resultList != null && resultList.size() > 0) {
                    return resultList.get(0);
                }
            }
        }
        return null;
    }


}
