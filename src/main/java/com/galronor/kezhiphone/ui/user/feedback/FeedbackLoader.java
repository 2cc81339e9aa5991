/*
 * Runs blocking Opinion requests on the RxJava io scheduler and hands the result to a Consumer on
 * the Android main thread. Each loader maps a seed value of 0 through a Function that calls the
 * server and reduces every outcome to one Serializable. On success that is the item list;
 * otherwise it is a String, either the server's description or a fixed network message. Consumers
 * therefore tell success from failure with instanceof.
 */
package com.galronor.kezhiphone.ui.user.feedback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.model.Opinion;

public class FeedbackLoader {
    /**
     * Captures the page number and size for one list request.
     */
    private Function<Serializable, Serializable> createListFunction(final int pageIndex, final int pageSize){
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable obj) {
                // The seed value from Observable.just is passed as the first argument, followed by
                // fixed filter values, the page size and the page index.
                BaseResponse<DataList<Opinion>> result = Opinion.list(obj, 2, 0, "", "", "", pageSize, pageIndex, null);
                if(result != null){
                    if(result.isSuccess()){
                        DataList<Opinion> dataList = result.getData();
                        // A successful reply without data still yields the description, not a
                        // list.
                        if(dataList != null){
                            return dataList.getItemList();
                        }else{
                            return result.getDescription();
                        }
                    }else{
                        return result.getDescription();
                    }
                }else{
                    // A null response means no reply came back, so a fixed network message is
                    // returned.
                    return "当前网络不稳定，请稍后再试";
                }
            }
        };
    }

    /**
     * Same outcome rules as the list request, but it fetches the feedback types and takes no
     * paging.
     */
    private Function<Serializable, Serializable> createTypesFunction(){
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable obj) {
                BaseResponse<DataList<Opinion>> result = Opinion.types(obj, null);
                if(result != null){
                    if(result.isSuccess()){
                        DataList<Opinion> dataList = result.getData();
                        if(dataList != null){
                            return dataList.getItemList();
                        }else{
                            return result.getDescription();
                        }
                    }else{
                        return result.getDescription();
                    }
                }else{
                    return "当前网络不稳定，请稍后再试";
                }
            }
        };
    }

    public void loadList(int pageIndex, int pageSize, Consumer consumer){
        // subscribeOn moves the blocking map onto an io thread, and observeOn delivers the result
        // on the main thread, where the consumer can touch views. Each call starts its own
        // request, and nothing here cancels it.
        Observable.just(0).map(createListFunction(pageIndex, pageSize)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);

    }

    public void loadTypes(Consumer consumer){
        Observable.just(0).map(createTypesFunction()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }
}
