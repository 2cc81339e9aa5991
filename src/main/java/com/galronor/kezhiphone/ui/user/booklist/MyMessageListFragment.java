/*
 * Shows the user's messages as a paged list, loaded page by page through Message.list in a
 * background task: refresh resets to page 1 and replaces the rows, and load-more appends the next
 * page. The shared pageNum field decides which page each load requests, so it must be set before
 * loadMessages runs. performAction routes the edit toolbar's actions. Marking read sends
 * comma-joined IDs to MessageState.update and may reload the first page. Tapping a message outside
 * edit mode marks it read and, for content-linked types, fetches the content on an io thread, then
 * opens a detail screen or a video reader, or shows a toast, on the main thread.
 */
package com.galronor.kezhiphone.ui.user.booklist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.db.manager.ShareStrategyManager;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.galronor.kezhiphone.ui.product.ContentDetailActivity;
import com.galronor.kezhiphone.ui.read.video.VideoBookReadActivity;
import com.galronor.kezhiphone.ui.user.list.common.BaseEditableListFragment;
import com.galronor.kezhiphone.ui.user.list.common.EditAdapter;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.AbstractFragment;
import hc.library.common.base.QuickAdapter;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.Message;
import galronor.netsdk.model.MessageState;

/**
 * 我的消息列表
 */
public class MyMessageListFragment extends BaseEditableListFragment implements View.OnClickListener {

    private static String TAG = "MyMessageListFragment";
    /**
     * The Adapter.
     */
    private MessageListAdapter adapter;
    /**
     * The Page num.
     */
    private int pageNum = 1;
    /**
     * The Items.
     */
    private ArrayList<Object> items = new ArrayList();

    /**
     * Rows are dropped only when GlobalState.selectedCategoryId differs from the value seen on the
     * last call. The new value is then stored in lastOrgId, so a second call with the same
     * category keeps the rows.
     */
    @Override
    public void clearData() {
        if (lastOrgId != GlobalState.selectedCategoryId) {
            getAdapter().removeAllItems();
        }
        lastOrgId = GlobalState.selectedCategoryId;
    }

    @Override
    public void performAction(int act) {
        LogUtils.info(TAG, "onEditButtonClicked: " + act);
        // Action codes: 1 asks before deleting, 2 enters or leaves edit mode, 3 selects all, 4
        // marks the selection read. Any other value is only logged.
        switch (act) {
            case 1:
                confirmDelete("消息");
                break;
            case 2:
                updateEditMode();
                break;
            case 3:
                toggleSelectAll();
                break;
            case 4: // 标记已读
                // The selected keys are message ID strings; they are joined and sent in one update
                // request.
                markSelectedRead(adapter.getSelectedKeys());
                break;
        }
    }

    /**
     * Load messages.
     */
    private void loadMessages() {
        // Fetches page pageNum, reading the field when the background step runs, and keeps the
        // returned list in items as well as handing it to onPostExecute. A null response, an
        // unsuccessful one, null data or a null item list all yield null, so the page counts as
        // not loaded.
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<ArrayList<Object>>() {
            @Override
            public ArrayList<Object> doInBackground() {
                BaseResponse resp = null;
                resp = Message.list(AppContext.instance, pageNum,
                        20, null, "true", null, 2, null, null);
                if (resp != null) {
                    if (resp.getData() != null && resp.isSuccess() && ((DataList) resp.getData()).getItemList() != null) {
                        DataList list = (DataList) resp.getData();
                        items = list.getItemList();
                        return items;
                    } else {
                        // Only a non-null but failed response reaches here and shows its
                        // Description; a null response returns null with no message.
                        ToastUtil.showShortToastSafe(getCurrentActivity(), resp.Description);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(ArrayList<Object> res) {
                if (recyclerView != null) {
                    recyclerView.setPullLoadMoreCompleted();
                }
                // An empty later page is ignored, so loading past the last page keeps the current rows.
                if (res != null && (pageNum == 1 || !res.isEmpty())) {
                    if (adapter != null) {
                        // Pages after the first go through addItems, while page 1 goes to both
                        // updateItems and setAllItems, so a refresh replaces the rows instead of
                        // adding to them. Example: page 1 gives 20 rows and page 2 gives 5,
                        // leaving 25; a later refresh returning 12 leaves 12.
                        if (pageNum > 1) {
                            adapter.addItems(res);
                        } else {
                            adapter.updateItems(res);
                            adapter.setAllItems(res);
                        }
                    }
                }
                // Both steps run whatever the outcome, so the loading animation stops and the
                // empty state is re-evaluated even when the request failed.
                AbstractFragment.stopAnimation(loadingImage);
                updateEmptyState();
            }
        });
    }

    /**
     * Mark message read.
     */
    private void markMessageRead(final String msgIds, final boolean refresh) {
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<BaseResponse>() {
            @Override
            public BaseResponse doInBackground() {
                BaseResponse resp;
                resp = MessageState.update(AppContext.instance, msgIds, null);
                return resp;
            }

            @Override
            public void onPostExecute(BaseResponse res) {
                if (res != null && res.isSuccess()) {
                    if (refresh) {
                        onRefresh();
                    }
                }
            }
        });
    }

    /**
     * 标记已读
     *
     * @param selectedKeys 需要标记已读的消息ID的集合
     */
    public void markSelectedRead(final Set<String> selectedKeys) {
        // A null or empty set sends no request, which also keeps the substring below from ending
        // at -1. Example: {"12", "40"} builds "12,40," and the trailing comma is cut to give
        // "12,40"; the ID order follows the set's iteration order.
        if (selectedKeys != null && selectedKeys.size() > 0) {

            StringBuilder idBuilder = new StringBuilder();
            for (String id : selectedKeys) {
                idBuilder.append(id);
                idBuilder.append(",");
            }
            markMessageRead(idBuilder.substring(0, idBuilder.length() - 1), true);
        }
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before loadMessages so the background step requests the new
        // page. The pull indicator is ended here at once and again in onPostExecute when the
        // result arrives.
        pageNum++;
        loadMessages();
        if (recyclerView != null) {
            recyclerView.setPullLoadMoreCompleted();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting pageNum to 1 first makes loadMessages request the first page and replace, not
        // append, the rows.
        pageNum = 1;
        loadMessages();
        recyclerView.scrollToTop();
    }

    @Override
    public void onResume() {
        // Every return to this fragment reloads the first page of messages.
        super.onResume();
        onRefresh();
    }

    @Override
    public EditAdapter getAdapter() {
        // Created lazily with no data and then reused. The adapter field is set only here, so code
        // that reads the field directly, such as loadMessages and the mark-read action, sees the
        // instance this call made.
        if (adapter == null) {
            adapter = new MessageListAdapter(getContext(), null);
        }
        return adapter;
    }

    /**
     * The type Message list adapter.
     */
    class MessageListAdapter extends EditAdapter {
        /**
         * Instantiates a new Message list adapter.
         *
         * @param context  the context
         * @param datas    the datas
         */
        public MessageListAdapter(Context context, List<Object> datas) {
            super(context, datas);
        }


        /**
         * 加载内容详情后打开内容
         *
         * @param operateObjID 内容id
         * @param objType      the obj type
         */
        @SuppressLint("CheckResult")
        private void openContent(final long operateObjID, final int objType) {
            // Observable.just(0L) only starts the chain, and the detail function ignores the
            // emitted value. The network call runs on the io scheduler and onContentLoaded runs on
            // the Android main thread, where it starts activities and shows toasts.
            Observable.just(0L).map(createDetailFunction(operateObjID))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> onContentLoaded(objType, operateObjID, result));
        }

        /**
         * Create detail function function.
         *
         * @param operateObjID the operate obj id
         * @return the function
         */
        private Function<Long, Serializable> createDetailFunction(final long operateObjID) {
            // Returns the fetched Content when the detail call succeeds with data. Otherwise it
            // returns the ID itself as a Long, which includes an ID of 0, where no call is made.
            // onContentLoaded tells the two apart with instanceof, so any non-Content result
            // counts as not found.
            return new Function<Long, Serializable>() {
                @Override
                public Serializable apply(Long parentID) {
                    if (operateObjID != 0) {
                        ShareStrategyManager shareStrategyManager = ShareStrategyManager.Instance;
                        // The current share key from ShareStrategyManager is passed with the
                        // detail request.
                        String shareKey = ShareStrategyManager.getValidShareKey();
                        BaseResponse<Content> bookResponse =
                                Content.detail(AppContext.instance, operateObjID, 0L, shareKey, null);
                        if (bookResponse != null
                                && bookResponse.isSuccess()
                                && bookResponse.getData() != null
                        ) {
                            return bookResponse.getData();
                        }
                    }
                    return operateObjID;
                }
            };
        }

        /**
         * On content loaded.
         *
         * @param objType the obj type
         * @param objId the obj id
         * @param resource the resource
         */
        private void onContentLoaded(int objType, long objId, Serializable resource) {
            // Only on-shelf content is opened. Types 156 and 104 go to ContentDetailActivity; any
            // other type, which from convert can only be 107, opens VideoBookReadActivity with a
            // ReadItem created with 3 and the content ID as its local ID. Off-shelf content shows
            // a long toast, and a non-Content result shows the "not exists" string.
            if (resource instanceof Content) {
                boolean online = ((Content) resource).getIsOnShelf();
                if (online) {
                    if (objType == 156
                            || objType == 104
                    ) {
                        ContentDetailActivity.launch(getCurrentActivity(), objId);
                    } else {
                        ReadItem read = ReadItem.create(3);
                        read.setLocalId(objId);
                        VideoBookReadActivity.start(getCurrentActivity(), read);
                    }
                } else {
                    Toast.makeText(getCurrentActivity(), "该资源已下架", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getCurrentActivity(), getResources().getString(R.string.some_entity_not_exists), Toast.LENGTH_LONG).show();
            }
        }


        /**
         * 重置
         */
        @Override
        public void reset() {
            // The base reset runs first, then the messages whose IDs are currently selected are
            // deleted by ID.
            super.reset();
            deleteByIds(getSelectedKeys());
        }


        @Override
        public void convert(final QuickAdapter.VH holder, final Object item, final int position) {
            /**
             * 布局
             */
            int lp = holder.getLayoutPosition();
            // getLayoutPosition can be negative, such as RecyclerView.NO_POSITION while a layout
            // is pending, so the adapter position is used instead. The row's data is then read
            // from list at that position rather than from the item argument, and every entry is
            // cast to Message.
            if (lp < 0) {
                lp = holder.getAdapterPosition();
            }
            final Object listItem = list.get(lp);
            final Message message = (Message) listItem;
            RelativeLayout itemLayout = holder.getView(R.id.wk_item);
            final ImageView mEdit = holder.getView(R.id.wk_edit);

            /**
             * 信息
             */
            TextView mTitle = holder.getView(R.id.tv_title);
            TextView mTime = holder.getView(R.id.tv_time);
            TextView mContent = holder.getView(R.id.tv_content);
            TextView mReadFlag = holder.getView(R.id.tv_status);

            /**
             * 是否已读
             */
            boolean readed = message.getIsReaded();
            // The unread label shows only for messages not yet read.
            if (readed) {
                mReadFlag.setVisibility(View.GONE);
            } else {
                mReadFlag.setVisibility(View.VISIBLE);
            }

            /**
             * 信息设置
             */
            mTime.setText(StringUtils.substringEndIndex(message.getCreateTime(), 19));
            mTitle.setText(message.getTitle());
            // Contents are rendered as HTML. A null body sets empty text so a recycled row does
            // not keep the previous message's text.
            if (message.getContents() != null) {
                mContent.setText(Html.fromHtml(message.getContents()));
            } else {
                mContent.setText("");
            }

            /**
             * 可编辑？
             */
            if (editMode) {
                mEdit.setVisibility(View.VISIBLE);
                mEdit.setSelected(isChecked(message.getId() + ""));
            } else {
                mEdit.setVisibility(View.GONE);
            }

            // The select-all state and batch buttons are refreshed on every bind from the current
            // selection size and list size.
            updateSelectAll(selectedMap.size(), list.size());
            updateBatchButtons(selectedMap);

            itemLayout.setOnClickListener(new View.OnClickListener() {
                /**
                 * Called when a view has been clicked.
                 *
                 * @param view The view that was clicked.
                 */
                @Override
                public void onClick(View view) {
                    // In edit mode a tap only toggles this row's selection and refreshes the
                    // select-all and batch controls.
                    if (editMode) {
                        mEdit.setSelected(!mEdit.isSelected());
                        setItemSelected(listItem, mEdit.isSelected());
                        updateSelectAll(selectedMap.size(), list.size());
                        updateBatchButtons(selectedMap);
                    } else {
                        // For types 104, 156 and 107, an unread message is marked read without
                        // refreshing, then the linked content is opened by object ID. Any other
                        // type is only marked read, with refresh, so the list reloads and the
                        // unread label goes away.
                        if (message.getObjectType() == 104
                                || message.getObjectType() == 156
                        ) {
                            if (!message.getIsReaded()) {
                                markMessageRead(message.getId() + "", false);
                            }
                            openContent(message.getObjectId(), message.getObjectType());
                        } else if (message.getObjectType() == 107) {
                            if (!message.getIsReaded()) {
                                markMessageRead(message.getId() + "", false);
                            }
                            openContent(message.getObjectId(), message.getObjectType());
                        } else {
                            if (!message.getIsReaded()) {
                                markMessageRead(message.getId() + "", true);
                            }
                        }
                    }
                }
            });
            itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Outside edit mode a long press clicks the edit button to enter edit mode.
                    // Returning false leaves the long press unconsumed, so Android can still
                    // deliver the normal click when the finger lifts.
                    if (!editMode) {
                        if (editButton != null) {
                            editButton.performClick();
                        }
                    }
                    LogUtils.info(TAG, "onLongClick: " + position);
                    return false;
                }
            });
            mEdit.setOnClickListener(new View.OnClickListener() {
                /**
                 * Called when a view has been clicked.
                 *
                 * @param view The view that was clicked.
                 */
                @Override
                public void onClick(View view) {
                    // Forwarding to the row puts checkbox taps and row taps through the same
                    // selection and open logic.
                    itemLayout.performClick();
                }
            });
        }

        /**
         * 布局文件
         *
         * @param position
         * @return
         */
        @Override
        public int getLayoutId(int position) {
            return R.layout.wk_layout_item_mes;
        }
    }
}
