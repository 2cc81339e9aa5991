/*
 * ButterKnife view binding for the search activity: the constructor finds each bound view by id in
 * the source view and stores it in the matching activity field. unbind sets those fields and the
 * stored target to null, so calling it a second time throws.
 */
package com.galronor.kezhiphone.ui.ask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import galronor.netsdk.R;

import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

public class AskSearchResultListActivity_ViewBinding implements Unbinder {
  private AskSearchResultListActivity target;

  @UiThread
  public AskSearchResultListActivity_ViewBinding(AskSearchResultListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.askSearchBack = Utils.findRequiredViewAsType(source, R.id.ask_search_back, "field 'askSearchBack'", ImageView.class);
    target.searchEd = Utils.findRequiredViewAsType(source, R.id.search_ed, "field 'searchEd'", EditText.class);
    target.clearSearchIm = Utils.findRequiredViewAsType(source, R.id.clear_search_im, "field 'clearSearchIm'", ImageView.class);
    target.searchKey = Utils.findRequiredViewAsType(source, R.id.search_key, "field 'searchKey'", TextView.class);
    target.searchResultDiscrible = Utils.findRequiredViewAsType(source, R.id.search_result_discrible, "field 'searchResultDiscrible'", TextView.class);
    target.searchResultList = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'searchResultList'", PullLoadMoreRecyclerView.class);
    target.adkSearchLayout = Utils.findRequiredViewAsType(source, R.id.adk_search_layout, "field 'adkSearchLayout'", LinearLayout.class);
    target.loadingImg = Utils.findRequiredViewAsType(source, galronor.netsdk.R.id.loading_img, "field 'loadingImg'", ImageView.class);
    target.noResearchResult = Utils.findRequiredViewAsType(source, R.id.no_research_result, "field 'noResearchResult'", RelativeLayout.class);
    target.suggestRV = Utils.findRequiredViewAsType(source, R.id.suggest_recycler_view, "field 'suggestRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskSearchResultListActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a repeat call fails the check above.
    this.target = null;

    target.askSearchBack = null;

    target.searchEd = null;
    target.clearSearchIm = null;
    target.searchKey = null;
    target.searchResultDiscrible = null;
    target.searchResultList = null;
    target.adkSearchLayout = null;
    target.loadingImg = null;
    target.noResearchResult = null;
    target.suggestRV = null;
  }
}
