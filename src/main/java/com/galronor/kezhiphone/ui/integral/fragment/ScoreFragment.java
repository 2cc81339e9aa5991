/*
 * Shows a paged, pull-to-refresh list of score records of one type through ScoreAdapter, with
 * ScoreListPresenter doing the loading. page and isRefreshing record which request is in flight:
 * refresh resets to page 1 and replaces the rows, while loadMore moves to the next page and
 * appends. onDataLoaded shows a list or toasts a message, then ends the pull indicator. setType
 * must be called before the view is created, since onViewCreated refreshes at once with the
 * current type.
 */
package com.galronor.kezhiphone.ui.integral.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import hc.library.common.base.BaseFragment;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;

import galronor.netsdk.model.UserScore;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.ui.integral.adapter.ScoreAdapter;
import com.galronor.kezhiphone.ui.integral.viewmodel.ScoreListPresenter;

public class ScoreFragment extends BaseFragment
    implements PullLoadMoreRecyclerView.PullLoadMoreListener {

  private PullLoadMoreRecyclerView recyclerView;
  private ScoreAdapter adapter;
  private ScoreListPresenter viewModel;
  private RelativeLayout emptyView;

  /**
   * Stays 0 when setType is never called.
   */
  private int type;

  private int page = 1;
  private boolean isRefreshing = true;

  private void initView(View parentView) {
    adapter = new ScoreAdapter(getContext());
    recyclerView = parentView.findViewById(R.id.recycler_view);
    recyclerView.setLinearLayout();
    recyclerView.setAdapter(adapter);
    recyclerView.setOnPullLoadMoreListener(this);
    emptyView = parentView.findViewById(R.id.rel_layout_empty);
  }

  private void loadMore() {
    isRefreshing = false;
    // page advances before the request, so a failed load has to be rolled back, which onDataLoaded
    // does.
    page++;
    if (viewModel != null) viewModel.loadScores(type, page);
  }

  private void refresh() {
    isRefreshing = true;
    page = 1;
    if (viewModel != null) viewModel.loadScores(type, page);
  }

  private void showScores(ArrayList<UserScore> scores) {
    if (adapter != null) {
      // An empty page leaves the rows as they are, unless it is a refresh. The empty view is shown
      // only when there are no rows at all.
      if (scores.isEmpty()) {
        if (isRefreshing) {
          adapter.setItems(scores);
        }
        if (adapter.getItemCount() == 0) {
          emptyView.setVisibility(View.VISIBLE);
        } else {
          emptyView.setVisibility(View.GONE);
        }
      } else if (isRefreshing) {
        adapter.setItems(scores);
        emptyView.setVisibility(View.GONE);
      } else {
        adapter.addItems(scores);
        emptyView.setVisibility(View.GONE);
      }
    }
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewModel = new ScoreListPresenter(this);
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.score_fragment, container, false);
  }

  @Override public void onLoadMore() {
    loadMore();
  }

  @Override public void onRefresh() {
    refresh();
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView(view);
    refresh();
  }

  public void onDataLoaded(Serializable result) {
    if (result instanceof ArrayList) {
      try {
        showScores((ArrayList<UserScore>) result);
      } catch (Exception ex) {
      }
    } else if (result instanceof String) {
      // Only a failed load-more steps page back: if loading page 3 fails, page returns to 2 and
      // the next pull asks for page 3 again. A failed refresh keeps page 1.
      if (!isRefreshing && page > 1) {
        page--;
      }
      ToastUtil.showShort((String) result);
    }
    // Runs for every result, including error strings and unknown types, so the refresh or
    // load-more spinner stops either way.
    recyclerView.setPullLoadMoreCompleted();
  }

  public void setType(int type) {
    this.type = type;
  }
}
