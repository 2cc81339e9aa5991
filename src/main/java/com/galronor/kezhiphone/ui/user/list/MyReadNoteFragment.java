/*
 * Shows the user's notebooks of reading notes as a paged, pull-to-refresh list that can switch
 * into a multi-select edit mode for batch deletion. onRefresh and onLoadMore set currentPage and
 * call loadNotes, which fetches 20 notebooks per page in the background, converts them to
 * RelatedItem rows, and either replaces or appends the adapter's items. onResume always refreshes
 * from page 1. NoteAdapter binds each row and routes taps to selection, to the notebook's note
 * list or to a dialog, using the selection map and edit flag it shares with the base class.
 */
package com.galronor.kezhiphone.ui.user.list;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.module.bean.RelatedItem;
import com.galronor.kezhiphone.ui.dialogs.SimpleDialog;
import com.galronor.kezhiphone.ui.user.list.common.BaseEditableListFragment;
import com.galronor.kezhiphone.ui.user.list.common.EditAdapter;
import com.galronor.kezhiphone.ui.user.list.note.MyReadNoteListActivity;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.AbstractFragment;
import hc.library.common.base.QuickAdapter;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.R;
import galronor.netsdk.model.Notebook;

public class MyReadNoteFragment extends BaseEditableListFragment {

    /**
     * A new list is put here at the start of every load, and the converted rows when a fetch
     * succeeds. The rows on screen come from the adapter's own list, not from this field.
     */
    private ArrayList<Object> noteList = new ArrayList<>();
    private NoteAdapter noteAdapter;
    private void loadNotes() {
        noteList = new ArrayList<>();
        // The local copy lets onPostExecute tell whether a newer load has since moved currentPage.
        final int page = currentPage;
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<ArrayList<Object>>() {

            @Override
            public ArrayList<Object> doInBackground() {

                // The page is taken from currentPage when the load is scheduled. A later change
                // to currentPage does not alter which page is fetched.
                BaseResponse response = Notebook.listByObject(getCurrentActivity(), page, 20, 0, null, null, null, null);
                // A null response, a failed response and a successful response without data all
                // return null. Only the failure case shows the server's Description, through
                // showShortToastSafe, because this code runs in the background.
                if (response != null) {
                    if (response.isSuccess()) {
                        if (response.getData() != null) {
                            ArrayList items = ((DataList) response.getData()).getItemList();
                            ArrayList<Object> result = RelatedItem.notebooksToItems(items);
                            noteList = result;
                            return result;
                        }
                    } else {
                        ToastUtil.showShortToastSafe(getCurrentActivity(), response.Description);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(ArrayList<Object> items) {
                // The pull-to-load indicator is stopped first, so it ends even when the fetch
                // failed.
                if (recyclerView != null) {
                    recyclerView.setPullLoadMoreCompleted();
                }
                // A failed fetch is treated as an empty page. On page 1 this empties the list; on
                // later pages it appends nothing.
                if (items == null) {
                    items = new ArrayList<>();
                }

                if (items != null && noteAdapter != null) {
                    // Later pages are appended only if currentPage still equals the page that was
                    // fetched. For example, page 2 finishing after a refresh has reset currentPage
                    // to 1 is dropped instead of being appended to the fresh list.
                    if (page > 1) {//往后页码追加数据

                        if (page == currentPage) {
                            noteAdapter.addItems(items);
                        }
                    } else {//刷新第一页数据

                        // Page 1, a refresh, replaces the whole list.
                        noteAdapter.updateItems(items);
                    }
                }
                AbstractFragment.stopAnimation(loadingImage);
                // The empty state is updated last, after the adapter holds its new items.
                updateEmptyState();
            }
        });
    }

    @Override
    public void clearData() {
        // Items are removed only when the selected category has changed since the last call.
        // lastOrgId then records the current category for the next comparison.
        if (lastOrgId != GlobalState.selectedCategoryId) {
            getAdapter().removeAllItems();
        }
        lastOrgId = GlobalState.selectedCategoryId;
        clearAllText.setVisibility(View.VISIBLE);
        actionIcon.setImageResource(2131558556);
        titleText.setText("暂无想法");
        subtitleText.setVisibility(View.GONE);
    }

    private static final String TAG = "MyReadNoteResFragment";

    @Override
    public void reload() {
        // Nothing is fetched here. The list is refilled by onRefresh, which onResume calls.
        clearData();
        updateEditMode();
        if (lastOrgId != GlobalState.selectedCategoryId) {
            getAdapter().removeAllItems();
        }
        lastOrgId = GlobalState.selectedCategoryId;
    }

    @Override
    public void performAction(int where) {
        LogUtils.info(TAG, "onEditButtonClicked: " + where);
        // The codes come from the edit bar: 1 asks to confirm deleting the selected notebooks
        // under the note-content label, 2 calls updateEditMode, and 3 toggles select-all.
        switch (where) {
            case 1: //action delete
                confirmDelete("想法内容");
                break;
            case 2:
                updateEditMode();
                break;
            case 3:
                toggleSelectAll();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.info(TAG, "onActivityResult: requestCode" + requestCode);
    }

    @Override
    public void onLoadMore() {
        // The page number moves before the load starts, so the load captures the next page.
        currentPage += 1;
        loadNotes();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        loadNotes();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads from page 1 and replaces any pages loaded before.
        onRefresh();
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
    }

    @Override
    public EditAdapter getAdapter() {
        // The adapter is created on first call with no data. loadNotes uses the field directly and
        // skips the adapter update while the field is still null.
        if (noteAdapter == null) {
            noteAdapter = new NoteAdapter(getContext(), null);
        }
        return noteAdapter;
    }

    class NoteAdapter extends EditAdapter {

        public NoteAdapter(Context context, List<Object> data) {
            super(context, data);
        }

        @Override
        public void convert(QuickAdapter.VH holder, Object data, int i) {

            // The row is read from the adapter's own list at the holder's layout position, not
            // from the data argument. When the layout position is not yet known (negative), the
            // adapter position is used instead.
            int pos = holder.getLayoutPosition();
            if (pos < 0) {
                pos = holder.getAdapterPosition();
            }

            final RelatedItem item = (RelatedItem) list.get(pos);
            final Notebook notebook = item.getNotebook();

            View layoutWrap = holder.getView(R.id.layoutWrap);
            RelativeLayout layoutAction = (RelativeLayout) holder.getView(R.id.layoutAction);
            ImageView imgSelect = (ImageView) holder.getView(R.id.imgSelect);
            ImageView imgIcon = (ImageView) holder.getView(R.id.imgIcon);
            TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
            TextView tvContentCount = (TextView) holder.getView(R.id.tvContentCount);
            TextView type = (TextView) holder.getView(R.id.tvType);
            ImageView imgOrdered = (ImageView) holder.getView(R.id.imgOrdered);


            // The IsOrdered flag counts only when its extend-data value equals "true" ignoring
            // case. Ordered notebooks show the ordered marker and never the action area. For other
            // notebooks, the action area appears only when the notebook is not on the shelf.
            if (notebook.getExtendData() != null &&
                    notebook.getExtendData().containsKey("IsOrdered") &&
                    "true".equals(((String) notebook.getExtendData().get("IsOrdered")).toLowerCase())
            ) {
                imgOrdered.setVisibility(View.VISIBLE);
                layoutAction.setVisibility(View.GONE);
            } else {
                imgOrdered.setVisibility(View.GONE);
                if (!notebook.getIsOnShelf()) {
                    layoutAction.setVisibility(View.VISIBLE);
                } else {
                    layoutAction.setVisibility(View.GONE);
                }
            }

            // Tapping the action area builds a new SimpleDialog on every tap and shows it.
            if (layoutAction != null) {
                layoutAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog delDialog = new SimpleDialog(getBaseActivity());
                        if (!delDialog.isShowing()) {
                            delDialog.show();
                        }
                    }
                });
            }

            String url = notebook.getCoverUrl();

            int defaultRessourceId = R.mipmap.ic_default;
            // The cover is loaded at 60 dp converted to pixels, with the default image as the
            // fallback resource.
            loadCover(getCurrentActivity(), imgIcon, url, PxDpUtils.dipToPx(getCurrentActivity(), 60), defaultRessourceId);
            tvTitle.setText(StringUtils.valueOfString(notebook.getTitle(), ""));
            tvContentCount.setText(notebook.getNotebookTotal() + "个想法");

            // The type label is hidden first and shown only for PDF or EPUB media types, compared
            // ignoring case. This way a recycled view never keeps the label of an earlier row.
            type.setVisibility(View.GONE);
            if ("PDF".equalsIgnoreCase(notebook.getMediaType())) {
                type.setText("PDF");
                type.setVisibility(View.VISIBLE);
            }
            if ("EPUB".equalsIgnoreCase(notebook.getMediaType())) {
                type.setText("EPUB");
                type.setVisibility(View.VISIBLE);
            }

            if (editMode) {
                imgSelect.setVisibility(View.VISIBLE);
                // Selection is checked with the item id turned into a string, the key form that
                // isChecked is given here.
                imgSelect.setSelected(isChecked("" + item.getId()));
            } else {
                imgSelect.setVisibility(View.GONE);
            }

            // Select-all and the batch buttons are refreshed on every bind, so they stay in step
            // with selectedMap and the current list size.
            MyReadNoteFragment.this.updateSelectAll(selectedMap.size(), list.size());
            MyReadNoteFragment.this.updateBatchButtons(selectedMap);

            layoutWrap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //点击重新选择
                    if (editMode) {
                        // In edit mode, a tap flips the checkbox and records the new state through
                        // setItemSelected before the bar is refreshed. Outside edit mode,
                        // notebooks on the shelf open their note list, and all others act as a tap
                        // on the action area.
                        imgSelect.setSelected(!imgSelect.isSelected());
                        setItemSelected(item, imgSelect.isSelected());
                        MyReadNoteFragment.this.updateSelectAll(selectedMap.size(), list.size());
                        MyReadNoteFragment.this.updateBatchButtons(selectedMap);
                    } else {
                        if (notebook.getIsOnShelf()) {
                            MyReadNoteListActivity.start(getCurrentActivity(), notebook);
                        } else {
                            layoutAction.performClick();
                        }
                    }
                }
            });

            layoutWrap.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press outside edit mode enters edit mode by clicking the edit button.
                    // Returning false leaves the event unconsumed, so a regular click can still
                    // follow.
                    if (!editMode && editButton != null) {
                        editButton.performClick();
                    }
                    LogUtils.info(TAG, "onLongClick: " + i);
                    return false;
                }
            });

            // The checkbox forwards its tap to the row, so both targets share one selection path.
            imgSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layoutWrap.performClick();
                }
            });
        }

        @Override
        public void reset() {
            // Deletion runs after the base reset, using the keys that getSelectedKeys returns at
            // that point.
            super.reset();
            deleteByIds(getSelectedKeys());
        }

        @Override
        public int getLayoutId(int viewType) {
            return 2131427678;
        }
    }
}
