/*
 * Shows downloaded or in-progress resources in a grid, with keyword search, pull to refresh, an
 * edit mode for picking items and deleting them. A subclass fetches pages in loadData and hands
 * them to showData, which replaces or appends adapter items by pageIndex and then switches between
 * the list and the empty view. ResourceAdapter binds each row from downloadedMode: read progress
 * from ReadHistoryManager, or live download progress whose finish reloads the list. Deletion
 * starts in the owning ResourceTabFragment, reaches deleteSelected through the adapter's reset,
 * runs off the UI thread, then reports back to that fragment.
 */
package com.galronor.kezhiphone.ui.user.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.lzy.okserver.listener.DownloadListener;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.db.manager.ReadHistoryManager;
import com.galronor.kezhiphone.ui.user.list.common.EditAdapter;
import com.galronor.kezhiphone.utils.ContentReader;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.AbstractFragment;
import hc.library.common.base.BaseFragment;
import hc.library.common.utils.DialogUtils;
import hc.library.common.utils.KeyboardUtil;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.progress.AutoRefreshProgressBar;
import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.R;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.RelatedObject;

public abstract class ResourceListFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener,View.OnClickListener {

    public EditText searchInput;
    private ImageView searchButton;
    protected PullLoadMoreRecyclerView recyclerView;
    private RelativeLayout loadingLayout;
    private RelativeLayout emptyLayout;
    private ImageView loadingImage;
    protected RelativeLayout searchLayout;
    private ImageView clearButton;

    /**
     * Never read in this class; showData works on its own parameter of the same name.
     */
    protected ArrayList<Object> items = new ArrayList<>();
    /**
     * Starts at 1; showData treats page 1 as a fresh list and any other page as one to append.
     */
    protected int pageIndex=1;
    protected int pageSize=10;
    /**
     * Category id seen at the last refreshSource call, used to clear the list when
     * GlobalState.selectedCategoryId changes.
     */
    protected long lastSourceId;
    private ResourceAdapter adapter;
    /**
     * Picks between the read-progress row and the live-download row in ResourceAdapter.convert,
     * and whether a tap opens the content.
     */
    private boolean downloadedMode;
    /**
     * Owning tab fragment; it gets selection counts on every bind and tap, and is told to leave
     * edit mode after a delete succeeds.
     */
    private ResourceTabFragment selectionListener;
    protected TextView actionText;
    /**
     * Fetched lazily in deleteDownloads when no subclass has set it yet.
     */
    protected DownloadManager downloadManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_general_list_page, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and the adapter must exist before refreshSource, since it reaches into the
        // adapter.
        initView(view);
        refreshSource();
    }

    private void initView(View view) {
        searchInput = view.findViewById(R.id.search_edt);
        searchButton=view.findViewById(R.id.search_btn);
        recyclerView=view.findViewById(R.id.recycler_view);
        loadingLayout=view.findViewById(R.id.loading_layout);
        emptyLayout=view.findViewById(R.id.empty_layout);
        loadingImage=view.findViewById(R.id.loading_img);
        searchLayout=view.findViewById(R.id.search_layout);
        clearButton=view.findViewById(R.id.clear_iv);

        recyclerView.setLinearLayout();
        recyclerView.setOnPullLoadMoreListener(this);
        recyclerView.setGridLayout(3);
        // Offsets from getItemOffsets are in pixels, so each item gets 20 px below it whatever the
        // screen density.
        recyclerView.addItemDecoration(new BottomSpaceDecoration(20));
        recyclerView.setAdapter(getAdapter());
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-up fires the search, so one Enter press runs it once rather than on
                // both down and up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //搜索功能; 隐藏键盘
                    searchButton.performClick();
                }
                // Returning false leaves the key event to the EditText's normal handling.
                return false;
            }
        });
        // The watcher keeps the clear button hidden while the box is empty.
        searchInput.addTextChangedListener(searchWatcher);
    }

    private void deleteItems(String ids, final int sourceId){
        // The loading dialog is closed in onPostExecute whatever the result, including the null
        // result.
        DialogUtils.showLoading();
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<BaseResponse>() {
            @Override
            public BaseResponse doInBackground() {
                // A null result here is reported as a failed delete in onPostExecute.
                if(getAdapter()!=null&&ids.length()>0){
                    return deleteDownloads(ids, sourceId);
                }else{
                    return null;
                }
            }
            @Override
            public void onPostExecute(BaseResponse result) {
                DialogUtils.cancel();
                if(result!=null){
                    if(result.isSuccess()){
                        ToastUtil.showShortToast(getCurrentActivity(),"删除成功");
                        // The adapter drops the selected rows, then the tab leaves edit mode; if
                        // nothing is left, onRefresh reloads page 1 from scratch.
                        if(getAdapter()!=null){
                            getAdapter().removeSelected();
                            if(selectionListener!=null){
                                selectionListener.toggleEditMode();
                            }
                            if(getAdapter().getItemCount()<=0){
                                onRefresh();
                            }
                        }
                    }else{
                        ToastUtil.showShortToast(getCurrentActivity(),result.Description);
                    }
                }else{
                    ToastUtil.showShortToast(getCurrentActivity(),"删除失败");
                }
            }
        });

    }

    /**
     * Runs on the background thread started by deleteItems; sourceId is passed in but the removal
     * uses only the ids.
     */
    private BaseResponse deleteDownloads(String ids, int sourceId) {
        BaseResponse<Boolean> result=new BaseResponse();
        if(downloadManager==null){
            downloadManager = DownloadService.getDownloadManager();
        }
        String[] idArray;
        // A single id without a comma is wrapped on its own, so "12" and "12,40" both become a
        // list of ids.
        if (ids.contains(",")) {
            idArray = ids.split(",");
        } else {
            idArray = new String[]{ids};
        }
        for (int i = 0; i < idArray.length; i++) {
            // An empty entry becomes 0, so "12,,40" is processed as 12, 0, 40; a non-numeric entry
            // makes Long.valueOf throw.
            Long externalId = Long.valueOf(StringUtils.isEmpty(idArray[i]) ? "0" : idArray[i]);
            // Each id is used both as the download task key and as the read-history object id.
            downloadManager.removeTask(externalId, true);
            ReadHistoryManager.Instance.deleteByObjectId(externalId);
            // Success is set inside the loop, so the result stays unsuccessful when the split
            // yields no ids.
            result.setSuccess(true);
        }
        return result;
    }

    public  void refreshSource(){
        // lastSourceId starts at 0, so the first call clears the list unless the selected category
        // id is 0.
        if(this.lastSourceId!= GlobalState.selectedCategoryId){
            getAdapter().removeAllItems();
        }
        this.lastSourceId = GlobalState.selectedCategoryId;
    }

    abstract void onDownloadFinished(DownloadInfo downloadInfo);


    /**
     * Subclasses fetch the page for the trimmed search text and are expected to pass it to
     * showData.
     */
    protected abstract void loadData(String keyword, int pageIndex, int pageSize);

    /**
     * The parameter shadows the items field; a null or empty page leaves the adapter untouched but
     * still ends the loading animation and refreshes the empty view.
     */
    protected void showData(ArrayList<Object> items) {
        if(recyclerView!=null){
            recyclerView.setPullLoadMoreCompleted();
        }
        if(items!=null&&!items.isEmpty()){
            if(adapter!=null){
                // Page 1 replaces all rows, e.g. after onRefresh resets pageIndex; any later page
                // is appended.
                if(pageIndex==1){
                    adapter.updateItems(items);
                }else{
                    adapter.addItems(items);
                }
            }
        }
        AbstractFragment.stopAnimation(loadingImage);
        refreshEmptyState();
    }

    /**
     * Hook run by refreshEmptyState before the views switch; empty here.
     */
    public void showSuccess(){}

    public void setSelectionListener(ResourceTabFragment selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onLoadMore() {
        if(recyclerView!=null){
            recyclerView.setPullLoadMoreCompleted();
        }
    }

    protected void setDownloadedMode(boolean downloadedMode) {
        this.downloadedMode = downloadedMode;
    }

    public void setActionText(TextView actionText) {
        this.actionText = actionText;
        // The same TextView is handed to both tab pages, so each page becomes its click listener
        // in turn.
        this.actionText.setOnClickListener(this);
    }

    public void refreshEmptyState() {
        showSuccess();
        recyclerView.setPullLoadMoreCompleted();
        if (getAdapter() != null) {
            loadingLayout.setVisibility(View.GONE);
            // With zero rows the list is hidden and the empty layout shown; otherwise the reverse.
            // The loading layout is hidden in both cases.
            if (getAdapter().getItemCount() <= 0) {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.clear_iv:
                // Clearing the text goes through searchWatcher, which then hides the clear button.
                searchInput.setText("");
                break;
            case R.id.search_btn:
                if(searchInput!=null){
                    searchInput.clearFocus();
                    // The keyboard is closed before the reload so the list is visible when results
                    // arrive.
                    KeyboardUtil.closeKeyboard(searchInput,getCurrentActivity());
                }
                onRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {
        //清空数据
        if(adapter!=null){
            // Rows are cleared first so the page-1 result from loadData replaces them rather than
            // mixing with stale rows.
            adapter.removeAllItems();
        }
        //重置页码
        pageIndex=1;
        //重新加载数据
        loadData(searchInput.getText().toString().trim(),pageIndex,pageSize);

        recyclerView.scrollToTop();
    }

    public class BottomSpaceDecoration extends RecyclerView.ItemDecoration {

        private int bottomSpace;

        public BottomSpaceDecoration(int bottomSpace) {
            this.bottomSpace = bottomSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = bottomSpace;
        }
    }

    /**
     * Keys are object ids as strings, taken from the adapter's selection.
     */
    public void deleteSelected(Set<String> selectedMap) {
        if(selectedMap!=null&&selectedMap.size()>0){
            StringBuilder builder = new StringBuilder();
            for (String key : selectedMap) {
                builder.append(key).append(",");
            }
            // The trailing comma is cut off, so {"12","40"} becomes "12,40" (order follows the
            // set's iteration).
            deleteItems(builder.substring(0, builder.length() - 1),-1);
        }
    }

    class ResourceAdapter extends EditAdapter {

        public ResourceAdapter(Context context, List<Object> data) {
            super(context, data);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.grid_item_resource;
        }

        @Override
        public void convert(VH holder, Object item, int position) {
            // The layout position can be -1 before the row is laid out, so the adapter position is
            // used instead.
            int pos=holder.getLayoutPosition();
            if(pos<0){
                pos=holder.getAdapterPosition();
            }
            Object objectValue= list.get(pos);
            // Every item in the list must be a RelatedObject, or this cast throws.
            RelatedObject item1 = (RelatedObject) objectValue;
            Content content = item1.getContent();
            LinearLayout container=holder.getView(R.id.container);
            final ImageView checkBox = holder.getView(R.id.imageview_remove);
            ImageView imgCover=holder.getView(R.id.fileImg);
            TextView tvFileName=holder.getView(R.id.tvTitle);
            final TextView progressText=holder.getView(R.id.progressText);
            ProgressBar progressBar=holder.getView(R.id.durationBar);
            TextView tvLabel=holder.getView(R.id.tvLabel);
            AutoRefreshProgressBar autoRefreshBar = holder.getView(R.id.autoRefreshProgressBar);
            if(downloadedMode){
                progressBar.setVisibility(View.VISIBLE);
                autoRefreshBar.setVisibility(View.GONE);
                tvLabel.setText("已读");
                // Read progress is a fraction from ReadHistoryManager for the current category and
                // content id.
                double progress = ReadHistoryManager.Instance.getProgress(GlobalState.selectedCategoryId,content.getId(),104);
                progressBar.setMax(100);
                //整数转小数一位 百分比
                double ips=Math.round(progress * 10000) * 1.0f /100;
                progressBar.setProgress((int)(ips));
                // The text keeps one decimal: 0.4567 gives round(456.7) = 457, then 45.7%.
                progressText.setText((double) Math.round(progress * 1000) / 10 + "%");
            }else{
                progressBar.setVisibility(View.GONE);
                autoRefreshBar.setVisibility(View.VISIBLE);
                autoRefreshBar.setLoadingColor(this.context.getResources().getColor(R.color.lead_color));
                tvLabel.setText("进度");
                autoRefreshBar.setClickable(true);
                autoRefreshBar.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onProgress(DownloadInfo downloadInfo) {
                        // Same one-decimal formatting as the read progress, so 0.4567 is shown as
                        // 45.7%.
                        progressText.setText((double) Math.round(downloadInfo.getProgress() * 1000) / 10 + "%");
                    }

                    @Override
                    public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {
                        progressText.setText(errorMsg);
                    }

                    @Override
                    public void onFinish(DownloadInfo downloadInfo) {
                        // The list is reloaded from page 1 first, then the subclass hook gets the
                        // finished download.
                        ResourceListFragment.this.onRefresh();
                        Log.e("AutoRefreshProgressBar", "onFinish-");
                        onDownloadFinished(downloadInfo);
                    }
                });
                // Binds the bar to the content's external id, which deleteDownloads also uses to
                // remove the task.
                autoRefreshBar.update(content.getExternalId(), GlobalState.selectedCategoryId-100, holder);
            }

            loadCover(getCurrentActivity(),imgCover,content.getCoverUrl(), PxDpUtils.dipToPx(getCurrentActivity(),70), R.mipmap.ic_default);
            tvFileName.setText(StringUtils.valueOfString(content.getTitle(), ""));
            progressText.setVisibility(View.VISIBLE);
            // Selection is keyed by the object id as a string, the same keys deleteSelected later
            // joins.
            if (this.editMode) {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setSelected(isChecked("" + item1.getObjectId()));
            } else {
                checkBox.setVisibility(View.GONE);
            }
            if (selectionListener != null) {
                // Called on every bind, so the tab's count and select-all label follow the list
                // while scrolling.
                selectionListener.updateSelection(selectedMap.size(), list.size());
            }
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode a tap toggles selection; outside it only the downloaded list
                    // opens the content, and the downloading list ignores taps.
                    if (editMode) {
                        checkBox.setSelected(!checkBox.isSelected());
                        setItemSelected(objectValue, checkBox.isSelected());
                        if (selectionListener != null) {
                            selectionListener.updateSelection(selectedMap.size(), list.size());
                        }
                    } else if (downloadedMode) {
                        ContentReader.openByFileType(getCurrentActivity(), content, GlobalState.selectedCategoryId-100, null);
                    }
                }
            });
            container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwarding keeps the checkbox and row taps on one path, so both update
                    // selection the same way.
                    container.performClick();
                }
            });
        }

        @Override
        public void reset() {
           super.reset();
           // Reached from the tab fragment's confirmDelete, this turns the current selection into
           // a delete request.
           deleteSelected(getSelectedKeys());
        }
    }

    public ResourceAdapter getAdapter(){
        if(this.adapter ==null){
            // Created lazily with no data, so the first caller, whether initView or the tab
            // fragment, builds it.
            adapter=new ResourceAdapter(getContext(),null);
        }
        return this.adapter;
    }

    private final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            // Acts only while the search bar is shown.
            if (ResourceListFragment.this.searchLayout.getVisibility() == View.VISIBLE) {
                // The guard skips setText when the text already matches, which avoids
                // re-triggering this watcher in a loop.
                if (!Objects.equals(ResourceListFragment.this.searchInput.getText().toString(), s.toString())) {
                    ResourceListFragment.this.searchInput.setText(s.toString());
                }
                ResourceListFragment.this.clearButton.setVisibility(TextUtils.isEmpty(ResourceListFragment.this.searchInput.getText().toString()) ? View.GONE : View.VISIBLE);
            }
        }
    };
}
