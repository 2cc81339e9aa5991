/*
 * Offers callback-based counterparts of the reading service calls. Each request method hands
 * NormalAsyncTask a callback: its doInBackground builds the parameters and reduces the
 * BaseResponse, and its onPostExecute passes the result to an optional listener. Listeners are
 * null-checked, so the overloads without a listener discard the result. None of these methods
 * checks AppGlobal.userId. toLogin is the method that fills userId and the access token in
 * AppGlobal and ApiClient. historyCreate is an instance method; the others are static.
 */
package com.lzy.okserver.help;

import com.lzy.okserver.ApiClient;
import com.lzy.okserver.app.AppGlobal;
import com.lzy.okserver.async.NormalAsyncTask;
import com.lzy.okserver.bean.BaseResponse;
import com.lzy.okserver.bean.HistoryCreateBean;
import com.lzy.okserver.listener.BookmarkNetworkListener;
import com.lzy.okserver.listener.HistoryCreateListener;
import com.lzy.okserver.listener.OpenBookBusinessCompleteListener;
import com.lzy.okserver.networkbean.BaseListBean;
import com.lzy.okserver.networkbean.BookMark;
import com.lzy.okserver.networkbean.DcdLogin;
import com.lzy.okserver.networkbean.History;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 统一阅读开放操作
 */
public class UnifyReadOpenHelp {

    /**
     * 获取书签列表
     *
     * @param skuId
     */
    public static void getBookmarkList(final long skuId, final OpenBookBusinessCompleteListener completeListener) {
        // The callback's type parameter is both the type doInBackground returns and the type
        // onPostExecute receives.
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Serializable>() {

            @Override
            public Serializable doInBackground() {
                String appSummary = "";
                String objectId = skuId + "";
                String appId = "";
                String category = "";
                String categroyDetail = "";
                int pageSize = 100;
                int pageIndex = 1;
                String sortField = "";
                String isAsc = "";
                String sortType = "";
                String accessToken = "";
                String deviceToken = "";
                // Inside the anonymous callback, this is the callback object, so the request
                // receives the task instance as its first argument. Unlike the synchronous
                // version, sortField and sortType are empty here and no login is required.
                BaseResponse<BaseListBean<BookMark>> response = BookMark.getBookmarkList(this,
                        appSummary, objectId, appId, category, categroyDetail, pageSize,
                        pageIndex, sortField, isAsc, sortType, accessToken, deviceToken,
                        null);
                // The item list is returned as is, or null when the response failed or carries no
                // data; the listener receives either value.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    return response.getData().getItemList();
                }
                return null;
            }

            @Override
            public void onPostExecute(Serializable data) {
                if (completeListener != null) {
                    completeListener.onComplete(data);
                }
            }
        });
    }

    /**
     * 获取书籍目录
     */
    public static void getCatalogue() {

    }

    /**
     * 创建历史记录
     *
     * @param skuId
     */
    public void historyCreate(long skuId, double readProcess) {
        // Delegates with no listener, so the outcome is discarded.
        historyCreate(skuId, readProcess, null);
    }

    public void historyCreate(final long skuId, final double readProcess, final HistoryCreateListener historyCreateListener) {
        // A non-positive skuId returns at once without starting a task, so a listener passed in is
        // never called in that case.
        if (skuId <= 0) {
            return;
        }
        HistoryCreateBean bean = new HistoryCreateBean();
        bean.setActionType("3");
        bean.setSkuId(skuId + "");
        bean.setObjectId("53");
        bean.setReadProcess(readProcess + "");
        // The JSON is built on the calling thread before the task starts and is captured as a
        // final value for the callback.
        final String dataJson = HistoryCreateBean.getJson(bean);
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Boolean>() {
            @Override
            public Boolean doInBackground() {
                BaseResponse response = History.historyCreate(this, dataJson, AppGlobal.getAccessToken(), null);
                // Success here also needs non-null response data, which
                // UnifyBusinessImpl.historyCreate does not require.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    return true;
                }
                return false;
            }

            @Override
            public void onPostExecute(Boolean result) {
                if (historyCreateListener != null) {
                    historyCreateListener.onHistoryCreate(result);
                }
            }

        });
    }

    /**
     * 获取历史记录
     *
     * @param skuId
     * @param objectType 范围（默认SkuID）
     */
    public static void getHistory(long skuId, String objectType) {
        // Delegates with no listener, so the fetched record is discarded.
        getHistory(skuId, objectType, null);
    }

    public static void getHistory(final long skuId, final String objectType, final OpenBookBusinessCompleteListener completeListener) {
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Serializable>() {
            @Override
            public Serializable doInBackground() {
                String appSummary = "";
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
                // As in the synchronous version, the device token for ApiClient's context fills
                // the accessToken parameter.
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
                        // Only the first record is passed on, and an empty or null list yields
                        // null; at most 50 records from page 1 are requested, sorted by CreateTime
                        // descending.
                        if (resultList != null && resultList.size() > 0) {
                            return resultList.get(0);
                        }
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Serializable serializable) {
                if (completeListener != null) {
                    completeListener.onComplete(serializable);
                }
            }
        });

    }

    public static void bookmarkCreate(final String dataJson, final BookmarkNetworkListener networkListener) {
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Boolean>() {
            @Override
            public Boolean doInBackground() {
                // dataJson is sent as given: it is not parsed, and user or app ids are not filled
                // in as in UnifyBusinessImpl.bookmarkCreate.
                BaseResponse response = BookMark.bookmarkCreate(this, dataJson, null);
                if (response != null && response.isSuccess() && response.getData() != null) {
                    return true;
                }
                return false;
            }

            @Override
            public void onPostExecute(Boolean result) {
                if (networkListener != null) {
                    networkListener.onBookMarkCreateListener(result);
                }
            }
        });
    }

    public static void bookmarkDelete(final long id, final BookmarkNetworkListener networkListener) {
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Boolean>() {

            @Override
            public Boolean doInBackground() {
                BaseResponse response = BookMark.bookmarkDelete(this, id, null);
                // Success needs only isSuccess; the response data may be null.
                if (response != null && response.isSuccess()) {
                    return true;
                }
                return false;
            }

            @Override
            public void onPostExecute(Boolean result) {
                if (networkListener != null) {
                    // The delete outcome is delivered through onBookMarkCreateListener, the same
                    // listener method bookmarkCreate calls.
                    networkListener.onBookMarkCreateListener(result);
                }
            }
        });
    }


    public static void toLogin() {
        // Delegates with no listener; the login still updates the global user id and tokens if it
        // succeeds.
        toLogin(null);
    }

    public static void toLogin(final OpenBookBusinessCompleteListener completeListener) {
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Serializable>() {
            @Override
            public Serializable doInBackground() {
                long aliasUserId = AppGlobal.aliasUserId;
                // Without a positive alias user id no request is sent.
                if (aliasUserId <= 0) {
                    return null;
                }
                BaseResponse<DcdLogin> response = DcdLogin.dcdlogin(this, AppGlobal.appId, aliasUserId + "", null);
                if (response != null && response.isSuccess() && response.getData() != null) {
                    DcdLogin dcdLogin = response.getData();
                    // On success the user id and token are stored in AppGlobal and ApiClient, so
                    // later requests run as the logged-in user.
                    AppGlobal.userId = dcdLogin.getId();
                    AppGlobal.setAccessToken(dcdLogin.getX_Public_AccessToken());
                    ApiClient.setAccessToken(dcdLogin.getX_Public_AccessToken());
                }
                // The background step returns null in every case, so onComplete receives null
                // after both success and failure; success shows only in AppGlobal.userId and the
                // stored tokens.
                return null;
            }

            @Override
            public void onPostExecute(Serializable serializable) {
                if (completeListener != null) {
                    completeListener.onComplete(serializable);
                }
            }
        });
    }
}
