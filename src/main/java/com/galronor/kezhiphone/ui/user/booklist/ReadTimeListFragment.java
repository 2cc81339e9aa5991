/*
 * Shows the user's reading-time records as a paged list fetched through ReadTime.list in a
 * background task. Refresh clears the rows, shows the loading layout and loads page 1 after a 500
 * ms delay. Load-more advances pageNo and appends, stepping pageNo back if that page fails; pageNo
 * is the only paging state and is read when the background step runs. Each row shows a record's
 * title, cover, study time, start date, last position and furthest progress as percentages, and a
 * tap opens the content's detail screen. Views are bound in onViewCreated, before onResume
 * triggers the first refresh.
 */
package com.galronor.kezhiphone.ui.user.booklist;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.ui.product.ContentDetailActivity;
import com.galronor.kezhiphone.utils.ImageUtils2;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.AbstractFragment;
import hc.library.common.base.BaseFragment;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.ReadTime;

/**
 * 阅读时长列表
 */
public class ReadTimeListFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    /**
     * Page to request next: 1 after a refresh, raised by load-more, and lowered again when a later
     * page fails, so the same page is asked for next time.
     */
    private int pageNo = 1;
    /**
     * 加载图标
     */
    private ImageView loadingImage;

    /**
     * 列表
     */
    private PullLoadMoreRecyclerView recyclerView;

    /**
     * The Empty view.
     */
    private RelativeLayout emptyView;

    /**
     * The Loading layout.
     */
    private RelativeLayout loadingLayout;


    /**
     * The Adapter.
     */
    private ReadTimeAdapter adapter;

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        loadingLayout = view.findViewById(R.id.loading_layout);
        emptyView = view.findViewById(R.id.empty_view);
        loadingImage = view.findViewById(galronor.netsdk.R.id.loading_img);
        recyclerView.setLinearLayout();
        recyclerView.setOnPullLoadMoreListener(this);
        // Adds an 8 dp top gap before every row except the first, so rows are spaced apart without
        // a gap above the list.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                if (itemPosition != 0) {
                    outRect.top = PxDpUtils.dipToPx(getContext(), 8.0F);
                }
            }
        });
        // The adapter is created here, so it exists only after onViewCreated; onPostExecute calls
        // it without a null check.
        adapter = new ReadTimeAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fetches page pageNo. A successful response with data returns its item list, and a failed
     * response shows its Description and returns null. A null response returns null without a
     * message.
     */
    private void loadReadTimes() {
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<ArrayList<ReadTime>>() {
            @Override
            public ArrayList<ReadTime> doInBackground() {
                BaseResponse<DataList<ReadTime>> readTimelistResp = null;
                readTimelistResp = ReadTime.list(getCurrentActivity(),
                        pageNo, 20, null);
                if (readTimelistResp != null) {
                    if (readTimelistResp.isSuccess() && readTimelistResp.getData() != null) {
                        return readTimelistResp.getData().getItemList();
                    } else {
                        ToastUtil.showShortToastSafe(getCurrentActivity(), readTimelistResp.Description);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(ArrayList<ReadTime> res) {
                if (recyclerView != null) {
                    recyclerView.setPullLoadMoreCompleted();
                }
                // Failure is noted before null is swapped for an empty list, so the adapter calls
                // below always get a list. Example: if page 3 fails, nothing is appended and
                // pageNo drops back to 2, so the next load-more asks for page 3 again. If page 1
                // fails, setItems clears the rows and the empty view shows. A successful response
                // whose item list is null also counts as a failure here.
                boolean failed = res == null;
                if (res == null) {
                    res = new ArrayList<>();
                }
                if (pageNo > 1) {
                    adapter.appendItems(res);
                    if (failed) {
                        pageNo--;
                    }
                } else {
                    adapter.setItems(res);
                }
                // The loading and empty-state views are updated whatever the outcome, so a failed
                // load does not leave the spinner running.
                hideLoading();
                updateListState();
            }
        });
    }


    private void hideLoading() {
        AbstractFragment.stopAnimation(loadingImage);
        loadingLayout.setVisibility(View.GONE);
    }

    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        startAnimation(loadingImage);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; views are looked up and wired in onViewCreated.
        View view = inflater.inflate(R.layout.wk_layout_readtime_list, container, false);
        return view;
    }

    /**
     * On load more.
     */
    @Override
    public void onLoadMore() {
        // The empty view is hidden while the next page loads. pageNo is raised before the load so
        // the background step reads the new page.
        emptyView.setVisibility(View.GONE);
        pageNo++;
        loadReadTimes();
    }

    /**
     * On refresh.
     */
    @Override
    public void onRefresh() {
        // Rows are cleared and the loading layout is shown at once. The request itself is posted
        // to run 500 ms later on the list view, and no request is made when recyclerView is null.
        emptyView.setVisibility(View.GONE);
        showLoading();
        if (null != adapter)
            adapter.removeAllItems();
        pageNo = 1;
        if (recyclerView != null) {
            recyclerView.postDelayed(new Runnable() {
                /**
                 * Starts executing the active part of the class' code. This method is
                 * called when a thread is started that has been created with a class which
                 * implements {@code Runnable}.
                 */
                @Override
                public void run() {
                    loadReadTimes();
                }
            }, 500L);
            recyclerView.scrollToTop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1. onViewCreated has run by then, so the views used by
        // onRefresh are set.
        onRefresh();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Update list state.
     */
    public void updateListState() {
        // The loading layout is hidden, and either the list or the empty view is shown, depending
        // on whether the adapter has any rows.
        recyclerView.setPullLoadMoreCompleted();
        if (adapter != null) {
            loadingLayout.setVisibility(View.GONE);
            if (adapter.getItemCount() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }


    class ReadTimeAdapter extends RecyclerView.Adapter<ReadTimeAdapter.ReadTimeViewHolder> {

        /**
         * Created on first use by setItems or appendItems. While it is null the adapter reports
         * zero rows and removeAllItems does nothing.
         */
        private ArrayList<ReadTime> items;

        /**
         * Append items.
         *
         * @param readtimes the readtimes
         */
        public void appendItems(ArrayList<ReadTime> readtimes) {
            // The argument must not be null, since addAll would throw; loadReadTimes always passes
            // a list. notifyDataSetChanged rebinds every row, not just the new ones.
            if (null == items) {
                items = new ArrayList<ReadTime>();
            }
            items.addAll(readtimes);
            notifyDataSetChanged();
        }

        /**
         * On bind view holder.
         *
         * @param viewHolder the view holder
         * @param position   the position
         */
        @Override
        public void onBindViewHolder(@NonNull ReadTimeViewHolder viewHolder, int position) {
            viewHolder.bindData(position);
        }

        /**
         * On create view holder read time view holder.
         *
         * @param viewGroup the view group
         * @param i         the view type
         * @return the read time view holder
         */
        @NonNull
        @Override
        public ReadTimeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.wk_item_readtime_list, viewGroup, false);
            ReadTimeViewHolder viewHolder = new ReadTimeViewHolder(view);
            return viewHolder;
        }

        /**
         * Sets items.
         *
         * @param readtimes the readtimes
         */
        public void setItems(ArrayList<ReadTime> readtimes) {
            if (null == items) {
                items = new ArrayList<ReadTime>();
            }
            // Clearing and refilling the same list replaces the rows while keeping the list object
            // that the view holders read from.
            items.clear();
            items.addAll(readtimes);
            notifyDataSetChanged();
        }

        /**
         * Gets item count.
         *
         * @return the item count
         */
        @Override
        public int getItemCount() {
            if (null != items) {
                return items.size();
            } else {
                return 0;
            }
        }

        /**
         * Remove all items.
         */
        public void removeAllItems() {
            if (null == items) {
                return;
            }
            items.clear();
            notifyDataSetChanged();
        }

        /**
         * The type Read time view holder.
         */
        class ReadTimeViewHolder extends RecyclerView.ViewHolder {
            /**
             * The Cover image.
             */
            private ImageView coverImage;
            /**
             * The Title text.
             */
            private TextView titleText;
            /**
             * The Duration text.
             */
            private TextView durationText;
            /**
             * The Last read text.
             */
            private TextView lastReadText;
            /**
             * The Start time text.
             */
            private TextView startTimeText;
            /**
             * The Progress bar.
             */
            private ProgressBar progressBar;
            /**
             * The Max progress text.
             */
            private TextView maxProgressText;
            /**
             * The Item layout.
             */
            private LinearLayout itemLayout;

            /**
             * Instantiates a new Read time view holder.
             *
             * @param itemView the item view
             */
            public ReadTimeViewHolder(@NonNull View itemView) {
                super(itemView);
                coverImage = itemView.findViewById(R.id.iv_cover);
                titleText = itemView.findViewById(R.id.item_title);
                durationText = itemView.findViewById(R.id.tv_duration);
                lastReadText = itemView.findViewById(R.id.tv_lastread);
                startTimeText = itemView.findViewById(R.id.tv_starttime);
                progressBar = itemView.findViewById(R.id.progress);
                maxProgressText = itemView.findViewById(R.id.tv_progress);
                itemLayout = itemView.findViewById(R.id.wk_item);
            }

            /**
             * Bind data.
             *
             * @param i the position
             */
            public void bindData(int i) {
                // product, the record's content, may be null. The title then shows empty, the
                // cover is requested with an empty URL and ic_default passed as the default image,
                // and taps do nothing.
                final ReadTime readTime = items.get(i);
                Content product = readTime.getObjectInfo();
                if (readTime != null) {
                    // The start time is cut with StringUtils.substringEndIndex at 10.
                    startTimeText.setText("阅读时间（开始）: " + StringUtils.substringEndIndex(readTime.CreateTime, 10));
                    titleText.setText(product == null ? "" : product.getTitle());
                    durationText.setText("学习时长：" + readTime.getReadTimeStr());
                    // Progress values are parsed with StringUtils.valueOfFloat, scaled by 100 and
                    // rounded half up to two decimals. Example: a process of "0.4567" gives 45.67,
                    // shown as "上次读到: 45.67%".
                    float last = StringUtils.valueOfFloat(readTime.getProcess()).floatValue() * 100;
                    float lastReadBingDecimal = new BigDecimal(last).setScale(2, RoundingMode.HALF_UP).floatValue();
                    lastReadText.setText("上次读到: " + lastReadBingDecimal + "%");
                    float max = StringUtils.valueOfFloat(readTime.getMaxProcess()).floatValue() * 100;
                    float maxReadBingDecimal = new BigDecimal(max).setScale(2, RoundingMode.HALF_UP).floatValue();
                    maxProgressText.setText(maxReadBingDecimal + "%");
                    // The bar gets the furthest progress cast to int, which truncates: 45.67
                    // becomes 45.
                    progressBar.setProgress((int) maxReadBingDecimal);
                    // The cover is requested at the pixel width of 167 dp. That width is passed
                    // both as the size and after ImageUtils2.resizePrefix when building the resize
                    // URL.
                    int narrow= PxDpUtils.dp2px(getContext(), 167.0F);
                    ImageUtils2.loadImage(getContext(), ImageUtils2.buildResizeUrl((product==null?"":product.getCoverUrl()),""+narrow, ImageUtils2.quality,ImageUtils2.mode,ImageUtils2.resizePrefix+narrow), galronor.netsdk.R.mipmap.ic_default, coverImage, null, null, null,null);
                    itemLayout.setOnClickListener(new View.OnClickListener() {
                        /**
                         * Called when a view has been clicked.
                         *
                         * @param v The view that was clicked.
                         */
                        @Override
                        public void onClick(View v) {
                            // Opens the detail screen by the content's ID; rows without content do
                            // nothing.
                            if (product != null) {
                                ContentDetailActivity.launch(getCurrentActivity(), product.getId());
                            }
                        }
                    });
                }
            }
        }


    }
}
