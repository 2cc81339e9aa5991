/*
 * Fetches a content item's detail and then its table of contents on an io thread, and delivers the
 * result to a CatalogCallback on the main thread. The detail is stored in content, so getContent
 * returns it only after a load has passed the detail step. The fragment is held strongly as
 * callback and weakly in viewRef, and viewRef is what gets passed to both network calls.
 */
package com.galronor.kezhiphone.ui.product.detail;

import hc.library.common.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import com.galronor.kezhiphone.db.manager.ShareStrategyManager;
import com.galronor.kezhiphone.utils.ContentReader;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.TableOfContent;

/**
 * 章节目录数据获取
 */
public class CatalogLoader {

    private Content content;
    private boolean recommended;
    /**
     * Receives onListLoaded or onListError on the main thread.
     */
    CatalogCallback callback;
    /**
     * Dereferenced on the io thread for each request, so it yields null if the fragment has
     * already been collected.
     */
    private WeakReference<CatalogFragment> viewRef = null;

    public interface CatalogCallback {
        void onListLoaded(ArrayList<TableOfContent> list);

        void onListError();
    }

    public CatalogLoader(CatalogFragment callback) {
        this.callback = callback;
        viewRef = new WeakReference<>(callback);
    }

    /**
     * Returns null until the first detail response arrives, and after that the detail from the
     * most recent load.
     */
    public Content getContent() {
        return content;
    }

    /**
     * The content detail is fetched first because its extend data carries the authorize token used
     * to build the filter for the table-of-contents request. exceptLocked is sent as the string
     * "true" or "false". If the detail response is null, the request ends in onListError.
     */
    public void loadCatalog(long referId, long contentId, boolean exceptLocked) {
        Observable.create(new ObservableOnSubscribe<BaseResponse<DataList<TableOfContent>>>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResponse<DataList<TableOfContent>>> emitter) {
                BaseResponse<Content> con = Content.detail(viewRef.get(), contentId, 0, ShareStrategyManager.getValidShareKey(), null);
                BaseResponse<DataList<TableOfContent>> dm = null;
                if (con != null) {
                    // Written on the io thread. Readers on the main thread see it by the time
                    // onListLoaded runs, because it is set before the list request is made.
                    content = con.getData();
                    String jsonStr = StringUtils.getStringValue(content.getExtendData(), "AuthorizeToken");
                    String jsonFilter = ContentReader.buildAuthorizeJson(jsonStr, content.getExternalId(), true);

                    // The trailing string argument is always "true", and exceptLocked is sent as
                    // text.
                    dm = TableOfContent.list(viewRef.get(), contentId, jsonFilter, 0, String.valueOf(exceptLocked), String.valueOf(true), null);
                    if (dm != null) {
                        emitter.onNext(dm);
                    } else
                        emitter.onError(new Exception());
                    emitter.onComplete();
                } else {
                    emitter.onError(new Exception());
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<DataList<TableOfContent>>>() {
                    @Override
                    public void accept(BaseResponse<DataList<TableOfContent>> res) {
                        // A response with no data still reaches onListLoaded, with an empty list,
                        // so the fragment shows its empty view.
                        ArrayList<TableOfContent> tocList = new ArrayList<>();
                        if (res.getData() != null)
                            tocList = res.getData().getItemList();
                        callback.onListLoaded(tocList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ArrayList<TableOfContent> tocList = new ArrayList<>();
                        // Every failure reaches the callback the same way, whether the detail or
                        // the list came back null.
                        callback.onListError();
                    }
                });
    }

    public boolean isRecommended() {
        return recommended;
    }
}
