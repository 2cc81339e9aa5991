/*
 * Shows a list of RelatedItem entries, each wrapping a Content, in one of four row layouts. The
 * layout is picked from two inputs: the object type that getItemViewType reads from each item, and
 * the adapter-wide viewType field set through setViewType. Object types 104 and 156 get the
 * progress or audio holders, and every other type gets the full or cover holders. Each holder
 * fills in a title, a cover loaded through loadCover and some text, then wires two tap targets.
 * The row opens a reader, player or detail screen only for item type 2 or 3, and rootLayout opens
 * a SimpleDialog. Items come in through updateItems (replace) or addItems (append).
 */
package com.galronor.kezhiphone.ui.user.list.library;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.module.bean.RelatedItem;
import com.galronor.kezhiphone.ui.dialogs.SimpleDialog;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.galronor.kezhiphone.ui.product.ContentDetailActivity;
import com.galronor.kezhiphone.ui.read.audio.AudioBookPlayerActivity;
import com.galronor.kezhiphone.ui.read.video.VideoBookReadActivity;
import com.galronor.kezhiphone.utils.ImageUtils2;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.view.progress.AutoRefreshProgressBar;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import galronor.netsdk.R;
import galronor.netsdk.model.Content;

public class LibraryAdapter extends RecyclerView.Adapter<LibraryAdapter.ItemViewHolder> {

    private Context context;
    /**
     * Declared as Object, but getItemViewType and every onBind cast each entry to RelatedItem, so
     * every entry must be one.
     */
    private List<Object> items = new ArrayList<>();
    // 1 selects the cover layouts, any other value the list layouts
    private int viewType = 2;

    public LibraryAdapter(Context context) {
        this.context = context;
    }

    /**
     * The viewType parameter is the object type returned by getItemViewType, not the field of the
     * same name, which is read through this.viewType. Example: an item with object type 156 and
     * the field at its default of 2 gets layout_item_product2 and a ProgressBookViewHolder. If the
     * field is 1, the same item gets layout_item_product1 and an AudioBookViewHolder.
     */
    @Override
    public LibraryAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        if (viewType == 104 || viewType == 156) {
            if (this.viewType != 1) {
                itemView = LayoutInflater.from(context).inflate(R.layout.layout_item_product2, parent, false);
                LogUtils.info("LibraryAdapter", "onCreateViewHolder:2type：" + this.viewType);
                return new ProgressBookViewHolder(itemView);
            } else {
                itemView = LayoutInflater.from(context).inflate(R.layout.layout_item_product1, parent, false);
                LogUtils.info("LibraryAdapter", "onCreateViewHolder:1type：" + this.viewType);
                return new AudioBookViewHolder(itemView);
            }
        } else {
            if (this.viewType != 1) {
                itemView = LayoutInflater.from(context).inflate(R.layout.layout_item_product3, parent, false);
                LogUtils.info("LibraryAdapter", "onCreateViewHolder:2type：" + this.viewType);
                return new FullBookViewHolder(itemView);
            } else {
                itemView = LayoutInflater.from(context).inflate(R.layout.layout_item_product, parent, false);
                LogUtils.info("LibraryAdapter", "onCreateViewHolder:1type：" + this.viewType);
                return new CoverBookViewHolder(itemView);
            }
        }
    }

    /**
     * Nothing is loaded when context or imageView is null. Otherwise width is used both as the
     * resize size and as the suffix after ImageUtils2.resizePrefix. The image is then loaded with
     * corner as the rounding radius and placeHolder shown until it arrives. Every caller here
     * passes a corner of 0.
     */
    public void loadCover(ImageView imageView, String url, int corner, int width, int placeHolder) {
        if (context != null && imageView != null) {
            String coverUrl = ImageUtils2.buildResizeUrl(url, width + "", ImageUtils2.quality, ImageUtils2.mode, ImageUtils2.resizePrefix + width);
            ImageUtils2.loadImage(context,
                    coverUrl,
                    placeHolder,
                    imageView,
                    new RoundedCornersTransformation(corner, 0),
                    null, null, null);
        }
    }

    @Override
    public void onBindViewHolder(LibraryAdapter.ItemViewHolder holder, int position) {
        holder.onBind(position);
    }

    /**
     * Replaces the contents by copying the given elements; a null list makes addAll throw. The
     * null check only matters if items were ever set to null, because the field starts as an empty
     * list.
     */
    public void updateItems(List<Object> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing entries, but still refreshes the whole list instead of only the
     * inserted range.
     */
    public void addItems(List<Object> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Does not notify. The field is read only when a holder is created, so set it before items are
     * supplied.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        // items starts as an empty list and is only cleared or extended, so it is never null here.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Throws ClassCastException if an entry is not a RelatedItem. The returned object type is
        // what onCreateViewHolder receives to choose the holder class.
        RelatedItem item = (RelatedItem) items.get(position);
        return item.getRelatedObject().getObjectType();
    }

    // 封面形式的viewHolder
    class CoverBookViewHolder extends ItemViewHolder {

        ImageView coverView;
        TextView titleView;
        RelativeLayout rootLayout;
        View rowView;

        public CoverBookViewHolder(View itemView) {
            super(itemView);
            rowView = itemView.findViewById(R.id.layout);
            coverView = itemView.findViewById(R.id.ivBook);
            ImageView ivProgress = itemView.findViewById(R.id.ivProgress);
            rootLayout = itemView.findViewById(R.id.rootLayout);
            titleView = itemView.findViewById(R.id.tvNeedToPay);
            TextView tvBook = itemView.findViewById(R.id.tvSequence2);
            TextView tvLastReadDate = itemView.findViewById(R.id.tvLastReadDate);
        }

        @Override
        void onBind(int position) {
            // The Content and item type are captured as finals, so the click handlers act on the
            // values from this bind.
            RelatedItem item = (RelatedItem) items.get(position);
            final Content content = item.getRelatedObject().getContent();
            final int type = item.getType();
            // 167 dp is used for this cover and the full layout. The audio and progress layouts
            // use 105 dp.
            loadCover(coverView, content.getCoverUrl(), 0,
                    PxDpUtils.dipToPx(context, 167.0F), R.mipmap.ic_default);
            titleView.setText(content.getTitle());
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on items whose type is not 2 or 3 are ignored. The cast requires
                    // context to be an Activity, and the reader is opened with ReadItem.create(3)
                    // carrying the content id.
                    if (type == 2 || type == 3) {
                        Activity activity = (Activity) context;
                        ReadItem readItem = ReadItem.create(3);
                        readItem.setLocalId(content.getId());
                        VideoBookReadActivity.start(activity, readItem);
                    }
                }
            });
            // rootLayout may be absent from the inflated layout, hence the null check. The dialog
            // casts context to BaseActivity, so the adapter must be created with one.
            if (rootLayout != null) {
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog simpleDialog = new SimpleDialog((BaseActivity) context);
                        if (!simpleDialog.isShowing()) {
                            simpleDialog.show();
                        }
                    }
                });
            }
        }
    }

    class FullBookViewHolder extends ItemViewHolder {

        ImageView coverView;
        RelativeLayout rootLayout;
        TextView titleView;
        TextView authorView;
        TextView publisherView;
        TextView dateView;
        TextView readCountView;
        View rowView;

        public FullBookViewHolder(View itemView) {
            super(itemView);
            rowView = itemView.findViewById(R.id.layout);
            rootLayout = itemView.findViewById(R.id.rootLayout);
            titleView = itemView.findViewById(R.id.tvTitle);
            authorView = itemView.findViewById(R.id.tvAuthor);
            publisherView = itemView.findViewById(R.id.tvPublisher);
            dateView = itemView.findViewById(R.id.tvDate);
            readCountView = itemView.findViewById(R.id.tvSalesVolumeValue);
            coverView = itemView.findViewById(2131232749);
        }

        @Override
        void onBind(int position) {
            RelatedItem item = (RelatedItem) items.get(position);
            final Content content = item.getRelatedObject().getContent();
            final int type = item.getType();
            loadCover(coverView, content.getCoverUrl(), 0,
                    PxDpUtils.dipToPx(context, 167.0F), R.mipmap.ic_default);
            // The author, publisher, date and read count lines are built by concatenating a fixed
            // prefix with the value. Author and publisher pass through StringUtils.valueOfString
            // with an empty default.
            titleView.setText(content.getTitle());
            authorView.setText("作者：" + StringUtils.valueOfString(content.getAuthor(), ""));
            publisherView.setText("内容来源：" + StringUtils.valueOfString(content.getPublisher() ,""));
            dateView.setText("出版时间：" + StringUtils.substringEndIndex(content.getUpdateTime(), 10));
            int readAmount = content.getReadCount();
            readCountView.setText("阅读量：" + readAmount);
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule as the cover layout: only item types 2 and 3 open
                    // VideoBookReadActivity with ReadItem.create(3).
                    if (type == 2 || type == 3) {
                        Activity activity = (Activity) context;
                        ReadItem readItem = ReadItem.create(3);
                        readItem.setLocalId(content.getId());
                        VideoBookReadActivity.start(activity, readItem);
                    }
                }
            });
            if (rootLayout != null) {
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Dialog simpleDialog = new SimpleDialog((BaseActivity) context);
                        if (!simpleDialog.isShowing()) {
                            simpleDialog.show();
                        }
                    }
                });
            }
        }
    }

    class AudioBookViewHolder extends ItemViewHolder {

        TextView subtitleView;
        TextView titleView;
        TextView statusView;
        TextView dateView;
        ImageView coverView;
        RelativeLayout rootLayout;
        ImageView badgeView;
        View rowView;

        public AudioBookViewHolder(View itemView) {
            super(itemView);
            rowView = itemView.findViewById(R.id.layout);
            ImageView ivLaber = itemView.findViewById(R.id.ivLaber);
            coverView = itemView.findViewById(R.id.ivCover);
            badgeView = itemView.findViewById(R.id.ivProgress);
            rootLayout = itemView.findViewById(R.id.rootLayout);
            subtitleView = itemView.findViewById(R.id.tvPrice);
            titleView = itemView.findViewById(R.id.tvRental);
            statusView = itemView.findViewById(R.id.tvPrice2);
            dateView = itemView.findViewById(R.id.tvRentals);
        }

        @Override
        void onBind(int position) {
            RelatedItem item = (RelatedItem) items.get(position);
            final Content content = item.getRelatedObject().getContent();
            final int type = item.getType();
            // A smaller cover width of 105 dp is requested for this layout.
            loadCover(coverView, content.getCoverUrl(), 0,
                    PxDpUtils.dipToPx(context, 105.0F), R.mipmap.ic_default);
            titleView.setText(content.getTitle());
            // date is computed for every item but only shown when the object type is not 156.
            String date = StringUtils.substringEndIndex(content.getIssueDate(), 10);
            // For object type 156, the date slot shows the author and the badge is visible. For
            // other types, the slot shows the date with every "-" replaced by "/", and the badge
            // is hidden.
            if (content.getObjectType() == 156) {
                dateView.setText(content.getAuthor());
            }
            if (content.getObjectType() == 156) {
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(View.GONE);
            }
            if (content.getObjectType() != 156) {
                dateView.setText(StringUtils.contentReplaceAll(date, "-", "/"));
            }
            // Subtitle and status are always hidden in this holder, so only the title and date
            // slot carry text.
            subtitleView.setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Object type 156 goes to AudioBookPlayerActivity through startFromContext
                    // with ReadItem.create(10), which needs no Activity cast. Every other object
                    // type opens ContentDetailActivity, which requires context to be an Activity.
                    if (type == 2 || type == 3) {
                        if (content.getObjectType() == 156) {
                            Context playerContext = context;
                            ReadItem readItem = ReadItem.create(10);
                            readItem.setLocalId(content.getId());
                            AudioBookPlayerActivity.startFromContext(playerContext, readItem);
                        } else {
                            ContentDetailActivity.launch((Activity) context, content.getId());
                        }
                    }
                }
            });
            if (rootLayout != null) {
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog simpleDialog = new SimpleDialog((BaseActivity) context);
                        if (!simpleDialog.isShowing()) {
                            simpleDialog.show();
                        }
                    }
                });
            }
        }
    }

    class ProgressBookViewHolder extends ItemViewHolder {

        ImageView coverView;
        ImageView badgeView;
        RelativeLayout rootLayout;
        TextView titleView;
        TextView authorView;
        TextView publisherView;
        TextView dateView;
        TextView readCountView;
        TextView extraView;
        AutoRefreshProgressBar progressBar;
        TextView statusView;
        View rowView;

        public ProgressBookViewHolder(View itemView) {
            super(itemView);
            rowView = itemView.findViewById(R.id.layout);
            titleView = itemView.findViewById(R.id.tvTitle);
            TextView tvStatus = itemView.findViewById(R.id.tvStatus);
            TextView tvCode = itemView.findViewById(R.id.tvCode);
            coverView = itemView.findViewById(R.id.ivCover);
            badgeView = itemView.findViewById(R.id.ivProgress);
            rootLayout = itemView.findViewById(R.id.rootLayout);
            TextView tvCodeState = itemView.findViewById(R.id.tvPrice);
            authorView = itemView.findViewById(R.id.tvCodeValue);
            publisherView = itemView.findViewById(2131232630);
            dateView = itemView.findViewById(R.id.tvPrice2);
            readCountView = itemView.findViewById(R.id.tvRentals);
            extraView = itemView.findViewById(R.id.tvPrompt);
            progressBar = itemView.findViewById(R.id.progressBar);
            statusView = itemView.findViewById(R.id.tvNavigation);
        }

        @Override
        void onBind(int position) {
            RelatedItem item = (RelatedItem) items.get(position);
            final Content content = item.getRelatedObject().getContent();
            final int type = item.getType();
            loadCover(coverView, content.getCoverUrl(), 0,
                    PxDpUtils.dipToPx(context, 105.0F), R.mipmap.ic_default);
            titleView.setText(content.getTitle());
            authorView.setText("作者：" + StringUtils.valueOfString(content.getAuthor(), ""));
            publisherView.setText("出版社：" + StringUtils.valueOfString(content.getPublisher(), ""));
            // Object type 156 uses the update time and shows the badge. Other types use the issue
            // date and hide the badge. Either value passes through substringEndIndex with 10.
            if (content.getObjectType() == 156) {
                dateView.setText("出版时间：" + StringUtils.substringEndIndex(content.getUpdateTime(), 10));
                badgeView.setVisibility(View.VISIBLE);
            } else {
                dateView.setText("出版时间：" + StringUtils.substringEndIndex(content.getIssueDate(), 10));
                badgeView.setVisibility(View.GONE);
            }
            // Both counts are read on every bind, but only one is shown, depending on the hosting
            // screen.
            int readAmount = content.getReadCount();
            int upCount = content.getRecommendNum();
            // the recommendation screen shows how often the item was recommended instead of its reads
            if (context instanceof MyRecommendActivity) {
                readCountView.setText("被荐购：" + upCount + "次");
            } else {
                readCountView.setText("阅读量：" + readAmount);
            }
            // The count text always gets the fixed opaque colour 0xffed5b0b, whichever count is
            // shown.
            readCountView.setTextColor(0xffed5b0b);
            // Status, extra text and progress bar are hidden on every bind, so none of them shows
            // in this list.
            statusView.setVisibility(View.GONE);
            extraView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the cover and full layouts, this row opens ContentDetailActivity
                    // rather than a reader for item types 2 and 3.
                    if (type == 2 || type == 3) {
                        ContentDetailActivity.launch((Activity) context, content.getId());
                    }
                }
            });
            if (rootLayout != null) {
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog simpleDialog = new SimpleDialog((BaseActivity) context);
                        if (!simpleDialog.isShowing()) {
                            simpleDialog.show();
                        }
                    }
                });
            }
        }
    }

    /**
     * Common base for the four holders, so onBindViewHolder can call onBind without knowing which
     * layout was created. Each subclass reads its own entry from items by position.
     */
    abstract class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        abstract void onBind(int position);
    }
}
