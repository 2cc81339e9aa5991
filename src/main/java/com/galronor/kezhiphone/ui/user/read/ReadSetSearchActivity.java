/*
 * Searches categories by keyword and shows the matches as rows of tappable tags, where each row is
 * a list of categories. A search, from the search icon or the keyboard's search action, stores the
 * trimmed keyword and calls onRefresh. onRefresh clears the list, raises refreshCount, resets page
 * to 1 and starts loadSearchResults, while onLoadMore raises page and loads the next 20 rows. The
 * background request sets totalCount and returns rows that the completion step sets or appends in
 * the adapter, after which updateEmptyState redraws the highlighted count title and picks the list
 * or the empty view. Tapping a tag opens ReadSetAddActivity with that category and the intent's
 * type, then closes this screen.
 */
package com.galronor.kezhiphone.ui.user.read;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.BaseActivity;
import hc.library.common.base.CommonViewHolder;
import hc.library.common.utils.KeyboardUtil;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.flowlayout.FlowLayout;
import hc.library.common.view.flowlayout.TagAdapter;
import hc.library.common.view.flowlayout.TagFlowLayout;
import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.R;
import galronor.netsdk.model.Category;

/**
 * 阅读组搜索
 */

public class ReadSetSearchActivity extends BaseActivity implements View.OnClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener {

    /**
     * Last submitted search term, trimmed and non-empty once a search passes validation; while it
     * is empty, loadSearchResults sends no request. It is also the text colored in the title and
     * the tags.
     */
    private String keyword = "";

    private EditText mSearchEdit;
    private ImageView mBackImg, mSearchImg;
    private RelativeLayout mEmptyLayout, mLoadingLayout;
    private ImageView mLoadingImg;
    private TextView mTitleText;
    private PullLoadMoreRecyclerView mRecyclerView;
    private SearchResultAdapter adapter;
    /**
     * 1-based page of the latest request; load-more raises it before loading, and a failed or
     * empty page lowers it again.
     */
    private int page = 1;
    /**
     * Generation counter raised by each refresh; a load remembers its value so that results from
     * an older search are discarded.
     */
    private int refreshCount = 0;
    /**
     * Record count reported by the server, written on the background thread and shown in the
     * title.
     */
    private int totalCount = 0;
    /**
     * Read from the "type" intent extra in onCreate and passed to both the search request and the
     * add screen.
     */
    private String type = "";

    /**
     * Colors only the first occurrence of the keyword in a tag's text; an empty keyword matches at
     * index 0 with a zero-length span, so the text shows uncolored.
     */
    private void highlightTagText(String longStr, TextView txtContent) {
        if (longStr.contains(keyword)) {
            int position = longStr.indexOf(keyword);
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append(longStr);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#fff66313"));
            spannable.setSpan(span, position, position + keyword.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            txtContent.setText(spannable);
        } else {
            txtContent.setText(longStr);
        }
    }

    /**
     * Same first-match coloring for the result title, in a darker orange. Example: keyword 语文 with
     * 12 records gives “语文”共12条结果, indexOf returns 1, and the span covers 1 to 3, which is just
     * the keyword inside the quotes.
     */
    private void setKeywordTitle(String title, TextView txtContent) {
        if (title.contains(keyword)) {
            int position = title.indexOf(keyword);
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append(title);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ffea5503"));
            spannable.setSpan(span, position, position + keyword.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            txtContent.setText(spannable);
        } else {
            txtContent.setText(keyword);
        }
    }

    /**
     * Loads the current page for the current keyword off the main thread and applies the returned
     * rows to the adapter when it completes.
     */
    private void loadSearchResults() {
        if (StringUtils.isEmpty(keyword)) {
            updateEmptyState();
            return;
        }

        // Page and generation are captured now because later refreshes or load-mores change the
        // fields before the callback runs.
        final int requestPage = page;
        final int requestRefresh = refreshCount;
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<ArrayList<ArrayList<Category>>>() {
            @Override
            public ArrayList<ArrayList<Category>> doInBackground() {
                // Reset before a page-1 request so that a failed or empty first page leaves the
                // title count at 0; later pages keep the count already shown.
                if (requestPage == 1) {
                    totalCount = 0;
                }
                // Requests the page taken when the load started, with 20 rows per page. The
                // background call reads "keyword" as it is when it runs.
                BaseResponse result = Category.searchClass(getCurrentActivity(), type, keyword, requestPage, 20, 1, null);
                if (result != null) {
                    if (result.isSuccess()) {
                        DataList dataList = (DataList) result.getData();
                        // A success with no item list returns this empty list, which keeps it
                        // apart from a failure that returns null.
                        ArrayList items = new ArrayList<ArrayList<Category>>();
                        if (dataList != null && dataList.getItemList() != null) {
                            totalCount = dataList.getRecordCount();
                            items = dataList.getItemList();
                        }
                        return items;
                    } else {
                        // A server-side failure shows the server's description; the null returned
                        // below then also raises the generic request error in onPostExecute.
                        ToastUtil.showShortToastSafe(getCurrentActivity(), result.Description);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(ArrayList<ArrayList<Category>> items) {
                // A result from before the latest refresh is dropped.
                if (requestRefresh != refreshCount) {
                    return;
                }

                // Ends the pull or load-more indicator for every current-generation result,
                // whether it succeeded or not.
                if (mRecyclerView != null)
                    mRecyclerView.setPullLoadMoreCompleted();

                if (items == null) {
                    ToastUtil.showRequestError();
                }
                if (items == null || items.isEmpty()) {
                    // Lowers the page so the next load-more asks for the same page again. For
                    // example, if page 3 comes back empty, page is set to 2 and the next load-more
                    // requests 3 once more. This is skipped when page has moved on since the
                    // request.
                    if (requestPage > 1 && requestPage == page) {
                        page = requestPage - 1;
                    }
                }

                if (items != null && !items.isEmpty()) {
                    if (adapter != null) {
                        // Page 1 replaces the adapter's list with the returned one; later pages
                        // are appended to it.
                        if (requestPage == 1) {
                            adapter.setItems(items);
                        } else {
                            adapter.appendItems(items);
                        }
                    }
                }

                stopAnimation(mLoadingImg);
                updateEmptyState();
            }
        });
    }

    /**
     * Binds the views, wires the back and search icons, the pull and load-more listener and the
     * keyboard search action, and installs an empty adapter before the first empty-state pass.
     */
    private void initViews() {
        mBackImg = (ImageView) findViewById(R.id.back_img);
        mSearchImg = (ImageView) findViewById(R.id.search_img);
        ImageView delImg = (ImageView) findViewById(R.id.clear_reserch_img);
        mSearchEdit = (EditText) findViewById(R.id.search_edit);
        mTitleText = (TextView) findViewById(R.id.fjxzrz_title_count);
        mRecyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.recycler_list);
        mEmptyLayout = (RelativeLayout) findViewById(R.id.noinfo_layout);
        mLoadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        mLoadingImg = (ImageView) findViewById(R.id.loading_img);

        mTitleText.setVisibility(View.GONE);
        mBackImg.setVisibility(View.VISIBLE);

        mBackImg.setOnClickListener(this);
        mSearchImg.setOnClickListener(this);

        mRecyclerView.setOnPullLoadMoreListener(this);

        adapter = new SearchResultAdapter(getCurrentActivity(), null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLinearLayout();

        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key goes through the search icon's click path, so both
                // validate and submit the keyword the same way.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LogUtils.info("ReadSetSearchActivity", "onEditorAction: 搜索");
                    mSearchImg.performClick();
                    return true;
                }
                return false;
            }
        });

        updateEmptyState();
    }

    /**
     * 绑定分类标签
     */
    protected void bindTagLayout(TagFlowLayout tagLayout, final List<Category> categories) {
        // Old tags are cleared first because the layout comes from a recycled row.
        tagLayout.removeAllViews();
        tagLayout.setAdapter(new TagAdapter<Category>(categories) {
            @Override
            public View getView(FlowLayout parent, int position, Category item) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, tagLayout, false);
                TextView tvName = (TextView) view.findViewById(R.id.tv_tagname);
                ImageView viewLine = (ImageView) view.findViewById(R.id.item_dot_img);
                // The separator dot is hidden after the last tag of the row.
                if (position == categories.size() - 1) {
                    viewLine.setVisibility(View.GONE);
                }
                // The plain title set here is then overwritten by the highlighted version.
                tvName.setText(item.getTitle());
                highlightTagText(item.getTitle(), tvName);
                return view;
            }
        });

        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Category item = categories.get(position);

                // Hands the chosen category and this screen's type to ReadSetAddActivity and
                // finishes the search screen.
                ReadSetAddActivity.start(getCurrentActivity(), item, type);
                getCurrentActivity().finish();

                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_img) {
            getCurrentActivity().finish();
        } else if (id == R.id.search_img) {
            // This local shadows the field, and the field is updated only after the trimmed text
            // passes the empty check. A blank search therefore keeps the previous keyword and
            // results.
            String keyword = mSearchEdit.getText().toString().trim();
            if (mSearchEdit != null) {
                KeyboardUtil.closeKeyboard(mSearchEdit, getCurrentActivity());
            }
            if (StringUtils.isEmpty(keyword)) {
                ToastUtil.showShortToast(getCurrentActivity(), "搜索关键字不可为空");
                return;
            }
            this.keyword = keyword;
            onRefresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_readsetsearch);

        // The value is null if the extra is absent, and it is passed on unchanged.
        type = getIntent().getStringExtra("type");
        initViews();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyboardUtil.closeKeyboard(mSearchEdit, AppContext.getInstance());
    }

    @Override
    public void onLoadMore() {
        // Only page changes here, not refreshCount, so the result of this load is appended to the
        // rows already shown.
        page += 1;
        loadSearchResults();
    }

    @Override
    public void onRefresh() {
        // Clearing the list and raising the generation together leaves the list empty while
        // loading and makes any in-flight load from the previous search be ignored.
        if (adapter != null) {
            adapter.removeAllItems();
        }
        refreshCount++;
        page = 1;
        showLoading();
        loadSearchResults();
        mRecyclerView.scrollToTop();
    }

    /**
     * Rebuilds the count title and chooses between the list and the empty view by the adapter's
     * row count; the title is visible only when rows exist.
     */
    public void updateEmptyState() {
        setKeywordTitle("“" + keyword + "”" + "共" + totalCount + "条结果", mTitleText);
        if (adapter != null) {
            mLoadingLayout.setVisibility(View.GONE);
            LogUtils.info("ReadSetSearchActivity", "showEmptyView:" + "adapter.getItemCount()：" + adapter.getItemCount());
            if (adapter.getItemCount() > 0) {
                mTitleText.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mEmptyLayout.setVisibility(View.GONE);
            } else {
                mTitleText.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showLoading() {
        startAnimation(mLoadingImg);
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    class SearchResultAdapter extends RecyclerView.Adapter<CommonViewHolder> {
        /**
         * Each element is one result row, itself a list of categories shown as tags.
         */
        protected ArrayList<ArrayList<Category>> items = new ArrayList<ArrayList<Category>>();

        public SearchResultAdapter(FragmentActivity activity, ArrayList<ArrayList<Category>> items) {
            // A null initial list adds nothing.
            this.appendItems(items);
        }

        public void appendItems(ArrayList<ArrayList<Category>> items) {
            if (items != null) {
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }

        public void setItems(ArrayList<ArrayList<Category>> items) {
            // Takes the caller's list as its own, so later appends and clears change that list.
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CommonViewHolder(LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.item_search_category, parent, false));
        }

        public void removeAllItems() {
            items.clear();
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(CommonViewHolder vh, int position) {
            // Uses the layout position and falls back to the adapter position when the layout
            // position is negative.
            int index = vh.getLayoutPosition();
            if (index < 0) {
                index = vh.getAdapterPosition();
            }

            final ArrayList<Category> item = items.get(index);
            // Rows that are null or empty are not bound.
            if (item != null && !item.isEmpty()) {
                TagFlowLayout taglayout = (TagFlowLayout) vh.getView(R.id.category_taglayout);
                bindTagLayout(taglayout, item);
            }
        }
    }
}
