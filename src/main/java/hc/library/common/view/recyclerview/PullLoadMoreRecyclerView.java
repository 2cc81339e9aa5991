/*
 * Wraps a RecyclerView inside a SwipeRefreshLayout and turns two gestures into listener calls:
 * pulling down calls refresh, and scrolling down until the last item shows calls loadMore. The
 * flags isRefresh and isLoadMore mark a request in progress and block further load-more requests
 * until the caller reports the end with setPullLoadMoreCompleted. hasMore stops load-more once the
 * caller says there are no further pages, and each refresh resets it. Until a layout manager and
 * an adapter are set, the end is never detected.
 */
package hc.library.common.view.recyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 下拉刷新（SwipeRefreshLayout）+ 滑到底部自动加载更多的 RecyclerView。
 * 刷新或加载结束后由调用方调用 setPullLoadMoreCompleted()。
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private PullLoadMoreListener listener;
    private boolean hasMore = true;
    /**
     * Both flags are cleared only in setPullLoadMoreCompleted; while isLoadMore stays true a pull
     * gesture is cancelled and loadMore is ignored, and while isRefresh stays true loadMore is
     * ignored.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private boolean pullRefreshEnable = true;
    private boolean pushRefreshEnable = true;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setVerticalScrollBarEnabled(true);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The gesture has already shown the spinner, so it is hidden again here rather
                // than left spinning with no request behind it.
                if (isLoadMore) {
                    // 正在加载更多时不再刷新
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                refresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // Only downward scrolls with dy above 0 are checked, so scrolling up or a scroll
                // event with a dy of 0 never starts a load.
                if (dy > 0 && isAtEnd()) {
                    loadMore();
                }
            }
        });
    }

    /**
     * 最后一项已经可见
     */
    private boolean isAtEnd() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (lm == null || adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        int last;
        // GridLayoutManager extends LinearLayoutManager, so grid layouts take this branch too; any
        // other kind of layout manager never counts as being at the end.
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            last = -1;
            // A staggered grid reports one last position per span, and the largest is the last
            // visible item; spans at 17 and 19 with 20 items give 19, which is the end.
            for (int p : positions) {
                last = Math.max(last, p);
            }
        } else {
            return false;
        }
        return last >= adapter.getItemCount() - 1;
    }

    /**
     * 下拉刷新：通知监听者 onRefresh
     */
    public void refresh() {
        if (listener == null || !pullRefreshEnable) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        isRefresh = true;
        // A refresh starts again from the first page, so hasMore is restored even after
        // setHasMore(false).
        hasMore = true;
        // Needed when refresh is called from code, where no gesture has shown the spinner.
        swipeRefreshLayout.setRefreshing(true);
        listener.onRefresh();
    }

    /**
     * 加载更多：没有更多、正在刷新或正在加载时忽略
     */
    public void loadMore() {
        if (listener == null || !pushRefreshEnable || !hasMore || isRefresh || isLoadMore) {
            return;
        }
        // Set before calling the listener so that scroll events arriving while the request runs,
        // or a pull gesture, do not start a second request.
        isLoadMore = true;
        listener.onLoadMore();
    }

    /**
     * 本次刷新或加载结束
     */
    public void setPullLoadMoreCompleted() {
        isRefresh = false;
        isLoadMore = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Only shows or hides the spinner; it neither calls the listener nor changes the in-progress
     * flags.
     */
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * 是否还有下一页；false 时不再触发加载更多
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        // Also disables the SwipeRefreshLayout, so the pull gesture shows no spinner;
        // setPushRefreshEnable, by contrast, only changes the flag that loadMore reads.
        swipeRefreshLayout.setEnabled(enable);
    }

    public void setPushRefreshEnable(boolean enable) {
        pushRefreshEnable = enable;
    }

    public void setLinearLayout() {
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);
    }

    public void setGridLayout(int spanCount) {
        GridLayoutManager lm = new GridLayoutManager(getContext(), spanCount);
        lm.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);
    }

    public void setStaggeredGridLayout(int spanCount) {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * 换用 adapter；removeAndRecycleExistingViews 为 true 时回收现有条目（同 RecyclerView.swapAdapter）
     */
    public void setAdapter(RecyclerView.Adapter adapter, boolean removeAndRecycleExistingViews) {
        recyclerView.swapAdapter(adapter, removeAndRecycleExistingViews);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        recyclerView.setHasFixedSize(hasFixedSize);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener l) {
        recyclerView.addOnScrollListener(l);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
