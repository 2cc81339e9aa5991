/*
 * Shows the bookmarks saved in one content item: a header with title, cover, type and count, above
 * a pull-to-refresh list loaded ten at a time. start packs the content fields into extras and
 * initViews reads them back. onResume, onRefresh and onLoadMore set pageIndex and call
 * loadBookmarks. That method fetches a page in the background, then fills or extends the adapter,
 * updates the count, and uses the first bookmark's content to toggle the ordered icon and buy
 * layout. Tapping a row hands its content to ItemClickListener.
 */
package com.galronor.kezhiphone.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galronor.kezhiphone.ui.user.list.common.EditAdapter;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.BaseActivity;
import hc.library.common.base.QuickAdapter;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.R;
import galronor.netsdk.model.Bookmark;
import galronor.netsdk.model.Content;

/**
 *
 * 描述：我的书签   书签列表
 *
 */
public class BookMarkDetailActivity extends BaseActivity implements View.OnClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener {
    private TextView titleView;
    private TextView countView, typeView;
    private ImageView backButton, coverView, orderedIcon;
    private RelativeLayout buyLayout;
    private PullLoadMoreRecyclerView recyclerView;
    private long contentId;
    private String title;
    private String coverUrl;
    private String type;
    private String count;
    private BookMarkAdapter adapter;
    private int pageIndex = 1;
    private Bookmark firstBookmark;


    /**
     * A null activity is ignored; the five values become extras that initViews reads back.
     */
    public static void start(Activity activity, long contentId,
                             String title,
                             String coverUrl,
                             String type,
                             String count) {
        if (activity != null) {
            Intent intent = new Intent(activity, BookMarkDetailActivity.class);
            intent.putExtra("contentId", contentId);
            intent.putExtra("title", title);
            intent.putExtra("coverUrl", coverUrl);
            intent.putExtra("type", type);
            intent.putExtra("count", count);
            activity.startActivity(intent);
        }
    }

    private void loadBookmarks() {
        // contentId 0 is the default when the extra is missing, and nothing is requested for it.
        if (contentId == 0) {
            return;
        }
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Serializable>() {
            @Override
            public Serializable doInBackground() {
                // Runs off the main thread; count and firstBookmark are written here and read in
                // onPostExecute, so each load shares them across the two threads.
                BaseResponse<DataList<Bookmark>> resultModel = Bookmark.listByObject(BookMarkDetailActivity.this, contentId, pageIndex, 10, null);
                if (resultModel != null && resultModel.Success) {
                    if (resultModel.getData() != null) {
                        // The server's total record count becomes the label text, not the size of
                        // the page.
                        count = resultModel.getData().getRecordCount() + "";
                    }
                    if (resultModel.getData() != null && resultModel.getData().getItemList() != null) {
                        ArrayList<Bookmark> bookmarks = resultModel.getData().getItemList();
                        if (bookmarks.size() > 0) {
                            // Taken from whichever page was just loaded, so after page 2 it is
                            // that page's first item; an empty page leaves the earlier value.
                            firstBookmark = bookmarks.get(0);
                        }
                        return bookmarks;
                    }
                } else {
                    // A failed or null response becomes a message string that onPostExecute shows
                    // as a toast; a success without a list yields null.
                    return getResources().getString(2131689855);
                }


                return null;
            }

            @Override
            public void onPostExecute(Serializable response) {
                if (recyclerView != null) {
                    // The pull indicator is stopped whenever the view exists, whether or not the
                    // load succeeded.
                    recyclerView.setPullLoadMoreCompleted();
                }
                if (response != null) {
                    if (response instanceof String) {
                        Toast.makeText(BookMarkDetailActivity.this, (String) response, Toast.LENGTH_SHORT).show();
                    } else {
                        if (response instanceof ArrayList) {
                            ArrayList bookmarks = (ArrayList) response;
                            // Page 1 replaces the items and later pages append. An empty later
                            // page changes nothing, but an empty first page still reaches
                            // updateItems and clears the list.
                            if (!bookmarks.isEmpty() || pageIndex == 1) {
                                if (adapter != null) {
                                    if (pageIndex > 1) {
                                        adapter.addItems(bookmarks);
                                    } else {
                                        adapter.updateItems(bookmarks);
                                    }
                                }
                            }
                        }
                    }

                    // Set for any non-null result, so after an error toast the label shows the
                    // last known count.
                    countView.setText(count + "个书签");
                }
                // An ordered item hides the buy layout and shows the icon. An unordered item that
                // is off the shelf does the reverse. An unordered item on the shelf leaves both
                // views as they were.
                if (firstBookmark != null && firstBookmark.getContentInfo() != null) {
                    if (firstBookmark.getContentInfo().getExtendData() != null &&
                            firstBookmark.getContentInfo().getExtendData().containsKey("IsOrdered") &&
                            "true".equals(firstBookmark.getContentInfo().getExtendData().get("IsOrdered"))) {

                        buyLayout.setVisibility(View.GONE);
                        orderedIcon.setVisibility(View.VISIBLE);
                    } else {
                        if (!firstBookmark.getContentInfo().getIsOnShelf()) {
                            buyLayout.setVisibility(View.VISIBLE);
                            orderedIcon.setVisibility(View.GONE);
                        }
                    }

                }
            }
        });
    }

    private void initViews() {

        contentId = getIntent().getLongExtra("contentId", 0l);
        title = getIntent().getStringExtra("title");
        coverUrl = getIntent().getStringExtra("coverUrl");
        type = getIntent().getStringExtra("type");
        count = getIntent().getStringExtra("count");
        titleView = findViewById(R.id.tvTitle);
        countView = (TextView) findViewById(R.id.tvBookmarkCount);
        typeView = (TextView) findViewById(R.id.type);
        backButton = (ImageView) findViewById(R.id.back);
        coverView = findViewById(R.id.ivCover);
        recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.refresh);
        orderedIcon = findViewById(R.id.ordered);
        buyLayout = findViewById(R.id.get);
        recyclerView.setOnPullLoadMoreListener(this);
        // The adapter starts with no items, and the load in onResume fills it.
        adapter = new BookMarkAdapter(this, null);
        recyclerView.setAdapter(adapter);
        recyclerView.setLinearLayout();

        backButton.setOnClickListener(this);
        titleView.setText(title);
        countView.setText(count + "个书签");
        typeView.setText(type);
        // The cover is loaded through the adapter at 50 dp converted to pixels, with ic_default
        // passed as the default image.
        adapter.loadCover(this, coverView, coverUrl, PxDpUtils.dipToPx(getCurrentActivity(), 50), R.mipmap.ic_default);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427358);
        initViews();
    }

    @Override
    public void onLoadMore() {
        // pageIndex is raised before the request and is not lowered again if the page fails or
        // comes back empty.
        pageIndex++;
        loadBookmarks();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadBookmarks();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is the first load, and returning to the
        // screen reloads from page 1.
        pageIndex = 1;
        loadBookmarks();
    }

    class BookMarkAdapter extends EditAdapter {

        public BookMarkAdapter(Context context, List<Object> mDatas) {
            super(context, mDatas);
        }

        // the activity that owns this adapter
        BookMarkDetailActivity getHostActivity() {
            return BookMarkDetailActivity.this;
        }

        @Override
        public int getLayoutId(int viewType) {
            return 2131427647;
        }

        @Override
        public void convert(QuickAdapter.VH holder, Object data, int itemType) {
            // The layout position can be negative while a layout change is pending, so the adapter
            // position is used instead; that index reads the item from the adapter's list, not the
            // data argument.
            int position = holder.getLayoutPosition();
            if (position < 0) {
                position = holder.getAdapterPosition();
            }
            Bookmark object = (Bookmark) list.get(position);
            final Content content = object.getContentInfo();
            LinearLayout item = (LinearLayout) holder.getView(R.id.item);
            TextView tvSpeakerName = (TextView) holder.getView(R.id.tvSpeakerName);
            TextView progress = (TextView) holder.getView(R.id.progress);
            TextView time = (TextView) holder.getView(com.lzy.okserver.R.id.time);
            tvSpeakerName.setText(StringUtils.valueOfString(object.getAbstracts(), ""));

            // The stored progress fraction is multiplied by 100 and passed through valueTwoFloat
            // before it is shown as a percent.
            progress.setText("位置:" + StringUtils.valueTwoFloat((float) (object.getProgress() * 100.0)).floatValue() + "%");

            time.setText(StringUtils.substringEndIndex(object.getCreateTime(), 19));

            // the bookmark position is handed on as the content's read count
            content.setReadCount(object.getPosition());
            // Each bind creates a fresh listener that holds this adapter, through which it reaches
            // the host activity, and the row's content.
            item.setOnClickListener(new ItemClickListener(this, content));
        }


    }
}
