/*
 * Sends history records to the server from the RxJava io scheduler, so callers never block. Each
 * method wraps one network call in Observable.just(0).map, where 0 is a seed that doubles as the
 * no-response result. No observeOn is applied, so any Consumer passed in runs on an io thread and
 * must switch threads before it touches views.
 */
package com.galronor.kezhiphone.utils;

import android.content.Context;

import com.galronor.kezhiphone.db.manager.ShareStrategyManager;

import hc.library.common.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.AnalysisHistory;
import galronor.netsdk.model.History;

public class HistoryRecorder {
    public static void recordAction(final Context context, final int actionType, final String title, final long objectId,
                                    final int objectType, final long organizationId, final String actionParam,
                                    final double process, final long fileId) {
        // Serializes the action into a Record as JSON and posts it as an analysis entry. The
        // subscription has no consumer, so its result is discarded.
        Observable.just(0)
                .map(new Function<Integer, Object>() {
                    @Override
                    public Object apply(Integer integer) throws Exception {
                        Record record = new Record();
                        record.setActionType(actionType);
                        record.setFileId(fileId);
                        record.setObjectId(objectId);
                        record.setObjectType(objectType);
                        record.setTitle(title);
                        record.setOrganizationId(organizationId);
                        record.setQuery(actionParam);
                        record.setProcess(process);
                        String recordStr = GsonUtils.beanToJSONString(record);
                        BaseResponse<?> baseResponse = AnalysisHistory.create(context, recordStr, null);
                        if (baseResponse != null) {
                            // Success needs both the success flag and code 200. Otherwise the
                            // server's description is emitted, and a null response emits the seed
                            // value 0.
                            if (baseResponse.isSuccess() && baseResponse.Code == 200) {
                                return 1;
                            } else {
                                return baseResponse.getDescription();
                            }
                        }
                        return integer;
                    }
                })
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public static void recordHistory(final Context context, final long objectId, final int objectType, final int actionType,
                                     final String title, final String actionParam, final long organizationId,
                                     final double progress, final String param1, final String param2, final String param3,
                                     final long fileId, Consumer<Object> consumer) {
        // Creates a history entry by object id, attaching the current valid share key, with the
        // two trailing numeric arguments fixed at 0. param3 is accepted but not sent.
        Observable.just(0)
                .map(new Function<Integer, Object>() {
                    @Override
                    public Object apply(Integer integer) throws Exception {
                        BaseResponse<?> baseResponse = History.create(context, objectId, title, objectType, actionParam, actionType, organizationId,
                                progress, param1, param2, ShareStrategyManager.Instance.getValidShareKey(), fileId,
                                0, 0, null);
                        // The consumer receives 1 only on a successful response with code 200. A
                        // failed or null response yields the seed 0, and no message is passed on.
                        if (baseResponse != null && baseResponse.isSuccess() && baseResponse.Code == 200) {
                            return 1;
                        }
                        return integer;
                    }
                })
                .subscribeOn(Schedulers.io()).subscribe(consumer);
    }

    /**
     * Same as recordHistory, but the entry is identified by a path and created through
     * History.create1. The result contract is the same: 1 on success, otherwise 0.
     */
    public static void recordHistoryByPath(final Context context, final String path, final int objectType, final int actionType,
                                           final String title, final String actionParam, final long organizationId,
                                           final double progress, final String param1, final String param2, final String param3,
                                           final long fileId, Consumer<Object> consumer) {
        Observable.just(0)
                .map(new Function<Integer, Object>() {
                    @Override
                    public Object apply(Integer integer) throws Exception {
                        BaseResponse<?> baseResponse = History.create1(context, path, title, objectType, actionParam, actionType, organizationId,
                                progress, param1, param2, ShareStrategyManager.Instance.getValidShareKey(), fileId,
                                0, 0, null);
                        if (baseResponse != null && baseResponse.isSuccess() && baseResponse.Code == 200) {
                            return 1;
                        }
                        return integer;
                    }
                })
                .subscribeOn(Schedulers.io()).subscribe(consumer);
    }
}
