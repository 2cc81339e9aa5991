/*
 * A bottom-sheet dialog that searches organizations by keyword and pages through the results.
 * Pressing done with a keyword resets to page 1 and calls loadOrganizations, and pulling up loads
 * the next page while hasMore holds. createFetcher reads pageIndex, pageSize and keyword on the io
 * thread, and the main-thread consumer then shows the empty view, replaces the rows or appends to
 * them. Picking a row hands its Organization to selectListener and dismisses. Starting a new load
 * or stopping the dialog disposes the previous request, so only one runs at a time.
 */
package com.galronor.kezhiphone.ui.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.ui.user.IdentificationActivity2;
import com.galronor.kezhiphone.ui.user.adapter.OrganizationAdapter;

import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.model.Organization;

public class OrganizationDialog extends Dialog implements View.OnClickListener {

    /**
     * 1-based page number read by the fetcher; reset to 1 for each new search.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Set to false when a page comes back empty and back to true on a new search or refresh; while
     * false, load-more only stops the indicator.
     */
    private boolean hasMore = true;

    /**
     * Starts empty and is used only to seed the adapter in initViews.
     */
    private ArrayList<Organization> organizations = new ArrayList<>();
    private TextView backView;
    private EditText keywordInput;
    private RelativeLayout emptyView;
    private PullLoadMoreRecyclerView listView;

    private OrganizationAdapter adapter;
    private Context context;
    /**
     * Trimmed text of the last submitted search; null until the first one.
     */
    private String keyword;

    private String type;

    /**
     * Holds the one in-flight load so that a later load or onStop can cancel it.
     */
    private Disposable loadDisposable;

    private IdentificationActivity2.OnOrganizationSelectedListener selectListener;

    public void setSelectListener(IdentificationActivity2.OnOrganizationSelectedListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * The window is set up in the constructor: no decor padding, bottom gravity, full width and
     * 300dp high.
     */
    public OrganizationDialog(@NonNull Context context, int themeResId, String type) {
        super(context, themeResId);
        this.context = context;
        this.type = type;
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = PxDpUtils.dp2px(context, 300);
        window.setAttributes(params);
    }

    /**
     * Disposing the earlier request drops its pending result, so a slow older page cannot
     * overwrite the results of a newer search.
     */
    private void loadOrganizations() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        loadDisposable = Observable.just(0)
                .map(createFetcher())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        listView.setPullLoadMoreCompleted();
                        if (o instanceof ArrayList) {
                            @SuppressWarnings("unchecked") ArrayList<Organization> orgz = (ArrayList<Organization>) o;
                            // An empty page ends paging. On page 1 it shows the empty view; on
                            // page 3 the list stays visible, and hasMore being false stops further
                            // load-more.
                            if (orgz.size() == 0) {
                                hasMore = false;
                                if (pageIndex == 1) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                } else {
                                    listView.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                }
                            } else {
                                emptyView.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                if (pageIndex == 1) {
                                    adapter.replaceItems(orgz);
                                } else {
                                    adapter.appendItems(orgz);
                                }
                            }
                        } else if (pageIndex > 1) {
                            // A failed page is requested again on the next load-more.
                            --pageIndex;
                        }
                    }
                });
    }

    /**
     * The input value is ignored. Missing data or a null item list become an empty list, and a
     * failed response becomes Boolean.FALSE. RxJava 2 map may not return null, and the caller
     * treats an empty list as "no more pages".
     */
    private Function<Serializable, Object> createFetcher() {
        return new Function<Serializable, Object>() {
            @Override
            public Object apply(Serializable serializable) throws Exception {
                // Runs on the io thread and reads pageIndex and keyword at that moment, together
                // with a run of fixed arguments and the current login message.
                BaseResponse<DataList<Organization>> response = Organization.list(context, pageIndex, pageSize, keyword,
                        0, "", "true", "", "", "", "", "", UserLoginManager.loginMessage, null);
                if (response != null && response.isSuccess()) {
                    if (response.getData() != null) {
                        DataList<Organization> dataList = response.getData();
                        if (dataList.getItemList() != null) {
                            return dataList.getItemList();
                        }
                    }
                    return new ArrayList<Organization>();
                }
                return Boolean.FALSE;
            }
        };
    }

    private void initViews() {
        backView = findViewById(R.id.backView);
        keywordInput = findViewById(R.id.keywordInput);
        emptyView = findViewById(R.id.emptyView);

        listView = findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new OrganizationAdapter(context, type);

        backView.setOnClickListener(this);
        keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only IME_ACTION_DONE starts a search, but returning true consumes every editor
                // action. Example: input "  acme  " is searched as "acme"; empty input only shows
                // a short toast asking for a keyword.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    keyword = keywordInput.getText().toString();
                    if (!StringUtils.isEmpty(keyword)) {
                        keyword = keyword.trim();
                        InputMethodManager imm = (InputMethodManager) textView.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden only when the input method is active.
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                        }
                        pageIndex = 1;
                        hasMore = true;
                        loadOrganizations();
                    } else {
                        ToastUtil.showShort("请输入关键字");
                    }
                }
                return true;
            }
        });
        adapter.setOnSelectListener(new OrganizationAdapter.OnOrganizationSelectListener() {
            @Override
            public void onSelect(int position) {
                // getOrganization may return null, in which case nothing is reported, but the
                // dialog is dismissed either way.
                Organization organization = adapter.getOrganization(position);
                if (organization != null) {
                    selectListener.onOrganizationSelected(organization);
                }
                dismiss();
            }
        });
        // Seeds the adapter with the still-empty list, so nothing shows until the first search.
        adapter.replaceItems(organizations);
        listView.setAdapter(adapter, false);
        // Pull-to-refresh is off, which leaves load-more as the list gesture; onRefresh below
        // resets the same way a new search does.
        listView.setPullRefreshEnable(false);
        listView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                hasMore = true;
                loadOrganizations();
            }

            @Override
            public void onLoadMore() {
                if (hasMore) {
                    ++pageIndex;
                    loadOrganizations();
                } else {
                    // With no more pages the indicator is stopped without a request.
                    listView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backView) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_organization);
        initViews();
    }

    @Override
    protected void onStop() {
        // Disposing here keeps a late result from touching the views after the dialog has stopped.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onStop();
    }
}
