/*
 * Shows a searchable, paged list of publishers, 20 per page, and opens a publisher's screen on
 * tap. onRefresh clears the rows, resets page to 1, bumps loadGeneration and schedules
 * loadReverseList 500 ms later, replacing any load still waiting; onLoadMore advances page and
 * loads at once. loadReverseList snapshots page, keyword and generation, and its UI step discards
 * results from an older generation, then appends or replaces rows in PublisherAdapter. initView,
 * run from onViewCreated, wires the search box and clear button to set keyword and refresh. It
 * must run before onRefresh, which needs listView to schedule a load.
 */
package com.galronor.kezhiphone.ui.user.list;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galronor.kezhiphone.ui.PublisherActivity;
import com.galronor.kezhiphone.utils.ImageUtils2;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.AbstractFragment;
import hc.library.common.base.BaseFragment;
import hc.library.common.utils.KeyboardUtil;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.R;
import galronor.netsdk.model.Organization;
import galronor.netsdk.model.Reverse;

/**
 * 文件描述：出版社列表
 */
public class PublisherListFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    private ImageView clearButton;
    private EditText searchEdit;
    private PullLoadMoreRecyclerView listView;
    private RelativeLayout loadingLayout, emptyLayout;
    private ImageView loadingImage;
    /**
     * Next page to request; starts at 1 and is stepped back when a later page comes back empty.
     */
    private int page = 1;
    /**
     * Search text sent with each request; null until the first search or clear.
     */
    private String keyword;
    private PublisherAdapter adapter;
    /**
     * Counts refreshes, and a result whose captured generation differs is dropped. With generation
     * 1 in flight, a new search makes it 2, so the old result cannot overwrite the new list.
     */
    private int loadGeneration;
    /**
     * The delayed load last posted by onRefresh, kept so the next refresh can cancel it.
     */
    private Runnable pendingLoad;

    /**
     * Fetches one page of 20. Page and keyword are read when the load starts, not when the load
     * was scheduled.
     */
    private void loadReverseList() {
        // These snapshots let onPostExecute judge the result by the page and generation it was
        // requested for, even if page or loadGeneration change meanwhile.
        final int requestPage = page;
        final String requestKeyword = keyword;
        final int requestGeneration = loadGeneration;
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<ArrayList<Reverse>>() {
            @Override
            public ArrayList<Reverse> doInBackground() {

                BaseResponse response = Reverse.list(getCurrentActivity(), requestPage, 20, "129", requestKeyword, "true", 6, 0, null);
                // A null response yields null silently; an unsuccessful one, or one without data,
                // shows its Description and yields null.
                if (response != null) {
                    if (response.isSuccess() && response.getData() != null) {
                        return ((DataList) response.getData()).getItemList();
                    } else {
                        ToastUtil.showShortToastSafe(getCurrentActivity(), response.Description);
                    }

                }
                return null;
            }

            @Override
            public void onPostExecute(ArrayList<Reverse> outListItems) {
                if (requestGeneration != loadGeneration) {
                    return;
                }
                if (listView != null) {
                    listView.setPullLoadMoreCompleted();
                }
                // An empty or failed later page restores page to the one before it. For example,
                // requestPage 4 returning nothing sets page to 3, so the next load-more asks for 4
                // again.
                if (requestPage > 1 && (outListItems == null || outListItems.isEmpty())) {
                    page = requestPage - 1;
                }
                // A null result becomes an empty list, so a failed page 1 still clears the rows
                // through setItems and addItems never receives null.
                if (outListItems == null) {
                    outListItems = new ArrayList<Reverse>();
                }
                // The requested page decides here. A result from before the latest refresh was
                // dropped above.
                if (requestPage > 1) {
                    adapter.addItems(outListItems);
                } else {
                    adapter.setItems(outListItems);
                }
                hideLoading();
                updateEmptyState();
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

    private void initView(View rootView) {
        ImageView searchIcon = (ImageView) rootView.findViewById(R.id.iv_search_icon);
        searchEdit = (EditText) rootView.findViewById(R.id.search_keyword);
        clearButton = (ImageView) rootView.findViewById(R.id.iv_delete_icon);
        listView = (PullLoadMoreRecyclerView) rootView.findViewById(R.id.pull_refresh_list);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loading_layout);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.empty_layout);
        loadingImage = (ImageView) rootView.findViewById(R.id.loading_img);

        listView.setLinearLayout();
        listView.setOnPullLoadMoreListener(this);
        // Adds an 8 dp gap above every row except the first.
        listView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int position, @NonNull RecyclerView parent) {
                if (position != 0) {
                    outRect.top = PxDpUtils.dipToPx(getContext(), 8);
                }

            }
        });
        // 绑定文字监听
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the box holds text.
                if (!TextUtils.isEmpty(searchEdit.getText())) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Empty text shows a hint and returns false,
                // leaving the action unconsumed; otherwise the keyboard closes and the list
                // restarts with the new keyword.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = searchEdit.getText().toString();
                    if (TextUtils.isEmpty(content)) {

                        Toast.makeText(getActivity(), "请输入出版社名称搜索", Toast.LENGTH_SHORT).show();
                        return false;

                    } else {
                        KeyboardUtil.closeKeyboard(searchEdit, getActivity());
                        keyword = content;
                        onRefresh();
                        return true;
                    }
                }

                return false;
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing sets keyword to the empty string, not null, before reloading.
                searchEdit.setText("");
                keyword = "";
                onRefresh();
            }
        });

        adapter = new PublisherAdapter();
        listView.setAdapter(adapter);

    }

    /**
     * Completes the pull state, hides the loading layout, and shows the list or the empty layout
     * depending on whether the adapter has rows; with no adapter only the pull state changes.
     */
    public void updateEmptyState() {
        listView.setPullLoadMoreCompleted();
        if (adapter != null) {
            loadingLayout.setVisibility(View.GONE);
            if (adapter.getItemCount() > 0) {
                listView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_publisher, container, false);
    }

    /**
     * Unlike onRefresh, this uses no delay, no loading layout and no generation bump, so its
     * result is still dropped if a refresh happens before it returns.
     */
    @Override
    public void onLoadMore() {
        emptyLayout.setVisibility(View.GONE);
        page++;
        loadReverseList();
    }

    @Override
    public void onRefresh() {
        // Rows are cleared at once, so the list stays empty during the 500 ms wait.
        emptyLayout.setVisibility(View.GONE);
        showLoading();
        if (adapter != null) {
            adapter.removeAllItems();
        }
        page = 1;
        // Bumped before scheduling so every load started earlier becomes stale.
        loadGeneration++;
        if (listView != null) {
            // The load starts 500 ms later and replaces any load still waiting. If listView is
            // still null, no load is scheduled.
            listView.removeCallbacks(pendingLoad);
            pendingLoad = new Runnable() {
                @Override
                public void run() {
                    loadReverseList();
                }
            };
            listView.postDelayed(pendingLoad, 500);
            listView.scrollToTop();
        }
    }

    /**
     * Reloads from page 1 on every resume, including the first after onViewCreated.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

    }

    /**
     * Holds the Reverse rows; items stays null until the first add or set, and getItemCount treats
     * null as 0.
     */
    class PublisherAdapter extends RecyclerView.Adapter<PublisherAdapter.PublisherViewHolder> {

        private ArrayList<Reverse> items;

        public PublisherAdapter() {

        }

        public void addItems(ArrayList<Reverse> datas) {
            if (items == null) {
                items = new ArrayList<>();
            }
            // datas must not be null; loadReverseList replaces a null result with an empty list
            // before calling.
            items.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull PublisherViewHolder holder, int position) {
            holder.bindData(position);
        }

        @NonNull
        @Override
        public PublisherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.viewholder_publisher, parent, false);
            PublisherViewHolder viewHolder = new PublisherViewHolder(view);
            return viewHolder;
        }

        public void setItems(ArrayList<Reverse> datas) {
            if (items == null) {
                items = new ArrayList<>();
            }
            // Clears before copying, so datas must be a different list from items or the rows
            // would be lost.
            items.clear();
            items.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        public void removeAllItems() {
            // Nothing to clear before the first add or set.
            if (items == null) {
                return;
            }
            items.clear();
            notifyDataSetChanged();
        }

        class PublisherViewHolder extends RecyclerView.ViewHolder {

            private ImageView logoView;
            private TextView titleView;
            public PublisherViewHolder(@NonNull View itemView) {
                super(itemView);
                logoView = (ImageView) itemView.findViewById(R.id.publisher_logo);
                titleView = (TextView) itemView.findViewById(R.id.publisher_title);
                LinearLayout parentLayout = (LinearLayout) itemView.findViewById(R.id.layout_parent);

            }

            public void bindData(int pos) {
                final Reverse reverse = items.get(pos);
                if (reverse != null) {
                    // A null organization blanks the logo and title, and a tap on that row then
                    // does nothing.
                    final Organization organization = reverse.getOrganizationInfo();
                    if (organization != null) {
                        if (organization.getLogo() != null) {
                            // Requests the logo through the resize URL at size 800. A null logo
                            // clears the image view.
                            ImageUtils2.loadImage(getContext(), ImageUtils2.buildResizeUrl(organization.getLogo(), "800", ImageUtils2.quality, ImageUtils2.mode, ImageUtils2.resizePrefix + "800"), 0, logoView, null, null, null, null);
                        } else {
                            logoView.setImageDrawable(null);
                        }

                        if (organization.getTitle() != null) {
                            titleView.setText(organization.getTitle());
                        } else {
                            titleView.setText("");
                        }
                    } else {
                        logoView.setImageDrawable(null);
                        titleView.setText("");
                    }
                    // The listener captures this row's organization, and rebinding the holder
                    // replaces it with the new row's.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (organization != null) {
                                PublisherActivity.start(getActivity(), organization.getAqrId());
                            }
                        }
                    });
                }


            }
        }
    }

}
