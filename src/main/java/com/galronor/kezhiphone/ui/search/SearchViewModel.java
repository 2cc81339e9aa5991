/*
 * Holds the search bar's state for SearchFragment: observable hint and text, a hasText flag, and a
 * TextWatcher that copies typed text into the observable. search() runs Content.contentSearch for
 * a keyword on an IO thread and delivers the outcome to a consumer on the main thread. The
 * consumer receives the item list on success and the original keyword string otherwise, which is
 * why SearchFragment checks for an ArrayList.
 */
package com.galronor.kezhiphone.ui.search;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.galronor.kezhiphone.base.text.ObservableFlagHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Objects;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.model.Content;

public class SearchViewModel extends ObservableFlagHolder {

    /**
     * Held weakly so a pending search does not keep the fragment reachable; get() may return null
     * once it has been collected.
     */
    private WeakReference<SearchFragment> fragmentRef = null;
    private final ObservableBoolean hasText = new ObservableBoolean(false);

    /**
     * Category passed on every contentSearch call; SearchFragment supplies the session's external
     * id.
     */
    private String category;

    public SearchViewModel(SearchFragment fragment, String category) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.category = category;
    }

    public final ObservableField<String> hint = new ObservableField<>("文内搜索");

    public final ObservableField<String> text = new ObservableField<>();

    private final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Writes only when the value differs, which avoids redundant change notifications when
            // the field is bound to the same input.
            if (!Objects.equals(text.get(), s.toString())) {
                text.set(s.toString());
            }
            // For example, hasText becomes true after typing "a" and false once the input is
            // cleared.
            hasText.set(!TextUtils.isEmpty(text.get()));
        }
    };


    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    public ObservableField<String> getText() {
        return text;
    }

    public ObservableField<String> getHint() {
        return hint;
    }

    public ObservableBoolean getHasText() {
        return hasText;
    }

    private Function<Serializable, Serializable> createSearchFunction() {
        return new Function<Serializable, Serializable>() {

            @Override
            public Serializable apply(Serializable data) {
                String searchStr = (String) data;
                // Runs synchronously on the IO thread that map executes on.
                BaseResponse response = Content.contentSearch(fragmentRef.get(), searchStr, category, 1, 500, null);
                // When the response is null, unsuccessful, or has no item list, the keyword string
                // is returned unchanged.
                if (response != null
                        && response.Success
                        && response.getData() != null
                        && ((DataList)response.getData()).getItemList() != null) {
                    data = ((DataList)response.getData()).getItemList();

                }
                return data;
            }
        };
    }

    public void search(String keyword, Consumer consumer) {

        // map runs on the IO scheduler and the consumer on the main thread; errors are not passed
        // to consumer, which only sees emitted values.
        Observable.just(keyword)
                .subscribeOn(Schedulers.io())
                .map(createSearchFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

}
