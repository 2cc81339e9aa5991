/*
 * Book-style content list that can end in one extra footer row. appendData adds a page to the list
 * and refreshData replaces it, and each then calls notifyDataSetChanged. The loadingMore and
 * noData flags decide whether getItemCount reports one extra row. getItemViewType gives that last
 * row type 2 or type 1, and type 1 uses the no-data layout. Book rows show cover, title, author,
 * publisher, reading progress, read count and a badge. A tap opens either the video-book reader or
 * the content detail screen, depending on the object type.
 */
package com.galronor.kezhiphone.ui.product.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.galronor.kezhiphone.ui.product.ContentDetailActivity;
import com.galronor.kezhiphone.ui.read.video.VideoBookReadActivity;
import com.galronor.kezhiphone.utils.ImageUtils2;

import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.StringUtils;

import java.util.ArrayList;

import galronor.netsdk.R;
import galronor.netsdk.model.Content;

/**
 * 内容list，
 */
public class ContentListAdapter2 extends RecyclerView.Adapter<ContentListAdapter2.BaseContentHolder> {

    private Context context;
    /**
     * Null until the first appendData or refreshData; until then getItemCount is zero even if a
     * footer flag is set.
     */
    private ArrayList<Content> contents;
    /**
     * When true, getItemCount adds one footer row, and its type check runs before the noData
     * check.
     */
    boolean loadingMore;
    /**
     * setNoData does not notify the adapter, so the footer appears only on the next notify or
     * reload.
     */
    boolean noData;

    public ContentListAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Adds a page after the existing rows; data must not be null, since addAll throws
     * NullPointerException on null.
     */
    public void appendData(ArrayList<Content> data) {
        if (contents == null) {
            contents = new ArrayList<>();
        }
        contents.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseContentHolder viewHolder, int i) {
        viewHolder.bindData(i);
    }

    @NonNull
    @Override
    public BaseContentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseContentHolder holder = null;
        // View types come from getItemViewType: 0 is a book row and 1 is the no-data footer. Any
        // other value, including type 2, gets a BookHolder on the book layout.
        if (viewType == 0) {
            // Inflated with a null parent, so only the view is built and the XML root's layout
            // params are not applied.
            View item = LayoutInflater.from(context).inflate(R.layout.item_book_list3, null);
            holder = new BookHolder(item);
        } else if (viewType == 1) {
            View item = LayoutInflater.from(context).inflate(R.layout.recyclerview_pull_nodata, null);
            holder = new EmptyHolder(item);
        } else {
            View item = LayoutInflater.from(context).inflate(R.layout.item_book_list3, null);
            holder = new BookHolder(item);
        }

        return holder;

    }

    public void setNoData(boolean noData) {
        this.noData = noData;
    }

    @Override
    public int getItemCount() {
        // Example: 20 contents with noData true give 21 rows, the last being the footer. With a
        // null list the count is 0 whatever the flags say.
        if (noData||loadingMore) {//没有更多数据
            return contents == null? 0:(contents.size() + 1);
        } else {
            return contents == null ? 0 : contents.size();
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Only the final position can be a footer; when neither flag is set, the last row is an
        // ordinary book row of type 0.
        if ((position+1) == getItemCount()) {
            if (loadingMore) {
                return 2;
            }else if (noData) {
                return 1;
            }
        }

        return 0;
    }

    /**
     * Replaces the list in place instead of reassigning it: old rows are cleared before the new
     * page is added, and data must be non-null.
     */
    public void refreshData(ArrayList<Content> data) {
        if (contents == null) {
            contents = new ArrayList<>();
        } else {
            contents.clear();
        }
        contents.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Common base so onBindViewHolder can bind book rows and footer rows through one call.
     */
    abstract class BaseContentHolder extends RecyclerView.ViewHolder {

        public BaseContentHolder(@NonNull View itemView) {
            super(itemView);
        }

        abstract void bindData(int pos);
    }



    class BookHolder extends BaseContentHolder {

        private RelativeLayout rootLayout;
        private ImageView coverView;
        private TextView titleView;
        private TextView authorView;
        private TextView publisherView;
        private TextView progressView;
        private TextView readCountView;
        private ImageView badgeView;

        public BookHolder(@NonNull View itemView) {
            super(itemView);
            this.rootLayout = (RelativeLayout) itemView.findViewById(R.id.book_list_item_layout);
            this.coverView = (ImageView) itemView.findViewById(R.id.iv_cover);
            this.titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            this.authorView = (TextView) itemView.findViewById(R.id.tvAuthor);
            this.publisherView = (TextView) itemView.findViewById(R.id.tvPublisher);
            this.progressView = (TextView) itemView.findViewById(R.id.tvProgress);
            this.readCountView = (TextView) itemView.findViewById(R.id.txt_read_count);
            this.badgeView = (ImageView)itemView.findViewById(R.id.iv_badge);
        }

        @Override
        void bindData(int pos) {
            // pos indexes straight into contents, so it must be below contents.size().
            final Content content = contents.get(pos);
            if (content != null) {
                if (context != null && coverView != null) {
                    // 105dp converted to pixels, e.g. 315px at density 3.0, passed both as the
                    // width and as the resize-prefix suffix.
                    int coverWidth = PxDpUtils.dipToPx(context,105);
                    String coverUrl = ImageUtils2.buildResizeUrl(content.getCoverUrl(), coverWidth+"", ImageUtils2.quality, ImageUtils2.mode, ImageUtils2.resizePrefix + coverWidth);
                    ImageUtils2.loadImage(context, coverUrl, R.mipmap.ic_default, coverView, null, null, null, null);
                }
                // Title, author and publisher may hold HTML. fromHtml parses it, and string
                // concatenation keeps only the plain text, dropping spans. Null fields become
                // empty strings through valueOfString.
                titleView.setText(""+Html.fromHtml(StringUtils.valueOfString(content.getTitle(), "")));
                authorView.setText("作者：" + Html.fromHtml(StringUtils.valueOfString(content.getAuthor(), "")));
                publisherView.setText("出版社：" + Html.fromHtml(StringUtils.valueOfString(content.getPublisher(), "")));

                // The progress text is only written when a progress value exists, else cleared.
                if (!StringUtils.isEmpty(content.getProcess())) {
                    progressView.setText("已阅读" + (StringUtils.isEmpty(content.getProcess()) ? "0%" : content.getProcess()));
                } else {
                    progressView.setText("");
                }

                readCountView.setText("阅读量：" + content.getReadCount());
                // Object type 104 hides the badge and every other type shows it. Both branches set
                // visibility, so a recycled row stays correct.
                if(content.getObjectType()==104){
                    badgeView.setVisibility(View.GONE);
                }else {
                    badgeView.setVisibility(View.VISIBLE);
                }
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Type 107 opens VideoBookReadActivity with a ReadItem created from 3,
                        // whose local id is the content id; any other type opens
                        // ContentDetailActivity. Both branches cast context to Activity, so the
                        // adapter must be built with an Activity context.
                        if (content.getObjectType() == 107) {
                            ReadItem readItem = ReadItem.create(3);
                            readItem.setLocalId(content.getId());
                            VideoBookReadActivity.start((Activity)context, readItem);
                        }else {
                            ContentDetailActivity.launch((Activity)context, content.getId());
                        }
                    }
                });
            }
        }
    }

    /**
     * Footer holder for the no-data layout; it has nothing to bind.
     */
    class EmptyHolder extends BaseContentHolder {

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        void bindData(int pos) {

        }
    }
}
