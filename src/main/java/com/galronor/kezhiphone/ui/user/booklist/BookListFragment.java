/*
 * Shows one of four personal-center lists (bookshelf, library, browsing history, recommended
 * purchases), chosen by the string in shelfTitle, which comes from the fragment arguments or the
 * setters. onRefresh goes back to page 1 and, for the bookshelf, first reads the books stored on
 * the device. It then calls loadData after a 500 ms delay, while onLoadMore moves to the next page
 * and calls loadData directly. loadData makes the tab's request on a background thread through
 * NormalAsyncTask and turns the response into list items. Its onPostExecute then replaces or
 * extends the adapter that initAdapter created for that tab, so initAdapter must run before any
 * load.
 */
package com.galronor.kezhiphone.ui.user.booklist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.view.View;

import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.module.bean.ContentConverter;
import com.galronor.kezhiphone.module.bean.LocalBook;
import com.galronor.kezhiphone.module.bean.RelatedItem;
import com.galronor.kezhiphone.ui.localbook.FileBeanManager;
import com.galronor.kezhiphone.ui.localbook.SelectedFilesEvent;
import com.galronor.kezhiphone.ui.user.event.UserEvent;
import com.galronor.kezhiphone.ui.user.list.MyShelfFragment;
import com.galronor.kezhiphone.ui.user.list.common.EditAdapter;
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
import galronor.netsdk.localbean.AggregationQuerys;
import galronor.netsdk.localbean.QueryParameters;
import galronor.netsdk.model.Bookshelf;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.History;
import galronor.netsdk.model.Organization;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookListFragment extends BaseBookListFragment {

    /**
     * One-based page number sent with each request. onRefresh resets it to 1 and onLoadMore
     * increments it, and onPostExecute appends results when it is above 1 and replaces the list
     * otherwise.
     */
    private int pageIndex = 1;
    /**
     * Used only by the bookshelf. onRefresh fills it with books stored on the device, or leaves it
     * null when there are none, and page-1 server results are appended to it so the local books
     * come first.
     */
    private ArrayList<Object> localBooks;
    /**
     * Result of the last load. setUserVisibleHint reloads only while this list is empty, so a tab
     * that already has data is not fetched again each time it becomes visible.
     */
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * Type filter for the bookshelf request (parsed with Integer.parseInt there), the history
     * request and the recommended content list.
     */
    private String typeId = "104";
    /**
     * Passed to History.lists. onCreate replaces it from the arguments, reading -1 when the key is
     * absent but the type string is present.
     */
    private int actionType = 12;
    private String keyword = null;
    /**
     * Item limit passed to RelatedItem.objectsToItems and RelatedItem.toRelatedItems.
     */
    private int displayLimit = 3;
    /**
     * Latest value given to setUserVisibleHint; both places that toggle edit mode on the listener
     * check it.
     */
    private boolean userVisible = false;
    /**
     * True when the list is a page of the home shelf; the bookshelf title is then used.
     */
    private boolean isHome = false;

    /**
     * Picks the request by shelfTitle inside doInBackground. The local items list there shadows
     * the field, which is only assigned in onPostExecute on the main thread.
     */
    private void loadData() {
        Log.e("FragmentLife", "getData" + "  iPersonCenterType: " + shelfTitle);
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<ArrayList<Object>>() {
            @Override
            public ArrayList<Object> doInBackground() {
                BaseResponse response = null;
                // items is fresh on every load, so a failed request or an unknown tab leaves it
                // empty rather than holding the previous page.
                ArrayList<Object> items = new ArrayList<>();
                switch (shelfTitle) {
                    case "\u6211\u7684\u4e66\u67b6": // my bookshelf
                        // Requests page pageIndex with a page size of 20. On success the converted
                        // list is returned, and it stays empty when the data is null.
                        response = Bookshelf.list(getCurrentActivity(), pageIndex, 20, 0, Integer.parseInt(typeId), null, null);
                        if (null != response) {
                            if (response.isSuccess()) {
                                DataList data = (DataList) response.getData();
                                if (null != data) {
                                    items = ContentConverter.bookshelvesToItems(data.getItemList());
                                }
                                return items;
                            } else {
                                // On failure the server's description is shown as a toast, and the
                                // switch falls through to return the empty list.
                                ToastUtil.showShortToastSafe(getCurrentActivity(), response.Description);
                            }
                        }
                        break;
                    case "\u6211\u7684\u56fe\u4e66\u9986": // my library
                        BaseResponse<Organization> responseOrg = null;
                        // The library tab must fetch the organization before it can search. The
                        // login message is sent only when it is non-empty, and null otherwise.
                        responseOrg = Organization.getOrganization2(AppContext.instance, "", "false", StringUtils.isEmpty(UserLoginManager.loginMessage) ? null : UserLoginManager.loginMessage, null);
                        if (responseOrg != null && responseOrg.isSuccess() && responseOrg.getData() != null) {
                            Organization organizationInfo = responseOrg.getData().getOrganizationInfo();
                            if (organizationInfo != null) {
                                // Saves the organization globally and makes its id lastObjectId,
                                // which searchContent then puts into organizationIds. With no
                                // organization info the list stays empty.
                                GlobalState.organization = organizationInfo;
                                lastObjectId = organizationInfo.getId();
                                items = searchContent();
                            }
                        }
                        break;
                    case "\u6d4f\u89c8\u8db3\u8ff9": // browsing history
                        // Requests up to 2000 history entries per page, then converts them and
                        // groups them by date before returning.
                        response = History.lists(getCurrentActivity(), actionType, 2000, pageIndex, typeId, 0, "2", "true", null, "", "", null);
                        if (null != response) {
                            if (response.isSuccess() && null != response.getData()) {
                                ArrayList itemList = ((DataList) response.getData()).getItemList();
                                if(null != itemList){
                                    items = RelatedItem.groupByDate(ContentConverter.historiesToItems(itemList));
                                }
                                //NOTE: items may be empty list is ok
                                return items;
                            } else {
                                ToastUtil.showShortToastSafe(getCurrentActivity(), response.Description);
                            }
                        }
                        break;
                    case "\u6211\u7684\u8350\u8d2d": // my recommended purchases
                        // Page size 20. An empty keyword is sent as null, and lastObjectId limits
                        // the list to the current organization.
                        response = Content.list(getCurrentActivity(), typeId, pageIndex, 20, "true",
                                StringUtils.isEmpty(keyword) ? null : keyword, lastObjectId, null);
                        if (null != response) {
                            if (response.isSuccess()) {
                                DataList data = (DataList) response.getData();
                                if (null != data && data.getItemList() != null) {
                                    ArrayList list = data.getItemList();
                                    items = ContentConverter.contentsToItems(list);
                                    items = RelatedItem.objectsToItems(items, displayLimit);
                                }
                            } else {
                                ToastUtil.showShortToastSafe(getCurrentActivity(), response.Description);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // The recommended and library tabs always end here.
                return items;
            }

            @Override
            public void onPostExecute(ArrayList<Object> _items) {
                // Ends the pull or load-more indicator whatever the result, including a null
                // result.
                if(null != pullRecyclerView)
                pullRecyclerView.setPullLoadMoreCompleted();
                // A null result becomes an empty list, so the adapters and the items.size() check
                // never see null.
                if(null == _items){
                    _items = new ArrayList<>();
                }
                items = _items;
                // For the bookshelf this uses the returned list, while the other three tabs read
                // the items field, which holds this task's result.
                if (shelfTitle.equals("\u6211\u7684\u4e66\u67b6")) {
                    if (pageIndex > 1) {
                        shelfAdapter.addItems(_items);
                    } else {
                        // On page 1 the server items are added after the local books that
                        // onRefresh prepared, and when there are none the server list itself
                        // becomes localBooks before it replaces the adapter's contents.
                        if (null != localBooks) {
                            localBooks.addAll(_items);
                        }else{
                            localBooks = _items;
                        }
                        shelfAdapter.updateItems(localBooks);
                    }
                } else if (shelfTitle.equals("\u6211\u7684\u8350\u8d2d")) {
                    if (pageIndex > 1) {
                        recommendAdapter.addItems(items);
                    } else {
                        recommendAdapter.updateItems(items);
                    }
                } else if (shelfTitle.equals("\u6d4f\u89c8\u8db3\u8ff9")) {
                    if (pageIndex > 1) {
                        shelfAdapter.addItems(items);
                    } else {
                        shelfAdapter.updateItems(items);
                    }
                } else if (shelfTitle.equals("\u6211\u7684\u56fe\u4e66\u9986")) {
                    // applyFilter is called before the library adapter receives the items.
                    applyFilter();
                    if (pageIndex > 1) {
                        libraryAdapter.addItems(items);
                    } else {
                        libraryAdapter.updateItems(items);
                    }
                }
                stopAnimation(loadingImage);

                updateEmptyState();
                // Edit mode on the MyShelfFragment listener is enabled only while this page is
                // visible and emptyStateLayout is GONE.
                if (audioAdapter != null && userVisible && emptyStateLayout != null) {
                    audioAdapter.setEditEnabled(emptyStateLayout.getVisibility() == View.GONE);
                }

            }
        });
    }

    /**
     * Runs on the loadData background thread. It builds QueryParameters from the inherited filter
     * and sort fields and sends them as JSON with a page size of 18. It returns an empty list when
     * the request fails or has no items.
     */
    private ArrayList<Object> searchContent() {

        ArrayList<AggregationQuerys> aggregationQuerysList = new ArrayList<AggregationQuerys>();
        AggregationQuerys aggregationQuerys = new AggregationQuerys();
        // One aggregation over aqrId with size 100; the server's aggregations are stored in the
        // aggregations field below.
        aggregationQuerys.setAggregationName("aqrId");
        aggregationQuerys.setSize(100);
        aggregationQuerysList.add(aggregationQuerys);

        QueryParameters queryParameters = new QueryParameters();
        queryParameters.setAggregationQuerys(aggregationQuerysList);

        ArrayList<String> objectTypes = new ArrayList<String>();
        objectTypes.add("" + contentType);

        ArrayList<String> aqrIds = new ArrayList<String>();
        // selectedIds holds comma-separated ids and empty pieces are dropped: "3,,7" gives
        // ["3","7"], and "" splits to [""], which gives an empty list.
        String[] parts = selectedIds.split(",");
        if (null != parts && parts.length > 0) {
            for (int i = 0; i < parts.length; i++) {
                String partId = parts[i];
                if (!StringUtils.isEmpty(partId))
                    aqrIds.add(partId);
            }
        }

        ArrayList<String> categoryIds = new ArrayList<String>();
        if (!StringUtils.isEmpty(filterName))
            categoryIds.add(filterName);

        ArrayList<String> hierarchyId = new ArrayList<String>();

        // -1 marks no category filter here and no excluded hierarchy for filterId below.
        if(filterCategoryId != -1)
            hierarchyId.add(filterCategoryId+"");
        ArrayList<String> organizationIds = new ArrayList<String>();
        // Only a positive organization id is sent, so before an organization is known this list
        // stays empty.
        if (lastObjectId > 0)
            organizationIds.add(lastObjectId + "");

        if(filterId != -1){
            ArrayList<String> hierarchyNotInIds = new ArrayList<String>();
            hierarchyNotInIds.add(filterId+"");
            queryParameters.setHierarchyNotInIds(hierarchyNotInIds);
        }

        queryParameters.setSortFieldName(sortField);
        queryParameters.setSortType(sortOrder);
        queryParameters.setObjectTypes(objectTypes);
        queryParameters.setVirtualProduct(true);
        queryParameters.setAqrIds(aqrIds);
        queryParameters.setCategoryIds(categoryIds);
        queryParameters.setHierarchyId(hierarchyId);

        if (!StringUtils.isEmpty(keyword))
            queryParameters.setKeyword(keyword);

        queryParameters.setOrganizationIds(organizationIds);
        // The same organization list is used for both organization id fields.
        queryParameters.setXiaoyouOrganizationIds(organizationIds);

        BaseResponse response
                = Content.contentSearch(getCurrentActivity(), pageIndex, 18, GsonUtils.beanToJSONString(queryParameters), null);

        if (null != response) {
            if (response.isSuccess()) {

                DataList dataListBooks = (DataList) response.getData();
                if (null != dataListBooks) {
                    // Aggregations are updated even when the item list is null, so the filter data
                    // can refresh when no books come back.
                    aggregations = dataListBooks.getAggregations();
                }

                if (null != dataListBooks && dataListBooks.getItemList() != null) {
                    return RelatedItem.toRelatedItems(dataListBooks.getItemList(), displayLimit);
                }
            } else {
                ToastUtil.showShortToastSafe(getCurrentActivity(), response.Description);
            }
        }
        return new ArrayList<>();
    }

    /**
     * Delegates to loadOrganizations; initAdapter calls it when the library tab is set up.
     */
    private void refreshContent() {
        loadOrganizations();
    }

    /**
     * Creates and attaches the adapter for the current shelfTitle. The bookshelf uses a
     * three-column grid, and only the library branch sets this fragment as the pull and load-more
     * listener and starts a load through refreshContent.
     */
    private void initAdapter() {
        if (shelfTitle.equals("\u6211\u7684\u4e66\u67b6")) {
            pullRecyclerView.setGridLayout(3);
            shelfAdapter = new ProgressItemAdapter(getContext(), null);
            pullRecyclerView.setAdapter(shelfAdapter);
        } else if (shelfTitle.equals("\u6211\u7684\u8350\u8d2d")) {
            recommendAdapter = new RecommendContentAdapter(getCurrentActivity(), null);
            pullRecyclerView.setAdapter(recommendAdapter);
            searchLayout.setVisibility(View.VISIBLE);
        } else if (shelfTitle.equals("\u6d4f\u89c8\u8db3\u8ff9")) {
            shelfAdapter = new ContentGroupAdapter(getContext(), null);
            pullRecyclerView.setAdapter(shelfAdapter);
        } else if (shelfTitle.equals("\u6211\u7684\u56fe\u4e66\u9986")) {
            searchBarLayout.setVisibility(View.VISIBLE);
            // searchContent sends contentType as the single object type, so the library searches
            // type 104.
            contentType = 104;
            issueDateBar.setVisibility(View.VISIBLE);
            if (null == libraryAdapter) {
                libraryAdapter = new LibraryAdapter(getCurrentActivity());
            }
            pullRecyclerView.setOnPullLoadMoreListener(this);
            pullRecyclerView.setItemAnimator(new DefaultItemAnimator());
            pullRecyclerView.setLinearLayout();
            pullRecyclerView.setAdapter(libraryAdapter);
            issueDateSortTab.setText("\u51fa\u7248\u65f6\u95f4");
            readCountSortTab.setText("\u9605\u8bfb\u91cf");
            // Switches to a three-column grid when the grid toggle is already selected, overriding
            // the linear layout set above.
            if (gridToggleIcon.isSelected()) {
                pullRecyclerView.setGridLayout(3);
            }
            // onSortTabClick is called with the issue-date tab before the first load in
            // refreshContent.
            onSortTabClick(issueDateSortTab);
            bottomBarLayout.setVisibility(View.VISIBLE);
            refreshContent();
        }
    }

    private void showLoading() {
        // onRefresh can run before the view exists (from setUserVisibleHint), so both views are
        // checked before use.
        if (null != loadingLayout && null != loadingImage) {
            loadingLayout.setVisibility(View.VISIBLE);
            startAnimation(loadingImage);
        }
    }

    @Override
    int getLayoutRes() {
        return 2131427568;
    }


    @Override
    public EditAdapter getListAdapter() {
        // The bookshelf returns shelfAdapter and every other tab returns recommendAdapter.
        if (shelfTitle.equals("\u6211\u7684\u4e66\u67b6")) {
            return shelfAdapter;
        }
        return recommendAdapter;
    }






    @Override
    protected void onSearch(String keyword) {
        super.onSearch(keyword);
        this.keyword = keyword;
        selectedIds = "";
        selectedAqrMap.clear();
        onRefresh();
        hasNoResource = true;
        KeyboardUtil.closeKeyboard(searchInput, getCurrentActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registers with EventBus, and onDestroy unregisters. actionType and isHome are read only
        // when the iPersonCenterType argument is present. lastObjectId comes from the user's
        // organization first and falls back to GlobalState.organization.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            String _type = getArguments().getString("iPersonCenterType");
            if (_type != null) {
                shelfTitle = _type;
                actionType = getArguments().getInt("actionType", -1);
                isHome = getArguments().getBoolean("isHome", false);
            }
        }
        String msg = "BookListFragment--->onCreate iPersonCenterType: " + shelfTitle + " isMain: " + isHome;

        if (GlobalState.userInfo != null && GlobalState.userInfo.getOrganization() != null) {
            lastObjectId = GlobalState.userInfo.getOrganization().getId();
        } else if (GlobalState.organization != null) {
            lastObjectId = GlobalState.organization.getId();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectedFilesEvent files) {
        if (null != files && shelfTitle.equals("\u6211\u7684\u4e66\u67b6")) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent event) {

    }


    @Override
    public void onLoadMore() {
        pageIndex++;
        loadData();
    }

    @Override
    public void onRefresh() {
        String msg = "BookListFragment--->onRefresh :" + (pullRecyclerView != null) + "  iPersonCenterType " + shelfTitle;
        showLoading();
        hasNoResource = false;
        if (null != shelfAdapter) {
            shelfAdapter.removeAllItems();
        }
        pageIndex = 1;
        if (pullRecyclerView != null) {
            if (shelfTitle.equals("\u6211\u7684\u4e66\u67b6")) {
                localBooks = null;
                // Local books are read from the device on each refresh and stay null when none are
                // stored, so page 1 then shows only the server items.
                ArrayList<LocalBook> localBooks1 = (ArrayList<LocalBook>) FileBeanManager.create().queryAll();
                if(null != localBooks1 && localBooks1.size() > 0){
                    localBooks = ContentConverter.localBooksToItems(localBooks1);
                }
            }
            // The load starts 500 ms later, while scrollToTop below runs at once.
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
        String msg = "BookListFragment--->onViewCreated before initView, iPersonCenterType: " + shelfTitle;
        initAdapter();
        if (isHome) {
            this.shelfTitle = "\u6211\u7684\u4e66\u67b6";
        }
        msg = "BookListFragment--->onViewCreated isMain: " + isHome + "  iPersonCenterType " + shelfTitle;
        // The library tab, and a pager's shown first page (its pager marks it shown before its view
        // exists, when setUserVisibleHint can't load it), load on their own only when a user is
        // logged in and GlobalState.isRunning is set.
        if ((shelfTitle.equals("\u6211\u7684\u56fe\u4e66\u9986") || getUserVisibleHint())
                && null != GlobalState.userInfo && GlobalState.isRunning) {
            onRefresh();
        }
    }

    /**
     * Only sets the flag. It changes shelfTitle only when called before onViewCreated, which reads
     * it.
     */
    public void setHome(boolean home) {
        this.isHome = home;
        String str = "setHome :" + home + "  iPersonCenterType " + this.shelfTitle;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        String msg = "BookListFragment--->setUserVisibleHint :" + isVisibleToUser + "  iPersonCenterType " + shelfTitle;
        if (isVisibleToUser && null != GlobalState.userInfo && GlobalState.isRunning && items.size() == 0) {
            onRefresh();
        }
        if (audioAdapter != null && userVisible && emptyStateLayout != null) {
            audioAdapter.setEditEnabled(emptyStateLayout.getVisibility() == View.GONE);
        }
    }

    /**
     * Stores the keyword for the next request without starting a refresh.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * The PurchaseListFragment is kept in the inherited bookAdapter field.
     */
    public void setLibraryListener(PurchaseListFragment listener) {
        bookAdapter = listener;
    }

    /**
     * The MyShelfFragment is kept in audioAdapter, whose edit mode loadData and setUserVisibleHint
     * toggle.
     */
    public void setListener(MyShelfFragment listener) {
        audioAdapter = listener;
    }

    /**
     * Must be called before onViewCreated for the new title to choose the adapter, because
     * initAdapter reads shelfTitle there.
     */
    public void setPersonCenterType(String iPersonCenterType, int actionType) {
        this.shelfTitle = iPersonCenterType;
        this.actionType = actionType;
    }

    public void setLibraryCallback(LibraryHomeFragment callback) {
    }
}
