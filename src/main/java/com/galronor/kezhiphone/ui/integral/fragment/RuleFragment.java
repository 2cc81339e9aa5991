/*
 * Shows the points rules as HTML in a WebView. onViewCreated finds and configures the WebView,
 * then fetches the rules on an io thread and delivers the result on the main thread, tied to the
 * fragment's lifecycle through bindToLifecycle.
 */
package com.galronor.kezhiphone.ui.integral.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galronor.kezhiphone.R;

import hc.library.common.base.BaseFragment;
import hc.library.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.UserScore;

public class RuleFragment extends BaseFragment {

  private WebView webView;

  private void initView(View parentView) {
    webView = parentView.findViewById(R.id.webView);
    // SINGLE_COLUMN layout and JavaScript are set before any content loads, so they apply to the
    // rules page.
    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    webView.getSettings().setJavaScriptEnabled(true);
  }

  private Function<Serializable, Serializable> createRulesFunction() {
    return new Function<Serializable, Serializable>() {
      @Override public Serializable apply(Serializable result) throws Exception {
        // The seed value doubles as the failure marker: on a null, failed or data-less response
        // the incoming 0 is returned unchanged, otherwise the response data.
        BaseResponse response = UserScore.rules(this, null);
        if (response == null || !response.Success || response.getData() == null) {
          return result;
        }
        return (Serializable) response.getData();
      }
    };
  }

  private void loadRules() {
    Observable.just(0)
        .map(createRulesFunction())
        .compose(bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Serializable>() {
          @Override public void accept(Serializable result) throws Exception {
            // A String is loaded as HTML with no base URL. The Integer 0 from a failed fetch shows
            // a retry toast, and any other type is ignored.
            if (result instanceof String) {
              webView.loadDataWithBaseURL(null, (String) result, "text/html", "utf-8", null);
            } else if (result instanceof Integer) {
              ToastUtil.showShort("获取规则失败，请重试！");
            }
          }
        });
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.rule_fragment, container, false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView(view);
    loadRules();
  }
}
