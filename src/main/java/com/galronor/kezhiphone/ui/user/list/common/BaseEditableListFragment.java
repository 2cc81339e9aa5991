/*
 * Base fragment for the user's editable lists (history, favorites, messages, downloads, comments,
 * notes, bookmarks). It shows them in a pull-to-refresh list with an edit mode, select-all, a
 * filter dialog and batch deletion. Subclasses supply the adapter, clearData and performAction,
 * and set listType, which picks both the delete request and the empty-state layout. onViewCreated
 * runs initView, which binds the views, attaches the adapter, shows the loading overlay, loads
 * organizations and calls reload. Deletion runs from deleteByIds through deleteItems, which calls
 * the server or local download store in the background, cleans up local records, then leaves edit
 * mode and refreshes once the list is empty.
 */
package com.galronor.kezhiphone.ui.user.list.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.artifex.mupdf.fitz.R;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.base.events.LoadingFlag;
import com.galronor.kezhiphone.db.manager.ReadBookmarkManager;
import com.galronor.kezhiphone.db.manager.ReadHistoryManager;
import com.galronor.kezhiphone.db.manager.UserNoteDataManager;
import com.galronor.kezhiphone.module.bean.CategoryFactory;
import com.galronor.kezhiphone.ui.user.dialog.ConfirmDialog;
import com.galronor.kezhiphone.ui.user.dialog.FilterDialog;
import com.galronor.kezhiphone.ui.user.list.CategoryActivity;
import com.galronor.kezhiphone.utils.LogUtils;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.BaseActivity;
import hc.library.common.base.LoadStatusFragment;
import hc.library.common.utils.DialogUtils;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.Bookmark;
import galronor.netsdk.model.Comment;
import galronor.netsdk.model.Favorite;
import galronor.netsdk.model.History;
import galronor.netsdk.model.Message;
import galronor.netsdk.model.Notebook;
import galronor.netsdk.model.Organization;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses must implement getAdapter, clearData, performAction and the PullLoadMoreListener
 * callbacks. getAdapter is called again at nearly every step, and edit and selection state is read
 * back from whatever it returns.
 */
public abstract class BaseEditableListFragment extends LoadStatusFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener, View.OnClickListener {
    /**
     * Created on first use in showFilterDialog and reused for later shows.
     */
    public FilterDialog filterDialog;
    protected LinearLayout webviewLayout;
    protected ConstraintLayout headerContainer;//头部排序页面
    protected ImageView headerIcon;
    protected ConstraintLayout toolbarContainer;
    protected ConstraintLayout bottomLayout;//底部页面
    protected PullLoadMoreRecyclerView recyclerView;
    protected RelativeLayout editPanel;
    protected RelativeLayout emptyView;//摸空页面
    protected LinearLayout noDataLayout;
    protected LinearLayout loginTipLayout;
    protected RelativeLayout loadingLayout;
    /**
     * May be null; it is supplied through setEditButton. updateEditMode does nothing while it is
     * null, and the other users check for null.
     */
    protected TextView editButton;
    protected ImageView loadingImage;//缓冲页面
    protected DownloadManager downloadManager;
    /**
     * Chooses the delete call in deleteItems: 1 history, 2 favorites, 3 downloads, 4 messages, 5
     * bookmarks, 16 comments, 17 and 19 notebooks, 18 history type 12. It also chooses the
     * empty-state layout (18 and 19) and the clear-all button (17).
     */
    protected int listType;
    protected LinearLayout editToolbar;
    protected TextView moveText;
    protected TextView selectAllText;
    protected TextView clearAllText;
    protected TextView batchActionText;
    protected int currentPage = 1;
    /**
     * Only read in deleteItems for list type 2. Values 1, 201 and 202 send a favorite delete; any
     * other value leaves the response null, which shows the failure toast.
     */
    protected int favoriteType = 1;
    /**
     * For list type 7, confirming the filter dialog does not refresh while this is empty.
     */
    protected String keyword = "";
    /**
     * The three filter maps are keyed by id string. Their setters replace the contents in place,
     * so the same map instances are handed back to the filter dialog for restoring selections.
     */
    protected HashMap<String, Object> organizationMap = new HashMap<>();
    protected HashMap<String, Object> typeMap = new HashMap<>();
    protected HashMap<String, Object> filterMap = new HashMap<>();
    protected View bottomBar;
    protected View topBar;
    protected TextView sortByDateText;
    protected TextView sortByNameText;
    protected TextView sortByTypeText;
    protected TextView sortBySizeText;
    protected TextView categoryText;
    protected TextView filterText;
    protected TextView titleText;
    protected TextView subtitleText;
    protected ImageView actionIcon;
    //组织编号
    protected long lastOrgId;
    /**
     * Tracks the select-all toggle; its value decides the label, 全选 or 反选.
     */
    private boolean allSelected = false;

    public BaseEditableListFragment() {
        new HashMap<>();
    }

    /**
     * The same layout serves every subclass; views that a subclass has no use for stay in it.
     */
    @Override protected int setContentViewId() {
        return R.layout.fragment_resource_function;
    }

    @Override protected void onReloadClicked(View view) {
        reload();
    }

    @Override public void onResume() {
        super.onResume();
    }

    /**
     * initView runs after super so that the base class has finished its own view setup first.
     */
    @Override public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        initView(v);
    }

    /**
     * The order matters. The adapter is set before reload because reload and updateEditMode call
     * getAdapter. Organizations load before the filter is applied and before the first refresh.
     */
    protected void initView(View v) {
        //buttons
        LinearLayout rootLayout = (LinearLayout) v.findViewById(2131230754);
        topBar = v.findViewById(R.id.toolbar_container);
        bottomBar = v.findViewById(R.id.toolbar_layout);
        RelativeLayout sortByDateLayout = (RelativeLayout) v.findViewById(R.id.sortByDateLayout);
        sortByDateText = (TextView) v.findViewById(R.id.sortByDateText);

        sortByNameText = (TextView) v.findViewById(R.id.sortByNameText);
        sortByTypeText = (TextView) v.findViewById(R.id.sortByTypeText);
        RelativeLayout sortBySizeLayout = (RelativeLayout) v.findViewById(R.id.sortBySizeLayout);
        sortBySizeText = (TextView) v.findViewById(R.id.sortBySizeText);
        categoryText = (TextView) v.findViewById(R.id.categoryText);
        TextView categoryLabel = (TextView) v.findViewById(2131231420);
        filterText = (TextView) v.findViewById(R.id.filterText);
        webviewLayout = (LinearLayout) v.findViewById(R.id.webviewLL);
        headerContainer = (ConstraintLayout) v.findViewById(R.id.headerContainer);
        toolbarContainer = (ConstraintLayout) v.findViewById(R.id.content_scrolling_edit_toolbar);
        bottomLayout = (ConstraintLayout) v.findViewById(R.id.cl_container);
        headerIcon = (ImageView) v.findViewById(R.id.headerIcon);
        ImageView bottomToolbar = (ImageView) v.findViewById(R.id.leftSideIcon);
        ImageView mainBottom = (ImageView) v.findViewById(R.id.homeLeftIcon);
        TextView tvZipAll = (TextView) v.findViewById(R.id.tvZipAll);
        RelativeLayout mDragCardUnreadTop = (RelativeLayout) v.findViewById(R.id.tvZipText);
        recyclerView = (PullLoadMoreRecyclerView) v.findViewById(R.id.rv_recycler_view);
        // Pull-to-refresh and load-more go to this fragment's onRefresh and onLoadMore.
        recyclerView.setOnPullLoadMoreListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        emptyView = (RelativeLayout) v.findViewById(R.id.emptyView);
        noDataLayout = (LinearLayout) v.findViewById(R.id.noData);
        loginTipLayout = (LinearLayout) v.findViewById(R.id.llLoginTip);
        titleText = (TextView) v.findViewById(R.id.tvEmptyViewTitle);
        subtitleText = (TextView) v.findViewById(R.id.tvEmptyViewText);
        actionIcon = (ImageView) v.findViewById(R.id.mainCameraIcon);
        loadingLayout = (RelativeLayout) v.findViewById(R.id.loadingRL);
        LinearLayout loadingView = (LinearLayout) v.findViewById(galronor.netsdk.R.id.loadingLL);//缓冲页面
        loadingImage = (ImageView) v.findViewById(galronor.netsdk.R.id.loading_img);
        editPanel = (RelativeLayout) v.findViewById(R.id.rlEdit);
        editToolbar = (LinearLayout) v.findViewById(R.id.llEdit);

        moveText = (TextView) v.findViewById(R.id.tvMove);
        selectAllText = (TextView) v.findViewById(R.id.tvSelect);
        batchActionText = (TextView) v.findViewById(R.id.tvDelete);
        clearAllText = (TextView) v.findViewById(R.id.tvClear);
        sortByDateText.setOnClickListener(this);
        sortByNameText.setOnClickListener(this);
        sortByTypeText.setOnClickListener(this);
        sortBySizeText.setOnClickListener(this);
        categoryText.setOnClickListener(this);
        filterText.setOnClickListener(this);
        clearAllText.setOnClickListener(this);
        moveText.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        batchActionText.setOnClickListener(this);
        // The edit button may have been handed in before the view existed. Otherwise setEditButton
        // registers the listener later.
        if (editButton != null) {
            editButton.setOnClickListener(this);
        }
        recyclerView.setAdapter(getAdapter());
        recyclerView.setLinearLayout();
        // The loading overlay stays up until updateEmptyState hides it after a load completes.
        showLoadingView();
        loadOrganizations();
        applyFilter();
        reload();
    }

    /**
     * values is a comma-separated id list, for example "4,9". The loading dialog is shown here and
     * cancelled in onPostExecute, which runs on the UI thread.
     */
    private void deleteItems(String values, int deleteType) {
        DialogUtils.showLoading();
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<BaseResponse>() {
            @Override
            public BaseResponse doInBackground() {
                BaseResponse response = null;
                // A listType with no case leaves response null, so the failure toast is shown.
                switch (listType) {

                    case 1:
                        response = History.delete(null, values, 0, "false", null);
                        break;
                    case 2:
                        switch (favoriteType) {
                            case 202:
                            case 1:
                            case 201:
                                response = Favorite.delete(null, values, 1, null);
                                break;
                        }
                        break;
                    case 4:
                        response = Message.delete(null, values, null);
                        break;
                    case 3:
                        // Downloads are removed locally rather than through a server call. An
                        // empty values string leaves response null and leads to the failure toast.
                        if (getAdapter() != null) {
                            if (values.length() > 0) {
                                response = deleteDownloadTasks(values, deleteType);
                            }
                        }
                        break;
                    case 16:
                        response = Comment.del(null, values, null);
                        break;
                    case 17:
                        response = Notebook.delete(null, values, "1", null);
                        break;
                    case 19:
                        response = Notebook.delete(null, values, "2", null);
                        break;
                    case 18:
                        response = History.delete(null, values, 12, "false", null);
                        break;
                    case 5:
                        response = Bookmark.delete(null, values, 2, null, null);
                        break;
                }
                return response;
            }

            @Override
            public void onPostExecute(BaseResponse baseResponse) {
                DialogUtils.cancel();
                // There are three outcomes. A null response shows a generic failure toast. An
                // unsuccessful response shows the server's Description. A successful one cleans up
                // local data and the list.
                if (baseResponse != null) {
                    if (baseResponse.isSuccess()) {
                        // Bookmarks and notes also live in local tables, so those rows are removed
                        // to match the server. Bookmarks are removed only within the currently
                        // selected category.
                        switch (listType) {
                            case 5:
                                ReadBookmarkManager.Instance.deleteByObjectIds(GlobalState.selectedCategoryId, values);
                                break;
                            case 17:
                                UserNoteDataManager.Instance.deleteByIds(values);
                                break;
                            default:
                                break;
                        }
                        ToastUtil.showShortToast(getCurrentActivity(), "删除成功");
                        //update items,make it out of edit mode
                        if (getAdapter() != null) {
                            // removeSelected comes first so that updateEditMode sees the remaining
                            // data. If items remain, the visible edit toolbar makes it switch back
                            // to normal mode. If none remain, it forces normal mode.
                            getAdapter().removeSelected();
                            updateEditMode();
                            // After the last visible item is deleted, a refresh fetches any
                            // further items or shows the empty view.
                            if (getAdapter().getItemCount() <= 0) {
                                //reload the list
                                onRefresh();
                            }
                        }
                    } else {
                        ToastUtil.showShortToast(getCurrentActivity(), baseResponse.Description);
                    }
                } else {
                    ToastUtil.showShortToast(getCurrentActivity(), "删除失败");
                }
            }
        });
    }

    /**
     * 删除下载信息
     */
    private BaseResponse deleteDownloadTasks(String values, int deleteType) {
        // For example, "5,7" becomes ["5","7"], and a single id is wrapped in a one-element array.
        // An empty entry is treated as id 0. A non-numeric entry makes Long.valueOf throw
        // NumberFormatException on the background thread.
        String ids[];
        BaseResponse response = new BaseResponse();
        // The download manager is fetched once and then kept in the field.
        if (downloadManager == null) {
            downloadManager = DownloadService.getDownloadManager();
        }
        if (values.contains(",")) {
            ids = values.split(",");
        } else {
            ids = new String[]{values};
        }
        for (int i = 0; i < ids.length; i++) {
            Long id = Long.valueOf(StringUtils.isEmpty(ids[i]) ? "0" : ids[i]);
            // Each download task is removed along with the reading history kept under the same id.
            downloadManager.removeTask(id, true);
            ReadHistoryManager.Instance.deleteByObjectId(id);
            // Success is set inside the loop without checking the removal, so any non-empty id
            // list reports success.
            response.setSuccess(true);
            LogUtils.info("ResourceFunctionFragment", "delteDownload: " + (downloadManager.getDownloadInfo(id) == null));
        }
        return response;
    }


    /**
     * The adapter is emptied only when the selected category differs from the one seen at the
     * previous reload. On the first call lastOrgId is still 0, so items are cleared unless the
     * selected id is 0. updateEditMode runs before the refresh to leave or normalize edit mode.
     */
    public void reload() {
        clearData();
        updateEditMode();
        if (lastOrgId != GlobalState.selectedCategoryId) {
            getAdapter().removeAllItems();
        }
        lastOrgId = GlobalState.selectedCategoryId;
        onRefresh();
    }

    /**
     * Entries are copied into the existing map, so the caller's map can change afterwards without
     * affecting this one.
     */
    public void setFilterMap(HashMap<String, Object> map) {
        filterMap.clear();
        filterMap.putAll(map);
    }

    /**
     * Syncs the toggle with the adapter's selection. For example, 3 of 3 selected shows 反选 and
     * marks the label selected, while 2 of 3 shows 全选. Note that 0 of 0 also counts as all
     * selected.
     */
    public void updateSelectAll(int selectedSize, int totalSize) {
        if (selectedSize == totalSize) {
            allSelected = true;
            selectAllText.setText("反选");
            selectAllText.setSelected(true);
        } else {
            allSelected = false;
            selectAllText.setText("全选");
            selectAllText.setSelected(false);
        }
    }

    /**
     * Flips the flag and applies it to every item through the adapter. Unlike updateSelectAll, it
     * changes only the text, not the label's selected state.
     */
    public void toggleSelectAll() {
        if (getAdapter() != null) {
            if (allSelected == false) {
                allSelected = true;
                selectAllText.setText("反选");
                getAdapter().selectAll(allSelected);
            } else {
                allSelected = false;
                selectAllText.setText("全选");
                getAdapter().selectAll(allSelected);
            }
        }
    }

    /**
     * The title is mapped to a noun used in the "nothing selected" toast; titles not listed give
     * an empty noun. On confirmation the loading dialog is cancelled, the adapter is reset and the
     * dialog is closed. getAdapter must not be null here.
     */
    public void confirmDelete(String title) {
        String type = "";
        if ("书签内容".equals(title)) {
            type = "书签";
        } else if ("我的评论".equals(title)) {
            type = "评论";
        } else if ("想法内容".equals(title)) {
            type = "想法";
        }
        if (getAdapter().selectedMap.size() == 0) {
            Toast.makeText(getContext(), "请选择要删除的" + type + "！", Toast.LENGTH_SHORT).show();
        } else {
            final ConfirmDialog dialog = new ConfirmDialog(getCurrentActivityNotEmpt(), "您是否删除该" + title);
            dialog.show();
            dialog.setOnSuccessListener(new ConfirmDialog.OnSuccessListener() {
                @Override public void onSuccessChange() {
                    DialogUtils.cancel();
                    getAdapter().reset();
                    dialog.dismiss();
                }
            });
        }

    }

    /**
     * The batch button is enabled and highlighted only while at least one item is selected.
     */
    public void updateBatchButtons(HashMap<String, Object> values) {
        batchActionText.setEnabled(!values.isEmpty());
        batchActionText.setSelected(!values.isEmpty());
    }

    /**
     * make it in edit mode or normal mode
     */
    public void updateEditMode() {
        // Both the edit button and the edit toolbar must exist; without them edit mode is never
        // touched.
        if (editButton == null || editToolbar == null) return;
        clearAllText.setVisibility(View.GONE);
        // With no data, normal mode is forced no matter what the current state is, and only list
        // type 17 shows the clear-all button.
        if (getAdapter().getData() == null || getAdapter().getData().isEmpty()) {
            editButton.setText("编辑");
            getAdapter().setEditMode(false);
            editToolbar.setVisibility(View.GONE);
            getAdapter().clearSelection();
            if (listType == 17) {
                clearAllText.setVisibility(View.VISIBLE);
            }
            if (editPanel != null) {
                editPanel.setVisibility(View.GONE);
            }
            return;
        }
        // Edit mode is inferred from the toolbar's visibility and captured before the views
        // change, so the adapter receives the opposite of the old state.
        boolean isEdit = (editToolbar.getVisibility() == View.VISIBLE);

        if (editToolbar.getVisibility() == View.VISIBLE) {
            editToolbar.setVisibility(View.GONE);
            selectAllText.setVisibility(View.GONE);
            moveText.setVisibility(View.GONE);
            if (editButton != null) {
                editButton.setText("编辑");
            }
            if (listType == 17) {
                clearAllText.setVisibility(View.VISIBLE);
            }
            if (editPanel != null) {
                editPanel.setVisibility(View.GONE);
            }
        } else {
            clearAllText.setVisibility(View.GONE);
            editToolbar.setVisibility(View.VISIBLE);
            // Messages (type 4) show the move label without its icon, with 15dp of right padding,
            // and also show the batch action.
            if (listType == 4) {
                moveText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                moveText.setPadding(0, 0, PxDpUtils.dipToPx(getContext(), 15.0F), 0);
                batchActionText.setVisibility(View.VISIBLE);
            }
            selectAllText.setVisibility(View.VISIBLE);
            moveText.setVisibility(View.VISIBLE);
            if (editButton != null) {
                editButton.setText("取消");
            }
            if (editPanel != null) {
                editPanel.setVisibility(View.VISIBLE);
            }
        }
        // Every toggle also clears the selection, so entering or leaving edit mode starts with
        // nothing selected.
        getAdapter().setEditMode(!isEdit);
        getAdapter().clearSelection();
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setTypeMap(HashMap<String, Object> map) {
        typeMap.clear();
        typeMap.putAll(map);
    }

    /**
     * Many callers use the result without a null check (reload, updateEditMode, confirmDelete,
     * onClick paths), so it must be available from initView onward.
     */
    public abstract EditAdapter getAdapter();

    public abstract void clearData();

    /**
     * Receives the codes sent by onClick: 1 move, 2 edit button, 3 select-all, 4 delete.
     */
    public abstract void performAction(int type);

    public void setOrganizationMap(HashMap<String, Object> map) {
        organizationMap.clear();
        organizationMap.putAll(map);
    }

    /**
     * The listener is registered at once, so this works whether it is called before or after
     * initView.
     */
    public void setEditButton(TextView editButton) {
        this.editButton = editButton;
        editButton.setOnClickListener(this);
    }

    /**
     * The edit button's id comes from a different R class than the other views. Views without a
     * case here, such as the sort labels and clearAllText, do nothing in this switch.
     */
    @Override public void onClick(View view) {
        switch (view.getId()) {
            case galronor.netsdk.R.id.tvEdit:
                performAction(2);
                break;
            case R.id.categoryText:
                CategoryActivity.start(getCurrentActivity());
                break;

            case R.id.tvMove:
                performAction(1);
                break;
            case R.id.tvSelect:
                performAction(3);
                break;
            case R.id.filterText:
                showFilterDialog();
                break;
            case R.id.tvDelete:
                performAction(4);
                break;

        }
    }

    /**
     * Call this after a load finishes. It ends the pull or load-more spinner, hides the loading
     * overlay, then shows either the list or the empty view depending on the item count.
     */
    public void updateEmptyState() {
        showSuccess();
        recyclerView.setPullLoadMoreCompleted();
        if (getAdapter() != null) {
            LogUtils.info("ResourceFunctionFragment", "showEmptyView: " + getAdapter().getItemCount());
            loadingLayout.setVisibility(View.GONE);
            if (getAdapter().getItemCount() > 0) {
                if (editButton != null) {
                    editButton.setVisibility(View.VISIBLE);
                }
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                if (editButton != null) {
                    editButton.setVisibility(View.GONE);
                }
                recyclerView.setVisibility(View.GONE);
                editToolbar.setVisibility(View.GONE);

                // Types 18 and 19 show the login tip instead of the no-data message, and post
                // LoadingFlag(false) on the default EventBus.
                if (listType == 18 || listType == 19) {
                    noDataLayout.setVisibility(View.GONE);
                    loginTipLayout.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new LoadingFlag(false));
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    loginTipLayout.setVisibility(View.GONE);
                }
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * On each show, the stored selections are restored and a new confirm listener replaces the
     * previous one. On confirm, the three maps are copied, the key strings are rebuilt and the
     * list is refreshed.
     */
    public void showFilterDialog() {
        if (filterDialog == null) {
            filterDialog = new FilterDialog((BaseActivity) getCurrentActivity());
        }
        filterDialog.restoreSelections(organizationMap, typeMap, filterMap);
        filterDialog.setOnFilterConfirmListener(new FilterDialog.OnFilterConfirmListener() {
            @Override
            public void onConfirm(HashMap<String, Object> organizations, HashMap<String, Object> types, HashMap<String, Object> categories) {
                setOrganizationMap(organizations);
                setTypeMap(types);
                setFilterMap(categories);
                buildOrganizationKeys(organizations);
                buildCategoryKeys(categories);
                // List type 7 with an empty keyword only stores the filter; the list is not
                // refreshed.
                if (listType == 7 && StringUtils.isEmpty(keyword)) {
                    return;
                }
                onRefresh();
            }
        });
        filterDialog.setFilterType(listType);
        filterDialog.show();
    }

    /**
     * Marks the load status as successful so the content area is visible, then starts the loading
     * animation over it.
     */
    public void showLoadingView() {
        showSuccess();
        startAnimation(loadingImage);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    protected void applyFilter() {
        buildCategoryKeys(filterMap);
    }

    /**
     * Joins the keys with a trailing comma and skips "0". For example, {"0","3","5"} gives "3,5,"
     * or "5,3,", because HashSet order is not defined. A null or empty map gives an empty string.
     */
    public void buildCategoryKeys(HashMap<String, Object> categoriesMap) {
        StringBuilder sb = new StringBuilder("");
        Set<String> keys = new HashSet<>();
        if (categoriesMap != null && !categoriesMap.isEmpty()) {
            keys.addAll(categoriesMap.keySet());
        }
        for (String id : keys) {
            if ("0".equals(id)) continue;
            sb.append(id);
            sb.append(",");
        }
        String ids = sb.toString();
    }

    /**
     * loading organization map
     */
    protected void loadOrganizations() {
        // Every category from CategoryFactory is cast to Organization and stored by its id as a
        // string. A repeated id overwrites the earlier entry.
        for (int i = 0; i < CategoryFactory.loadCategories().size(); i++) {
            Organization organization = (Organization) CategoryFactory.loadCategories().get(i);
            organizationMap.put(organization.getId() + "", organization);
        }
        buildOrganizationKeys(organizationMap);
    }

    public void buildOrganizationKeys(HashMap<String, Object> organizationsMap) {
        StringBuilder sb = new StringBuilder("");
        Set<String> keys = new HashSet<>();
        if (organizationsMap != null && !organizationsMap.isEmpty()) {
            keys.addAll(organizationsMap.keySet());
        }
        for (String id : keys) {
            if ("0".equals(id)) continue;
            sb.append(id);
            sb.append(",");
        }
        String ids = sb.toString();
    }

    /**
     * For example, {"4","9"} builds "4,9,", and the trailing comma is dropped to give "4,9". A
     * null or empty set sends no request. deleteType -1 is passed as is.
     */
    public void deleteByIds(Set<String> idSet) {
        if (idSet != null && idSet.size() > 0) {
            StringBuilder result = new StringBuilder();
            for (String id : idSet) {
                result.append(id);
                result.append(",");
            }
            deleteItems(result.substring(0, result.length() - 1), -1);
        }
    }
}
