/*
 * Runs two paged server lookups, a question-answer list and a content search, off the main thread
 * and hands each result to the caller's Consumer on the main thread. Each public method seeds an
 * Observable with 0 and maps it through a Function built by a private factory, which makes the
 * blocking network call. The Consumer gets one Serializable that is either the returned list or a
 * String message, so it must check the type before using it.
 */
package com.galronor.kezhiphone.ui.ask;

import android.annotation.SuppressLint;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.AppContext;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.localbean.NetUtils;
import galronor.netsdk.model.QuestionAnswer;

public class AskDataLoader {

    /**
     * Builds the mapping step for loadQuestionAnswers; the seed value 0 arrives as the first
     * argument and is passed straight to QuestionAnswer.list. Success with data returns the item
     * list, any other reply returns its description, and a null response returns the localized
     * failed-result string.
     */
    private Function<Serializable, Serializable> createQuestionAnswerFunction(final int id, final int pageIndex, final int pageSize) {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable serializable) {
                BaseResponse<DataList<QuestionAnswer>> response = QuestionAnswer.list(serializable, id, pageIndex, pageSize, null);
                if (response != null) {
                    if (response.isSuccess()) {
                        DataList<QuestionAnswer> data = response.getData();
                        if (data != null) {
                            return (Serializable) data.getItemList();
                        } else {
                            return response.getDescription();
                        }
                    } else {
                        return response.getDescription();
                    }
                } else {
                    return AppContext.instance.getResources().getString(R.string.get_result_failed);
                }
            }
        };
    }


    /**
     * Gives the same result shape as the question-answer step: success with non-null data returns
     * the data itself, any other reply its description, and null the failed-result string. The
     * parameters come in (text, limit, page) order, while contentSearch takes (page, limit, text).
     */
    private Function<Serializable, Serializable> createContentSearchFunction(final String text, final int limit, final int page) {
        return new Function<Serializable, Serializable>() {
            @Override
            public Serializable apply(Serializable serializable) {
                BaseResponse response = NetUtils.contentSearch(serializable, page, limit, text, null);
                if (response != null) {
                    if (response.Success && response.getData() != null) {
                        return (Serializable) response.getData();
                    } else {
                        return response.getDescription();
                    }
                } else {
                    return AppContext.instance.getResources().getString(R.string.get_result_failed);
                }
            }
        };
    }

    /**
     * subscribeOn(io) puts the network call in map on an IO thread, and observeOn(mainThread)
     * delivers onNext on the UI thread, where it may touch views.
     */
    public void loadQuestionAnswers(int id, int pageIndex, int pageSize, Consumer onNext) {
        Observable.just(0) //创建被观察者
                .map(createQuestionAnswerFunction(id, pageIndex, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext);
    }

    @SuppressLint("CheckResult")
    public void searchContent(String text, int page, int limit, Consumer onNext) {
        Observable.just(0) //创建被观察者
                .map(createContentSearchFunction(text,  limit,page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext);
    }

}
