/*
 * Pages through the user's own feedback with pull-to-refresh and load-more, twenty entries per
 * page. onRefresh and onLoadMore set pageIndex and ask FeedbackLoader for that page. Each request
 * gets a consumer that records the page and refreshCount at send time, so results sent before the
 * latest refresh are ignored. Page 1 replaces the adapter data and later pages append. A failure
 * shows the message as a toast and steps pageIndex back. Each accepted result ends the pull or
 * load indicator, hides the loading image and updates the empty view.
 */
package com.galronor.kezhiphone.ui.user.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.ActivityUtils;
import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import galronor.netsdk.R;

public class MyFeedbackListActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    FeedbackLoader loader;

    @BindView(R.id.loading_img)
    ImageView loadingImg;
    @BindView(com.artifex.mupdf.fitz.R.id.empty_layout)
    RelativeLayout emptyLayout;
    @BindView(R.id.ivLeftTitle)
    ImageView ivLeftTitle;
    @BindView(2131231877)
    PullLoadMoreRecyclerView myFeedbackListView;
    @BindView(com.lzy.okserver.R.id.title)
    TextView title;
    private FeedbackListAdapter adapter;
    /**
     * pageIndex is 1-based and holds the last page requested.
     */
    private int pageIndex = 1, pageSize = 20;
    /**
     * Incremented on each refresh, so results from earlier refreshes can be recognised.
     */
    private int refreshCount = 0;

    private Consumer createResultConsumer(){
        // Snapshot taken as the request is sent, because pageIndex and refreshCount may change
        // before the reply.
        final int requestPage = pageIndex;
        final int requestRefresh = refreshCount;
        return new Consumer() {
            @Override
            public void accept(Object obj) {
                // For example, load-more for page 3 is sent while refreshCount is 2, then the user
                // refreshes and it becomes 3. Page 3's reply returns here without touching the
                // list or the indicators.
                if(requestRefresh != refreshCount){
                    return;
                }
                if(obj instanceof ArrayList){
                    if(adapter != null){
                        if(requestPage == 1){
                            adapter.refreshData((ArrayList) obj);
                        }else{
                            adapter.appendData((ArrayList) obj);
                        }
                    }
                }else{
                    // Steps back only if no later page was asked for since. If page 3 fails while
                    // pageIndex is still 3, pageIndex becomes 2 and the next load-more requests
                    // page 3 again. A page-1 failure leaves pageIndex at 1.
                    if(requestPage > 1 && requestPage == pageIndex){
                        pageIndex = requestPage - 1;
                    }
                    // Any non-list result is one of the loader's message strings.
                    Toast.makeText(MyFeedbackListActivity.this, (String)obj, Toast.LENGTH_LONG).show();
                }

                if(myFeedbackListView != null){
                    myFeedbackListView.setPullLoadMoreCompleted();
                }

                stopAnimation(loadingImg);
                loadingImg.setVisibility(View.GONE);
                // Runs after the adapter has changed, so the row count reflects this result.
                updateEmptyView();
            }
        };
    }

    /**
     * Shows the animated loading image, then requests the first page.
     */
    private void startLoading() {
        loadingImg.setVisibility(View.VISIBLE);
        startAnimation(loadingImg);
        onRefresh();
    }

    private void initViews(){
        adapter = new FeedbackListAdapter(this);
        myFeedbackListView.setLinearLayout();
        myFeedbackListView.setAdapter(adapter);
        myFeedbackListView.setOnPullLoadMoreListener(this);
        loader = new FeedbackLoader();
        ivLeftTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void updateEmptyView(){
        if(adapter != null){
            if(adapter.getItemCount() > 0){
                emptyLayout.setVisibility(View.GONE);
            }else{
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void start(Activity activity){
        Intent intent = new Intent(activity, MyFeedbackListActivity.class);
        ActivityUtils.start(activity, intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427385);
        ButterKnife.bind(this);
        initViews();
        startLoading();
    }

    @Override
    public void onRefresh() {
        // Incremented before the request, so the new consumer records the new value and older
        // pending ones become stale.
        refreshCount = refreshCount + 1;
        pageIndex = 1;
        if(loader != null){
            loader.loadList(pageIndex, pageSize, createResultConsumer());
        }
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; the consumer steps it back if this page fails.
        pageIndex = pageIndex + 1;
        if(loader != null){
            loader.loadList(pageIndex, pageSize, createResultConsumer());
        }
    }
}
