/*
 * Shows the user's bookmarked contents as a pull-to-refresh list of 10 per page, with an edit mode
 * for selecting and deleting rows. onResume calls onRefresh, which resets currentPage to 1, and
 * onLoadMore advances it; both run loadBookMarks. Its background step returns either the item list
 * or an error string, and its UI step appends or replaces rows in the lazily built
 * BookMarkAdapter. clearData and reload compare lastOrgId with GlobalState.selectedCategoryId to
 * drop rows from another category. The adapter binds each Bookmark row and routes taps to
 * selection, the detail screen or a dialog.
 */
package com.galronor.kezhiphone.ui.user.list;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.ui.BookMarkDetailActivity;
import com.galronor.kezhiphone.ui.dialogs.SimpleDialog;
import com.galronor.kezhiphone.ui.user.list.common.BaseEditableListFragment;
import com.galronor.kezhiphone.ui.user.list.common.EditAdapter;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.AbstractFragment;
import hc.library.common.base.QuickAdapter;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.R;
import galronor.netsdk.model.Bookmark;
import galronor.netsdk.model.Content;

public class BookMarkFragment extends BaseEditableListFragment implements View.OnClickListener {

    private ArrayList<Bookmark> items = new ArrayList<>();
    private BookMarkAdapter adapter;

    /**
     * Drops the shown rows only when the selected category differs from the one last seen, then
     * remembers it. For example, lastOrgId 5 with selectedCategoryId 7 empties the adapter and
     * sets lastOrgId to 7; a second call with 7 keeps the rows.
     */
    @Override
    public void clearData() {
        if (lastOrgId != GlobalState.selectedCategoryId) {
            getAdapter().removeAllItems();
        }
        lastOrgId = GlobalState.selectedCategoryId;
    }

    /**
     * Runs the same category check as clearData, hides the web view, shows the header icon, and
     * makes this fragment the click listener of the bottom bar, toolbar and header.
     */
    @Override
    public void reload() {
        this.updateEditMode();
        if (lastOrgId != GlobalState.selectedCategoryId) {
            getAdapter().removeAllItems();
        }
        lastOrgId = GlobalState.selectedCategoryId;
        this.webviewLayout.setVisibility(View.GONE);
        this.bottomLayout.setOnClickListener(this);
        toolbarContainer.setOnClickListener(this);
        headerContainer.setOnClickListener(this);
        headerIcon.setVisibility(View.VISIBLE);

    }

    /**
     * Action 1 asks to confirm deleting the selected bookmark contents, 2 calls updateEditMode and
     * 3 toggles select-all; any other code is only logged.
     */
    @Override
    public void performAction(int action) {
        LogUtils.info("MyBookMarkFragment", "onEditButtonClicked: " + action);
        switch (action) {
            case 1:
                this.confirmDelete("书签内容");
                break;
            case 2:
                this.updateEditMode();
                break;
            case 3:
                this.toggleSelectAll();
                break;

        }
    }

    /**
     * The Serializable result lets one value carry any outcome: the item list on success, null
     * when the data or its list is missing, or the server error text when the response is null or
     * unsuccessful.
     */
    private void loadBookMarks() {
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Serializable>() {
            @Override
            public Serializable doInBackground() {
                BaseResponse response = Bookmark.objectList(getCurrentActivity(), 10, currentPage, null);
                if (response != null && response.Success) {
                    if (response.getData() != null && ((DataList) response.getData()).getItemList() != null) {
                        return ((DataList) response.getData()).getItemList();
                    } else {
                        return null;
                    }

                } else {
                    return getContext().getResources().getString(R.string.common_error_server);
                }
            }

            @Override
            public void onPostExecute(Serializable result) {
                if (recyclerView != null) {
                    recyclerView.setPullLoadMoreCompleted();
                }

                // A null result changes no rows but still stops the loading animation and
                // refreshes the empty state below.
                if (result != null) {
                    if (result instanceof String) {
                        Toast.makeText(getContext(), (String) result, Toast.LENGTH_SHORT).show();
                        // Steps the page back after a failed load so the next load-more asks for
                        // the same page; a failure on page 3 leaves currentPage at 2, while page 1
                        // stays 1.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                    } else if (result instanceof ArrayList) {
                        // Only an ArrayList result reaches the adapter; any other type falls
                        // through unused.
                        ArrayList list = (ArrayList) result;
                        // An empty later page changes nothing. An empty page 1 clears the items
                        // already shown.
                        if (!list.isEmpty() || currentPage == 1) {
                            if (adapter!=null) {
                                // Later pages append and page 1 replaces the list. If getAdapter
                                // has never run, adapter is null and the rows are dropped.
                                if (currentPage > 1) {
                                    adapter.addItems(list);
                                } else {

                                    adapter.updateItems(list);

                                }
                            }

                        }
                    }
                }
                AbstractFragment.stopAnimation(loadingImage);
                updateEmptyState();
                LogUtils.info("MyBookMarkFragment", "onPostExecute:  recycleview.getHeight() " + recyclerView.getHeight());

            }
        });
    }

    /**
     * Builds the adapter on the first call with no initial list and returns that instance
     * afterwards; clearData and reload create it through here.
     */
    @Override
    public BookMarkAdapter getAdapter() {
        if (adapter == null) {
            adapter = new BookMarkAdapter(getContext(), null);

        }
        return adapter;
    }

    /**
     * Advances the page before loading; loadBookMarks steps it back on a server error.
     */
    @Override
    public void onLoadMore() {
        currentPage++;
        loadBookMarks();

    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        loadBookMarks();
    }

    /**
     * Reloads page 1 on every resume, including the first.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    class BookMarkAdapter extends EditAdapter {

        public BookMarkAdapter(Context context, List<Object> list) {
            super(context, list);
        }

        /**
         * Reads the row from list by the holder's layout position, or by the adapter position when
         * the layout position is negative; the item argument is not used, and every element must
         * be a Bookmark or the cast fails.
         */
        @Override
        public void convert(final QuickAdapter.VH holder, Object item, final int POSITION) {
            int position = holder.getLayoutPosition() < 0 ? holder.getAdapterPosition() : holder.getLayoutPosition();
            final Object listItem = list.get(position);
            final Bookmark bookmark = (Bookmark) listItem;
            final Content content = bookmark.getContentInfo();
            final LinearLayout clickLayout = (LinearLayout) holder.getView(R.id.item_layout);
            final ImageView checkBox = (ImageView) holder.getView(R.id.select_check_box);
            ImageView coverView = (ImageView) holder.getView(R.id.book_cover);
            ImageView tryImage = (ImageView) holder.getView(R.id.ic_try);
            TextView titleView = (TextView) holder.getView(R.id.tvTitle);
            TextView countView = (TextView) holder.getView(R.id.count_book_mark);
            TextView typeView = (TextView) holder.getView(R.id.book_mark_type);
            final RelativeLayout actionLayout = (RelativeLayout) holder.getView(R.id.rl_action);
            loadCover(getCurrentActivity(), coverView, content.getCoverUrl(), PxDpUtils.dipToPx(getCurrentActivity(), 50), R.mipmap.ic_default);
            titleView.setText(StringUtils.valueOfString(content.getTitle(), ""));
            countView.setText(bookmark.getBookMarkCount() + "个书签");
            typeView.setText(content.getMediaType());
            // When the extend data holds IsOrdered equal to "true" in any letter case, the try
            // badge shows and the action area hides; otherwise the badge hides and the action area
            // shows only for content not on the shelf.
            if (content.getExtendData().containsKey("IsOrdered")) {
                if ("true".equals(content.getExtendData().get("IsOrdered").toLowerCase())) {
                    tryImage.setVisibility(View.VISIBLE);
                    actionLayout.setVisibility(View.GONE);
                } else {
                    tryImage.setVisibility(View.GONE);
                    if (content.getIsOnShelf()) {
                        actionLayout.setVisibility(View.GONE);
                    } else {
                        actionLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                tryImage.setVisibility(View.GONE);
                if (content.getIsOnShelf()) {
                    actionLayout.setVisibility(View.GONE);
                } else {
                    actionLayout.setVisibility(View.VISIBLE);
                }
            }
            if (this.editMode) {
                checkBox.setVisibility(View.VISIBLE);
                // Checked state is looked up by the content id as text, so id 42 becomes key "42".
                checkBox.setSelected(this.isChecked("" + content.getId()));

            } else {
                checkBox.setVisibility(View.GONE);
            }
            // Refreshes the select-all and batch buttons on each bind from the selected count
            // against the list size.
            updateSelectAll(selectedMap.size(), list.size());
            updateBatchButtons(selectedMap);

            clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In edit mode a tap flips the check box and the stored selection and updates
                    // the fragment's buttons. Otherwise, on-shelf content opens its detail screen
                    // with the count passed as text, and other content acts as a tap on the action
                    // area.
                    if (editMode) {
                        checkBox.setSelected(!checkBox.isSelected());
                        setItemSelected(listItem, checkBox.isSelected());
                        outerFragment().updateSelectAll(selectedMap.size(), list.size());
                        outerFragment().updateBatchButtons(selectedMap);
                    } else {
                        if (content.getIsOnShelf()) {
                            BookMarkDetailActivity.start(getCurrentActivity(), content.getId(), content.getTitle(), content.getCoverUrl(), content.getMediaType(), bookmark.getBookMarkCount() + "");
                        } else {
                            actionLayout.performClick();
                        }
                    }
                }
            });
            clickLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Outside edit mode a long press clicks the edit button when it exists.
                    // Returning false leaves the long press unconsumed, so the row's click
                    // listener may also run when the finger lifts.
                    if (!editMode) {
                        if (outerFragment().editButton != null) {
                            editButton.performClick();
                        }
                    }
                    LogUtils.info("MyBookMarkFragment", "onLongClick: " + POSITION);
                    return false;
                }
            });
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Forwards to the row so both paths toggle selection the same way.
                    clickLayout.performClick();
                }
            });
            if (actionLayout != null) {
                actionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap builds and shows a new SimpleDialog.
                        Dialog mShowUploaddDialog = new SimpleDialog(getBaseActivity());
                        if (!mShowUploaddDialog.isShowing()) {
                            mShowUploaddDialog.show();
                        }
                    }
                });
            }

        }

        /**
         * After the base reset, deletes the entries whose keys getSelectedKeys returns.
         */
        @Override
        public void reset() {
            super.reset();
            deleteByIds(this.getSelectedKeys());

        }

        /**
         * Every row uses the same layout whatever its position.
         */
        @Override
        public int getLayoutId(int position) {
            return R.layout.viewholder_myresource;
        }

        /**
         * Gives the listeners inside convert a named route to the enclosing fragment's selection
         * and button methods.
         */
        final BookMarkFragment outerFragment() {
            return BookMarkFragment.this;
        }
    }


}
