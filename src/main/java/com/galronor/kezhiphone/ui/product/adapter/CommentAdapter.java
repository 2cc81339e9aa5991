/*
 * Binds user comments into list rows. Each bind reformats the creation time, turns the HTML body
 * into text with no whitespace, loads a circle-cropped avatar whose placeholder depends on the
 * user's sex, clamps the score onto the rating bar and, when enabled, restyles the divider. Items
 * come from the base adapter through getItem, and CommentHolder looks up the row views once, when
 * onCreateViewHolder inflates the layout. setShowDivider only affects rows bound after the call,
 * so it must be set before binding or be followed by a refresh.
 */
package com.galronor.kezhiphone.ui.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.utils.ImageUtils2;

import hc.library.common.base.BaseRecyclerAdapter;
import hc.library.common.utils.StringUtils;
import hc.library.common.view.ratingbar.RatingBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import galronor.netsdk.model.Comment;

/**
 * 用户评论列表
 */

public class CommentAdapter extends BaseRecyclerAdapter<Comment, CommentAdapter.CommentHolder> {

    /**
     * Width of the content text view, read once after its first layout by a posted runnable; zero
     * means it has not been measured yet.
     */
    private int itemWidth;
    /**
     * When true, each bind paints the divider white and sets the item layout's height to 5 pixels.
     */
    boolean showDivider;

    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(final CommentHolder holder, int position) {
        // Stores the adapter position on the holder.
        holder.position = position;
        Comment item = getItem(position);
        // A null creation time becomes an empty string, which the parser rejects, so the row then
        // shows an empty time.
        String createTime = "";
        if (item.getCreateTime() != null) {
            createTime = item.getCreateTime();
        }
        float score = (float) item.getScore();
        Date createDate = null;
        // The incoming value carries seconds while the row shows minutes, so a value that parses
        // is reformatted below and its seconds are dropped.
        SimpleDateFormat createSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            createDate = createSDF.parse(createTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // 解析失败时显示原始时间
        String finalCreateTime = createTime;
        if (createDate != null) {
            finalCreateTime = format.format(createDate);
        }
        if (item != null) {
            String comment = item.getContents();
            holder.contentView.setText("");
            if (!TextUtils.isEmpty(comment)) {
                // post delays the width read until after layout, when getWidth returns a measured
                // value instead of zero.
                if (itemWidth == 0) {
                    holder.contentView.post(new Runnable() {
                        @Override
                        public void run() {
                            itemWidth = holder.contentView.getWidth();
                        }
                    });
                }
                // StringUtils.trimHtmlTag handles the tags, Html.fromHtml decodes what remains,
                // and the result is trimmed to plain text.
                comment = Html.fromHtml(StringUtils.trimHtmlTag(comment)).toString().trim();
                String dest = "";
                if (comment != null) {
                    // The pattern matches any run of whitespace, so replaceAll deletes every
                    // space, tab and line break: "a b\nc" becomes "abc".
                    Pattern p = Pattern.compile("\\s*|\t|\r|\n");
                    Matcher m = p.matcher(comment);
                    dest = m.replaceAll("");
                }
                holder.contentView.setText(dest);
            }
        }
        // Nickname and avatar are filled only when the user info carries a nickname; otherwise the
        // row is reset so a recycled view does not show the previous user.
        if (item != null && item.getUserInfo() != null && item.getUserInfo().getNickName() != null) {
            holder.nickView.setText(item.getUserInfo().getNickName());
            String faceUrl = "";
            int sexId = 0;
            // The placeholder resource depends on the sex string: "男" and "女" each select their
            // own, and any other value or an empty one selects the default that the reset branch
            // also uses.
            if (!StringUtils.isEmpty(item.getUserInfo().getSex())) {
                if ("男".equals(item.getUserInfo().getSex())) {
                    sexId = 2131558701;
                } else if ("女".equals(item.getUserInfo().getSex())) {
                    sexId = 2131558714;
                } else {
                    sexId = 2131558679;
                }
            } else {
                sexId = 2131558679;
            }
            if (context != null) {
                if (item.getUserInfo().getUserFace() != null) {
                    faceUrl = item.getUserInfo().getUserFace();
                }
                // With an empty face URL only the placeholder is left to show; the loaded image is
                // cropped to a circle and cross-fades in over 500 ms.
                ImageUtils2.loadImage(context, faceUrl, sexId, holder.avatarView, null, new CropCircleTransformation
                        (), new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(500), null);
            }
        } else {
            holder.nickView.setText("");
            // Clearing the Glide request first stops an earlier load from landing in this recycled
            // view after the default image is set.
            com.bumptech.glide.Glide.with(holder.avatarView.getContext()).clear(holder.avatarView);
            holder.avatarView.setImageResource(2131558679);
        }

        // Clamps the score to the 0 to 5 range of the rating bar: 7.5 becomes 5, -1 becomes 0, and
        // 3.5 is kept.
        if (score >= 5) {
            score = 5;
        } else if (score <= 0) {
            score = 0;
        }

        // Only the true case touches the divider and the item layout; with false, the row keeps
        // the values from its layout or from its last bind.
        if(showDivider){
            holder.dividerView.setBackgroundColor(Color.parseColor("#ffffff"));
            ViewGroup.LayoutParams params = holder.itemLayout.getLayoutParams();
            params.height = 5;
            holder.itemLayout.setLayoutParams(params);

        }

        holder.ratingBar.setStar(score);
        holder.timeView.setText(finalCreateTime);
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row without attaching it, because RecyclerView adds it to the parent
        // itself.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(2131427782, parent, false);
        return new CommentHolder(listItem);
    }

    public class CommentHolder extends RecyclerView.ViewHolder {

        public int position;

        public ImageView avatarView;
        public TextView nickView;
        public TextView contentView;
        public TextView timeView;
        public View dividerView;
        public RelativeLayout itemLayout;
        public RatingBar ratingBar;

        public CommentHolder(View itemView) {
            super(itemView);
            // Views are looked up once here so that binds do not search the view tree again.
            contentView = (TextView) itemView.findViewById(2131232529);
            nickView = (TextView) itemView.findViewById(2131231169);
            timeView = (TextView) itemView.findViewById(2131232542);
            avatarView = (ImageView) itemView.findViewById(2131232741);
            dividerView = itemView.findViewById(2131231759);
            itemLayout = (RelativeLayout) itemView.findViewById(2131231756);
            ratingBar = (RatingBar) itemView.findViewById(2131231814);
            // The rating bar only displays a score and does not take input.
            ratingBar.setClickable(false);

            // Row taps are consumed and do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Applies only to rows bound after the call.
     */
    public void setShowDivider(boolean showDivider){
        this.showDivider=showDivider;
    }
}
