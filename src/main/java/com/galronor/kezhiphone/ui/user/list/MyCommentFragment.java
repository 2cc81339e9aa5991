/*
 * Shows the user's comments as a paged list, with an edit mode for selecting and batch-deleting
 * them. onRefresh resets to page 1 and bumps refreshSerial. loadComments then fetches that page of
 * 20 in the background through Comment.list. On the UI thread it either replaces or appends
 * adapter rows, and it drops results from loads started before a newer refresh. CommentListAdapter
 * binds each Comment with its Content's cover, title and author and a collapsible text body, and
 * it caches each row's expand state by position. performAction maps the numeric edit-bar actions
 * to delete confirmation, updateEditMode and select-all.
 */
package com.galronor.kezhiphone.ui.user.list;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.ui.dialogs.SimpleDialog;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.galronor.kezhiphone.ui.product.ContentDetailActivity;
import com.galronor.kezhiphone.ui.read.video.VideoBookReadActivity;
import com.galronor.kezhiphone.ui.user.list.common.BaseEditableListFragment;
import com.galronor.kezhiphone.ui.user.list.common.EditAdapter;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.QuickAdapter;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.text.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.R;
import galronor.netsdk.model.Comment;
import galronor.netsdk.model.Content;

/**
 * 我的评论列表
 */
public class MyCommentFragment extends BaseEditableListFragment implements View.OnClickListener {

    /**
     * Created lazily by getAdapter; onPostExecute skips updating rows while it is still null.
     */
    private CommentListAdapter adapter;

    /**
     * Holds the most recent fetched page; it is reassigned on the background thread to the list
     * inside the response.
     */
    private ArrayList<Object> items = new ArrayList<>();

    /**
     * Generation counter for refreshes, which each load captures at start. Example: page 3 is in
     * flight with serial 4 when the user refreshes, making it 5. Page 3's result then arrives with
     * 4 ≠ 5 and is ignored, so stale rows are never appended to the new list.
     */
    private int refreshSerial;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts as soon as the view exists.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // With page 1, onPostExecute replaces the adapter's rows instead of appending to them.
        currentPage = 1;
        refreshSerial++;

        loadComments();

        // Scrolling happens right after the load is started, not after its results arrive.
        recyclerView.scrollToTop();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        loadComments();
    }

    private void loadComments() {
        // Page and serial are copied into finals so the callbacks see the values from when this
        // load began, even if onRefresh or onLoadMore runs meanwhile.
        final int page = currentPage;
        final int serial = refreshSerial;
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<ArrayList<Object>>() {
            @Override
            public ArrayList<Object> doInBackground() {// execute at the background thread
                // Requests the given page with a page size of 20; the remaining arguments are
                // fixed.
                BaseResponse normalResponse = Comment.list(getCurrentActivity(), 2, page, 20, "", 0, null);

                if (normalResponse != null) {
                    if (normalResponse.isSuccess()) {
                            // If the response carries no DataList, the cleared list is returned;
                            // being empty, it leaves the adapter unchanged.
                            items.clear();
                            DataList<Object> dataList = (DataList<Object>) normalResponse.getData();
                            if (dataList != null)
                                items = dataList.getItemList();

                            return items;
                    } else {
                        // A failed response shows its Description as a toast and falls through to
                        // return null. A null response returns null silently.
                        ToastUtil.showShortToastSafe(getCurrentActivity(), normalResponse.Description);
                    }
                }

                return null;
            }


            @Override
            public void onPostExecute(ArrayList<Object> objects) {// execute at the main UI thread
                // The pull or load-more indicator is ended after every load, whatever the outcome.
                if (recyclerView != null)
                    recyclerView.setPullLoadMoreCompleted();

                // Rows change only for the current refresh generation and a non-empty result, so
                // an empty page keeps existing rows. Pages above 1 append and page 1 replaces.
                if (serial == refreshSerial && objects != null && !objects.isEmpty()) {
                    if (adapter != null) {
                        if (page > 1) {
                            adapter.addItems(objects);
                        } else {
                            adapter.updateItems(objects);
                        }
                    }
                }

                stopAnimation(loadingImage);
                updateEmptyState();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void clearData() {
        // Rows are emptied only when the selected category differs from the one last recorded
        // here, and then the new one is recorded.
        if (lastOrgId != GlobalState.selectedCategoryId) {
            getAdapter().removeAllItems();
        }
        lastOrgId = GlobalState.selectedCategoryId;
    }

    @Override
    public void reload() {
        // clearData drops rows from a previous category before updateEditMode runs.
        clearData();
        updateEditMode();
        if (lastOrgId != GlobalState.selectedCategoryId) {
            getAdapter().removeAllItems();
        }
        lastOrgId = GlobalState.selectedCategoryId;
    }

    @Override
    public void performAction(int action) {
        LogUtils.info("MyCommentFragment", "onEditButtonClicked: " + action);
        // 1 asks for delete confirmation, 2 calls updateEditMode and 3 toggles select-all; any
        // other code is ignored.
        switch (action) {
            case 1:
                confirmDelete("我的评论");
                break;
            case 2:
                updateEditMode();
                break;
            case 3:
                toggleSelectAll();
                break;
            default:
                break;
        }
    }

    //评论列表适配器
    class CommentListAdapter extends EditAdapter implements ExpandableTextView.OnExpandListener {
        /**
         * Width of the content text view, measured once after the first bound row is laid out.
         * Until then it is 0, and rows bound before the measurement receive 0.
         */
        private int expandedWidth;

        /**
         * Expand state per list position, written by onExpand/onShrink and read back on bind so
         * recycled views show the right expanded or collapsed state.
         */
        private SparseArray<Integer> expandStates = new SparseArray<>();

        public CommentListAdapter(Context context, List<Object> list) {
            super(context, list);
        }

        @Override
        public int getLayoutId(int viewType) {
            return galronor.netsdk.R.layout.adapter_comment;
        }

        @Override
        public void convert(final QuickAdapter.VH holder, final Object data, final int position) {
            // Prefers the layout position and falls back to the adapter position when it is
            // negative; the row's item is read from list at that index rather than from the data
            // argument.
            int pos = holder.getLayoutPosition();
            if (pos < 0)
                pos = holder.getAdapterPosition();
            final int index = pos;
            final Object item = list.get(index);
            Comment comment = (Comment) item;

            final LinearLayout container = (LinearLayout) holder.getView(galronor.netsdk.R.id.containerLayout);
            final ImageView checkBox = (ImageView) holder.getView(galronor.netsdk.R.id.checkbox);
            final ImageView cover = (ImageView) holder.getView(galronor.netsdk.R.id.offPurchase);
            final RelativeLayout actionLayout = (RelativeLayout) holder.getView(galronor.netsdk.R.id.downButton);
            final TextView titleView = (TextView) holder.getView(R.id.tvTitle);
            final TextView authorView = (TextView) holder.getView(galronor.netsdk.R.id.sectionView);
            final ExpandableTextView contentView = (ExpandableTextView) holder.getView(galronor.netsdk.R.id.contentView);
            final TextView timeView = (TextView) holder.getView(galronor.netsdk.R.id.sectionDate);

            String coverUrl = "";
            String title = "";
            String author = "";
            final Content content = comment.getContentInfo();

            if (content != null) {
                coverUrl = content.getCoverUrl();
                title = content.getTitle();
                author = content.getAuthor();
            }
            // When the comment has no Content, coverUrl stays empty and is loaded at 42dp with the
            // default mipmap image.
            loadCover(getCurrentActivity(), cover, coverUrl, PxDpUtils.dipToPx(MyCommentFragment.this.getCurrentActivity(), 42), R.mipmap.ic_default);

            titleView.setText(StringUtils.valueOfString(title, ""));
            authorView.setText("作者：" + StringUtils.valueOfString(author, "无"));
            // The end index passed is 9+10 = 19.
            timeView.setText(StringUtils.substringEndIndex(comment.getCreateTime(), 9+10));

            String html = StringUtils.valueOfString(comment.getContents(), "");

            // Tags are stripped before Html.fromHtml turns entities into plain text, and the
            // result is trimmed.
            String text = Html.fromHtml(StringUtils.trimHtmlTag(html)).toString().trim();
            // Removes every whitespace character, because \s also matches tab, CR and LF; for
            // example "a b\nc" becomes "abc".
            String str = Pattern.compile("\\s*|\t|\r|\n").matcher(text).replaceAll("");
            // 首次绑定时记录文本控件宽度，供折叠计算使用
            if (expandedWidth == 0) {
                // Posting defers getWidth until after layout, when the view has a real width; that
                // one value is then shared by all rows.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        expandedWidth = contentView.getWidth();
                    }
                });
            }
            // The position tag lets onExpand/onShrink know which expandStates key to update.
            contentView.setTag(index);
            contentView.setExpandListener(CommentListAdapter.this);
            Integer state = expandStates.get(index);
            // A position with no stored state is passed 0.
            contentView.updateForRecyclerView(str, expandedWidth, state == null ? 0 : state);

            contentView.setTextClickedListener(new ExpandableTextView.TextClickedListener() {
                @Override
                public void onClick() {
                    // In edit mode a tap on the text toggles selection just like the container
                    // does. Otherwise, object types 156 and 104 open the detail page, and any
                    // other type opens the video-book reader with a ReadItem built from type 3 and
                    // the content id.
                    if (editMode) {
                        checkBox.setSelected(!checkBox.isSelected());
                        setItemSelected(item, checkBox.isSelected());
                        MyCommentFragment.this.updateSelectAll(selectedMap.size(), list.size());
                        MyCommentFragment.this.updateBatchButtons(selectedMap);
                    } else if (content != null) {
                        if (content.getObjectType() == 156 ||
                                content.getObjectType() == 104) {
                            ContentDetailActivity.launch(getCurrentActivity(), content.getId());
                        } else {
                            ReadItem movie = ReadItem.create(3);
                            movie.setLocalId(content.getId());
                            VideoBookReadActivity.start(getCurrentActivity(), movie);
                        }
                    }
                }
            });

            // The action area appears only for content that exists and is not on the shelf;
            // tapping it shows a SimpleDialog.
            if(content != null && !content.getIsOnShelf())
                actionLayout.setVisibility(View.VISIBLE);
            else
                actionLayout.setVisibility(View.GONE);

            if (editMode) {
                checkBox.setVisibility(View.VISIBLE);
                // Selection is looked up by the comment id as a string.
                String grade = comment.getId() + "";
                checkBox.setSelected(isChecked(grade));
            } else {
                checkBox.setVisibility(View.GONE);
            }
            // The select-all state and batch buttons are recomputed on every bind, so they track
            // the selection map's size against the list size.
            MyCommentFragment.this.updateSelectAll(selectedMap.size(), list.size());
            MyCommentFragment.this.updateBatchButtons(selectedMap);

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editMode) {
                        checkBox.setSelected(!checkBox.isSelected());
                        setItemSelected(item, checkBox.isSelected());
                        MyCommentFragment.this.updateSelectAll(selectedMap.size(), list.size());
                        MyCommentFragment.this.updateBatchButtons(selectedMap);
                    }
                }
            });
            container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Outside edit mode a long press clicks the edit button. Returning false
                    // reports the long press as not consumed.
                    if (!editMode && editButton != null)
                        editButton.performClick();
                    LogUtils.info("MyCommentFragment", "onLongClick: " + position);
                    return false;
                }
            });

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox forwards to the container so the selection toggling lives in
                    // one listener.
                    holder.getView(galronor.netsdk.R.id.containerLayout).performClick();
                }
            });

            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cover only reacts in edit mode.
                    if (editMode)
                        holder.getView(galronor.netsdk.R.id.containerLayout).performClick();

                }
            });

            if (actionLayout != null) {
                actionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new dialog is built on each click, so it is never already showing when
                        // checked here.
                        Dialog d = new SimpleDialog(getBaseActivity());
                        if (!d.isShowing()) {
                            d.show();
                        }
                    }
                });
            }
        }

        @Override
        public void reset() {
            super.reset();

            // After the base reset, the items whose keys are selected are deleted.
            deleteByIds(getSelectedKeys());
        }

        @Override
        public void onExpand(ExpandableTextView view) {
            // Records the new state under the position stored in the view's tag; views without an
            // Integer tag are ignored.
            Object obj = view.getTag();
            if (obj != null && obj instanceof Integer) {
                expandStates.put((Integer) obj, view.getExpandState());
            }
        }

        @Override
        public void onShrink(ExpandableTextView view) {
            Object obj = view.getTag();
            if (obj != null && obj instanceof Integer) {
                expandStates.put((Integer) obj, view.getExpandState());
            }
        }
    }

    /**
     * 获取评论列表Adapter
     */
    @Override
    public CommentListAdapter getAdapter() {
        // The first call creates the adapter with a null list, and later calls return that same
        // instance.
        if (adapter == null)
            adapter = new CommentListAdapter(getContext(), null);
        return adapter;
    }
}
