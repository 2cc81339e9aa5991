/*
 * Hosts a book list screen with search boxes, three sort tabs, two filter dialogs and an edit mode
 * for deleting rows. initView runs from onViewCreated and wires every control to onClick. Sort and
 * filter choices are stored in fields such as sortField, sortOrder, selectedIds, filterId and
 * filterCategoryId, and then onRefresh from PullLoadMoreListener reloads the list. Four inner
 * adapters bind RelatedItem or RelatedObject rows; in edit mode they track selected keys. Their
 * reset sends those keys back to the outer delete methods, which run the request on
 * NormalAsyncTask. On success the rows are removed from the adapter, the host fragments leave edit
 * mode, and updateEmptyState runs once the list is empty.
 */
package com.galronor.kezhiphone.ui.user.booklist;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.base.events.LoadingFlag;
import com.galronor.kezhiphone.module.bean.CategoryFactory;
import com.galronor.kezhiphone.module.bean.RelatedItem;
import com.galronor.kezhiphone.ui.MainActivity;
import com.galronor.kezhiphone.ui.dialogs.CameraPermissionDialog;
import com.galronor.kezhiphone.ui.dialogs.SimpleDialog;
import com.galronor.kezhiphone.ui.localbook.FileBeanManager;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.galronor.kezhiphone.ui.product.ContentDetailActivity;
import com.galronor.kezhiphone.ui.read.audio.AudioBookPlayerActivity;
import com.galronor.kezhiphone.ui.read.video.VideoBookReadActivity;
import com.galronor.kezhiphone.ui.user.dialog.AddressListDialogFragment;
import com.galronor.kezhiphone.ui.user.dialog.FilterDialog2;
import com.galronor.kezhiphone.ui.user.list.MyShelfFragment;
import com.galronor.kezhiphone.ui.user.list.common.EditAdapter;
import com.galronor.kezhiphone.ui.user.list.library.CategoryTreeAdapter;
import com.galronor.kezhiphone.ui.user.list.library.FilterListener;
import com.galronor.kezhiphone.ui.user.list.library.LibraryAdapter;
import com.galronor.kezhiphone.ui.user.list.library.LibraryFilterFragment;
import com.galronor.kezhiphone.ui.user.list.library.MyRecommendActivity;
import com.galronor.kezhiphone.ui.user.list.library.PurchaseListFragment;
import com.galronor.kezhiphone.utils.ClickUtils;
import com.galronor.kezhiphone.utils.ContentOpener;
import com.galronor.kezhiphone.utils.FileTypeUtils;
import com.galronor.kezhiphone.utils.ImageUtils2;
import com.galronor.kezhiphone.utils.PermissionRequester;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.BaseFragment;
import hc.library.common.utils.DateUtils;
import hc.library.common.utils.DialogUtils;
import hc.library.common.utils.KeyboardUtil;
import hc.library.common.utils.PermissionsUtils;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.SPUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.progress.AutoRefreshProgressBar;
import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.Aggregations;
import galronor.netsdk.model.Aqr;
import galronor.netsdk.model.Bookshelf;
import galronor.netsdk.model.Category;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.DataFile;
import galronor.netsdk.model.History;
import galronor.netsdk.model.Organization;
import galronor.netsdk.model.Recommend;
import galronor.netsdk.model.RelatedObject;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses supply the layout through getLayoutRes and the active adapter through getListAdapter.
 * A subclass that overrides onSearch receives the searched keyword. The fields below hold the
 * current sort, filter and search state for the reload that onRefresh starts.
 */
public abstract class BaseBookListFragment extends BaseFragment implements
        PullLoadMoreRecyclerView.PullLoadMoreListener, View.OnClickListener {
    /**
     * Compared by exact string in three places. "我的荐购" sends deletions to Recommend.delete. In
     * updateEmptyState, each of the four titles picks the adapter whose item count decides the
     * empty state. Any other title only hides the loading layout there.
     */
    protected String shelfTitle = "我的图书馆";
    /**
     * When true, updateEmptyState replaces the "暂无内容" text with "暂无该资源" in the recommend, library
     * and browsing-history branches.
     */
    protected boolean hasNoResource = false;
    protected RelativeLayout searchBarLayout;
    protected boolean loaded = false;
    /**
     * Content type code. It is passed to both filter dialogs and picks the date sort field: 156
     * and 107 use "UpdatedTime", anything else "IssueDate". It also sets the grid column count: 2
     * for 107, 3 otherwise.
     */
    protected int contentType = 104;
    /**
     * Handed to the filter sheet through setTimeout each time the sheet is opened.
     */
    protected long lastObjectId = -1L;
    /**
     * Comma-joined ids written by buildFilterIds, with the trailing comma kept. The filter sheet's
     * reset sets it back to "".
     */
    protected String selectedIds = "";
    protected RelativeLayout bottomBarLayout;
    private ImageView clearSearchIcon;

    /**
     * Primary search box. Pressing Enter on it and tapping its search icon both end in onSearch
     * with its trimmed text.
     */
    public EditText searchInput;

    /**
     * Second search box. It shares searchWatcher with searchInput, and its Enter key presses
     * searchIcon.
     */
    public EditText secondarySearchInput;
    /**
     * Its selected state is the grid/list switch for libraryAdapter. Selected means grid.
     */
    protected ImageView gridToggleIcon;
    private TextView filterTab;

    private TextView defaultSortTab;
    private ImageView defaultSortArrow;
    protected View defaultBar;

    protected TextView issueDateSortTab;
    protected ImageView issueDateSortArrow;
    protected View issueDateBar;

    protected TextView readCountSortTab;
    protected ImageView readCountSortArrow;
    protected View readCountBar;

    /**
     * Text result reported by the category filter dialog's listener, stored before each reload.
     */
    protected String filterName;
    /**
     * Server sort field chosen by onSortTabClick: "" for the default tab, "IssueDate" or
     * "UpdatedTime" for the date tab, and "ReadCount" for the read count tab.
     */
    protected String sortField = "";
    /**
     * Sort direction stored for the reload. onSortTabClick sets it to "desc" in every branch.
     */
    protected String sortOrder = "desc";
    protected View sortFilterBar;
    protected RelativeLayout loadingLayout;
    protected RelativeLayout searchLayout;
    protected ImageView loadingImage;

    protected PullLoadMoreRecyclerView pullRecyclerView;
    protected RelativeLayout emptyStateLayout;
    private ImageView searchIconPrimary;
    private ImageView searchIcon;
    private ImageView clearSecondaryIcon;
    protected LinearLayout noDataLayout;
    protected TextView noDataText;
    protected LinearLayout noDataLayoutSecondary;
    /**
     * Adapter read by updateEmptyState for the "我的书架" and "浏览足迹" titles.
     */
    public EditAdapter shelfAdapter;
    /**
     * Adapter read by updateEmptyState for the "我的荐购" title.
     */
    protected RecommendContentAdapter recommendAdapter;
    /**
     * Adapter read by updateEmptyState for "我的图书馆". The grid toggle also switches its view type
     * and reattaches it, so it must be set before that icon is tapped.
     */
    protected LibraryAdapter libraryAdapter;

    protected RelativeLayout searchLayoutSecondary;
    protected TextView filterButton1;
    protected TextView filterButton2;
    /**
     * Category filter dialog, created anew on every tap of either filter button.
     */
    private AddressListDialogFragment filterDialog;
    /**
     * Only used by applyFilter, which does nothing while it is null.
     */
    private LibraryFilterFragment sortDialog;
    /**
     * Aggregation filter sheet, created on first use and then reused. Its listeners are set again
     * on every open.
     */
    private FilterDialog2 filterSheet;
    /**
     * Category trees last returned by the filter dialog, stored by its selectedList flag. They are
     * handed back through setData on the next open.
     */
    private List<CategoryTreeAdapter.TreeNode> selectedCategories;
    private List<CategoryTreeAdapter.TreeNode> unselectedCategories;

    private String searchKeyword;
    /**
     * Passed to the filter sheet only while the "all" entry ("0") is selected or nothing is
     * selected.
     */
    protected ArrayList<Aggregations> aggregations;
    /**
     * MyShelfFragment host, if any. Row binding and clicks push the selection count and selection
     * map to it, and deletions call its toggleEditMode.
     */
    protected MyShelfFragment audioAdapter;
    /**
     * PurchaseListFragment host, if any. It receives select-all and delete-button updates from
     * RecommendContentAdapter, and deletions call its toggleEditMode.
     */
    protected PurchaseListFragment bookAdapter;

    /**
     * Adapter whose selected rows are removed after a successful delete. Its item count then
     * decides whether the empty state appears.
     */
    public abstract EditAdapter getListAdapter();

    /**
     * Deletes the given comma-separated ids on the server in the background and updates the list
     * on the main thread. The caller opens the loading dialog; this method only closes it.
     */
    private void deleteItem(final String ids) {
        NormalAsyncTask.execute(
                new NormalAsyncTask.InBackgroundCallback<BaseResponse>() {
                    @Override
                    public BaseResponse doInBackground() {
                        BaseResponse baseResponse = null;
                        // The shelf title picks the endpoint: "我的荐购" deletes recommendations for
                        // the user's organization, and any other title deletes bookshelf entries.
                        if (shelfTitle.equals("我的荐购")) {
                            // Without a user or an organization no request is made. baseResponse
                            // stays null, and onPostExecute shows "删除失败".
                            if(GlobalState.userInfo !=null &&GlobalState.userInfo.getOrganization()!=null){
                                baseResponse = Recommend.delete(null,ids,GlobalState.userInfo.getOrganization().getId(), "false", null);
                            }
                        } else {
                            baseResponse = Bookshelf.delete(null, ids, "false", null);
                        }

                        return baseResponse;
                    }

                    @Override
                    public void onPostExecute(BaseResponse result) {
                        // Closes the loading dialog before any result is inspected, so success,
                        // server error and null result all end with it closed.
                        DialogUtils.cancel();
                        if (result != null) {
                            if (result.isSuccess()) {

                                ToastUtil.showShortToast(getCurrentActivity(),
                                        "删除成功");
                                // The list is not reloaded. The selected rows are dropped from the
                                // adapter, and each host fragment present toggles out of edit
                                // mode.
                                if (getListAdapter() != null) {
                                    getListAdapter().removeSelected();
                                    if (audioAdapter != null) {
                                        audioAdapter.toggleEditMode();
                                    }
                                    if (bookAdapter != null) {
                                        bookAdapter.toggleEditMode();
                                    }
                                    int size = getListAdapter().getItemCount();
                                    // Only when the last row is gone: LoadingFlag(false) is posted
                                    // on EventBus and updateEmptyState shows the empty layout.
                                    if (size <= 0) {
                                        EventBus.getDefault().post(new LoadingFlag(false));
                                        updateEmptyState();
                                    }
                                }

                            } else {
                                // A response without success shows the server's Description text
                                // instead of a fixed message.
                                ToastUtil.showShortToast(getCurrentActivity(),
                                        result.Description);
                            }
                        } else {

                            ToastUtil.showShortToast(getCurrentActivity(),
                                    "删除失败");
                        }
                    }
                }
        );
    }



    /**
     * Follows the same flow as deleteItem, but opens the loading dialog itself. For titles other
     * than "我的荐购" it deletes through History.delete with the type value 12 instead of
     * Bookshelf.delete.
     */
    private void deleteHistoryItem(final String ids,final int type) {
        DialogUtils.showLoading();
        NormalAsyncTask.execute(
                new NormalAsyncTask.InBackgroundCallback<BaseResponse>() {
                    @Override
                    public BaseResponse doInBackground() {
                        BaseResponse baseResponse = null;
                        if (shelfTitle.equals("我的荐购")) {
                            if(GlobalState.userInfo !=null &&GlobalState.userInfo.getOrganization()!=null){
                                baseResponse = Recommend.delete(null,ids,GlobalState.userInfo.getOrganization().getId(), "false", null);
                            }
                        } else {
                            baseResponse = History.delete(null, ids,12, "false", null);
                        }

                        return baseResponse;
                    }

                    @Override
                    public void onPostExecute(BaseResponse result) {
                        DialogUtils.cancel();
                        if (result != null) {
                            if (result.isSuccess()) {

                                ToastUtil.showShortToast(getCurrentActivity(),
                                        "删除成功");
                                // As in deleteItem, success removes the selected rows locally and
                                // takes both hosts out of edit mode. An empty result shows the
                                // empty state.
                                if (getListAdapter() != null) {
                                    getListAdapter().removeSelected();
                                    if (audioAdapter != null) {
                                        audioAdapter.toggleEditMode();
                                    }
                                    if (bookAdapter != null) {
                                        bookAdapter.toggleEditMode();
                                    }
                                    int size = getListAdapter().getItemCount();
                                    if (size <= 0) {
                                        EventBus.getDefault().post(new LoadingFlag(false));
                                        updateEmptyState();
                                    }
                                }

                            } else {
                                ToastUtil.showShortToast(getCurrentActivity(),
                                        result.Description);
                            }
                        } else {

                            ToastUtil.showShortToast(getCurrentActivity(),
                                    "删除失败");
                        }
                    }
                }
        );
    }
    // Set by ProgressItemAdapter.reset when server records are deleted too. The server
    // completion then refreshes the list and edit mode once for both.
    private boolean remoteDeletePending = false;

    /**
     * Removes imported local files, given by their paths, through FileBeanManager on a background
     * thread. Afterwards it updates the list, unless a server deletion is also running.
     */
    private void deleteLocalItems(ArrayList<String> localIds) {
        // With no local paths it returns before opening the loading dialog or starting a task.
        if (localIds.isEmpty()) {
            return;
        }

        DialogUtils.showLoading();
        // Read on the main thread before the task starts. ProgressItemAdapter.reset assigns
        // remoteDeletePending just before calling this method, so the captured value belongs to
        // this same deletion.
        final boolean skipRefresh = remoteDeletePending;
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Object>() {
            @Override
            public Object doInBackground() {
                // Each entry is a file path, because ProgressItemAdapter uses the path as the
                // selection key for local rows.
                for (String path : localIds) {
                    FileBeanManager.create().deleteByPath(path);
                }
                return 1;
            }

            @Override
            public void onPostExecute(Object r) {
                // This early return also skips the list update; deleteItem's onPostExecute closes
                // the loading dialog when the server answers. When there are no server ids,
                // deleteTrimmed closes the dialog right after this method returns.
                if (skipRefresh) {
                    return;
                }
                // Same local update as the server paths: remove the selected rows, toggle the
                // hosts' edit mode, and show the empty state once nothing is left.
                if (getListAdapter() != null) {
                    getListAdapter().removeSelected();
                    if (audioAdapter != null) {
                        audioAdapter.toggleEditMode();
                    }
                    if (bookAdapter != null) {
                        bookAdapter.toggleEditMode();
                    }
                    int size = getListAdapter().getItemCount();
                    if (size <= 0) {
                        EventBus.getDefault().post(new LoadingFlag(false));
                        updateEmptyState();
                    }
                }
            }
        });
    }

    // The id list ends with a comma, which is cut off before deleting.
    private void deleteTrimmed(String selectedItemString) {
        // No server ids: the loading dialog that deleteLocalItems may have opened is closed at
        // once, and no request is sent.
        if (StringUtils.isEmpty(selectedItemString)) {
            DialogUtils.cancel();
            return ;
        }
        // Example: "12,34," becomes "12,34" and is passed to deleteItem. A non-empty string must
        // end with a separator, or its last character is lost.
        deleteItem(selectedItemString.substring(0,
                selectedItemString.length() - 1));
    }


    /**
     * Joins the selected keys with commas, drops the final comma, and deletes through
     * deleteHistoryItem. A null or empty set sends nothing. Example: {"5","9"} builds "5,9," and
     * sends "5,9"; the order follows the set's iteration order.
     */
    public void deleteItems(Set<String> ids) {
        if (ids != null && ids.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String id : ids) {
                builder.append(id).append(",");
            }
            String idsString = builder.substring(0, builder.length() - 1);
            deleteHistoryItem(idsString,-1);
        }
    }

    /**
     * Indexes every entry of CategoryFactory.loadCategories() in organizationMap under its id
     * turned into a string. Each entry is cast to Organization, and loadCategories is called again
     * for the size check and the get on every pass.
     */
    protected void loadOrganizations() {
        for (int i = 0; i < CategoryFactory.loadCategories().size(); i++) {
            Organization organization = (Organization) CategoryFactory.loadCategories().get(i);
            organizationMap.put(organization.getId()+"",organization);
        }
        buildOrgIds(organizationMap);
    }
    public void buildOrgIds(HashMap<String,Object> selectors) {
        Set<String> idset = new HashSet<>();
        StringBuilder builder = new StringBuilder();
        if (selectors != null && ! selectors.isEmpty()) {
            idset.addAll(selectors.keySet());
        }
        for (String id : idset) {
            if (!"0".equals(id)) {
                builder.append(id).append(",");
            }
        }
        String idsString = builder.toString();
    }
    /**
     * Rebuilds selectedIds from the map's keys, skipping the "all" key "0" and keeping a trailing
     * comma. Example: keys {"0","3","7"} give "3,7," (order follows the HashSet). Only "0", or a
     * null or empty map, gives "".
     */
    public void buildFilterIds(HashMap<String,Object> selectors) {
        selectedIds = "";
        Set<String> idset = new HashSet<>();
        StringBuilder builder = new StringBuilder();
        if (selectors != null && ! selectors.isEmpty()) {
            idset.addAll(selectors.keySet());
        }
        for (String id : idset) {
            if (!"0".equals(id)) {
                builder.append(id).append(",");
            }
        }
        selectedIds = builder.toString();
    }


    /**
     * Filter target chosen by the category dialog's listener. The listener sets whichever of
     * filterId and filterCategoryId it does not use to -1.
     */
    protected long filterId = -1L;
    /**
     * Selection map last reported by the category dialog, passed back to the dialog through
     * setParams on its next open.
     */
    private HashMap<String, Object> selectedFilterMap = new HashMap<>();
    /**
     * Filled by loadOrganizations and handed to the filter sheet and sortDialog with the current
     * selections.
     */
    private HashMap<String,Object> organizationMap = new HashMap<>();
    private HashMap<String,Object> categoryMap = new HashMap<>();
    /**
     * Selected aggregation entries keyed by aqr id. The key "0" is the "all" entry added by
     * ensureAllAqr.
     */
    protected HashMap<String,Object> selectedAqrMap = new HashMap<>();
    /**
     * Item list handed to the filter sheet through setItems on each open.
     */
    private List<Aqr> aqrList = new ArrayList<>();
    /**
     * Category list handed to the category filter dialog on each open.
     */
    private ArrayList<Category> categoryList =  new ArrayList<>();

    /**
     * Copies the entries into the existing map, so selectedAqrMap keeps referring to the same map
     * object. Later changes to the caller's map are not seen.
     */
    public void setSelectedAqr(HashMap<String, Object> map){
        selectedAqrMap.clear();
        selectedAqrMap.putAll(map);
    }
    /**
     * Pushes the current organization, category and aggregation selections to sortDialog and
     * redraws it. The "all" entry is added first, so the dialog never receives an empty
     * aggregation selection.
     */
    protected void applyFilter() {
        if (sortDialog != null) {
            ensureAllAqr();
            sortDialog.setSelections(organizationMap,categoryMap,selectedAqrMap);
            sortDialog.refreshView();
        }
    }

    // Without any selection the "all" entry (id "0") is selected.
    private void ensureAllAqr() {
        // Only an empty map is changed; a selection that already exists is left as it is, even if
        // it lacks "0".
        if (selectedAqrMap.isEmpty()) {
            Aqr aqr = new Aqr();
            aqr.setTitle("全部");
            aqr.setAqrId("0");
            selectedAqrMap.put(aqr.getAqrId(),aqr);
        }
    }

    protected long filterCategoryId = -1L;
    /**
     * Looks up every control by id and makes this fragment their click listener. The handlers and
     * updateEmptyState use these fields, so this must run before they do; onViewCreated calls it
     * straight after inflation.
     */
    private void initView(View mRootView) {
        filterButton1 = mRootView.findViewById(2131232641);
        filterButton2 = mRootView.findViewById(2131232642);
        searchBarLayout = mRootView.findViewById(2131231425);
        searchLayoutSecondary = mRootView.findViewById(2131232434);
        searchIcon = mRootView.findViewById(2131231654);
        clearSecondaryIcon = mRootView.findViewById(2131231655);
        clearSearchIcon = mRootView.findViewById(2131231675);
        secondarySearchInput = mRootView.findViewById(2131231368);
        gridToggleIcon = mRootView.findViewById(2131231663);
        filterTab = mRootView.findViewById(2131232613);
        defaultSortTab = mRootView.findViewById(2131232612);
        bottomBarLayout = mRootView.findViewById(2131230872);
        defaultSortArrow = mRootView.findViewById(2131231642);
        issueDateSortTab = mRootView.findViewById(2131232616);
        issueDateSortArrow = mRootView.findViewById(2131231651);
        readCountSortTab = mRootView.findViewById(2131232632);
        readCountSortArrow = mRootView.findViewById(2131231670);
        mRootView.findViewById(galronor.netsdk.R.id.loadingLL);
        sortFilterBar = mRootView.findViewById(2131231615);
        readCountBar = mRootView.findViewById(2131232131);
        defaultBar = mRootView.findViewById(2131230873);
        issueDateBar = mRootView.findViewById(2131231045);
        // All three sort arrows start hidden; onSortTabClick changes only their selected state,
        // not their visibility.
        defaultSortArrow.setVisibility(View.GONE);
        issueDateSortArrow.setVisibility(View.GONE);
        readCountSortArrow.setVisibility(View.GONE);
        clearSecondaryIcon.setOnClickListener(this);
        filterButton1.setOnClickListener(this);
        filterButton2.setOnClickListener(this);
        secondarySearchInput.setOnClickListener(this);
        clearSearchIcon.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        gridToggleIcon.setOnClickListener(this);
        filterTab.setOnClickListener(this);
        defaultSortTab.setOnClickListener(this);
        issueDateSortTab.setOnClickListener(this);
        readCountSortTab.setOnClickListener(this);
        // Enter on key-up presses searchIcon, so the keyboard and the icon go through the same
        // onClick branch. Returning false leaves the key event to the EditText's own handling as
        // well.
        secondarySearchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    searchIcon.performClick();
                }
                return false;
            }
        });
        // The same TextWatcher instance is attached to both search boxes.
        secondarySearchInput.addTextChangedListener(searchWatcher);


        emptyStateLayout = mRootView.findViewById(2131231171);
        searchLayout = mRootView.findViewById(2131232302);
        searchInput = mRootView.findViewById(2131231370);
        searchIconPrimary = mRootView.findViewById(2131231674);

        loadingLayout = mRootView.findViewById(2131231173);
        loadingImage = mRootView.findViewById(galronor.netsdk.R.id.loading_img);

        pullRecyclerView = mRootView.findViewById(2131230982);
        noDataLayout = mRootView.findViewById(com.artifex.mupdf.fitz.R.id.noData);
        noDataText = mRootView.findViewById(com.artifex.mupdf.fitz.R.id.tvNoDataTop);
        noDataLayoutSecondary = mRootView.findViewById(2131231921);
        mRootView.findViewById(2131231666);


        // The list starts in a linear layout; the grid toggle later switches between grid and
        // linear.
        pullRecyclerView.setLinearLayout();
        pullRecyclerView.setOnPullLoadMoreListener(this);
        searchIconPrimary.setOnClickListener(this);

        // Enter on key-up in the primary box presses searchIconPrimary, which runs onSearch with
        // the trimmed text.
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    searchIconPrimary.performClick();
                }
                return false;
            }
        });
        searchInput.addTextChangedListener(searchWatcher);


    }

    // Keeps the currently visible search box in sync and toggles its clear icon.
    private final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whichever search layout is visible decides which box is synced and which clear icon
            // is updated. The Editable that changed may belong to either box.
            if (searchLayout.getVisibility() == View.VISIBLE) {
                String content = searchInput.getText().toString();
                // setText fires this watcher again. The equality check makes that second pass find
                // equal text and stop, instead of looping.
                if (! Objects.equals(content, s.toString())) {
                    searchInput.setText(s.toString());
                }
                // The clear icon is shown only while the box holds text. Clearing the box through
                // its icon therefore hides the icon again.
                clearSearchIcon.setVisibility(TextUtils.isEmpty(searchInput.getText().toString()) ? View.GONE : View.VISIBLE);
            } else if (searchLayoutSecondary.getVisibility() == View.VISIBLE) {
                String content = secondarySearchInput.getText().toString();
                if (! Objects.equals(content, s.toString())) {
                    secondarySearchInput.setText(s.toString());
                }
                clearSecondaryIcon.setVisibility(TextUtils.isEmpty(secondarySearchInput.getText().toString()) ? View.GONE : View.VISIBLE);
            }
        }
    };

    /**
     * Called with the trimmed keyword from either search icon. The body here is empty, so a search
     * has an effect only if a subclass overrides it.
     */
    protected void onSearch(String keyword) {

    }


    /**
     * Selects one of the three sort tabs, shows that tab's indicator bar, deselects the other
     * arrows and sets sortField. It only changes state; onClick calls onRefresh afterwards to
     * reload.
     */
    public void onSortTabClick(final View view) {
        switch (view.getId()) {
            case 2131232612:
                // Tapping the tab that is already selected flips its arrow's selected state.
                // Tapping a different tab leaves its arrow deselected. Every path sets sortOrder
                // to "desc".
                if (defaultSortTab.isSelected()){
                        if(defaultSortArrow.isSelected()) {
                            defaultSortArrow.setSelected(false);
                            sortOrder = "desc";
                        }else{
                            defaultSortArrow.setSelected(true);
                            sortOrder = "desc";
                        }
                }else{
                    defaultSortArrow.setSelected(false);
                    sortOrder = "desc";
                }
                // All tabs are deselected first, so only the tab selected on the next line stays
                // selected.
                clearSortSelection();
                defaultSortTab.setSelected(true);
                sortFilterBar.setVisibility(View.GONE);
                readCountBar.setVisibility(View.GONE);
                defaultBar.setVisibility(View.VISIBLE);
                issueDateSortArrow.setSelected(false);
                readCountSortArrow.setSelected(false);
                // An empty sortField stands for the default order.
                sortField = "";
                // Drops focus from the primary search box and closes the keyboard before the list
                // reloads.
                if (searchInput != null) {
                    searchInput.clearFocus();
                    KeyboardUtil.closeKeyboard(searchInput, getCurrentActivity());
                }
                break;
            case 2131232616:
                if (issueDateSortTab.isSelected()){
                    if(issueDateSortArrow.isSelected()) {
                        issueDateSortArrow.setSelected(false);
                        sortOrder = "desc";
                    }else{
                        issueDateSortArrow.setSelected(true);
                        sortOrder = "desc";
                    }
                }else{
                    issueDateSortArrow.setSelected(false);
                    sortOrder = "desc";
                }
                clearSortSelection();
                issueDateSortTab.setSelected(true);
                sortFilterBar.setVisibility(View.VISIBLE);
                readCountBar.setVisibility(View.GONE);
                defaultBar.setVisibility(View.GONE);
                defaultSortArrow.setSelected(false);
                readCountSortArrow.setSelected(false);
                // Example: contentType 107 sorts by "UpdatedTime", while 104 sorts by "IssueDate".
                if (contentType == 156 || contentType == 107) {
                    sortField = "UpdatedTime";
                } else {
                    sortField = "IssueDate";
                }
                if (searchInput != null) {
                    searchInput.clearFocus();
                    KeyboardUtil.closeKeyboard(searchInput, getCurrentActivity());
                }
                break;
            case 2131232632:
                if (readCountSortTab.isSelected()){
                    if(readCountSortArrow.isSelected()) {
                        readCountSortArrow.setSelected(false);
                        sortOrder = "desc";
                    }else{
                        readCountSortArrow.setSelected(true);
                        sortOrder = "desc";
                    }
                }else{
                    readCountSortArrow.setSelected(false);
                    sortOrder = "desc";
                }
                clearSortSelection();
                readCountSortTab.setSelected(true);
                sortFilterBar.setVisibility(View.GONE);
                readCountBar.setVisibility(View.VISIBLE);
                defaultBar.setVisibility(View.GONE);
                defaultSortArrow.setSelected(false);
                issueDateSortArrow.setSelected(false);
                // The read count tab sorts on the "ReadCount" field.
                sortField = "ReadCount";
                if (searchInput != null) {
                    searchInput.clearFocus();
                    KeyboardUtil.closeKeyboard(searchInput, getCurrentActivity());
                }
                break;

        }
    }

    /**
     * Clears only the three tabs' selected state. Arrows and indicator bars are left unchanged.
     */
    public void clearSortSelection() {
        defaultSortTab.setSelected(false);
        issueDateSortTab.setSelected(false);
        readCountSortTab.setSelected(false);
    }

    /**
     * Hides the loading layout and chooses between the list and the empty layout from the item
     * count of the adapter that matches shelfTitle. Nothing changes beyond that when the matching
     * adapter is null.
     */
    protected void updateEmptyState() {
        loadingLayout.setVisibility(View.GONE);
        // Ends any pull-to-refresh or load-more indicator, whatever the title.
        pullRecyclerView.setPullLoadMoreCompleted();
        // For "我的书架" an empty list only shows the empty layout. The list view's visibility and the
        // no-data texts are not changed.
        if (shelfTitle.equals("我的书架")) {
            if (shelfAdapter != null) {
                if (shelfAdapter.getItemCount() > 0) {
                    pullRecyclerView.setVisibility(View.VISIBLE);
                    emptyStateLayout.setVisibility(View.GONE);
                } else {
                    emptyStateLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (shelfTitle.equals("我的荐购")) {
            // An empty recommend list hides the list view, shows the primary no-data layout and
            // sets its text according to hasNoResource.
            if (recommendAdapter != null) {
                if (recommendAdapter.getItemCount() > 0) {
                    pullRecyclerView.setVisibility(View.VISIBLE);
                    emptyStateLayout.setVisibility(View.GONE);
                } else {
                    pullRecyclerView.setVisibility(View.GONE);
                    emptyStateLayout.setVisibility(View.VISIBLE);
                    noDataLayoutSecondary.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    noDataText.setText("暂无内容");
                    if(hasNoResource){
                        noDataText.setText("暂无该资源");
                    }
                }
            }
        } else if (shelfTitle.equals("我的图书馆")) {
            // An empty library list shows the no-data layout but, unlike the recommend branch,
            // leaves the list view's visibility unchanged.
            if (libraryAdapter != null) {
                if (libraryAdapter.getItemCount() > 0) {
                    pullRecyclerView.setVisibility(View.VISIBLE);
                    emptyStateLayout.setVisibility(View.GONE);
                } else {
                    emptyStateLayout.setVisibility(View.VISIBLE);
                    noDataLayoutSecondary.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    noDataText.setText("暂无内容");
                    if(hasNoResource){
                        noDataText.setText("暂无该资源");
                    }
                }
            }
        } else if (shelfTitle.equals("浏览足迹")) {
            // Browsing history uses shelfAdapter, the same adapter as "我的书架", but fills in the
            // no-data layout like the recommend branch.
            if (shelfAdapter != null) {
                if (shelfAdapter.getItemCount() > 0) {
                    pullRecyclerView.setVisibility(View.VISIBLE);
                    emptyStateLayout.setVisibility(View.GONE);
                } else {
                    pullRecyclerView.setVisibility(View.GONE);
                    emptyStateLayout.setVisibility(View.VISIBLE);
                    noDataLayoutSecondary.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    noDataText.setText("暂无内容");
                    if(hasNoResource){
                        noDataText.setText("暂无该资源");
                    }
                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131231674:
                // The trimmed text is also kept in searchKeyword before being passed to onSearch.
                searchKeyword = searchInput.getText().toString().trim();
                onSearch(searchKeyword);
                break;
            case 2131231675:
                    // Setting "" fires searchWatcher, which hides this clear icon again.
                    searchInput.setText("");
                break;
            case 2131231655:
                secondarySearchInput.setText("");
                break;
            case 2131231654:
                searchKeyword = secondarySearchInput.getText().toString().trim();
                onSearch(searchKeyword);
                break;
            case 2131232612:
                // ClickUtils.isDoubleClick drops a quick second tap, so the same sort is not
                // applied and reloaded twice.
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                onSortTabClick(defaultSortTab);
                // onSortTabClick runs before onRefresh, so the reload sees the new sortField.
                onRefresh();
                break;
            case 2131232616:
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                onSortTabClick(issueDateSortTab);
                onRefresh();
                break;
            case 2131232632:
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                onSortTabClick(readCountSortTab);
                onRefresh();
                break;
            case 2131232641:
            case 2131232642:
                // Both filter buttons open the same category dialog. The keyboard is closed first
                // so it does not cover the dialog.
                if(searchInput != null) {
                    searchInput.clearFocus();
                    KeyboardUtil.closeKeyboard(searchInput, getCurrentActivity());
                }
                // A new dialog is built on every open. Its earlier state comes back only through
                // the fields passed in: contentType, categoryList, the two trees and
                // selectedFilterMap.
                filterDialog = AddressListDialogFragment.newInstance();
                filterDialog.setListType(contentType);
                filterDialog.setCategories(categoryList);
                filterDialog.setData(selectedCategories,unselectedCategories);
                filterDialog.setParams(selectedFilterMap);
                filterDialog.setListener(new FilterListener() {
                    @Override
                    public void onSelectionChanged(boolean updated, long selectedId, boolean selectedList, long catId, String result, List<CategoryTreeAdapter.TreeNode> list, HashMap<String, Object> selectedMap) {
                        // updated false means the dialog closed without changes; nothing is stored
                        // and nothing reloads.
                        if (updated) {
                            if (selectedList)
                                selectedCategories = list;
                            else
                                unselectedCategories = list;
                            // An empty result with a non-empty map from the unselected tree
                            // filters by selectedId. Example: result "", selectedList false and
                            // one entry give filterId = selectedId and filterCategoryId = -1.
                            // Every other case uses catId and sets filterId to -1.
                            if (StringUtils.isEmpty(result)&&selectedMap.size()>0  && !selectedList ) {
                                filterCategoryId = -1L;
                                filterId = selectedId;
                            }else {
                                filterCategoryId = catId;
                                filterId = -1L;
                            }
                            // The map reference is stored as given and passed back to the dialog
                            // through setParams on the next open.
                            selectedFilterMap = selectedMap;
                            filterName = result;
                            onRefresh();
                        }
                    }
                });
                filterDialog.show(getChildFragmentManager(), "FilterClassBottomDialog");
                break;
            case 2131232613:
                if(searchInput != null) {
                    searchInput.clearFocus();
                    KeyboardUtil.closeKeyboard(searchInput, getCurrentActivity());
                }
                // The keyboard is closed before the double-tap check, so even a dropped second tap
                // hides it.
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                if(filterSheet == null){
                    filterSheet = new FilterDialog2(getCurrentActivity());
                }
                filterSheet.setItems(aqrList);
                filterSheet.setFilterType(contentType);
                // Aggregations are handed over only while the selection is "all" or empty. A
                // narrower selection keeps whatever the sheet already holds.
                if(selectedAqrMap.containsKey("0") ||selectedAqrMap.isEmpty()){
                    filterSheet.setAggregations(aggregations);
                }
                filterSheet.setTimeout(lastObjectId);
                // The "all" entry is added before restoreSelection, so the sheet opens with at
                // least one selected entry.
                ensureAllAqr();
                filterSheet.restoreSelection(organizationMap, categoryMap, selectedAqrMap);
                filterSheet.setConfirmListener(new FilterDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(boolean apply, HashMap<String, Object> orgs, HashMap<String, Object> cats, HashMap<String, Object> aqr) {
                        // With apply false the current selection and selectedIds stay as they are,
                        // and the sheet is only dismissed.
                        if (apply) {
                            // The sheet's map is copied into selectedAqrMap, and buildFilterIds
                            // then rebuilds selectedIds from the same map before the reload.
                            setSelectedAqr(aqr);
                            buildFilterIds(aqr);
                            onRefresh();
                        }
                        if(filterSheet !=null){
                            filterSheet.dismiss();
                        }
                    }
                });
                filterSheet.setResetListener(new FilterDialog2.ResetListener() {
                    @Override
                    public void onReset() {
                        // Reset empties the selection and the ids and reloads at once. The sheet
                        // is not dismissed here.
                        selectedAqrMap.clear();
                        selectedIds = "";
                        onRefresh();
                    }
                });
                // The sheet is shown only if it is not already showing, so a repeated open does
                // not stack a second show call.
                if(filterSheet !=null && !filterSheet.isShowing()){
                    filterSheet.show();
                }
                break;
            case 2131231663:
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                // The icon's selected state is flipped first and then read, so it alone decides
                // grid or list.
                gridToggleIcon.setSelected(! gridToggleIcon.isSelected());
                if (gridToggleIcon.isSelected()){
                    gridToggleIcon.setImageResource(2131558475);
                    // View type 1 is used with the grid layout: 2 columns for content type 107, 3
                    // otherwise. View type 2 goes with the linear layout.
                    libraryAdapter.setViewType(1);
                    if (contentType == 107) {
                        pullRecyclerView.setGridLayout(2);
                    } else {
                        pullRecyclerView.setGridLayout(3);
                    }
                    // The adapter is set again after the layout manager changes, so every row is
                    // rebound with the new view type.
                    pullRecyclerView.setAdapter(libraryAdapter);
                }else {
                    gridToggleIcon.setImageResource(2131558790);
                    libraryAdapter.setViewType(2);
                    pullRecyclerView.setLinearLayout();
                    pullRecyclerView.setAdapter(libraryAdapter);
                }
                break;
        }
    }

    /**
     * Inflates the subclass layout without attaching it; the views are bound later in
     * onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Package-private, so only subclasses in this package can supply the layout resource.
     */
    abstract int getLayoutRes();

    /**
     * Binds recommendation rows held as RelatedItem, each wrapping a RelatedObject and its
     * Content. Types 104 and 156 share one layout, and 107 uses another. Clicks either toggle the
     * row's selection in edit mode or open the content, depending on whether it is on the shelf.
     */
    class RecommendContentAdapter extends EditAdapter {
        private Context hostContext;

        public RecommendContentAdapter(Context context, List<Object> mData) {
            super(context, mData);
            hostContext = context;
        }

        @Override
        public void reset() {
            super.reset();
            // Sends the selected keys to deleteItems, which goes through deleteHistoryItem. For
            // the "我的荐购" title that deletes recommendations.
            BaseBookListFragment.this.deleteItems(getSelectedKeys());
        }

        @Override
        public int getLayoutId(int viewType) {
            // Types 104 and 156 share one row layout; any other value gets the other layout.
            if (viewType != 104 && viewType != 156) {
                return 2131427700;
            }
            return 2131427691;
        }

        @Override
        public int getItemViewType(int position) {
            // The row type comes from the item's state, not from the wrapped object's type.
            // getLayoutId compares it with 104 and 156.
            RelatedItem item = (RelatedItem) list.get(position);
            return item.getState();
        }

        @Override
        public void convert(VH holder, Object s, int position) {
            ImageView editSelect = holder.getImageView(2131231635);
            final RelatedItem item = (RelatedItem) list.get(position);
            final RelatedObject object = item.getRelatedObject();
            final Content content = object.getContent();
            // The branch follows the wrapped object's type. Objects of any other type than 104,
            // 156 or 107 get no binding in this method.
            if (object.getObjectType() == 104 || object.getObjectType() == 156) {
                View _root = holder.getView(2131231619);
                TextView bookName = holder.getTextView(galronor.netsdk.R.id.tvTitle);
                holder.getTextView(2131232595);
                holder.getTextView(2131232595);
                ImageView bookFrontIcon = holder.getImageView(2131231637);
                ImageView finishImg = holder.getImageView(2131232465);
                RelativeLayout refreshLayout = (RelativeLayout) holder.getView(2131232224);
                holder.getTextView(2131232650);
                TextView author = holder.getTextView(2131232586);
                TextView bookOrigin = holder.getTextView(2131232630);
                TextView updateTime = holder.getTextView(2131232651);
                TextView showReadCount = holder.getTextView(2131232628);
                TextView buyCount = holder.getTextView(2131232626);

                AutoRefreshProgressBar pb = (AutoRefreshProgressBar) holder.getView(2131231275);
                // 已买图标
                ImageView ivIsBought = (ImageView) holder.getView(2131231069);

                TextView noTxt = holder.getTextView(2131232593);

                bookName.setText(content.getTitle());
                author.setText("作者：" + StringUtils.valueOfString( content.getAuthor(),""));
                bookOrigin.setText("出版社：" + StringUtils.valueOfString( content.getPublisher(),""));
                updateTime.setText("更新时间：" + StringUtils.substringEndIndex(content.getUpdateTime(),10));

                // Falls back to the library's default mipmap cover while loading or on error.
                loadCover(bookFrontIcon, content.getCoverUrl(), galronor.netsdk.R.mipmap.ic_default);

                if (content.getObjectType() == 156) {
                    finishImg.setVisibility(View.VISIBLE);
                } else {
                    finishImg.setVisibility(View.GONE);
                }

                int readCount = content.getReadCount();

                int recommendNum = content.getRecommendNum();

                // Inside MyRecommendActivity the counter shows how often the item was recommended;
                // elsewhere it shows the read count.
                if (hostContext instanceof MyRecommendActivity) {
                    showReadCount.setText("被荐购：" + recommendNum + "次");
                } else {
                    showReadCount.setText("阅读量：" + readCount);
                }

                // Opaque ARGB color for the counter text.
                showReadCount.setTextColor(0xFFED5B0B);
                noTxt.setVisibility(View.GONE);
                buyCount.setVisibility(View.GONE);
                pb.setVisibility(View.GONE);

                // show edit tip
                if (this.editMode) {
                    // In edit mode the checkbox reflects whether the object id, as a string, is
                    // among the checked keys.
                    editSelect.setVisibility(View.VISIBLE);
                    editSelect.setSelected(isChecked("" + object.getObjectId()));
                } else {
                    editSelect.setVisibility(View.GONE);
                }

                // A bought item ("IsBought" equal to "1") shows the bought icon and hides the
                // overlay. Otherwise the overlay is shown only for content that is not on the
                // shelf.
                if (content.getExtendData().containsKey("IsBought") && "1".equals(content.getExtendData().get("IsBought"))) {
                    ivIsBought.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    ivIsBought.setVisibility(View.GONE);

                    if (content.getIsOnShelf()) {
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Each bind refreshes the host's select-all state and delete buttons from the
                // current selection map.
                if (bookAdapter != null) {
                    bookAdapter.updateSelectAll(selectedMap.size(), list.size());
                    bookAdapter.updateDeleteButtons(selectedMap);
                }
                final ImageView finalEditSelect = editSelect;
                final RelativeLayout finalRefreshLayout = refreshLayout;
                final View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In edit mode a tap flips the checkbox and stores the new state for this
                        // item. Outside edit mode, content on the shelf opens its detail page, and
                        // other content is routed to the overlay's click.
                        if (editMode) {
                            finalEditSelect.setSelected(!finalEditSelect.isSelected());
                            setItemSelected(item, finalEditSelect.isSelected());

                            if (getOuter().bookAdapter != null) {
                                getOuter().bookAdapter.updateSelectAll(selectedMap.size(), list.size());
                                getOuter().bookAdapter.updateDeleteButtons(selectedMap);
                            }
                        } else {
                            if (content.getIsOnShelf()) {
                                ContentDetailActivity.launch((Activity) hostContext, content.getId());
                            } else {
                                // Outside edit mode the overlay's click shows a SimpleDialog, so
                                // tapping a row that is not on the shelf ends in that dialog.
                                finalRefreshLayout.performClick();
                            }
                        }
                    }
                };

                final View root = _root;
                root.setOnClickListener(clickListener);

                if (refreshLayout != null) {
                    refreshLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (editMode) {
                                finalEditSelect.setSelected(!finalEditSelect.isSelected());
                                setItemSelected(item, finalEditSelect.isSelected());

                                // The overlay's edit-mode path reports to audioAdapter, while the
                                // row's path reports to bookAdapter.
                                if (getOuter().audioAdapter != null) {
                                    getOuter().audioAdapter.updateSelectAll(selectedMap.size(), list.size());
                                    getOuter().audioAdapter.onExtraData(selectedMap);
                                }
                            } else {
                                Dialog dialog = new SimpleDialog(getBaseActivity());
                                if (!dialog.isShowing()) {
                                    dialog.show();
                                }
                            }
                        }
                    });
                }


                // The checkbox forwards its tap to the row, so both go through the same click
                // listener.
                editSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        root.performClick();
                    }
                });

            } else if (object.getObjectType() == 107) {

                // Type 107 rows show a recommend count and, in the same way as the book branch,
                // use edit mode, the bought icon and the overlay.
                View _root = holder.getView(2131231619);
                ImageView audioFrontIcon = holder.getImageView(2131232749);
                RelativeLayout refreshLayout = (RelativeLayout) holder.getView(2131232224);
                TextView audioName = holder.getTextView(2131232750);
                TextView author = holder.getTextView(2131230991);
                TextView recommendCount = holder.getTextView(2131232143);
                TextView updateTime = holder.getTextView(2131232689);
                TextView published = holder.getTextView(2131232067);

                ImageView ivIsBought = (ImageView) holder.getView(2131231069);

                loadCover(audioFrontIcon, content.getCoverUrl(), 2131558512);
                audioName.setText(content.getTitle());
                author.setText("作者：" + StringUtils.valueOfString( content.getAuthor(),""));
                published.setText("出版社：" + StringUtils.valueOfString( content.getPublisher(),""));
                updateTime.setText("更新时间：" + StringUtils.substringEndIndex(content.getUpdateTime(),10));
                recommendCount.setText("被荐购：" + content.getRecommendNum() + "次");

                // show edit tip
                if (this.editMode) {
                    editSelect.setVisibility(View.VISIBLE);
                    editSelect.setSelected(isChecked("" + object.getObjectId()));
                } else {
                    editSelect.setVisibility(View.GONE);
                }

                if (content.getExtendData().containsKey("IsBought") && "1".equals(content.getExtendData().get("IsBought"))) {
                    ivIsBought.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    ivIsBought.setVisibility(View.GONE);

                    if (content.getIsOnShelf()) {
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                    }
                }

                if (bookAdapter != null) {
                    bookAdapter.updateSelectAll(selectedMap.size(), list.size());
                    bookAdapter.updateDeleteButtons(selectedMap);
                }
                final ImageView finalEditSelect = editSelect;
                final RelativeLayout finalRefreshLayout = refreshLayout;
                final View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editMode) {
                            finalEditSelect.setSelected(!finalEditSelect.isSelected());
                            setItemSelected(item, finalEditSelect.isSelected());

                            if (getOuter().bookAdapter != null) {
                                getOuter().bookAdapter.updateSelectAll(selectedMap.size(), list.size());
                                getOuter().bookAdapter.updateDeleteButtons(selectedMap);
                            }

                        } else {
                            // Content on the shelf opens in VideoBookReadActivity with a ReadItem
                            // built by ReadItem.create(3), using the content id as its local id.
                            if (content.getIsOnShelf()) {
                                Activity activity = (Activity) hostContext;
                                ReadItem readItem = ReadItem.create(3);
                                readItem.setLocalId(content.getId());
                                VideoBookReadActivity.start(activity, readItem);
                            } else {
                                finalRefreshLayout.performClick();
                            }
                        }
                    }
                };

                final View root = _root;
                root.setOnClickListener(clickListener);

                if (refreshLayout != null) {
                    refreshLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (editMode) {
                                finalEditSelect.setSelected(!finalEditSelect.isSelected());
                                setItemSelected(item, finalEditSelect.isSelected());

                                if (getOuter().audioAdapter != null) {
                                    getOuter().audioAdapter.updateSelectAll(selectedMap.size(), list.size());
                                    getOuter().audioAdapter.onExtraData(selectedMap);
                                }
                            } else {
                                Dialog dialog = new SimpleDialog(getBaseActivity());
                                if (!dialog.isShowing()) {
                                    dialog.show();
                                }
                            }
                        }
                    });
                }


                editSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        root.performClick();
                    }
                });


            }

        }


        /**
         * Loads the cover at a width of 167dp converted to pixels, through the resize URL built by
         * ImageUtils2. A null context or url loads nothing, and the view keeps the image it
         * already has.
         */
        public void loadCover(ImageView cover, String url, int defaultId) {
            if (hostContext == null || url == null) {
                return;
            }

            int width = PxDpUtils.dp2px(hostContext, 167);
            String resizeUrl = ImageUtils2.buildResizeUrl(url, width + "", ImageUtils2.quality, ImageUtils2.mode, ImageUtils2.resizePrefix + width);
            ImageUtils2.loadImage(hostContext, resizeUrl, defaultId, cover, null, null, null, null);
        }

        /**
         * 外部类实例
         */
        final BaseBookListFragment getOuter() {
            return BaseBookListFragment.this;
        }
    }



    /**
     * Binds RelatedObject rows for the horizontal strips built by ContentGroupAdapter. Books (104
     * and 156) show format and price, and 107 rows show duration and lesson period. This adapter
     * has no edit-mode handling: a tap opens on-shelf content or shows the overlay's dialog.
     */
    class GridContentAdapter extends EditAdapter {
        public GridContentAdapter(Context context, List<Object> mData) {
            super(context, mData);
        }

        @Override
        public void reset() {
            super.reset();
            // As in the other adapters, reset passes the selected keys to deleteItems.
            BaseBookListFragment.this.deleteItems(getSelectedKeys());
        }

        @Override
        public int getLayoutId(int viewType) {
            if (viewType != 104 && viewType != 156) {
                return 2131427699;
            }
            return 2131427662;
        }

        @Override
        public int getItemViewType(int position) {
            // The row type is the object's type; a null entry falls back to the parent adapter's
            // type.
            RelatedObject item = (RelatedObject) list.get(position);
            if (item!= null) {
                return item.getObjectType();
            }
            return super.getItemViewType(position);
        }

        @Override
        public void convert(VH holder, Object s, int position) {
            // getLayoutPosition is -1 while a layout is pending; the adapter position is used in
            // that case.
            int pos = holder.getLayoutPosition();
            if (pos < 0) {
                pos = holder.getAdapterPosition();
            }
            final RelatedObject item = (RelatedObject) list.get(pos);
            final Content content = item.getContent();
            final RelativeLayout refreshLayout = (RelativeLayout) holder.getView(2131232224);
            // 已购图标
            ImageView ivIsBought = holder.getImageView(2131231511);
            final View root = holder.getView(2131231619);

            if (item.getObjectType() == 104 || item.getObjectType() == 156) {
                final ImageView contentCover = holder.getImageView(2131231637);
                ImageView finishImg = holder.getImageView(2131232465);
                RelativeLayout fictionIcon = (RelativeLayout) holder.getView(2131230923);

                if (item.getObjectType() == 156) {
                    fictionIcon.setVisibility(View.VISIBLE);
                } else {
                    fictionIcon.setVisibility(View.GONE);
                }

                TextView headTitle = holder.getTextView(2131232650);
                TextView author = holder.getTextView(2131230940);
                holder.getTextView(2131230922);
                TextView title = holder.getTextView(2131232622);
                TextView titleBottom = holder.getTextView(2131232651);
                TextView price = holder.getTextView(2131232627);

                if (content!= null) {
                    // Book covers are requested at 105dp converted to pixels, without rounding.
                    loadCover(contentCover, content.getCoverUrl(), 0, PxDpUtils.dp2px(context, 105), galronor.netsdk.R.mipmap.ic_default);

                    title.setText(content.getTitle());
                    author.setText(content.getAuthor());

                    if (content.getObjectType() == 156) {
                        finishImg.setVisibility(View.VISIBLE);
                    } else {
                        finishImg.setVisibility(View.GONE);
                    }

                    // Only the exact extension ".pdf" is labelled PDF; every other value, null
                    // included, is labelled EPUB.
                    if (".pdf".equals(content.getDefaultFileExtension())) {
                        titleBottom.setText("资源格式：PDF");
                    } else {
                        titleBottom.setText("资源格式：EPUB");
                    }

                    price.setText("￥" + content.getCurrentPrice());

                    // For books, "IsOrdered" is compared with "true" ignoring case, while the 107
                    // branch compares it with "1".
                    if (content.getExtendData().containsKey("IsOrdered") && "true".equals(((String) (content.getExtendData().get("IsOrdered"))).toLowerCase())) {
                        refreshLayout.setVisibility(View.GONE);
                        ivIsBought.setVisibility(View.VISIBLE);
                    } else {
                        ivIsBought.setVisibility(View.GONE);

                        if (content.getIsOnShelf()) {
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }


                    // Content on the shelf opens its detail page; other content goes to the
                    // overlay, which shows a SimpleDialog.
                    root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (content.getIsOnShelf()) {
                                ContentDetailActivity.launch(getCurrentActivity(), content.getId());
                            } else {
                                refreshLayout.performClick();
                            }
                        }
                    });

                    if (refreshLayout != null) {

                        refreshLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialog dialog = new SimpleDialog(getBaseActivity());
                                if (!dialog.isShowing()) {
                                    dialog.show();
                                }
                            }
                        });
                    }

                    // The head title and price are filled in above but then hidden in this layout.
                    headTitle.setVisibility(View.GONE);
                    price.setVisibility(View.GONE);
                }
            } else if (item.getObjectType() == 107) {
                // Audio/video rows use their own title, duration and lesson views, and a cover at
                // 167dp.
                ImageView icon = holder.getImageView(2131232751);

                TextView audioTitle = holder.getTextView(2131230987);
                TextView tvAudioLen = holder.getTextView(2131231288);
                TextView lessonPeriod = holder.getTextView(2131231138);
                ImageView audioBoughtIcon = holder.getImageView(2131231511);

                if (content != null) {
                    audioTitle.setText(content.getTitle());

                    if (content.getExtendData() != null) {
                        // TotalSeconds is stored as a string of whole seconds and formatted by
                        // DateUtils.secToString. A missing or empty value shows "--".
                        if (!StringUtils.isEmpty(StringUtils.valueOfString((String)content.getExtendData().get("TotalSeconds")))) {
                            tvAudioLen.setText("时长：" + DateUtils.secToString(Integer.parseInt((String)content.getExtendData().get("TotalSeconds"))));
                        } else {
                            tvAudioLen.setText("时长：--");
                        }

                        if (!StringUtils.isEmpty(StringUtils.valueOfString((String)content.getExtendData().get("LessonPeriod")))) {
                            lessonPeriod.setText("课时：" + (String)content.getExtendData().get("LessonPeriod"));
                        } else {
                            lessonPeriod.setText("课时：--");
                        }
                    } else {
                        tvAudioLen.setText("时长：--");
                        lessonPeriod.setText("课时：--");
                    }

                    // Ordered rows show the bought icon and hide the overlay. Otherwise the
                    // overlay appears only for content that is not on the shelf.
                    if (content.getExtendData() != null && content.getExtendData().containsKey("IsOrdered") && "1".equals(content.getExtendData().get("IsOrdered"))) {
                        refreshLayout.setVisibility(View.GONE);
                        audioBoughtIcon.setVisibility(View.VISIBLE);
                    } else {
                        audioBoughtIcon.setVisibility(View.GONE);

                        if (content.getIsOnShelf()) {
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    loadCover(icon, content.getCoverUrl(), 0, PxDpUtils.dp2px(context, 167), 2131558512);

                    root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Content on the shelf opens in VideoBookReadActivity with
                            // ReadItem.create(3) and the content id.
                            if (content.getIsOnShelf()) {
                                FragmentActivity currentActivity = getCurrentActivity();
                                ReadItem readItem = ReadItem.create(3);
                                readItem.setLocalId(content.getId());
                                VideoBookReadActivity.start(currentActivity, readItem);
                            } else {
                                refreshLayout.performClick();
                            }
                        }
                    });


                    if (refreshLayout != null) {

                        refreshLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialog dialog = new SimpleDialog(getBaseActivity());
                                if (!dialog.isShowing()) {
                                    dialog.show();
                                }
                            }
                        });
                    }
                }
            }


        }


        /**
         * The radius goes to RoundedCornersTransformation. dpWidth already holds pixels, because
         * callers pass PxDpUtils.dp2px results, and it is used both as the resize width and in the
         * resize prefix.
         */
        public void loadCover(ImageView cover, String url, int radius, int dpWidth,int defaultId) {
            if (getCurrentActivity() == null || url == null) {
                return;
            }

            String resizeUrl = ImageUtils2.buildResizeUrl(url, dpWidth + "", ImageUtils2.quality, ImageUtils2.mode, ImageUtils2.resizePrefix + dpWidth);
            ImageUtils2.loadImage(getCurrentActivity(), resizeUrl, defaultId, cover, new RoundedCornersTransformation(radius, 0), null, null, null);
        }
    }

    /**
     * Binds reading-progress rows, both server records and imported local files, with a progress
     * percentage. Opening a row first checks storage permissions. Its reset splits the selection
     * into local paths and server ids and deletes each kind separately.
     */
    class ProgressItemAdapter extends EditAdapter {
        public ProgressItemAdapter(Context context, List<Object> mData) {
            super(context, mData);
        }

        /**
         * Like the other loadCover methods, a null url (a local book has no cover) loads nothing.
         */
        public void loadCover(ImageView cover, String url, int radius, int dpWidth,int defaultId) {
            // A null cover view is skipped here as well as a null activity or url.
            if (getCurrentActivity() == null ||cover==null || url == null) {
                return;
            }

            ImageUtils2.loadImage(getCurrentActivity(),
                    ImageUtils2.buildResizeUrl(url, dpWidth + "", ImageUtils2.quality, ImageUtils2.mode, ImageUtils2.resizePrefix + dpWidth),
                    defaultId, cover, new RoundedCornersTransformation(radius, 0), null, null, null);
        }

        // Local files and server records are deleted separately.
        @Override
        public void reset() {
            // remoteDeletePending must be set before deleteLocalItems captures it. Example: with
            // server ids "12,34," and one local path, the local deletion skips its list update,
            // and the server deletion "12,34" updates the list once. With no server ids, the local
            // deletion updates the list.
            super.reset();
            splitSelectedIds();
            remoteDeletePending = !StringUtils.isEmpty(getRemoteIds());
            deleteLocalItems(getLocalIds());
            deleteTrimmed(getRemoteIds());
        }

        @Override
        public int getLayoutId(int viewType) {
            if (viewType != 104 && viewType != 156) {
                return 2131427648;
            }
            return 2131427673;
        }

        @Override
        public int getItemViewType(int position) {
            // The row type is the object's type; books (104 and 156) and everything else get
            // different layouts.
            RelatedObject item = (RelatedObject) list.get(position);
            if (item!= null) {
                return item.getObjectType();
            }
            return super.getItemViewType(position);
        }

        @Override
        public void convert(VH holder, Object s, int position) {
            int pos = holder.getLayoutPosition();
            if (pos < 0) {
                pos = holder.getAdapterPosition();
            }

            // The untyped list entry is what setItemSelected receives, so the selection map stores
            // the same objects as the list.
            final Object itemObj = list.get(pos);
            final RelatedObject item = (RelatedObject) (itemObj);
            final Content content = item.getContent();
            final int index = pos;
            final ImageView editSelect = (ImageView) holder.getView(2131231635);

            final RelativeLayout refreshLayout = (RelativeLayout) holder.getView(2131232224);
            final ImageView itemBottom = holder.getImageView(2131231941);

            // 已购图标
            ImageView ivIsBought = holder.getImageView(2131231511);

            // Rows without an object or content are left unbound after their views are looked up.
            if (item == null || content == null) {
                return;
            }

            // Every type other than 104 and 156 is bound as a video row and returns at the end of
            // this block.
            if (item.getObjectType() != 104 && item.getObjectType() != 156) {
                final View root = holder.getView(2131231619);
                ImageView contentCover = holder.getImageView(2131232751);
                TextView headTitle = holder.getTextView(2131230987);
                TextView percentText = holder.getTextView(2131232756);
                TextView fileNameText = holder.getTextView(2131232628);

                headTitle.setText(content.getTitle());
                final DataFile dataFile = item.getDataFile();
                if (dataFile != null) {
                    fileNameText.setText(dataFile.getFileName());
                }
                // Example: a process of "0.253" gives 25.3, rounded up to "26%".
                float progress = StringUtils.valueOfFloat(content.getProcess()) * 100.0F;
                percentText.setText((int) Math.ceil(progress) + "%");
                loadCover(contentCover, content.getCoverUrl(), 0, PxDpUtils.dp2px(getCurrentActivity(), 167), 2131558512);

                // The overlay appears only for content that is not on the shelf; it catches taps
                // that would otherwise open the content.
                if (content.getIsOnShelf()) {
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                }

                // The bought icon follows "IsOrdered" only when that key is present, and only the
                // exact string "true" shows it.
                if (content.getExtendData() != null && content.getExtendData().containsKey("IsOrdered")) {
                    if ("true".equals(content.getExtendData().get("IsOrdered"))) {
                        ivIsBought.setVisibility(View.VISIBLE);
                    } else {
                        ivIsBought.setVisibility(View.GONE);
                    }
                }

                // show edit tip
                if (this.editMode) {
                    // In edit mode, each row bound inside MainActivity posts LoadingFlag(true) on
                    // EventBus, and the checkbox shows the row's checked state.
                    editSelect.setVisibility(View.VISIBLE);
                    editSelect.setSelected(isChecked("" + item.getObjectId()));
                    if (getActivity() instanceof MainActivity) {
                        EventBus.getDefault().post(new LoadingFlag(true));
                    }
                } else {
                    editSelect.setVisibility(View.GONE);
                    if (getActivity() instanceof MainActivity) {
                        // Outside edit mode, only the last row shows the bottom view, and
                        // LoadingFlag(false) is posted.
                        if (index == list.size() -1) {
                            itemBottom.setVisibility(View.VISIBLE);
                        } else {
                            itemBottom.setVisibility(View.GONE);
                        }
                        EventBus.getDefault().post(new LoadingFlag(false));
                    }
                }

                // Each bind pushes the current selection count and selection map to the
                // MyShelfFragment host.
                if (audioAdapter != null) {
                    audioAdapter.updateSelectAll(selectedMap.size(), list.size());
                    audioAdapter.onExtraData(selectedMap);
                }
                final View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editMode) {
                            editSelect.setSelected(!editSelect.isSelected());
                            setItemSelected(itemObj, editSelect.isSelected());

                            if (getOuter().audioAdapter != null) {
                                getOuter().audioAdapter.updateSelectAll(selectedMap.size(), list.size());
                                getOuter().audioAdapter.onExtraData(selectedMap);
                            }

                        } else {
                            if (content.getIsOnShelf()) {

                                // Without storage read/write permission the request is made first,
                                // and the content opens only from the callback when it is granted.
                                if(!PermissionsUtils.checkReadWriteStoragePermissions(getCurrentActivity())) {
                                    PermissionRequester.requestPermissions(getCurrentActivity(),GlobalState.storagePermissionKey,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1, null, new Consumer<Boolean>() {
                                        @Override
                                        public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) {
                                            // Granted: the player opens with the saved progress
                                            // and data file when there is one, or with the content
                                            // id alone otherwise.
                                            if (aBoolean) {
                                                ReadItem readItem;
                                                if (dataFile != null) {
                                                    readItem = ReadItem.create(3);
                                                    readItem.setLocalId(content.getId());
                                                    readItem.setScore(Double.valueOf(content.getProcess()));
                                                    readItem.setDataFile(dataFile);
                                                } else {
                                                    readItem = ReadItem.create(3);
                                                    readItem.setLocalId(content.getId());
                                                }

                                                VideoBookReadActivity.start(getCurrentActivity(), readItem);
                                            } else {
                                                // Denied: the flag under storagePermissionKey is
                                                // stored as true, and CameraPermissionDialog is
                                                // shown with the value 1.
                                                SPUtils.putBoolean(getCurrentActivity(), GlobalState.storagePermissionKey, true);
                                                new CameraPermissionDialog(getCurrentActivity(), 1).show();
                                            }
                                        }
                                    });
                                } else {
                                    ReadItem readItem;
                                    if (dataFile != null) {
                                        readItem = ReadItem.create(3);
                                        readItem.setLocalId(content.getId());
                                        // The process string becomes the read item's score, for
                                        // example "0.25" gives 0.25.
                                        readItem.setScore(Double.valueOf(content.getProcess()));
                                        readItem.setDataFile(dataFile);
                                    } else {
                                        readItem = ReadItem.create(3);
                                        readItem.setLocalId(content.getId());
                                    }

                                    VideoBookReadActivity.start(getCurrentActivity(), readItem);
                                }
                            } else {
                                refreshLayout.performClick();
                            }
                        }
                    }
                };

                root.setOnClickListener(clickListener);
                editSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        root.performClick();
                    }
                });

                // In edit mode the overlay toggles selection like the row does, so rows not on the
                // shelf can still be selected for deletion.
                refreshLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editMode) {
                            editSelect.setSelected(!editSelect.isSelected());
                            setItemSelected(itemObj, editSelect.isSelected());

                            if (getOuter().audioAdapter != null) {
                                getOuter().audioAdapter.updateSelectAll(selectedMap.size(), list.size());
                                getOuter().audioAdapter.onExtraData(selectedMap);
                            }
                        } else {
                            Dialog dialog = new SimpleDialog(getBaseActivity());
                            if (!dialog.isShowing()) {
                                dialog.show();
                            }
                        }
                    }
                });
                return;
            }

            // Book rows (104 and 156) start here; a local file gets the local tag, and both kinds
            // load their cover at 105dp.
            final View root = holder.getView(2131231619);
            final ImageView contentCover = holder.getImageView(2131231637);
            ImageView finishImg = holder.getImageView(2131232465);
            TextView headTip = holder.getTextView(2131232650);
            TextView headTitle = holder.getTextView(2131232622);
            TextView downFormat = holder.getTextView(2131232651);
            TextView headPb = holder.getTextView(2131232628);
            TextView percentText = holder.getTextView(2131230916);
            TextView tvLocalTag = holder.getTextView(2131231806);

            if (item.isLocal()) {
                tvLocalTag.setVisibility(View.VISIBLE);
                loadCover(contentCover, content.getCoverUrl(), 0, PxDpUtils.dp2px(BaseBookListFragment.this.getContext(), 105), galronor.netsdk.R.mipmap.ic_default);
            } else {
                loadCover(contentCover, content.getCoverUrl(), 0, PxDpUtils.dp2px(BaseBookListFragment.this.getContext(), 105), galronor.netsdk.R.mipmap.ic_default);
                tvLocalTag.setVisibility(View.GONE);
            }

            if (content.getExtendData() != null && content.getExtendData().containsKey("IsOrdered")) {
                if ("true".equals(content.getExtendData().get("IsOrdered"))) {
                    ivIsBought.setVisibility(View.VISIBLE);
                } else {
                    ivIsBought.setVisibility(View.GONE);
                }
            }

            headTitle.setText(content.getTitle());
            downFormat.setVisibility(View.VISIBLE);
            headTip.setVisibility(View.GONE);

            // The same rounding up as the video rows: a process of "0.5" gives 50.
            int percent = (int) Math.ceil(StringUtils.valueOfFloat(content.getProcess()) * 100);

            // Type 156 shows its data file name in headPb and the percentage in its own view.
            // Other books show the percentage in headPb and hide the separate view.
            if (item.getObjectType() == 156) {

                if (item.getDataFile()!= null) {
                    headPb.setText(item.getDataFile().getFileName());
                }
                finishImg.setVisibility(View.VISIBLE);
                percentText.setText(percent + "%");
                percentText.setVisibility(View.VISIBLE);
            } else {
                finishImg.setVisibility(View.GONE);
                headPb.setText(percent + "%");
                percentText.setVisibility(View.GONE);
            }


            // The format label starts hidden. Each matching check shows it, and a later match
            // overwrites an earlier one.
            downFormat.setVisibility(View.GONE);
            if (FileTypeUtils.isPdf(content.getDefaultFileExtension())) {
                downFormat.setText("PDF");
                downFormat.setVisibility(View.VISIBLE);
            }

            if (FileTypeUtils.isEpub(content.getDefaultFileExtension())) {
                downFormat.setText("EPUB");
                downFormat.setVisibility(View.VISIBLE);
            }

            if (FileTypeUtils.isTxt(content.getDefaultFileExtension())) {
                downFormat.setText("TXT");
                downFormat.setVisibility(View.VISIBLE);
            }

            if (content.getIsOnShelf()) {
                refreshLayout.setVisibility(View.GONE);
            } else {
                refreshLayout.setVisibility(View.VISIBLE);
            }


            // show edit tip
            if (this.editMode) {
                editSelect.setVisibility(View.VISIBLE);
                // Local rows are checked by file path and server rows by object id.
                // deleteLocalItems relies on these same keys when it deletes by path.
                if (item.isLocal()) {
                    editSelect.setSelected(isChecked(item.getPath()));
                } else {
                    editSelect.setSelected(isChecked(item.getObjectId() + ""));
                }
                if (getActivity() instanceof MainActivity) {
                    itemBottom.setVisibility(View.GONE);
                    EventBus.getDefault().post(new LoadingFlag(true));
                }
            } else {
                editSelect.setVisibility(View.GONE);
                if (getActivity() instanceof MainActivity) {
                    if (index == list.size() -1) {
                        itemBottom.setVisibility(View.VISIBLE);
                    } else {
                        itemBottom.setVisibility(View.GONE);
                    }
                    EventBus.getDefault().post(new LoadingFlag(false));
                }
            }
            final ImageView finalEditSelect = editSelect;
            if (audioAdapter != null) {
                audioAdapter.updateSelectAll(selectedMap.size(), list.size());
                audioAdapter.onExtraData(selectedMap);
            }
            final View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editMode) {
                        finalEditSelect.setSelected(!finalEditSelect.isSelected());
                        setItemSelected(itemObj, finalEditSelect.isSelected());

                        if (getOuter().audioAdapter != null) {
                            getOuter().audioAdapter.updateSelectAll(selectedMap.size(), list.size());
                            getOuter().audioAdapter.onExtraData(selectedMap);
                        }
                    } else {
                        if (content.getIsOnShelf()) {

                            if(!PermissionsUtils.checkReadWriteStoragePermissions(getCurrentActivity())) {
                                PermissionRequester.requestPermissions(getCurrentActivity(),GlobalState.storagePermissionKey,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1, null, new Consumer<Boolean>() {
                                    @Override
                                    public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) {
                                        if (aBoolean) {
                                            // After permission is granted, type 156 opens
                                            // AudioBookPlayerActivity with ReadItem.create(10).
                                            // Local files open only if the path still exists;
                                            // other content goes to ContentOpener.openContent with
                                            // the value 9.
                                            if (content.getObjectType() == 156) {
                                                DataFile dataFile1 = item.getDataFile();
                                                ReadItem readItem;
                                                if (dataFile1 != null) {
                                                    readItem = ReadItem.create(10);
                                                    readItem.setLocalId(content.getId());
                                                    readItem.setScore(Double.valueOf(content.getProcess()));
                                                    readItem.setDataFile(dataFile1);
                                                } else {
                                                    readItem = ReadItem.create(10);
                                                    readItem.setLocalId(content.getId());
                                                }
                                                AudioBookPlayerActivity.start(getCurrentActivity(), readItem);
                                            } else if (item.isLocal()) {
                                                // A local file that has been removed from storage
                                                // shows a long toast instead of opening.
                                                if (new File(item.getPath()).exists()) {
                                                    ContentOpener.openRelatedObject(getBaseActivity(), item);
                                                } else {
                                                    Toast.makeText(getCurrentActivity(), "资源不存在，请重新导入该资源！", Toast.LENGTH_LONG).show();
                                                }
                                            } else {
                                                ContentOpener.openContent(getBaseActivity(), content, 9, false, false, "");
                                            }
                                        } else {
                                            SPUtils.putBoolean(getCurrentActivity(), GlobalState.storagePermissionKey, true);
                                            new CameraPermissionDialog(getCurrentActivity(), 1).show();
                                        }
                                    }
                                });
                            } else if (content.getObjectType() == 156) {
                                // With permission already held, the same three-way choice runs
                                // directly: audio player for type 156, then local file, then
                                // server content.
                                DataFile dataFile = item.getDataFile();
                                ReadItem readItem;
                                if (dataFile != null) {
                                    readItem = ReadItem.create(10);
                                    readItem.setLocalId(content.getId());
                                    readItem.setScore(Double.valueOf(content.getProcess()));
                                    readItem.setDataFile(dataFile);
                                } else {
                                    readItem = ReadItem.create(10);
                                    readItem.setLocalId(content.getId());
                                }
                                AudioBookPlayerActivity.start(getCurrentActivity(), readItem);
                            } else if (item.isLocal()) {
                                if (new File(item.getPath()).exists()) {
                                    ContentOpener.openRelatedObject(getBaseActivity(), item);
                                } else {
                                    Toast.makeText(getCurrentActivity(), "资源不存在，请重新导入该资源！", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                ContentOpener.openContent(getBaseActivity(), content, 9, false, false, "");
                            }
                        } else {
                            refreshLayout.performClick();
                        }
                    }
                }
            };


            root.setOnClickListener(clickListener);
            // A long press outside edit mode switches the list into edit mode.
            root.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long press presses the host's editText only when not already in edit
                    // mode and when the host and its editText exist.
                    if (!editMode && getOuter().audioAdapter != null && getOuter().audioAdapter.editText != null) {
                        getOuter().audioAdapter.editText.performClick();
                    }

                    // Returning false leaves the long press unconsumed, so the framework still
                    // delivers the normal click when the finger lifts.
                    return false;
                }
            });
            editSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    root.performClick();
                }
            });

            // In edit mode the overlay toggles selection like the row does; outside edit mode it
            // shows a SimpleDialog.
            refreshLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editMode) {
                        finalEditSelect.setSelected(!finalEditSelect.isSelected());
                        setItemSelected(itemObj, finalEditSelect.isSelected());

                        if (getOuter().audioAdapter != null) {
                            getOuter().audioAdapter.updateSelectAll(selectedMap.size(), list.size());
                            getOuter().audioAdapter.onExtraData(selectedMap);
                        }
                    } else {
                        Dialog dialog = new SimpleDialog(getBaseActivity());
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                }
            });
        }

        /**
         * 外部类实例
         */
        final BaseBookListFragment getOuter() {
            return BaseBookListFragment.this;
        }
    }


    /**
     * Binds one row per date. Each row holds a horizontal list of that date's objects, drawn by a
     * GridContentAdapter.
     */
    class ContentGroupAdapter extends EditAdapter {

        public ContentGroupAdapter(Context context, List<Object> mData) {
            super(context, mData);
        }

        @Override
        public void reset() {
            super.reset();
            // As in the other adapters, reset passes the selected keys to deleteItems.
            BaseBookListFragment.this.deleteItems(getSelectedKeys());
        }

        @Override
        public int getLayoutId(int viewType) {
            // Every row uses the same layout, so no view type is needed.
            return 2131427661;
        }

        @Override
        public void convert(VH holder, Object s, int position) {
            int pos = holder.getLayoutPosition();
            if (pos < 0) {
                pos = holder.getAdapterPosition();
            }

            // Each RelatedItem carries a date and the list of objects for that date.
            final RelatedItem item = (RelatedItem) list.get(pos);
            final List<RelatedObject> contents = item.getRelatedObjects();
            TextView tvDate = (TextView) holder.getView(2131232601);

            RecyclerView courseRecyclerView = (RecyclerView) holder.getView(2131232252);

            tvDate.setText(item.getDate());

            // Items of one date are shown in a horizontal list.
            List<Object> gridData = new ArrayList<>();

            gridData.addAll(contents);
            // A new GridContentAdapter and LinearLayoutManager are created on every bind, each
            // over a fresh copy of this date's objects.
            GridContentAdapter ga = BaseBookListFragment.this.new GridContentAdapter(getCurrentActivityNotEmpt(), gridData);
            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getCurrentActivity());

            gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            courseRecyclerView.setLayoutManager(gridLayoutManager);
            courseRecyclerView.setAdapter(ga);

        }
    }

}
