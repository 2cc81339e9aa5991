/*
 * Inflates fragment_notelist as this fragment's view and, after the base class handles
 * onViewCreated, passes the view to initView. It also implements PullLoadMoreListener's refresh
 * and load-more callbacks.
 */
package com.galronor.kezhiphone.ui.user.list.note;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hc.library.common.base.BaseFragment;
import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

import galronor.netsdk.R;

public class NoteListFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_notelist, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }
    private void initView(View view) {
    }
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
