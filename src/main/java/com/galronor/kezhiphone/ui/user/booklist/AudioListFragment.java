/*
 * Shows one of four personal lists (the bookshelf, recommendations, browsing history or the
 * organization's library), chosen by the shelf title from the fragment arguments or
 * setTypeAndAction. onViewCreated resolves the organization id and builds the adapter for that
 * title. A refresh, search or load-more then calls loadData, which runs the matching server query
 * off the main thread and hands the converted items to that title's adapter. pageIndex is shared
 * by every path: refresh resets it to 1, load-more increments it, and the result handler appends
 * for pages above 1 and replaces otherwise. The items field holds the latest result and decides
 * whether becoming visible triggers the first refresh.
 */
package com.galronor.kezhiphone.ui.user.booklist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.view.View;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.module.bean.ContentConverter;
import com.galronor.kezhiphone.module.bean.RelatedItem;
import com.galronor.kezhiphone.ui.user.list.common.EditAdapter;
import com.galronor.kezhiphone.ui.user.list.MyShelfFragment;
import com.galronor.kezhiphone.ui.user.list.library.LibraryAdapter;
import com.galronor.kezhiphone.ui.user.list.library.LibraryHomeFragment;
import com.galronor.kezhiphone.ui.user.list.library.PurchaseListFragment;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.utils.GsonUtils;
import hc.library.common.utils.KeyboardUtil;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import java.util.ArrayList;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.R;
import galronor.netsdk.localbean.AggregationQuerys;
import galronor.netsdk.localbean.QueryParameters;
import galronor.netsdk.model.Bookshelf;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.History;

public class AudioListFragment extends BaseBookListFragment {

    /**
     * 1-based page number sent with each request. onRefresh resets it and onLoadMore increments
     * it.
     */
    private int pageIndex = 1;

    /**
     * Latest page returned by loadData, empty before the first load. setUserVisibleHint refreshes
     * only while this is empty.
     */
    private ArrayList<Object> items = new ArrayList<>();

    /**
     * Numeric string: the bookshelf query parses it to the int 156, while recommend and history
     * send it as text.
     */
    private String categoryId = "156";

    /**
     * Replaced by the actionType argument or setTypeAndAction. It becomes -1 when the arguments
     * carry a title but no actionType, and only the history query reads it.
     */
    private int pageSize = 12;


    private String keyword = null;

    /**
     * Stays -1 until onViewCreated copies an organization id. The library query runs only when
     * this is above 0.
     */
    private long organizationId = -1;

    /**
     * Passed to the RelatedItem conversions for library and recommend results.
     */
    private int displayType = 3;

    /**
     * Last value given to setUserVisibleHint. Edit mode is enabled only while it is true.
     */
    private boolean userVisible = false;
    /**
     * True when the list is a page of the home shelf.
     */
    private boolean isMain = false;

    /**
     * Builds the request for the current shelfTitle on a background thread and applies the result
     * when the task completes. The task reads pageIndex, keyword and the filter fields when it
     * runs, so callers must set them before calling this.
     */
    private void loadData() {

        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<ArrayList<Object>>() {
            @Override
            public ArrayList<Object> doInBackground() {
                // Fresh for every request, so a failed or empty response leaves an empty list
                // instead of the previous page.
                ArrayList<Object> items = new ArrayList<>();
                Log.e("FragmentLife", "aduio_iPersonCenterType: "+ shelfTitle);
                switch (shelfTitle) {
                    case "我的图书馆":
                        // Without a positive organization id no request is made, and the empty
                        // list is returned.
                        if (organizationId > 0) {
                            ArrayList<AggregationQuerys> aggregationQuerysList = new ArrayList<AggregationQuerys>();
                            // Asks the server to aggregate on aqrId with at most 100 buckets; the
                            // response fills aggregations.
                            AggregationQuerys aggregationQuerys = new AggregationQuerys();
                            aggregationQuerys.setAggregationName("aqrId");
                            aggregationQuerys.setSize(100);
                            aggregationQuerysList.add(aggregationQuerys);
                            QueryParameters queryParameters = new QueryParameters();
                            queryParameters.setAggregationQuerys(aggregationQuerysList);


                            ArrayList<String> objectTypes = new ArrayList<>();
                            objectTypes.add("" + contentType);

                            ArrayList<String> aqrIds = new ArrayList<String>();
                            // Splits the comma-separated selection and drops empty parts: "3,,7"
                            // gives [3, 7], and an empty selection "" gives an empty list.
                            String[] names = selectedIds.split(",");
                            if(names != null && names.length > 0){
                                for(String name : names){
                                    if(!StringUtils.isEmpty(name)){
                                        aqrIds.add(name);
                                    }
                                }
                            }

                            ArrayList<String> categoryIds = new ArrayList<>();
                            if(!StringUtils.isEmpty(filterName)){
                                categoryIds.add(filterName);
                            }


                            ArrayList<String> hierarchyIds = new ArrayList<String>();
                            // -1 means no category filter. Any other value is sent as the
                            // hierarchy id.
                            if(filterCategoryId != -1){
                                hierarchyIds.add("" + filterCategoryId);
                            }

                            ArrayList<String> organizationIds = new ArrayList<String>();
                            if(organizationId > 0){
                                organizationIds.add("" + organizationId);
                            }

                            // A filterId other than -1 is sent as an excluded hierarchy id.
                            if(filterId != -1){
                                ArrayList<String> tempIds = new ArrayList<String>();
                                tempIds.add("" + filterId);
                                queryParameters.setHierarchyNotInIds(tempIds);
                            }

                            queryParameters.setSortFieldName(sortField);
                            queryParameters.setSortType(sortOrder);

                            queryParameters.setObjectTypes(objectTypes);
                            queryParameters.setVirtualProduct(true);

                            queryParameters.setAqrIds(aqrIds);
                            queryParameters.setCategoryIds(categoryIds);
                            queryParameters.setHierarchyId(hierarchyIds);
                            if(!StringUtils.isEmpty(keyword)){
                                queryParameters.setKeyword(keyword);
                            }
                            queryParameters.setOrganizationIds(organizationIds);
                            // The same organization list fills both organization fields of the
                            // query.
                            queryParameters.setXiaoyouOrganizationIds(organizationIds);

                            // Library pages ask for 18 items, while bookshelf and recommend ask
                            // for 20.
                            BaseResponse response = Content.contentSearch(getCurrentActivity(), pageIndex, 18, GsonUtils.beanToJSONString(queryParameters), null);
                            if(response != null){
                                if(response.isSuccess()){
                                    DataList data = (DataList)response.getData();
                                    // Aggregations are kept from the first successful response
                                    // only. Later pages and refreshes leave them unchanged while
                                    // the field is non-null.
                                    if(aggregations == null && data != null){
                                        aggregations = data.getAggregations();
                                    }
                                    if(data != null && data.getItemList() != null){
                                        items = RelatedItem.toRelatedItems(data.getItemList(), displayType);
                                    }
                                }else{
                                    // A failed response shows the server's Description and leaves
                                    // the result empty.
                                    ToastUtil.showShortToastSafe(getCurrentActivity(), response.Description);
                                }
                            }

                        }
                        break;
                    case "我的书架": {
                        // categoryId is the fixed string "156", so parseInt passes 156.
                        BaseResponse response = Bookshelf.list(getCurrentActivity(), pageIndex, 20
                                , 0, Integer.parseInt(categoryId), null, null);
                        if (response != null) {
                            if (response.isSuccess()) {
                                DataList data = (DataList) response.getData();
                                if (data != null) {
                                    items = ContentConverter.bookshelvesToItems(data.getItemList());
                                }

                                // Bookshelf and history hand their list back here. Library and
                                // recommend return theirs at the end.
                                return items;
                            } else {
                                ToastUtil.showShortToastSafe(getCurrentActivity(), response.Description);
                            }
                        }
                    }
                    break;
                    case "我的荐购": {
                        // An empty keyword is sent as null, so no keyword filter is applied.
                        BaseResponse response = Content.list(getCurrentActivity(), categoryId, pageIndex, 20, "true", StringUtils.isEmpty(keyword) ? null : keyword, organizationId, null);
                        if (response != null) {
                            if (response.isSuccess()) {
                                DataList data = (DataList) response.getData();
                                if (data != null && data.getItemList() != null) {
                                    items = RelatedItem.objectsToItems(ContentConverter.contentsToItems(data.getItemList()), displayType);
                                }
                            } else {
                                ToastUtil.showShortToastSafe(getCurrentActivity(), response.Description);
                            }
                        }
                    }
                    break;

                    case "浏览足迹": {
                        // pageSize, taken from actionType, is the first argument of this call.
                        BaseResponse response = History.lists(getCurrentActivity(), pageSize, 2000, pageIndex, categoryId, 0, "2", "true", null, "", "", null);
                        if (response != null) {
                            if (response.isSuccess() && response.getData() != null) {
                                ArrayList list = ((DataList) response.getData()).getItemList();
                                if (list != null) {
                                    // History entries are converted first, then grouped by date.
                                    items = RelatedItem.groupByDate(ContentConverter.historiesToItems(list));
                                }

                                return items;
                            } else {
                                ToastUtil.showShortToastSafe(getCurrentActivity(), response.Description);
                            }
                        }
                    }
                    break;
                    default:
                        break;
                }

                // Reached for library, recommend, failures and unknown titles.
                return items;
            }

            @Override
            public void onPostExecute(ArrayList<Object> articles) {
                // Ends the pull or load-more indicator whatever the outcome.
                if (pullRecyclerView != null) {
                    pullRecyclerView.setPullLoadMoreCompleted();
                }
                // A null result becomes an empty list, so the adapters below always get a list.
                if (articles == null) {
                    articles = new ArrayList<>();
                }
                // Stored so that setUserVisibleHint can tell whether data is already held.
                items = articles;

                // Only this branch uses the returned list. The others read the items field, which
                // holds this task's result.
                if (shelfTitle.equals("我的书架")) {
                    // Page 1 replaces the shelf contents and later pages append; the same rule
                    // holds for each title below.
                    if (pageIndex > 1) {
                        shelfAdapter.addItems(articles);
                    } else {
                        shelfAdapter.updateItems(articles);
                    }
                } else if (shelfTitle.equals("我的荐购")) {
                    if (pageIndex > 1) {
                        recommendAdapter.addItems(items);
                    } else {
                        recommendAdapter.updateItems(items);
                    }
                } else if (shelfTitle.equals("浏览足迹")) {
                    if (pageIndex > 1) {
                        shelfAdapter.addItems(items);
                    } else {
                        shelfAdapter.updateItems(items);
                    }
                } else if (shelfTitle.equals("我的图书馆")) {
                    // applyFilter runs before the library adapter receives the page.
                    applyFilter();
                    if (pageIndex > 1) {
                        libraryAdapter.addItems(items);
                    } else {
                        libraryAdapter.updateItems(items);
                    }
                }
                // Stops the animation started by showRefreshAnimation.
                stopAnimation(loadingImage);
                updateEmptyState();

                // Edit mode is allowed only while visible and when the empty view is hidden. This
                // runs after updateEmptyState so the check sees the new data.
                if (audioAdapter != null && userVisible) {
                    if (emptyStateLayout != null) {
                        audioAdapter.setEditEnabled((emptyStateLayout.getVisibility() == View.GONE));
                    }
                }
            }
        });
    }


    private void initLibrary() {
        loadOrganizations();
    }

    @Override
    int getLayoutRes() {
        return R.layout.bool_list_fragment;
    }

    /**
     * Creates the adapter for the current shelfTitle and sets the layout and visible bars. It is
     * called once from onViewCreated, before isMain can change the title. Bookshelf uses a
     * 3-column grid, history reuses the shelfAdapter field, and an unknown title creates no
     * adapter.
     */
    private void setupAdapter() {
        if (shelfTitle.equals("我的书架")) {
            pullRecyclerView.setGridLayout(3);
            shelfAdapter = new ProgressItemAdapter(getContext(), null);
            pullRecyclerView.setAdapter(shelfAdapter);
        } else if (shelfTitle.equals("我的荐购")) {
            recommendAdapter = new RecommendContentAdapter(getCurrentActivity(), null);
            pullRecyclerView.setAdapter(recommendAdapter);
            searchLayout.setVisibility(View.VISIBLE);

        } else if (shelfTitle.equals("浏览足迹")) {
            shelfAdapter = new ContentGroupAdapter(getContext(), null);
            pullRecyclerView.setAdapter(shelfAdapter);
        } else if (shelfTitle.equals("我的图书馆")) {
            // The library query sends this value as its object type.
            contentType = 156;
            searchBarLayout.setVisibility(View.VISIBLE);
            // An existing library adapter is kept rather than replaced.
            if (libraryAdapter == null) {
                libraryAdapter = new LibraryAdapter(getCurrentActivity());
            }

            issueDateBar.setVisibility(View.VISIBLE);

            pullRecyclerView.setOnPullLoadMoreListener(this);
            pullRecyclerView.setItemAnimator(new DefaultItemAnimator());
            pullRecyclerView.setLinearLayout();
            pullRecyclerView.setAdapter(libraryAdapter);
            bottomBarLayout.setVisibility(View.GONE);
            issueDateSortTab.setText("更新时间");
            readCountSortTab.setText("播放量");

            // Grid mode follows the toggle icon's selected state; otherwise the linear layout set
            // above stays.
            if (gridToggleIcon.isSelected()) {
                pullRecyclerView.setGridLayout(3);
            }

            // Selects readCountSortTab as the initial sort before organizations load.
            onSortTabClick(readCountSortTab);

            initLibrary();
        }
    }


    private void showRefreshAnimation() {
        // Does nothing if the loading views are not bound.
        if (loadingLayout != null && loadingImage != null) {
            loadingLayout.setVisibility(View.VISIBLE);
            startAnimation(loadingImage);
        }
    }


    @Override
    public EditAdapter getListAdapter() {
        // Every title other than the bookshelf, history and library included, returns
        // recommendAdapter.
        if (shelfTitle.equals("我的书架")) {
            return shelfAdapter;
        } else {
            return recommendAdapter;
        }


    }

    @Override
    protected void onSearch(String keyword) {
        super.onSearch(keyword);

        // Stores the keyword and clears the selected filters, then refreshes so that page 1 uses
        // the new keyword.
        this.keyword = keyword;
        this.selectedIds = ""; //清空筛选
        this.selectedAqrMap.clear();
        onRefresh();
        // onRefresh clears this flag, so setting it afterwards leaves it true after a search.
        hasNoResource = true;

        KeyboardUtil.closeKeyboard(searchInput, getCurrentActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The arguments override the title only when iPersonCenterType is present. In that
            // case actionType (default -1) and isHome are read as well.
            String val = getArguments().getString("iPersonCenterType");
            if (val != null) {
                shelfTitle = val;
                pageSize = getArguments().getInt("actionType", -1);
                isMain = getArguments().getBoolean("isHome", false);
            }
        }

        String tag = "AudioListFragment--->onCreate iPersonCenterType: " + shelfTitle + " isMain: " + isMain;
    }


    @Override
    public void onLoadMore() {
        // Moves to the next page. onPostExecute appends it because pageIndex is now above 1.
        pageIndex++;
        loadData();
    }

    @Override
    public void onRefresh() {
        showRefreshAnimation();
        hasNoResource = false;

        // Only shelfAdapter is cleared at once; the other adapters are replaced when page 1
        // arrives.
        if (shelfAdapter != null) {
            shelfAdapter.removeAllItems();
        }
        pageIndex = 1;
        if (pullRecyclerView != null) {
            // The load starts 500 ms later. If pullRecyclerView is null, pageIndex is still reset
            // but nothing loads.
            pullRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 500);
            pullRecyclerView.scrollToTop();
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The user's organization comes before the global one. If both are absent, organizationId
        // stays -1 and the library query is skipped.
        if (GlobalState.userInfo != null && GlobalState.userInfo.getOrganization() != null) {
            organizationId = GlobalState.userInfo.getOrganization().getId();
        } else if (GlobalState.organization != null) {
            organizationId = GlobalState.organization.getId();
        }

        String tag = "AudioListFragment--->onViewCreated before initView, iPersonCenterType: " + shelfTitle;

        setupAdapter();

        // The title changes only after setupAdapter. The adapter therefore follows the original
        // title, while later loads and getListAdapter follow the bookshelf branches.
        if (isMain) {
            shelfTitle = "我的书架";
        }

        tag = ("AudioListFragment--->onViewCreated isMain: " + isMain + "  iPersonCenterType " + shelfTitle);

    }

    public void setMain(boolean main) {
        isMain = main;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLibraryCallback(LibraryHomeFragment libraryCallback) {
    }

    public void setLibraryListener(PurchaseListFragment listener) {
        // The given fragment is kept in the inherited bookAdapter field.
        this.bookAdapter = listener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // Becoming visible loads data only when user info exists, the app is running and no items
        // are held. Switching back to a filled page therefore does not reload it.
        if (isVisibleToUser && GlobalState.userInfo != null && GlobalState.isRunning) {
            if (items.size() == 0){
                onRefresh();
            }
        }

        // Repeats the post-load edit-mode check, so a visibility change also reflects the current
        // empty state.
        if (audioAdapter != null && userVisible) {
            if (emptyStateLayout != null) {
                audioAdapter.setEditEnabled((emptyStateLayout.getVisibility() == View.GONE));
            }
        }

    }



    public void setCommonCallback(MyShelfFragment commonCallback) {
        // The given MyShelfFragment receives the setEditEnabled calls through the audioAdapter
        // field.
        this.audioAdapter = commonCallback;
    }

    public void setTypeAndAction(String iPersonCenterType, int actionType) {
        // Only setupAdapter, run from onViewCreated, builds from this title, so call this before
        // the view is created. A later onCreate whose arguments carry iPersonCenterType overwrites
        // both fields.
        this.shelfTitle = iPersonCenterType;
        this.pageSize = actionType;
    }


}
