/*
 * Runs a paged keyword search over questions and answers, shows the hits in a pull-to-load-more
 * list, and offers suggestions while the user types. The keyword passed in the intent fills the
 * search box, and the first search runs through onCreate, initViews, initSearch and onRefresh into
 * loadResults. Pressing Enter or tapping a suggestion sets keyword and calls onRefresh, while
 * pulling at the list's end calls onLoadMore. loadResults sends a JSON query to AskDataLoader, and
 * its callback drops stale replies, then replaces or extends resultItems and updates the header,
 * list and empty view. Edits to the box call loadSuggestions, whose reply is shown only if the box
 * still holds the text it was made for; pageIndex, keyword, lastKeyword and resultItems are the
 * state these paths share.
 */
package com.galronor.kezhiphone.ui.ask;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import galronor.netsdk.R;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.ui.PublisherActivity;
import com.galronor.kezhiphone.utils.ContentOpener;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.BaseActivity;
import hc.library.common.utils.GsonUtils;
import hc.library.common.utils.KeyboardUtil;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.localbean.QuestionAnswerQueryParam;
import galronor.netsdk.model.QuestionAnswer;
import galronor.netsdk.model.Suggest;

/**
 * Acts as click listener for the back and clear icons and as the list's pull listener, so the list
 * itself calls onRefresh and onLoadMore.
 */
public class AskSearchResultListActivity extends BaseActivity implements View.OnClickListener, PullLoadMoreRecyclerView.PullLoadMoreListener {

    private ResultAdapter resultAdapter;
    /**
     * Stays null until initSearch runs, and loadResults does nothing while it is null.
     */
    private AskDataLoader dataLoader;

    @BindView(R.id.ask_search_back)
    ImageView askSearchBack;
    @BindView(R.id.search_ed)
    EditText searchEd;
    @BindView(R.id.clear_search_im)
    ImageView clearSearchIm;
    @BindView(R.id.search_key)
    TextView searchKey;
    @BindView(R.id.search_result_discrible)
    TextView searchResultDiscrible;
    @BindView(R.id.search_result_list)
    PullLoadMoreRecyclerView searchResultList;
    @BindView(R.id.adk_search_layout)
    LinearLayout adkSearchLayout;
    @BindView(R.id.loading_img)
    ImageView loadingImg;
    @BindView(R.id.no_research_result)
    RelativeLayout noResearchResult;
    @BindView(R.id.suggest_recycler_view)
    RecyclerView suggestRV;
    /**
     * Rows asked for per request, sent with pageIndex alongside the query JSON.
     */
    private int pageSize = 10;
    /**
     * One-based page number: onRefresh sets it to 1, onLoadMore adds one, and a failed later page
     * takes the one back.
     */
    private int pageIndex = 1;
    /**
     * Taken only from a first-page reply.
     */
    private int totalCount;
    /**
     * The list ResultAdapter reads on every call; a first-page reply replaces it and later pages
     * append to it.
     */
    private ArrayList<QuestionAnswer> resultItems = new ArrayList<>();

    /**
     * The term the current search uses, set from the intent, from Enter or from a tapped
     * suggestion.
     */
    private String keyword;
    /**
     * Set to the same String object as keyword just before the box is filled in code, and set to
     * "" after a reply lands or the box is cleared; afterTextChanged uses it to decide whether to
     * fetch suggestions.
     */
    private String lastKeyword;
    private SuggestAdapter suggestAdapter;

    /**
     * Sends one page request for the current keyword and applies the reply on return; both first
     * loads and later pages come through here.
     */
    private void loadResults() {
        if (dataLoader != null) {
            // Page and keyword are captured at request time so the callback can tell whether the
            // search has moved on since.
            final int requestPage = pageIndex;
            final String requestKeyword = keyword;
            dataLoader.searchContent(buildQueryJson(), pageIndex, pageSize, new Consumer<Object>() {

                @Override
                public void accept(Object o) throws Exception {
                    // A reply for an older page or term is ignored; for example, if a search for
                    // "a" is sent and the user then searches "b", the reply for "a" no longer
                    // matches keyword and is dropped.
                    if (requestPage != pageIndex || !TextUtils.equals(requestKeyword, keyword)) {
                        return;
                    }
                    // A DataList counts as success; any other reply is cast to String and shown as
                    // the error message.
                    if (o instanceof DataList) {
                        DataList data = (DataList) o;
                        if (data.getItemList() != null) {

                            // A first page replaces the list, sets the header to the match count
                            // and scrolls back to the top.
                            if (requestPage == 1) {
                                totalCount = data.getRecordCount();
                                searchKey.setText(Html.fromHtml("\"<font color='#ea5503'>" + keyword + "</font>\"找到" + data.getRecordCount() + "个相关结果"));
                                resultItems = data.getItemList();
                                searchResultList.scrollToTop();
                                // Further pages are allowed only when the record count is above 2;
                                // a count of 2 or fewer turns loading more off.
                                if (data.getRecordCount() <= 2) {
                                    searchResultList.setHasMore(false);
                                } else {
                                    searchResultList.setHasMore(true);
                                }
                            } else {
                                resultItems.addAll(data.getItemList());
                            }

                        }
                        if (resultAdapter != null) {
                            resultAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Takes back the increment from onLoadMore so the next pull asks for the
                        // same page again; page 1 is left as it is.
                        if (requestPage > 1) {
                            pageIndex--;
                        }
                        Toast.makeText(AskSearchResultListActivity.this, (String) o, Toast.LENGTH_LONG).show();
                    }
                    // Runs after success and failure alike: the spinner stops and the pull
                    // indicator ends.
                    stopAnimation(loadingImg);
                    loadingImg.setVisibility(View.GONE);
                    if (searchResultList != null) {
                        searchResultList.setPullLoadMoreCompleted();
                    }

                    refreshEmptyState();

                    // Once results land, the suggestion list is hidden and emptied and lastKeyword
                    // is reset, so the next typing fetches suggestions again.
                    lastKeyword = "";
                    suggestRV.setVisibility(View.GONE);
                    suggestAdapter.clearSuggestions();
                }
            });
        }
    }

    /**
     * Fetches suggestions for the typed text and shows them only if the box still holds that text
     * when the reply returns.
     */
    private void loadSuggestions(String key) {

        // Long input is cut to its first 20 characters; for example, a 25-character entry sends
        // only characters 0 to 19.
        final String finalKey = key.trim().length() > 20 ? key.substring(0, 20) : key;

        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<BaseResponse<DataList<Suggest>>>() {

            @Override
            public BaseResponse<DataList<Suggest>> doInBackground() {
                // The request is made in doInBackground and its response is handled in
                // onPostExecute.
                return Suggest.getSuggest(this, finalKey, 10, 2, null);
            }

            @Override
            public void onPostExecute(BaseResponse<DataList<Suggest>> result) {

                // A null response shows a generic error toast, while an unsuccessful or empty
                // response is ignored without a message.
                if (result != null) {

                    if (result.isSuccess() && result.getData() != null) {

                        if (result.Data.getItemList().size() > 0) {

                            // If the box was emptied while the request ran, nothing is shown.
                            if (StringUtils.isEmpty(searchEd.getText().toString().trim())) {
                                return;
                            }
                            // A reply for text that is no longer in the box is dropped.
                            String current = searchEd.getText().toString().trim();
                            // The current text gets the same 20-character cut, so a long entry
                            // still matches the key that was sent.
                            if (!finalKey.equals(current.length() > 20 ? current.substring(0, 20) : current)) {
                                return;
                            }

                            suggestRV.setVisibility(View.VISIBLE);
                            suggestAdapter.setSuggestions(result.Data.getItemList());

                        }
                    }
                } else {
                    ToastUtil.showShort(AppContext.instance.getResources().getString(R.string.error_common));
                }
            }
        });

    }

    /**
     * Must run after initViews, which sets keyword from the intent before onRefresh starts the
     * first search.
     */
    private void initSearch() {
        dataLoader = new AskDataLoader();
        loadingImg.setVisibility(View.VISIBLE);
        startAnimation(loadingImg);
        onRefresh();
    }

    private void initViews() {
        resultAdapter = new ResultAdapter();
        searchResultList.setLinearLayout();
        searchResultList.setAdapter(resultAdapter);
        // Spacing: 8dp above the first row only and 16dp below every row.
        searchResultList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);

                if (itemPosition == 0) {
                    outRect.top = PxDpUtils.dipToPx(AskSearchResultListActivity.this, 8);
                }

                outRect.bottom = PxDpUtils.dipToPx(AskSearchResultListActivity.this, 16);


            }
        });

        searchResultList.setOnPullLoadMoreListener(this);
        askSearchBack.setOnClickListener(this);
        clearSearchIm.setOnClickListener(this);

        searchEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The clear icon shows only while the box has text.
                clearSearchIm.setVisibility(StringUtils.isEmpty(searchEd.getText().toString()) ? View.GONE : View.VISIBLE);
                Log.e("AskSearchResult--", searchEd.getText().toString());

                // Suggestions are fetched only while the box has text and lastKeyword is not the
                // same String object as keyword; setting lastKeyword to keyword just before a
                // setText call in code makes that call skip the fetch and hide the list instead.
                if (!StringUtils.isEmpty(searchEd.getText().toString()) && lastKeyword != keyword) {

                    loadSuggestions(searchEd.getText().toString().trim());

                } else {
                    if (suggestRV != null) {
                        suggestRV.setVisibility(View.GONE);
                    }

                    if (suggestAdapter != null) {
                        suggestAdapter.clearSuggestions();
                    }
                }
            }
        });


        // Enter starts a search on key up; returning false lets the key event go on to its default
        // handling.
        searchEd.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:

                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            KeyboardUtil.closeKeyboard(searchEd, AskSearchResultListActivity.this);
                            // Blank input shows a prompt and starts no search.
                            if (TextUtils.isEmpty(searchEd.getText().toString().trim())) {
                                ToastUtil.showShortToast(AskSearchResultListActivity.this, R.string.input_search_keyword);
                                return false;
                            }
                            /**
                             * 保持此  keyword  一致
                             */
                            keyword = searchEd.getText().toString().trim();
                            // The header shows a searching message until the reply replaces it
                            // with the match count.
                            searchKey.setText(Html.fromHtml("\"<font color='#ea5503'>" + keyword + "</font>\"搜索中..."));
                            loadingImg.setVisibility(View.VISIBLE);
                            startAnimation(loadingImg);
                            onRefresh();
                        }

                        return false;
                }
                return false;
            }
        });

        // The intent text is run through fromHtml, so any markup in it is reduced to plain text
        // before it becomes the keyword.
        keyword = Html.fromHtml(getIntent().getStringExtra("key")).toString();
        lastKeyword = keyword;
        searchEd.setText(keyword);
        searchKey.setText(Html.fromHtml("\"<font color='#ea5503'>" + keyword + "</font>\"搜索中..."));

        suggestRV.setLayoutManager(new LinearLayoutManager(this));
        suggestAdapter = new SuggestAdapter(this);
        suggestRV.setAdapter(suggestAdapter);
        suggestAdapter.setItemClickListener(new SuggestAdapter.OnSuggestClickListener() {

            @Override
            public void onSuggestClick(String keyword) {
                KeyboardUtil.closeKeyboard(searchEd, AskSearchResultListActivity.this);
                AskSearchResultListActivity.this.keyword = Html.fromHtml(keyword).toString();
                lastKeyword = AskSearchResultListActivity.this.keyword;
                searchEd.setText(AskSearchResultListActivity.this.keyword);
                onRefresh();
            }
        });
    }

    /**
     * Shows the no-result view instead of the list when the adapter is missing or has no rows.
     */
    private void refreshEmptyState() {
        if (resultAdapter == null || resultAdapter.getItemCount() == 0) {
            searchResultList.setVisibility(View.GONE);
            noResearchResult.setVisibility(View.VISIBLE);
        } else {
            searchResultList.setVisibility(View.VISIBLE);
            noResearchResult.setVisibility(View.GONE);
        }
    }


    /**
     * Opens this screen with the search term under the "key" extra that initViews reads.
     */
    public static void start(Activity activity, String key) {
        Intent intent = new Intent(activity, AskSearchResultListActivity.class);
        intent.putExtra("key", key);
        activity.startActivity(intent);
    }

    /**
     * 构建查询条件json
     */
    private String buildQueryJson() {
        //构建查询条件
        QuestionAnswerQueryParam queryParam = new QuestionAnswerQueryParam();
        // Only the keyword changes between calls; the other flags are the same for every search.
        queryParam.setKeyword(keyword);
        queryParam.setSearchType("content");
        queryParam.setOnShelf(true);
        queryParam.setVirtualProduct(true);
        queryParam.setHighlight(true);

        // The serialized query goes to searchContent, with page number and size passed separately.
        String json = GsonUtils.beanToJSONString(queryParam);

        return json;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ask_search_back:
                KeyboardUtil.closeKeyboard(searchEd, this);
                finish();
                break;
            case R.id.clear_search_im:
                // Clearing the text also fires afterTextChanged, which hides the suggestions, and
                // lastKeyword is reset so the next typing fetches suggestions.
                searchEd.setText("");

                suggestRV.setVisibility(View.GONE);
                lastKeyword = "";
                suggestAdapter.clearSuggestions();
                break;
        }

    }

    /**
     * Views must be bound before initViews touches them, and initViews must finish before
     * initSearch sends the first request.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_search_result_list);
        ButterKnife.bind(this);
        initViews();
        initSearch();
    }

    /**
     * Called by the list when the user pulls at its end; the page goes up by one before the
     * request.
     */
    @Override
    public void onLoadMore() {
        pageIndex++;
        loadResults();
    }

    /**
     * Starts over from page 1, so the reply replaces resultItems rather than appending to it.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadResults();
    }

    /**
     * Reads the resultItems field on every call, so replacing the list and calling
     * notifyDataSetChanged is enough to show the new rows.
     */
    class ResultAdapter extends RecyclerView.Adapter<ResultViewHolder> {
        @NonNull
        @Override
        public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(AskSearchResultListActivity.this).inflate(R.layout.ask_result_list_item, viewGroup, false);

            return new ResultViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ResultViewHolder resultViewHolder, int i) {
            QuestionAnswer itemBean = resultItems.get(i);

            resultViewHolder.bind(itemBean);
        }

        @Override
        public int getItemCount() {
            return resultItems.size();
        }
    }

    /**
     * Holds one row's views, and bind attaches click handlers that open the row's content or its
     * publisher.
     */
    class ResultViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set by bind; the click handlers check it for null before using it.
         */
        QuestionAnswer item;
        TextView titleView;
        TextView answerView;
        TextView bookTitleView;
        TextView parentTitleView;
        TextView publisherView;
        LinearLayout container;

        public ResultViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_title_tv);
            answerView = (TextView) itemView.findViewById(R.id.item_question_content_tv);
            bookTitleView = (TextView) itemView.findViewById(R.id.item_book_tv);
            parentTitleView = (TextView) itemView.findViewById(R.id.search_type_tv);
            publisherView = (TextView) itemView.findViewById(R.id.item_publish_tv);
            container = (LinearLayout) itemView.findViewById(R.id.container);

        }

        /**
         * A null item leaves the row's views as they were.
         */
        public void bind(final QuestionAnswer questionAnswer) {
            if (questionAnswer != null) {
                item = questionAnswer;

                String description = questionAnswer.getDescription();
                if (!StringUtils.isEmpty(description)) {

                    // replaceAll uses a regex to swap one inline color value for another before
                    // the text is turned into styled text.
                    description = description.replaceAll("color:#ff0000", "color:#ea5503");

                }

                String title = questionAnswer.getTitle();
                if (!StringUtils.isEmpty(title)) {

                    title = title.replaceAll("color:#ff0000", "color:#ea5503");
                }

                titleView.setText(Html.fromHtml(title));
                answerView.setText(Html.fromHtml("答：" + description));
                parentTitleView.setText(questionAnswer.getParentTitle());

                // The parent title line is hidden when it has no text.
                parentTitleView.setVisibility(StringUtils.isEmpty(parentTitleView.getText()) ? View.GONE : View.VISIBLE);
                // Without content the book and publisher lines are blank, and tapping them shows
                // an error toast.
                if (questionAnswer.getContent() != null) {
                    publisherView.setText("出版社：" + questionAnswer.getContent().getPublisher());
                    bookTitleView.setText("《" + questionAnswer.getContent().getTitle() + "》");
                } else {
                    publisherView.setText("");
                    bookTitleView.setText("");
                }

                // The book title, row container and parent title handlers all do the same: remove
                // every '#' from the item URL (for example "a#b" becomes "ab"), store it on the
                // content, copy the page number into the read count, then open the content with
                // the title text.
                bookTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (item == null || item.getContent() == null) {
                            Toast.makeText(AskSearchResultListActivity.this, "数据获取错误，请刷新数据！", Toast.LENGTH_LONG).show();
                            return;
                        }
                        String url;

                        if (questionAnswer.getUrl().contains("#")) {
                            url = questionAnswer.getUrl().replace("#", "");
                        } else {
                            url = questionAnswer.getUrl();
                        }
                        item.getContent().setUrl(url);
                        questionAnswer.getContent().setReadCount(questionAnswer.getPageNumber());
                        ContentOpener.openContent(getActivity(), item.getContent(), 22, false, true, titleView != null ? titleView.getText().toString() : "");
                    }
                });

                // Opens the publisher page using the content's AqrId.
                publisherView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item == null || item.getContent() == null) {
                            Toast.makeText(AskSearchResultListActivity.this, "数据获取错误，请刷新数据！", Toast.LENGTH_LONG).show();
                            return;
                        }
                        PublisherActivity.start(getActivity(), item.getContent().getAqrId());
                    }
                });

                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item == null || item.getContent() == null) {
                            Toast.makeText(AskSearchResultListActivity.this, "数据获取错误，请刷新数据！", Toast.LENGTH_LONG).show();
                            return;
                        }

                        String url;

                        if (questionAnswer.getUrl().contains("#")) {
                            url = questionAnswer.getUrl().replace("#", "");
                        } else {
                            url = questionAnswer.getUrl();
                        }

                        item.getContent().setUrl(url);
                        questionAnswer.getContent().setReadCount(questionAnswer.getPageNumber());
                        ContentOpener.openContent(getActivity(), item.getContent(), 22, false, true, titleView != null ? titleView.getText().toString() : "");


                    }
                });

                parentTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item == null || item.getContent() == null) {
                            Toast.makeText(AskSearchResultListActivity.this, "数据获取错误，请刷新数据！", Toast.LENGTH_LONG).show();
                            return;
                        }
                        String url;
                        if (questionAnswer.getUrl().contains("#")) {
                            url = questionAnswer.getUrl().replace("#", "");
                        } else {
                            url = questionAnswer.getUrl();
                        }


                        item.getContent().setUrl(url);
                        questionAnswer.getContent().setReadCount(questionAnswer.getPageNumber());
                        ContentOpener.openContent(getActivity(), item.getContent(), 22, false, true, titleView != null ? titleView.getText().toString() : "");
                    }
                });
            }
        }

        /**
         * Gives the row handlers the enclosing activity to pass as a context.
         */
        private AskSearchResultListActivity getActivity() {
            return AskSearchResultListActivity.this;
        }
    }

}
