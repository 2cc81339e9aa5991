/*
 * Shows one of four personal-center lists ("我的书架" bookshelf, "浏览足迹" history, "我的荐购"
 * recommendations, "我的图书馆" library) in a pull-to-refresh recycler, choosing the mode from the
 * shelfTitle string. onCreate or setPersonCenterType set that title, and onViewCreated then
 * resolves the organization and builds the matching adapter. onRefresh, onLoadMore, onSearch and
 * setUserVisibleHint all lead into loadData. loadData fetches one page off the main thread, and
 * onPostExecute replaces or appends that page in the mode's adapter depending on pageIndex. The
 * items field, pageIndex, keyword and organizationId are shared across these calls, so the title
 * must be set before onViewCreated for the right adapter to be built.
 */
package com.galronor.kezhiphone.ui.user.booklist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.view.View;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.module.bean.ContentConverter;
import com.galronor.kezhiphone.module.bean.RelatedItem;
import com.galronor.kezhiphone.ui.user.list.MyShelfFragment;
import com.galronor.kezhiphone.ui.user.list.common.EditAdapter;
import com.galronor.kezhiphone.ui.user.list.library.LibraryAdapter;
import com.galronor.kezhiphone.ui.user.list.library.LibraryHomeFragment;
import com.galronor.kezhiphone.ui.user.list.library.PurchaseListFragment;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.AbstractFragment;
import hc.library.common.utils.GsonUtils;
import hc.library.common.utils.KeyboardUtil;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import java.util.ArrayList;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.localbean.AggregationQuerys;
import galronor.netsdk.localbean.QueryParameters;
import galronor.netsdk.model.Bookshelf;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.History;

// 个人中心item列表
public class PersonalListFragment extends BaseBookListFragment {


    /**
     * One-based page number sent with every request; 1 means replace the list, and anything higher
     * means append in onPostExecute.
     */
    private int pageIndex = 1;

    /**
     * Holds only the latest page, not the whole list, because onPostExecute overwrites it on every
     * load.
     */
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * Sent with the history and recommendation requests and parsed with Integer.parseInt for the
     * bookshelf request, so it must stay numeric.
     */
    private String categoryId = "107";
    /**
     * Takes effect only if called before onViewCreated, which is where the flag switches the title
     * to the bookshelf.
     */
    public void setMain(boolean ismain) {
        isMain = ismain;
    }


    /**
     * Page size for the history request only; the other modes use fixed sizes of 20 or 18.
     * onCreate and setPersonCenterType overwrite it, and onCreate writes -1 when the actionType
     * argument is absent.
     */
    private int pageSize = 12;
    /**
     * Search text; null or empty means no keyword is passed in the recommendation and library
     * requests.
     */
    private String keyword = null;
    /**
     * Stays -1 when no organization is known, which makes the library branch of loadData skip its
     * request and return an empty list.
     */
    private long organizationId = -1;

    /**
     * Style code passed to RelatedItem when converting recommendation and library results.
     */
    private int itemStyle = 3;

    /**
     * Mirrors the last setUserVisibleHint value so onPostExecute only toggles editing for a
     * visible page.
     */
    private boolean userVisible = false;
    /**
     * True when the list is a page of the home shelf.
     */
    private boolean isMain = false;

    public void setLibraryPresenter(PurchaseListFragment purchaseListFragment) {
        bookAdapter = purchaseListFragment;
    }

    /**
     * Takes effect on the next loadData; onSearch sets the same field and also refreshes.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Picks by title: "我的书架" gets shelfAdapter, and any other title gets recommendAdapter.
     */
    @Override
    public EditAdapter getListAdapter() {
        return shelfTitle.equals("我的书架") ? shelfAdapter : recommendAdapter;
    }

    @Override
    int getLayoutRes() {
        return R.layout.base_user_resource_fragment;
    }


    /**
     * Fetches page pageIndex for the current title on a background thread and hands the list to
     * onPostExecute. A failed request shows the response Description as a toast and falls through
     * to the empty list.
     */
    private void loadData() {
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<ArrayList<Object>>() {

            @Override
            public ArrayList<Object> doInBackground() {

                // This starts empty, so a failed or empty request leaves an empty list.
                // setUserVisibleHint treats an empty list as "not loaded yet" and refreshes again.
                ArrayList<Object> items = new ArrayList<>();
                Log.e("FragmentLife", "aduio_iPersonCenterType: " + shelfTitle);
                switch (shelfTitle) {
                    case "浏览足迹":
                        // History is the only mode that uses the configurable pageSize; it passes
                        // fixed values for the other filters.
                        BaseResponse response = History.lists(getCurrentActivity(), pageSize, 2000, pageIndex, categoryId, 0, "2", "true", null, "", "", null);
                        if (response != null) {
                            if (response.isSuccess() && response.getData() != null) {
                                DataList list = (DataList) response.getData();
                                ArrayList historyObject = list.getItemList();
                                if (historyObject != null) {
                                    //根据日期对历史进行分组
                                    items = RelatedItem.groupByDate(ContentConverter.historiesToItems(historyObject));
                                }
                                return items;
                            } else {
                                ToastUtil.showShortToastSafe(getCurrentActivity(), response.Description);
                            }
                        }
                        break;
                    case "我的荐购":
                        // A blank keyword becomes null so no keyword filter is passed.
                        response = Content.list(getCurrentActivity(), categoryId, pageIndex, 20, "true", StringUtils.isEmpty(keyword)?null:keyword, organizationId, null);
                        if (response != null) {
                            if (response.isSuccess()) {
                                DataList list = (DataList) response.getData();
                                if (list != null && list.getItemList() != null) {
                                    ArrayList<Content> contents = list.getItemList();
                                    items = RelatedItem.objectsToItems(ContentConverter.contentsToItems(contents), itemStyle);
                                }
                            } else {
                                ToastUtil.showShortToastSafe(getCurrentActivity(), response.Description);
                            }
                        }

                        break;
                    case "我的书架":
                        // categoryId is parsed here, so a non-numeric value would throw
                        // NumberFormatException on the background thread.
                        response = Bookshelf.list(getCurrentActivity(), pageIndex, 20, 0, Integer.parseInt(categoryId), null, null);
                        if (response != null) {
                            if (response.isSuccess()) {
                                DataList list = (DataList) response.getData();
                                if (list != null) {
                                    items = ContentConverter.bookshelvesToItems(list.getItemList());
                                }
                                return items;
                            } else {
                                ToastUtil.showShortToastSafe(getCurrentActivity(), response.Description);
                            }
                        }
                        break;
                    case "我的图书馆":
                        if (organizationId> 0){

                            // Asks for a single aggregation named aqrId with up to 100 buckets;
                            // the response's aggregations are kept in the aggregations field
                            // below.
                            ArrayList<AggregationQuerys> aggregationQuerys = new ArrayList<>();
                            AggregationQuerys aggregationQuerys1 = new AggregationQuerys();
                            aggregationQuerys1.setAggregationName("aqrId");
                            aggregationQuerys1.setSize(100);
                            aggregationQuerys.add(aggregationQuerys1);
                            QueryParameters queryParameters = new QueryParameters();
                            queryParameters.setAggregationQuerys(aggregationQuerys);
                            ArrayList<String> objectTypes = new ArrayList<>();
                            objectTypes.add(contentType+ "");
                            ArrayList<String> aqrIds = new ArrayList<>();
                            // Splits the comma list of selected ids and drops blanks: "3,,7" gives
                            // ["3","7"], and "" gives an empty list because splitting "" yields
                            // one empty string.
                            String[] split = selectedIds.split(",");
                            if (split !=null && split.length> 0){
                                for (String aqrId : split){
                                    if (!StringUtils.isEmpty(aqrId)){
                                        aqrIds.add(aqrId);
                                    }
                                }
                            }
                            ArrayList<String> aCategories = new ArrayList<>();
                            if (!StringUtils.isEmpty(filterName)) {
                                aCategories.add(filterName);
                            }
                            ArrayList<String> aHierarchys = new ArrayList<>();
                            // -1 marks "no hierarchy filter" and leaves this list empty.
                            if (filterCategoryId != -1L) {
                                aHierarchys.add(filterCategoryId + "");
                            }
                            ArrayList<String> aOrganizations = new ArrayList<>();
                            // Always true here because the outer check already required a positive
                            // id, so the list holds exactly that one id.
                            if (organizationId > 0){
                                aOrganizations.add(organizationId+"");
                            }

                            queryParameters.setSortFieldName(sortField);
                            queryParameters.setSortType(sortOrder);


                            queryParameters.setObjectTypes(objectTypes);
                            queryParameters.setVirtualProduct(true);
                            queryParameters.setAqrIds(aqrIds);
                            queryParameters.setCategoryIds(aCategories);
                            queryParameters.setHierarchyId(aHierarchys);

                            if (! StringUtils.isEmpty(keyword)){ // 如果有搜索关键字
                                queryParameters.setKeyword(keyword);

                            }

                            queryParameters.setOrganizationIds(aOrganizations);
                            // The same organization list is sent under both organization fields.
                            queryParameters.setXiaoyouOrganizationIds(aOrganizations);
                            // The query is serialized to JSON with GsonUtils and fetched 18 items
                            // per page.
                            response = Content.contentSearch(getCurrentActivity(), pageIndex, 18, GsonUtils.beanToJSONString(queryParameters), null);
                            if (response != null) {
                                if (response.isSuccess()) {
                                    DataList list = (DataList) response.getData();
                                    // Aggregations are captured only from the first successful
                                    // response while the field is still null, so later pages and
                                    // searches keep that first set.
                                    if (aggregations == null && list != null){
                                        aggregations = list.getAggregations();

                                    }
                                    if (list != null) {
                                        ArrayList objectArrayList = list.getItemList();
                                        if (objectArrayList != null) {
                                            items = RelatedItem.toRelatedItems(objectArrayList, itemStyle);

                                        }
                                    }
                                } else {
                                    ToastUtil.showShortToastSafe(getCurrentActivity(), response.Description);
                                }
                            }
                        }
                        break;
                }
                // This is reached by the recommendation and library branches even on success, and
                // by every failure or unknown title.
                return items;
            }

            @Override
            public void onPostExecute(ArrayList<Object> result) {
                // Ends the pull or load-more indicator first, so it stops even when the result is
                // empty.
                if (pullRecyclerView != null) {
                    pullRecyclerView.setPullLoadMoreCompleted();
                }
                // A null result becomes an empty list, so neither the adapters nor the
                // items.size() check see null.
                if (result==null){
                    result = new ArrayList<>();
                }
                items = result;

                // Each mode writes to the adapter that setupAdapter built for it; a title that
                // matches none of these branches updates no adapter.
                if (shelfTitle.equals("我的书架")) {
                    if (pageIndex > 1){
                        shelfAdapter.addItems(result);
                    } else {
                        shelfAdapter.updateItems(result);
                    }

                } else if (shelfTitle.equals("我的荐购")) {
                    if (pageIndex > 1){
                        // The recommendation, history and library branches read the items field,
                        // which holds this task's result.
                        recommendAdapter.addItems(items);
                    } else {
                        recommendAdapter.updateItems(items);
                    }
                } else if (shelfTitle.equals("浏览足迹")) {
                    if (pageIndex > 1){
                        shelfAdapter.addItems(items);
                    } else {
                        shelfAdapter.updateItems(items);
                    }
                } else if (shelfTitle.equals("我的图书馆")) {
                    // Only library mode runs applyFilter, and it does so before its adapter is
                    // updated.
                    applyFilter();

                    if (pageIndex > 1){
                        libraryAdapter.addItems(items);
                    } else {
                        libraryAdapter.updateItems(items);
                    }
                }
                AbstractFragment.stopAnimation(loadingImage);

                // The parent panel's edit toggle is enabled exactly when emptyStateLayout is GONE
                // after updateEmptyState has run, and only while this page is visible.
                updateEmptyState();
                if (audioAdapter != null && userVisible) {
                    if (emptyStateLayout != null) {
                        audioAdapter.setEditEnabled(emptyStateLayout.getVisibility() == View.GONE);
                    }
                }
            }

        });
    }

    /**
     * Advances the page before loading, so onPostExecute sees pageIndex > 1 and appends.
     */
    @Override
    public void onLoadMore() {
        pageIndex++;
        loadData();
    }

    @Override
    public void onRefresh() {
        // Resets to page 1, clears hasNoResource and shelfAdapter, then loads after a 500 ms delay
        // while scrolling to the top. Without pullRecyclerView, no load is scheduled at all.
        showLoadingAnimation();
        hasNoResource = false;
        if (shelfAdapter != null) {
            shelfAdapter.removeAllItems();
        }
        pageIndex = 1;
        if (pullRecyclerView != null) {
            pullRecyclerView.postDelayed(new Runnable() {
                public void run() {
                    loadData();
                }
            }, 500);
            pullRecyclerView.scrollToTop();
        }
    }

    /**
     * Resolves organizationId from the signed-in user's organization first and
     * GlobalState.organization second, before setupAdapter and any load.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (GlobalState.userInfo != null && GlobalState.userInfo.getOrganization() != null){
            organizationId = GlobalState.userInfo.getOrganization().getId();
        }else if (GlobalState.organization != null){
            organizationId = GlobalState.organization.getId();
        }
        setupAdapter();
        // Runs after setupAdapter, so it changes the title that loadData and onPostExecute read
        // but not which adapter was built.
        if (isMain) {
            shelfTitle = "我的书架";
        }

    }

    private void initLibraryView() {

        loadOrganizations();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The arguments apply only when iPersonCenterType is present; in that case actionType
            // becomes pageSize (default -1) and isHome becomes isMain.
            String iPersonCenterType = getArguments().getString("iPersonCenterType");
            if (iPersonCenterType != null) {
                shelfTitle = iPersonCenterType;
                pageSize = getArguments().getInt("actionType",-1);
                isMain = getArguments().getBoolean("isHome",false);
            }
        }

    }

    /**
     * Builds the adapter and view setup for the current title; each call creates a new adapter,
     * except library mode, which reuses an existing libraryAdapter.
     */
    private void setupAdapter() {
        if (shelfTitle.equals("我的书架")) {
            pullRecyclerView.setGridLayout(2);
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
            // Library mode fixes contentType to 107, which loadData sends as the only object type.
            contentType = 107;
            filterButton2.setVisibility(View.GONE);
            searchBarLayout.setVisibility(View.VISIBLE);
            if (libraryAdapter == null){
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

            // A selected grid toggle overrides the linear layout set above with a two-column grid.
            if (gridToggleIcon.isSelected()) {
                pullRecyclerView.setGridLayout(2);
            }
            // Selects readCountSortTab as the starting sort through the inherited handler before
            // the organizations load.
            onSortTabClick(readCountSortTab);

            initLibraryView();
        }
    }

    /**
     * Both views are null-checked because onRefresh can be reached from setUserVisibleHint, which
     * may run before the views are bound.
     */
    private void showLoadingAnimation() {
        if (loadingLayout != null && loadingImage != null) {
            loadingLayout.setVisibility(View.VISIBLE);
            startAnimation(loadingImage);
        }
    }


    /**
     * The panel receives setEditEnabled calls from onPostExecute and setUserVisibleHint.
     */
    public void setListPanel(MyShelfFragment adapter) {
        this.audioAdapter = adapter;
    }

    /**
     * Sets the title and reuses type as pageSize; it must precede onViewCreated for setupAdapter
     * to build the matching adapter.
     */
    public void setPersonCenterType(String value, int type) {
        this.shelfTitle = value;
        this.pageSize = type;
    }

    /**
     * Clears the aqrId selection so the new search is not narrowed by old filters, then refreshes
     * from page 1.
     */
    @Override
    protected void onSearch(String key) {
        super.onSearch(key);

        keyword = key;

        selectedIds = "";
        selectedAqrMap.clear();

        onRefresh();

        // Set after onRefresh, which clears it, so the flag is true while the delayed search load
        // runs.
        hasNoResource = true;

        KeyboardUtil.closeKeyboard(searchInput, getCurrentActivity());

    }

    /**
     * Refreshes only when the page becomes visible, a user is signed in, GlobalState.isRunning is
     * set and the last load left items empty.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;

        //如果未加载过数据的话，重新加载一遍数据
        if (isVisibleToUser && GlobalState.userInfo != null && GlobalState.isRunning) {
            if (items.size() == 0) {
                onRefresh();
            }
        }
        if (audioAdapter != null && userVisible) {
            if (emptyStateLayout != null) {
                audioAdapter.setEditEnabled(emptyStateLayout.getVisibility() == View.GONE);
            }
        }
    }

    public void setLibraryCallback(LibraryHomeFragment libraryAdapter) {
    }
}
