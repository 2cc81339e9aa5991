/*
 * Fetches a subject's detail and pages of its content on a background thread, and hands the
 * results back on the main thread. `loadDetail` turns a subject id into a `Content` and passes it
 * to the activity's `bindContent`, which starts the first search. `search` fetches one page of 20
 * items and gives the caller's `Consumer` one of three things: an item list, the response
 * description on failure, or the Integer 0 when nothing usable came back. Both chains are tied to
 * the activity's lifecycle. The search path also fills the activity's public `aggregations` list,
 * but only while that list is empty.
 */
package com.galronor.kezhiphone.ui.product;

import android.annotation.SuppressLint;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.model.Content;

class SubjectDataSource {
    /**
     * Used as the context for the `Content` requests and as the target the results are written to;
     * both public methods do nothing if it is null.
     */
    private SubjectDetailActivity activity;
    public SubjectDataSource(SubjectDetailActivity activity){
        this.activity = activity;
    }

    private Function<Long,Serializable> loadDetail() {
        final SubjectDetailActivity activity = this.activity;
        return new Function<Long,Serializable>() {
            @Override
            public Serializable apply(Long id) throws Exception {
                // The result starts as the id, so a failed or skipped lookup passes a `Long`
                // downstream, and `bindResult` ignores it.
                Serializable result = id;
                // Id 0 (the intent default) skips the request, so the Long 0 reaches `bindResult`
                // and nothing is bound.
                if(id!=0){
                    BaseResponse<Content> baseResponse = Content.topicDetail(activity,id,String.valueOf(false),String.valueOf(false),null);
                    if(baseResponse!=null&&baseResponse.isSuccess()&&baseResponse.getData()!=null){
                        result = baseResponse.getData();
                    }
                }
                return result;
            }
        };
    }

    private Function<Serializable,Serializable> searchContent(int pageIndex, String jsonString) {
        final SubjectDetailActivity activity = this.activity;
        return new Function<Serializable,Serializable>() {
            @Override
            public Serializable apply(Serializable s) throws Exception {
                // Page size is fixed at 20; the seed value `s` is not used.
                BaseResponse<DataList<Content>> baseResponse = Content.contentSearch(activity,pageIndex,20,jsonString,null);
                // Integer 0 means there was no response or no item list, and the activity's
                // consumer shows a generic message for it.
                Serializable result = 0;
                if(baseResponse!=null){
                    if(!baseResponse.isSuccess()) {
                        result = baseResponse.getDescription();
                    }else{
                        if(baseResponse.getData()!=null){
                            // Aggregations are copied only into an empty list, so they come from
                            // the first search after the activity clears the list (on start or on
                            // a category tab change).
                            if(baseResponse.getData().getAggregations()!=null&& activity !=null&& activity.aggregations.isEmpty()){
                                activity.aggregations = baseResponse.getData().getAggregations();
                            }
                            if(baseResponse.getData().getItemList()!=null){
                                result = baseResponse.getData().getItemList();
                            }
                        }
                    }
                }
                return result;
            }
        };
    }

    private Function<Serializable,Serializable> bindResult() {
        final SubjectDetailActivity activity = this.activity;
        return new Function<Serializable,Serializable>() {
            @Override
            public Serializable apply(Serializable o) throws Exception {
                // Anything other than a `Content` (the Long id from a failed lookup) becomes 0 and
                // binds nothing.
                Serializable result = 0;
                if(o instanceof Content){
                    activity.bindContent((Content) o);
                    result = o;
                }
                return result;
            }
        };
    }

    public void loadDetail(long subjectId){
        if(activity!=null){
            // `subjectId` is passed to `loadDetail` before any mapping runs. `subscribeOn(io)`
            // moves the source and `loadDetail` onto the IO thread, wherever it sits in the chain.
            // The `observeOn(main)` placed before `bindResult` makes `bindContent` touch views on
            // the main thread.
            Observable.just(subjectId).map(loadDetail()).observeOn(AndroidSchedulers.mainThread()).map(bindResult())
                    .compose(activity.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }
    @SuppressLint("CheckResult")
    public void search(int pageIndex, String jsonString, Consumer c){
        if(activity!=null){
            // The seed 0 only starts the chain; the request runs on the IO thread and `c` receives
            // the result on the main thread.
            Observable.just(0).map(searchContent(pageIndex,jsonString))
                    .compose(activity.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(c);
        }
    }
}
