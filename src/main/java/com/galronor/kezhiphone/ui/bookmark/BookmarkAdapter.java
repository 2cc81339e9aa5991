/*
 * Shows a list of bookmarks in a RecyclerView. refreshDate wraps each Bookmark in a BookmarkItem
 * that holds its page number, page label and title, then redraws the whole list. Every row uses
 * the single view type and a four-text data binding that shows the creation time, page label,
 * progress percentage and the abstract or title. Tapping a row passes that bookmark's page to the
 * registered OnItemClickListener, if one is set.
 */
package com.galronor.kezhiphone.ui.bookmark;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.binding.AbstractFourTextBinding;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import galronor.netsdk.model.Bookmark;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BaseViewHolder> {
    private Fragment fragment;
    private OnItemClickListener listener;

    public BookmarkAdapter(Fragment fragment) {
        new HashMap<>();
        items = new ArrayList<>();
        this.fragment = fragment;
    }


    /**
     * Created once in the constructor; refreshDate clears and refills this same list rather than
     * replacing it.
     */
    public List<BookmarkItem> items;

    /**
     * Returns null only when the list itself is null; an index out of range still throws from
     * List.get.
     */
    public BookmarkItem getItem(int position) {
        if (items != null)
            return items.get(position);
        else
            return null;
    }


    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        holder.onBind(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the fragment's inflater and not attached to the parent, because
        // RecyclerView attaches row views itself.
        AbstractFourTextBinding binding = DataBindingUtil.inflate(fragment.getLayoutInflater(), R.layout.pdf_view_bookmark_item, parent, false);
        BookmarkViewHolder holder = new BookmarkViewHolder(binding);
        return holder;
    }




    public void setListener(OnItemClickListener listener) {
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    /**
     * Clearing first means a null or empty argument leaves the adapter empty. Otherwise each
     * bookmark, null ones included, becomes one item in the same order.
     */
    public void refreshDate(List<Bookmark> datas) {
        items.clear();

        if (datas == null || datas == null || datas.isEmpty()) {
            notifyDataSetChanged();
            return;
        } else {

            for (Bookmark bean : datas) {
                BookmarkItem item = new BookmarkItem(bean);
                items.add(item);
            }

            notifyDataSetChanged();
        }

    }


    @Override
    public int getItemViewType(int position) {

        return 0;
    }

    public class BookmarkItem {
        Bookmark bookmark;
        int page;
        String pageText = "";
        String title = "";

        /**
         * For a null bookmark, page stays 0 and both labels stay empty strings.
         */
        public BookmarkItem(Bookmark bookmark) {
            this.bookmark = bookmark;
            if (bookmark == null) {
                return;
            } else {
                // A bookmark at position 12 gets the label 第12页 and page 12.
                pageText = StringUtils.valueOfString("第" + bookmark.getPosition() + "页");
                page = bookmark.getPosition();
                title = StringUtils.valueOfString(bookmark.getTitle());
            }

        }


        public int getPage() {
            return page;
        }

        public String getPageText() {
            return pageText;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Base holder so that onBindViewHolder can bind any row through onBind with only a position.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        abstract void onBind(final int position);


    }


    class BookmarkViewHolder extends BaseViewHolder {

        private AbstractFourTextBinding binding;
        BookmarkItem item;

        public BookmarkViewHolder(AbstractFourTextBinding binding) {
            super(binding.getRoot());
            binding.executePendingBindings();
            this.binding = binding;

        }

        @Override
        void onBind(final int position) {
            // item is kept on the holder so the click listener below reads whichever item was
            // bound most recently.
            item = getItem(position);
            if (item == null) {
                return;
            }

            if (item != null) {
                // The abstract is shown when it is non-empty; otherwise the row falls back to the
                // title.
                binding.fourthText.setText(StringUtils.isEmpty(item.bookmark.getAbstracts()) ? item.getTitle() : item.bookmark.getAbstracts());
                binding.secondText.setText(item.getPageText());
                // Everything from the last dot onward is dropped, so a time such as 12:30:45.0 is
                // shown as 12:30:45; a string with no dot is shown unchanged.
                String time = StringUtils.valueOfString(item.bookmark.getCreateTime());
                if (!TextUtils.isEmpty(time)&&time.contains("."))
                    time = time.substring(0,time.lastIndexOf("."));
                binding.firstText.setText(time);
                // 进度大于 1 时按百分数处理
                float num = StringUtils.valueTwoFloat((float) ((item.bookmark.getProgress() > 1.0
                        ? item.bookmark.getProgress() / 100.0 : item.bookmark.getProgress()) * 100.0));
                LogUtils.info("onBind","onBind:item.bookmark.getProgress()"+item.bookmark.getProgress());
                binding.thirdText.setText(num+"%");
            }

            // The page comes from the item at click time, so a recycled holder reports the page of
            // its current row.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null && listener != null) {
                        listener.onClick(item.getPage());
                    }
                }
            });
        }
    }


    /**
     * Receives the page number of the tapped bookmark.
     */
    public interface OnItemClickListener {
        void onClick(int page);
    }
}
